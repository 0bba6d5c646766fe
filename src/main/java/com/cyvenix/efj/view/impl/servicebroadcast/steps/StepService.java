/*
 * Counts steps from the hardware step-counter sensor in a background service, turns the sensor's
 * cumulative reading into a daily total stored in a local database, broadcasts that total to the
 * UI and uploads it once a day. onStartCommand registers the sensors and starts one Timer with two
 * tasks: every half hour it re-registers the sensor with selfRefresh set, and daily from 22:30 it
 * reads today's total and sends it through CommonPresenter. Each step-counter event passes a time
 * throttle in onSensorChanged, then updateStep compares the raw reading with the baseline kept in
 * today's summary row and stores the new total. The public static flags selfRefresh and
 * shutdowning can be set from outside and control throttling and whether anything is written.
 */
package com.cyvenix.efj.view.impl.servicebroadcast.steps;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.presenter.CommonPresenter;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.StepDbHelper;
import com.cyvenix.efj.utils.StringUtil;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 计步服务
 */

public class StepService extends Service implements SensorEventListener, OkHttpEngine.HttpCallback {
    private int MICROSECONDS_IN_ONE_SECOND = 1000000;
    private int STEPIN_TIME_CYCLE = 60 * 30 * 1000;   //计步数据存储周期，默认每半小时入库一次
    private int STEP_UPLOAD_TIME_CYCLE = 60 * 60 * 24 * 1000;    //计步数上传周期，默认每天1次

    private SensorManager mSensorManager;
    private int mCurrentStep;   //当前步数
    private Timer timer;
    /**
     * Latest raw cumulative count from the step counter; it is a float because SensorEvent values
     * are floats, and it is cast to int wherever it is stored.
     */
    private float mCounterStep = 0;  //系统计步传感器返回步数
    private StepDbHelper dbHelper;
    /**
     * All three "last time" fields start at 0, so the first event after the service starts passes
     * every interval check.
     */
    private long sensorLastTime = 0;     //传感器数据获取时间
    private long uiLastTime = 0;     //界面刷新时间
    private long insertLastTime = 0;     //传感器数据入库时间
    private long sensorThisTime = 0;     //传感器当前数据获取时间
    /**
     * Set by stepSaveTask and cleared after each accepted reading; while true, readings pass after
     * 1 s, not 3 s, and updateStep inserts history rows and broadcasts without its own interval
     * checks.
     */
    public static boolean selfRefresh = false;   //是否刷新界面：自刷新和有步数的时候刷新
    private TimerTask stepSaveTask;
    private TimerTask stepUploadTask;

    //刷新频率
    private int SELF_REFRESH_CYCLE = 1000;
    /**
     * Minimum gap in ms between two accepted sensor readings during normal walking.
     */
    private int WALK_REFRESH_CYCLE = 3000;
    /**
     * Minimum gap (15 s) between UI broadcasts while walking.
     */
    private int WALK_REFRESH_UI_CYCLE = 15000;
    /**
     * 300000 ms = 5 minutes, the minimum gap between history rows while walking.
     */
    private int STEP_INSERT_CYCLE = 300000;

