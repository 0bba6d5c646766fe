/*
 * Binds each service-history record into an item_service_history row for a BaseQuickAdapter list.
 * convert fills customer name, policy code, service type, time and remark, and shows or hides the
 * edit area from the record's mark. It also joins the standard and added service content names
 * into one line.
 */
package com.cyvenix.efj.modle.miniprogram;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.ServiceHistoryBean;

import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<ServiceHistoryBean.DataBean, BaseViewHolder> {

    public CustomerListAdapter(List<ServiceHistoryBean.DataBean> listbean) {
        super(R.layout.item_service_history, listbean);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ServiceHistoryBean.DataBean item) {
        // Registering the button as a child click target lets the adapter's item-child click
        // listener receive taps on it.
        helper.addOnClickListener(R.id.btn_editor);
        helper.setText(R.id.customer_name, item.getCustomerName());                                                    //客户名称
        helper.setText(R.id.policy_code,item.getPolicyCode());                                                       //保单号
        helper.setText(R.id.service_type, item.getServiceType());                                                    //服务类型
        helper.setText(R.id.service_time,item.getGmtCreateStr());                                            //服务时间
        helper.setText(R.id.service_note, TextUtils.isEmpty(item.getRemark())?"--":item.getRemark());         //备注
        RelativeLayout relativeLayout = helper.getView(R.id.relative_btn);                                //编辑按钮
        // getMark must not be null. Only Y shows and only N hides, so any other value leaves the
        // visibility a recycled row had before.
        if(item.getMark().equals("Y")){
            relativeLayout.setVisibility(View.VISIBLE);
        }else if(item.getMark().equals("N")){
            relativeLayout.setVisibility(View.GONE);
        }
        StringBuilder sb_standard = new StringBuilder();                        //标准服务内容字符串拼接
        StringBuilder sb_add = new StringBuilder();                             //增值服务内容字符串拼接
//        判断标准服务内容
        if(item.getStandardContents()!=null){
            for(int i = 0; i<item.getStandardContents().size();i++){
                sb_standard.append(item.getStandardContents().get(i).getServiceContentName()).append("、");
            }
        }
//        判断增值服务内容
        if(item.getAddedContents()!=null){
            for(int i = 0; i<item.getAddedContents().size();i++){
                sb_add.append(item.getAddedContents().get(i).getServiceContentName()).append("、");
            }
        }
        // Every name is followed by a 、 separator, standard ones first, and the last character is
        // then cut. So standard [A, B] and added [C] give A、B、C, and no contents give an empty
        // string.
        String s = sb_standard.toString() + sb_add.toString();
        s = s.length()>0?s.substring(0,s.length()-1):s;
        helper.setText(R.id.service_content,s);                                 //服务内容
    }
}
