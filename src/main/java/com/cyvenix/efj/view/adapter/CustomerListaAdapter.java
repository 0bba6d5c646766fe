/*
 * Shows a customer list in a RecyclerView with one card per customer, and each card fills its
 * fields from the bean at that position. The adapter keeps the caller's list and changes it in
 * place through setList, addList and remove, then tells RecyclerView what changed. The oldornew
 * mode set in the constructor decides two things: with "1" the source row is shown, and with "2" a
 * long press is sent to the listener registered through setOnRecyclerViewItemClickListener.
 * Tapping a card opens the policy detail screen, and the call button asks for confirmation before
 * dialing.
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

public class CustomerListaAdapter extends RecyclerView.Adapter<CustomerListaAdapter.MyViewHolder> {
    private Activity mActivity;
   /**
    * The list is the caller's own list, not a copy, so setList, addList and remove also change the
    * list the caller holds.
    */
   private List<OldCustomerBean.DataBean> dataBeans;
    private LayoutInflater inflater;
    private String oldornew;
    /**
     * Shared by every row: a call-button tap writes it, and the confirm callback of that dialog
     * reads it later, so it holds the number from the most recently tapped row.
     */
    private String number = "";
    public CustomerListaAdapter(List<OldCustomerBean.DataBean> dataBeans, Activity mActivity, String oldornew) {
        this.dataBeans = dataBeans;

        this.mActivity = mActivity;
        this.oldornew = oldornew;
        this.inflater = LayoutInflater.from(mActivity);
    }

    public void setList(List<OldCustomerBean.DataBean> clientInfoBeans) {
        // Nothing happens only when both lists are empty. If the current list has items and the
        // new one is empty, the list is cleared and the screen shows no rows.
        if (!dataBeans.isEmpty() || !clientInfoBeans.isEmpty()){
            dataBeans.clear();
            dataBeans.addAll(clientInfoBeans);
            notifyDataSetChanged();
        }
    }

    public void addList(List<OldCustomerBean.DataBean> clientInfoBeans, String isshuaxin) {
        // An empty incoming page is ignored, so the current rows stay instead of being cleared.
        if (!clientInfoBeans.isEmpty()){
            // "1" appends the page to the existing rows, and any other value replaces them. For
            // example, with 10 rows and a page of 5, "1" gives 15 rows and "0" gives 5.
            if (isshuaxin.equals("1")){
                dataBeans.addAll(clientInfoBeans);
                notifyDataSetChanged();
            }else {
                dataBeans.clear();
                dataBeans.addAll(clientInfoBeans);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public CustomerListaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_customerlist, parent, false);
        return new CustomerListaAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerListaAdapter.MyViewHolder holder, final int position) {
        // String.valueOf on a null name shows the text "null" rather than the "--" placeholder
        // used by the fields below.
        holder.tv_name.setText(String.valueOf(dataBeans.get(position).getFullName()));
        holder.tv_need.setText(String.valueOf(dataBeans.get(position).getGender()));
        holder.tv_state.setText(dataBeans.get(position).getAge() + "岁");
        // Each nullable field shows "--" with the same unit suffix as a real value, so a null
        // policy count reads "--件" and a count of 3 reads "3件".
        if (dataBeans.get(position).getPolicyNumber() == null)
            holder.tv_bdjs.setText("--" + "件");
        else
            holder.tv_bdjs.setText(dataBeans.get(position).getPolicyNumber() + "件");
        if (dataBeans.get(position).getYearPayInsurance() == null)
            holder.tv_njbf.setText("--" + "万");
        else
            holder.tv_njbf.setText(dataBeans.get(position).getYearPayInsurance() + "万");
        if (dataBeans.get(position).getProtectionType() == null)
            holder.tv_bzlx.setText("--");
        else
            holder.tv_bzlx.setText(String.valueOf(dataBeans.get(position).getProtectionType()));
        if (dataBeans.get(position).getIsMedical() == null)
            holder.tv_tj.setText("--");
        else
            holder.tv_tj.setText(String.valueOf(dataBeans.get(position).getIsMedical()));
        if (dataBeans.get(position).getRiskLevel() == null)
            holder.tv_fxdj.setText("--" + "级");
        else
            holder.tv_fxdj.setText(dataBeans.get(position).getRiskLevel() + "级");
        if (dataBeans.get(position).getCategory() == null)
            holder.tv_khfl.setText("--" + "级");
        else
            holder.tv_khfl.setText(dataBeans.get(position).getCategory() + "级");
        if (dataBeans.get(position).getServiceTimes() == null)
            holder.tv_fwcs.setText("--" + "次");
        else
            holder.tv_fwcs.setText(dataBeans.get(position).getServiceTimes() + "次");
        if (dataBeans.get(position).getNearlyService() == null)
            holder.tv_phone_time.setText("最近服务：" + "--");
        else
            holder.tv_phone_time.setText("最近服务：" + dataBeans.get(position).getNearlyService());
       // Any mode other than "1" hides both the source label and its value with GONE, so they take
       // no space in the card.
       if (oldornew.equals("1")){
            holder.tv_khly_title.setVisibility(View.VISIBLE);
            holder.tv_khly.setVisibility(View.VISIBLE);
            String agentSource=dataBeans.get ( position ).getAgentSource ();
            // Null and empty are treated alike. Otherwise the value is trimmed before comparing,
            // so " 2,1 " becomes "2,1" and shows both labels joined by a comma. Unknown codes are
            // shown as the trimmed raw text.
            if (agentSource==null||"".equals(agentSource)){
                holder.tv_khly.setText("--");
            }else {
                agentSource =    agentSource.trim ();
                if ("1".equals(agentSource)){
                    holder.tv_khly.setText("自有");
                }else if ("2".equals( agentSource)){
                    holder.tv_khly.setText("递归");
                }else if ("1,2".equals(agentSource)||"2,1".equals(agentSource)){
                    holder.tv_khly.setText("自有"+","+"递归");
                }
                else {
                    holder.tv_khly.setText(agentSource);
                }
            }
        }else {
            holder.tv_khly_title.setVisibility(View.GONE);
            holder.tv_khly.setVisibility(View.GONE);
       }
        // The listeners capture the position passed at bind time and read the bean at that index
        // when they fire.
        holder.ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zero-filled time pair and the fixed type and oldfy flags go along with the
                // customer's identifiers. customerId is passed through String.valueOf, so a null
                // id arrives as "null".
                Intent intent = new Intent(mActivity , PolicyDetailActivity.class);
                intent.putExtra("policyCode", dataBeans.get(position).getPolicyCode());
                intent.putExtra("customerId", String.valueOf(dataBeans.get(position).getCustomerId()));
                intent.putExtra("fullName", String.valueOf(dataBeans.get(position).getFullName()));
                intent.putExtra("type", "0");
                intent.putExtra("time", new long[]{0, 0});
                intent.putExtra("oldornew",oldornew);
                intent.putExtra("oldfy","1");
                mActivity.startActivity(intent);
            }
        });

        if (oldornew.equals("2")){
            // Only mode "2" gets this listener. The listener must already be registered, because
            // it is called without a null check. Returning true consumes the press, so the card's
            // click does not also fire.
            holder.ll_detail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onRecyclerViewItemClickListener.onLongClick(dataBeans.get(position).getCustomerId(),position);
                    LogUtil.e("dataBeans11111","position:"+position);
                    return true;
                }
            });
        }

        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // A missing mobile number becomes the "--" marker, which the confirm callback
               // checks to show a toast instead of dialing.
               if (dataBeans.get(position).getMobile() == null){
                  number = "--";
               }  else {
                  number = String.valueOf(dataBeans.get(position).getMobile());
               }
                MyAlertDialog dialog = new MyAlertDialog(mActivity).setCanceledOnTouchOut(false)
                        .setContentText("接通" + dataBeans.get(position).getFullName() + "电话" + "  " + number);
                dialog.setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickLeft(Dialog dialog, Object obj) {

                    }

                    // Only the right-hand button acts. The left-hand callback is empty, so
                    // choosing it simply does nothing.
                    @Override
                    public void clickRight(Dialog dialog, Object obj) {
                        if (number.equals("--")) {
                            MyToast.show("该用户尚未填写电话信息!");
                        } else  {
                            CallPhoneUtils.callPhone(mActivity,number,false);
                        }
                    }
                });

            }
        });

        // Tapping the protection-type area shows a fixed legend of the numbered protection types.
        // Both dialog buttons are left without actions.
        holder.ll_bzlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAlertDialog dialog = new MyAlertDialog(mActivity).setCanceledOnTouchOut(false)
                        .setContentText("1.疾病险 2.医疗险 3.年金险 4.人寿险 5.意外伤害险 6.意外医疗险");
                dialog.setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickLeft(Dialog dialog, Object obj) {
                    }

                    @Override
                    public void clickRight(Dialog dialog, Object obj) {
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it must match the changes reported by
        // setList, addList and remove.
        return dataBeans.size();
    }


    /**
     * Must be called before a long press in mode "2", because the long-press handler calls this
     * listener directly.
     */
    public void setOnRecyclerViewItemClickListener(CustomerListaAdapter.OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    private CustomerListaAdapter.OnItemClickListener onRecyclerViewItemClickListener;

    public interface OnItemClickListener {
        void onLongClick(String customerId, int position);
    }

    /**
     * The ButterKnife.bind call in the constructor is the only step that fills these view fields
     * from the inflated item layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_need;
        TextView tv_state;
        TextView tv_bdjs;
        TextView tv_njbf;
        LinearLayout ll_bzlx;
        TextView tv_bzlx;
        TextView tv_tj;
        TextView tv_fxdj;
        TextView tv_fwcs;
          TextView tv_khly_title;
          TextView tv_khly;
        TextView tv_phone_time;
        LinearLayout ll_detail;
        LinearLayout ll_callPhone;
        TextView tv_call;
        TextView tv_khfl;



        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Removes one row and reports only that item, so RecyclerView animates the removal. An index
     * outside the list throws IndexOutOfBoundsException from the list.
     */
    public void remove(int position) {
        dataBeans.remove(position);
        notifyItemRemoved(position);
    }



}
