/*
 * Shows a vertical list of content entries, each row with a picture, title and update time, and
 * opens InsuranceStoreActivity for the tapped entry. The caller's list is held directly in mDatas:
 * updateData swaps the reference and redraws, while addList appends to the current list in place
 * and then redraws through updateData. Row views come from one layout held in RcmdViewHolder.
 * Binding fills those views and attaches a click listener that packs the entry's link, title,
 * description and picture into Intent extras.
 */
package com.cyvenix.efj.view.impl.activity.operatinginstructions;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.widget.RoundImageView;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter {
    /**
     * The list behind every position; getItemCount returns its size, so it must not be null.
     */
    private List<YzyhBean.DataBean.ContentData> mDatas;
    private Context context;

    public ContentAdapter(Context con, List<YzyhBean.DataBean.ContentData> datas) {
        this.context = con;
        this.mDatas = datas;
    }
    public void updateData(List<YzyhBean.DataBean.ContentData> list){
        this.mDatas=list;
        notifyDataSetChanged();
    }
    /**
     * An empty list leaves the view untouched. Otherwise the items are appended to the existing
     * list, so the list given to the constructor or updateData must be mutable.
     */
    public void addList(List<YzyhBean.DataBean.ContentData> contentDataList) {
        if (!contentDataList.isEmpty()){
            mDatas.addAll(contentDataList);
            updateData(mDatas);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yzyh_content, parent, false);
        // Replaces the inflated layout parameters so each row spans the full width and is as tall
        // as its content.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RcmdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RcmdViewHolder) {
            RcmdViewHolder rcmdViewHolder = (RcmdViewHolder) holder;
            // Glide loads the picture asynchronously and shows image_nonet both while it loads and
            // if the load fails.
            Glide.with(context).load(mDatas.get(position).getPicUrl())
                    .apply(new RequestOptions().fitCenter()
                            .error(R.drawable.image_nonet)
                            .placeholder(R.drawable.image_nonet)).into(rcmdViewHolder.iv_img);

            rcmdViewHolder.tv_title.setText(mDatas.get(position).getTitle());
            rcmdViewHolder.tv_date.setText(mDatas.get(position).getUpdateTime());

            rcmdViewHolder.ll_content.setTag(position);
            // The listener keeps the position from this binding; each rebind after
            // notifyDataSetChanged attaches a fresh listener with the current position.
            rcmdViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.get(position).getType();

                    Intent intent1 = new Intent();
                    intent1.setClass(context, InsuranceStoreActivity.class);

                    String url = mDatas.get(position).getJumpUrl();
                    // With no link, the url extra is left out and the 1-based row number is
                    // logged, so position 0 logs row 1.
                    if (TextUtils.isEmpty(url)) {
                        MyLogger.i("url地址", "第" + (position + 1) + "条，跳转链接为null");
                    } else {
                        intent1.putExtra("url", url);
                    }
                    intent1.putExtra("title", "应知应会");
                    intent1.putExtra("pageType", 18);

                    // The same link is sent again as the share link and is left out when empty.
                    String shareUrl = mDatas.get(position).getJumpUrl();
                    if (!TextUtils.isEmpty(shareUrl)) {
                        intent1.putExtra("shareUrl", shareUrl);
                    }

                    String shareTitle = mDatas.get(position).getTitle();
                    // Title and description are always sent as extras and fall back to an empty
                    // string. The link and picture are left out instead when empty.
                    if (TextUtils.isEmpty(shareTitle)) {
                        intent1.putExtra("shareTitle", "");
                    } else {
                        intent1.putExtra("shareTitle", shareTitle);
                    }

                    String shareDes = mDatas.get(position).getShareDes();
                    if (TextUtils.isEmpty(shareDes)) {
                        intent1.putExtra("shareDes", "");
                    } else {
                        intent1.putExtra("shareDes", shareDes);
                    }

                    String sharePic = mDatas.get(position).getPicUrl();
                    if (!TextUtils.isEmpty(sharePic)) {
                        intent1.putExtra("sharePic", sharePic);
                    }
                    context.startActivity(intent1);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's views once so later binds can reuse them.
     */
    class RcmdViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_img;
        TextView tv_title, tv_date;
        View view_line;
        LinearLayout ll_content;

        public RcmdViewHolder(View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            iv_img = itemView.findViewById(R.id.iv_img);
            // Sets the corner radius from 0 dp, and FIT_XY stretches the loaded picture to fill
            // the view's bounds.
            iv_img.setBorderRadius((int) Dp2PxUtils.dp2px( 0));
            iv_img.setScaleType(ImageView.ScaleType.FIT_XY);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
