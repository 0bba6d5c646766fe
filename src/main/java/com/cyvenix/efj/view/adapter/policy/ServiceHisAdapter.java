/*
 * Shows each service-history record with its customer, policy code, service type, creation time
 * and remark. The edit area is toggled by the record's mark, and one line joins the names of its
 * standard and added service contents. Clicks on btn_editor are registered so the adapter's
 * item-child click listener receives them.
 */
package com.cyvenix.efj.view.adapter.policy;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.ServiceHistoryBean;

import java.util.List;

public class ServiceHisAdapter extends BaseQuickAdapter<ServiceHistoryBean.DataBean, BaseViewHolder> {

    public ServiceHisAdapter(List<ServiceHistoryBean.DataBean> data) {
        super(R.layout.item_service_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceHistoryBean.DataBean item) {
        helper.addOnClickListener(R.id.btn_editor);
        helper.setText(R.id.customer_name,item.getCustomerName());
        helper.setText(R.id.policy_code,item.getPolicyCode());
        helper.setText(R.id.service_type,item.getServiceType());
        helper.setText(R.id.service_time,item.getGmtCreateStr());
        helper.setText(R.id.service_note,TextUtils.isEmpty(item.getRemark())?"--":item.getRemark());

        RelativeLayout relative = (RelativeLayout) helper.getView(R.id.relative_btn);
        // Y makes the edit area visible, and N hides it and frees its space with GONE.
        if (item.getMark().equals("Y")){
            relative.setVisibility(View.VISIBLE);
        }else if (item.getMark().equals("N")){
            relative.setVisibility(View.GONE);
        }
        StringBuilder serviceContent = new StringBuilder();
        StringBuilder addedContent = new StringBuilder();
        // Null lists are skipped, and each name is followed by 、. For example, standard A, B and
        // added C build A、B、C、.
        if (item.getStandardContents()!=null){
            for (int i = 0; i < item.getStandardContents().size(); i++) {
                serviceContent.append(item.getStandardContents().get(i).getServiceContentName()).append("、");
            }
        }
        if (item.getAddedContents()!=null){
            for (int i = 0; i < item.getAddedContents().size(); i++) {
                addedContent.append(item.getAddedContents().get(i).getServiceContentName()).append("、");
            }
        }
        String contents = serviceContent.toString() +addedContent.toString();
        // Dropping the last character removes the trailing 、, giving A、B、C. When there are no
        // names, the empty string is shown unchanged, so substring is never called with a length
        // of 0.
        helper.setText(R.id.service_content, contents.length()>0? contents.substring(0,contents.length()-1):contents);
    }
}
