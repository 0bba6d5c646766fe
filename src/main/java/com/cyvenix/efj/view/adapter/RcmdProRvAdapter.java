/*
 * Feeds a RecyclerView list of news items, showing each item's image, title and creation time. A
 * tap on an item opens InsuranceStoreActivity in page type 5. The item's link, title, content,
 * image and id travel as extras, to be used for the page URL, the share data and the ids. Every
 * bind reads from the mDatas list, which updateData can swap for a new list.
 */
package com.cyvenix.efj.view.adapter;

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
import com.cyvenix.efj.modle.HomePageBean;
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.widget.RoundImageView;

import java.util.List;

/**
 * 热门资讯RcmdProRvAdapter
 */
public class RcmdProRvAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * This must be non-null, because getItemCount and every bind read it directly.
     */
    private List<HomePageBean.DataBean.XXZX> mDatas;

    public RcmdProRvAdapter(Context context, List<HomePageBean.DataBean.XXZX> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row, because no
     * per-item change is known.
     */
    public void updateData(List<HomePageBean.DataBean.XXZX> mDatas){
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建View
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_rv_rcmd_pro, parent, false);
        // Overrides the inflated root's params so each row fills the list's width and wraps its
        // height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new RcmdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only RcmdViewHolder is ever created, so this guard always passes here.
        if (holder instanceof RcmdViewHolder){
            final RcmdViewHolder rcmdViewHolder = (RcmdViewHolder)holder;
            //首条不显示分隔线
            if (position ==0 ){
                rcmdViewHolder.view_line.setVisibility(View.INVISIBLE);
            }else {
                rcmdViewHolder.view_line.setVisibility(View.VISIBLE);
            }
            // image_nonet serves as both the loading placeholder and the error image, so a failed
            // or missing image URL still fills the slot.
            Glide.with(context)
                    .load(mDatas.get(position).getImage())
                    .apply(new RequestOptions()
                            .fitCenter()
                            .error(R.drawable.image_nonet)
                            .placeholder(R.drawable.image_nonet))
                    .into(rcmdViewHolder.rcmd_img);
            rcmdViewHolder.rcmd_title.setText(mDatas.get(position).getTitle());
            rcmdViewHolder.rcmd_product_time.setText(mDatas.get(position).getCreateTime());
            rcmdViewHolder.item_home_rcmd_root.setTag(position);
            // The listener captures the position this row was bound at, and it is replaced on
            // every bind.
            rcmdViewHolder.item_home_rcmd_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, InsuranceStoreActivity.class);
                    intent.putExtra("pageType",5);
                    String linking = mDatas.get(position).getLinking();
                    // Without a link the "url" extra is simply left out, and the log gives the
                    // 1-based row number: position 0 is logged as item 1.
                    if (TextUtils.isEmpty(linking)){
                        MyLogger.i("热门资讯url地址","第"+(position+1)+"条，跳转链接为null");
                    }else {
                        intent.putExtra("url",linking);
                    }
                    intent.putExtra("title","热门资讯");
                    // The share URL is the same link value, and it is also omitted when empty.
                    String shareUrl = mDatas.get(position).getLinking();
                    if (!TextUtils.isEmpty(shareUrl)){
                        intent.putExtra("shareUrl",shareUrl);
                    }
                    String title = mDatas.get(position).getTitle();
                    if (!TextUtils.isEmpty(title)){
                        intent.putExtra("shareTitle",title);
                    }
                    String content = mDatas.get(position).getContent();
                    if (!TextUtils.isEmpty(content)){
                        intent.putExtra("shareDes",content);
                    }
                    String image = mDatas.get(position).getImage();
                    if (!TextUtils.isEmpty(image)){
                        intent.putExtra("sharePic",image);
                    }
                    // The item id is sent twice, as both "newsId" and "contentId", each only when
                    // it is non-empty.
                    String id = mDatas.get(position).getId();
                    if (!TextUtils.isEmpty(id)){
                        intent.putExtra("newsId",id);
                    }
                    intent.putExtra("moduleName","热门资讯");
                    // An empty string is sent, not omitted, so this key is always present.
                    intent.putExtra("categoryName","");
                    String contentId = mDatas.get(position).getId();
                    if (!TextUtils.isEmpty(contentId)){
                        intent.putExtra("contentId",contentId);
                    }
                    intent.putExtra("staType","0");
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row's child views once per holder, so binding does not repeat the findViewById
     * lookups.
     */
    class RcmdViewHolder extends RecyclerView.ViewHolder{
        LinearLayout item_home_rcmd_root;
        RoundImageView rcmd_img;
        TextView rcmd_title,rcmd_product_time;
        View view_line;
        public RcmdViewHolder(View view) {
            super(view);
            item_home_rcmd_root = (LinearLayout)view.findViewById(R.id.item_home_rcmd_root);
            rcmd_img = (RoundImageView)view.findViewById(R.id.rcmd_img);
            // 5dp is converted to pixels, then cast to int, which drops any fraction: a value of
            // 13.125px becomes a radius of 13.
            rcmd_img.setBorderRadius((int)Dp2PxUtils.dp2px(5));
            rcmd_img.setScaleType(ImageView.ScaleType.FIT_XY);
            rcmd_title = (TextView)view.findViewById(R.id.rcmd_title);
            rcmd_product_time = (TextView)view.findViewById(R.id.rcmd_product_time);
            view_line = view.findViewById(R.id.view_line);
        }
    }
}
