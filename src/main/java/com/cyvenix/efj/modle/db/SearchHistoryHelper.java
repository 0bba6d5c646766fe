/*
 * Opens search.db and, when the database is first created, builds one table of search strings
 * keyed by an auto-increment id.
 */
package com.cyvenix.efj.modle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.UIUtils;

/*
 历史搜索辅助工具类
 */
public class SearchHistoryHelper extends SQLiteOpenHelper {

    public static final String USERDATA = "search.db";//数据库名称
    public static final String TABLE_NAME = "t_searchdata";//表名
    public static final String AUTO_ID = "_id";//列明
    public static final String SEARCH = "search";//列名
    /**
     * Read once at class load from the app's version code, so each higher code counts as a schema
     * upgrade and runs onUpgrade.
     */
    public static final int VERSION = PackageUtils.getVersionCode(UIUtils.getContext());//版本号
    /**
     * The unique constraint makes inserting an existing search string fail instead of adding a
     * duplicate row.
     */
    public static final String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "(" + AUTO_ID + " integer primary key " +
            "autoincrement," + SEARCH + " text unique)";

    public SearchHistoryHelper(Context context) {
        super(context, USERDATA, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Empty, so an upgrade keeps the existing table and rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
