/*
 * Binds a list of latest-course entries into RecyclerView rows, each with a rounded image loaded
 * by Glide and seven text fields. Tapping the image opens InsuranceStoreActivity with the course's
 * jump URL plus the stored agent code, or shows a login prompt when the stored "login" flag is
 * false. updateData swaps the list reference and redraws every row.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.ESchoolBean;
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.RoundImageView;

import java.util.List;

public class ZxkcRVAdapter extends RecyclerView.Adapter<ZxkcRVAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read by getItemCount, so it must not be null.
     */
    private List<ESchoolBean.DataBean.LatestCourse> mDatas;

    public ZxkcRVAdapter(Context context, List<ESchoolBean.DataBean.LatestCourse> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws everything; there are no per-item change
     * notifications.
     */
    public void updateData(List<ESchoolBean.DataBean.LatestCourse> datas){
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * The parent is passed with attachToRoot false so the row gets its layout params while
     * RecyclerView does the attaching; the child views are looked up once here so binding only
     * sets content.
     */
    @Override
    public ZxkcRVAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.eschool_zxkc_item1,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.iv_video = (RoundImageView) view.findViewById(R.id.iv_video);
        viewHolder.tv_length = (TextView) view.findViewById(R.id.tv_length);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_lecname = (TextView) view.findViewById(R.id.tv_lecname);
        viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
        viewHolder.tv_like = (TextView) view.findViewById(R.id.tv_like);
        viewHolder.tv_star = (TextView) view.findViewById(R.id.tv_star);
        viewHolder.tv_play = (TextView) view.findViewById(R.id.tv_play);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ZxkcRVAdapter.ViewHolder holder, final int position) {
        holder.iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing "login" flag counts as logged out and only shows the prompt.
                if (!SPUtils.getBoolean("login",false)) {
                    showLoginDialog(mContext);
                    return;
                }
                //RoundImageView点击事件内容
                Intent intent = new Intent(mContext, InsuranceStoreActivity.class);
                intent.putExtra("pageType",17);
                // The agent code is appended with "&", so for example page?id=3 with code A12
                // becomes page?id=3&agentCode=A12; with no stored code the value is empty.
                intent.putExtra("url",mDatas.get(position).getJumpUrl() + "&agentCode=" + SPUtils.getString("agentCode", ""));
                intent.putExtra("title",mDatas.get(position).getJumpTitle());
                mContext.startActivity(intent);
            }
        });
        // dp转px，实现圆角效果
        holder.iv_video.setBorderRadius((int) Dp2PxUtils.dp2px(5));
        holder.iv_video.setScaleType(ImageView.ScaleType.FIT_XY);
        // Glide shows image_nonet while loading and when loading fails.
        Glide.with(mContext)
                .load(mDatas.get(position).getImageUrl())
                .apply(new RequestOptions().fitCenter().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet))
                .into(holder.iv_video);
        holder.tv_length.setText(mDatas.get(position).getLength());
        holder.tv_title.setText(mDatas.get(position).getTitle());
        holder.tv_lecname.setText(mDatas.get(position).getLecturerName());
        holder.tv_date.setText(mDatas.get(position).getUploadDate());
        holder.tv_like.setText(mDatas.get(position).getLike());
        holder.tv_star.setText(mDatas.get(position).getStar());
        holder.tv_play.setText(mDatas.get(position).getPlay());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Fields are filled in onCreateViewHolder, not in this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        RoundImageView iv_video;
        TextView tv_length;
        TextView tv_title;
        TextView tv_lecname;
        TextView tv_date;
        TextView tv_like;
        TextView tv_star;
        TextView tv_play;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The right button starts LoginActivity from the given context; the left button's handler is
     * empty, and a touch outside may cancel the dialog.
     */
    private void showLoginDialog(final Context c) {
        MyAlertDialog dialog = new MyAlertDialog(c);
        dialog.setRightText("去登录")
                .setLeftText("暂不登录")
                .setContentText("请您先登录")
                .setCanceledOnTouchOut(true)
                .setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object result) {

                        Intent intent = new Intent(c, LoginActivity.class);
                        c.startActivity(intent);
                    }
                    @Override
                    public void clickLeft(Dialog dialog, Object result) {

                    }
                });
    }
}
