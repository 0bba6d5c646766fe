/*
 * Shows a list of message items, each with a date, title, HTML body, type label and image, and
 * reacts to taps on each row. onBindViewHolder fills a row from the entry in mData at that
 * position and attaches a click handler whose behaviour depends on the shared mEditMode flag. When
 * mEditMode is true, a tap flips the entry's selection and redraws only that row. Otherwise the
 * tap notifies the optional listener, then opens MsgDetailActivity with the message's code, type
 * and a page type.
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
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.view.impl.activity.MsgDetailActivity;
import com.cyvenix.efj.view.widget.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SecondPageRvAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Held by reference, not copied, so resetList clears and refills the caller's own list object.
     */
    private List<MsgBean.DataBean> mData;
    /**
     * Starts false; while true, taps toggle selection instead of opening the detail screen.
     */
    private boolean mEditMode = false;
    /**
     * May be null; every call site checks it first.
     */
    private IMsgClickListener mMsgClickListener;

    public SecondPageRvAdapter(Context context, List<MsgBean.DataBean> list, IMsgClickListener mListener) {
        this.mContext = context;
        this.mData    = list;
        this.mMsgClickListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false leaves attaching to the RecyclerView; every row uses this one layout and
        // holder type, so the instanceof check when binding passes for holders made here.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_second_page_msg, viewGroup, false);
        return new MsgViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MsgViewHolder) {
            MsgViewHolder vh = (MsgViewHolder) viewHolder;
            String messageCreateTime = mData.get(position).getMessageCreateTime(); //创建时间
            String messageTitle      = mData.get(position).getMessageTitle();  //标题
            String messageContent    = mData.get(position).getMessageContent(); //内容
            String no_message        = "";
            // A null time shows "-", and so does text that does not match the parse pattern,
            // through the catch below.
            if (messageCreateTime == null){
                vh.tv_date.setText("-");
            }else {
                Date dt = null;
                try {
                    // Parses the full timestamp, then reformats it keeping only the year-month-day
                    // part, so the time of day is dropped from the row.
                    dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(messageCreateTime);
                    String format = new SimpleDateFormat("yyyy-MM-dd").format(dt);
                    vh.tv_date.setText(format == null ? no_message : format);
                } catch (ParseException e) {
                    e.printStackTrace();
                    vh.tv_date.setText("-");
                }
            }
            // Leading and trailing whitespace is trimmed; a null title shows as empty text.
            vh.tv_title.setText(messageTitle == null ? no_message : messageTitle.trim());
            // The content is treated as HTML markup, so tags become styled text rather than
            // appearing literally.
            vh.tv_msg_details.setText(messageContent == null ? "" : Html.fromHtml(messageContent));
            vh.tv_type.setText(mData.get(position).getImgName());

            // Glide loads the image asynchronously; image_nonet is shown while loading and also
            // when loading fails.
            Glide.with(mContext).load(mData.get(position).getImgUrl())
                    .apply(new RequestOptions().fitCenter().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet))
                    .into(vh.iv_icon);

            // The position is stored as the view's tag on each bind, so the click handler reads
            // the position from this row's latest bind rather than the one captured when the
            // listener was made.
            vh.item_home_rcmd_root.setTag(position);
            vh.item_home_rcmd_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the entry's flag in place and rebinds just this row so its look
                    // matches the new state.
                    if (mEditMode) {
                        int position = (int) v.getTag();
                        if (mData.get(position).isSelect()) {
                            mData.get(position).setSelect(false);
                        } else {
                            mData.get(position).setSelect(true);
                        }
                        notifyItemChanged(position);
                    } else {

                        //跳转详情
                        int position = (int) v.getTag();
                        String url = mData.get(position).getMessageUrl();
                        String sendCode = mData.get(position).getSendCode();
                        String type = mData.get(position).getType();
                        mData.get(position).getFlag();

                        // The listener runs before the detail activity is started.
                        if (mMsgClickListener != null) {
                            mMsgClickListener.onItemClick(v, position);
                        }
                        //跳转页面

                        Intent intent = new Intent(mContext, MsgDetailActivity.class);
                        // pageType is 0 when the URL is null or empty and 1 otherwise; only
                        // sendCode and type are sent along, not the URL itself.
                        if(TextUtils.isEmpty(url)){  //没有跳转链接
                            intent.putExtra("pageType", 0 );
                        }else {//有跳转链接
                            intent.putExtra("pageType", 1 );
                        }
                        intent.putExtra("messageId", sendCode );
                        intent.putExtra("messageType", type);
                        mContext.startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // mData must not be null, since its size is read directly.
        return mData.size();
    }

    /**
     * Replaces the contents in place and redraws every row; the argument must be non-null for
     * addAll.
     */
    public void resetList(List<MsgBean.DataBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Lets the owner react to a row tap outside edit mode, given the tapped view and its position.
     */
    public interface IMsgClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Looks up each row's child views once when the row is inflated, so binding does not search
     * the view tree again.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_home_rcmd_root;
        LinearLayout ll_msg;
        RoundImageView iv_icon;
        TextView tv_date;
        TextView tv_title;
        TextView tv_msg_details;
        TextView tv_type;

        public MsgViewHolder(View itemView) {
            super(itemView);
            item_home_rcmd_root = (LinearLayout) itemView.findViewById(R.id.item_home_rcmd_root);
            ll_msg = (LinearLayout) itemView.findViewById(R.id.ll_msg);
            iv_icon = ((RoundImageView) itemView.findViewById(R.id.iv_icon));
            //设置圆角
            iv_icon.setBorderRadius((int) Dp2PxUtils.dp2px(5));
            //设置填充类型
            iv_icon.setScaleType(ImageView.ScaleType.FIT_XY);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_msg_details = (TextView) itemView.findViewById(R.id.tv_msg_details);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
