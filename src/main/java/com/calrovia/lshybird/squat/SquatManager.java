/*
 * Counts squats from the accelerometer and gravity sensors, which startMeasure registers together
 * with the listener. Gravity events set three tilt angles. Accelerometer events use those angles
 * to find the vertical acceleration and, when it is far enough from gravity, run a
 * peak-then-trough timing check on the total magnitude that increments count and calls the
 * listener. The angles and the two timestamps persist between events.
 */
package com.calrovia.lshybird.squat;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.math.BigDecimal;

public class SquatManager implements SensorEventListener {
    private static final String TAG = "SquatManager";
    private SensorManager mSensorManager;
    private float[] gravity;

    private SquatManager() {
    }

    int count = 0;
    /**
     * Degrees between each device axis and gravity, 0 until the first gravity event arrives.
     */
    private int mAngleX;
    private int mAngleY;
    private int mAngleZ;
    private int mMaxValue;
    private int mMinValue;
    private long mMaxDTime;
    private long mMinDTime;
    /**
     * Times of the latest high sample and the latest qualifying low sample, 0 meaning none; only a
     * counted squat clears them.
     */
    private long mMaxTime;
    private long mMinTime;
    private ISquatListener mListener;

    enum Singleton {
        INSTANCE;
        private SquatManager instance;

        Singleton() {
            instance = new SquatManager();
        }

        public final SquatManager getInstance() {
            return this.instance;
        }
    }

    public static SquatManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    public void startMeasure(Activity context, ISquatListener listener) {
        count = 0;
        mMaxValue = 12;
        mMinValue = 8;
        mMaxDTime = 480;//深蹲下蹲停留最短时间
        mMinDTime = 220;//深蹲站立停留最短时间
        mListener = listener;

        mSensorManager = (SensorManager) context.getSystemService(Activity.SENSOR_SERVICE);
        // 3 equals SENSOR_DELAY_NORMAL; both sensor streams arrive at this object and are split by
        // sensor type.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), 3);
    }

    public void stopMeasure() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        startSquat(event);
    }

    private void startSquat(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            //融合加速度传感器 TYPE_GRAVITY
            gravity = event.values;
            double gx = gravity[0] / SensorManager.GRAVITY_EARTH;
            double gy = gravity[1] / SensorManager.GRAVITY_EARTH;
            double gz = gravity[2] / SensorManager.GRAVITY_EARTH;
            // gx is the cosine of the angle, so gx 0.5 gives 60 degrees; a value above 1 makes
            // acos return NaN, which the int cast turns into 0.
            mAngleX = (int) Math.ceil(Math.toDegrees(Math.acos(gx)));
            mAngleY = (int) Math.ceil(Math.toDegrees(Math.acos(gy)));
            mAngleZ = (int) Math.ceil(Math.toDegrees(Math.acos(gz)));
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float gravityNew = Math.abs((float) Math.sqrt(event.values[0] * event.values[0]
                    + event.values[1] * event.values[1]
                    + event.values[2] * event.values[2]));
            // Each cosine is that axis's share of gravity, so the summed terms give the
            // acceleration along the gravity direction.
            BigDecimal decimal1 = new BigDecimal(event.values[0] * Math.cos(Math.toRadians(mAngleX)));
            BigDecimal decimal2 = new BigDecimal(event.values[1] * Math.cos(Math.toRadians(mAngleY)));
            BigDecimal decimal3 = new BigDecimal(event.values[2] * Math.cos(Math.toRadians(mAngleZ)));
            double total = decimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() +
                    decimal2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() +
                    decimal3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double totalV = Math.abs(total);
            Log.i(TAG, "TYPE_ACCELEROMETER ==》totalV=" + totalV + " ;gravityNew=" + gravityNew);
            // Samples like 9.8 from a still phone are ignored and leave both timestamps untouched.
            if (totalV >= 8.0 && totalV <= 11.0) return;//深蹲加速度极限值

            if (gravityNew > mMaxValue) {
                mMaxTime = System.currentTimeMillis();
            }
            Log.i(TAG, "mMaxDTime ==>" + (System.currentTimeMillis() - mMaxTime));
            // A trough needs a prior peak, more than 480 ms since that peak, and a magnitude of at
            // most 8.
            if (mMaxTime != 0 && (System.currentTimeMillis() - mMaxTime) > mMaxDTime && gravityNew <= mMinValue) {
                mMinTime = System.currentTimeMillis();
            }
            Log.i(TAG, "mMinDTime ==>" + (System.currentTimeMillis() - mMinTime));

            // Example: peak at 0 ms, trough at 600 ms, next processed sample at 850 ms gives 250 >
            // 220, so count rises; the trough sample itself has a gap of 0 and cannot count.
            if (mMinTime != 0 && (System.currentTimeMillis() - mMinTime) > mMinDTime) {
                count++;
                callback(count);

                mMinTime = 0;
                mMaxTime = 0;
            }
        }
    }

    private void callback(int squatCount) {
        if (mListener != null) {
            mListener.onSquatCount(squatCount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
