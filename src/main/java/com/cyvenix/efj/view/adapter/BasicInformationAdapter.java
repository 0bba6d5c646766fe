/*
 * Shows a list of strings in a RecyclerView, one fragment_basic_information row per entry, with
 * ButterKnife filling each row's text and container views. Tapping a row toasts its text. A long
 * press opens a confirmation dialog whose positive button calls removeData, which deletes the
 * entry from the list and notifies the adapter. The adapter holds the caller's list rather than a
 * copy, so removals are visible to whoever passed it in.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;

import java.util.List;

public class BasicInformationAdapter extends RecyclerView.Adapter<BasicInformationAdapter.MyViewHolder>{
    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater inflater;
    public BasicInformationAdapter(List<String> datas, Context context){
        mDatas = datas;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_basic_information,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv.setText(mDatas.get(position));
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext,holder.tv.getText(),Toast.LENGTH_SHORT).show();
            }
        });
        holder.ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setTitle("这是标题")
                        .setMessage("是否删除？")
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the value captured when this row was bound, and it
                                // is the index used for removal when the dialog is confirmed.
                                removeData(position);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(mContext,"取消",Toast.LENGTH_SHORT).show();
                            }
                        })
                        .create()
                        .show();
                // Returning false reports the long click to the view as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout ll;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding finds the matching _ViewBinding class, which sets tv and ll from ids in
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
    public void removeData(int position) {
        // The list must support removal, and position must lie between 0 and size minus 1, or
        // remove throws.
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
