/*
 * Shows a list of policies in a RecyclerView as three kinds of row: a header with the policy count
 * and total fee, one body row per policy, and a footer row that exists only once every policy is
 * loaded. getItemViewType maps positions to types 1, 2 and 3, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it. resetData replaces the data and addData appends
 * a page, while canLoadMore tells paging code whether more remain. Taps on body rows open the
 * policy detail, a call dialog, the customer's full policy list or the activity's showListDialog.
 */
package com.cyvenix.efj.view.adapter.same_month;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.PolicyListBean;
import com.cyvenix.efj.utils.CallPhoneUtils;
import com.cyvenix.efj.utils.FormatUtils;
import com.cyvenix.efj.view.adapter.holder.BottomHolder;
import com.cyvenix.efj.view.impl.activity.policy.PolicyDetailActivity;
import com.cyvenix.efj.view.impl.activity.same_month.SameMonthActivity;
import com.cyvenix.efj.view.impl.activity.same_month.SameMonthDetailActivity;
import com.cyvenix.efj.view.impl.activity.same_month.SameMonthSearchActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;

import java.util.ArrayList;
import java.util.List;

public class SameMonthRecycleViewAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    private PolicyListBean.DataBeanX mData = new PolicyListBean.DataBeanX();
    /**
     * These are the most recently inflated header and body views, and the footer check measures
     * their heights to estimate how tall the content is.
     */
    private View mViewTitle;
    private View mViewBody;
    private int mType;
    private boolean mShowBt;
    /**
     * Total number of policies expected; it is compared with the loaded count to decide on the
     * footer and on further paging.
     */
    private int mTotals;
    private int mHeight;

    public SameMonthRecycleViewAdapter(Activity activity, boolean showSearchLayout, int type, PolicyListBean.DataBeanX data, int totals, int height) {
        mData.data = new ArrayList<>();
        this.mActivity = activity;
        this.mShowBt = showSearchLayout;
        this.mType = type;
        this.mData = data;
        this.mTotals = totals;
        this.mHeight = height;
    }

    /**
     * Returns true while the loaded count differs from the total: 20 of 25 loaded gives true, and
     * 25 of 25 gives false.
     */
    public boolean canLoadMore() {
        return mTotals != mData.data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                mViewTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dy_head, parent, false);
                return new HeadHolder(mViewTitle);
            case 2:
                mViewBody = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dy_body, parent, false);
                return new BodyHolder(mViewBody);
            case 3:
                return BottomHolder.getHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                HeadHolder mHolder = (HeadHolder) holder;
                mHolder.mTvNum.setText(mData.policiesNum + "件");
                mHolder.mTvMoney.setText(FormatUtils.formatNumber(mData.policiesFee) + "元");
                break;
            case 2:
                BodyHolder holder2 =
                        (BodyHolder) holder;

                // Position 0 is the header, so body position 1 shows data index 0.
                final PolicyListBean.DataBeanX.DataBean bean = mData.data.get(position - 1);

                // Rebuilds the product lines inside the row from this policy's products, reusing
                // child views already present.
                holder2.setData(holder2.mLlBody, bean.product);
                holder2.mLlDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen gets the long[] that SameMonthActivity.getTimes
                        // returns for this adapter's type, plus the policy and customer fields of
                        // the tapped row.
                        long[] time = SameMonthActivity.getTimes(mType);
                        Intent intent = new Intent(mActivity, PolicyDetailActivity.class);
                        intent.putExtra("policyCode", bean.policyCode);
                        intent.putExtra("customerId", bean.customerId);
                        intent.putExtra("fullName", bean.customerName);
                        intent.putExtra("type", "1");
                        // A customer id shorter than 10 characters sends "1" and any other id
                        // sends "2": an 8-character id gives "1", and a 12-character id gives "2".
                        intent.putExtra("oldornew", bean.customerId.length() < 10 ? "1" : "2");
                        intent.putExtra("time", time);
                        intent.putExtra("oldfy", "2");
                        mActivity.startActivity(intent);
                    }
                });

                holder2.mTvName.setText(bean.customerName);
                holder2.mTvNeed.setText("应缴次数" + bean.chargeTimes + "次");
                holder2.mTvState.setText(bean.policyFeeStatus);
                holder2.mTvStateType.setText("缴费状态:");
                // A negative paid fee is shown as "-" instead of an amount, while zero is
                // formatted normally.
                holder2.mTvTotalPremium.setText(bean.policyPayFee >= 0 ? FormatUtils.formatNumber(bean.policyPayFee) + "元" : "-");
                if (mShowBt) {
                    holder2.mTvNum.setText("保单  " + bean.totalPolicyNum);
                    holder2.mTvNum.setVisibility(View.VISIBLE);
                } else {
                    holder2.mTvNum.setVisibility(View.GONE);
                }

                // These values are stored on the holder because onViewClicked reads them at tap
                // time; holders are reused, so the values describe the row that was bound last.
                holder2.id = bean.customerId;
                holder2.phoneNum = bean.customerPhoneNum;
                holder2.name = bean.customerName;

                holder2.mTvTime.setText("缴费对应日:" + bean.policyDueTime);
                String lastContact = bean.lastContact;
                holder2.mTvPhoneTime.setText("最近服务：" + (TextUtils.isEmpty(lastContact) ? "--" : lastContact));
                break;
            case 3:
                // Heights come from the last inflated header and body views, on the assumption
                // that every body row is as tall as that one. For example, mHeight 1000, a body
                // height of 150, 6 policies and a header of 120 give 1020, so the footer shows;
                // with 5 policies the sum is 870 and the footer is hidden.
                BottomHolder b = (BottomHolder) holder;
                // The footer is only shown once the list content fills the available height
                if (mData.data.size() != 0 && mViewTitle != null && mViewBody != null && mHeight <= (mViewBody.getHeight() * mData.data.size() + mViewTitle.getHeight())) {
                    b.mLlBottom.setVisibility(View.VISIBLE);
                } else {
                    b.mLlBottom.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A footer slot is added only when all policies are loaded: 25 of 25 loaded gives 27 rows
        // (header, 25 bodies, footer), while 20 of 25 gives 21.
        return mData.data.size() == mTotals ? mData.data.size() + 2 : mData.data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 policies, position 0 is the header, positions 1 to 3 are bodies and position 4 is
        // the footer.
        if (position == 0) {
            return 1;
        } else if (position <= mData.data.size()) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Replaces the data object, total and height together and redraws every row, so the footer
     * check and paging then use the new total.
     */
    public void resetData(PolicyListBean.DataBeanX data, int totals, int height) {
        this.mData = data;
        this.mTotals = totals;
        this.mHeight = height;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list inside the current data object, so that object's list grows too; once
     * its size reaches the total, the footer row appears.
     */
    public void addData(List<PolicyListBean.DataBeanX.DataBean> dataNew) {
        mData.data.addAll(dataNew);
        notifyDataSetChanged();
    }

    class BodyHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvName;
        TextView mTvNeed;
        TextView mTvState;
        TextView mTvStateType;
        LinearLayout mLlBody;
        TextView mTvPhoneTime;
        TextView mTvNum;

        TextView mTvTotalPremium;
        LinearLayout mLlDetail;

        public String id;
        public String phoneNum;
        public String name;

        private BodyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_num:
                    SameMonthDetailActivity.open(mActivity, name + "的全部保单", id);
                    break;
                case R.id.ll_callPhone:
                    // The right button calls phoneNum, the left button does nothing here, and
                    // touching outside the dialog does not dismiss it.
                    new MyAlertDialog(mActivity)
                            .setCanceledOnTouchOut(false)
                            .setContentText("接通" + name + "电话  " + phoneNum)
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickLeft(Dialog dialog, Object tag) {
                                }

                                @Override
                                public void clickRight(Dialog dialog, Object tag) {
                                    CallPhoneUtils.callPhone(mActivity, phoneNum, false);
                                }
                            });
                    break;
                case R.id.tv_huizong:
                    // Only a hosting activity of one of these three types shows the list dialog;
                    // in any other activity the tap does nothing.
                    if (mActivity instanceof SameMonthSearchActivity) {
                        ((SameMonthSearchActivity)mActivity).showListDialog(name, id);
                    }

                    if (mActivity instanceof SameMonthActivity) {
                        ((SameMonthActivity)mActivity).showListDialog(name, id);
                    }

                    if (mActivity instanceof SameMonthDetailActivity) {
                        ((SameMonthDetailActivity)mActivity).showListDialog(name, id);
                    }


                    break;
            }
        }

        /**
         * Makes the layout hold exactly one child per product, then fills the children in order.
         * Extra children are removed from the end and missing ones are appended: 3 children and 1
         * product remove indices 2 and 1. A null product list counts as empty, so every child is
         * removed. Each child must carry its ItemBodyHodle as its tag, which holds for children
         * added here.
         */
        public void setData(LinearLayout ll, List<PolicyListBean.DataBeanX.DataBean.ProductBean> product) {
            if (product == null) {
                product = new ArrayList<>();
            }
            int count = ll.getChildCount();
            if (count > product.size()) {
                for (int i = count - 1; i >= product.size(); i--) {
                    ll.removeViewAt(i);
                }
            } else if (count < product.size()) {
                for (int i = count; i < product.size(); i++) {
                    ItemBodyHodle hodle = new ItemBodyHodle(ll);
                    View itemView = hodle.mItemView;
                    itemView.setTag(hodle);
                    ll.addView(itemView);
                }
            }

            for (int i = 0; i < product.size(); i++) {
                PolicyListBean.DataBeanX.DataBean.ProductBean productBean = product.get(i);

                View childAt = ll.getChildAt(i);
                ItemBodyHodle o = (ItemBodyHodle) childAt.getTag();
                o.setData(productBean);
            }
        }
    }

    /**
     * Holds one product line: it inflates its own layout and shows the product's short name, fee
     * and charge years.
     */
    static class ItemBodyHodle {

        TextView mTvBody1;
        TextView mTvBody2;
        TextView mTvBody3;

        View mItemView;

        public ItemBodyHodle(LinearLayout ll) {
            // The view is not attached when inflated, because BodyHolder.setData tags it and adds
            // it to the layout itself.
            View mItemView = LayoutInflater.from(ll.getContext()).inflate(R.layout.item_dy_body_item, ll, false);
            this.mItemView = mItemView;
            ButterKnife.bind(this, mItemView);
        }

        public void setData(PolicyListBean.DataBeanX.DataBean.ProductBean productBean) {
            mTvBody1.setText(productBean.productAbbr);
            mTvBody2.setText("￥" + FormatUtils.formatNumber(productBean.feeAmount));
            mTvBody3.setText(productBean.chargeYear + "年");
        }
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        TextView mTvNum;
        TextView mTvMoney;

        HeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
