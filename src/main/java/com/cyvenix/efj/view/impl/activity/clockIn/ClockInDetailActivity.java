/*
 * Drives a check-in screen for one point. It reads the point's details from the launching Intent,
 * then asks the presenter two things: whether the user is in range (tag 87001) and what records
 * exist today at this point (tag 87002). The replies set the status line and the visit-start and
 * visit-end rows. When the time-window and range checks pass, tapping the button opens the camera;
 * the photo is compressed and uploaded (87003), and its URL is submitted with the note and
 * realtype (87004). All presenter replies come back through onRequestDataSuccess keyed by tag, and
 * one shared loading dialog spans these requests.
 */
package com.cyvenix.efj.view.impl.activity.clockIn;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.UpImgBean;
import com.cyvenix.efj.modle.clockin.ClockInPointBean;
import com.cyvenix.efj.presenter.ClockInPresenter;
import com.cyvenix.efj.utils.AddPhotoUtils;
import com.cyvenix.efj.utils.BitmapUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PermissionRequestUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.MyImageDialog;
import com.yanzhenjie.permission.Permission;
import com.lorrito.loadingdialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;

public class ClockInDetailActivity extends BaseTitleActivity {

    /**
     * Request code for the camera page; onActivityResult matches it to start the
     * compress-and-upload step.
     */
    public final static int CODE_OPEN_CAMERA = 20;//跳转拍照
    /**
     * Request code for the note page; its result replaces the note text shown on screen.
     */
    public final static int CODE_NOTE = 21;//跳转添加备注

