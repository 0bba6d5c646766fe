/*
 * RecyclerView adapter for the message list, whose rows act in two modes set by setEditMode.
 * onBindViewHolder fills each row from MsgBean.DataBean and attaches a click listener that reads
 * the row's position from the view tag. In edit mode a click flips the item's select flag and
 * rebinds that row; otherwise it notifies the IMsgClickListener and opens MsgDetailActivity.
 * selectAll, unSelectAll and clearUnread change the shared data list in place.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.MsgBean;
import com.cyvenix.efj.view.impl.activity.MsgDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 消息通知列表：普通模式点击进入详情（未读的由页面设为已读），批量处理模式点击选中/取消选中
 */
public class MsgRemindRvAdapter extends RecyclerView.Adapter<MsgRemindRvAdapter.MsgViewHolder> {

    private Context mContext;
    /**
     * The list is held as given, not copied, so the caller's changes show after a notify call.
     */
    private List<MsgBean.DataBean> mData;
    private boolean mEditMode = false;
    private IMsgClickListener mMsgClickListener;

    public MsgRemindRvAdapter(Context context, List<MsgBean.DataBean> list, IMsgClickListener listener) {
        this.mContext = context;
        this.mData = list;
        this.mMsgClickListener = listener;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_msg_remind, viewGroup, false);
        return new MsgViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MsgViewHolder vh, int position) {
        MsgBean.DataBean bean = mData.get(position);

        // Both values are set on every bind because holders are recycled between rows.
        vh.iv_select.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        vh.iv_select.setImageResource(bean.isSelect() ? R.drawable.msg_remind_selected : R.drawable.msg_remind_unselected);
        //0 未读 1已读
        vh.view_unread.setVisibility("0".equals(bean.getFlag()) ? View.VISIBLE : View.INVISIBLE);

        vh.tv_date.setText(formatDate(bean.getMessageCreateTime()));
        vh.tv_title.setText(bean.getMessageTitle() == null ? "" : bean.getMessageTitle().trim());
        // Message content is rendered as HTML markup, and a null title or content shows as empty
        // text.
        vh.tv_msg_details.setText(bean.getMessageContent() == null ? "" : Html.fromHtml(bean.getMessageContent()));
        vh.tv_type.setText(bean.getImgName() == null ? "" : bean.getImgName());
        // The same no-network drawable serves as the placeholder while loading and as the error
        // image.
        Glide.with(mContext).load(bean.getImgUrl())
                .apply(new RequestOptions().fitCenter().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet))
                .into(vh.iv_icon);

        // The position is stored in the tag at bind time and checked against the current size on
        // click, since the list may have shrunk after binding.
        vh.ll_msg_root.setTag(position);
        vh.ll_msg_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                MsgBean.DataBean item = mData.get(position);
                if (mEditMode) {
                    item.setSelect(!item.isSelect());
                    // Only this row is rebound, to show the new select icon.
                    notifyItemChanged(position);
                } else {
                    if (mMsgClickListener != null) {
                        // The listener runs before the detail page starts; the item's unread flag
                        // is not changed here.
                        mMsgClickListener.onItemClick(v, position);
                    }
                    //跳转详情
                    Intent intent = new Intent(mContext, MsgDetailActivity.class);
                    // pageType 0 means the message has no URL and 1 means it has one; the send
                    // code is passed under the messageId key.
                    intent.putExtra("pageType", TextUtils.isEmpty(item.getMessageUrl()) ? 0 : 1);
                    intent.putExtra("messageId", item.getSendCode());
                    intent.putExtra("messageType", item.getType());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private String formatDate(String messageCreateTime) {
        if (TextUtils.isEmpty(messageCreateTime)) {
            return "-";
        }
        try {
            // E.g. a value in "yyyy-MM-dd HH:mm:ss" form keeps only its date part; a value with
            // only the date part fails parsing and is shown unchanged, and an empty value gives
            // "-".
            Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(messageCreateTime);
            return new SimpleDateFormat("yyyy-MM-dd").format(dt);
        } catch (ParseException e) {
            return messageCreateTime;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mData == null ? 0 : mData.size();
    }

    public boolean getEditMode() {
        return mEditMode;
    }

    /**
     * 批量处理模式：显示选择框
     */
    public void setEditMode(boolean editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Changes only the data; the icons refresh when the caller notifies the adapter or the
        // rows rebind.
        for (MsgBean.DataBean bean : mData) {
            bean.setSelect(true);
        }
    }

    public void unSelectAll() {
        for (MsgBean.DataBean bean : mData) {
            bean.setSelect(false);
        }
    }

    /**
     * 清除未读：全部标记为已读
     */
    public void clearUnread() {
        for (MsgBean.DataBean bean : mData) {
            bean.setFlag("1");
        }
        // The flags are changed in memory, and every row is redrawn.
        notifyDataSetChanged();
    }

    public interface IMsgClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Caches the row's child views so binding avoids repeated findViewById calls.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_msg_root;
        ImageView iv_select;
        ImageView iv_icon;
        View view_unread;
        TextView tv_type;
        TextView tv_date;
        TextView tv_title;
        TextView tv_msg_details;

        MsgViewHolder(View itemView) {
            super(itemView);
            ll_msg_root = (LinearLayout) itemView.findViewById(R.id.ll_msg_root);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            view_unread = itemView.findViewById(R.id.view_unread);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_msg_details = (TextView) itemView.findViewById(R.id.tv_msg_details);
        }
    }
}
