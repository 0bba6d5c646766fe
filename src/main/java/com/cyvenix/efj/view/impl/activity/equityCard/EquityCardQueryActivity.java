/*
 * Shows the cards held under the current agent, optionally narrowed by a typed customer name.
 * initData reads the agent code from SPUtils once and runs a first query at once; the query button
 * and the keyboard search key run the same query(). query() shows the loading dialog and hands the
 * name and agent code to EquityCardPresenter under request code 87001. The reply comes back to
 * onRequestDataSuccess or onRequestDataFaild, keyed by that code. On success the reply is parsed
 * into CardListBean and passed to showList, which swaps the adapter data and switches between the
 * counted list and the empty-record text.
 */
package com.cyvenix.efj.view.impl.activity.equityCard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.equityCard.CardInfoListAdapter;
import com.cyvenix.efj.modle.equityCard.CardListBean;
import com.cyvenix.efj.presenter.EquityCardPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

//权益卡查询：按客户姓名查询本经纪人名下的卡片（姓名为空时查询全部）
public class EquityCardQueryActivity extends BaseTitleActivity {

    private String TAG = "EquityCardQueryActivity";

    EditText et_customer_name;
    Button btn_query;
    TextView tv_card_num;
    RecyclerView rv_card_info;
    TextView tv_norecord;

    /**
     * Read once in initData; while it is empty every query() stops at the toast and no request is
     * sent.
     */
    private String agentCode;//经纪人代码

    /**
     * Replaced, not edited, by showList on each reply; the adapter only keeps the list given to
     * its constructor until updateData hands it the new one.
     */
    private List<CardListBean.DataBean.CardInfo> cardInfoList;
    private CardInfoListAdapter cardInfoListAdapter;

    private EquityCardPresenter equityCardPresenter;//权益卡-业务层

    private LoadingDialog mDialogLoading;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_equity_card_query;
    }

    @Override
    protected String getTitleName() {
        return "卡片查询";
    }

    @Override
    protected void initBodyView(View bodyView) {
        et_customer_name = (EditText) bodyView.findViewById(R.id.et_customer_name);
        btn_query = (Button) bodyView.findViewById(R.id.btn_query);
        tv_card_num = (TextView) bodyView.findViewById(R.id.tv_card_num);
        rv_card_info = (RecyclerView) bodyView.findViewById(R.id.rv_card_info);
        tv_norecord = (TextView) bodyView.findViewById(R.id.tv_norecord);

        equityCardPresenter = new EquityCardPresenter(this);//权益卡业务层
        mDialogLoading = new LoadingDialog(this);//加载框

        cardInfoList = new ArrayList<>();
        rv_card_info.setLayoutManager(new LinearLayoutManager(this));
        cardInfoListAdapter = new CardInfoListAdapter(this, cardInfoList);
        rv_card_info.setAdapter(cardInfoListAdapter);

        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
        et_customer_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for other
                // actions leaves them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The empty default means a missing saved code blocks every later query, including the
        // first one just below.
        agentCode = SPUtils.getString("agentCode", "");
        query();
    }

    private void query() {
        if (TextUtils.isEmpty(agentCode)) {
            MyToast.show("未获取到经纪人代码");
            return;
        }
        // The keyboard is hidden before the request so it does not cover the results; the null
        // check covers getSystemService returning nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_customer_name.getWindowToken(), 0);
        }
        // Trimming turns a name of only spaces into an empty string.
        String customerName = et_customer_name.getText().toString().trim();
        // The dialog opened here is closed only by the 87001 branches of the two callbacks, so
        // each request must end in one of them.
        mDialogLoading.show();
        equityCardPresenter.queryEquityCardList(customerName, agentCode, 87001);
    }

    private void showList(List<CardListBean.DataBean.CardInfo> list) {
        // A null list becomes an empty one so the size check and the adapter never see null; a
        // failed reply passes null and lands in the no-record state.
        cardInfoList = list == null ? new ArrayList<CardListBean.DataBean.CardInfo>() : list;
        cardInfoListAdapter.updateData(cardInfoList);
        if (cardInfoList.size() == 0) {
            rv_card_info.setVisibility(View.GONE);
            tv_card_num.setVisibility(View.GONE);
            tv_norecord.setVisibility(View.VISIBLE);
        } else {
            rv_card_info.setVisibility(View.VISIBLE);
            tv_card_num.setVisibility(View.VISIBLE);
            // For example, three returned cards show "共3张".
            tv_card_num.setText("共" + cardInfoList.size() + "张");
            tv_norecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String response) throws Exception {
        super.onRequestDataSuccess(requestCode, response);
        MyLogger.e(TAG, response);
        // The dialog is closed before parsing, so it goes away even if toBean or showList throws
        // out of this method.
        mDialogLoading.dismiss();

        switch (requestCode) {
            case 87001://查询卡列表
                CardListBean cardListBean = (CardListBean) new CardListBean().toBean(response);
                if (cardListBean.isSuccess()) {
                    CardListBean.DataBean data = cardListBean.getData();
                    // A success reply without a data block shows the empty state instead of
                    // throwing.
                    showList(data == null ? null : data.getList());
                } else {
                    // A reply with the failure flag clears the old results before the server
                    // message is shown.
                    showList(null);
                    MyToast.show(cardListBean.getMessage());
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
            case 87001://查询卡列表
                // On a network failure the list from the last successful query stays on screen;
                // only the dialog is closed and a toast shown.
                mDialogLoading.dismiss();
                MyToast.show(R.string.network_error_text);
                break;
            default:
                break;
        }
    }
}
