/*
 * Shows the user's live position on an AMap map, lists clock-in points fetched through
 * ClockInPresenter, and lets the user filter and pick one to open ClockInDetailActivity with both
 * the point's and the device's coordinates. The location listener writes the shared latitude,
 * longitude and address fields, and the clock-in button, the visit button and the scan result all
 * read them. Location and map setup starts only after the location and network permissions are
 * granted. Every server reply comes back through onRequestDataSuccess, which tells the requests
 * apart by code: 87001 for the point list (requested on each onResume), and 87002 and 87003 for
 * today's clock-in and visit records, which are shown in bottom popups. A scanned code from
 * DefinedActivity is added, with the session, coordinates and address, to the touchUrl extra and
 * opened in InsuranceStoreActivity.
 */
package com.cyvenix.efj.view.impl.activity.clockIn;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextClock;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.clockin.ClockInPointBean;
import com.cyvenix.efj.modle.clockin.ClockInVisitBean;
import com.cyvenix.efj.presenter.ClockInPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PermissionRequestUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.clockIn.ClockInPointAdapter;
import com.cyvenix.efj.view.adapter.clockIn.PopupRecAdapter;
import com.cyvenix.efj.view.adapter.clockIn.PopupRecVisitAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.hmsscan.DefinedActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.huawei.hms.ml.scan.HmsScan;
import com.yanzhenjie.permission.Permission;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Screen for attendance clock-in and for the scan-based visit flow; it acts as the presenter's
 * view and receives each network reply by request code.
 */
public class ClockInMainActivity extends BaseTitleActivity {

