/*
 * Shows a list of customer records in a RecyclerView and runs a purchase-intention calculation
 * from each row's button. Binding fills each row from its DataBean, putting a dash or "无" in empty
 * fields, and sets the calculate button's text, colour and enabled state from the row's isDisplay
 * and isClick flags. A tap on the button copies that row's name, mobile, id card, position and
 * button view into fields. It then calls the presenter with tag 87001 to check recent products
 * when an id card exists, or goes straight to tag 87002. The adapter implements the HTTP callback,
 * so netSuccess and netError read those saved fields by tag to continue the flow or grey out the
 * button.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OldCustomerBeanJX;
import com.cyvenix.efj.modle.PurchaseIntentionBean;
import com.cyvenix.efj.modle.RecentProductBean;
import com.cyvenix.efj.presenter.CustomerlistPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.CustomerListActivity;
import com.cyvenix.efj.view.impl.activity.NewCustomerActivity;
import com.cyvenix.efj.view.impl.activity.PolicyListForCusActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.lorrito.loadingdialog.LoadingDialog;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Holds the caller's list object and changes it in place, so the caller's list and the adapter
 * stay the same data.
 */
public class CustomerListaJXAdapter extends RecyclerView.Adapter<CustomerListaJXAdapter.MyViewHolder> implements OkHttpEngine.HttpCallback {

