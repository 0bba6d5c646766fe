/*
 * Shows a list of address entries in a dialog as single-choice rows, marking one row with a tick
 * image and bold text. The selected index lives in mSelectIndex, which setCurrent, the binding
 * code and each row's click handler all share; -1 means nothing is selected. A click moves the
 * selection, rebinds only the old and new rows, then passes the new index to the listener. setList
 * swaps the backing list without notifying the RecyclerView, so the caller must trigger a refresh
 * itself.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.AddressDialog;

import java.util.List;

public class DlgAddressRvAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Raw list; each row shows the element's toString(), so any element type can be displayed.
     */
    private List mDatas;
    /**
     * Index of the highlighted row, or -1 for none; onBindViewHolder compares it against each
     * row's position.
     */
    private int mSelectIndex = -1;

    private AddressDialog.IAddressClickListener mAddressClickListener;

    public DlgAddressRvAdapter(Context context, List mDatas, AddressDialog.IAddressClickListener mAddressClickListener) {
        this.context = context;
        this.mDatas = mDatas;
        this.mAddressClickListener = mAddressClickListener;
    }

    /**
     * Only stores the index; rows already on screen keep their old look until they are rebound.
     */
    public void setCurrent(int index) {
        this.mSelectIndex = index;
    }

    public void setList(List mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dlg_rv_address, parent, false);
        // Sets full-width, wrap-height params centred vertically in place of whatever the inflated
        // layout carried.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(lp);
        AddressViewHolder holder = new AddressViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder h = (AddressViewHolder) holder;

            h.item_dlg_rv_address.setOrientation(LinearLayout.HORIZONTAL);

            // At most one row matches; with -1 or an out-of-range index every row gets the plain
            // style and a hidden tick.
            if (mSelectIndex == position) {
                h.iv_select.setVisibility(View.VISIBLE);
                h.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                h.iv_select.setVisibility(View.GONE);
                h.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            h.tv_text.setText(mDatas.get(position).toString());

            // The position is stored as the tag so the click handler can read which row was
            // tapped; it is rewritten on every bind, so a recycled view always carries its current
            // row's position.
            h.item_dlg_rv_address.setTag(position);
            h.item_dlg_rv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastIndex = mSelectIndex;
                    int currentIndex = (int) v.getTag();
                    mSelectIndex = currentIndex;

                    // Skipped when nothing was selected before, because -1 is not a valid item
                    // position. Example: moving from row 2 to row 5 rebinds rows 2 and 5 and
                    // nothing else.
                    if (lastIndex > -1) {
                        notifyItemChanged(lastIndex);
                    }
                    notifyItemChanged(currentIndex);

                    // The listener may be null; the selection still moves without it.
                    if (mAddressClickListener != null) {
                        mAddressClickListener.listItemClick(currentIndex);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_dlg_rv_address;

        ImageView iv_select;
        TextView tv_text;

        public AddressViewHolder(View itemView) {
            super(itemView);
            item_dlg_rv_address = itemView.findViewById(R.id.item_dlg_rv_address);
            iv_select = itemView.findViewById(R.id.rv_addr_item_select);
            tv_text = itemView.findViewById(R.id.rv_addr_item_text);
        }
    }
}