    /**
     * Layout for the body area; the record popups below also inflate this layout to use as the
     * anchor for showAtLocation.
     */
    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_clockin_main;
    }

    private ClockInPresenter clockInPresenter;
    private ClockInPointBean clockInPointBean;
    private ClockInVisitBean clockInVisitBean;
    private LoadingDialog mLoadingDialog;
    /**
     * Request code for DefinedActivity; onActivityResult handles only results that carry this
     * code.
     */
    private int REQUESTCODE_QR = 701;

    @BindView(R.id.tv_agentCode)
    TextView tv_agentCode;
    @BindView(R.id.tv_longitude)
    TextView tv_longitude;
    @BindView(R.id.tv_latitude)
    TextView tv_latitude;
    @BindView(R.id.btn_visit)
    Button btn_visit;
    @BindView(R.id.ll_clockin_rec)
    LinearLayout ll_clockin_rec;

    @BindView(R.id.btn_clockin)
    Button btn_clockin;

    @BindView(R.id.tc_time)
    TextClock tc_time;

    @BindView(R.id.ll_visit_rec)
    LinearLayout ll_visit_rec;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_point)
    RecyclerView rv_point;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Requested together in setAMap; map and location setup runs only once all of them are
     * granted.
     */
    String[] permissions = new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Created in setAMap after the permission grant and released in onDestroy, which checks for
     * null because the grant may never happen.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    @BindView(R.id.map)
    MapView mMapView;
    private AMap aMap;

    private ClockInPointAdapter clockInPointAdapter;
    private ClockInPointAdapter.IChoosePointClickListener pointClickListener;
    /**
     * Zero means no location fix yet; the clock-in and visit checks in onClick treat zero
     * coordinates as an unknown position.
     */
    private double longitude = 0, latitude = 0;
    /**
     * Point chosen in the list, set through pointClickListener; it stays null until the adapter
     * reports a choice, and while null the clock-in button is disabled.
     */
    private ClockInPointBean.DataBean checkedDataBean;
    /**
     * Filled from the location result, or later by an asynchronous reverse geocode when the
     * location result had no address, so it can still be empty when a click reads it.
     */
    private String address;
    private String qrResult = "";
    /**
     * Base web address from the launching intent's "touchUrl" extra; onActivityResult adds query
     * parameters to it.
     */
    private String touchUrl = "";

    /**
     * Full, unfiltered point list; the search filter always copies from it, and the 87001 reply
     * replaces it with the server list.
     */
    private List<ClockInPointBean.DataBean> dataBeans = new ArrayList<>();

    // 记录上次点击的时间
    private long lastClickTime = 0;

    @Override
    protected String getTitleName() {
        return "考勤打卡";
    }

    /**
     * The right title button opens the record screen with request code 1, which onActivityResult
     * does not handle because it checks only REQUESTCODE_QR.
     */
    @Override
    protected void initTitleRight(TextView tv_title_right) {
        super.initTitleRight(tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("考勤记录");
        tv_title_right.setTextColor(Color.parseColor("#FF0000"));
        tv_title_right.setOnClickListener(view -> {
            startActivityForResult(new Intent(ClockInMainActivity.this, ClockInRecordActivity.class), 1);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Map and location setup waits for the permission result, so mMapView.onCreate may run
        // after onCreate has returned.
        setAMap(savedInstanceState);
    }

    /**
     * Asks for the location and network permissions; on grant it sets up the map layer and starts
     * continuous location updates, and on denial it shows a dialog that closes the screen.
     */
    private void setAMap(Bundle savedInstanceState) {
        PermissionRequestUtils.requestPermission(this, new PermissionRequestUtils.PermissionCallback() {
            @Override
            public void onSuccessful() {
                // The AMap privacy show and agree flags are set before the map is fetched and
                // before the location client is created.
                MapsInitializer.updatePrivacyShow(ClockInMainActivity.this, true, true);
                MapsInitializer.updatePrivacyAgree(ClockInMainActivity.this, true);
                mMapView.onCreate(savedInstanceState);// 此方法必须调用
                // The map is fetched once and reused if this callback runs again.
                if (aMap == null) {
                    aMap = mMapView.getMap();
                }
                MyLocationStyle myLocationStyle;
                myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
                // This 5000 ms interval applies only to the blue-dot layer; the location client
                // below has its own 2000 ms interval.
                myLocationStyle.interval(5000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
                myLocationStyle.showMyLocation(true);
                myLocationStyle.strokeColor(Color.parseColor("#800093FF"));//设置定位蓝点精度圆圈的边框颜色的方法。
                myLocationStyle.radiusFillColor(Color.parseColor("#4002B0FF"));//设置定位蓝点精度圆圈的填充颜色的方法。
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
                aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                // Zoom level 18 gives a street-level view around the user's position.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                aMap.getUiSettings().setZoomControlsEnabled(false);

                // The AMapLocationClient constructor declares a checked Exception, so creating it
                // is wrapped in try/catch.
                try {
                    //初始化定位
                    mlocationClient = new AMapLocationClient(ClockInMainActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        if (amapLocation != null) {
                            // An error code of 0 marks a successful fix; any other code is only
                            // logged, and the previous coordinates stay in place.
                            if (amapLocation.getErrorCode() == 0) {
                                amapLocation.getLocationType();
                                latitude = amapLocation.getLatitude();
                                longitude = amapLocation.getLongitude();
                                address = amapLocation.getAddress();
                                tv_longitude.setText(longitude + "");
                                tv_latitude.setText(latitude + "");
                                // A reverse geocode runs only when both coordinates are non-zero
                                // and the fix came without an address; its result arrives later
                                // and overwrites address.
                                if (latitude != 0 & longitude != 0 && TextUtils.isEmpty(address)) {
                                    GeocodeSearch geocodeSearch = new GeocodeSearch(ClockInMainActivity.this);
                                    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                        @Override
                                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                            // The address is replaced only on a success code with
                                            // a non-null address; otherwise address stays empty
                                            // until a later fix supplies one.
                                            if (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                                                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                                            }
                                        }

                                        @Override
                                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                                        }
                                    });
                                    // 定位结果没有地址时，通过逆地理编码获取地址
                                    LatLonPoint lp = new LatLonPoint(latitude, longitude);
                                    // The query searches within 200 metres of the point and gives
                                    // the point in AMap's coordinate system.
                                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
                                    geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                                }

                                amapLocation.getAccuracy();
                            } else {
                                //定位失败
                                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                            }
                        }
                    }
                });
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(2000);
                // High-accuracy mode with a 2000 ms interval refreshes latitude, longitude and
                // address about every two seconds while the client runs.
                mlocationClient.setLocationOption(mLocationOption);

                //启动定位
                mlocationClient.startLocation();
            }

            @Override
            public void onFailure() {
                // On denial this dialog cannot be dismissed by touching outside it and has no left
                // button, so pressing the right button, which calls finish, is the only way out.
                new MyAlertDialog(ClockInMainActivity.this).setCanceledOnTouchOut(false).setContentText("请您打开定位、网络权限后重试！").setLeftGone(true).setRightText("确定").setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog alert, Object dialog) {
                        finish();
                    }

                    @Override
                    public void clickLeft(Dialog alert, Object dialog) {

                    }
                });
            }
        }, permissions);
    }

    /**
     * Reads the stored agent code and creates the presenter and loading dialog; onResume and
     * onClick check both for null before they send a request.
     */
    @Override
    protected void initView() {
        super.initView();

        tv_agentCode.setText(SPUtils.getString("agentCode", ""));
        clockInPresenter = new ClockInPresenter(ClockInMainActivity.this);
        mLoadingDialog = new LoadingDialog(ClockInMainActivity.this);

        touchUrl = getIntent().getStringExtra("touchUrl");
        // The adapter reports the chosen point here; a non-null choice enables the clock-in button
        // and a null one disables it again.
        pointClickListener = new ClockInPointAdapter.IChoosePointClickListener() {
            @Override
            public void getCheckedPointInfo(ClockInPointBean.DataBean dataBean) {
                checkedDataBean = dataBean;
                if (checkedDataBean != null) {
                    btn_clockin.setBackgroundResource(R.drawable.bg_btn_clockin_enable);
                    btn_clockin.setClickable(true);
                } else {
                    btn_clockin.setBackgroundResource(R.drawable.bg_btn_clockin_disable);
                    btn_clockin.setClickable(false);
                }
            }
        };

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Filters on every keystroke: the full list is copied, every entry whose name is
            // non-empty and does not contain the typed text is removed, and the result goes to the
            // adapter. For example, with names "东门", "西门" and an empty name, typing "东" keeps "东门"
            // and the unnamed entry. Empty text keeps every entry, because every string contains
            // "".
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // removeIf exists only from API 24, so older devices take the loop branch, which
                // gives the same result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    List<ClockInPointBean.DataBean> deleteBeans = new ArrayList<>();
                    deleteBeans.addAll(dataBeans);
                    deleteBeans.removeIf(bean -> !TextUtils.isEmpty(bean.getName()) && !bean.getName().contains(charSequence.toString()));
                    clockInPointAdapter.updateData(deleteBeans);
                    // An empty filter result hides the list and shows the no-data text.
                    if (deleteBeans.size() == 0) {
                        rv_point.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rv_point.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                } else {
                    List<ClockInPointBean.DataBean> deleteBeans = new ArrayList<>();
                    deleteBeans.addAll(dataBeans);
                    for (int ii = 0; ii < deleteBeans.size(); ii++) {
                        if (!TextUtils.isEmpty(deleteBeans.get(ii).getName()) && !deleteBeans.get(ii).getName().contains(charSequence.toString())) {
                            // Removing shifts the later items left, so ii is decreased to check
                            // the item that moved into the same slot; with [A, B, C] and A
                            // removed, B moves to index 0 and is checked next.
                            deleteBeans.remove(deleteBeans.get(ii));
                            ii--;
                        }
                    }
                    clockInPointAdapter.updateData(deleteBeans);
                    if (deleteBeans.size() == 0) {
                        rv_point.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rv_point.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter starts with the field's list; later changes go through updateData, with
        // either a filtered copy or the new server list.
        clockInPointAdapter = new ClockInPointAdapter(this, dataBeans, pointClickListener);
        rv_point.setLayoutManager(layoutManager);
        rv_point.setAdapter(clockInPointAdapter);
    }

    @Override
    protected void initBodyView(View bodyView) {

    }

    @Override
    public void initData() {
    }

    /**
     * Dispatches the two buttons and the two record rows; each branch checks its own preconditions
     * before it starts another screen or a request.
     */
    @OnClick({R.id.btn_clockin, R.id.btn_visit, R.id.ll_clockin_rec, R.id.ll_visit_rec})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clockin:
                // Checks run in this order: a point must be chosen, the point must have longitude,
                // latitude, name and agentcom, and the device must have a fix, which fails when
                // either coordinate is zero.
                if (checkedDataBean == null) {
                    MyToast.show("请选择打卡网点");
                } else if (TextUtils.isEmpty(checkedDataBean.getLng()) || TextUtils.isEmpty(checkedDataBean.getLat()) || TextUtils.isEmpty(checkedDataBean.getName()) || TextUtils.isEmpty(checkedDataBean.getAgentcom())) {
                    MyToast.show("未获取打卡网点信息，暂不能打卡");
                } else if (latitude == 0 || longitude == 0) {
                    MyToast.show("未获取到您的位置，暂不能打卡");
                } else {
                    // The point's coordinates go as strings, while the device's longitude and
                    // latitude go as doubles under "abscissa" and "ordinate".
                    Intent intent = new Intent(ClockInMainActivity.this, ClockInDetailActivity.class);
                    intent.putExtra("lng", checkedDataBean.getLng());
                    intent.putExtra("lat", checkedDataBean.getLat());
                    intent.putExtra("name", checkedDataBean.getName());
                    intent.putExtra("agentcom", checkedDataBean.getAgentcom());
                    intent.putExtra("abscissa", longitude);
                    intent.putExtra("ordinate", latitude);
                    intent.putExtra("address", address);
                    startActivity(intent);
                }
                break;
            case R.id.btn_visit:
                // The visit flow opens only when TimeUtil.inTimeRange accepts hours 8 to 22 for
                // the stored saleChannel; otherwise a dialog states the 8:00 to 22:00 window, and
                // its single button only dismisses it.
                if (!TimeUtil.inTimeRange(8, 22, SPUtils.getString("saleChannel", ""))) {
                    new MyAlertDialog(ClockInMainActivity.this).setCanceledOnTouchOut(false).setTitleText("不在有效碰一碰时间范围内").setTitleColor(Color.parseColor("#232322")).setContentText("有效碰一碰时间为8:00-22:00").setContentColor(Color.parseColor("#d2120d")).setLeftGone(true).setRightText("我知道了").setCustomDialogListener(new MyDialogClickListener() {
                        @Override
                        public void clickRight(Dialog alert, Object dialog) {
                            alert.dismiss();
                        }

                        @Override
                        public void clickLeft(Dialog alert, Object dialog) {
                        }
                    });
                } else if (latitude == 0 && longitude == 0) {
                    MyToast.show("未获取到您的位置，暂不能碰一碰");
                } else {
                    // The camera permission is requested before the scan screen opens; if it is
                    // denied, nothing happens.
                    PermissionRequestUtils.requestPermission(ClockInMainActivity.this, new PermissionRequestUtils.PermissionCallback() {
                        @Override
                        public void onSuccessful() {
                            Intent intent = new Intent(ClockInMainActivity.this, DefinedActivity.class);
                            startActivityForResult(intent, REQUESTCODE_QR);
                        }

                        @Override
                        public void onFailure() {

                        }
                    }, Permission.Group.CAMERA);
                }
                break;
            case R.id.ll_clockin_rec:
                // Start and end are both the current time from TimeUtil.getNowTime, so the request
                // covers today; the reply returns with code 87002 and is shown as a popup.
                if (clockInPresenter != null && mLoadingDialog != null) {
                    String startTime = TimeUtil.getNowTime();
                    String endTime = TimeUtil.getNowTime();
                    mLoadingDialog.show();
                    clockInPresenter.getClockInPeriodRecord(startTime, endTime, 87002);
                }
                break;
            case R.id.ll_visit_rec:
                // Same as the clock-in record request, but for visit records, with code 87003.
                if (clockInPresenter != null && mLoadingDialog != null) {
                    String startTime = TimeUtil.getNowTime();
                    String endTime = TimeUtil.getNowTime();
                    mLoadingDialog.show();
                    clockInPresenter.getVisitPeriodRecord(startTime, endTime, 87003);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each branch first dismisses the loading dialog that was shown when its request was sent; an
     * empty or null result shows the network error text, and a reply that fails to parse, is
     * unsuccessful or has no data shows a retry message.
     */
    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        switch (requestCode) {
            // Point list reply, requested on each onResume.
            case 87001:
                mLoadingDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    clockInPointBean = (ClockInPointBean) new ClockInPointBean().toBean(result);
                    if (clockInPointBean != null && clockInPointBean.isSuccess() && clockInPointBean.getData() != null) {
                        // The field is replaced by the server list, so later search filtering
                        // copies from this new list.
                        dataBeans = clockInPointBean.getData();
                        clockInPointAdapter.updateData(dataBeans);
                        if (dataBeans != null && dataBeans.size() == 0) {
                            rv_point.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rv_point.setVisibility(View.VISIBLE);
                            tv_no_data.setVisibility(View.GONE);
                        }
                    } else {
                        MyToast.show("获取网点打卡列表失败，请重试");
                    }
                } else {
                    MyToast.show(UIUtils.getString(R.string.network_error_text));
                }
                break;
            case 87002:
                mLoadingDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    clockInPointBean = (ClockInPointBean) new ClockInPointBean().toBean(result);
                    if (clockInPointBean != null && clockInPointBean.isSuccess() && clockInPointBean.getData() != null) {
                        // This local list hides the field of the same name, so record replies
                        // never change the point list.
                        List<ClockInPointBean.DataBean> dataBeans = clockInPointBean.getData();
                        if (dataBeans != null && dataBeans.size() > 0) {
                            View contentView = getLayoutInflater().inflate(R.layout.popup_window_clockin_rec, null);
                            RecyclerView rv_rec = contentView.findViewById(R.id.rv_rec);
                            TextView tv_no_data = contentView.findViewById(R.id.tv_no_data);
                            rv_rec.setVisibility(View.VISIBLE);
                            tv_no_data.setVisibility(View.GONE);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            rv_rec.setLayoutManager(layoutManager);
                            PopupRecAdapter popupRecAdapter = new PopupRecAdapter(this, dataBeans);
                            rv_rec.setAdapter(popupRecAdapter);
                            // The popup takes 70% of the second value from UIUtils.getWindowPx; if
                            // that value is 2000, the height is 1400.
                            int height = (int) (UIUtils.getWindowPx()[1] * 0.7);
                            // The last argument makes the popup focusable, and with outside touch
                            // enabled a tap outside it closes it.
                            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
                            popupWindow.setOutsideTouchable(true);
                            View rootView = LayoutInflater.from(ClockInMainActivity.this).inflate(R.layout.activity_clockin_main, null);
                            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                            // The window is dimmed to alpha 0.5 while the popup shows; the dismiss
                            // listener changes the same params object back to 1 and applies it
                            // again.
                            final WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 0.5f;
                            getWindow().setAttributes(params);
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    params.alpha = 1f;
                                    getWindow().setAttributes(params);
                                }
                            });
                        } else {
                            View contentView = getLayoutInflater().inflate(R.layout.popup_window_clockin_rec, null);
                            RecyclerView rv_rec = contentView.findViewById(R.id.rv_rec);
                            TextView tv_no_data = contentView.findViewById(R.id.tv_no_data);
                            rv_rec.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                            int height = (int) (UIUtils.getWindowPx()[1] * 0.7);
                            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
                            popupWindow.setOutsideTouchable(true);
                            View rootView = LayoutInflater.from(ClockInMainActivity.this).inflate(R.layout.activity_clockin_main, null);
                            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                            final WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 0.5f;
                            getWindow().setAttributes(params);
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    params.alpha = 1f;
                                    getWindow().setAttributes(params);
                                }
                            });
                        }
                    } else {
                        MyToast.show("获取今日打卡数据失败，请重试");
                    }
                } else {
                    MyToast.show(UIUtils.getString(R.string.network_error_text));
                }
                break;
            // Visit record reply; it follows the same popup flow as 87002, with the visit layout,
            // bean and adapter.
            case 87003:
                mLoadingDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    clockInVisitBean = (ClockInVisitBean) new ClockInVisitBean().toBean(result);
                    if (clockInVisitBean != null && clockInVisitBean.isSuccess() && clockInVisitBean.getData() != null) {
                        List<ClockInVisitBean.DataBean> dataBeans = clockInVisitBean.getData();
                        if (dataBeans != null && dataBeans.size() > 0) {
                            View contentView = getLayoutInflater().inflate(R.layout.popup_window_clockin_visit_rec, null);
                            RecyclerView rv_rec = contentView.findViewById(R.id.rv_rec);
                            TextView tv_no_data = contentView.findViewById(R.id.tv_no_data);
                            rv_rec.setVisibility(View.VISIBLE);
                            tv_no_data.setVisibility(View.GONE);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            rv_rec.setLayoutManager(layoutManager);
                            PopupRecVisitAdapter popupRecVisitAdapter = new PopupRecVisitAdapter(this, dataBeans);
                            rv_rec.setAdapter(popupRecVisitAdapter);
                            int height = (int) (UIUtils.getWindowPx()[1] * 0.7);
                            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
                            popupWindow.setOutsideTouchable(true);
                            View rootView = LayoutInflater.from(ClockInMainActivity.this).inflate(R.layout.activity_clockin_main, null);
                            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                            final WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 0.5f;
                            getWindow().setAttributes(params);
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    params.alpha = 1f;
                                    getWindow().setAttributes(params);
                                }
                            });
                        } else {
                            View contentView = getLayoutInflater().inflate(R.layout.popup_window_clockin_visit_rec, null);
                            RecyclerView rv_rec = contentView.findViewById(R.id.rv_rec);
                            TextView tv_no_data = contentView.findViewById(R.id.tv_no_data);
                            rv_rec.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                            int height = (int) (UIUtils.getWindowPx()[1] * 0.7);
                            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
                            popupWindow.setOutsideTouchable(true);
                            View rootView = LayoutInflater.from(ClockInMainActivity.this).inflate(R.layout.activity_clockin_main, null);
                            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                            final WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 0.5f;
                            getWindow().setAttributes(params);
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    params.alpha = 1f;
                                    getWindow().setAttributes(params);
                                }
                            });
                        }
                    } else {
                        MyToast.show("获取今日碰一碰数据失败，请重试");
                    }
                } else {
                    MyToast.show(UIUtils.getString(R.string.network_error_text));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any failed request, whatever its code, dismisses the loading dialog and shows the network
     * error text.
     */
    @Override
    public void onRequestDataFaild(int requestCode, Throwable ex) throws Exception {
        super.onRequestDataFaild(requestCode, ex);
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
        super.onResume();
        // Clearing the search text fires the text watcher with empty text, which shows the full
        // current list before the reload.
        et_search.setText("");
        if (clockInPresenter != null && mLoadingDialog != null) {
            mLoadingDialog.show();
            // The point list is reloaded on every resume, so it is refreshed after returning from
            // the detail or record screens.
            clockInPresenter.getClockInRecord("", 87001);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only scan results are handled: a non-empty scanned value opens InsuranceStoreActivity with
     * touchUrl followed by the session, the coordinates, the address and the scanned code; if the
     * scan result is missing, the callback does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_QR && data != null) {
            HmsScan obj = data.getParcelableExtra("scanResult");
            if (obj != null) {
                if (!TextUtils.isEmpty(obj.getOriginalValue())) {
                    qrResult = obj.getOriginalValue();
                    MyLogger.i("qrResult", qrResult);
                    Intent intent = new Intent(this, InsuranceStoreActivity.class);
                    // The session, address and scanned code are URL-encoded, while the coordinates
                    // are added as plain double text; a longitude of 116.4 becomes
                    // "abscissa=116.4".
                    intent.putExtra("url", touchUrl + "?session=" + Uri.encode(SPUtils.getString("session", "")) + "&abscissa=" + longitude + "&ordinate=" + latitude + "&address=" + Uri.encode(address) + "&qrCode=" + Uri.encode(qrResult));
                    intent.putExtra("title", "碰一碰");
                    startActivity(intent);
                } else {
                    MyToast.show("解析二维码失败");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        // The location client is stopped and released only if it was created, and the field is set
        // to null afterwards.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }
}