    private List<OldCustomerBeanJX.DataBean> dataBeansJX;
    private LayoutInflater inflater;
    private Activity mActivity;
    /**
     * 点击事件对应的监听
     */
    private OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Stored from the constructor but not read anywhere in this adapter.
     */
    private String oldornew;
    private CustomerlistPresenter mPresenter;
    private String number = "";
    private RecentProductBean recentProductBean = new RecentProductBean();
    private LoadingDialog mLoadingDialog;
    /**
     * Copied from the tapped row in the click handler and read again in netSuccess, so a later
     * response always uses the most recently tapped row.
     */
    private String policyHolderName,mobile,policyHolderIdCard;
    private PurchaseIntentionBean purchaseIntentionBean = new PurchaseIntentionBean();//测算客户购买意愿实体
    /**
     * The button of the most recently tapped row, kept so a successful 87002 response can grey it
     * out directly instead of waiting for a rebind.
     */
    private TextView mTv_toCalc;
    /**
     * Index of the most recently tapped row; the 87002 success path uses it to mark that row's
     * isClick as "N".
     */
    private int changePos;
    public CustomerListaJXAdapter(List<OldCustomerBeanJX.DataBean> dataBeansJX, Activity activity, String oldornew) {
        this.dataBeansJX = dataBeansJX;
        this.mActivity = activity;
        this.oldornew = oldornew;
        inflater = LayoutInflater.from(activity);
        // The presenter is built with this adapter, which is how network results come back to
        // netSuccess and netError here.
        mPresenter = new CustomerlistPresenter(CustomerListaJXAdapter.this);
        mLoadingDialog = new LoadingDialog(mActivity);
    }
    /**
     * 设置新的list
     * @param dataBeans
     */
    public void setList(List<OldCustomerBeanJX.DataBean> dataBeans) {
        // Replaces the contents only when at least one of the two lists is non-empty; if both are
        // empty there is nothing to change and no refresh happens.
        if (!dataBeansJX.isEmpty() || !dataBeans.isEmpty()) {
            dataBeansJX.clear();
            dataBeansJX.addAll(dataBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * 增加新的list
     * @param dataBeans
     */
    public void addList(List<OldCustomerBeanJX.DataBean> dataBeans, String type) {
        // An empty incoming list is ignored, so existing rows stay on screen. Type "1" appends a
        // page to the current rows; any other type replaces them.
        if (!dataBeans.isEmpty()) {
            if (type.equals("1")) {
                dataBeansJX.addAll(dataBeans);
                notifyDataSetChanged();
            } else {
                dataBeansJX.clear();
                dataBeansJX.addAll(dataBeans);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_customerlist_jx,
                parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows are marked not recyclable, so each bind works on a fresh holder and old click
        // listeners and button states are not carried over to another position.
        holder.setIsRecyclable(false);
        holder.tv_name.setText(TextUtils.isEmpty(dataBeansJX.get(position).getPolicyHolderName()) ? "-" : dataBeansJX.get(position).getPolicyHolderName());
        // Only a 10-character date is reformatted, by fixed character positions. For example,
        // "1990-05-12" becomes "1990年05月12日". The separator characters at index 4 and 7 are
        // skipped without being checked.
        if (!TextUtils.isEmpty(dataBeansJX.get(position).getBirthday()) && dataBeansJX.get(position).getBirthday().length() == 10) {
            String birth = dataBeansJX.get(position).getBirthday().substring(0, 4) + "年" + dataBeansJX.get(position).getBirthday().substring(5, 7) + "月" + dataBeansJX.get(position).getBirthday().substring(8, 10) + "日";
            holder.tv_birth.setText(birth);
        } else {
            holder.tv_birth.setText("-");
        }
        holder.tv_idNo.setText(TextUtils.isEmpty(dataBeansJX.get(position).getPolicyHolderIdCard()) ? "-" : dataBeansJX.get(position).getPolicyHolderIdCard());
        // For example, a policy number of "3" shows as "3件", and an empty value shows as "-".
        holder.tv_count.setText(!TextUtils.isEmpty(dataBeansJX.get(position).getPolicyNumber()) ? dataBeansJX.get(position).getPolicyNumber() + "件" : "-");
        // The purchase-intention block appears only when the record carries a scoring object.
        // Inside it, an empty score shows "0" and each empty risk field shows "无".
        if (dataBeansJX.get(position).getPreciseSaleRecordVO() == null) {
            holder.ll_gmyy.setVisibility(View.GONE);
        } else {
            holder.ll_gmyy.setVisibility(View.VISIBLE);
            holder.tv_grade.setText(TextUtils.isEmpty(dataBeansJX.get(position).getPreciseSaleRecordVO().getScore()) ? "0" : dataBeansJX.get(position).getPreciseSaleRecordVO().getScore());
            holder.tv_insurance1.setText(TextUtils.isEmpty(dataBeansJX.get(position).getPreciseSaleRecordVO().getRisk1()) ? "无" : dataBeansJX.get(position).getPreciseSaleRecordVO().getRisk1());
            holder.tv_insurance2.setText(TextUtils.isEmpty(dataBeansJX.get(position).getPreciseSaleRecordVO().getRisk2()) ? "无" : dataBeansJX.get(position).getPreciseSaleRecordVO().getRisk2());
            holder.tv_insurance3.setText(TextUtils.isEmpty(dataBeansJX.get(position).getPreciseSaleRecordVO().getRisk3()) ? "无" : dataBeansJX.get(position).getPreciseSaleRecordVO().getRisk3());
        }
        // Both flags are captured as finals here because the click listener below needs them.
        final String isClick = dataBeansJX.get(position).getIsClick();
        final String isDisplay = dataBeansJX.get(position).getIsDisplay();
        // isDisplay "N" leaves the button enabled, but a tap then only shows the "query count used
        // up" dialog. Otherwise isClick "Y" enables it. Any other combination shows the greyed
        // "calculating" state, which is also what a row shows after a successful 87002 response
        // sets isClick to "N".
        if ("N".equals(isDisplay)) {
            holder.tv_toCalc.setText("计算客户购买意愿");
            holder.tv_toCalc.setTextColor(Color.parseColor("#3159d9"));
            holder.tv_toCalc.setEnabled(true);
        } else if ("Y".equals(isClick)) {
            holder.tv_toCalc.setText("计算客户购买意愿");
            holder.tv_toCalc.setTextColor(Color.parseColor("#3159d9"));
            holder.tv_toCalc.setEnabled(true);
        } else {
            holder.tv_toCalc.setText("购买意愿计算中...");
            holder.tv_toCalc.setTextColor(Color.parseColor("#B0B2B7"));
            holder.tv_toCalc.setEnabled(false);
        }

        // Opens the customer's policy list, passing the stored agent code and the row's id card
        // and name. String.valueOf turns a null field into the text "null".
        holder.ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity,PolicyListForCusActivity.class);
                intent.putExtra("agentCode", SPUtils.getString("agentCode",""));
                intent.putExtra("idNo",String.valueOf(dataBeansJX.get(position).getPolicyHolderIdCard()));
                intent.putExtra("name",String.valueOf(dataBeansJX.get(position).getPolicyHolderName()));
                mActivity.startActivity(intent);
            }
        });
        // Opens the customer editor in "jxxs" mode with the row's name, birthday and id card,
        // again through String.valueOf.
        holder.tv_toEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, NewCustomerActivity.class);
                intent.putExtra("from","jxxs");
                //拿名字和生日
                intent.putExtra("name",String.valueOf(dataBeansJX.get(position).getPolicyHolderName()));
                intent.putExtra("birth",String.valueOf(dataBeansJX.get(position).getBirthday()));
                intent.putExtra("idNo",String.valueOf(dataBeansJX.get(position).getPolicyHolderIdCard()));
                mActivity.startActivity(intent);
            }
        });
        // The button's click decides which request to start, or which dialog to show, from the
        // row's data.
        holder.tv_toCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("N".equals(isDisplay)){
                    new MyAlertDialog(mActivity)
                            .setCanceledOnTouchOut(false)
                            .setContentText("查询次数已用完，暂时无法计算")
                            .setLeftGone(true)
                            .setRightText("确定")
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickLeft(Dialog dialog, Object content) {
                                }
                                @Override
                                public void clickRight(Dialog dialog, Object content) {
                                }
                            });
                }else{

                    // Both objects are created in the constructor, so these branches run only if
                    // they were later cleared. In that case the presenter is built from the
                    // hosting activity, which must then be a CustomerListActivity for the cast to
                    // succeed.
                    if (mPresenter == null) {
                        mPresenter = new CustomerlistPresenter((CustomerListActivity) mActivity);
                    }
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new LoadingDialog(mActivity);
                    }
                    // Saves the tapped row's data in shared fields before any request starts,
                    // because the asynchronous response in netSuccess has no other way to know
                    // which row it belongs to.
                    policyHolderName = dataBeansJX.get(position).getPolicyHolderName();
                    mobile = dataBeansJX.get(position).getMobile();
                    policyHolderIdCard = dataBeansJX.get(position).getPolicyHolderIdCard();
                    changePos = position;
                    mTv_toCalc = holder.tv_toCalc;
                    // With no id card, the recent-product check is skipped. The flow goes straight
                    // to the 87002 intention request if a mobile exists, and otherwise shows a "no
                    // mobile number" dialog.
                    if (TextUtils.isEmpty(policyHolderIdCard)){
                        if(!TextUtils.isEmpty(mobile)){
                            mLoadingDialog.show();
                            mPresenter.purchaseIntention(policyHolderName,mobile,policyHolderIdCard,87002);
                        }else{
                            new MyAlertDialog(mActivity)
                                    .setLeftGone(true)
                                    .setRightText("确定")
                                    .setContentText("该客户没有手机号，暂时无法计算")
                                    .setCanceledOnTouchOut(false)
                                    .setCustomDialogListener(new MyDialogClickListener() {
                                        @Override
                                        public void clickLeft(Dialog dialog, Object content) {
                                        }
                                        @Override
                                        public void clickRight(Dialog dialog, Object content) {
                                        }
                                    });
                        }
                    }else{
                        // With an id card, the 87001 recent-product check runs first, and its
                        // response decides whether to continue to 87002.
                        mLoadingDialog.show();
                        mPresenter.queryRecentProduct(policyHolderIdCard,87001);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeansJX.size();
    }

    /**
     * Holds the row's views; they must be filled in before onBindViewHolder uses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_birth;
        TextView tv_idNo;
        TextView tv_count;
        TextView tv_grade;
        TextView tv_insurance1;
        TextView tv_insurance2;
        TextView tv_insurance3;
        LinearLayout ll_gmyy;
        LinearLayout ll_result;
        TextView tv_toEdit;
        TextView tv_toCalc;
        LinearLayout ll_detail;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Its only method receives a position and a flag. The listener set through the setter above is
     * stored but not called in this adapter.
     */
    public interface OnItemClickListener {
        void onLongClick(int position,int flag);
    }

    /**
     * Sends each response by its request tag. 87001 continues the flow started by the click, and
     * 87002 shows the result and updates the tapped row.
     */
    @Override
    public void netSuccess(int tag, String result) {
        switch (tag) {
            case 87001:
                mLoadingDialog.dismiss();
                LogUtil.e("==hwd/CustomerListaJXAdapter","data:" + result);
                try {
                    // If parsing throws, the stack trace is printed and the bean from the previous
                    // response, or the empty initial one, is checked below instead.
                    this.recentProductBean = (RecentProductBean)new RecentProductBean().toBean(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The 87001 flow continues only when the response reports success and carries
                // data. Otherwise the server message is shown as a toast and no further request is
                // made.
                if(recentProductBean.getData()!=null && recentProductBean.isSuccess()){
                    // Flag "Y" shows the server message as a cancel-or-continue prompt, and
                    // choosing continue runs the same mobile check and 87002 request as the branch
                    // below.
                    if("Y".equals(recentProductBean.getData().getFlag())){
                        new MyAlertDialog(mActivity)
                                .setCanceledOnTouchOut(false)
                                .setContentText(recentProductBean.getMessage())
                                .setLeftText("取消")
                                .setRightText("继续")
                                .setCustomDialogListener(new MyDialogClickListener() {
                                    @Override
                                    public void clickLeft(Dialog dialog, Object content) {
                                    }
                                    @Override
                                    public void clickRight(Dialog dialog, Object content) {
                                        if(TextUtils.isEmpty(mobile)){
                                            new MyAlertDialog(mActivity)
                                                    .setLeftGone(true)
                                                    .setRightText("确定")
                                                    .setContentText("该客户没有手机号，暂时无法计算")
                                                    .setCanceledOnTouchOut(false)
                                                    .setCustomDialogListener(new MyDialogClickListener() {
                                                        @Override
                                                        public void clickLeft(Dialog dialog, Object content) {
                                                        }
                                                        @Override
                                                        public void clickRight(Dialog dialog, Object content) {
                                                        }
                                                    });
                                        }else{
                                            mLoadingDialog.show();
                                            mPresenter.purchaseIntention(policyHolderName,mobile,policyHolderIdCard,87002);
                                        }
                                    }
                                });
                    }else{//继续往下走
                        // The intention request needs a mobile number. Without one, a dialog is
                        // shown and the loading dialog stays hidden.
                        if(TextUtils.isEmpty(mobile)){
                            new MyAlertDialog(mActivity)
                                    .setLeftGone(true)
                                    .setRightText("确定")
                                    .setContentText("该客户没有手机号，暂时无法计算")
                                    .setCanceledOnTouchOut(false)
                                    .setCustomDialogListener(new MyDialogClickListener() {
                                        @Override
                                        public void clickLeft(Dialog dialog, Object content) {
                                        }
                                        @Override
                                        public void clickRight(Dialog dialog, Object content) {
                                        }
                                    });
                        }else{
                            mLoadingDialog.show();
                            mPresenter.purchaseIntention(policyHolderName,mobile,policyHolderIdCard,87002);
                        }
                    }
                }else{
                    MyToast.show(recentProductBean.getMessage());
                }
                break;
            //测算客户购买意愿
            case 87002:
                // The loading dialog is dismissed before parsing, so it closes even when parsing
                // fails.
                mLoadingDialog.dismiss();
                LogUtil.e("==hwd/CustomerListaJXAdapter","data:" + result);
                try {
                    this.purchaseIntentionBean = (PurchaseIntentionBean)new PurchaseIntentionBean().toBean(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On success the server message is shown, the saved button is greyed and disabled,
                // and the row's isClick is set to "N". This keeps the row showing "calculating"
                // when it is rebound later.
                if(purchaseIntentionBean!=null && purchaseIntentionBean.isSuccess()){
                    new MyAlertDialog(mActivity)
                            .setLeftGone(true)
                            .setRightText("确定")
                            .setContentText(purchaseIntentionBean.getMessage())
                            .setCanceledOnTouchOut(false)
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickLeft(Dialog dialog, Object content) {
                                }
                                @Override
                                public void clickRight(Dialog dialog, Object content) {
                                }
                            });
                    mTv_toCalc.setTextColor(Color.parseColor("#B0B2B7"));
                    mTv_toCalc.setEnabled(false);
                    mTv_toCalc.setText("购买意愿计算中...");
                    // Only the data is updated here, with no notify call, because the saved button
                    // view was already changed directly above.
                    dataBeansJX.get(changePos).setIsClick("N");
                }else{
                    // On failure the server message from the parsed bean is shown in a dialog, and
                    // the button stays as it was so the user can try again.
                    new MyAlertDialog(mActivity)
                            .setLeftGone(true)
                            .setRightText("确定")
                            .setContentText(purchaseIntentionBean.getMessage())
                            .setCanceledOnTouchOut(false)
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickLeft(Dialog dialog, Object content) {
                                }
                                @Override
                                public void clickRight(Dialog dialog, Object content) {
                                }
                            });
                }
                break;
        }
    }

    /**
     * A failure on either request tag closes the loading dialog and shows a "check network
     * connection" toast. Other tags are ignored.
     */
    @Override
    public void netError(int tag, Throwable e) {
        switch (tag) {
            case 87001:
            case 87002:
                mLoadingDialog.dismiss();
                MyToast.show("请检查网络连接");
                break;
        }
    }

    @Override
    public void needRequestAgain(String url, HttpParams params, int tag) {
    }

    /**
     * Returns the adapter's call list. This class never adds calls to it, so it holds only what
     * other code puts there.
     */
    @Override
    public List<Call> getCalls() {
        return mCalls;
    }
    private List<Call> mCalls = new ArrayList<>();

    /**
     * Returns false for every tag.
     */
    @Override
    public boolean loginAgain(boolean login, int tag) {
        return false;
    }

}
