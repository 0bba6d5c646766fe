/*
 * Shows a list of selectable policy rows in a dialog and reports the list back through a
 * two-button listener. Callers set the title, selection mode and rows with the setters, then call
 * setCustomDialogListener, which stores the listener and shows the dialog. onCreate runs on that
 * first show and reads the title and mode once, so both must be set before it. The adapter reads
 * and writes the select flag on the caller's own SelectBean objects, and both buttons pass that
 * same list to the listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.SelectBean;
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.utils.FormatUtils;
import com.cyvenix.efj.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 选择保单弹窗
 */

public class ListDialog extends Dialog implements View.OnClickListener{
    /**
     * Looked up in onCreate; stays null until the dialog is first shown.
     */
    RecyclerView mRvList;
    /**
     * Starts empty, so the adapter reports zero rows if setBody is never called. setBody replaces
     * it with the caller's list itself, so selection changes show up in the caller's beans.
     */
    private List<? extends SelectBean> mBody = new ArrayList<>();
    private String mTitleName;
    private MyDialogClickListener mMyDialogClickListener;
    /**
     * When true, only one row can stay selected; when false, each row toggles on its own. onCreate
     * and every click read this value.
     */
    private boolean mSingleSelect;

    public ListDialog(Context context) {
        super(context, R.style.alert_dialog_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        TextView tvTitleDialog = findViewById(R.id.tv_title_dialog);
        mRvList = findViewById(R.id.rv_list);
        TextView tvDialogLeft = findViewById(R.id.tv_dialog_left);
        TextView tvDialogRight = findViewById(R.id.tv_dialog_right);

        // A null or empty title keeps the text the layout already provides.
        if (!TextUtils.isEmpty(mTitleName)) {
            tvTitleDialog.setText(mTitleName);
        }
        tvDialogLeft.setOnClickListener(this);
        tvDialogRight.setOnClickListener(this);

        initRecycleView();
    }

    /**
     * The list is 240 dp tall in single-select mode and 300 dp otherwise, converted to pixels by
     * Dp2PxUtils. The adapter reads mBody on every bind, so each row shows the bean's state at the
     * time it is drawn.
     */
    private void initRecycleView() {
        if (mSingleSelect) {
            ViewGroup.LayoutParams layoutParams = mRvList.getLayoutParams();
            layoutParams.height = (int) Dp2PxUtils.dp2px(240);
            mRvList.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mRvList.getLayoutParams();
            layoutParams.height = (int) Dp2PxUtils.dp2px(300);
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
            View layout = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_dialog_list, parent, false);
            ItemHolder holder = new ItemHolder(layout);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            final SelectBean selectBean = mBody.get(position);
            itemHolder.mImgSelect.setSelected(selectBean.select);
            // Each bind attaches a new listener that captures this row's bean, so a recycled
            // holder always acts on the bean it currently shows.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-select example: rows A (selected) and B. Tapping B computes
                    // isSelected as true, clears A and B, sets B, then notifyDataSetChanged
                    // rebinds every row so A's icon also turns off. Tapping the already-selected
                    // row leaves no row selected.
                    if (mSingleSelect) {
                        boolean isSelected = !selectBean.select;
                        for(SelectBean bean : mBody) {
                            bean.select = false;
                        }
                        selectBean.select = isSelected;
                        itemHolder.mImgSelect.setSelected(isSelected);
                        notifyDataSetChanged();
                    } else {
                        boolean isSelected = !selectBean.select;
                        selectBean.select = isSelected;
                        itemHolder.mImgSelect.setSelected(isSelected);
                    }
                }
            });
            itemHolder.mTvCode.setText(selectBean.policyCode);
            itemHolder.mTvState.setText(selectBean.policyFeeStatus);
            itemHolder.mTvType.setText(selectBean.type);
            itemHolder.mTvMoney.setText(FormatUtils.formatNumber(selectBean.money));
            // A null or empty last time shows as "--"; the other fields are shown as they are.
            itemHolder.mTvTime.setText(TextUtils.isEmpty(selectBean.lastTime) ? "--" : selectBean.lastTime);
            itemHolder.mTvPolicyDueTime.setText(selectBean.policyDueTime);
        }

        @Override
        public int getItemCount() {
            return mBody.size();
        }
    }

    /**
     * On creation, gives the five label columns mLlSize1 to mLlSize5 the natural width of mTvSize,
     * so the columns line up from row to row.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView mImgSelect;
        TextView mTvSize;
        TextView mTvPolicyDueTime;
        LinearLayout mLlSize1;
        AutofitTextView mTvCode;
        LinearLayout mLlSize2;
        TextView mTvType;
        LinearLayout mLlSize3;
        TextView mTvState;
        LinearLayout mLlSize4;
        TextView mTvMoney;
        LinearLayout mLlSize5;
        TextView mTvTime;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's
            // unconstrained width.
            mTvSize.measure(0, 0);
            int width = mTvSize.getMeasuredWidth();
            // The layout params object of mLlSize1 is reused for all five layouts, so all five
            // share one width value.
            ViewGroup.LayoutParams layoutParams = mLlSize1.getLayoutParams();
            layoutParams.width = width;
            mLlSize1.setLayoutParams(layoutParams);
            mLlSize2.setLayoutParams(layoutParams);
            mLlSize3.setLayoutParams(layoutParams);
            mLlSize4.setLayoutParams(layoutParams);
            mLlSize5.setLayoutParams(layoutParams);
        }

    }


    public void setTitleName(String titleName) {
        mTitleName = titleName;
    }

    public void setSingleSelect(boolean singleSelect) {
        mSingleSelect = singleSelect;
    }
    public void setBody(List<? extends SelectBean> body) {
        mBody = body;
    }

    /**
     * Also shows the dialog, so call this last, after the title, mode and body are set.
     */
    public void setCustomDialogListener(MyDialogClickListener dialogListener) {
        this.mMyDialogClickListener = dialogListener;
        show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss before calling the listener. The listener receives this dialog and
        // the whole list, selected and unselected rows alike.
        switch (v.getId()) {
            case R.id.tv_dialog_left:
                dismiss();
                if (mMyDialogClickListener != null) {
                    mMyDialogClickListener.clickLeft(this, mBody);
                }
                break;
            case R.id.tv_dialog_right:
                // The right button needs at least one selected bean. With none, or with an empty
                // list, the dialog stays open and shows a toast instead.
                boolean hasSelect = false;
                for(SelectBean bean: mBody) {
                    if(bean.select) {
                        hasSelect = true;
                    }
                }
                if(hasSelect) {
                    dismiss();
                    if (mMyDialogClickListener != null) {
                        mMyDialogClickListener.clickRight(this, mBody);
                    }
                } else {
                    MyToast.show("至少选择一项");
                }

                break;
        }
    }

}
