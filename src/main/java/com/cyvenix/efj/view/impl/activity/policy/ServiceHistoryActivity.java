/*
 * Shows one customer's service history as a refreshable list and lets the user open, edit or
 * delete each entry. The list is fetched on every resume, on pull-to-refresh and on a tap of the
 * empty-state panel; `oldornew` decides which `PolicyPresenter` query runs. Answers come back
 * through `onRequestDataSuccess` and `onRequestDataFaild`, keyed by request id: 87001 for the
 * history and 87002 for a deletion. `dataBeans` is handed to the adapter once and then cleared,
 * filled and trimmed in place. The `count` field carries the row index from the delete
 * confirmation to the asynchronous delete result.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.policy.ServiceHistoryBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.adapter.policy.ServiceHisAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.widget.ChooseSexDialog;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ServiceHistoryActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_service_his)
    LinearLayout ll_service_his;
    @BindView(R.id.service_img)
    ImageView service_img;
    @BindView(R.id.service_text)
    TextView service_text;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    private String TAG = "ServiceHistory";
    /**
     * Customer whose history is requested; read from the launching intent's "customerId" extra.
     */
    private String customerId;
    private ServiceHisAdapter adapter;
    private List<ServiceHistoryBean.DataBean> dataBeans;
    private LoadingDialog mDialogLoading;
    private PolicyPresenter mPolicyPresenter;
    /**
     * Picks the history query: "3" uses the car-res query, "1" or "2" the regular one, and any
     * other value, including null when the extra is absent, sends no request.
     */
    private String oldornew = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_history;
    }

    @Override
    protected void initView() {
        tv_title.setText("服务历史");
        mPolicyPresenter = new PolicyPresenter(this);
        mDialogLoading = new LoadingDialog(this);
        customerId = getIntent().getStringExtra("customerId");
        oldornew = getIntent().getStringExtra("oldornew");

        // Shown before the first fetch and dismissed by either result callback.
        mDialogLoading.show();
        initAdapter();

        // Pull-to-refresh reruns the same query; the success handler clears the list before
        // adding, so the rows are replaced rather than appended.
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSerHistory();
            }
        });
    }

    //无数据时的点击事件
    @OnClick({R.id.ll_service_his})
    public void onClick(View view) {
        // Only reachable while the empty or no-network panel is visible; it swaps back to the list
        // and fetches again.
        switch (view.getId()) {
            case R.id.ll_service_his:
                ll_service_his.setVisibility(View.GONE);
                smart_refresh.setVisibility(View.VISIBLE);
                getSerHistory();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume also reloads the list after returning from the edit screen, so
        // edits show up without a manual refresh.
        getSerHistory();
    }

    private void getSerHistory() {
        // Both queries use request id 87001, so their answers are handled by the same branch of
        // `onRequestDataSuccess`.
        if ("3".equals(oldornew)) {
            mPolicyPresenter.getCarResServiceHistory(customerId, 0, 87001);
        } else if ("1".equals(oldornew) || "2".equals(oldornew)) {
            mPolicyPresenter.getServiceHistory(customerId, 0, 87001);
        }
    }

    private void initAdapter() {
        dataBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ServiceHisAdapter(dataBeans);
        recyclerView.setAdapter(adapter);

        // A child-view tap on a row opens a chooser whose top item is edit and whose middle item
        // is delete; `position` is captured final for the nested listeners.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                ChooseSexDialog dialog = new ChooseSexDialog(ServiceHistoryActivity.this);
                dialog.setTopView("编辑");
                dialog.setMiddleView("删除");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnItemClickListener(new ChooseSexDialog.ItemClickListener() {
                    @Override
                    public void clickTop(String content) {

                        Intent intent = new Intent(ServiceHistoryActivity.this, EditorSerHisActivity.class);

                        // The tapped row's fields go to the edit screen under its own keys; note
                        // the policy code is sent as "strPolicyCode", not "policyCode".
                        String serviceCode = dataBeans.get(position).getServiceCode();
                        String policyCode = dataBeans.get(position).getPolicyCode();
                        String customerName = dataBeans.get(position).getCustomerName();
                        String customerId = dataBeans.get(position).getCustomerId();
                        intent.putExtra("serviceCode", serviceCode);
                        intent.putExtra("strPolicyCode", policyCode);
                        intent.putExtra("customerName", customerName);
                        intent.putExtra("customerId", customerId);
                        startActivity(intent);
                    }

                    @Override
                    public void clickMiddle(String content) {
                        new MyAlertDialog(ServiceHistoryActivity.this).setRightText("确认")
                                .setContentText("确定删除此保险信息？")
                                .setCanceledOnTouchOut(true)
                                .setCustomDialogListener(new MyDialogClickListener() {
                                    @Override
                                    public void clickLeft(Dialog dialog, Object data) {
                                    }

                                    @Override
                                    public void clickRight(Dialog dialog, Object data) {
                                        // The delete answer arrives later in
                                        // `onRequestDataSuccess`, so the row index is kept in
                                        // `count` to know which entry to remove there.
                                        count = position;
                                        mPolicyPresenter.deleteService(dataBeans.get(position).getServiceCode(), 87002);
                                        // A fresh loading dialog replaces the field so that the
                                        // dismiss in the result callbacks closes this one.
                                        mDialogLoading = new LoadingDialog(ServiceHistoryActivity.this);
                                        mDialogLoading.show();
                                    }
                                });
                    }

                    @Override
                    public void clickBottom() {
                    }
                });
            }
        });
        // A plain row tap opens the policy detail with type "1", the current `oldornew` and a
        // two-element time range of zeros.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(ServiceHistoryActivity.this, PolicyDetailActivity.class);
                intent.putExtra("policyCode", dataBeans.get(i).getPolicyCode());
                intent.putExtra("fullName", dataBeans.get(i).getCustomerName());
                intent.putExtra("customerId", dataBeans.get(i).getCustomerId());
                intent.putExtra("type", "1");
                intent.putExtra("oldornew", oldornew);
                intent.putExtra("time", new long[]{0, 0});
                startActivity(intent);
            }
        });
    }

    @Override
    public void onNetOk(int code) {
        super.onNetOk(code);
    }

    @Override
    public void onRequestDataSuccess(int requestId, String result) throws Exception {
        super.onRequestDataSuccess(requestId, result);
        // Every response is logged raw and ends the loading dialog before being dispatched by
        // request id.
        MyLogger.e(TAG,result);
        mDialogLoading.dismiss();
        switch (requestId) {
            case 87001:
                ServiceHistoryBean bean = (ServiceHistoryBean) new ServiceHistoryBean().toBean(result);
                // Clearing first makes each history answer a full replacement, e.g. a refresh
                // returning 3 rows leaves exactly 3 rows.
                if (dataBeans != null) {
                    dataBeans.clear();
                }
                // Only a successful, non-empty answer fills the list; an empty or unsuccessful one
                // hides the list and shows the "空空如也~" empty panel, which can be tapped to retry.
                if (bean.getData().size() > 0 && bean.isSuccess()) {
                    smart_refresh.finishRefresh();
                    List<ServiceHistoryBean.DataBean> data = bean.getData();
                    adapter.addData(data);
                } else {
                    smart_refresh.setVisibility(View.GONE);
                    ll_service_his.setVisibility(View.VISIBLE);
                    service_img.setImageResource(R.mipmap.img_no_data);
                    service_text.setText("空空如也~");
                }
                break;
            // Deletion result: on success the row saved in `count` is removed locally, so the
            // server list is not refetched; the server message is toasted in both cases.
            case 87002:
                BooleanBean beanBoolean = (BooleanBean) new BooleanBean().toBean(result);
                if (beanBoolean != null && beanBoolean.success) {
                    MyToast.show(beanBoolean.message);
                    dataBeans.remove(count);
                    adapter.notifyDataSetChanged();
                }else{
                    MyToast.show(beanBoolean.message);
                }
                break;
        }
    }

    /**
     * Index of the row whose deletion is pending; set in the delete confirmation and read by the
     * 87002 branch.
     */
    int count;

    @Override
    public void onRequestDataFaild(int requestId, Throwable error) throws Exception {
        super.onRequestDataFaild(requestId, error);
        mDialogLoading.dismiss();
        // Only a failed history request switches to the no-network panel; a failed deletion just
        // closes the loading dialog and leaves the list as it was.
        if (requestId == 87001) {
            smart_refresh.finishRefresh(false);
            smart_refresh.setVisibility(View.GONE);
            ll_service_his.setVisibility(View.VISIBLE);
            service_img.setImageResource(R.mipmap.img_no_internet);
            service_text.setText("网络跑到外太空去啦~");
        }
    }
}
