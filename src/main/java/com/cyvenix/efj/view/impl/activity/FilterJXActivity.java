/*
 * Implements a customer filter screen: a scrolling form collects optional ranges for policy count,
 * annual premium and effective date, plus a product name, and a query button sends them through
 * CustomerlistPresenter under response code 87001. Text watchers and date pickers copy the inputs
 * into string fields that every request reads. Each category's reset button clears its fields and
 * restores the highlighted look. The first 87001 response hides the form and shows a
 * SmartRefreshLayout list, whose refresh and load-more handlers send the same filters again with a
 * page number. pagingState, set by those handlers, decides in the response callbacks whether the
 * adapter's rows are replaced or appended and which animation to finish.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OldCustomerBeanJX;
import com.cyvenix.efj.presenter.CustomerlistPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.CustomerListaJXAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;

/**
 * Highlight convention used throughout: a category button painted orange with white text marks
 * that category as cleared, while typing or picking a value in it paints the button white with
 * orange text.
 */
public class FilterJXActivity extends BaseTitleActivity {
    @BindView(R.id.btn_bd)
    Button btn_bd;
    @BindView(R.id.btn_bdstart)
    EditText btn_bdstart;
    @BindView(R.id.btn_bdend)
    EditText btn_bdend;
    @BindView(R.id.btn_bf)
    Button btn_bf;
    @BindView(R.id.btn_bfstart)
    EditText btn_bfstart;
    @BindView(R.id.btn_bfend)
    EditText btn_bfend;
    @BindView(R.id.btn_sx)
    Button btn_sx;
    @BindView(R.id.btn_sxstart)
    Button btn_sxstart;
    @BindView(R.id.btn_sxend)
    Button btn_sxend;
    @BindView(R.id.btn_xz)
    Button btn_xz;
    @BindView(R.id.btn_xzmc)
    EditText btn_xzmc;
    @BindView(R.id.btn_query)
    Button btn_query;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.sr_a_record)
    SmartRefreshLayout sr_aRecord;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_service_his)
    LinearLayout ll_service_his;
    /**
     * 日期选择控件
     */
    private TimePickerView timePickerView;
    /**
     * Read from the launching intent and handed to the adapter; requests are sent, and the loading
     * dialog shown, only when it equals "1".
     */
    private String type;
    /**
     * Loaded once from SPUtils, defaulting to an empty string, and sent as the first argument of
     * every query.
     */
    private String agentCode;
    /**
     * 保单页数
     */
    private int pages;
    private CustomerListaJXAdapter customerListaJXAdapter;
    private OldCustomerBeanJX oldCustomerBeanJX;
    /**
     * 保单件数开始
     */
    private String numberpolicystart = "";
    /**
     * 保单件数结束
     */
    private String numberpolicyend = "";
    /**
     * 年交保费开始
     */
    private String annualpremiumstart = "";
    /**
     * 年交保费结束
     */
    private String annualpremiumend = "";
    /**
     * 生效日期开始
     */
    private String datestart = "";
    /**
     * 生效日期结束
     */
    private String dateend = "";
    /**
     * 险种
     */
    private String prodcutName = "";
    private int count;
    /**
     * 当前页码
     */
    private int flipCode = 1;
    /**
     * 翻页状态
     */
    private String pagingState = "";
    /**
     * Page size sent with every request, kept as a string like the page number built with
     * String.valueOf.
     */
    private String onePageNum = "10";
    /**
     * 老客户数据
     */
    private List<OldCustomerBeanJX.DataBean> dataBeansJX = new ArrayList<>();

    /**
     * Created in initBodyView with this activity; results for code 87001 are handled in
     * onRequestDataSuccess and onRequestDataFaild.
     */
    private CustomerlistPresenter customerlistPresenter;

    /**
     * Shown only by the query button, but dismissed in both response callbacks, so refresh and
     * load-more responses dismiss it too.
     */
    private LoadingDialog mLoadingDialog;

    private StringBuilder standardContentName = new StringBuilder();

    @Override
    protected void initBodyView(View bodyView) {
        sv.setVisibility(View.VISIBLE);
        btn_query.setVisibility(View.VISIBLE);
        // Presenter and dialog are created before any listener is attached, so every handler below
        // can use them.
        customerlistPresenter = new CustomerlistPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        type = getIntent().getStringExtra("type");
        agentCode = SPUtils.getString("agentCode", "");
        initRendering();
        initialization();
        initRecycleView();
    }

    /**
     * Paints the starting state with every category cleared: the four category buttons orange with
     * white text, the inputs white with orange text. Each cast requires the view's background to
     * be a GradientDrawable; any other drawable type would throw ClassCastException.
     */
    private void initRendering() {
        GradientDrawable myGrad1 = (GradientDrawable) btn_bd.getBackground();
        myGrad1.setColor(Color.parseColor("#EA6C01"));
        btn_bd.setTextColor(Color.parseColor("#FFFFFF"));

        GradientDrawable myGrad3 = (GradientDrawable) btn_bdstart.getBackground();
        myGrad3.setColor(Color.parseColor("#FFFFFF"));
        btn_bdstart.setTextColor(Color.parseColor("#EA6C01"));

        GradientDrawable myGrad5 = (GradientDrawable) btn_bdend.getBackground();
        myGrad5.setColor(Color.parseColor("#FFFFFF"));
        btn_bdend.setTextColor(Color.parseColor("#EA6C01"));

        GradientDrawable myGrad7 = (GradientDrawable) btn_bf.getBackground();
        myGrad7.setColor(Color.parseColor("#EA6C01"));
        btn_bf.setTextColor(Color.parseColor("#FFFFFF"));

        GradientDrawable myGrad9 = (GradientDrawable) btn_bfstart.getBackground();
        myGrad9.setColor(Color.parseColor("#FFFFFF"));
        btn_bfstart.setTextColor(Color.parseColor("#EA6C01"));

        GradientDrawable myGrad11 = (GradientDrawable) btn_bfend.getBackground();
        myGrad11.setColor(Color.parseColor("#FFFFFF"));
        btn_bfend.setTextColor(Color.parseColor("#EA6C01"));

        GradientDrawable myGrad13 = (GradientDrawable) btn_sx.getBackground();
        myGrad13.setColor(Color.parseColor("#EA6C01"));
        btn_sx.setTextColor(Color.parseColor("#FFFFFF"));

        GradientDrawable myGrad15 = (GradientDrawable) btn_sxstart.getBackground();
        myGrad15.setColor(Color.parseColor("#FFFFFF"));
        btn_sxstart.setTextColor(Color.parseColor("#EA6C01"));

        GradientDrawable myGrad17 = (GradientDrawable) btn_sxend.getBackground();
        myGrad17.setColor(Color.parseColor("#FFFFFF"));
        btn_sxend.setTextColor(Color.parseColor("#EA6C01"));

        GradientDrawable myGrad19 = (GradientDrawable) btn_xz.getBackground();
        myGrad19.setColor(Color.parseColor("#EA6C01"));
        btn_xz.setTextColor(Color.parseColor("#FFFFFF"));

        GradientDrawable myGrad21 = (GradientDrawable) btn_xzmc.getBackground();
        myGrad21.setColor(Color.parseColor("#FFFFFF"));
        btn_xzmc.setTextColor(Color.parseColor("#EA6C01"));

    }

    /**
     * Attaches one watcher per text input. Each afterTextChanged copies the current text into its
     * filter field and paints the category as in use, and this also runs when a reset button
     * clears the text from code; the other two callbacks do nothing.
     */
    private void initialization() {
        btn_bdstart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                GradientDrawable myGrad = (GradientDrawable) btn_bdstart.getBackground();
                myGrad.setColor(Color.parseColor("#FFFFFF"));
                btn_bdstart.setTextColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad1 = (GradientDrawable) btn_bdend.getBackground();
                myGrad1.setColor(Color.parseColor("#FFFFFF"));
                btn_bdend.setTextColor(Color.parseColor("#EA6C01"));

                // Only the start count is stored here; the btn_bdend watcher stores the end count,
                // so both fields follow their text even when it is set from code.
                numberpolicystart = btn_bdstart.getText().toString();
                GradientDrawable myGrad2 = (GradientDrawable) btn_bd.getBackground();
                myGrad2.setColor(Color.parseColor("#FFFFFF"));
                btn_bd.setTextColor(Color.parseColor("#EA6C01"));
            }
        });
        btn_bdend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                GradientDrawable myGrad = (GradientDrawable) btn_bdstart.getBackground();
                myGrad.setColor(Color.parseColor("#FFFFFF"));
                btn_bdstart.setTextColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad1 = (GradientDrawable) btn_bdend.getBackground();
                myGrad1.setColor(Color.parseColor("#FFFFFF"));
                btn_bdend.setTextColor(Color.parseColor("#EA6C01"));

                numberpolicyend = btn_bdend.getText().toString();
                GradientDrawable myGrad2 = (GradientDrawable) btn_bd.getBackground();
                myGrad2.setColor(Color.parseColor("#FFFFFF"));
                btn_bd.setTextColor(Color.parseColor("#EA6C01"));
            }
        });
        // Same pattern for annual premium: any edit in either end paints btn_bf as in use.
        btn_bfstart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                GradientDrawable myGrad = (GradientDrawable) btn_bfstart.getBackground();
                myGrad.setColor(Color.parseColor("#FFFFFF"));
                btn_bfstart.setTextColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad1 = (GradientDrawable) btn_bfend.getBackground();
                myGrad1.setColor(Color.parseColor("#FFFFFF"));
                btn_bfend.setTextColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad2 = (GradientDrawable) btn_bf.getBackground();
                myGrad2.setColor(Color.parseColor("#FFFFFF"));
                btn_bf.setTextColor(Color.parseColor("#EA6C01"));

                // Stored as raw text; it is parsed as an integer only when the query button
                // validates the range.
                annualpremiumstart = btn_bfstart.getText().toString();
            }
        });
        btn_bfend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                GradientDrawable myGrad = (GradientDrawable) btn_bfstart.getBackground();
                myGrad.setColor(Color.parseColor("#FFFFFF"));
                btn_bfstart.setTextColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad1 = (GradientDrawable) btn_bfend.getBackground();
                myGrad1.setColor(Color.parseColor("#FFFFFF"));
                btn_bfend.setTextColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad2 = (GradientDrawable) btn_bf.getBackground();
                myGrad2.setColor(Color.parseColor("#FFFFFF"));
                btn_bf.setTextColor(Color.parseColor("#EA6C01"));

                annualpremiumend = btn_bfend.getText().toString();
            }
        });
        btn_xzmc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                GradientDrawable myGrad = (GradientDrawable) btn_xzmc.getBackground();
                myGrad.setColor(Color.parseColor("#FFFFFF"));
                btn_xzmc.setTextColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad1 = (GradientDrawable) btn_xz.getBackground();
                myGrad1.setColor(Color.parseColor("#FFFFFF"));
                btn_xz.setTextColor(Color.parseColor("#EA6C01"));

                // The name is sent unchanged in every request, an empty string included.
                prodcutName = btn_xzmc.getText().toString();
            }
        });


    }

    /**
     * Builds the list and its paging handlers. The adapter is built on dataBeansJX, cleared first,
     * and type; later pages reach the adapter through setList or addList, not through this field.
     */
    private void initRecycleView() {
        dataBeansJX.clear();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        customerListaJXAdapter = new CustomerListaJXAdapter(dataBeansJX, this,type);
        mRecyclerview.setAdapter(customerListaJXAdapter);
        sr_aRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and sets the state that makes onRequestDataSuccess
                // replace the adapter's rows instead of appending.
                flipCode = 1;
                pagingState = "Refresh";
                if (type.equals("1")) {
                    customerlistPresenter.queryOldCustomerJX(agentCode, "", prodcutName, numberpolicystart, numberpolicyend, annualpremiumstart, annualpremiumend, datestart, dateend, String.valueOf(flipCode), onePageNum, 87001);
                }
            }
        });
        sr_aRecord.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is advanced before the check. With pages = 3 and flipCode = 3 it
                // becomes 4, so no request is sent and the no-more-data toast shows. flipCode
                // stays past pages, so each later load-more ends the same way until a refresh
                // resets it to 1.
                flipCode++;
                pagingState = "Loadmore";
                // pages is the getTotals() value from the last successful response and is treated
                // here as a page count.
                if (flipCode <= pages) {
                    if (type.equals("1")) {
                        customerlistPresenter.queryOldCustomerJX(agentCode, "", prodcutName, numberpolicystart, numberpolicyend, annualpremiumstart, annualpremiumend, datestart, dateend, String.valueOf(flipCode), onePageNum, 87001);
                    }
                }
                if (flipCode > pages) {
                    Toast.makeText(FilterJXActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    // Ends the load-more animation at once, because no request will answer it.
                    refreshlayout.finishLoadmore(0);
                }
            }
        });
    }

    /**
     * Dispatches clicks by view id. In the reset cases the text is cleared first and the colours
     * applied afterwards: setText fires the watchers, which store the empty text and paint the
     * category as in use, so the orange highlight has to come after them to stick.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bd:
                // The setText calls below also clear numberpolicyend through its watcher, so only
                // the start field is reset by assignment here.
                numberpolicystart = "";
                btn_bdstart.setText("");
                btn_bdend.setText("");

                GradientDrawable myGrad1 = (GradientDrawable) btn_bd.getBackground();
                myGrad1.setColor(Color.parseColor("#EA6C01"));
                btn_bd.setTextColor(Color.parseColor("#FFFFFF"));

                GradientDrawable myGrad3 = (GradientDrawable) btn_bdstart.getBackground();
                myGrad3.setColor(Color.parseColor("#FFFFFF"));
                btn_bdstart.setTextColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad5 = (GradientDrawable) btn_bdend.getBackground();
                myGrad5.setColor(Color.parseColor("#FFFFFF"));
                btn_bdend.setTextColor(Color.parseColor("#EA6C01"));
                break;
            case R.id.btn_bf:
                // As with policy count, annualpremiumend is cleared by the btn_bfend watcher when
                // its text is set below.
                annualpremiumstart = "";
                btn_bfstart.setText("");
                btn_bfend.setText("");

                GradientDrawable myGrad7 = (GradientDrawable) btn_bf.getBackground();
                myGrad7.setColor(Color.parseColor("#EA6C01"));
                btn_bf.setTextColor(Color.parseColor("#FFFFFF"));

                GradientDrawable myGrad9 = (GradientDrawable) btn_bfstart.getBackground();
                myGrad9.setColor(Color.parseColor("#FFFFFF"));
                btn_bfstart.setTextColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad11 = (GradientDrawable) btn_bfend.getBackground();
                myGrad11.setColor(Color.parseColor("#FFFFFF"));
                btn_bfend.setTextColor(Color.parseColor("#EA6C01"));
                break;
            // The date inputs are plain Buttons with no watcher, so both date fields are cleared
            // by assignment instead of through setText.
            case R.id.btn_sx:
                GradientDrawable myGrad13 = (GradientDrawable) btn_sx.getBackground();
                myGrad13.setColor(Color.parseColor("#EA6C01"));

                GradientDrawable myGrad14 = (GradientDrawable) btn_sxstart.getBackground();
                myGrad14.setColor(Color.parseColor("#FFFFFF"));

                GradientDrawable myGrad16 = (GradientDrawable) btn_sxend.getBackground();
                myGrad16.setColor(Color.parseColor("#FFFFFF"));


                btn_sx.setTextColor(Color.parseColor("#FFFFFF"));
                btn_sxstart.setTextColor(Color.parseColor("#EA6C01"));
                btn_sxend.setTextColor(Color.parseColor("#EA6C01"));


                btn_sxstart.setText(null);
                btn_sxend.setText(null);

                datestart = "";
                dateend = "";
                break;
            case R.id.btn_xz:
                prodcutName = "";
                btn_xzmc.setText("");

                GradientDrawable myGrad19 = (GradientDrawable) btn_xz.getBackground();
                myGrad19.setColor(Color.parseColor("#EA6C01"));
                btn_xz.setTextColor(Color.parseColor("#FFFFFF"));

                GradientDrawable myGrad21 = (GradientDrawable) btn_xzmc.getBackground();
                myGrad21.setColor(Color.parseColor("#FFFFFF"));
                btn_xzmc.setTextColor(Color.parseColor("#EA6C01"));
                break;
            // Each range is checked only when both ends are filled; a single filled end is sent
            // without checks.
            case R.id.btn_query:
                if (!numberpolicystart.isEmpty()&&!numberpolicyend.isEmpty()){
                    try {
                        // Both ends must parse as int. Start "5" with end "3" fails the
                        // comparison, while "abc" or a number beyond the int range throws
                        // NumberFormatException; either way a toast shows and nothing is sent.
                        // Equal values pass.
                        Integer integer= Integer.valueOf(numberpolicystart);
                        Integer integer1= Integer.valueOf(numberpolicyend);
                        if (integer>integer1){
                            MyToast.show("保单件数输入有误！");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        MyToast.show("保单件数输入有误！");
                        return;
                    }

                }
                // Same checks for annual premium, so an amount with decimals such as "100.5" makes
                // Integer.valueOf throw and is rejected.
                if (!annualpremiumstart.isEmpty()&&!annualpremiumend.isEmpty()){
                    try {
                        Integer integer= Integer.valueOf(annualpremiumstart);
                        Integer integer1= Integer.valueOf(annualpremiumend);
                        if (integer>integer1){
                            MyToast.show("年交保费输入有误！");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        MyToast.show("年交保费输入有误！");
                        return;
                    }

                }
                if (!datestart.isEmpty()&&!dateend.isEmpty()){
                    // When TimeUtil.compareTwoTime returns true for the end date given first and
                    // the start date second, the date range is rejected and the query stops.
                    boolean b= TimeUtil.compareTwoTime(dateend,datestart);
                    if (b){
                        MyToast.show("生效时间输入有误！");
                        return;
                    }

                }
                if (type.equals("1")) {
                    // Sends the current flipCode, which is 1 until the list has been refreshed or
                    // paged. On this first query pagingState is still empty, so the response is
                    // appended with flag "2".
                    customerlistPresenter.queryOldCustomerJX(agentCode, "", prodcutName, numberpolicystart, numberpolicyend, annualpremiumstart, annualpremiumend, datestart, dateend, String.valueOf(flipCode), onePageNum, 87001);
                    mLoadingDialog.show();
                }
                break;
            case R.id.btn_sxstart:
                // Hides the soft keyboard before the picker opens; btn_bfend only supplies the
                // token of the activity window that all its views share.
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(btn_bfend.getWindowToken(), 0);
                // The setType flags limit the picker to year, month and day, and it opens on
                // today's date.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        datestart = getTime(date);
                        // A start date for which TimeUtil.compareNowTime returns true is rejected:
                        // the field and button text are cleared and a toast shows. Otherwise the
                        // date is displayed and the start button, not the category button, takes
                        // the orange highlight.
                        boolean b = TimeUtil.compareNowTime(datestart);
                        if (b) {
                            btn_sxstart.setText("");
                            datestart = "";
                            MyToast.show("开始时间不得晚于当前时间");
                        } else {
                            btn_sxstart.setText(datestart);

                            btn_sxstart.setTextColor(Color.parseColor("#FFFFFF"));
                            btn_sx.setTextColor(Color.parseColor("#EA6C01"));

                            GradientDrawable myGrad13 = (GradientDrawable) btn_sx.getBackground();
                            myGrad13.setColor(Color.parseColor("#FFFFFF"));

                            GradientDrawable myGrad14 = (GradientDrawable) btn_sxstart.getBackground();
                            myGrad14.setColor(Color.parseColor("#EA6C01"));
                        }

                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            case R.id.btn_sxend:
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm2.hideSoftInputFromWindow(btn_bfend.getWindowToken(), 0);
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // The end date is not compared with today or with the start date here; the
                        // order is checked only when the query button is pressed.
                        dateend = getTime(date);
                        btn_sxend.setText(dateend);


                        btn_sx.setTextColor(Color.parseColor("#EA6C01"));
                        btn_sxend.setTextColor(Color.parseColor("#FFFFFF"));


                        GradientDrawable myGrad13 = (GradientDrawable) btn_sx.getBackground();
                        myGrad13.setColor(Color.parseColor("#FFFFFF"));

                        GradientDrawable myGrad16 = (GradientDrawable) btn_sxend.getBackground();
                        myGrad16.setColor(Color.parseColor("#EA6C01"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            default:
                break;
        }
    }

    /**
     * Handles only response code 87001. The form and query button are hidden on any 87001
     * response, successful or not, so after the first answer the user can only refresh or page.
     */
    @Override
    public void onRequestDataSuccess(int responseCode, String json) throws Exception {
        super.onRequestDataSuccess(responseCode, json);
        if (responseCode == 87001) {
            mLoadingDialog.dismiss();
            sv.setVisibility(View.GONE);
            sr_aRecord.setVisibility(View.VISIBLE);
            btn_query.setVisibility(View.GONE);
            oldCustomerBeanJX = (OldCustomerBeanJX) new OldCustomerBeanJX().toBean(json);
            if (oldCustomerBeanJX.getData() != null && oldCustomerBeanJX.isSuccess()) {
                ll_service_his.setVisibility(View.GONE);
                // The field now points at this page's rows, which the adapter receives through
                // setList or addList below.
                dataBeansJX = oldCustomerBeanJX.getData();
                pages = oldCustomerBeanJX.getTotals();
                // Refresh replaces the rows, Loadmore appends with flag "1", and the first query,
                // with pagingState still empty, appends with flag "2".
                if (pagingState.equals("Refresh")) {
                    customerListaJXAdapter.setList(dataBeansJX);
                    sr_aRecord.finishRefresh(true);
                } else if (pagingState.equals("Loadmore")) {
                    customerListaJXAdapter.addList(dataBeansJX, "1");
                    sr_aRecord.finishLoadmore(true);
                } else {
                    customerListaJXAdapter.addList(dataBeansJX, "2");
                }
            } else {
                // A null data list or an unsuccessful flag shows the server message and the
                // ll_service_his view, and ends the running refresh or load-more as failed.
                MyToast.show(oldCustomerBeanJX.getMessage());
                ll_service_his.setVisibility(View.VISIBLE);
                if (pagingState.equals("Refresh")) {
                    sr_aRecord.finishRefresh(false);
                } else if (pagingState.equals("Loadmore")) {
                    sr_aRecord.finishLoadmore(false);
                }
            }
        }
    }

    /**
     * Runs for any response code. A failed load-more steps flipCode back by one, so the next
     * attempt asks for the same page again; a failed refresh leaves it at 1.
     */
    @Override
    public void onRequestDataFaild(int responseCode, Throwable e) throws Exception {
        super.onRequestDataFaild(responseCode, e);
        mLoadingDialog.dismiss();
        if (pagingState.equals("Refresh")) {
            sr_aRecord.finishRefresh(false);
        } else if (pagingState.equals("Loadmore")) {
            flipCode--;
            sr_aRecord.finishLoadmore(false);
        }
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * Formats a picked date as year, month and day joined by dashes, using a new formatter on each
     * call; these strings are sent as datestart and dateend and passed to TimeUtil.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_jx_filter;
    }

    /**
     * Supplies the screen's title text.
     */
    @Override
    protected String getTitleName() {
        return "客户筛选";
    }
}
