/*
 * Feeds a RecyclerView with customer policy rows plus a footer row that is added only after every
 * record has been loaded. Body rows are BodyHolder instances. Each one refills its nested product
 * list through ItemBodyHodle children that it reuses, and it records the customer's id, phone and
 * name so that clicks can open a call dialog, a list dialog or a detail screen. Callers load the
 * first page through the constructor or resetData and append more through addData, using
 * canLoadMore to decide whether to request more. The height of the last inflated body row is
 * compared with mHeight to decide whether the footer is shown.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.PolicyListNameAndIdBean;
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

public class SameMonthSearchRecycleViewAdapter extends RecyclerView.Adapter {

    /**
     * The most recently inflated body row. It is overwritten on each body inflation and read only
     * by the footer to estimate the list height.
     */
    private View mView;

    /**
     * A non-static inner class, so the click handlers can reach the adapter's mActivity.
     */
    class BodyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_need)
        TextView mTvNeed;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.tv_state_type)
        TextView mTvStateType;
        @BindView(R.id.ll_body)
        LinearLayout mLlBody;
        @BindView(R.id.tv_phone_time)
        TextView mTvPhoneTime;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_totalPremium)
        TextView mTvTotalPremium;
        @BindView(R.id.ll_detail)
        LinearLayout mLlDetail;

        /**
         * Copied from the bound DataBean in onBindViewHolder, so the click handlers act on the
         * customer currently shown, even after the holder is recycled.
         */
        public String id;
        public String phoneNum;
        public String name;

        private BodyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.ll_callPhone, R.id.tv_huizong, R.id.tv_num})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_callPhone:
                    // A confirmation dialog: only the right button dials phoneNum, and the left
                    // button just closes the dialog.
                    new MyAlertDialog(mActivity)
                            .setCanceledOnTouchOut(false)
                            .setContentText("接通" + name + "电话  " + phoneNum)//设置确定对话框提示文字
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickRight(Dialog dialog, Object bt) {
                                    CallPhoneUtils.callPhone(mActivity, phoneNum, false);
                                }

                                @Override
                                public void clickLeft(Dialog dialog, Object bt) {
                                }
                            });
                    break;
                case R.id.tv_huizong:
                    // The three instanceof checks are independent. A host of any other type
                    // ignores the tap.
                    if (mActivity instanceof SameMonthSearchActivity) {
                        ((SameMonthSearchActivity) mActivity).showListDialog(name, id);
                    }
                    if (mActivity instanceof SameMonthActivity) {
                        ((SameMonthActivity) mActivity).showListDialog(name, id);
                    }
                    if (mActivity instanceof SameMonthDetailActivity) {
                        ((SameMonthDetailActivity) mActivity).showListDialog(name, id);
                    }
                    break;
                case R.id.tv_num:
                    // The title is the customer name followed by a fixed suffix, and the id passed
                    // is the customer id, not a policy code.
                    SameMonthDetailActivity.open(mActivity, name + "的全部保单", id);
                    break;
            }
        }

        /**
         * Reuses the existing child rows instead of rebuilding them. For example, with 5 children
         * and 3 products, indexes 4 and 3 are removed, and with 1 child and 3 products, 2 rows are
         * added. A null list counts as empty, so every child is removed.
         */
        public void setData(LinearLayout ll_body, List<PolicyListNameAndIdBean.DataBean.ProductBean> product) {
            if (product == null) {
                product = new ArrayList<>();
            }

            int childCount = ll_body.getChildCount();
            if (childCount > product.size()) {
                // Removes from the end, so the indexes still to be removed keep their positions.
                for (int i = childCount - 1; i >= product.size(); i--) {
                    ll_body.removeViewAt(i);
                }
            } else {
                for (int i = childCount; i < product.size(); i++) {
                    ItemBodyHodle holder = new ItemBodyHodle(ll_body);
                    View itemView = holder.mItemView;
                    // The tag lets the loop below recover the holder from the view. This depends
                    // on every child of ll_body having been added here.
                    itemView.setTag(holder);
                    ll_body.addView(itemView);
                }
            }

            for (int i = 0; i < product.size(); i++) {
                ItemBodyHodle holder = (ItemBodyHodle) ll_body.getChildAt(i).getTag();
                holder.setData(product.get(i));
            }

        }
    }

    /**
     * A plain holder for one product line. It is not a RecyclerView.ViewHolder, because these
     * lines live in a LinearLayout.
     */
    static class ItemBodyHodle {
        @BindView(R.id.tv_body1)
        TextView mTvBody1;
        @BindView(R.id.tv_body2)
        TextView mTvBody2;
        @BindView(R.id.tv_body3)
        TextView mTvBody3;
        View mItemView;

        public ItemBodyHodle(LinearLayout ll_body) {
            // attachToRoot is false because the caller adds the view with addView.
            mItemView = LayoutInflater.from(ll_body.getContext()).inflate(R.layout.item_dy_body_item, ll_body, false);
            ButterKnife.bind(this, mItemView);
        }

        public void setData(PolicyListNameAndIdBean.DataBean.ProductBean product) {
            mTvBody1.setText(product.productAbbr);
            mTvBody2.setText("￥" + FormatUtils.formatNumber(product.feeAmount));
            mTvBody3.setText(product.chargeYear + "年");
        }
    }

    /**
     * Passed to SameMonthActivity.getTimes to build the time range sent to the detail screen.
     */
    private final int mType;
    /**
     * The list passed in is stored by reference, so addData also appends to the caller's list.
     */
    private List<PolicyListNameAndIdBean.DataBean> mData = new ArrayList<>();
    /**
     * The total number of records; comparing it with mData.size() decides both canLoadMore and
     * whether the footer exists.
     */
    private int mTotals;
    private Activity mActivity;
    private boolean mShowBt;
    /**
     * The height that the estimated content must reach before the footer is shown.
     */
    private int mHeight;

    public SameMonthSearchRecycleViewAdapter(Activity activity, boolean showBt, int type, List<PolicyListNameAndIdBean.DataBean> data, int totals, int height) {
        mActivity = activity;
        mShowBt = showBt;
        mType = type;
        this.mData = data;
        this.mTotals = totals;
        this.mHeight = height;
    }

    /**
     * For example, with 25 in total and 20 loaded, this returns true; once 25 are loaded, it
     * returns false.
     */
    public boolean canLoadMore() {
        return mTotals != mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a body row and 2 is the footer, matching getItemViewType. Any other type
        // returns null.
        switch (viewType) {
            case 1:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dy_body, parent, false);
                BodyHolder bodyHolder = new BodyHolder(mView);
                return bodyHolder;
            case 2:
                return BottomHolder.getHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {//body内容
            BodyHolder holder1 = (BodyHolder) holder;
            final PolicyListNameAndIdBean.DataBean dataBean = mData.get(position);
            holder1.setData(holder1.mLlBody, dataBean.product);
            // The listener is replaced on every bind, so it captures the current dataBean and not
            // the one from an earlier position.
            holder1.mLlDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long[] time = SameMonthActivity.getTimes(mType);
                    Intent intent = new Intent(mActivity, PolicyDetailActivity.class);
                    intent.putExtra("policyCode", dataBean.policyCode);
                    intent.putExtra("customerId", dataBean.customerId);
                    intent.putExtra("fullName", dataBean.customerName);
                    intent.putExtra("time", time);
                    intent.putExtra("type", "1");
                    // A customer id of 10 or more characters sends "2"; a shorter one sends "1".
                    intent.putExtra("oldornew", dataBean.customerId.length() >= 10?"2":"1");
                    intent.putExtra("oldfy", "2");
                    mActivity.startActivity(intent);
                }
            });
            holder1.mTvName.setText(dataBean.customerName);
            holder1.mTvNeed.setText("应缴次数" + dataBean.chargeTimes + "次");
            // mShowBt switches the row between fee status with the due date and order status with
            // the issue date.
            holder1.mTvState.setText(mShowBt ? dataBean.policyFeeStatus : dataBean.policyStatus);
            holder1.mTvStateType.setText(mShowBt ? "缴费状态:" : "订单状态:");
            // A negative premium shows "-" instead of an amount.
            holder1.mTvTotalPremium.setText((dataBean.policyPayFee >= 0) ? (FormatUtils.formatNumber(dataBean.policyPayFee) + "元") : "-");
            if (mShowBt) {
                holder1.mTvNum.setText("保单  " + dataBean.totalPolicyNum);
                holder1.mTvNum.setVisibility(View.VISIBLE);
            } else {
                holder1.mTvNum.setVisibility(View.GONE);
            }
            holder1.id = dataBean.customerId;
            holder1.phoneNum = dataBean.customerPhoneNum;
            holder1.name = dataBean.customerName;
                holder1.mTvTime.setText(mShowBt ? ("缴费对应日:" + dataBean.policyDueTime) : ("承保日期:" + dataBean.issueDate));
                String lastContact = dataBean.lastContact;
                holder1.mTvPhoneTime.setText("最近服务：" + (TextUtils.isEmpty(lastContact) ? "--" : lastContact));
        } else {//底部
            BottomHolder holder1 = (BottomHolder) holder;
            // The footer is shown only if row height × row count reaches mHeight. For example, 120
            // px × 10 = 1200 ≥ 1000 shows it. Before layout, mView's height is 0, so a positive
            // mHeight hides it.
            if(mData.size() != 0 && mView != null && (mHeight <= mView.getHeight() * mData.size())){
                holder1.mLlBottom.setVisibility(View.VISIBLE);
            }else{
                holder1.mLlBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra footer position is added only when every record is loaded. For example, 20 of
        // 20 gives 21 items and 15 of 20 gives 15.
        return (mData.size() == mTotals) ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data is the footer, which can only be the single last position.
        if (position < mData.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Replaces the list reference and the counters, then redraws everything.
     */
    public void resetData(List<PolicyListNameAndIdBean.DataBean> data, int totals, int height) {
        this.mData = data;
        this.mTotals = totals;
        this.mHeight = height;
        this.notifyDataSetChanged();
    }

    /**
     * Appends a page; mTotals is unchanged, so the footer appears once the sizes match.
     */
    public void addData(List<PolicyListNameAndIdBean.DataBean> data) {
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

}
