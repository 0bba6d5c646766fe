/*
 * Supplies rows of mini-program customers to a list view from a held list of
 * CustomerListBean.DataBean. setList and addList change that list and notify the view. getView
 * then builds a fresh row per position, loads the wxPhoto image with Glide, and fills in the
 * nickname, name and a dash-formatted phone number.
 */
package com.cyvenix.efj.modle.miniprogram;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.GlideRoundTransform;
import com.cyvenix.efj.view.widget.RoundImageView;

import java.util.List;

public class MiniProgramCustomerListAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<CustomerListBean.DataBean> listbean;

    public MiniProgramCustomerListAdapter(List<CustomerListBean.DataBean> listbean, Activity activity) {
        this.listbean = listbean;
        this.mActivity = activity;
    }

    /**
     * When the held list has items, it is cleared and refilled, so the same list object stays in
     * use. When it is empty, the field is pointed at data itself, and later changes go into the
     * caller's list.
     */
    public void setList(List<CustomerListBean.DataBean> data) {
        if (!listbean.isEmpty()) {
            listbean.clear();
            listbean.addAll(data);
            this.notifyDataSetChanged();
        } else {
            listbean = data;
            this.notifyDataSetChanged();
        }
    }
    public void addList(List<CustomerListBean.DataBean> data,String pageNo) {

            // Page "1" appends data to the held list, while any other page number replaces its
            // contents. Empty data changes nothing, and pageNo must not be null.
            if (!data.isEmpty()&&pageNo.equals("1")) {
                listbean.addAll(data);
                this.notifyDataSetChanged();
            } else if(!data.isEmpty()){
                listbean.clear();
                listbean.addAll(data);
                this.notifyDataSetChanged();
            }
    }

    @Override
    public int getCount() {
        return listbean.size();
    }

    @Override
    public Object getItem(int position) {
        return listbean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"Recycle", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and bound on every call and convertView is never reused, so no
        // state carries over between rows.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_miniprogram_customerlist, null);
        MyViewHolder holder = new MyViewHolder(view);
        CustomerListBean.DataBean dataBean = listbean.get(position);

        // Radius 22 goes to GlideRoundTransform, and image_nonet is shown while loading and on
        // failure.
        Glide.with(mActivity).load(dataBean.getWxPhoto()).
                transform(new GlideRoundTransform(mActivity,22)).
                apply(new RequestOptions().error(R.drawable.image_nonet).
                        placeholder(R.drawable.image_nonet)).into(holder.iv_wxphoto);
        holder.tv_wxnickname.setText(dataBean.getWxNickname());
        // Unregistered customers show 未注册 and leave the phone field as inflated.
        if(TextUtils.isEmpty(dataBean.getName())){
            holder.tv_name.setText("未注册");
        }else {
            holder.tv_name.setText(dataBean.getName());
            holder.tv_telephone.setText(dataBean.getTelephone());
            String phoneText = dataBean.getTelephone();
            // An 11-character number is split 3-4-4, so 12345678901 becomes 123-4567-8901. Other
            // lengths are shown unchanged, and a null number throws here.
            if (phoneText.length() == 11) {
                String start = phoneText.substring(0, 3);
                String two = phoneText.substring(3, 7);
                String three = phoneText.substring(7, 11);
                String phone = start + "-" + two + "-" + three;
                holder.tv_telephone.setText(phone);
            }else {
                holder.tv_telephone.setText(phoneText);
            }
        }
        view.setTag(holder);
        return view;
    }
     /**
      * Fields stay package-visible so the view binding class in this package can assign them when
      * ButterKnife.bind runs.
      */
     class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_wxphoto)
        RoundImageView iv_wxphoto;
        @BindView(R.id.tv_wxnickname)
        TextView tv_wxnickname;
        @BindView(R.id.tv_name)
        TextView tv_name;
         @BindView(R.id.tv_telephone)
         TextView tv_telephone;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
