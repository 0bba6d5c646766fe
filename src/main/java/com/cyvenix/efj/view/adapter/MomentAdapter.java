/*
 * Shows a list of moment items, each as a fixed-size rounded thumbnail, and opens
 * MomentDetailActivity with the tapped item's id, type, image URL and content. Binding sizes the
 * thumbnail box from the screen density, then loads the image as a bitmap with Glide. Once the
 * bitmap arrives, it is scaled or cropped to fit the box before being loaded into the view. The
 * item's adapter position is stored as the root view's tag, and two handlers read it back: the
 * click handler uses it to pick the item, and the image callback uses it to drop results for a
 * holder that has been rebound to another position.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.HomePageBean;
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.view.impl.activity.MomentDetailActivity;
import com.cyvenix.efj.view.widget.RoundImageView;

import java.util.List;

public class MomentAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<HomePageBean.DataBean.PYQZS> mData;

    public MomentAdapter(Context c, List<HomePageBean.DataBean.PYQZS> d) {
        mContext = c;
        mData = d;
    }

    /**
     * Refills the list instance given to the constructor in place, so whoever holds that list sees
     * the new contents too, then redraws every row.
     */
    public void updateData(List<HomePageBean.DataBean.PYQZS> d) {
        mData.clear();
        mData.addAll(d);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the default, so every row shares the single layout built in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View itemView = layoutInflater.inflate(R.layout.item_home_rv_moment, parent, false);
        MomentViewHolder rv = new MomentViewHolder(itemView);
        rv.itemImg.setBorderRadius((int) Dp2PxUtils.dp2px(5));
        rv.itemImg.setScaleType(ImageView.ScaleType.FIT_XY);

        return rv;
    }

    /**
     * Defers to the default, which ignores payloads and runs the two-argument bind below, so a
     * partial update rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        MomentViewHolder rv = (MomentViewHolder) holder;
        RecyclerView.LayoutParams lp =  (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first row has no left margin; every later row gets 10dp, for example 30px at
        // density 3.
        if(position > 0) {
            lp.leftMargin =(int) (10 * mContext.getResources().getDisplayMetrics().density);
        }else{
            lp.leftMargin = 0;
        }
        holder.itemView.setLayoutParams(lp);

        // The box is 76dp wide and keeps a 750:1334 aspect ratio; at density 2 that is 152px wide
        // and 1334*152/750 = 270px tall.
        final float maxWidthPx = 76 * mContext.getResources().getDisplayMetrics().density;
        final int Max_width = (int) maxWidthPx;//最 大 宽 度
        final int Max_height = (int) (1334f * maxWidthPx / 750f);//最 大 高 度

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) rv.itemImgRoot.getLayoutParams();
        lp1.width = Max_width;
        lp1.height = Max_height;
        rv.itemImgRoot.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rv.itemImg.getLayoutParams();
        lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rv.itemImg.setLayoutParams(lp2);
        rv.itemImg.setScaleType(ImageView.ScaleType.FIT_XY);
        rv.itemImg.setBorderRadius((int) (5 * mContext.getResources().getDisplayMetrics().density));

        // Stored so the click handler and the image callback can read the position this holder was
        // last bound to.
        rv.itemRoot.setTag(position);
        rv.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag at click time instead of capturing the position, so the click uses
                // the index from the latest bind.
                int id = (int) v.getTag();

                String pyqId = mData.get(id).getId();
                String type = mData.get(id).getType();
                String imageUrl = mData.get(id).getImageUrl();
                String content = mData.get(id).getContent();
                Intent intent = new Intent(mContext, MomentDetailActivity.class);
                intent.putExtra("id", pyqId);
                intent.putExtra("type", type);
                intent.putExtra("imageUrl", imageUrl);
                intent.putExtra("content", content);
                mContext.startActivity(intent);
            }
        });

        // An empty URL skips loading entirely.
        final String Image_url = mData.get(position).getImageUrl().trim();
        if (!TextUtils.isEmpty(Image_url)) {
            Glide
                    .with(mContext)
                    .asBitmap()
                    .load(Image_url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                Bitmap mBitmap = null;
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                float ratio_w = (float) width / (float) Max_width;
                                float ratio_h = (float) height / (float) Max_height;
                                // The holder may have been rebound while the load ran; a different
                                // tag means this bitmap belongs to another row, so it is
                                // discarded.
                                int pos = (int) rv.itemRoot.getTag();
                                if (pos != position) {
                                    return;
                                }
                                // flag marks an image that was cut off at the bottom
                                boolean flag = false;
                                // Here 1334 is compared with the source pixel height, not with the
                                // box. Such images are shrunk by the larger of the two ratios so
                                // both sides fit: a 750x1000 image in a 152x270 box gets ratio
                                // 4.93 and becomes 152x202.
                                if(height <= 1334){
                                    float ratio = (ratio_w > ratio_h) ? ratio_w : ratio_h;
                                    mBitmap = Bitmap.createScaledBitmap(resource, (int) ((float) width / ratio), (int) ((float) height / ratio), true);
                                }else{
                                    // Taller images are fitted to the box width first, and if that
                                    // leaves them too tall, only the top Max_height rows are kept.
                                    // A 750x3000 image scales by 4.93 to 152x608 and is then
                                    // cropped to 152x270.
                                    if(width > Max_width){
                                        float h = (float) height / ratio_w;
                                        if(h > Max_height){
                                            flag = true;
                                            mBitmap = Bitmap.createScaledBitmap(resource, (int) ((float) width / ratio_w), (int) h, true);
                                            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, (int) ((float) width / ratio_w), Max_height);
                                        }else{
                                            mBitmap = Bitmap.createScaledBitmap(resource, (int) ((float) width / ratio_w), (int) h, true);
                                        }
                                    }else{
                                        // Narrow images keep their size. A too-tall one keeps only
                                        // a top strip with the box's aspect ratio, so 100x2000
                                        // becomes 100x177 (270*100/152).
                                        if(height > Max_height){
                                            flag = true;
                                            mBitmap = Bitmap.createBitmap(resource, 0, 0, width, (int) ((float) Max_height * ((float) width / (float) Max_width)));
                                        }else{
                                            mBitmap = resource;
                                        }

                                    }
                                }

                                // The processed bitmap goes through Glide again so that it lands
                                // in the rounded image view.
                                if (mBitmap != null) {
                                    Glide
                                            .with(mContext)
                                            .load(mBitmap)
                                            .into(rv.itemImg);
                                }
                                // itemImgTag marks a crop and is hidden otherwise, so a recycled
                                // holder does not keep a stale tag from its earlier row.
                                if (flag) {
                                    rv.itemImgTag.setVisibility(View.VISIBLE);
                                } else {
                                    rv.itemImgTag.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Holds the views of item_home_rv_moment, looked up once per inflated row.
     */
    class MomentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemRoot;
        RelativeLayout itemImgRoot;
        RoundImageView itemImg;
        LinearLayout itemImgTag;

        public MomentViewHolder(View itemView) {
            super(itemView);

            itemRoot = (LinearLayout) itemView.findViewById(R.id.item_root);
            itemImgRoot = (RelativeLayout) itemView.findViewById(R.id.item_image_root);
            itemImg = (RoundImageView) itemView.findViewById(R.id.item_image);
            itemImgTag = (LinearLayout) itemView.findViewById(R.id.item_image_tag);
        }
    }
}
