/*
 * Binds each family member into an item_family_list row. Name and relation are shown as given,
 * while work, remark and birthday get a fixed label prefix, with -- shown when the value is empty.
 * The gender text and icon are set from the F or M code.
 */
package com.cyvenix.efj.view.adapter.policy;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.FamilyBean;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyBean.DataBean, BaseViewHolder> {

    public FamilyAdapter(List<FamilyBean.DataBean> data) {
        super(R.layout.item_family_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean.DataBean item) {
        helper.setText(R.id.fullName,item.getFullName());
        // TextUtils.isEmpty treats null and "" alike, so both render as the label followed by --,
        // for example 职业：--.
        helper.setText(R.id.work,TextUtils.isEmpty(item.getWork())?"职业：--":"职业："+item.getWork());
        helper.setText(R.id.relationStr,item.getRelationStr());
        helper.setText(R.id.other,TextUtils.isEmpty(item.getOther())?"备注：--":"备注："+item.getOther());
        helper.setText(R.id.birthdayStr,TextUtils.isEmpty(item.getBirthdayStr())?"生日：--":"生日："+item.getBirthdayStr());
        // Any value other than F, null included, is labelled 男, whereas the icon below changes
        // only for exactly F or M.
        String nder = "F".equals(item.getGender())?"女":"男";
        helper.setText(R.id.tv_gender,nder);
        ImageView imgGender = (ImageView) helper.getView(R.id.img_gender);
        if ("F".equals(item.getGender())){
            imgGender.setImageResource(R.mipmap.female);
        }else if ("M".equals(item.getGender())){
            imgGender.setImageResource(R.mipmap.male);
        }
    }

}
