/*
 * Drives a field-duty clock-in screen. Once location permission is granted, it starts continuous
 * AMap positioning, keeps the latest latitude and longitude, and shows an address, using reverse
 * geocoding when a fix carries no address. Tapping the photo opens the camera into a file under
 * the external cache, and a successful shot is compressed and previewed. Either clock button
 * checks that a position exists and that the reason is 1–20 characters. It then either uploads the
 * photo and clocks in from the upload response, or clocks in at once with an empty picture string.
 * The fields clockInType and remarks carry the pending punch across these asynchronous steps, and
 * the loading dialog stays up until the chain ends.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.UpImgBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.AddPhotoUtils;
import com.cyvenix.efj.utils.BitmapUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PermissionRequestUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;
import com.yanzhenjie.permission.Permission;

import java.io.File;

/**
 * 公出打卡：定位当前位置，填写公出事由、可拍照，提交公出上班(21)/公出下班(22)打卡
 */
public class PublicPunchActivity extends BaseTitleActivity {

    private static final int CODE_OPEN_CAMERA = 20;//跳转拍照
    /**
     * Passed to the presenter and echoed back to onRequestDataSuccess and onRequestDataFaild,
     * which switch on them to tell the upload response from the clock-in response.
     */
    private static final int REQUEST_UPLOAD_IMG = 87001;
    private static final int REQUEST_CLOCK_IN = 87002;

    /**
     * Sent as the clock-in type and compared again on success to pick the toast text.
     */
    private static final String CLOCK_IN_TYPE_ON = "21";  //公出上班
    private static final String CLOCK_IN_TYPE_OFF = "22"; //公出下班
    /**
     * 考勤打卡，与打卡记录页（AttendancePunchRecordActivity）查询的类型一致
     */
    private static final String TYPE_ATTENDANCE = "1";

    private TextView tv_punch_address;
    private EditText et_punch_remarks;
    private ImageView iv_punch_photo;

    private PolicyPresenter policyPresenter;
    private LoadingDialog mLoadingDialog;
    private AMapLocationClient mLocationClient;

    private String agentCode;
    /**
     * Both zero means no successful fix yet; punch refuses to submit, and location errors only
     * overwrite the address text in that state.
     */
    private double latitude;
    private double longitude;
    /**
     * Starts empty, so a clock-in sent before any address arrives posts an empty address rather
     * than null.
     */
    private String address = "";
    private String clockInType;
    private String remarks;

    /**
     * Directory under the external cache where both raw and compressed photos are written.
     */
    private File mImages;
    /**
     * Target the camera writes into; kept in a field because onActivityResult reads the picture
     * from here, checking existence and nonzero length.
     */
    private File mCameraFile;
    /**
     * 压缩后待上传的照片，没拍照时为null
     */
    private File mPhotoFile;

    @Override
    protected String getTitleName() {
        return "公出打卡";
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_public_punch;
    }

