/*
 * Collects customer-filter criteria, sends them as a paged customer query, and then swaps the
 * filter form for a refreshable result list. Text watchers, the cases of onClick and the
 * tag-layout listener each write one criterion into a String field, where "" means no limit on
 * that criterion. The "type" intent extra decides which form sections are shown and which of three
 * presenter query methods runs. Every query uses request code 87001, and its response arrives in
 * onRequestDataSuccess, which records the page count and fills or extends the adapter according to
 * pagingState; failures reach onRequestDataFaild. A long press on a row can request a deletion
 * under code 87002, and the row index kept in count is removed when that request succeeds.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.DeleteNewCustomerBean;
import com.cyvenix.efj.modle.OldCustomerBean;
import com.cyvenix.efj.presenter.CustomerlistPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.CustomerListAdapter;
import com.cyvenix.efj.view.adapter.FilterAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import butterknife.BindView;

/**
 * Overrides getTitleName, getBodyViewResLayout, initBodyView and the two onRequestData callbacks
 * of BaseTitleActivity. The presenter is built with this activity, and its results are told apart
 * below by request code.
 */
public class FilterActivity extends BaseTitleActivity {

    /**
     * Policy-count section. btn_bd is the no-limit button, and btn_bdseart and btn_bdend hold the
     * minimum and maximum. While btn_bd is filled #EA6C01 with white text, the range is unlimited;
     * typing in either input repaints btn_bd white to show that a bound is set.
     */
    @BindView(R.id.btn_bd)
    Button btn_bd;
    @BindView(R.id.btn_bdseart)
    EditText btn_bdseart;
    @BindView(R.id.btn_bdend)
    EditText btn_bdend;
    /**
     * Annual-premium section, laid out like the policy-count section: btn_bf is the no-limit
     * button, and btn_bfstart and btn_bfend are the bounds that feed annualpremiumstart and
     * annualpremiumend.
     */
    @BindView(R.id.btn_bf)
    Button btn_bf;
    @BindView(R.id.btn_bfstart)
    EditText btn_bfstart;
    @BindView(R.id.btn_bfend)
    EditText btn_bfend;
    /**
     * No-limit button for the insurance-type tags in flowLayout2. setAdapter's selection listener
     * repaints it white, and the btn_bz case of onClick repaints it filled.
     */
    @BindView(R.id.btn_bz)
    Button btn_bz;
    /**
     * Risk-level section: btn_dj is the no-limit button, and btn_djstart and btn_djend are the
     * bounds. The query case range-checks these bounds before sending.
     */
    @BindView(R.id.btn_dj)
    Button btn_dj;
    @BindView(R.id.btn_djstart)
    EditText btn_djstart;
    @BindView(R.id.btn_djend)
    EditText btn_djend;
    /**
     * Service-count section: btn_fw is the no-limit button, and btn_fwstart and btn_fwend are the
     * bounds feeding numberservicesstart and numberservicesend.
     */
    @BindView(R.id.btn_fw)
    Button btn_fw;
    @BindView(R.id.btn_fwstart)
    EditText btn_fwstart;
    @BindView(R.id.btn_fwend)
    EditText btn_fwend;
    /**
     * Origin section. The self and recursion buttons toggle independently. btn_origin_unlimited is
     * enabled only while at least one of them is on, so pressing it clears both at once.
     */
    @BindView(R.id.btn_origin_unlimited)
    Button btn_origin_unlimited;
    @BindView(R.id.btn_customer_self)
    Button btn_customer_self;
    @BindView(R.id.btn_customer_recursion)
    Button btn_customer_recursion;
    /**
     * Birthday section. The start and end buttons open month-day pickers, and
     * btn_birthday_unlimited, enabled once either end is chosen, clears both ends.
     */
    @BindView(R.id.btn_birthday_unlimited)
    Button btn_birthday_unlimited;
    @BindView(R.id.btn_birthday_start)
    Button btn_birthday_start;
    @BindView(R.id.btn_birthday_end)
    Button btn_birthday_end;


