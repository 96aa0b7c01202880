/*
 * Opens the report-event SQLite database under the name from ReportEventDBConstant.getDBName() at
 * schema version 1. Neither lifecycle callback creates tables or migrates data; each one only
 * logs.
 */
package com.galnefen.runtimereportlib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.obvolor.log.CustomLog;

import com.galnefen.runtimereportlib.constant.ReportEventDBConstant;

public class ReportEventDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "RuntimeReport_DBHelper";

    /**
     * SQLiteOpenHelper compares this value with the stored version, so raising it makes onUpgrade
     * run on existing databases.
     */
    private static final int DB_VERSION = 1;

    public ReportEventDBHelper(Context context) {
        super(context, ReportEventDBConstant.getDBName(), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist, so this log appears once per fresh
        // install.
        CustomLog.d(TAG, "SQLiteDatabase, onCreate, SQLiteDatabase path =" + db.getPath());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CustomLog.d(TAG, "SQLiteDatabase, onUpgrade, oldVersion =" + oldVersion + ", newVersion =" + newVersion);
    }
}
