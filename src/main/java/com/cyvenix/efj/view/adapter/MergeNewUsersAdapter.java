/*
 * Lists existing customers with name, gender and birthday, and lets the user pick exactly one by
 * tapping its row. The chosen row's position is kept in mSelectedPos. Its customer id and name are
 * published through getSelectedId and getNewName for the caller to read after a tap; both stay
 * null until the first tap. initList replaces the contents and addList appends a page.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OldCustomerBean;

import java.util.List;

public class MergeNewUsersAdapter extends RecyclerView.Adapter<MergeNewUsersAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * -1 means no row has been chosen yet.
     */
    private int mSelectedPos = -1;

    private List<OldCustomerBean.DataBean> mlist;
    private String selectedId;

    private String newCustomerId;
    private String newName;

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    private String name;
    private MyViewHolder holder;

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public MergeNewUsersAdapter(Context context, List<OldCustomerBean.DataBean> mlist) {
        super();
        this.mContext = context;
        this.mlist = mlist;
    }

    /**
     * Skips the clear and refresh only when both lists are empty; otherwise the adapter's list is
     * emptied and refilled. That list is the one passed to the constructor, so the caller's list
     * changes too.
     */
    public void initList(List<OldCustomerBean.DataBean> mInitList) {
        if (!mlist.isEmpty() || !mInitList.isEmpty()){
            mlist.clear();
            mlist.addAll(mInitList);
            notifyDataSetChanged();
        }
    }

    public void addList(List<OldCustomerBean.DataBean> mList) {
        if (!mList.isEmpty()) {
            mlist.addAll(mList);
            notifyDataSetChanged();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_merge_newusers, parent, false);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_name.setText("姓名：" + mlist.get(position).getFullName());
        holder.tv_sex.setText("性别：" + mlist.get(position).getGender());
        holder.tv_birthday.setText("生日：" + mlist.get(position).getBirthDayStr());
        // Each bind recomputes the checked state from mSelectedPos, so a recycled view never keeps
        // an old row's check.
        holder.checkbox.setSelected(mSelectedPos == position);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already chosen does nothing, so a choice can be changed
                // but not cleared.
                if (mSelectedPos != position) {// 之前的位置跟现在单击位置不对的话
                    holder.checkbox.setSelected(true);//置为选中
                    if (mSelectedPos != -1) {
                        // The payload 0 marks a partial rebind. By the time the old row rebinds,
                        // mSelectedPos already holds the new position, so that row's checkbox is
                        // drawn unselected.
                        notifyItemChanged(mSelectedPos, 0);//刷新之前选中的位置
                    }
                    mSelectedPos = position;//这个为单击的对象
                    // Uses the position captured at bind time; both add methods call
                    // notifyDataSetChanged, so every row is rebound with its current position
                    // after a change.
                    newCustomerId = String.valueOf(mlist.get(position).getCustomerId());
                    name = String.valueOf(mlist.get(position).getFullName());
                    setSelectedId(newCustomerId);
                    setNewName(name);

                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_sex;
        TextView tv_birthday;
        ImageView checkbox;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
