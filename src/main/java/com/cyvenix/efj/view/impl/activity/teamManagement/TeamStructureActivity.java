/*
 * Shows the agent's team hierarchy as a tree in a ListView. initBodyView reads the agent's name
 * and job from SPUtils and asks PolicyPresenter for the team of the depart and group passed in the
 * intent, under request code 87001. onRequestDataSuccess parses the reply into TeamStructureBean
 * and flattens its three nested levels into TreePoint nodes, with numeric IDs and parent IDs,
 * choosing how much of the tree to include from the agent's job. It then builds the TreeAdapter,
 * and updateData sorts the list into tree order. If the reply has no second level, a dialog offers
 * only a button that closes the activity.
 */
package com.cyvenix.efj.view.impl.activity.teamManagement;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.teammanagement.TeamStructureBean;
import com.cyvenix.efj.modle.teammanagement.TreePoint;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TreeUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.TreeAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

public class TeamStructureActivity extends BaseTitleActivity {

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Flat list of nodes behind the adapter; after updateData its order is the display order.
     */
    private List<TreePoint> pointList = new ArrayList<>();
    /**
     * Maps a node ID to its node; filled in updateData and used by TreeUtils to walk from a node
     * to its parents.
     */
    private HashMap<String, TreePoint> pointMap = new HashMap<>();
    private TreeAdapter adapter;
    /**
     * Agent code of the last child under the top displayed node, handed to TreeAdapter.
     */
    private String lastLevelCode;
    /**
     * Concatenation, with no separator, of the last third-level agent code under each second-level
     * entry; codes "A1" and "B2" give "A1B2".
     */
    private String lastThirdLevelIds = "";
    private String agentName;
    private String agentJob;
    private PolicyPresenter policyPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * True only when the reply holds a second-level list; decides between building the tree and
     * showing the no-staff dialog.
     */
    private boolean haveHuman=false;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_team_structure;
    }

    @Override
    protected String getTitleName() {
        return "团队架构";
    }

    @Override
    protected void initBodyView(View view) {
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        // The job read here chooses which branch of onRequestDataSuccess builds the tree.
        agentName = SPUtils.getString("name", "");
        agentJob = SPUtils.getString("agentJob", "");
        String depart = getIntent().getStringExtra("depart");
        String group = getIntent().getStringExtra("group");
        // The result arrives through onRequestDataSuccess or onRequestDataFaild; 87001 is the code
        // onRequestDataSuccess checks for.
        policyPresenter.getTeamAgent(depart,group,87001);
        mLoadingDialog.show();
    }


    /**
     * Must run after adapter is assigned, since it ends with adapter.notifyDataSetChanged;
     * onRequestDataSuccess assigns it just before the call.
     */
    private void updateData() {
        for (TreePoint point : pointList) {
            // The map has to be complete before sorting, because the comparator looks up parents
            // by ID.
            pointMap.put(point.getID(), point);
        }

        //对集合中的数据排序
        Collections.sort(pointList, new Comparator<TreePoint>() {
            @Override
            public int compare(TreePoint point1, TreePoint point2) {
                // Nodes at different levels are brought to the same level by replacing the deeper
                // one with its parent and comparing again. For example, a level-3 node whose
                // parent is the level-2 node it is compared with sorts after it; otherwise its
                // parent is compared instead. Same-level nodes with the same parent go by
                // DISPLAY_ORDER, and those with different parents go by their parents' order, so
                // every subtree follows its ancestor.
                int level1 = TreeUtils.getLevel(point1, pointMap);
                int level2 = TreeUtils.getLevel(point2, pointMap);
                if (level1 == level2) {
                    if (point1.getPARENTID().equals(point2.getPARENTID())) {
                        return point1.getDISPLAY_ORDER() > point2.getDISPLAY_ORDER() ? 1 : -1;
                    } else {
                        return this.compare(TreeUtils.getTreePoint(point1.getPARENTID(), pointMap),
                                TreeUtils.getTreePoint(point2.getPARENTID(), pointMap));
                    }
                } else if (level1 > level2) {
                    if (point1.getPARENTID().equals(point2.getID()))
                        return 1;
                    else
                        return this.compare(TreeUtils.getTreePoint(point1.getPARENTID(), pointMap), point2);

                } else {
                    if (point2.getPARENTID().equals(point1.getID()))
                        return -1;
                    else
                        return this.compare(point1, TreeUtils.getTreePoint(point2.getPARENTID(), pointMap));
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String data) throws Exception {
        super.onRequestDataSuccess(requestCode, data);
        if (requestCode == 87001) {
            MyLogger.i("TeamAgentBean--->",data);
            // Decodes the reply string into the bean; isSuccess decides between building the tree
            // and showing the server's message.
            TeamStructureBean teamStructureBean = (TeamStructureBean) new TeamStructureBean().toBean(data);
            if (teamStructureBean.isSuccess()) {
                TeamStructureBean.FirstLevelBean firstLevelBean = teamStructureBean.getData();
                // one_id is incremented before every node is added, so the first node gets ID
                // "1001"; top nodes use parent ID "0".
                int one_id = 1000;  // 节点编号起始值
                int two_parentid = 0;
                int three_parentid = 0;
                // With no data haveHuman keeps its initial false, so the no-staff dialog is shown.
                if (firstLevelBean == null) {
                    MyLogger.e("TeamStructureActivity", "FirstLevelBean未返回数据");
                } else {
                    if (firstLevelBean.getSecondLevelBeans()==null){
                        MyLogger.e("TeamStructureActivity", "该团队暂无人力");
                        haveHuman=false;
                    }else {
                        haveHuman=true;
                        pointList.clear();
                        //接下来是做点label的数据处理
                        if ("区长".equals(agentJob) || "部长".equals(agentJob)) {
                            int depth = 1; //层级
                            // continue_depth is 2, so the loop below runs once, with i equal to 1.
                            int continue_depth = depth + 1;
                            // 依次展示一级、二级、三级节点
                            for (int i = 1; i < continue_depth; i++) {
                                one_id = one_id + 1;
                                if (firstLevelBean.getSecondLevelBeans().size() > 0) {
                                    List<TeamStructureBean.FirstLevelBean.SecondLevelBean> secondLevelBeans = firstLevelBean.getSecondLevelBeans();
                                    pointList.add(new TreePoint("" + one_id, firstLevelBean.getAgentCode(), firstLevelBean.getAgentGrade() + " " + firstLevelBean.getAgentName() + " " + firstLevelBean.getAgentCode(), "" + 0, "" + 0, i));
                                    // Records the code of the last second-level entry, including
                                    // one skipped below for having no third level.
                                    lastLevelCode = secondLevelBeans.get(secondLevelBeans.size() - 1).getAgentCode();
                                    //二级
                                    for (int j = 1; j < secondLevelBeans.size() + 1; j++) {
                                        TeamStructureBean.FirstLevelBean.SecondLevelBean secondLevelBean = secondLevelBeans.get(j - 1);
                                        if (j == 1) {
                                            // one_id still holds the root's ID here; with root
                                            // 1001, the first second-level node becomes 1002 with
                                            // parent 1001.
                                            two_parentid = one_id;
                                        }
                                        one_id = one_id + 1;
                                        // A second-level entry with a null or empty third-level
                                        // list adds no node, though it still uses up an ID number.
                                        if (secondLevelBean.getThirdLevelBeans() != null && secondLevelBean.getThirdLevelBeans().size() > 0) {
                                            List<TeamStructureBean.FirstLevelBean.SecondLevelBean.ThirdLevelBean> thirdLevelBeans = secondLevelBean.getThirdLevelBeans();
                                            lastThirdLevelIds = lastThirdLevelIds + "" + thirdLevelBeans.get(thirdLevelBeans.size() - 1).getAgentCode();
                                            // An entry with no agent code is labelled "无" instead
                                            // of grade, name and code.
                                            if (TextUtils.isEmpty(secondLevelBean.getAgentCode())) {
                                                pointList.add(new TreePoint("" + one_id, secondLevelBean.getAgentCode(), "无", "" + two_parentid, "0", j));
                                            } else {
                                                pointList.add(new TreePoint("" + one_id, secondLevelBean.getAgentCode(), secondLevelBean.getAgentGrade() + " " + secondLevelBean.getAgentName() + " " + secondLevelBean.getAgentCode(), "" + two_parentid, "0", j));
                                            }
                                            //三级
                                            for (int k = 1; k < thirdLevelBeans.size() + 1; k++) {
                                                TeamStructureBean.FirstLevelBean.SecondLevelBean.ThirdLevelBean thirdLevelBean = thirdLevelBeans.get(k - 1);
                                                if (k == 1) {
                                                    // Captures the ID just given to the second-level
                                                    // node; with that node at 1002, its children become
                                                    // 1003 and 1004 with parent 1002.
                                                    three_parentid = one_id;
                                                }
                                                one_id = one_id + 1;
                                                if (TextUtils.isEmpty(thirdLevelBean.getAgentCode())) {
                                                    pointList.add(new TreePoint("" + one_id, thirdLevelBean.getAgentCode(), "无", "" + three_parentid, "1", k));
                                                } else {
                                                    // A missing grade is shown as "无" ahead of the name
                                                    // and code.
                                                    if (TextUtils.isEmpty(thirdLevelBean.getAgentGrade())) {
                                                        pointList.add(new TreePoint("" + one_id, thirdLevelBean.getAgentCode(), "无 " + thirdLevelBean.getAgentName() + " " + thirdLevelBean.getAgentCode(), "" + three_parentid, "1", k));
                                                    } else {
                                                        pointList.add(new TreePoint("" + one_id, thirdLevelBean.getAgentCode(), thirdLevelBean.getAgentGrade() + " " + thirdLevelBean.getAgentName() + " " + thirdLevelBean.getAgentCode(), "" + three_parentid, "1", k));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if ("组长".equals(agentJob)) {
                            // Group leaders see a tree rooted at the first second-level entry,
                            // with parent "0", and its third-level members below it.
                            TeamStructureBean.FirstLevelBean.SecondLevelBean secondLevelBean = firstLevelBean.getSecondLevelBeans().get(0);
                            int depth = 1; //层级
                            int continue_depth = depth + 1;
                            for (int one_num = 1; one_num < continue_depth; one_num++) {
                                one_id = one_id + 1;
                                if (secondLevelBean.getThirdLevelBeans() != null && secondLevelBean.getThirdLevelBeans().size() > 0) {
                                    List<TeamStructureBean.FirstLevelBean.SecondLevelBean.ThirdLevelBean> thirdLevelBeans = secondLevelBean.getThirdLevelBeans();
                                    // Here lastLevelCode is the last third-level code, not a
                                    // second-level one, because the root is one level lower.
                                    lastLevelCode = thirdLevelBeans.get(thirdLevelBeans.size() - 1).getAgentCode(); //最后代码拿来写ui中
                                    if (TextUtils.isEmpty(secondLevelBean.getAgentCode())) {
                                        pointList.add(new TreePoint("" + one_id, secondLevelBean.getAgentCode(), "无", "" + 0, "0", one_num));
                                    } else {
                                        pointList.add(new TreePoint("" + one_id, secondLevelBean.getAgentCode(), secondLevelBean.getAgentGrade() + " " + secondLevelBean.getAgentName() + " " + secondLevelBean.getAgentCode(), "" + 0, "0", one_num));
                                    }

                                    //遍历三级节点继续画点
                                    for (int three_num = 1; three_num < thirdLevelBeans.size() + 1; three_num++) {
                                        TeamStructureBean.FirstLevelBean.SecondLevelBean.ThirdLevelBean thirdLevelBean = thirdLevelBeans.get(three_num - 1);
                                        if (three_num == 1) {
                                            // Children point at the root node, whose ID one_id
                                            // still holds before the increment below.
                                            three_parentid = one_id;
                                        }
                                        one_id = one_id + 1;
                                        if (TextUtils.isEmpty(thirdLevelBean.getAgentCode())) {
                                            pointList.add(new TreePoint("" + one_id, thirdLevelBean.getAgentCode(), "无", "" + three_parentid, "1", three_num));
                                        } else {
                                            if (TextUtils.isEmpty(thirdLevelBean.getAgentGrade())) {
                                                pointList.add(new TreePoint("" + one_id, thirdLevelBean.getAgentCode(), "无 " + thirdLevelBean.getAgentName() + " " + thirdLevelBean.getAgentCode(), "" + three_parentid, "1", three_num));
                                            } else {
                                                pointList.add(new TreePoint("" + one_id, thirdLevelBean.getAgentCode(), thirdLevelBean.getAgentGrade() + " " + thirdLevelBean.getAgentName() + " " + thirdLevelBean.getAgentCode(), "" + three_parentid, "1", three_num));
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (firstLevelBean.getSecondLevelBeans() != null && firstLevelBean.getSecondLevelBeans().get(0) != null
                                && firstLevelBean.getSecondLevelBeans().get(0).getThirdLevelBeans() != null) {
                            // 只展示自己这一个节点
                            TeamStructureBean.FirstLevelBean.SecondLevelBean.ThirdLevelBean thirdLevelBean = firstLevelBean.getSecondLevelBeans().get(0).getThirdLevelBeans().get(0);
                            // Any other job gets a single node: the first third-level entry under
                            // the first second-level entry, with parent "0".
                            lastLevelCode = thirdLevelBean.getAgentCode();
                            int continue_depth = 2; //层级
                            for (int i = 1; i < continue_depth; i++) {
                                one_id = one_id + 1;
                                pointList.add(new TreePoint("" + one_id, thirdLevelBean.getAgentCode(), thirdLevelBean.getAgentGrade() + " " + thirdLevelBean.getAgentName() + " " + thirdLevelBean.getAgentCode(), "" + 0, "1", i));
                            }
                        }
                    }
                }
                if (haveHuman){
                    // The adapter holds the same list and map objects, so the shuffle and sort
                    // below change what it shows without a new adapter.
                    adapter = new TreeAdapter(this, pointList, pointMap, lastLevelCode, lastThirdLevelIds);
                    listView.setAdapter(adapter);
                    // The shuffled order is then replaced by the comparator's tree order in
                    // updateData.
                    Collections.shuffle(pointList);
                    updateData();
                }else {
                    // The dialog cannot be cancelled by touching outside, and its right button
                    // closes the activity; the left callback does nothing.
                    new MyAlertDialog(this).setRightText("确定").setLeftText("noleft").setContentText("该团队暂无人力").setCanceledOnTouchOut(false)
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickRight(Dialog dialog, Object object) {
                                    finish();
                                }

                                @Override
                                public void clickLeft(Dialog dialog, Object object) {

                                }
                            });
                }
                // The loading dialog is dismissed on both the tree and no-staff paths.
                mLoadingDialog.dismiss();
            } else {
                mLoadingDialog.dismiss();
                LogUtil.e("TeamStructureActivity", "数据查询失败");
                // Shows the server's message when the reply reports failure.
                MyToast.show(teamStructureBean.getMessage());
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) throws Exception {
        // Runs for any request code that fails: hides the loading dialog and shows the network
        // error text.
        super.onRequestDataFaild(requestCode, error);
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }
}