    private String numberpolicystart = "";//保单件数
    private String numberpolicyend = "";//保单件数
    private String annualpremiumstart = "";//年交保费
    private String annualpremiumend = "";//年交保费
    private String typeprotectionstart = "";//险种类型:1疾病、2医疗、3年金、4人寿、5意外伤害、6意外医疗
    /**
     * Holds the literal label "自有客户" while the self-origin button is on, and "" otherwise. Each
     * query maps this label and its partner field to an origin code.
     */
    private String origin_self_select = "";//客户来源
    private String origin_recursion_select = "";//客户来源
    /**
     * Stored as "MM-dd" with no year, for example "03-15". "" means no bound on that side.
     */
    private String customer_birthday_start = "";//客户的生日
    private String customer_birthday_end = "";//客户的生日
    /**
     * Holds the text of the tapped examination button until a query runs. The query case then
     * rewrites it to "Y" or "N".
     */
    private String isexamination = "";//是否体检:Y/N
    private String risklevelstart = "";//风险等级
    private String risklevelend = "";//风险等级
    private String numberservicesstart = "";//服务次数
    private String numberservicesend = "";//服务次数
    private String customerclass = "";//客户标签
    /**
     * Page number sent with each query. Load-more raises it, refresh sets it back to 1, a failed
     * load-more lowers it, and a successful 87001 response overwrites it with the bean's limit
     * value.
     */
    private int flipCode = 1; //跳转页码
    /**
     * Value of the "type" intent extra. "1", "2" and "3" each pick a query method and the set of
     * visible sections.
     */
    private String type;
    /**
     * Set to "Refresh" or "Loadmore" by the list listeners. It stays "" for queries fired from
     * btn_query, and the success handler appends those results with flag "2".
     */
    private String pagingState = ""; //判断刷新状态
    private OldCustomerBean oldCustomerBean;
    /**
     * Page total parsed from the response marker. It is 0 until the first successful response, and
     * load-more stops sending requests once flipCode passes it.
     */
    private int pages;
    private LoadingDialog mLoadingDialog;
    private CustomerlistPresenter customerlistPresenter;
    /**
     * The adapter is built around this list. Each successful response then assigns its own data
     * list to this field and passes it to the adapter.
     */
    private List<OldCustomerBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Page size, sent as a string with every query.
     */
    private String onePageNum = "10";
    private CustomerListAdapter customerListAdapter;
    /**
     * Read from SPUtils at start; "" if nothing is stored under "agentCode".
     */
    private String agentCode;
    /**
     * Comma-joined insurance-type codes built by the tag listener and copied into
     * typeprotectionstart.
     */
    private StringBuilder standardContentName = new StringBuilder();
    private DeleteNewCustomerBean deleteNewCustomerBean;
    /**
     * Adapter position of the row whose deletion was last confirmed. It is read when a successful
     * 87002 response arrives.
     */
    private int count;
    @BindView(R.id.ll_customer_birthday)
    LinearLayout ll_customer_birthday;
    /**
     * sv holds the filter form and sr_aRecord the result list. initBodyView shows the form, and
     * every 87001 response switches to the list.
     */
    @BindView(R.id.aRecord_ScrollView)
    ScrollView sv;
    @BindView(R.id.btn_query)
    Button btn_query;
    @BindView(R.id.ll_service_his)
    LinearLayout ll_service_his;
    RecyclerView mRecyclerview;
    @BindView(R.id.tt_SmartRefreshLayout)
    SmartRefreshLayout sr_aRecord;
    /**
     * Shows the six insurance-type labels from dataBeanList as selectable tags. Its listener turns
     * the current selection into typeprotectionstart.
     */
    @BindView(R.id.id_flowlayout2)
    TagFlowLayout flowLayout2;
    @BindView(R.id.ll_customer_origin)
    LinearLayout ll_customer_origin;

    /**
     * Customer-class group, used like a radio group. btn_kh means no class filter and btn_kha to
     * btn_khd each choose one class. The chosen button is disabled and the others enabled, and
     * customerclass takes the chosen button's text.
     */
    @BindView(R.id.btn_kh)
    Button btn_kh;
    @BindView(R.id.btn_kha)
    Button btn_kha;
    @BindView(R.id.btn_khb)
    Button btn_khb;
    @BindView(R.id.btn_khc)
    Button btn_khc;
    @BindView(R.id.btn_khd)
    Button btn_khd;
    /**
     * Examination group, also used like a radio group: btn_tj means no filter, and btn_tjyes and
     * btn_tjno choose one. The chosen button is disabled and isexamination takes its text.
     */
    @BindView(R.id.btn_tj)
    Button btn_tj;
    @BindView(R.id.btn_tjyes)
    Button btn_tjyes;
    @BindView(R.id.btn_tjno)
    Button btn_tjno;

    /**
     * Single calendar shared by both birthday pickers. It starts at today's month and day in 2016
     * and is moved to a stored birthday before a picker opens.
     */
    private Calendar calendar;
    /**
     * Insurance-type labels. Their order matters because setAdapter maps labels, in this order, to
     * codes 1 to 6.
     */
    private List<String> dataBeanList;
    @Override
    protected String getTitleName() {
        return "客户筛选";
    }

