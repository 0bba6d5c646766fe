/*
 * Stores step-counter rows in a single SQLite table behind one process-wide helper. Callers
 * bracket their work with getConnection() and close(). The first opens the writable database and
 * every call raises a counter, each close() lowers it, and the database is closed only when the
 * counter reaches zero. Every data method goes through db(), which throws IllegalStateException if
 * no connection is open. The methods that touch mDb or the counter are synchronized on the one
 * instance, so concurrent users share the counter and the handle.
 */
package com.cyvenix.efj.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述：计步数据库。
 * 表 step 中 stepDate 为 "yyyy-MM-dd" 的一行是当日汇总（steps 为当日累计步数），
 * stepDate 为 "yyyyMMdd-HHmmss-SSS" 的行是历史记录。
 * 用法：getInstance(context).getConnection() 打开连接后读写，用完 close()；
 * 计步服务、开关机广播可能同时使用，连接按打开次数计数，最后一次 close() 时才真正关闭。
 */
public class StepDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "step.db";
    private static final int VERSION = 1;
    private static final String TABLE_NAME = "step";

    private static StepDbHelper sInstance;

    private SQLiteDatabase mDb;
    private int mOpenCount;

    private StepDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    public static synchronized StepDbHelper getInstance(Context context) {
        if (sInstance == null) {
            // Holds the application context, so the singleton does not keep an activity or service
            // alive.
            sInstance = new StepDbHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when step.db is first created; stepDate is indexed but not declared unique, so
        // updates by date change every matching row and return their count.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + "stepId INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "stepDate TEXT NOT NULL, "
                + "steps INTEGER DEFAULT 0, "
                + "counterStep INTEGER DEFAULT 0, "
                + "currentStep INTEGER DEFAULT 0, "
                + "timeStamp INTEGER DEFAULT 0, "
                + "offState INTEGER DEFAULT 0, "
                + "updateTimeStamp INTEGER DEFAULT 0)");
        db.execSQL("CREATE INDEX idx_step_date ON " + TABLE_NAME + " (stepDate)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 打开连接，与 close() 成对使用
     */
    public synchronized StepDbHelper getConnection() {
        if (mDb == null || !mDb.isOpen()) {
            mDb = getWritableDatabase();
            // Reopening after a full close restarts the count, so stale counts from a closed
            // handle are not carried over.
            mOpenCount = 0;
        }
        mOpenCount++;
        return this;
    }

    @Override
    public synchronized void close() {
        // Example: the service and a broadcast each call getConnection (count 2); the first close
        // leaves 1 and the database open, and the second reaches 0 and closes it. A close() with
        // no open connection stays at 0 and calls super.close() again.
        if (mOpenCount > 0)
            mOpenCount--;
        if (mOpenCount == 0) {
            super.close();
            // Cleared so that any later db() call fails until getConnection() is called again.
            mDb = null;
        }
    }

    /**
     * 插入一条记录
     *
     * @param stepDate        当日汇总为 "yyyy-MM-dd"，历史记录为 "yyyyMMdd-HHmmss-SSS"
     * @param steps           累计步数
     * @param counterStep     计步传感器的读数
     * @param currentStep     当前步数
     * @param timeStamp       传感器事件时间
     * @param offState        1：记录后发生过关机
     * @param updateTimeStamp 写入时间（毫秒）
     */
    public synchronized long insertToday(String stepDate, int steps, int counterStep, int currentStep,
                                         long timeStamp, int offState, long updateTimeStamp) {
        ContentValues values = new ContentValues();
        values.put("stepDate", stepDate);
        values.put("steps", steps);
        values.put("counterStep", counterStep);
        values.put("currentStep", currentStep);
        values.put("timeStamp", timeStamp);
        values.put("offState", offState);
        values.put("updateTimeStamp", updateTimeStamp);
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return db().insert(TABLE_NAME, null, values);
    }

    /**
     * 更新某天汇总的步数
     */
    public synchronized int updateSteps(String stepDate, int steps, int counterStep, int currentStep,
                                        long timeStamp, long updateTimeStamp) {
        ContentValues values = new ContentValues();
        values.put("steps", steps);
        values.put("counterStep", counterStep);
        values.put("currentStep", currentStep);
        values.put("timeStamp", timeStamp);
        values.put("updateTimeStamp", updateTimeStamp);
        // Returns the number of rows whose stepDate matched; 0 means no row exists for that day
        // yet.
        return db().update(TABLE_NAME, values, "stepDate=?", new String[]{stepDate});
    }

    /**
     * 标记某天汇总的关机状态（1 关机，0 在线）
     */
    public synchronized int updateOffState(String stepDate, int offState) {
        ContentValues values = new ContentValues();
        values.put("offState", offState);
        return db().update(TABLE_NAME, values, "stepDate=?", new String[]{stepDate});
    }

    /**
     * 某天（"yyyy-MM-dd"）的累计步数，没有记录时为 0
     */
    public synchronized int getSteps(String stepDate) {
        // If several rows share the date, only the steps of the first returned row are read.
        Cursor cursor = db().query(TABLE_NAME, new String[]{"steps"}, "stepDate=?", new String[]{stepDate},
                null, null, null, "1");
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized Cursor query(String[] columns, String selection, String[] selectionArgs,
                                     String groupBy, String having, String orderBy, String limit) {
        // The caller owns the returned Cursor and must close it.
        return db().query(TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * 删除写入时间早于 maxAgeMillis 之前的记录
     *
     * @return 删除的条数
     */
    public synchronized int deleteOldData(long maxAgeMillis) {
        // E.g. maxAgeMillis of 7 days (604800000) removes rows whose updateTimeStamp is more than
        // 7 days before now; the text argument is compared numerically because the column has
        // INTEGER affinity.
        long before = System.currentTimeMillis() - maxAgeMillis;
        return db().delete(TABLE_NAME, "updateTimeStamp<?", new String[]{String.valueOf(before)});
    }

    private SQLiteDatabase db() {
        if (mDb == null || !mDb.isOpen())
            throw new IllegalStateException("StepDbHelper: call getConnection() first");
        return mDb;
    }
}