    /**
     * Handed to the HTTP engine through getCalls; this class only returns the list.
     */
    private List<Call> mCalls = new ArrayList<>();
    /**
     * Checked at the start of onStartCommand, uploadSteps and updateStep.
     */
    public static boolean shutdowning;//手机是否要关闭（关闭时不处理步数信息）
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {//服务启动进行调用
        // While shutting down, a start request does nothing but still asks for redelivery.
        if(shutdowning) {
            return START_REDELIVER_INTENT;
        }
        // registerSensor also decides whether this device can count steps; if it returns false the
        // service stops for this start id.
        boolean reg = registerSensor();
        if(reg){
            // The null checks make repeated start commands schedule nothing twice: a second
            // onStartCommand only re-registers the listeners.
            if(dbHelper == null){
                dbHelper = StepDbHelper.getInstance(MyApplication.getContext());
            }
            if(stepSaveTask == null){
                // Runs every half hour; setting selfRefresh before re-registering makes the next
                // accepted reading store a history row and refresh the UI at once.
                stepSaveTask = new TimerTask() {
                    @Override
                    public void run() {
                        selfRefresh = true;
                        registerSensor();
                    }
                };
            }
            if(stepUploadTask == null){
                stepUploadTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The upload runs only with mounted external storage and write permission
                        // granted; otherwise that day's run sends nothing.
                        try {
                            // 保证有SD卡权限
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED) && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                // Same yyyy-MM-dd key that updateStep uses for the daily summary
                                // row.
                                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                StepDbHelper helper = dbHelper.getConnection();
                                int todaySteps = helper.getSteps(today);
                                uploadSteps(todaySteps);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Closes the connection on every path, including when the read or
                            // upload throws.
                            dbHelper.close();
                        }
                    }
                };
            }
            // The Timer is created once per service instance and carries both tasks.
            if(timer == null){
                timer = new Timer();
                // 启动数据库存储计时器
                timer.scheduleAtFixedRate(stepSaveTask, 10 * 1000, STEPIN_TIME_CYCLE);
                // 启动服务器步数上传计时器
                Calendar time = Calendar.getInstance();
                // Targets 22:30 today; if that time has already passed, java.util.Timer runs the
                // first upload immediately and the next ones 24 h after the scheduled time.
                time.set(Calendar.HOUR_OF_DAY, 22);
                time.set(Calendar.MINUTE, 30);
                time.set(Calendar.SECOND, 0);
                timer.scheduleAtFixedRate(stepUploadTask, time.getTime(), STEP_UPLOAD_TIME_CYCLE);
            }
        }else {
            // stopSelf(startId) stops the service only if no newer start request has arrived.
            stopSelf(startId);
        }
        // START_REDELIVER_INTENT asks the system to recreate the service and redeliver the intent
        // if the process is killed.
        return START_REDELIVER_INTENT;
    }

    /**
     * 上传步数
     */
    private void uploadSteps(int todaySteps){
        if(shutdowning){
            return;
        }
        // With no stored agentCode the empty default skips the upload.
        String userCode = SPUtils.getString("agentCode", "");
        if(!StringUtil.isEmpty(userCode)){
            // The service itself is the HttpCallback; the request's outcome reaches the empty
            // callbacks at the end of this class.
            CommonPresenter commonPresenter = new CommonPresenter(this);
            commonPresenter.uploadSteps(userCode, todaySteps, 87001);
        }
    }

    private void startInnerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null, so clients can only start the service.
        return null;
    }

    /**
     * 重新绑定
     */
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * 解绑
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Both listeners are removed before the timer is cancelled, so no sensor callback arrives
        // during teardown.
        if(mSensorManager != null){
            mSensorManager.unregisterListener(this);
            mSensorManager.unregisterListener(mDetectorListener);
        }
        if(timer != null){
            timer.cancel();
            Log.i("===wz/StepService", "===timer canceled");
        }
        super.onDestroy();
    }

    //任务被移除时重新启动服务
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent localIntent = new Intent(this, StepService.class);
        // From Android O on, the restart happens only while the app is in the foreground as
        // reported by PackageUtils; on older versions it always restarts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PackageUtils.appRunningForeground(getApplicationContext())) {
                startService(localIntent);
            }
        } else {
            startService(localIntent);
        }
        super.onTaskRemoved(rootIntent);
    }

    private SensorEventListener mDetectorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            event.sensor.getType();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only step-counter events are counted; step-detector events go to mDetectorListener.
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // SensorEvent.timestamp is in nanoseconds; it is stored in the rows unchanged.
            long timeStamp = event.timestamp;
            mCounterStep = event.values[0];
            synchronized (this) {
                sensorThisTime = System.currentTimeMillis();
                long previewInterval = sensorThisTime - sensorLastTime;
                long previewUIInterval = sensorThisTime - uiLastTime;
                long previewInsertInterval = sensorThisTime -insertLastTime;
                // Example: walking, the last accepted reading was 2000 ms ago and the cycle is
                // 3000 ms, so this event is dropped and sensorLastTime stays unchanged.
                long refreshCycle = selfRefresh ? SELF_REFRESH_CYCLE : WALK_REFRESH_CYCLE;   //如果是手动刷新更新频率高一些
                if (previewInterval < refreshCycle ) {    //保证刷新频率
                    return;
                }
                updateStep(mCounterStep, timeStamp, previewUIInterval, previewInsertInterval);
                // Set after updateStep, so the next gap is measured from the end of this update.
                sensorLastTime = System.currentTimeMillis();
                selfRefresh = false;    //重置刷新方式为走步刷新
            }
        }
    }

    /**
     * 更新步数
     *
     * @param counterStep
     */
    private void updateStep(float counterStep, long timeStamp, long previewUIInterval, long previewInsertInterval) {
        if(shutdowning) {   //关机时不再更新步数
            return;
        }
        // Today's summary row (key yyyy-MM-dd) holds the running total in steps and the last raw
        // reading in counterStep as a baseline; each update adds the raw difference since that
        // baseline.
        Cursor cursor = null;
        long deltaSteps = 0;
        try {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Millisecond-precision key for a history row, so rows written in the same second stay
            // apart.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date());

            StepDbHelper helper = dbHelper.getConnection();
            cursor = helper.query(new String[]{"stepId", "stepDate",
                            "steps", "counterStep", "currentStep", "timeStamp", "offState"
                    , "updateTimeStamp"}, "stepDate=?",
                    new String[]{today}, null, null, null, null);
            //移动到首条记录（今日汇总）
            cursor.moveToFirst();

            int currentSteps = 0;
            int counterSteps = 0;
            // First reading of the day: a history row and the summary row are written with steps 0
            // and the raw value as baseline, e.g. raw 1200 gives total 0, baseline 1200; nothing
            // is broadcast.
            if (cursor.getCount() == 0) { //今日尚无记录
                dbHelper.insertToday(time, 0, (int) counterStep, mCurrentStep, timeStamp, 0, System.currentTimeMillis());    //id为当前时间戳，插入一条历史步数数据
                dbHelper.insertToday(today, 0, (int) counterStep, mCurrentStep, timeStamp, 0, System.currentTimeMillis());   //id为日期，插入一条当日汇总数据
            } else {
                currentSteps = cursor.getInt(cursor.getColumnIndex("steps"));
                counterSteps = cursor.getInt(cursor.getColumnIndex("counterStep"));
                int offState = cursor.getInt(cursor.getColumnIndex("offState"));
                // offState 1 on the summary row means the raw count restarted from zero, so the
                // whole raw value is added to the stored total, e.g. total 3000 and raw 40 give
                // 3040, and the flag is cleared.
                if(offState == 1){  //前一次关机处理
                    //关机状态下新记录一条历史计步，原统计修改为在线状态，在当次累计数上再次累加
                    dbHelper.insertToday(time, 0, (int) counterStep, mCurrentStep, timeStamp, 0, System.currentTimeMillis());
                    if(!shutdowning){
                        deltaSteps = (int)counterStep + currentSteps;
                        dbHelper.updateSteps(today, (int)deltaSteps, (int)counterStep, mCurrentStep, timeStamp, System.currentTimeMillis());
                        dbHelper.updateOffState(today, 0);
                        sendBroadcastUpdateUI((int)deltaSteps);
                        uiLastTime = System.currentTimeMillis();
                    }
                }else{
                    // A history row is written only when the raw value changed since the stored
                    // baseline.
                    if(counterStep != counterSteps){
                        //每5分钟插入一条数据到数据库，记录步数变化
                        if(selfRefresh){
                            dbHelper.insertToday(time, 0, (int) counterStep, mCurrentStep, timeStamp, 0, System.currentTimeMillis());
                            insertLastTime = System.currentTimeMillis();
                        }else {
                            //走动时控制频率
                            if(previewInsertInterval >= STEP_INSERT_CYCLE){
                                dbHelper.insertToday(time, 0, (int) counterStep, mCurrentStep, timeStamp, 0, System.currentTimeMillis());
                                insertLastTime = System.currentTimeMillis();
                            }
                        }
                    }
                    // Example: raw 1500, baseline 1200, total 3000 gives 1500 + 3000 - 1200 =
                    // 3300, and 1500 becomes the new baseline.
                    if (counterStep > counterSteps) {  //步数增加，累加增量
                        deltaSteps = (int)counterStep + currentSteps - counterSteps;
                        dbHelper.updateSteps(today, (int)deltaSteps, (int)counterStep, mCurrentStep, timeStamp, System.currentTimeMillis());
                        if (selfRefresh) {  //若是来自selfRefresh定时请求，实时发送更新UI广播，即时更新步数显示
                            sendBroadcastUpdateUI((int)deltaSteps);
                            uiLastTime = System.currentTimeMillis();
                        }else{
                            //走动时控制更新UI频率
                            if(previewUIInterval >= WALK_REFRESH_UI_CYCLE){
                                sendBroadcastUpdateUI((int)deltaSteps);
                                uiLastTime = System.currentTimeMillis();
                            }
                        }
                    }else if(counterStep < counterSteps){    //手机关机处理，关机后计步器会清零，记下上次所有累计步数，在此基础上继续开始计数
                        if(!shutdowning){
                            deltaSteps = (int)counterStep + currentSteps;
                            dbHelper.updateSteps(today, (int)deltaSteps, (int)counterStep, mCurrentStep, timeStamp, System.currentTimeMillis());
                            dbHelper.updateOffState(today, 0);
                            sendBroadcastUpdateUI((int)deltaSteps);
                            uiLastTime = System.currentTimeMillis();
                        }
                    }else{  //静止状态时，只是刷新UI时间戳
                        // Raw value unchanged: the total stays as stored and only the broadcast
                        // timing rules apply.
                        deltaSteps = currentSteps;
                        if (selfRefresh) {
                            sendBroadcastUpdateUI((int)deltaSteps);
                            uiLastTime = System.currentTimeMillis();
                        }else {
                            //走动时控制更新UI频率
                            if(previewUIInterval >= WALK_REFRESH_UI_CYCLE){
                                sendBroadcastUpdateUI((int)deltaSteps);
                                uiLastTime = System.currentTimeMillis();
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    private boolean registerSensor() {
        // Step sensors were introduced in API 19 (KitKat), so older devices report no step
        // counting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        // 有计步传感器
        mSensorManager = (SensorManager) StepService.this.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            try{
                // Removing both listeners first keeps repeated calls, such as the half-hourly
                // task, from stacking registrations.
                mSensorManager.unregisterListener(this);
                mSensorManager.unregisterListener(mDetectorListener);
            }catch (Exception e){
                e.printStackTrace();
            }
            PackageManager pm = getPackageManager();
            // Neither step feature: the user is told and false is returned; a device with only a
            // step detector falls through to the final false.
            if (!pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)
                    && !pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
                Toast.makeText(this, "此设备无计步传感器，不支持计步！", Toast.LENGTH_SHORT).show();
                return false;
            } else if (pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
                Sensor countSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                if (countSensor == null) {
                    return false;
                }
                mSensorManager.registerListener(this, countSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);

                // The detector is registered only as an addition to the counter, never alone.
                if (pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
                    Sensor detectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
                    if (detectorSensor != null) {
                        mSensorManager.registerListener(mDetectorListener, detectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
                    }
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 发送广播更新UI步数
     */
    private void sendBroadcastUpdateUI(int deltaSteps) {
        // The "steps" extra carries the day's total from updateStep; sendBroadcastSync delivers it
        // to receivers registered with this process's LocalBroadcastManager before returning.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getApplicationContext(), "com.beyondsoft.tiananlife" +
                ".view.impl.servicebroadcast.steps.StepMsgReceiver"));
        intent.setAction("com.beyondsoft.tiananlife.action.STEP_MSG_Receiver");
        intent.putExtra("steps", deltaSteps);
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
    }

    /**
     * Left empty: a request that asks to be retried is not sent again.
     */
    @Override
    public void needRequestAgain(String tag, HttpParams params, int reCount) {

    }

    @Override
    public boolean loginAgain(boolean b, int reCount) {
        // Returning false declines a login retry.
        return false;
    }

    @Override
    public void netError(int reCount, Throwable e) {

    }

    @Override
    public void netSuccess(int reCount, String res) {

    }

    /**
     * Returns the same list instance each time.
     */
    @Override
    public List<Call> getCalls() {
        return mCalls;
    }
}
