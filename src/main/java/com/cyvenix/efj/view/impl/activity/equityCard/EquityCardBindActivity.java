/*
 * Lets a user bind an equity card number to the stored agent code and lists the cards already
 * bound to it. initData reads the agent code from preferences, shows it, and, when it is
 * non-empty, asks the presenter for the card list under request code 87001; the bind button sends
 * 87002. Both replies arrive in onRequestDataSuccess, where a successful bind starts a fresh 87001
 * query so the list shows the new card. The list field starts as an empty list given to the
 * adapter and is then replaced by each reply's list, which is passed in through updateData.
 */
package com.cyvenix.efj.view.impl.activity.equityCard;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.equityCard.CardBindResultBean;
import com.cyvenix.efj.modle.equityCard.CardListAdapter;
import com.cyvenix.efj.modle.equityCard.CardListBean;
import com.cyvenix.efj.presenter.EquityCardPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

//权益卡绑定
public class EquityCardBindActivity extends BaseTitleActivity {

    private String TAG = "EquityCardBindActivity";

    CardView cv_bind_card;
    TextView tv_agentCode;
    EditText et_card_no;
    Button btn_bind;
    CardView cv_card_list;//绑定记录
    TextView tv_card_num;
    RecyclerView rv_card_list;
    TextView tv_norecord;

    /**
     * Empty when no agent code is stored; then no list query runs, and a bind request still sends
     * the empty code.
     */
    private String agentCode;//经纪人代码

    private List<CardListBean.DataBean.CardInfo> cardInfoList;
    private CardListAdapter cardListAdapter;

    private EquityCardPresenter equityCardPresenter;//权益卡-业务层

    private LoadingDialog mDialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBodyView(View bodyView) {

        equityCardPresenter = new EquityCardPresenter(this);//权益卡业务层
        mDialogLoading = new LoadingDialog(this);//加载框

        //卡片绑定
        btn_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The input is trimmed, so a number made only of spaces counts as empty and no
                // request is sent.
                String cardNo = et_card_no.getText().toString().trim();
                if (TextUtils.isEmpty(cardNo)) {
                    MyToast.show("卡号不能为空");
                    return;
                }

                mDialogLoading.show();
                equityCardPresenter.bindCard(cardNo, agentCode, 87002);
            }
        });

        initAdapter();
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_equity_card_bind;
    }

    @Override
    protected String getTitleName() {
        return "卡片绑定";
    }


    //无数据适配器
    private void initAdapter() {

        // Starts empty so the RecyclerView already has an adapter before any reply arrives.
        cardInfoList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_card_list.setLayoutManager(layoutManager);

        cardListAdapter = new CardListAdapter(this, cardInfoList);
        rv_card_list.setAdapter(cardListAdapter);
    }


    @Override
    public void initData() {

        // Read in initData rather than once at creation, so each call picks up the current stored
        // value.
        agentCode = SPUtils.getString("agentCode", "");
        tv_agentCode.setText(agentCode);//经纪人代码

        if (!TextUtils.isEmpty(agentCode)) {
            mDialogLoading.show();
            equityCardPresenter.queryEquityCardList("", agentCode, 87001);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String response) throws Exception {
        super.onRequestDataSuccess(requestCode, response);
        MyLogger.e(TAG, response);
        // Dismissed before the switch; a bind success reopens it straight away for the follow-up
        // list query.
        mDialogLoading.dismiss();

        switch (requestCode) {
            case 87001://查询卡列表

                CardListBean cardListBean = (CardListBean) new CardListBean().toBean(response);
                // When data is null or the success flag is false, nothing on screen changes and no
                // message is shown.
                if (cardListBean.getData() != null && cardListBean.isSuccess()) {
                    CardListBean.DataBean data = cardListBean.getData();
                    if (data != null) {
                        cardInfoList = data.getList();

                        if (cardListBean != null) {

                            // An empty list hides the list card and shows the no-record text;
                            // otherwise the count is shown in brackets, so 3 cards gives "（3）",
                            // and the adapter receives the new list.
                            if (cardInfoList.size() == 0) {
                                // 设置切换页面视图
                                cv_card_list.setVisibility(View.GONE);
                                tv_norecord.setVisibility(View.VISIBLE);
                            } else {
                                cv_card_list.setVisibility(View.VISIBLE);
                                tv_card_num.setText("（" + cardInfoList.size() + "）");
                                cardListAdapter.updateData(cardInfoList);
                                tv_norecord.setVisibility(View.GONE);
                            }

                        } else {
                            // 设置切换页面视图
                            cv_card_list.setVisibility(View.GONE);
                            tv_norecord.setVisibility(View.VISIBLE);
                            MyLogger.e(TAG, "绑卡记录为空！");
                        }
                    } else {
                        // 设置切换页面视图
                        cv_card_list.setVisibility(View.GONE);
                        tv_norecord.setVisibility(View.VISIBLE);
                        MyToast.show(cardListBean.getMessage());
                    }
                }
                break;

            case 87002://卡片绑定

                CardBindResultBean cardBindResultBean = (CardBindResultBean) new CardBindResultBean().toBean(response);
                if (cardBindResultBean != null) {
                    // A bind counts as done only when the code is "OK" and the success flag is
                    // set; otherwise the server's message is shown and the list is not reloaded.
                    if ("OK".equals(cardBindResultBean.getCode()) && cardBindResultBean.isSuccess()) {
                        mDialogLoading.show();
                        equityCardPresenter.queryEquityCardList("", agentCode, 87001);
                        MyToast.show("绑卡成功");
                    } else {
                        MyToast.show(cardBindResultBean.getMessage());
                    }
                } else {
                    MyToast.show(R.string.network_error_text);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) throws Exception {
        super.onRequestDataFaild(requestCode, error);
        switch (requestCode) {
            // Both requests share one failure path: dismiss the dialog and show the network error
            // text.
            case 87001://查询卡列表
            case 87002://卡片绑定
                mDialogLoading.dismiss();
                MyToast.show(R.string.network_error_text);
                break;
            default:
                break;
        }
    }
}
