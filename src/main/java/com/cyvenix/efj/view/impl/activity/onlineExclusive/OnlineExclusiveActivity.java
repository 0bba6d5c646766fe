/*
 * Lists the online-exclusive product images in a vertical RecyclerView. initBodyView starts a
 * PolicyPresenter request with code 87001 and shows a loading dialog. initData attaches an adapter
 * over an empty list. The answer arrives through onRequestDataSuccess or onRequestDataFaild. Both
 * close the dialog, then either hand the parsed items to the adapter or show a toast. The success
 * path relies on initData having created the adapter first.
 */
package com.cyvenix.efj.view.impl.activity.onlineExclusive;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OnlineExclusiveBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class OnlineExclusiveActivity extends BaseTitleActivity {

    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    /**
     * Starts empty for the adapter. The adapter copies its contents, so reassigning this field
     * later does not change what is shown until updateData is called.
     */
    private List<OnlineExclusiveBean.DataBean> dataBeans = new ArrayList<>();
    private OnlineExclusiveAdapter onlineExclusiveAdapter;
    private PolicyPresenter policyPresenter;
    private LoadingDialog mLoadingDialog;
    private OnlineExclusiveBean onlineExclusiveBean;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_online_exclusive;
    }

    @Override
    protected String getTitleName() {
        return "互联网专属产品";
    }

    @Override
    protected void initBodyView(View bodyView) {
        mLoadingDialog = new LoadingDialog(this);
        policyPresenter = new PolicyPresenter(this);
        // The code 87001 is the key the success callback switches on to recognise this response.
        policyPresenter.getOnlineExclusiveResult(87001);
        // Dismissed in both the success and the failure callback.
        mLoadingDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OnlineExclusiveActivity.this);
        rv_img.setLayoutManager(linearLayoutManager);
        onlineExclusiveAdapter = new OnlineExclusiveAdapter(OnlineExclusiveActivity.this, dataBeans);
        rv_img.setAdapter(onlineExclusiveAdapter);


    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);

        mLoadingDialog.dismiss();
        switch (requestCode) {
            case 87001:
                LogUtil.e("OnlineExclusiveBean--->",result);
                onlineExclusiveBean = (OnlineExclusiveBean) new OnlineExclusiveBean().toBean(result);
                // Items are used only when data is present and the success flag is set. Otherwise
                // the server's message is shown.
                if (onlineExclusiveBean.getData() != null && onlineExclusiveBean.isSuccess()) {
                    dataBeans = onlineExclusiveBean.getData();
                    // An empty or null list only shows a toast, and the adapter keeps whatever it
                    // showed before.
                    if (dataBeans != null && dataBeans.size() != 0){
                        // The adapter copies these items into its own list and redraws.
                        onlineExclusiveAdapter.updateData(dataBeans);
                    } else {
                        MyToast.show("未获取到互联网产品数据");
                    }
                } else {
                    MyToast.show(onlineExclusiveBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(requestCode, throwable);
        mLoadingDialog.dismiss();
        // Any failure shows the same network error text, whatever the request code.
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }
}
