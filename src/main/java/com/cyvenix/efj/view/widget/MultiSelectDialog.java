/*
 * Lets the user pick service types from a list in a dialog, with the names passed to the
 * constructor already ticked. setBody stores the caller's beans and marks those that match.
 * setCustomDialogListener then shows the dialog, and its onCreate builds the list from the title
 * and mode set earlier. The adapter toggles each bean's selected flag in place, and both buttons
 * close the dialog and pass the same list to the listener.
 */
package com.cyvenix.efj.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.ServiceTypeBean;
import com.cyvenix.efj.utils.Dp2PxUtils;

import java.util.List;

public class MultiSelectDialog extends Dialog implements View.OnClickListener {
    RecyclerView mRvList;
    /**
     * Null until setBody is called. getItemCount reads it, so setBody must come before the dialog
     * is shown.
     */
    private List<ServiceTypeBean.DataBean> popupBeans;
    private String mTitleName;
    private MyDialogClickListener mMyDialogClickListener;
    private boolean mSingleSelect;
    /**
     * Names to preselect. When this is null or empty, setBody marks nothing.
     */
    private List<String> stringList;

    public MultiSelectDialog(Context context, List<String> stringList) {
        super(context, R.style.alert_dialog_center);
        this.stringList = stringList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        TextView tvTitleDialog = findViewById(R.id.tv_title_dialog);
        mRvList = findViewById(R.id.rv_list);
        TextView tvDialogLeft = findViewById(R.id.tv_dialog_left);
        TextView tvDialogRight = findViewById(R.id.tv_dialog_right);

        if (!TextUtils.isEmpty(mTitleName)) {
            tvTitleDialog.setText(mTitleName);
        }
        tvDialogLeft.setOnClickListener(this);
        tvDialogRight.setOnClickListener(this);

        initRecycleView();
    }

    /**
     * The list is 240 dp tall in single-select mode and 280 dp otherwise.
     */
    private void initRecycleView() {
        if (mSingleSelect) {
            ViewGroup.LayoutParams layoutParams = mRvList.getLayoutParams();
            layoutParams.height = (int) Dp2PxUtils.dp2px(240);
            mRvList.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mRvList.getLayoutParams();
            layoutParams.height = (int) Dp2PxUtils.dp2px(280);
            mRvList.setLayoutParams(layoutParams);
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvList.setLayoutManager(layoutManager);
        DialogAdapter dialogAdapter = new DialogAdapter();
        mRvList.setAdapter(dialogAdapter);


    }

    private class DialogAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows use item_multi_select, while the dialog itself reuses dialog_list, so the title
            // and button ids match ListDialog's.
            View layout = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_multi_select, parent, false);
            ItemHolder holder = new ItemHolder(layout);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            for (int i = 0; i < popupBeans.size(); i++) {
                if (popupBeans.get(i).getSelected()) {
                    itemHolder.mImgSelect.setSelected(true);
                }
            }
            // Text and icon state come from the bean at this position. The later setSelected call
            // decides what the icon shows.
            itemHolder.tvContent.setText(popupBeans.get(position).getServiceContentName());
            itemHolder.mImgSelect.setSelected(popupBeans.get(position).getSelected());
            // The listener uses the position captured at bind time. Each bind attaches a new
            // listener, so a recycled holder gets its current position.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-select mode: tapping an unselected row clears all beans, selects that
                    // row and rebinds every row. Tapping the selected row leaves none selected.
                    if (mSingleSelect) {
                        boolean isSelected = !popupBeans.get(position).getSelected();
                        for (ServiceTypeBean.DataBean bean : popupBeans) {
                            bean.setSelected(false);
                        }
                        popupBeans.get(position).setSelected(isSelected);
                        itemHolder.mImgSelect.setSelected(isSelected);
                        notifyDataSetChanged();
                    } else {
                        boolean isSelected = !popupBeans.get(position).getSelected();
                        popupBeans.get(position).setSelected(isSelected);
                        itemHolder.mImgSelect.setSelected(isSelected);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return popupBeans.size();
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView mImgSelect;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setTitleName(String titleName) {
        mTitleName = titleName;
    }

    public void setSingleSelect(boolean singleSelect) {
        mSingleSelect = singleSelect;
    }

    /**
     * Marks each bean whose service name equals any entry of stringList. For example, stringList
     * ["A","C"] with beans A, B and C leaves A and C selected. Flags that are already true stay
     * true, and every bean with a matching name is marked. The caller's beans are changed
     * directly.
     */
    public void setBody(List<ServiceTypeBean.DataBean> body) {
        popupBeans = body;
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                for (int j = 0; j < body.size(); j++) {
                    if (stringList.get(i).equals(body.get(j).getServiceContentName())) {
                        body.get(j).setSelected(true);
                    }
                }
            }
        }
    }


    public void setCustomDialogListener(MyDialogClickListener dialogListener) {
        this.mMyDialogClickListener = dialogListener;
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_left:
                dismiss();
                if (mMyDialogClickListener != null) {
                    mMyDialogClickListener.clickLeft(this, popupBeans);
                }
                break;
            case R.id.tv_dialog_right:
                // Unlike ListDialog, confirming needs no selection, so an empty choice also
                // reaches clickRight.
                dismiss();
                if (mMyDialogClickListener != null) {
                    mMyDialogClickListener.clickRight(this, popupBeans);
                }
                break;
        }
    }


}
