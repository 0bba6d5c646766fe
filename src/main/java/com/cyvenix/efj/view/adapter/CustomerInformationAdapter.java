/*
 * Supplies RecyclerView rows from a list of customer info items. The row count is the list size.
 * Each row inflates the item layout, and the holder's constructor has ButterKnife fill its three
 * annotated fields through the generated binding.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.CusOtherInfoBean;

import java.util.List;

public class CustomerInformationAdapter extends RecyclerView.Adapter<CustomerInformationAdapter.MyViewHolder> {
    private List<CusOtherInfoBean.DataBean> mlist;
    private Context mContext;

    public CustomerInformationAdapter(Context mcontext, List<CusOtherInfoBean.DataBean> mlist) {
        this.mContext = mcontext;
        // The list is kept by reference, not copied, so edits to it reach the screen only after
        // the adapter is notified.
        this.mlist = mlist;
    }

    @Override
    public CustomerInformationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent is
        // still passed so the layout's params resolve against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(CustomerInformationAdapter.MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor makes this throw NullPointerException.
        return mlist.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relative_khqtincome)
        RelativeLayout relative_khqtincome;
        @BindView(R.id.tv_other)
        TextView tv_other;
        @BindView(R.id.tv_khqtincome)
        TextView tv_khqtincome;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
