/*
 * Supplies the SQLite database name, the table names and the CREATE TABLE statement for report
 * records. getCreateTableSQL picks a table name by type and builds one schema used by all three
 * tables: an autoincrement _id plus seven text columns named by the COLUMN_ constants. The operate
 * and result table names read the account id from the RuntimeReportManager singleton on every
 * call.
 */
package com.galnefen.runtimereportlib.constant;

import com.galnefen.runtimereportlib.RuntimeReportManager;

public class ReportEventDBConstant {
    public static final int TABLE_TYPE_DEFAULT = 1;
    public static final int TABLE_TYPE_OPERATE = 2;
    public static final int TABLE_TYPE_RESULT = 3;

    public static final String COLUMN_CMD_ID = "cmdId";
    public static final String COLUMN_CMD = "cmd";
    public static final String COLUMN_PARAMS = "params";
    public static final String COLUMN_CREATE_TIME = "createTime";
    public static final String COLUMN_ACTION = "action";
    public static final String COLUMN_ACTION_TYPE = "actionType";
    public static final String COLUMN_DESCRIPTION = "description";

    /**
     * The name is built again on each call, so it follows the current account; for an account id
     * of 42 it gives operate_table_42.
     */
    public static String getOperateTableName() {
        return "operate_table_" + RuntimeReportManager.getInstance().getAccountId();
    }

    public static String getResultTableName() {
        return "result_table_" + RuntimeReportManager.getInstance().getAccountId();
    }

    /**
     * This name has no account suffix, so one default table is shared by every account.
     */
    public static String getDefaultTableName() {
        return "default_table";
    }

    public static String getDBName() {
        return "VmsReport.db";
    }

    /**
     * A tableType other than the three TABLE_TYPE constants leaves tableName as the empty string.
     */
    public static String getCreateTableSQL(int tableType) {
        StringBuilder builder = new StringBuilder();
        String tableName = "";
        switch (tableType) {
            case TABLE_TYPE_DEFAULT:
                tableName = getDefaultTableName();
                break;
            case TABLE_TYPE_OPERATE:
                tableName = getOperateTableName();
                break;
            case TABLE_TYPE_RESULT:
                tableName = getResultTableName();
                break;
        }
        builder.append("create table ")
                .append(tableName)
                .append(" (_id integer primary key autoincrement,")
                .append(COLUMN_CMD_ID).append(" text,")
                .append(COLUMN_CMD).append(" text,")
                .append(COLUMN_PARAMS).append(" text,")
                .append(COLUMN_CREATE_TIME).append(" text,")
                .append(COLUMN_ACTION).append(" text,")
                .append(COLUMN_ACTION_TYPE).append(" text,")
                .append(COLUMN_DESCRIPTION).append(" text)");
        return builder.toString();
    }
}
