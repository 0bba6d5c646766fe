/*
 * Shows customer records as RecyclerView rows with name, gender, age and several counts or levels,
 * using unit suffixes and "--" placeholders for null values. The adapter works directly on the
 * list passed to its constructor: setList, addList and remove change that list and then notify the
 * view. The oldornew mode string is fixed at construction and decides whether rows show the
 * agent-source field ("1") and whether a long press is reported to the listener ("2"). Tapping a
 * row opens a detail screen. The call and protection-type views open alert dialogs, and the call
 * dialog's right button dials the stored mobile number.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OldCustomerBean;
import com.cyvenix.efj.utils.CallPhoneUtils;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.impl.activity.policy.PolicyDetailActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;

import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.MyViewHolder> {
    /**
     * This is the caller's own list object, not a copy, so changes made here and by the caller are
     * seen by both.
     */
    private List<OldCustomerBean.DataBean> dataBeans;
    private Activity mActivity;
    /**
     * Number for the most recent call tap, shared by all rows. The call click writes it, and the
     * dialog's right button reads it.
     */
    private String number = "";
    private LayoutInflater inflater;
    /**
     * Compared with "1" and "2" in onBindViewHolder. It must not be null, because equals is called
     * on it.
     */
    private String oldornew;
    /**
     * Must be set before any long press in mode "2", because onLongClick calls it without a null
     * check.
     */
    private CustomerListAdapter.OnItemClickListener onRecyclerViewItemClickListener;

    /**
     * Replaces the contents with the given items. The case where both lists are empty is skipped,
     * so it does not trigger a needless full redraw.
     */
    public void setList(List<OldCustomerBean.DataBean> dataBeans) {
        if (!this.dataBeans.isEmpty() || !dataBeans.isEmpty()) {
            this.dataBeans.clear();
            this.dataBeans.addAll(dataBeans);
            notifyDataSetChanged();
        }
    }

    // page "1" appends to the current items, any other value replaces them
    public void addList(List<OldCustomerBean.DataBean> dataBeans, String pagenum) {
        // An empty page changes nothing in either branch, so the items already shown stay as they
        // are.
        if (!dataBeans.isEmpty()) {
            if (pagenum.equals("1")) {
                this.dataBeans.addAll(dataBeans);
                notifyDataSetChanged();
            } else {
                this.dataBeans.clear();
                this.dataBeans.addAll(dataBeans);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * dataBeans must be non-null and modifiable, because setList, addList and remove clear, add to
     * or remove from it in place.
     */
    public CustomerListAdapter(List<OldCustomerBean.DataBean> dataBeans, Activity activity, String oldornew) {
        this.dataBeans = dataBeans;
        this.mActivity = activity;
        this.oldornew = oldornew;
        inflater = LayoutInflater.from(activity);
    }

    public CustomerListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params and leaves
        // attaching it to the RecyclerView.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.adapter_customerlist, parent, false);
        CustomerListAdapter.MyViewHolder holder = new CustomerListAdapter.MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomerListAdapter.MyViewHolder holder, final int position) {
        holder.tv_name.setText(String.valueOf(dataBeans.get(position).getFullName()));
        holder.tv_need.setText(String.valueOf(dataBeans.get(position).getGender()));
        holder.tv_state.setText(dataBeans.get(position).getAge() + "岁");
        // Each nullable field below shows "--" plus the same unit suffix when it is null. For
        // example, a null risk level gives "--级", while 3 gives "3级".
        if (dataBeans.get(position).getPolicyNumber() == null) {
            holder.tv_bdjs.setText("--件");
        } else {
            holder.tv_bdjs.setText(dataBeans.get(position).getPolicyNumber() + "件");
        }
        if (dataBeans.get(position).getYearPayInsurance() == null) {
            holder.tv_njbf.setText("--万");
        } else {
            holder.tv_njbf.setText(dataBeans.get(position).getYearPayInsurance() + "万");
        }
        if (dataBeans.get(position).getProtectionType() == null) {
            holder.tv_bzlx.setText("--");
        } else {
            holder.tv_bzlx.setText(String.valueOf(dataBeans.get(position).getProtectionType()));
        }
        if (dataBeans.get(position).getIsMedical() == null) {
            holder.tv_tj.setText("--");
        } else {
            holder.tv_tj.setText(String.valueOf(dataBeans.get(position).getIsMedical()));
        }

        if (dataBeans.get(position).getRiskLevel() == null) {
            holder.tv_fxdj.setText("--级");
        } else {
            holder.tv_fxdj.setText(dataBeans.get(position).getRiskLevel() + "级");
        }
        if (dataBeans.get(position).getCategory() == null) {
            holder.tv_khfl.setText("--级");
        } else {
            holder.tv_khfl.setText(dataBeans.get(position).getCategory() + "级");
        }

        if (dataBeans.get(position).getServiceTimes() == null) {
            holder.tv_fwcs.setText("--次");
        } else {
            holder.tv_fwcs.setText(dataBeans.get(position).getServiceTimes() + "次");
        }
        if (dataBeans.get(position).getNearlyService() == null) {
            holder.tv_phone_time.setText("最近服务：--");
        } else {
            holder.tv_phone_time.setText("最近服务：" + dataBeans.get(position).getNearlyService());
        }
        // The source title and value are shown only in mode "1". In any other mode both are set to
        // GONE.
        if (oldornew.equals("1")) {
            holder.tv_khly_title.setVisibility(View.VISIBLE);
            holder.tv_khly.setVisibility(View.VISIBLE);
            String agentSource = dataBeans.get(position).getAgentSource();
            if (agentSource != null) {
                // Trimming lets padded values match. For example, " 2,1 " becomes "2,1" and gets
                // the combined label. Codes not listed are shown as they are, and null or blank
                // values show "--".
                agentSource = agentSource.trim();
            }
            if (agentSource != null && !"".equals(agentSource)) {
                if ("1".equals(agentSource)) {
                    holder.tv_khly.setText("自有");
                } else if ("2".equals(agentSource)) {
                    holder.tv_khly.setText("递归");
                } else if ("1,2".equals(agentSource) || "2,1".equals(agentSource)) {
                    holder.tv_khly.setText("自有,递归");
                } else {
                    holder.tv_khly.setText(agentSource);
                }

            } else {
                holder.tv_khly.setText("--");
            }
        } else {
            holder.tv_khly_title.setVisibility(View.GONE);
            holder.tv_khly.setVisibility(View.GONE);
        }
        holder.ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the tapped customer's policy code, id and name to the detail screen, plus
                // fixed extras: type "0", time as two zeros, the adapter's oldornew and oldfy "1".
                Intent intent = new Intent(mActivity, PolicyDetailActivity.class);
                intent.putExtra("policyCode", dataBeans.get(position).getPolicyCode());
                intent.putExtra("customerId", dataBeans.get(position).getCustomerId());
                intent.putExtra("fullName", String.valueOf(dataBeans.get(position).getFullName()));
                intent.putExtra("type", "0");
                intent.putExtra("time", new long[]{0, 0});
                intent.putExtra("oldornew",oldornew);
                intent.putExtra("oldfy", "1");
                mActivity.startActivity(intent);
            }
        });
        // A long press is wired only in mode "2". It returns true to consume the event and passes
        // the customer id and bound position to the listener.
        if (oldornew.equals("2")) {
            holder.ll_detail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onRecyclerViewItemClickListener.onLongClick(dataBeans.get(position).getCustomerId(), position);
                    LogUtil.e("dataBeans11111",position+"");
                    return true;
                }
            });
        }
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null mobile stores "--" in number. The right button later recognises that
                // value and shows a toast instead of dialling.
                if (dataBeans.get(position).getMobile() == null) {
                    number = "--";
                } else {
                    number = String.valueOf(dataBeans.get(position).getMobile());
                }
                new MyAlertDialog(mActivity)
                        .setCanceledOnTouchOut(false)
                        .setContentText("接通" + dataBeans.get(position).getFullName() + "电话" + "  " + number)
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickLeft(Dialog dialog, Object object) {

                            }

                            @Override
                            public void clickRight(Dialog dialog, Object object) {
                                // Compares against the "--" value that the call tap writes when
                                // the customer has no mobile.
                                if (number.equals("--")) {
                                    MyToast.show("该用户尚未填写电话信息!");
                                } else {
                                    CallPhoneUtils.callPhone(mActivity, number, false);
                                }
                            }
                        });
            }
        });
        holder.tv_bzlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a fixed legend of protection types. Neither button has an action attached.
                new MyAlertDialog(mActivity)
                        .setCanceledOnTouchOut(false)
                        .setContentText("1.疾病险 2.医疗险 3.年金险 4.人寿险 5.意外伤害险 6.意外医疗险")
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickLeft(Dialog dialog, Object object) {

                            }

                            @Override
                            public void clickRight(Dialog dialog, Object object) {

                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Replaces any earlier listener. It is only called from rows bound in mode "2".
     */
    public void setOnRecyclerViewItemClickListener(CustomerListAdapter.OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Notifies only the removed slot, so RecyclerView can animate that one removal instead of
     * redrawing the whole list. postion must lie in 0..size-1, or List.remove throws.
     */
    public void remove(int postion) {
        dataBeans.remove(postion);
        notifyItemRemoved(postion);
    }

    /**
     * Receives the customer id and the adapter position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onLongClick(String code, int position);
    }

    /**
     * Fields are package-visible so the binding class can assign them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_need)
        TextView tv_need;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_bdjs)
        TextView tv_bdjs;
        @BindView(R.id.tv_njbf)
        TextView tv_njbf;
        @BindView(R.id.tv_bzlx)
        TextView tv_bzlx;
        @BindView(R.id.tv_tj)
        TextView tv_tj;
        @BindView(R.id.tv_fxdj)
        TextView tv_fxdj;
        @BindView(R.id.tv_fwcs)
        TextView tv_fwcs;
        @BindView(R.id.tv_khly_title)
        TextView tv_khly_title;
        @BindView(R.id.tv_khly)
        TextView tv_khly;
        @BindView(R.id.tv_phone_time)
        TextView tv_phone_time;
        @BindView(R.id.ll_detail)
        LinearLayout ll_detail;
        @BindView(R.id.ll_callPhone)
        LinearLayout ll_callPhone;
        @BindView(R.id.tv_call)
        TextView tv_call;
        @BindView(R.id.tv_khfl)
        TextView tv_khfl;

        public MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field from view and throws if any required id is missing from
            // the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
