/*
 * Shows a flat list of TreePoint nodes as a collapsible tree of up to three row styles, where a
 * row is visible when its parent id is "0" or its parent node is expanded. getCount and
 * convertPosition both walk pointList in order with that same rule, so visible position n maps to
 * the n-th visible node in list order. getView picks a layout from the depth given by
 * TreeUtils.getLevel and toggles connector views, and in doing so records rearagentcode and
 * lastSecondLevelId, which later rows and the query clicks read. Deeper rows can ask
 * PolicyPresenter for a generation count; this adapter is the HTTP callback, and netSuccess writes
 * the answer into the TextView saved by the most recent query tap.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.teammanagement.TeamGenBean;
import com.cyvenix.efj.modle.teammanagement.TreePoint;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.TreeUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorrito.loadingdialog.LoadingDialog;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class TreeAdapter extends BaseAdapter implements OkHttpEngine.HttpCallback {

    private Context mcontext;
    /**
     * Held by reference and scanned in order; rows appear in the order of this list, not grouped
     * by parent.
     */
    private List<TreePoint> pointList;
    private Activity mActivity;
    /**
     * Passed to TreeUtils.getLevel to work out each node's depth.
     */
    private HashMap<String,TreePoint> pointMap;
    /**
     * Written in getView when a matching level-1 row is drawn, so a deeper row compares against
     * the matching row drawn most recently; null until one has been drawn.
     */
    private String lastSecondLevelId;//层2中名称含 lastSecondLevelCode 的节点id
    private String lastSecondLevelCode;//层2最后的结点名称
    /**
     * Searched with indexOf, so an agent code matches if it occurs anywhere inside this string.
     */
    private String lastThirdLevelIds;//层3不显示分线的成员编号集合
    private PolicyPresenter policyPresenter;
    /**
     * Handed to the HTTP engine through getCalls.
     */
    public List<Call> mCalls = new ArrayList<>();
    /**
     * Replaced on each query tap, so a reply is written into the row tapped most recently.
     */
    private TextView tv_generation;//代信息
    private LoadingDialog mLoadingDialog;//加载时弹框
    /**
     * Agent code of the level-0 row, set each time that row is drawn and sent as the first
     * argument of every generation request; null if no level-0 row has been drawn yet.
     */
    private String rearagentcode;

    /**
     * The context must be an Activity, since it is cast to one here and the cast throws
     * ClassCastException otherwise.
     */
    public TreeAdapter(Context context, List<TreePoint> beans, HashMap<String,TreePoint> pointMap, String LastSecondLevelCode,
                       String lastThirdLevelIds ) {
        this.mcontext = context;
        this.mActivity = (Activity) context;
        this.pointList = beans;
        this.pointMap = pointMap;
        this.lastSecondLevelCode = LastSecondLevelCode;
        this.lastThirdLevelIds = lastThirdLevelIds;
        // The presenter gets this adapter as its callback, so replies arrive in netSuccess or
        // netError.
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(mActivity);
    }


    /**
     * Counts root nodes plus nodes whose parent is expanded; each check rescans the list. Example:
     * list [A root expanded, B child of A collapsed, D child of B, C child of A] gives A, B and C,
     * so 3.
     */
    @Override
    public int getCount() {
        int count = 0;
        for (TreePoint treePoint : pointList) {
            if ("0".equals(treePoint.getPARENTID()) || getItemIsExpand(treePoint.getPARENTID())) count++;
        }
        return count;
    }

    /**
     * Returns the expand flag of the first node with this id, or false when no node has it, so a
     * node with an unknown parent stays hidden. parentID must not be null.
     */
    private boolean getItemIsExpand(String parentID) {
        for (TreePoint treePoint : pointList) {
            if (parentID.equals(treePoint.getID()))
                return treePoint.isExpand();
        }
        return false;
    }

    @Override
    public Object getItem(int position) {
        return pointList.get(convertPosition(position));
    }

    /**
     * Walks the list with the same visibility rule as getCount and returns the list index where
     * the visible counter reaches position. With the list above, position 2 skips D (its parent B
     * is collapsed) and returns index 3, node C. A position past the visible rows falls back to
     * index 0.
     */
    private int convertPosition(int position) {
        int ix = -1;
        for (int i = 0; i < pointList.size(); i++) {
            TreePoint treePoint = pointList.get(i);
            if ("0".equals(treePoint.getPARENTID()))
                ix++;
            else if (getItemIsExpand(treePoint.getPARENTID()))
                ix++;
            if (position == ix) {
                return i;
            }
        }
        return 0;
    }

    /**
     * convertView is not reused; every call inflates a fresh row and holder.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        final TreePoint tempPoint = (TreePoint) getItem(position);
        final int level = TreeUtils.getLevel(tempPoint,pointMap);//获取该节点所在层级

        if (level == 0) {
            // Recorded here because later query clicks on deeper rows send this code.
            rearagentcode = tempPoint.getAGENTCODE();
            v = LayoutInflater.from(mcontext).inflate(R.layout.adapter_treeview1, null);
            final ViewHolder1 holder = new ViewHolder1();
            holder.ll_item = (LinearLayout) v.findViewById(R.id.ll_item);
            holder.icon_collapse = (ImageView) v.findViewById(R.id.icon_collapse);
            holder.view_break1 = (TextView) v.findViewById(R.id.view_break1);
            holder.item_info = (LinearLayout) v.findViewById(R.id.item_info);
            holder.text = (TextView) v.findViewById(R.id.text);
            holder.ll_space = (LinearLayout) v.findViewById(R.id.ll_space);
            v.setTag(holder);

            // Compares the size of the whole list, not the visible rows, so the collapse icon and
            // connectors are hidden only when the tree holds one node.
            if (pointList.size() == 1){//size为1代表只有一条数据，不展开
                holder.icon_collapse.setVisibility(View.INVISIBLE);
                holder.view_break1.setVisibility(View.INVISIBLE);
                holder.ll_space.setVisibility(View.INVISIBLE);
            }else {
                holder.icon_collapse.setVisibility(View.VISIBLE);
                holder.view_break1.setVisibility(View.VISIBLE);
                holder.ll_space.setVisibility(View.VISIBLE);
                // A collapsed root hides ll_space, the connector below it; an expanded root shows
                // it.
                if (!tempPoint.isExpand()) {
                    holder.icon_collapse.setImageResource(R.drawable.collapse);
                    holder.ll_space.setVisibility(View.INVISIBLE);
                }
                else {
                    holder.icon_collapse.setImageResource(R.drawable.expand);
                    holder.ll_space.setVisibility(View.VISIBLE);
                }
            }
            holder.item_info.setBackgroundResource(R.drawable.bg_level1);//设置布局的特定图片

            // The click passes the visible position, which onItemClick maps back through getItem.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClick(position);
                }
            });

            holder.text.setText(tempPoint.getNNAME());
            holder.text.setCompoundDrawablePadding(DensityUtil.dp2px(10));//TextView中图标与文字之间的间距
        }
        else if (1 == level) {
            v = LayoutInflater.from(mcontext).inflate(R.layout.adapter_treeview2, null);
            final ViewHolder2 holder = new ViewHolder2();

            holder.ll_item = (LinearLayout) v.findViewById(R.id.ll_item);
            holder.icon_collapse = v.findViewById(R.id.icon_collapse);

            holder.view_break1 = v.findViewById(R.id.view_break1);
            holder.view_break3 = v.findViewById(R.id.view_break3);
            holder.view_break4 = v.findViewById(R.id.view_break4);
            holder.view_break5 = v.findViewById(R.id.view_break5);
            holder.view_break6 = v.findViewById(R.id.view_break6);
            holder.view_break7 = v.findViewById(R.id.view_break7);

            holder.item_info = (LinearLayout) v.findViewById(R.id.item_info);
            holder.text = (TextView) v.findViewById(R.id.text);
            holder.icon_query = v.findViewById(R.id.icon_query);
            holder.tv_gen = v.findViewById(R.id.tv_gen);
            holder.ll_space = v.findViewById(R.id.ll_space);
            v.setTag(holder);

            // ISLEAF "0" shows the collapse icon and ties view_break4 to the expand state; any
            // other value is drawn as a leaf with view_break7 shown instead.
            if ("0".equals(tempPoint.getISLEAF())){
                holder.icon_collapse.setVisibility(View.VISIBLE);
                holder.view_break7.setVisibility(View.GONE);
                if (!tempPoint.isExpand()){
                    holder.icon_collapse.setImageResource(R.drawable.collapse);
                    holder.view_break4.setVisibility(View.INVISIBLE);
                }else {
                    holder.icon_collapse.setImageResource(R.drawable.expand);
                    holder.view_break4.setVisibility(View.VISIBLE);
                }
            }else {
                holder.icon_collapse.setVisibility(View.GONE);
                holder.view_break7.setVisibility(View.VISIBLE);
                holder.view_break4.setVisibility(View.INVISIBLE);
            }

            // A name containing lastSecondLevelCode marks this row as the last one at its depth:
            // view_break3 is hidden and ll_space shows only when expanded. lastSecondLevelCode
            // must not be null here.
            if (tempPoint.getNNAME().indexOf(lastSecondLevelCode) != -1){
                lastSecondLevelId = tempPoint.getID();
                if (!tempPoint.isExpand()) {
                    holder.view_break3.setVisibility(View.INVISIBLE);
                    holder.ll_space.setVisibility(View.INVISIBLE);
                } else {
                    holder.view_break3.setVisibility(View.INVISIBLE);
                    holder.ll_space.setVisibility(View.VISIBLE);
                    holder.view_break5.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.view_break3.setVisibility(View.VISIBLE);
                holder.ll_space.setVisibility(View.VISIBLE);
            }

            holder.item_info.setBackgroundResource(R.drawable.bg_level2);

            // The query icon is wired only when the name is not "无" and contains neither "A0" nor
            // "A1"; otherwise it is hidden.
            if (!"无".equals(tempPoint.getNNAME())
                    && tempPoint.getNNAME().indexOf("A0") == -1
                    && tempPoint.getNNAME().indexOf("A1") == -1){
                // On tap the icon is swapped for tv_gen, which is kept in tv_generation for
                // netSuccess, and a request goes out with the root agent code and this row's agent
                // code.
                holder.icon_query.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.icon_query.setVisibility(View.GONE);
                        holder.tv_gen.setVisibility(View.VISIBLE);
                        tv_generation = holder.tv_gen;
                        policyPresenter.getGeneration(rearagentcode,tempPoint.getAGENTCODE(),REQUESTCODE_1);
                        mLoadingDialog.show();
                    }
                });
            }else {
                holder.icon_query.setVisibility(View.GONE);
            }

            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClick(position);
                }
            });

            holder.text.setText(tempPoint.getNNAME());
            holder.text.setCompoundDrawablePadding(DensityUtil.dp2px(10));
        } else {
            v = LayoutInflater.from(mcontext).inflate(R.layout.adapter_treeview3, null);
            final ViewHolder3 holder = new ViewHolder3();

            holder.ll_item = (LinearLayout) v.findViewById(R.id.ll_item);
            holder.view_break1 = (TextView) v.findViewById(R.id.view_break1);
            holder.view_break2 = (TextView) v.findViewById(R.id.view_break2);
            holder.view_break3 = v.findViewById(R.id.view_break3);
            holder.view_break4 = v.findViewById(R.id.view_break4);
            holder.view_break5 = v.findViewById(R.id.view_break5);
            holder.view_break6 = v.findViewById(R.id.view_break6);
            holder.view_break7 = v.findViewById(R.id.view_break7);
            holder.view_break8 = v.findViewById(R.id.view_break8);
            holder.item_info = (LinearLayout) v.findViewById(R.id.item_info);
            holder.text = (TextView) v.findViewById(R.id.text);
            holder.icon_query = v.findViewById(R.id.icon_query);
            holder.tv_gen = v.findViewById(R.id.tv_gen);
            holder.ll_space = v.findViewById(R.id.ll_space);
            v.setTag(holder);

            // Children of the row recorded as lastSecondLevelId hide three connectors; this
            // depends on that parent row having been drawn earlier in the pass.
            if (tempPoint.getPARENTID().equals(lastSecondLevelId)){
                holder.view_break3.setVisibility(View.INVISIBLE);
                holder.view_break4.setVisibility(View.INVISIBLE);
                holder.view_break7.setVisibility(View.INVISIBLE);
            }else {
                holder.view_break3.setVisibility(View.VISIBLE);
                holder.view_break4.setVisibility(View.VISIBLE);
                holder.view_break7.setVisibility(View.VISIBLE);
            }

            // Agent codes found in lastThirdLevelIds hide view_break6 and view_break8.
            if (lastThirdLevelIds.indexOf(tempPoint.getAGENTCODE()) != -1){
                holder.view_break6.setVisibility(View.INVISIBLE);
                holder.view_break8.setVisibility(View.INVISIBLE);
            }else {
                holder.view_break6.setVisibility(View.VISIBLE);
                holder.view_break8.setVisibility(View.VISIBLE);
            }

            holder.item_info.setBackgroundResource(R.drawable.bg_level3);

            // At this depth the query icon is wired for every row, with no name check.
            holder.icon_query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.icon_query.setVisibility(View.GONE);
                    holder.tv_gen.setVisibility(View.VISIBLE);
                    tv_generation = holder.tv_gen;
                    policyPresenter.getGeneration(rearagentcode,tempPoint.getAGENTCODE(),REQUESTCODE_1);
                    mLoadingDialog.show();
                }
            });

            holder.text.setText(tempPoint.getNNAME());
            holder.text.setCompoundDrawablePadding(DensityUtil.dp2px(10));
        }
        return v;
    }

    static class ViewHolder1 {
        LinearLayout ll_item;/**adapter_treeview1 的父布局*/
        LinearLayout item_info;
        TextView text;
        ImageView icon;
        ImageView icon_collapse;
        LinearLayout ll_space;
        TextView view_break1;
    }

    static class ViewHolder2 {
        LinearLayout ll_item;/**adapter_treeview2 的父布局*/
        LinearLayout item_info;
        TextView text;
        ImageView icon;
        ImageView icon_collapse;
        ImageView icon_query;
        View view_break1;
        View view_break2;
        View view_break3;
        View view_break4;
        View view_break5;
        View view_break6;
        View view_break7;
        TextView tv_gen;
        LinearLayout ll_space;
    }

    static class ViewHolder3 {
        LinearLayout ll_item;/**adapter_treeview3 的父布局*/
        LinearLayout item_info;
        TextView text;
        ImageView icon;
        ImageView icon_query;
        TextView view_break1;
        TextView view_break2;
        View view_break3;
        View view_break4;
        View view_break5;
        View view_break6;
        View view_break7;
        View view_break8;
        LinearLayout ll_space;
        TextView tv_gen;
    }

    /**
     * Returns the visible position, so an id changes whenever nodes above it expand or collapse.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A node with ISLEAF "1" does nothing. Collapsing also clears the expand flag of each direct
     * child when the node's ISLEAF is "0", so expanding it again shows those children collapsed;
     * expanding only sets the node's own flag.
     */
    public void onItemClick(int position) {
        TreePoint treePoint = (TreePoint) getItem(position);
        String isLeaf = treePoint.getISLEAF();//判断是否为叶子结点（最新的下层无任何元素）
        if (!"1".equals(isLeaf)){//不是叶子结点
            if (treePoint.isExpand()) {//已展开则收起
                for (TreePoint child : pointList) {
                    if (child.getPARENTID().equals(treePoint.getID()) && "0".equals(treePoint.getISLEAF())) {//子结点的父id与此点id相同、此点是非叶子结点
                        child.setExpand(false);
                    }
                }
                treePoint.setExpand(false);
            } else treePoint.setExpand(true);
            // Makes the list call getCount and getView again with the new flags.
            notifyDataSetChanged();
        }
    }

    @Override
    public List<Call> getCalls() {
        return mCalls;
    }

    /**
     * Returns false for every request.
     */
    @Override
    public boolean loginAgain(boolean cancel, int postCode) {
        return false;
    }

    /**
     * Also reached from netSuccess when a reply fails to parse; the row keeps tv_gen shown with
     * whatever text it had.
     */
    @Override
    public void netError(int requestCode, Throwable error) {
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    public void needRequestAgain(String url, HttpParams params, int requestCode) {

    }
    /**
     * Sent with each getGeneration call and matched in netSuccess; replies with any other code are
     * ignored.
     */
    int REQUESTCODE_1 = 87001;
    @Override
    public void netSuccess(int requestCode, String result) {
        // A parsed reply whose success flag is true sets "N代", e.g. generation 3 gives "3代"; a
        // false flag only dismisses the dialog. A parse exception goes to netError and is also
        // sent to the crash reporter.
        if (requestCode == REQUESTCODE_1){
            try {
                MyLogger.i("TeamGenBean--->",result);
                TeamGenBean teamGenBean = (TeamGenBean) new TeamGenBean().toBean(result);
                if (teamGenBean.isSuccess()){
                    tv_generation.setText(teamGenBean.getData().getGeneration() + "代");
                }
                mLoadingDialog.dismiss();
            }catch (Exception e){
                netError(requestCode,e);
                CrashReport.postCatchedException(e);
            }
        }
    }
}
