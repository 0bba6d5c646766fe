/*
 * Opens search_old.db and, when the database is first created, builds the search table into which
 * SearchOldDao writes a customer's id, name, gender and birthday.
 */
package com.cyvenix.efj.modle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.UIUtils;

/*
 * 数据库辅助类
 * */
public class SearchOldHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "search_old.db";//数据库的名字

    /**
     * Taken from the app's version code when the class loads, so each new code value counts as a
     * schema upgrade.
     */
    public static final int VERSION = PackageUtils.getVersionCode(UIUtils.getContext());//版本号

    public static final String TABLE_NAME = "search";//表的名字
    public static final String TABLE_ID = "_id";//id 主键
    public static final String CUST_ID = "customer_id";
    public static final String CUST_NAME = "customer_name";//名字
    public static final String CUST_SEX = "customer_sex";//性别
    public static final String CUST_BIRT = "customer_bir";//生日

    public SearchOldHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because _id is declared Integer primary key, it aliases SQLite's rowid and is filled
        // automatically. SQLite does not enforce the varchar lengths.
        db.execSQL("create table " + TABLE_NAME + "(_id Integer primary key,"
                + CUST_ID + " varchar(32)," + CUST_NAME + " varchar(12)," + CUST_SEX + " varchar(6)," + CUST_BIRT + " varchar(10))");//创建表的语句
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
