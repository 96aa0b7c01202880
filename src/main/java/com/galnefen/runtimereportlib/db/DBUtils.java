package com.galnefen.runtimereportlib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库工具类
 */
public class DBUtils {

    /**
     * 判断表是否存在：在 sqlite_master 中按表名查询
     */
    public static boolean tableIsExist(SQLiteDatabase db, String tableName) {
        if (db == null || tableName == null || tableName.length() == 0) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name = ?",
                    new String[] { tableName });
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
