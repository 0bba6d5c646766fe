/*
 * Shows a list of image URLs in a RecyclerView, one photo per row. The adapter keeps its own list:
 * the constructor and updateData() both copy the caller's entries into mData, so changes to the
 * caller's list appear only after updateData() is called. onCreateViewHolder inflates the single
 * row layout, and onBindViewHolder has Glide load the string at that position into the row's photo
 * view.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;

import java.util.ArrayList;
import java.util.List;

public class MiniProgramPreviewCredentialsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> mData = new ArrayList<>();

    public MiniProgramPreviewCredentialsAdapter(Context context, List<String> mData) {
        this.mContext = context;
        this.mData.clear();
        this.mData.addAll(mData);
    }

    /**
     * 更新数据
     *
     * @param data
     */
    public void updateData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        // Redraws every row, because no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so onCreateViewHolder can ignore viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_miniprogram_preview_credentials, parent, false);
        return new CredentalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CredentalViewHolder) {
            CredentalViewHolder h = (CredentalViewHolder) holder;
            RequestOptions options = new RequestOptions();
            // The same drawable fills the view while the image loads and after a failed load.
            options.error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet);
            Glide.with(mContext).load(mData.get(position)).apply(options).into(h.iv_photo);
        }
    }

    /**
     * Finds the row's views once per holder; binding uses only iv_photo.
     */
    class CredentalViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemRoot;
        RelativeLayout rl_photo;
        ImageView iv_photo;

        public CredentalViewHolder(View itemView) {
            super(itemView);

            itemRoot = (LinearLayout) itemView.findViewById(R.id.item_root);
            rl_photo = (RelativeLayout) itemView.findViewById(R.id.rl_photo);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
