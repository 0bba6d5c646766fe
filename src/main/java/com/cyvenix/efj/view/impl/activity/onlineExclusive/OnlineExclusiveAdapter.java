/*
 * Adapter that shows one rounded image per product item. Tapping an image opens
 * MomentDetailActivity with that item's jumpUrl. The constructor and updateData clear mData and
 * copy the given items into it, so the caller's list can change without affecting the adapter.
 * Each row is inflated from item_online_exclusive, and its holder binds the ImageView when it is
 * constructed.
 */
package com.cyvenix.efj.view.impl.activity.onlineExclusive;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OnlineExclusiveBean;
import com.cyvenix.efj.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class OnlineExclusiveAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Never null. A null list passed to the constructor or to updateData makes addAll throw
     * NullPointerException.
     */
    private List<OnlineExclusiveBean.DataBean> mData = new ArrayList<>();

    public OnlineExclusiveAdapter(Context context, List<OnlineExclusiveBean.DataBean> dataBean) {
        this.mContext = context;
        mData.clear();
        mData.addAll(dataBean);
    }

    public void updateData(List<OnlineExclusiveBean.DataBean> dataBeans) {
        mData.clear();
        mData.addAll(dataBeans);
        // Redraws every row, since no finer change information is available.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_online_exclusive, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            OnlineExclusiveBean.DataBean dataBean = mData.get(position);
            // The listener is replaced on every bind, so a recycled holder opens the URL of its
            // current item rather than an earlier one.
            myHolder.iv_cp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is the activity that created the adapter, so it can start another
                    // activity directly.
                    Intent moment = new Intent(mContext, MomentDetailActivity.class);
                    moment.putExtra("jumpUrl", dataBean.getJumpUrl());
                    mContext.startActivity(moment);
                }
            });
            // The thumbnail comes from imgUrl, while the detail screen receives jumpUrl.
            Glide.with(mContext)
                    .load(dataBean.getImgUrl())
                    .transform(new GlideRoundTransform(mContext, 12))
                    .apply(new RequestOptions()
                            .error(R.drawable.image_nonet)
                            .placeholder(R.drawable.image_nonet))
                    .into(myHolder.iv_cp);
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills iv_cp from the inflated item view right after construction, before any bind
            // can use it.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.iv_cp)
        ImageView iv_cp;

    }
}