    @Override
    protected void initTitleRight(TextView titleRight) {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("打卡记录");
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PublicPunchActivity.this, AttendancePunchRecordActivity.class));
            }
        });
    }

    @Override
    protected void initBodyView(View bodyView) {
        tv_punch_address = (TextView) findViewById(R.id.tv_punch_address);
        et_punch_remarks = (EditText) findViewById(R.id.et_punch_remarks);
        iv_punch_photo = (ImageView) findViewById(R.id.iv_punch_photo);

        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        // Read once from shared preferences, empty if absent, and sent with both the upload and
        // the clock-in request.
        agentCode = SPUtils.getString("agentCode", "");
        mImages = new File(getExternalCacheDir(), "images");

        iv_punch_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        findViewById(R.id.btn_punch_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punch(CLOCK_IN_TYPE_ON);
            }
        });
        findViewById(R.id.btn_punch_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punch(CLOCK_IN_TYPE_OFF);
            }
        });
    }

    @Override
    public void initData() {
        // Positioning starts only after the location group is granted; on refusal the coordinates
        // stay zero, so punch keeps rejecting.
        PermissionRequestUtils.requestPermission(this, new PermissionRequestUtils.PermissionCallback() {
            @Override
            public void onSuccessful() {
                startLocation();
            }

            @Override
            public void onFailure() {
                tv_punch_address.setText("未获取到定位权限");
                MyToast.show("请您打开定位权限后重试！");
            }
        }, Permission.Group.LOCATION);
    }

    private void startLocation() {
        // Repeated calls keep a single client and listener instead of starting a second stream of
        // fixes.
        if (mLocationClient != null) {
            return;
        }
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation == null) {
                    return;
                }
                // A nonzero error code gives no usable fix; the last good coordinates and address
                // are kept, and the error text replaces the address only if no fix has ever
                // succeeded.
                if (amapLocation.getErrorCode() != 0) {
                    MyLogger.e("PublicPunchActivity", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    if (latitude == 0 && longitude == 0) {
                        tv_punch_address.setText("定位失败：" + amapLocation.getErrorInfo());
                    }
                    return;
                }
                // Updated on every successful callback, so a punch always uses the most recent
                // fix.
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                String locAddress = amapLocation.getAddress();
                if (!TextUtils.isEmpty(locAddress)) {
                    setAddress(locAddress);
                } else {
                    // 定位结果没有地址时，通过逆地理编码获取地址
                    GeocodeSearch geocodeSearch = new GeocodeSearch(PublicPunchActivity.this);
                    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // Null results are ignored, leaving the previous address in place.
                            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                                setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                            }
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                        }
                    });
                    // Queries around the fix with a search radius of 200 in AMap coordinates; the
                    // answer arrives later in onRegeocodeSearched.
                    geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP));
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A fix every 5000 ms; the client keeps running until onDestroy releases it.
        option.setInterval(5000);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    private void setAddress(String newAddress) {
        // Blank addresses are dropped, so an empty location or geocode result never clears an
        // address already shown.
        if (TextUtils.isEmpty(newAddress)) {
            return;
        }
        address = newAddress;
        tv_punch_address.setText(address);
    }

    private void takePhoto() {
        PermissionRequestUtils.requestPermission(this, new PermissionRequestUtils.PermissionCallback() {
            @Override
            public void onSuccessful() {
                // A fresh timestamped file for each shot.
                mCameraFile = new File(mImages, "punch_" + System.currentTimeMillis() + ".jpg");
                AddPhotoUtils.openCameraPage(PublicPunchActivity.this, mCameraFile, CODE_OPEN_CAMERA);
            }

            @Override
            public void onFailure() {
                MyToast.show("获取拍照权限失败");
            }
        }, Permission.Group.CAMERA);
    }

    /**
     * Checks run in order: position first, then reason text; each failure toasts and returns
     * before the dialog opens, so nothing is sent. Example: "   " trims to empty and is rejected;
     * a 21-character reason is rejected as too long.
     */
    private void punch(String type) {
        if (latitude == 0 && longitude == 0) {
            MyToast.show("未获取到您的位置，暂不能打卡");
            return;
        }
        String inputRemarks = et_punch_remarks.getText().toString().trim();
        if (TextUtils.isEmpty(inputRemarks)) {
            MyToast.show("请填写公出事由");
            return;
        }
        if (inputRemarks.length() > 20) {
            MyToast.show("输入内容过长");
            return;
        }
        // Stored because clockIn may run later from the upload response rather than from here.
        clockInType = type;
        remarks = inputRemarks;
        mLoadingDialog.show();
        // With a compressed photo, upload first and let the REQUEST_UPLOAD_IMG branch continue to
        // clockIn with the returned URL; otherwise clock in now with no picture.
        if (mPhotoFile != null && mPhotoFile.exists()) {
            policyPresenter.uploadClockInImg(agentCode, mPhotoFile, REQUEST_UPLOAD_IMG);
        } else {
            clockIn("");
        }
    }

    private void clockIn(String pictures) {
        // Longitude precedes latitude in this call; both are sent as String.valueOf text, e.g.
        // 116.4 becomes "116.4".
        policyPresenter.getClockInOnce(agentCode, clockInType, address, String.valueOf(longitude), String.valueOf(latitude),
                TYPE_ATTENDANCE, remarks, pictures, REQUEST_CLOCK_IN);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String response) throws Exception {
        super.onRequestDataSuccess(requestCode, response);
        switch (requestCode) {
            // A successful upload continues the chain without closing the dialog, passing an empty
            // string if the URL is null; any other response ends the chain here.
            case REQUEST_UPLOAD_IMG:
                UpImgBean upImgBean = new UpImgBean().toBean(response);
                if (upImgBean != null && upImgBean.success && upImgBean.data != null) {
                    clockIn(upImgBean.data.url == null ? "" : upImgBean.data.url);
                } else {
                    mLoadingDialog.dismiss();
                    MyToast.show("上传打卡照片失败");
                }
                break;
            case REQUEST_CLOCK_IN:
                // Closed on every clock-in response. On success the reason, photo and preview are
                // cleared for the next punch, while location and address stay.
                mLoadingDialog.dismiss();
                BooleanBean booleanBean = new BooleanBean().toBean(response);
                if (booleanBean != null && booleanBean.success) {
                    MyToast.show((CLOCK_IN_TYPE_ON.equals(clockInType) ? "公出上班" : "公出下班") + "打卡成功");
                    et_punch_remarks.setText("");
                    mPhotoFile = null;
                    iv_punch_photo.setImageDrawable(null);
                } else if (booleanBean != null) {
                    // A parsed response with success false passes its code and message to the
                    // inherited handler; only an unparseable response gets the generic failure
                    // toast.
                    toastExceptionMessage(booleanBean.code, booleanBean.message);
                } else {
                    MyToast.show("打卡失败");
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(requestCode, throwable);
        // Either request failing ends the chain; the pending photo and reason remain, so the user
        // can retry.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accept the photo only when the camera returned OK and wrote a nonempty file; a cancelled
        // capture leaves any earlier mPhotoFile in place.
        if (requestCode == CODE_OPEN_CAMERA && resultCode == RESULT_OK
                && mCameraFile != null && mCameraFile.exists() && mCameraFile.length() > 0) {
            //压缩图片
            File compressFile = new File(mImages, "punch_" + System.currentTimeMillis() + "_c.jpg");
            // Compression writes a separate "_c" file and replaces mPhotoFile and the preview only
            // on success, so a failure keeps the previous photo.
            if (BitmapUtils.compressBitmapUnder500K(mCameraFile.getAbsolutePath(), compressFile.getAbsolutePath())) {
                mPhotoFile = compressFile;
                Glide.with(this).load(mPhotoFile).into(iv_punch_photo);
            } else {
                MyToast.show("图片添加失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops continuous positioning with the screen; nulling the field lets startLocation build
        // a new client if called again.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