    private String agentCode;
    private String agentcom;
    private String name;
    private String address;
    private String lng;
    private String lat;
    /**
     * Like abscissa, built in initView from a double extra, so a missing extra becomes the string
     * "0.0"; sent to both the range check and the submit call.
     */
    private String abscissa;
    private String ordinate;
    /**
     * Sent as the record type on submit. The 87002 reply resets it to "1" when today's list is
     * empty and sets it to "2" once any record exists, matching the start and end labels it shows.
     */
    private String realtype = "1";
    /**
     * Written only from the note page result; the submit call reads tv_note instead, which may
     * also hold a note loaded from today's records.
     */
    private String note;

    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_point_name)
    TextView tv_point_name;
    @BindView(R.id.iv_clockin_btn)
    ImageView iv_clockin_btn;

    /**
     * Set only by the 87001 reply. It starts false, so the button is dimmed and taps show the
     * out-of-range dialog until that reply arrives.
     */
    private boolean inScope = false;
    private int clockInTimes = 0;

    @BindView(R.id.tc_time)
    TextClock tc_time;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_bfks)
    TextView tv_bfks;
    @BindView(R.id.tv_bfkssj)
    TextView tv_bfkssj;
    @BindView(R.id.iv_bfkstp)
    ImageView iv_bfkstp;
    @BindView(R.id.tv_bfjs)
    TextView tv_bfjs;
    @BindView(R.id.tv_bfjssj)
    TextView tv_bfjssj;
    @BindView(R.id.iv_bfjstp)
    ImageView iv_bfjstp;

    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.ll_note)
    LinearLayout ll_note;

    private ClockInPresenter clockInPresenter;
    private ClockInPointBean clockInPointBean;

    /**
     * Today's records at this point, replaced on each successful 87002 reply; the first entry
     * fills the start row and the last entry fills the end row.
     */
    private List<ClockInPointBean.DataBean> dataBeans = new ArrayList<>();

    private LoadingDialog mLoadingDialog;

    private Uri mUri;
    /**
     * Camera output file. Its path is saved in onSaveInstanceState so onActivityResult can still
     * read it if the activity is recreated while the camera is open.
     */
    private File mFile;
    private File mOutFile;
    /**
     * Cache subfolder that holds both the camera shots and their compressed copies.
     */
    private File mImags;

    /**
     * Runs the once-a-second view refresh set up in onResume; cancelled in onDestroy.
     */
    private Timer timer1 = new Timer();

    private long lastClickTime = 0;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_clockin_detail;
    }

    @Override
    protected void initBodyView(View bodyView) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file path when the activity is rebuilt after the camera page
        // returns.
        if (savedInstanceState != null && savedInstanceState.getString("mFile") != null) {
            mFile = new File(savedInstanceState.getString("mFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFile != null) {
            outState.putString("mFile", mFile.getAbsolutePath());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        clockInPresenter = new ClockInPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        mImags = new File(getExternalCacheDir(), "images");
        // mkdirs returns false when the folder already exists; the result is not checked, so an
        // existing folder is fine.
        mImags.mkdirs();
        agentCode = SPUtils.getString("agentCode", "");
        Intent intent = getIntent();
        lng = intent.getStringExtra("lng");
        lat = intent.getStringExtra("lat");
        name = intent.getStringExtra("name");
        agentcom = intent.getStringExtra("agentcom");
        address = intent.getStringExtra("address");
        // getDoubleExtra falls back to 0.0, so abscissa holds "0.0" rather than null when the
        // extra is absent.
        abscissa = String.valueOf(intent.getDoubleExtra("abscissa", 0.0));
        ordinate = String.valueOf(intent.getDoubleExtra("ordinate", 0.0));
        tv_point_name.setText(name);
        // Runs before any reply arrives, so the screen first shows the out-of-range or
        // out-of-hours state.
        setViews(inScope);
    }

    @Override
    public void initData() {
        // Both requests share one loading dialog; whichever reply or failure comes back first
        // closes it.
        if (clockInPresenter != null && mLoadingDialog != null) {
            mLoadingDialog.show();
            clockInPresenter.inScope(abscissa, ordinate, lat, lng, name, 87001);
            clockInPresenter.getClockInRecord_Today_Com(agentcom, 87002);
        }
    }

    @Override
    protected String getTitleName() {
        return "打卡";
    }

    @OnClick({R.id.iv_clockin_btn, R.id.ll_note, R.id.tv_note})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clockin_btn:
                // The 8–22 window is decided by TimeUtil together with the stored sale channel.
                // setViews runs the same check, but it must be repeated here because a dimmed
                // button still receives clicks.
                if (TimeUtil.inTimeRange(8, 22, SPUtils.getString("saleChannel", ""))) {
                    if (inScope) {
                        PermissionRequestUtils.requestPermission(ClockInDetailActivity.this, new PermissionRequestUtils.PermissionCallback() {
                            @Override
                            public void onSuccessful() {
                                // currentTimeMillis and nextInt are added as numbers before ".jpg"
                                // is appended; for example 1000000 plus 42 gives "1000042.jpg",
                                // not a concatenation of the two.
                                mFile = new File(mImags, System.currentTimeMillis() + new Random().nextInt(1000) + ".jpg");
                                // The Uri from AddPhotoUtils is kept in mUri, but the result
                                // handler works from mFile.
                                mUri = AddPhotoUtils.openCameraPage(ClockInDetailActivity.this, mFile, CODE_OPEN_CAMERA);
                            }

                            @Override
                            public void onFailure() {
                                MyToast.show("获取拍照权限失败");
                            }
                        }, Permission.Group.CAMERA);
                    } else {
                        // Single-button notice: setLeftGone hides the left button, and the right
                        // button only dismisses the dialog.
                        new MyAlertDialog(this).setCanceledOnTouchOut(false)
                                .setTitleText("不在有效打卡范围内")
                                .setTitleColor(Color.parseColor("#232322"))
                                .setContentText("当前位置不能打卡，请前往打卡地点")
                                .setContentColor(Color.parseColor("#d2120d"))
                                .setLeftGone(true)
                                .setRightText("我知道了").setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickRight(Dialog dialog, Object object) {
                                dialog.dismiss();
                            }

                            @Override
                            public void clickLeft(Dialog dialog, Object object) {

                            }
                        });
                    }
                } else {
                    new MyAlertDialog(this).setCanceledOnTouchOut(false)
                            .setTitleText("不在有效打卡时间范围内")
                            .setTitleColor(Color.parseColor("#232322"))
                            .setContentText("有效打卡时间为8:00-22:00")
                            .setContentColor(Color.parseColor("#d2120d"))
                            .setLeftGone(true)
                            .setRightText("我知道了").setCustomDialogListener(new MyDialogClickListener() {
                        @Override
                        public void clickRight(Dialog dialog, Object object) {
                            dialog.dismiss();
                        }

                        @Override
                        public void clickLeft(Dialog dialog, Object object) {

                        }
                    });
                }
                break;
            case R.id.tv_note:
            case R.id.ll_note:
                // Hands the current note text to the note page; its reply comes back under
                // CODE_NOTE.
                Intent intent = new Intent(this, ClockInNoteActivity.class);
                intent.putExtra("note", tv_note.getText().toString().trim());
                startActivityForResult(intent, CODE_NOTE);
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(final int tag, String methodResultData) throws Exception {
        super.onRequestDataSuccess(tag, methodResultData);
        switch (tag) {
            // Range reply: any parsed code other than "exception" counts as in range. An empty
            // body leaves inScope as it was and only writes a log line.
            case 87001:
                mLoadingDialog.dismiss();
                if (methodResultData != null && !"".equals(methodResultData)) {
                    BooleanBean booleanBean = new BooleanBean().toBean(methodResultData);
                    if ("exception".equals(booleanBean.code)) {
                        inScope = false;
                        setViews(inScope);
                    } else {
                        inScope = true;
                        setViews(inScope);
                    }
                } else {
                    MyLogger.e("ClockInDetailActivity.class", "判断打卡距离失败");
                }
                break;
            case 87002:
                mLoadingDialog.dismiss();
                if (methodResultData != null && !"".equals(methodResultData)) {
                    clockInPointBean = new ClockInPointBean().toBean(methodResultData);
                    // A failed parse, a success flag of false, or null data all fall through to
                    // the reset branch further down, which shows an error toast.
                    if (clockInPointBean != null && clockInPointBean.isSuccess() && clockInPointBean.getData() != null) {
                        dataBeans = clockInPointBean.getData();
                        int size = dataBeans.size();
                        // Zero records: nothing has been clocked yet, so the next submit is type
                        // "1" and both rows show as not clocked in grey.
                        if (size == 0) {
                            realtype = "1";
                            tv_time.setVisibility(View.GONE);
                            tc_time.setVisibility(View.VISIBLE);
                            tv_one.setText("拜访开始");
                            tv_two.setText("拍照打卡");
                            tv_bfkssj.setText("未打卡");
                            tv_bfjssj.setText("未打卡");
                            tv_bfks.setTextColor(Color.parseColor("#d8d8d8"));
                            tv_bfjs.setTextColor(Color.parseColor("#d8d8d8"));
                            tv_bfkssj.setTextColor(Color.parseColor("#d8d8d8"));
                            tv_bfjssj.setTextColor(Color.parseColor("#d8d8d8"));
                            iv_bfkstp.setVisibility(View.INVISIBLE);
                            iv_bfjstp.setVisibility(View.INVISIBLE);
                            tv_note.setText("");
                        } else if (size == 1) {
                            realtype = "2";
                            tv_time.setVisibility(View.GONE);
                            tc_time.setVisibility(View.VISIBLE);
                            tv_one.setText("拜访结束");
                            tv_two.setText("拍照打卡");
                            tv_bfkssj.setText("已打卡 " + dataBeans.get(0).getClockTime());
                            tv_bfjssj.setText("未打卡");
                            tv_bfks.setTextColor(Color.parseColor("#000000"));
                            tv_bfjs.setTextColor(Color.parseColor("#d8d8d8"));
                            tv_bfkssj.setTextColor(Color.parseColor("#000000"));
                            tv_bfjssj.setTextColor(Color.parseColor("#d8d8d8"));
                            iv_bfkstp.setVisibility(View.VISIBLE);
                            iv_bfjstp.setVisibility(View.INVISIBLE);
                            Glide.with(this)
                                    .load(dataBeans.get(0).getImageurl())
                                    .apply(new RequestOptions().fitCenter()
                                            .error(R.drawable.image_nonet)
                                            .placeholder(R.drawable.image_nonet)
                                    )
                                    .into(iv_bfkstp);
                            tv_note.setText(dataBeans.get(0).getNote());
                        } else {
                            realtype = "2";
                            tv_time.setText("已完成");
                            tv_time.setVisibility(View.VISIBLE);
                            tc_time.setVisibility(View.GONE);
                            tv_one.setText("本次拜访打卡");
                            tv_two.setText("");
                            tv_bfkssj.setText("已打卡 " + dataBeans.get(0).getClockTime());
                            tv_bfjssj.setText("已打卡 " + dataBeans.get(size - 1).getClockTime());
                            tv_bfks.setTextColor(Color.parseColor("#000000"));
                            tv_bfjs.setTextColor(Color.parseColor("#000000"));
                            tv_bfkssj.setTextColor(Color.parseColor("#000000"));
                            tv_bfjssj.setTextColor(Color.parseColor("#000000"));
                            iv_bfkstp.setVisibility(View.VISIBLE);
                            iv_bfjstp.setVisibility(View.VISIBLE);
                            Glide.with(this)
                                    .load(dataBeans.get(0).getImageurl())
                                    .apply(new RequestOptions().fitCenter()
                                            .error(R.drawable.image_nonet)
                                            .placeholder(R.drawable.image_nonet)
                                    )
                                    .into(iv_bfkstp);
                            Glide.with(this)
                                    .load(dataBeans.get(size - 1).getImageurl())
                                    .apply(new RequestOptions().fitCenter()
                                            .error(R.drawable.image_nonet)
                                            .placeholder(R.drawable.image_nonet)
                                    )
                                    .into(iv_bfjstp);
                            tv_note.setText(dataBeans.get(size - 1).getNote());
                        }
                    } else {
                        // This branch does not touch realtype or the note text, so both keep the
                        // values from the previous reply.
                        tv_time.setVisibility(View.GONE);
                        tc_time.setVisibility(View.VISIBLE);
                        tv_one.setText("拜访开始");
                        tv_two.setText("拍照打卡");
                        tv_bfkssj.setText("未打卡");
                        tv_bfjssj.setText("未打卡");
                        tv_bfks.setTextColor(Color.parseColor("#d8d8d8"));
                        tv_bfjs.setTextColor(Color.parseColor("#d8d8d8"));
                        tv_bfkssj.setTextColor(Color.parseColor("#d8d8d8"));
                        tv_bfjssj.setTextColor(Color.parseColor("#d8d8d8"));
                        iv_bfkstp.setVisibility(View.INVISIBLE);
                        iv_bfjstp.setVisibility(View.INVISIBLE);
                        MyToast.show("获取网点打卡数据失败，请重试");
                    }
                } else {
                    MyToast.show(UIUtils.getString(R.string.network_error_text));
                }
                break;
            // Upload reply: on success the loading dialog stays up because the submit follows at
            // once; it is closed here only when the upload reports failure.
            case 87003:
                UpImgBean upImgBean = new UpImgBean().toBean(methodResultData);
                if (upImgBean.success && upImgBean.data != null) {
                    String url = upImgBean.data.url;
                    // The note is read from the text view at this moment, and realtype comes from
                    // the latest 87002 reply.
                    clockInPresenter.submitClockIn(agentCode, agentcom, abscissa, ordinate, address, lat, lng, name, tv_note.getText().toString().trim(), url, realtype, 87004);
                } else {
                    MyToast.show("上传打卡照片失败");
                    mLoadingDialog.dismiss();
                }
                break;
            case 87004:
                mLoadingDialog.dismiss();
                if (methodResultData != null && !"".equals(methodResultData)) {
                    BooleanBean booleanBean = new BooleanBean().toBean(methodResultData);
                    // On success a dialog with only a return button is shown; tapping it closes
                    // the page at once, without waiting for the countdown.
                    if (booleanBean.success) {
                        final MyImageDialog dialog = new MyImageDialog(this);
                        dialog.setLeftGone(true);
                        dialog.setRightText("返回");
                        dialog.setTitleText("打卡成功");
                        dialog.setTitleSize(16);
                        dialog.setImageSize(50, 50);
                        dialog.setImageDrawable(R.drawable.clockin_success);
                        dialog.setCanceledOnTouchOut(false);
                        dialog.setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickRight(Dialog dialog, Object object) {
                                finish();
                            }

                            @Override
                            public void clickLeft(Dialog dialog, Object object) {
                            }
                        });
                        // The countdown starts at 6 and ticks every second from a zero delay.
                        // Ticks at 0, 1, 2, 3, 4 and 5 seconds move count to 5, 4, 3, 2, 1 and 0.
                        // At 0 the label is reset to plain text and the page finishes.
                        final Timer timer = new Timer();
                        // counts down from 5 on the dialog button, then closes the page
                        TimerTask task = new TimerTask() {
                            private int count = 6;

                            @Override
                            public void run() {
                                count--;
                                // Views are changed only from the main thread, so each tick posts
                                // its label update instead of touching the dialog on the timer
                                // thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog != null) {
                                            dialog.reSetRightText("返回(" + count + "s)");
                                            if (count == 0) {
                                                dialog.reSetRightText("返回");
                                                finish();
                                            }
                                        }
                                    }
                                });
                                // Cancelling on the timer thread after the last post stops further
                                // ticks; the runnable already posted still runs and finishes the
                                // page.
                                if (count == 0 && timer != null) {
                                    timer.cancel();
                                }
                            }
                        };
                        timer.schedule(task, 0L, 1000);
                        // Reloads range and records so the rows reflect the new record while the
                        // dialog counts down.
                        mLoadingDialog.show();
                        clockInPresenter.inScope(abscissa, ordinate, lat, lng, name, 87001);
                        clockInPresenter.getClockInRecord_Today_Com(agentcom, 87002);
                    } else {
                        MyToast.show(booleanBean.message);
                    }
                } else {
                    MyToast.show(UIUtils.getString(R.string.network_error_text));
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int tag, Throwable throwable) throws Exception {
        super.onRequestDataFaild(tag, throwable);
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_OPEN_CAMERA:
                // Uploads only on RESULT_OK with a non-empty file, so a cancelled camera leaves
                // the screen unchanged.
                if (resultCode == RESULT_OK && mFile.exists() && mFile.length() > 0) {
                    upLoadImg(mFile);
                }
                break;
            case CODE_NOTE:
                // With no result data the current note text is kept.
                if (data != null) {
                    note = data.getStringExtra("note");
                    tv_note.setText(note);
                }
                break;
        }
    }

    //压缩图片并且上传
    private void upLoadImg(File file) {
        // The compressed copy gets its own name in the same folder, built with the same numeric
        // sum as the camera file; the original shot stays in place.
        File compressFile = new File(mImags, System.currentTimeMillis() + new Random().nextInt(1000) + ".jpg");
        boolean compress = BitmapUtils.compressBitmapUnder500K(file.getAbsolutePath(), compressFile.getAbsolutePath());
        // The upload request is sent only when compression reports true; otherwise a toast appears
        // and no loading dialog is shown.
        if (compress) {
            mLoadingDialog.show();
            // The "4" argument is passed as given; the reply returns as tag 87003 and starts the
            // submit.
            clockInPresenter.uploadImg(agentCode, "4", compressFile, 87003);
        } else {
            MyToast.show("图片添加失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only for sale channel "3", the status views are recomputed every second, so the
        // time-window state changes without a reload. The tick posts to the main thread because
        // setViews changes views.
        if ("3".equals(SPUtils.getString("saleChannel", ""))) {
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setViews(inScope);
                        }
                    });
                }
            }, 0L, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer1.cancel();
    }

    /**
     * 是否快速点击防止连续点击
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 10 * 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void setViews(boolean inScope) {
        // The inScope parameter, not the field, chooses the branch. Outside the time window the
        // range result is ignored and the hours message is shown instead.
        if (TimeUtil.inTimeRange(8, 22, SPUtils.getString("saleChannel", ""))) {
            if (inScope) {
                iv_status.setBackgroundResource(R.drawable.icon_location_yes);
                tv_status.setText("你已在打卡范围内");
                tv_status.setTextColor(Color.parseColor("#40bc31"));
                // Alpha only changes the button's look; onClick repeats both checks before opening
                // the camera.
                iv_clockin_btn.setAlpha(1);
            } else {
                iv_status.setBackgroundResource(R.drawable.icon_location_no);
                tv_status.setText("不在有效打卡范围内");
                tv_status.setTextColor(Color.parseColor("#ff8636"));
                iv_clockin_btn.setAlpha(0.4f);
            }
        } else {
            iv_status.setBackgroundResource(R.drawable.icon_location_no);
            tv_status.setText("有效打卡时间为8:00-22:00");
            tv_status.setTextColor(Color.parseColor("#ff8636"));
            iv_clockin_btn.setAlpha(0.4f);
        }
        // Re-applies the point name on each refresh, including the one-second ticks from onResume.
        tv_point_name.setText(name);
    }
}
