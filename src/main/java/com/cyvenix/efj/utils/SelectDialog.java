/*
 * A dialog that shows a title and a list of strings and reports the tapped row's position to a
 * listener. The title and listener are set on the instance before the dialog is shown. onCreate
 * reads the title, fixes the list height and attaches an adapter that reads straight from the list
 * given to the constructor. Each row is an ItemHolder whose text view is filled in by
 * SelectDialog$ItemHolder_ViewBinding.
 */
package com.cyvenix.efj.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenix.efj.R;

import java.util.List;

public class SelectDialog extends Dialog {
    RecyclerView mRvList;
    private TextView mTvTitleDialog;
    private List<String> stringList;
    private String mTitleName;

    public String getmTitleName() {
        return mTitleName;
    }

    /**
     * Must be set before the dialog is first shown, because the title is only read in onCreate.
     */
    public void setmTitleName(String mTitleName) {
        this.mTitleName = mTitleName;
    }

    /**
     * The list is stored as given, not copied; the adapter reads it directly.
     */
    public SelectDialog(@NonNull Context context, List<String> stringList) {
        super(context, R.style.alert_dialog_center);
        this.stringList = stringList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog_list);
        mTvTitleDialog = findViewById(R.id.tv_title_dialog);
        mRvList = findViewById(R.id.rv_list);
        // A null or empty title leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(mTitleName)){
            mTvTitleDialog.setText(mTitleName);
        }
        initRecycleView();
    }

    private void initRecycleView() {
        ViewGroup.LayoutParams layoutParams = mRvList.getLayoutParams();
        // The list is 280dp high whatever the item count, so long lists scroll inside the dialog;
        // the cast drops any fraction of the pixel value.
        int i = (int) Dp2PxUtils.dp2px(280);
        layoutParams.height = i;
        mRvList.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvList.setLayoutManager(layoutManager);
        DialogAdapter adapter = new DialogAdapter();
        mRvList.setAdapter(adapter);
    }

    private class DialogAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item_selectdialog = LayoutInflater.from(getContext()).inflate(R.layout.item_selectdialog, parent, false);
            return new ItemHolder(item_selectdialog);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // position indexes stringList and is captured as final so the click listener below can
            // use it.
            itemHolder.tvContent.setText(stringList.get(position));
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener set through setOnClickMyTextView gets the row index, not the
                    // text, so the caller looks up the entry in its own copy of the list.
                    mOnClickMyTextView.myTextViewClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the size of the list passed to the constructor.
            return stringList.size();
        }
    }

    public interface OnClickMyTextView {
        public void myTextViewClick(int position);
    }

    private OnClickMyTextView mOnClickMyTextView;

    public void setOnClickMyTextView(OnClickMyTextView onClickMyTextView) {
        mOnClickMyTextView = onClickMyTextView;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvContent from the row view using the R.id.tv_content binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
