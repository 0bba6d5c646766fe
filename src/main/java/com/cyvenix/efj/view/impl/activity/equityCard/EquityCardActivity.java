/*
 * Shows the equity card hub screen with four card tiles. Bind and query open their own screens,
 * share passes a fixed title, description and link to the share helper, and poster opens the
 * poster screen with the last fetched poster address. The base activity calls initBodyView to wire
 * the tiles and initData to start the poster-address request under a loading dialog. The presenter
 * answers through onRequestDataSuccess or onRequestDataFaild with the request code it was given,
 * so 87001 must match in initData and in both callbacks.
 */
package com.cyvenix.efj.view.impl.activity.equityCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.equityCard.CardPosterBean;
import com.cyvenix.efj.presenter.EquityCardPresenter;
import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.ShareUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

//权益卡
public class EquityCardActivity extends BaseTitleActivity {

    private String TAG = "EquityCardActivity";

    CardView cv_bindcard;
    CardView cv_querycard;
    CardView cv_sharecard;
    CardView cv_poster;

    private EquityCardPresenter equityCardPresenter;//权益卡-业务层

    private LoadingDialog mDialogLoading;
    /**
     * Stays null until a successful 87001 reply arrives; a poster tap before then passes a null
     * extra, and the poster screen treats that as empty and loads nothing.
     */
    private String posterUrl;//海报地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBodyView(View bodyView) {

        // The presenter and dialog are created here because initData uses both, so initData has to
        // run after this method.
        equityCardPresenter = new EquityCardPresenter(this);//权益卡业务层
        mDialogLoading = new LoadingDialog(this);//加载框

        //卡片绑定
        cv_bindcard.setOnClickListener(view -> startActivity(new Intent(EquityCardActivity.this, EquityCardBindActivity.class)));
        //卡片查询
        cv_querycard.setOnClickListener(view -> startActivity(new Intent(EquityCardActivity.this, EquityCardQueryActivity.class)));
        //卡片分享
        cv_sharecard.setOnClickListener(view ->
                ShareUtils.showShareWeixin(EquityCardActivity.this, "1", "权益激活 | “天惠卡”", "吃喝玩乐购，优惠全都有！", ConfigUrl.EQUITY_CARD_URL, null, null));
        //天惠卡海报
        cv_poster.setOnClickListener(view -> {
            Intent intent = new Intent(EquityCardActivity.this, EquityCardPosterActivity.class);
            intent.putExtra("imageUrl", posterUrl);
            startActivity(intent);
        });
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_equity_card;
    }

    @Override
    protected String getTitleName() {
        return "权益卡";
    }

    @Override
    public void initData() {
        // Every success reply dismisses this dialog, but a failure dismisses it only for code
        // 87001.
        mDialogLoading.show();
        equityCardPresenter.queryEquityPoster(87001);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String response) throws Exception {
        super.onRequestDataSuccess(requestCode, response);
        MyLogger.e(TAG, response);
        mDialogLoading.dismiss();

        switch (requestCode) {
            case 87001://查询海报地址

                // toBean parses the raw reply text; the address is kept only when data is present
                // and the success flag is set, otherwise posterUrl keeps its previous value.
                CardPosterBean posterBean = (CardPosterBean) new CardPosterBean().toBean(response);
                if (posterBean.getData() != null && posterBean.isSuccess()) {
                    posterUrl = posterBean.getData();
                } else {
                    MyLogger.e(TAG, "未获取到海报地址");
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
            case 87001://查询海报地址

                mDialogLoading.dismiss();
                // A failed poster query only shows the generic network error; posterUrl is left
                // unchanged.
                MyToast.show(R.string.network_error_text);
                break;
            default:
                break;
        }
    }
}