    /**
     * Reads the screen type and agent code, shows the form, adjusts sections by type, seeds the
     * picker calendar, then builds the presenter, loading dialog, type tags, colors, text watchers
     * and list listeners. type must be read before initRecycleView, because CustomerListAdapter is
     * constructed with it and the paging listeners branch on it.
     */
    @Override
    protected void initBodyView(View view) {
        type = getIntent().getStringExtra("type");
        agentCode = SPUtils.getString("agentCode","");
        sv.setVisibility(View.VISIBLE);
        sr_aRecord.setVisibility(View.GONE);
        btn_query.setVisibility(View.VISIBLE);
        // Type 1 shows origin and birthday, type 2 only birthday, type 3 neither. Any other value
        // leaves the layout's own visibility unchanged.
        if ("1".equals(type)){
            ll_customer_origin.setVisibility(View.VISIBLE);
            ll_customer_birthday.setVisibility(View.VISIBLE);
        }else if ("2".equals(type)){
            ll_customer_origin.setVisibility(View.GONE);
            ll_customer_birthday.setVisibility(View.VISIBLE);
        }else if ("3".equals(type)){
            ll_customer_origin.setVisibility(View.GONE);
            ll_customer_birthday.setVisibility(View.GONE);
        }
        // 生日选择器默认定位到2016年的今天（只选月、日）
        calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so +1 gives 1 to 12. Single digits get a leading zero to
        // fit yyyy-MM-dd; for example, March becomes "03" and the 5th becomes "05".
        int month = calendar.get(Calendar.MONTH) + 1;
        String months = "";
        if (month < 10 ){
            months = "0" + month;
        }else {
            months = month + "";
        }

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String days = "";
        if (day < 10){
            days = "0" + day;
        }else {
            days = day + "";
        }
        // If the parse fails, the current date stays as the fallback. Because 2016 is a leap year,
        // today's month and day, 02-29 included, form a real 2016 date.
        Date dates = Calendar.getInstance().getTime();
        try {
            dates = new SimpleDateFormat("yyyy-MM-dd").parse("2016" + "-" +months + "-" + days);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // From here on, calendar carries only a meaningful month and day. Both pickers are opened
        // on it unless a stored birthday replaces it.
        calendar.setTime(dates);
        customerlistPresenter = new CustomerlistPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        dataBeanList = new ArrayList<>();
        dataBeanList.add("疾病险");
        dataBeanList.add("医疗险");
        dataBeanList.add("年金险");
        dataBeanList.add("人寿险");
        dataBeanList.add("意外伤害险");
        dataBeanList.add("意外医疗险");
        // Installs the type tags and their selection listener before the buttons are painted.
        // Positions 0 to 5 correspond to codes 1 to 6.
        setAdapter(dataBeanList);
        initRendering();
        initialization();
        initRecycleView();
    }

    /**
     * Paints the starting state. Each range's no-limit button is filled #EA6C01 with white text
     * and its inputs are white with #EA6C01 text. The origin and birthday no-limit buttons are
     * disabled because nothing is chosen yet. Each cast requires that view's background to be a
     * GradientDrawable; any other drawable throws ClassCastException.
     */
    private void initRendering(){
        ((GradientDrawable) btn_bd.getBackground()).setColor(Color.parseColor("#EA6C01"));
        btn_bd.setTextColor(Color.parseColor("#FFFFFF"));
        ((GradientDrawable) btn_bdseart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_bdseart.setTextColor(Color.parseColor("#EA6C01"));
        ((GradientDrawable) btn_bdend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_bdend.setTextColor(Color.parseColor("#EA6C01"));

        ((GradientDrawable) btn_bf.getBackground()).setColor(Color.parseColor("#EA6C01"));
        btn_bf.setTextColor(Color.parseColor("#FFFFFF"));
        ((GradientDrawable) btn_bfstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_bfstart.setTextColor(Color.parseColor("#EA6C01"));
        ((GradientDrawable) btn_bfend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_bfend.setTextColor(Color.parseColor("#EA6C01"));

        ((GradientDrawable) btn_bz.getBackground()).setColor(Color.parseColor("#EA6C01"));
        btn_bz.setTextColor(Color.parseColor("#FFFFFF"));


        ((GradientDrawable) btn_dj.getBackground()).setColor(Color.parseColor("#EA6C01"));
        btn_dj.setTextColor(Color.parseColor("#FFFFFF"));
        ((GradientDrawable) btn_djstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_djstart.setTextColor(Color.parseColor("#EA6C01"));
        ((GradientDrawable) btn_djend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_djend.setTextColor(Color.parseColor("#EA6C01"));

        ((GradientDrawable) btn_fw.getBackground()).setColor(Color.parseColor("#EA6C01"));
        btn_fw.setTextColor(Color.parseColor("#FFFFFF"));
        ((GradientDrawable) btn_fwstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_fwstart.setTextColor(Color.parseColor("#EA6C01"));
        ((GradientDrawable) btn_fwend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_fwend.setTextColor(Color.parseColor("#EA6C01"));

        // Disabled here means no origin filter is already in effect. onClick enables it again as
        // soon as a source is chosen.
        btn_origin_unlimited.setEnabled(false);
        ((GradientDrawable) btn_customer_self.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_customer_self.setTextColor(Color.parseColor("#EA6C01"));
        ((GradientDrawable) btn_customer_recursion.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_customer_recursion.setTextColor(Color.parseColor("#EA6C01"));

        btn_birthday_unlimited.setEnabled(false);
        ((GradientDrawable) btn_birthday_start.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_birthday_start.setTextColor(Color.parseColor("#EA6C01"));
        // These placeholder texts also act as markers: onClick preloads a picker from a stored
        // birthday only when the button text differs from them.
        btn_birthday_start.setText("开始时间");
        ((GradientDrawable) btn_birthday_end.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_birthday_end.setTextColor(Color.parseColor("#EA6C01"));
        btn_birthday_end.setText("结束时间");
    }

    /**
     * Attaches a watcher to each of the eight range inputs. Every change copies the input's whole
     * text into its filter field and repaints that section's no-limit button white. Text is stored
     * as typed, so numbers are checked only when the query button is pressed.
     */
    private void initialization(){
        btn_bdseart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    ((GradientDrawable) btn_bdseart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                    btn_bdseart.setTextColor(Color.parseColor("#EA6C01"));
                    ((GradientDrawable) btn_bdend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                    btn_bdend.setTextColor(Color.parseColor("#EA6C01"));
                    // Clearing the field stores "" (no lower bound), but the no-limit button stays
                    // white until it is tapped.
                    numberpolicystart = btn_bdseart.getText().toString();
                    ((GradientDrawable) btn_bd.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                    btn_bd.setTextColor(Color.parseColor("#EA6C01"));
            }
        });
        // Mirror of the start watcher, feeding numberpolicyend. The three remaining pairs below
        // follow the same pattern for premium, risk level and service count.
        btn_bdend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((GradientDrawable) btn_bdseart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bdseart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_bdend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bdend.setTextColor(Color.parseColor("#EA6C01"));
                numberpolicyend = btn_bdend.getText().toString();
                ((GradientDrawable) btn_bd.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bd.setTextColor(Color.parseColor("#EA6C01"));
            }
        });

        btn_bfstart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((GradientDrawable) btn_bfstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bfstart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_bfend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bfend.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_bf.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bf.setTextColor(Color.parseColor("#EA6C01"));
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
                ((GradientDrawable) btn_bfstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bfstart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_bfend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bfend.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_bf.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bf.setTextColor(Color.parseColor("#EA6C01"));
                annualpremiumend = btn_bfend.getText().toString();
            }
        });

        btn_djstart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((GradientDrawable) btn_djstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_djstart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_djend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_djend.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_dj.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_dj.setTextColor(Color.parseColor("#EA6C01"));
                risklevelstart = btn_djstart.getText().toString();
            }
        });
        btn_djend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((GradientDrawable) btn_djstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_djstart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_djend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_djend.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_dj.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_dj.setTextColor(Color.parseColor("#EA6C01"));
                risklevelend = btn_djend.getText().toString();
            }
        });

        btn_fwstart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((GradientDrawable) btn_fwstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_fwstart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_fwend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_fwend.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_fw.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_fw.setTextColor(Color.parseColor("#EA6C01"));
                numberservicesstart = btn_fwstart.getText().toString();
            }
        });
        btn_fwend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((GradientDrawable) btn_fwstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_fwstart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_fwend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_fwend.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_fw.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_fw.setTextColor(Color.parseColor("#EA6C01"));
                numberservicesend = btn_fwend.getText().toString();
            }
        });
    }

    /**
     * Sets up the result list and its three listeners. dataBeans is cleared first, then the
     * adapter is built with it and the screen type. Refresh and load-more rebuild the query from
     * the current filter fields, so the filters chosen on the form still apply while paging.
     */
    private void initRecycleView() {
        dataBeans.clear();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(manager);
        customerListAdapter = new CustomerListAdapter(dataBeans, this, type);
        mRecyclerview.setAdapter(customerListAdapter);
        //刷新加载
        sr_aRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1 and marks the state, so the success handler
                // replaces the list instead of appending to it.
                flipCode = 1;
                pagingState = "Refresh";
                // Maps the two origin labels to codes: self only gives "1", recursion only "2",
                // both "1,2", and neither "" (no origin filter).
                String origin = "";
                if ("自有客户".equals(origin_self_select) && "".equals(origin_recursion_select)){
                    origin = "1";
                }else if ("".equals(origin_self_select) && "递归客户".equals(origin_recursion_select)){
                    origin = "2";
                }else if ("自有客户".equals(origin_self_select) && "递归客户".equals(origin_recursion_select)){
                    origin = "1,2";
                }
                // The type 1 query carries origin and birthday, type 2 carries birthday only, and
                // type 3 carries neither, matching the sections shown in initBodyView. All three
                // use request code 87001 and pass "" as the second argument.
                if (type.equals("1")) {
                    customerlistPresenter.queryOldCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, numberpolicystart, numberpolicyend, annualpremiumstart,
                            annualpremiumend, typeprotectionstart, origin, customer_birthday_start, customer_birthday_end, risklevelstart, risklevelend, numberservicesstart, numberservicesend, customerclass, isexamination, 87001);
                } else if (type.equals("3")) {
                    customerlistPresenter.queryResCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, numberpolicystart, numberpolicyend,
                            annualpremiumstart, annualpremiumend, typeprotectionstart, risklevelstart, risklevelend, numberservicesstart, numberservicesend, customerclass, isexamination, 87001);
                } else if (type.equals("2")) {
                    customerlistPresenter.queryNewdCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, numberpolicystart, numberpolicyend, annualpremiumstart,
                            annualpremiumend, typeprotectionstart, customer_birthday_start, customer_birthday_end, risklevelstart, risklevelend, numberservicesstart, numberservicesend, customerclass, isexamination, 87001);
                }
            }
        });
        //加载更多
        sr_aRecord.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Increments before the check. With pages = 3 and flipCode = 3, flipCode becomes
                // 4, no request is sent, the toast shows and the load-more indicator closes at
                // once. With flipCode = 2, page 3 is requested, and onRequestDataFaild lowers
                // flipCode back if that request fails.
                flipCode++;
                pagingState = "Loadmore";
                if (flipCode <= pages) {
                    String origin = "";
                    if ("自有客户".equals(origin_self_select) && "".equals(origin_recursion_select)){
                        origin = "1";
                    }else if ("".equals(origin_self_select) && "递归客户".equals(origin_recursion_select)){
                        origin = "2";
                    }else if ("自有客户".equals(origin_self_select) && "递归客户".equals(origin_recursion_select)){
                        origin = "1,2";
                    }
                    if (type.equals("1")) {
                        customerlistPresenter.queryOldCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, numberpolicystart, numberpolicyend, annualpremiumstart,
                                annualpremiumend, typeprotectionstart, origin, customer_birthday_start, customer_birthday_end, risklevelstart, risklevelend, numberservicesstart, numberservicesend, customerclass, isexamination, 87001);
                    } else if (type.equals("3")) {
                        customerlistPresenter.queryResCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, numberpolicystart, numberpolicyend,
                                annualpremiumstart, annualpremiumend, typeprotectionstart, risklevelstart, risklevelend, numberservicesstart, numberservicesend, customerclass, isexamination, 87001);
                    } else if (type.equals("2")) {
                        customerlistPresenter.queryNewdCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, numberpolicystart, numberpolicyend, annualpremiumstart,
                                annualpremiumend, typeprotectionstart, customer_birthday_start, customer_birthday_end, risklevelstart, risklevelend, numberservicesstart, numberservicesend, customerclass, isexamination, 87001);
                    }
                }
                if (flipCode > pages) {
                    Toast.makeText(FilterActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    refreshlayout.finishLoadmore(0);
                }
            }
        });
        //准客户删除信息
        customerListAdapter.setOnRecyclerViewItemClickListener(new CustomerListAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(String position, int pos) {
                // Asks for confirmation before deleting. The right button sends the row's id
                // string under request code 87002 and records pos in count, so the success handler
                // removes that adapter row; the left button does nothing.
                new MyAlertDialog(FilterActivity.this)
                        .setCanceledOnTouchOut(false)
                        .setContentText("是否删除该准客户！")
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickRight(Dialog dialog, Object value) {
                                customerlistPresenter.deleteNewCustomer(String.valueOf(position), 87002);
                                count = pos;
                            }

                            @Override
                            public void clickLeft(Dialog dialog, Object value) {

                            }
                        });
            }
        });
    }

    /**
     * Dispatches on the clicked view's id. Each filter case updates its field and repaints its
     * buttons, and the btn_query case validates the ranges and then sends the query.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_customer_self:
                // Toggles the self-origin label and swaps the button colors. Afterwards the
                // no-limit button is enabled exactly when at least one origin is selected.
                if ("".equals(origin_self_select)) {
                    origin_self_select = "自有客户";
                    ((GradientDrawable) btn_customer_self.getBackground()).setColor(Color.parseColor("#EA6C01"));
                    btn_customer_self.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    origin_self_select = "";
                    ((GradientDrawable) btn_customer_self.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                    btn_customer_self.setTextColor(Color.parseColor("#EA6C01"));
                }
                if ("".equals(origin_self_select) && "".equals(origin_recursion_select)){
                    btn_origin_unlimited.setEnabled(false);
                }else {
                    if (!btn_origin_unlimited.isEnabled()){
                        btn_origin_unlimited.setEnabled(true);
                    }
                }
                break;
            case R.id.btn_customer_recursion:
                if ("".equals(origin_recursion_select)) {
                    origin_recursion_select = "递归客户";
                    ((GradientDrawable) btn_customer_recursion.getBackground()).setColor(Color.parseColor("#EA6C01"));
                    btn_customer_recursion.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    origin_recursion_select = "";
                    ((GradientDrawable) btn_customer_recursion.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                    btn_customer_recursion.setTextColor(Color.parseColor("#EA6C01"));
                }
                if ("".equals(origin_self_select) && "".equals(origin_recursion_select)){
                    btn_origin_unlimited.setEnabled(false);
                }else {
                    if (!btn_origin_unlimited.isEnabled()){
                        btn_origin_unlimited.setEnabled(true);
                    }
                }
                break;
            // Clears both origin labels and repaints both buttons white. The no-limit button
            // disables itself, because tapping it again would change nothing.
            case R.id.btn_origin_unlimited:
                origin_self_select = "";
                origin_recursion_select = "";
                btn_origin_unlimited.setEnabled(false);
                ((GradientDrawable) btn_customer_self.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_customer_self.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_customer_recursion.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_customer_recursion.setTextColor(Color.parseColor("#EA6C01"));
                break;
            // Both setText("") calls fire the watchers, which reset numberpolicystart and
            // numberpolicyend to "" but also paint btn_bd white. The selected colors for btn_bd
            // are therefore applied after the setText calls. The premium, risk and service cases
            // below use the same order.
            case R.id.btn_bd:
                numberpolicystart = "";
                btn_bdseart.setText("");
                btn_bdend.setText("");
                ((GradientDrawable) btn_bd.getBackground()).setColor(Color.parseColor("#EA6C01"));
                btn_bd.setTextColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_bdseart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bdseart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_bdend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bdend.setTextColor(Color.parseColor("#EA6C01"));
                break;

            case R.id.btn_bf:
                annualpremiumstart = "";
                btn_bfstart.setText("");
                btn_bfend.setText("");
                ((GradientDrawable) btn_bf.getBackground()).setColor(Color.parseColor("#EA6C01"));
                btn_bf.setTextColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_bfstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bfstart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_bfend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_bfend.setTextColor(Color.parseColor("#EA6C01"));
                break;
            // Clears the type codes, reinstalls a new FilterAdapter and selection listener on
            // flowLayout2, and then marks btn_bz as selected.
            case R.id.btn_bz:
                typeprotectionstart = "";
                setAdapter(dataBeanList);
                ((GradientDrawable) btn_bz.getBackground()).setColor(Color.parseColor("#EA6C01"));
                btn_bz.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case R.id.btn_dj:
                risklevelstart = "";
                btn_djstart.setText("");
                btn_djend.setText("");
                ((GradientDrawable) btn_dj.getBackground()).setColor(Color.parseColor("#EA6C01"));
                btn_dj.setTextColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_djstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_djstart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_djend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_djend.setTextColor(Color.parseColor("#EA6C01"));
                break;
            case R.id.btn_fw:
                numberservicesstart = "";
                btn_fwstart.setText("");
                btn_fwend.setText("");
                ((GradientDrawable) btn_fw.getBackground()).setColor(Color.parseColor("#EA6C01"));
                btn_fw.setTextColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_fwstart.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_fwstart.setTextColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_fwend.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_fwend.setTextColor(Color.parseColor("#EA6C01"));
                break;
            // Builds a picker for the start birthday. On selection, the date is formatted as
            // yyyy-MM-dd and cut to "MM-dd". If an end is stored, months are compared first and
            // then days. With end "03-15", 04-01 is rejected (4 > 3), 03-20 is rejected (same
            // month, 20 > 15), and 03-10 is stored, shown on the button, and enables the no-limit
            // button.
            case R.id.btn_birthday_start:
                TimePickerView pvTime = new TimePickerBuilder(FilterActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String startTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        String[] times = startTime.split("-");
                        // times[0] is the year, which is dropped so that only month and day are
                        // stored.
                        String str = times[1] + "-" + times[2];
                        if (!("".equals(customer_birthday_end))) {
                            String[] endTimeStr = customer_birthday_end.split("-");
                            if (Integer.parseInt(times[1]) > Integer.parseInt(endTimeStr[0])) {
                                MyToast.show("开始时间不能大于结束时间");
                                return;
                            } else if (Integer.parseInt(times[1]) == Integer.parseInt(endTimeStr[0]) && Integer.parseInt(times[2]) > Integer.parseInt(endTimeStr[1])) {
                                MyToast.show("开始时间不能大于结束时间");
                                return;
                            }
                        }
                        customer_birthday_start = str;
                        btn_birthday_start.setText(customer_birthday_start);
                        ((GradientDrawable) btn_birthday_start.getBackground()).setColor(Color.parseColor("#EA6C01"));
                        btn_birthday_start.setTextColor(Color.parseColor("#FFFFFF"));
                        if (!btn_birthday_unlimited.isEnabled()) {
                            btn_birthday_unlimited.setEnabled(true);
                        }
                    }
                }).setType(new boolean[]{false, true, true, false, false, false})
                        .setTitleText("请选择开始时间")
                        .setTitleSize(16)
                        .setTitleColor(Color.parseColor("#B0B2B7"))
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                // If a start birthday was already chosen, the picker opens on it, parsed back into
                // 2016. Otherwise it opens on whatever date the shared calendar last held, which
                // may be the end birthday.
                if (!("开始时间".equals(btn_birthday_start.getText().toString()))) {
                    try {
                        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse("2016" + "-" + customer_birthday_start));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvTime.setDate(calendar);
                pvTime.show();
                break;
            // Mirror of the start case. With start "05-10", an end of 04-30 is rejected by month
            // and 05-01 by day, while 05-10 and later are stored.
            case R.id.btn_birthday_end:
                TimePickerView pvTimes = new TimePickerBuilder(FilterActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String startTimes = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        String[] times = startTimes.split("-");
                        String str = times[1] + "-" + times[2];
                        if (!("".equals(customer_birthday_start))) {
                            String[] endTimeStr = customer_birthday_start.split("-");
                            // endTimeStr holds the stored start here, so the test rejects an end
                            // earlier than the start. Equal dates pass.
                            if (Integer.parseInt(endTimeStr[0]) > Integer.parseInt(times[1])) {
                                MyToast.show("结束时间不能小于开始时间");
                                return;
                            } else if (Integer.parseInt(endTimeStr[0]) == Integer.parseInt(times[1]) && Integer.parseInt(endTimeStr[1]) > Integer.parseInt(times[2])) {
                                MyToast.show("结束时间不能小于开始时间");
                                return;
                            }
                        }
                        customer_birthday_end = str;
                        btn_birthday_end.setText(customer_birthday_end);
                        ((GradientDrawable) btn_birthday_end.getBackground()).setColor(Color.parseColor("#EA6C01"));
                        btn_birthday_end.setTextColor(Color.parseColor("#FFFFFF"));
                        if (!btn_birthday_unlimited.isEnabled()) {
                            btn_birthday_unlimited.setEnabled(true);
                        }
                    }
                }).setType(new boolean[]{false, true, true, false, false, false})
                        .setTitleText("请选择结束时间")
                        .setTitleSize(16)
                        .setTitleColor(Color.parseColor("#B0B2B7"))
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                if (!("结束时间".equals(btn_birthday_end.getText().toString()))) {
                    try {
                        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse("2016" + "-" + customer_birthday_end));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvTimes.setDate(calendar);
                pvTimes.show();
                break;
            // Clears both birthday bounds, restores the placeholder texts the pickers check
            // against, and disables itself until another date is picked.
            case R.id.btn_birthday_unlimited:
                customer_birthday_start = "";
                customer_birthday_end = "";
                btn_birthday_unlimited.setEnabled(false);
                ((GradientDrawable) btn_birthday_start.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_birthday_start.setTextColor(Color.parseColor("#EA6C01"));
                btn_birthday_start.setText("开始时间");
                ((GradientDrawable) btn_birthday_end.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_birthday_end.setTextColor(Color.parseColor("#EA6C01"));
                btn_birthday_end.setText("结束时间");
                break;
            // Selecting no class sends "" and enables the four class buttons. Each of the next
            // four cases copies its own button text into customerclass instead.
            case R.id.btn_kh:
                customerclass = "";
                btn_kh.setEnabled(false);
                btn_kha.setEnabled(true);
                btn_khb.setEnabled(true);
                btn_khc.setEnabled(true);
                btn_khd.setEnabled(true);
                break;
            case R.id.btn_kha:
                customerclass = btn_kha.getText().toString();
                btn_kh.setEnabled(true);
                btn_kha.setEnabled(false);
                btn_khb.setEnabled(true);
                btn_khc.setEnabled(true);
                btn_khd.setEnabled(true);
                break;
            case R.id.btn_khb:
                customerclass = btn_khb.getText().toString();
                btn_kh.setEnabled(true);
                btn_kha.setEnabled(true);
                btn_khb.setEnabled(false);
                btn_khc.setEnabled(true);
                btn_khd.setEnabled(true);
                break;
            case R.id.btn_khc:
                customerclass = btn_khc.getText().toString();
                btn_kh.setEnabled(true);
                btn_kha.setEnabled(true);
                btn_khb.setEnabled(true);
                btn_khc.setEnabled(false);
                btn_khd.setEnabled(true);
                break;
            case R.id.btn_khd:
                customerclass = btn_khd.getText().toString();
                btn_kh.setEnabled(true);
                btn_kha.setEnabled(true);
                btn_khb.setEnabled(true);
                btn_khc.setEnabled(true);
                btn_khd.setEnabled(false);
                break;
            // Selecting no examination filter sends "". The yes and no cases below copy their
            // button text, which the query case turns into "Y" or "N".
            case R.id.btn_tj:
                isexamination = "";
                btn_tj.setEnabled(false);
                btn_tjyes.setEnabled(true);
                btn_tjno.setEnabled(true);
                break;
            case R.id.btn_tjyes:
                isexamination = btn_tjyes.getText().toString();
                btn_tj.setEnabled(true);
                btn_tjyes.setEnabled(false);
                btn_tjno.setEnabled(true);
                break;
            case R.id.btn_tjno:
                isexamination = btn_tjno.getText().toString();
                btn_tj.setEnabled(true);
                btn_tjyes.setEnabled(true);
                btn_tjno.setEnabled(false);
                break;
            // Validates each range in turn. The first problem shows a toast and returns without a
            // query; if all pass, the query for the screen type is sent and the loading dialog
            // shown.
            case R.id.btn_query:
                // "是" or "Y" becomes "Y", and any other non-empty text becomes "N". The field
                // itself is overwritten, so a repeated query sends the same letter.
                if (!(isexamination.isEmpty())) {
                    if (isexamination.equals("是") || isexamination.equals("Y")) {
                        isexamination = "Y";
                    } else {
                        isexamination = "N";
                    }
                }
                //保单件数筛选
                if (!(numberpolicystart.isEmpty()) && !(numberpolicyend.isEmpty())) {
                    // Compared only when both bounds are filled: "5" and "3" are rejected, and
                    // text that Integer.valueOf cannot parse, such as "abc" or a value beyond int
                    // range, gets the same toast. A single filled bound is sent without parsing.
                    try {
                        Integer a = Integer.valueOf(numberpolicystart);
                        Integer b = Integer.valueOf(numberpolicyend);
                        if (a > b) {
                            MyToast.show("保单件数输入有误！");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        MyToast.show("保单件数输入有误！");
                        return;
                    }
                }
                //年交保费筛选
                if(!(annualpremiumstart.isEmpty()) && !(annualpremiumend.isEmpty())) {
                    // Same rule as the policy count, applied to the premium bounds. For example,
                    // "20000" and "10000" is rejected, while "10000" and "" passes unchecked.
                    try {
                        Integer a = Integer.valueOf(annualpremiumstart);
                        Integer b = Integer.valueOf(annualpremiumend);
                        if (a > b) {
                            MyToast.show("年交保费输入有误！");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        MyToast.show("年交保费输入有误！");
                        return;
                    }
                }
                // The checks reject 0 and anything above 13. When both bounds are filled, the
                // range is checked before the order, so "0" and "5" gets the range toast and "9"
                // and "4" the order toast. A single filled bound is range-checked on its own, and
                // any unparsable value falls into the catch with the range toast.
                try {
                    if (!(risklevelstart.isEmpty()) && !(risklevelend.isEmpty())) {
                        Integer a = Integer.valueOf(risklevelstart);
                        Integer b = Integer.valueOf(risklevelend);
                        if (a == 0 || b == 0 || a > 13 || b > 13) {
                            MyToast.show("风险等级为1-13！");
                            return;
                        } else if (a > b) {
                            MyToast.show("风险等级输入有误！");
                            return;
                        }
                    } else {
                        if (!(risklevelstart.isEmpty())) {
                            Integer a = Integer.valueOf(risklevelstart);
                            if (a == 0 || a > 13) {
                                MyToast.show("风险等级为1-13！");
                                return;
                            }
                        }
                        if (!(risklevelend.isEmpty())) {
                            Integer b = Integer.valueOf(risklevelend);
                            if (b == 0 || b > 13) {
                                MyToast.show("风险等级为1-13！");
                                return;
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    MyToast.show("风险等级为1-13！");
                    return;
                }
                // Same rule for service counts: order is checked only when both bounds are filled,
                // and bad numbers are caught.
                if (!(numberservicesstart.isEmpty()) && !(numberservicesend.isEmpty())) {
                    try {
                        Integer a = Integer.valueOf(numberservicesstart);
                        Integer b = Integer.valueOf(numberservicesend);
                        if (a > b) {
                            MyToast.show("服务次数输入有误！");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        MyToast.show("服务次数输入有误！");
                        return;
                    }
                }
                // Same origin mapping as in the refresh and load-more listeners.
                String origin = "";
                if ("自有客户".equals(origin_self_select) && "".equals(origin_recursion_select)){
                    origin = "1";
                }else if ("".equals(origin_self_select) && "递归客户".equals(origin_recursion_select)){
                    origin = "2";
                }else if ("自有客户".equals(origin_self_select) && "递归客户".equals(origin_recursion_select)){
                    origin = "1,2";
                }
                // Sends the current flipCode instead of resetting it to 1 and leaves pagingState
                // unchanged. This is the only place the loading dialog is shown.
                if (type.equals("1")) {
                    customerlistPresenter.queryOldCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, numberpolicystart, numberpolicyend, annualpremiumstart,
                            annualpremiumend, typeprotectionstart, origin, customer_birthday_start, customer_birthday_end, risklevelstart, risklevelend, numberservicesstart, numberservicesend, customerclass, isexamination, 87001);
                    mLoadingDialog.show();
                } else if (type.equals("3")) {
                    customerlistPresenter.queryResCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, numberpolicystart, numberpolicyend,
                            annualpremiumstart, annualpremiumend, typeprotectionstart, risklevelstart, risklevelend, numberservicesstart, numberservicesend, customerclass, isexamination, 87001);
                    mLoadingDialog.show();
                } else if (type.equals("2")) {
                    customerlistPresenter.queryNewdCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, numberpolicystart, numberpolicyend, annualpremiumstart,
                            annualpremiumend, typeprotectionstart, customer_birthday_start, customer_birthday_end, risklevelstart, risklevelend, numberservicesstart, numberservicesend, customerclass, isexamination, 87001);
                    mLoadingDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the base class handling first, then acts on the request code. The presenter queries use
     * 87001 and the deletion uses 87002.
     */
    @Override
    public void onRequestDataSuccess(int reqeustCode, String response) throws Exception {
        super.onRequestDataSuccess(reqeustCode, response);
        switch (reqeustCode) {
            // Every 87001 response, successful or not, dismisses the dialog and replaces the form
            // and query button with the result list.
            case 87001:
                mLoadingDialog.dismiss();
                sv.setVisibility(View.GONE);
                sr_aRecord.setVisibility(View.VISIBLE);
                btn_query.setVisibility(View.GONE);
                oldCustomerBean = (OldCustomerBean) new OldCustomerBean().toBean(response);
                // A null data list or a false success flag shows the server message, reveals
                // ll_service_his, and closes both the refresh and load-more indicators as failed.
                if (oldCustomerBean.getData() == null || !oldCustomerBean.isSuccess()) {
                    MyToast.show(oldCustomerBean.getMessage());
                    ll_service_his.setVisibility(View.VISIBLE);
                    sr_aRecord.finishRefresh(false);
                    sr_aRecord.finishLoadmore(false);
                    return;
                }
                ll_service_his.setVisibility(View.GONE);
                // pages is parsed from the marker string, and a non-numeric marker throws
                // NumberFormatException out through the throws clause. flipCode is replaced by the
                // bean's limit value, which the next load-more increments.
                dataBeans = oldCustomerBean.getData();
                pages = Integer.valueOf(oldCustomerBean.getMarker());
                flipCode = oldCustomerBean.getLimit();
                // Refresh replaces the adapter's list and load-more appends with flag "1". A
                // btn_query result, where pagingState is still "", appends with flag "2" and
                // closes no indicator.
                if (pagingState.equals("Refresh")) {
                    customerListAdapter.setList(dataBeans);
                    sr_aRecord.finishRefresh(true);
                } else if (pagingState.equals("Loadmore")) {
                    customerListAdapter.addList(dataBeans, "1");
                    sr_aRecord.finishLoadmore(true);
                } else {
                    customerListAdapter.addList(dataBeans, "2");
                }
                break;
            // On success, removes adapter row count, hides ll_service_his and redraws the list.
            // The server message is shown either way.
            case 87002:
                //删除准客户
                deleteNewCustomerBean = (DeleteNewCustomerBean) new DeleteNewCustomerBean().toBean(response);
                if (deleteNewCustomerBean.isSuccess()) {
                    customerListAdapter.remove(count);
                    ll_service_his.setVisibility(View.GONE);
                    customerListAdapter.notifyDataSetChanged();
                    MyToast.show(deleteNewCustomerBean.getMessage());
                } else {
                    MyToast.show(deleteNewCustomerBean.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the type labels to flowLayout2 and rebuilds typeprotectionstart from scratch on every
     * selection change. Each selected position is mapped to its code and followed by a comma:
     * positions 0 and 2, visited in that order, give "1,3,". An empty selection gives "".
     */
    private void setAdapter(List<String> dataBeanList) {
        FilterAdapter adapter = new FilterAdapter(this, dataBeanList);
        flowLayout2.setAdapter(adapter);
        flowLayout2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilders = new StringBuilder();
                String str = "";
                for (Integer selectPos : selectPosSet) {

                    // Positions index dataBeanList, whose label order matches these comparisons,
                    // so code n is the label at position n - 1.
                    if (dataBeanList.get(selectPos).equals("疾病险")) {
                        str = "1";
                    } else if (dataBeanList.get(selectPos).equals("医疗险")) {
                        str = "2";
                    } else if (dataBeanList.get(selectPos).equals("年金险")) {
                        str = "3";
                    } else if (dataBeanList.get(selectPos).equals("人寿险")) {
                        str = "4";
                    } else if (dataBeanList.get(selectPos).equals("意外伤害险")) {
                        str = "5";
                    } else if (dataBeanList.get(selectPos).equals("意外医疗险")) {
                        str = "6";
                    }

                    stringBuilder.append(str);
                    stringBuilder.append(",");
                }
                // stringBuilders is never appended to, so its length is 0 and the second branch
                // runs, keeping the trailing comma; the trimming branch is not reached.
                if (stringBuilder.length() > 0 && stringBuilders.length() > 0) {
                    standardContentName = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));  // 取出标准内容
                } else if (stringBuilders.length() == 0) {
                    standardContentName = stringBuilder;
                }
                typeprotectionstart = standardContentName.toString();
                // StringBuilder does not override equals, so comparing it with a String is false.
                // The negated test is therefore true for every selection, and btn_bz is repainted
                // white each time.
                if (!(standardContentName.equals("不限"))) {
                    btn_bz.setTextColor(Color.parseColor("#EA6C01"));
                    ((GradientDrawable) btn_bz.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog, closes whichever indicator was active as failed, and shows the
     * network error text. A failed load-more lowers flipCode, so the next attempt asks for the
     * same page: with flipCode 2, load-more raises it to 3 and the failure returns it to 2.
     */
    @Override
    public void onRequestDataFaild(int requestCode, Throwable t) throws Exception {
        super.onRequestDataFaild(requestCode, t);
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
     * Layout holding the form, the result list and every view bound above.
     */
    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_filter;
    }
}
