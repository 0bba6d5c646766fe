/*
 * Turns the step sensor's since-boot cumulative count into a per-day total kept in
 * SharedPreferences. init stores the listener and preferences, rolls the day over if needed and
 * registers for TYPE_STEP_COUNTER. Each sensor event then takes today's steps as the counter minus
 * a stored offset and saves offset, last counter and step together. checkNewDay runs before every
 * read or update; it moves the previous day's total into a saved entry and clears the offset, so
 * the next reading starts a new baseline. Every access to the preferences happens on the single
 * instance under its monitor.
 */
package com.calrovia.lsstepcounter;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Calendar;

/**
 * 今日步数：基于 Sensor.TYPE_STEP_COUNTER（开机以来的累计步数），
 * 以当天第一次读到的计数为起点计算今日步数，数据保存在 SharedPreferences 中。
 */
public class TodayStepCounter implements SensorEventListener {

    /**
     * When KEY_OFFSET is absent, today has no baseline yet; checkNewDay removes it and
     * onSensorChanged sets it again.
     */
    private static final String SP_NAME = "ls_today_step_counter";
    private static final String KEY_DATE = "date_utc";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_LAST_COUNTER = "last_counter";
    private static final String KEY_STEP = "today_step";
    private static final String KEY_LAST_ENTRY = "last_entry";

    private static final String TAG_SENSOR = "sensor";

    /**
     * Double-checked lazy singleton, so sInstance is volatile and a second thread sees a fully
     * built object.
     */
    private static volatile TodayStepCounter sInstance;

    private SharedPreferences mSp;
    private OnStepCounterListener mListener;
    private SensorManager mSensorManager;
    private boolean mRegistered;

    private TodayStepCounter() {
    }

    public static TodayStepCounter getInstance() {
        if (sInstance == null) {
            synchronized (TodayStepCounter.class) {
                if (sInstance == null) {
                    sInstance = new TodayStepCounter();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化并开始监听计步传感器
     */
    public synchronized void init(Context context, OnStepCounterListener listener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mListener = listener;
        mSp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        checkNewDay();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A repeated init on the same SensorManager only swaps the listener and preferences and
        // keeps the existing registration.
        if (mRegistered && sensorManager == mSensorManager) {
            return;
        }
        // 换了 Context（新的 SensorManager）时改到新的上面监听
        if (mRegistered) {
            mSensorManager.unregisterListener(this);
            mRegistered = false;
        }
        mSensorManager = sensorManager;
        Sensor sensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            log("no step counter sensor");
            return;
        }
        mRegistered = mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        log("register step counter:" + mRegistered);
    }

    /**
     * 今日步数
     */
    public synchronized int getCurrentStep() {
        // Before init there are no preferences, so this returns 0 rather than failing.
        if (mSp == null) return 0;
        checkNewDay();
        return mSp.getInt(KEY_STEP, 0);
    }

    /**
     * 今日步数所属日期：当天 0 点的时间戳
     */
    public long getCurrentStepUtc() {
        return todayUtc();
    }

    /**
     * 上一天（最近一次跨天前）的步数记录
     */
    public synchronized StepEntry getLastStepEntry() {
        if (mSp == null) return null;
        checkNewDay();
        return StepEntry.fromJson(mSp.getString(KEY_LAST_ENTRY, null));
    }

    public synchronized void updateLastStepEntry(StepEntry entry) {
        if (mSp == null || entry == null) return;
        mSp.edit().putString(KEY_LAST_ENTRY, entry.toJson()).apply();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length == 0) return;
        // The sensor reports a float running total, which is truncated to a whole count.
        long counter = (long) event.values[0];
        int step;
        boolean newDay;
        OnStepCounterListener listener;
        synchronized (this) {
            if (mSp == null) return;
            newDay = checkNewDay();
            long offset = mSp.getLong(KEY_OFFSET, Long.MIN_VALUE);
            long lastCounter = mSp.getLong(KEY_LAST_COUNTER, -1);
            int todayStep = mSp.getInt(KEY_STEP, 0);
            // Example: on the first reading of the day the counter is 12000 and the stored step is
            // 0, so offset becomes 12000. A later reading of 12350 then gives 350 steps.
            if (offset == Long.MIN_VALUE) {
                // 当天第一次读到计数：从这里开始计，也是新的一天的第一次记录
                offset = counter - todayStep;
                newDay = true;
            } else if (lastCounter >= 0 && counter < lastCounter) {
                // 计数变小说明重启过，传感器从 0 重新累计，接着今日已有步数继续算
                offset = -todayStep;
            }
            // Clamped so that a counter below the offset never yields negative steps.
            step = (int) Math.max(0, counter - offset);
            mSp.edit()
                    .putLong(KEY_OFFSET, offset)
                    .putLong(KEY_LAST_COUNTER, counter)
                    .putInt(KEY_STEP, step)
                    .apply();
            // The listener is read under the lock but called after the lock is released.
            listener = mListener;
        }
        if (listener != null) {
            listener.onChangeStepCounter(TAG_SENSOR, todayUtc(), newDay, step);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 跨天时把昨天的步数存为最后一条记录，今日步数清零
     *
     * @return 是否发生了跨天
     */
    private boolean checkNewDay() {
        long today = todayUtc();
        // A value of 0 means no day was ever stored. The date is still written and true is
        // returned, but no last entry is saved and no clean callback fires.
        long saved = mSp.getLong(KEY_DATE, 0);
        if (saved == today) {
            return false;
        }
        SharedPreferences.Editor editor = mSp.edit();
        if (saved > 0) {
            int lastStep = mSp.getInt(KEY_STEP, 0);
            editor.putString(KEY_LAST_ENTRY, new StepEntry(saved, lastStep, false).toJson());
        }
        editor.putLong(KEY_DATE, today)
                .putInt(KEY_STEP, 0)
                .remove(KEY_OFFSET)
                .apply();
        if (saved > 0) {
            log("new day, last step saved");
            if (mListener != null) {
                mListener.onStepCounterClean();
            }
        }
        return true;
    }

    /**
     * Midnight of the current day in the device's default time zone, in epoch milliseconds.
     */
    private static long todayUtc() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private void log(String msg) {
        if (mListener != null) {
            mListener.log(msg);
        }
    }
}
