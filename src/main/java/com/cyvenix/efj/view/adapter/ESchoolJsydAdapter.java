/*
 * Lists lecturer talks as cards with an image and a name. Tapping an image opens that lecturer's
 * page in InsuranceStoreActivity when the user is logged in, and shows a login prompt otherwise.
 * onCreateViewHolder builds each card once, giving the image rounded corners and stretched
 * scaling. Each bind then loads the image with Glide and sets the name. updateData replaces the
 * list and redraws every row, and the login flag and agent code are read from SPUtils only at
 * click time.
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

/**
 * Description : E学堂讲师演讲适配器类
 */

public class ESchoolJsydAdapter extends RecyclerView.Adapter<ESchoolJsydAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ESchoolBean.DataBean.Lecturer> mDatas;
    private Context context;

    public ESchoolJsydAdapter(Context context, List<ESchoolBean.DataBean.Lecturer> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.context = context;
    }

    public void updateData(List<ESchoolBean.DataBean.Lecturer> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield zero rows, so the adapter can exist before data
        // arrives.
        if (mDatas == null || mDatas.size() == 0) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.eschool_lecturer_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (RoundImageView) view.findViewById(R.id.imageView);
        viewHolder.mName = (TextView) view.findViewById(R.id.topic_name);
        //设置图片为圆角的角度
        viewHolder.mImg.setBorderRadius((int) Dp2PxUtils.dp2px(5));
        viewHolder.mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is final and captured by the listener, so the click reads the list entry that
        // was at that index when the row was bound.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every click, so logging in while the list is shown takes effect without
                // rebinding.
                boolean isLogin = SPUtils.getBoolean("login", false);
                if (!isLogin) {
                    showLoginDialog(context);
                    return;
                }
                Intent intent = new Intent(context, InsuranceStoreActivity.class);
                intent.putExtra("pageType", 17);
                // The agent code is appended with "&", so the jump URL must already carry a query
                // part; a missing code is sent as an empty value. Example: jump URL "a?x=1" with
                // code "7" gives "a?x=1&agentCode=7".
                intent.putExtra("url", mDatas.get(position).getJumpUrl() + "&agentCode=" + SPUtils.getString("agentCode", ""));
                intent.putExtra("title", mDatas.get(position).getJumpTitle());
                context.startActivity(intent);

            }
        });
        // The same local drawable is shown while the image loads and if loading fails.
        Glide.with(context).load(mDatas.get(position).getImageUrl()).apply(new RequestOptions()
                .error(R.drawable.image_nonet)
                .placeholder(R.drawable.image_nonet)).into(holder.mImg);
        holder.mName.setText(mDatas.get(position).getLecturerName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mImg;
        TextView mName;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Builds a two-button prompt that can be cancelled by touching outside it; the right button
     * starts LoginActivity from the given context.
     */
    private void showLoginDialog(Context context) {
        new MyAlertDialog(context).setRightText("去登录")
                .setLeftText("暂不登录").setContentText("请您先登录")
                .setCanceledOnTouchOut(true).setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object object) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object object) {

                    }
                });

    }
}
