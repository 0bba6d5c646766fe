/*
 * Stores search strings through HistoryReportHelper and returns stored strings that contain a key.
 * Both input strings are screened with FormatUtils.hasSpecial before any database work. Each call
 * opens its own database from the helper, and add and findAll close it before returning.
 */
package com.cyvenix.efj.modle.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvenix.efj.utils.FormatUtils;

import java.util.ArrayList;

public class HistoryReportDao {
    private HistoryReportHelper mHelper;
    Context context;

    public HistoryReportDao(Context context) {
        this.context = context;
        mHelper = new HistoryReportHelper(context);
    }

    /**
     * Description 新增一条数据
     *
     * @return 是否添加成功
     */
    public boolean add(String search) {
        // Input flagged by hasSpecial is rejected without touching the database.
        if (FormatUtils.hasSpecial(search)) {
            return false;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HistoryReportHelper.SEARCH, search);
        long insert = db.insert(HistoryReportHelper.TABLE_NAME, null, values);
        db.close();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so -1 maps to
        // false.
        return insert == -1 ? false : true;
    }

    /**
     * Description 查询包含关键字的数据
     *
     * @return 查询数据
     */
    public ArrayList<String> findAll(String key) {
        ArrayList<String> list = new ArrayList<>();
        if (FormatUtils.hasSpecial(key)) {
            return list;
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String sql = "select searchHistoryReport from t_searchdata where searchHistoryReport like ?";
        // The key is a bound argument wrapped in %, so LIKE does a substring match: key "ab"
        // matches "xabz". An empty key matches every row unless hasSpecial rejects it first.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + key + "%"});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    public void deleteAll() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String sql = "delete from t_searchdata";
        db.execSQL(sql);
    }
}
