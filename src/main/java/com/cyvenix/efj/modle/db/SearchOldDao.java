/*
 * Keeps a short history of customers in SearchOldHelper's search table. insert adds a customer
 * unless its id is among the latest rows, searchData reads back the ten newest, and delete clears
 * them all. insert depends on searchData for its duplicate check, and every method gets its
 * database from the same helper.
 */
package com.cyvenix.efj.modle.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvenix.efj.modle.customer.SearchOldCustomer;
import com.cyvenix.efj.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

/*
 * 数据库操作
 * */
public class SearchOldDao {
    private SearchOldHelper searchOldHelper;
    private Context context;

    public SearchOldDao(Context context) {
        this.context = context;
        searchOldHelper = new SearchOldHelper(context);
    }

    /**
     * The duplicate check compares customer ids only against what searchData returns, which is the
     * ten newest rows, so an id older than those is inserted again.
     */
    public void insert(SearchOldCustomer.DataBean searchOldCustomer) {
        List<SearchOldCustomer.DataBean> data = searchData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getCustomerId().equals(searchOldCustomer.getCustomerId())) {
                    return;
                }
            }
        }
        // No _id is given, so SQLite assigns one above the largest existing value, which makes
        // later inserts sort first in searchData.
        SQLiteDatabase db = searchOldHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SearchOldHelper.CUST_ID, searchOldCustomer.getCustomerId());
        values.put(SearchOldHelper.CUST_NAME, searchOldCustomer.getFullName());
        values.put(SearchOldHelper.CUST_SEX, searchOldCustomer.getGender());
        values.put(SearchOldHelper.CUST_BIRT, searchOldCustomer.getBirthDayStr());
        db.insert(SearchOldHelper.TABLE_NAME, null, values);
        db.close();
    }

    public List<SearchOldCustomer.DataBean> searchData() {
        List<SearchOldCustomer.DataBean> searchOldCustomers = new ArrayList<SearchOldCustomer.DataBean>();
        SQLiteDatabase db = searchOldHelper.getReadableDatabase();
        // Rows come back newest first by _id, capped at 10, and an empty table yields an empty
        // list rather than null.
        String sql = "select * from " + SearchOldHelper.TABLE_NAME + " ORDER BY _id desc limit 10";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor == null)
            return null;
        while (cursor.moveToNext()) {
            SearchOldCustomer.DataBean searchOldCustomer = new SearchOldCustomer.DataBean();
            // 列顺序: _id, customer_id, customer_name, customer_sex, customer_bir
            searchOldCustomer.setCustomerId(cursor.getString(1));
            searchOldCustomer.setFullName(cursor.getString(2));
            searchOldCustomer.setGender(cursor.getString(3));
            searchOldCustomer.setBirthDayStr(cursor.getString(4));
            searchOldCustomers.add(searchOldCustomer);
        }
        MyLogger.e("============", searchOldCustomers.toString());
        cursor.close();
        return searchOldCustomers;
    }

    /**
     * Removes every row from the table, while the database file and its schema remain.
     */
    public void delete() {
        SQLiteDatabase db = searchOldHelper.getReadableDatabase();
        String sql = "delete from " + SearchOldHelper.TABLE_NAME;
        db.execSQL(sql);
    }
}
