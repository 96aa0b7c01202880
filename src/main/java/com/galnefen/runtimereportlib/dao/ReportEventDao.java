/*
 * Keeps ReportEvent rows in one of three SQLite tables, chosen by an integer table type that
 * getTableName turns into a table name. initDataBase must run first: it opens the database through
 * ReportEventDBHelper and sets the flag that every other method checks, returning early with
 * nothing, null or 0 while it is unset. Most methods fetch the helper's writable database again,
 * wrap their work in a transaction, and log exceptions instead of rethrowing them. release drops
 * the singleton and closes the stored database, so a later getInstance needs initDataBase again.
 */
package com.galnefen.runtimereportlib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.obvolor.log.CustomLog;

import com.galnefen.runtimereportlib.constant.ReportEventDBConstant;
import com.galnefen.runtimereportlib.db.DBUtils;
import com.galnefen.runtimereportlib.db.ReportEventDBHelper;
import com.galnefen.runtimereportlib.entity.ReportEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件表操作数据库的接口类。
 */
public class ReportEventDao
{
	private Context mContext = null;

	private ReportEventDBHelper helper = null;

	private SQLiteDatabase database = null;

	/**
	 * Lazily created by getInstance and set back to null by release, so the next getInstance after
	 * a release builds a fresh, uninitialized instance.
	 */
	private static ReportEventDao dao = null;

	/**
	 * Guard read by every public data method; true only between initDataBase and release.
	 */
	private boolean initDataBaseFlag = false;

	public static final String TAG = "RuntimeReport_EventDao";

	public ReportEventDao()
	{
		Log.i(TAG, "ReportEventDao creator begin");
	}

	/**
	 * Synchronized so that concurrent first calls cannot each see null and build separate
	 * instances.
	 */
	public static synchronized ReportEventDao getInstance()
	{
		if (dao == null)
		{
			dao = new ReportEventDao();
		}

		return dao;
	}

	/**
	 * getWritableDatabase opens the database file, or creates it, through the helper before the
	 * flag is raised, so the flag is never true without an open handle.
	 */
	public void initDataBase(Context context)
	{
		Log.i(TAG, "initDataBase()");
		mContext = context;
		helper = new ReportEventDBHelper(mContext);
		database = helper.getWritableDatabase();
		initDataBaseFlag = true;
	}

	/**
	 * 创建指定的表格，若已存在则不创建
	 */
	public void createTable(int tableType)
	{
		CustomLog.i(TAG, "createTable(), table =" + tableType);
		if (!initDataBaseFlag)
		{
			CustomLog.i(TAG, "DataBse not init, return!");
			return;
		}

		// Unlike the other methods, this one uses the database field stored by initDataBase. It
		// checks for the table first and runs the create SQL only when the table is missing. A
		// closed handle skips creation with no log.
		String tableName = getTableName(tableType);
		boolean tableaIsExist = DBUtils.tableIsExist(database, tableName);
		CustomLog.i(TAG, tableName + " 这张表是否存在：" + tableaIsExist);

		if (!tableaIsExist)
		{
			if (database.isOpen())
			{
				String sql = ReportEventDBConstant.getCreateTableSQL(tableType);
				database.execSQL(sql);
			}
		}

	}

	/**
	 * 删除指定的表格
	 */
	public void deleteTable(int tableType)
	{
		CustomLog.i(TAG, "deleteTable(), table =" + tableType);
		if (!initDataBaseFlag)
		{
			CustomLog.i(TAG, "DataBse not init, return!");
			return;
		}

		String tableName = getTableName(tableType);
		SQLiteDatabase database = helper.getWritableDatabase();
		if (database.isOpen())
		{
			try
			{
				database.beginTransaction();
				// The table name is concatenated into the SQL because SQLite cannot bind
				// identifiers as parameters.
				String sql = "drop table if exists " + tableName;
				database.execSQL(sql);
				// This line is reached only if execSQL did not throw. endTransaction in the
				// finally block then commits; otherwise it rolls back.
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				CustomLog.e(TAG, "删除表异常，e =" + e.toString());
			}
			finally
			{
				database.endTransaction();
			}
		}
	}

	/**
	 * db增加
	 */
	public void add(ReportEvent event, int tableType)
	{
		CustomLog.i(TAG, "add(), tableType =" + tableType + ", event =" + event.toString());
		if (!initDataBaseFlag)
		{
			CustomLog.i(TAG, "DataBse not init, return!");
			return;
		}

		String tableName = getTableName(tableType);
		SQLiteDatabase database = helper.getWritableDatabase();
		if (database.isOpen())
		{
			try
			{
				database.beginTransaction();
				// The keys are the same column names that query and queryAll read back with
				// getColumnIndex, so a renamed column must change in both places.
				ContentValues values = new ContentValues();
				values.put("cmdId", event.getCmdId());
				values.put("cmd", event.getCmd());
				values.put("params", event.getParams());
				values.put("createTime", event.getCreateTime());
				values.put("action", event.getAction());
				values.put("actionType", event.getActionType());
				values.put("description", event.getDescription());

				// SQLiteDatabase.insert reports failure by returning -1 rather than throwing. A
				// failed insert therefore still reaches setTransactionSuccessful, and the catch
				// block does not log it.
				database.insert(tableName, null, values);
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				CustomLog.e(TAG, "添加数据异常，e =" + e.toString());
			}
			finally
			{
				database.endTransaction();
			}
		}
	}

	/**
	 * db删除
	 */
	public void delete(ReportEvent event, int tableType)
	{
		Log.i(TAG, "delete(), tableType =" + tableType + ", event =" + event.toString());
		if (!initDataBaseFlag)
		{
			Log.e(TAG, "DataBse not init, return!");
			return;
		}

		String tableName = getTableName(tableType);
		SQLiteDatabase database = helper.getWritableDatabase();
		if (database.isOpen())
		{
			try
			{
				database.beginTransaction();
				// the operate table is keyed by cmdId, the others by createTime
				if (ReportEventDBConstant.TABLE_TYPE_OPERATE == tableType)
				{
					database.delete(tableName, "cmdId=?",
							new String[] { event.getCmdId() });
				}
				else
				{
					// Appending "" turns the createTime value into the String bind argument. Every
					// row sharing that createTime is removed, so two events created in the same
					// instant are deleted together.
					database.delete(tableName, "createTime=?",
							new String[] { event.getCreateTime() + "" });
				}

				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				CustomLog.e(TAG, "删除数据异常，e =" + e.toString());
			}
			finally
			{
				database.endTransaction();
			}
		}
	}

	/**
	 * db修改
	 */
	public void update(ReportEvent event, int tableType)
	{
		Log.i(TAG, "update(), tableType =" + tableType + ", event =" + event.toString());
		if (!initDataBaseFlag)
		{
			Log.e(TAG, "DataBse not init, return!");
			return;
		}

		String tableName = getTableName(tableType);
		SQLiteDatabase database = helper.getWritableDatabase();
		if (database.isOpen())
		{
			try
			{
				database.beginTransaction();
				ContentValues values = new ContentValues();
				values.put("cmdId", event.getCmdId());
				values.put("cmd", event.getCmd());
				values.put("params", event.getParams());
				values.put("createTime", event.getCreateTime());
				values.put("action", event.getAction());
				values.put("actionType", event.getActionType());
				values.put("description", event.getDescription());
				// Rows are matched by cmdId in every table type, unlike delete. All seven columns
				// of each matching row are overwritten with the event's values.
				database.update(tableName, values, "cmdId=?",
						new String[] { event.getCmdId() });
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				CustomLog.e(TAG, "删除数据异常，e =" + e.toString());
			}
			finally
			{
				database.endTransaction();
			}
		}
	}

	/**
	 * 根据Id查询
	 */
	public ReportEvent query(String cmdId, int tableType)
	{
		Log.i(TAG, "query(), cmdId =" + cmdId);
		if (!initDataBaseFlag)
		{
			Log.e(TAG, "DataBse not init, return!");
			return null;
		}

		String tableName = getTableName(tableType);
		SQLiteDatabase database = helper.getWritableDatabase();
		ReportEvent event = null;
		if (database.isOpen())
		{
			try
			{
				database.beginTransaction();
				// The read also runs inside a transaction, and only the first matching row is
				// mapped even if several share the cmdId.
				Cursor cursor = database.query(tableName, null, "cmdId=?",
						new String[] { cmdId }, null, null, null);

				if (cursor.moveToNext())
				{
					event = new ReportEvent();
					event.setCmdId(cursor.getString(cursor.getColumnIndex("cmdId")));
					event.setCmd(cursor.getString(cursor.getColumnIndex("cmd")));
					event.setParams(cursor.getString(cursor.getColumnIndex("params")));
					event.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					event.setAction(cursor.getString(cursor.getColumnIndex("action")));
					event.setActionType(cursor.getString(cursor.getColumnIndex("actionType")));
					event.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				}

				cursor.close();
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				CustomLog.e(TAG, "查询某一条数据异常，e =" + e.toString());
			}
			finally
			{
				database.endTransaction();
			}
		}

		// The result is null when the database is not initialized, the handle is closed, no row
		// matches, or the query threw.
		return event;
	}

	/**
	 * 获取所有数据。
	 */
	public List<ReportEvent> queryAll(int tableType)
	{
		CustomLog.i(TAG, "queryAll(), tableType =" + tableType);
		if (!initDataBaseFlag)
		{
			Log.e(TAG, "DataBse not init, return!");
			return null;
		}

		String tableName = getTableName(tableType);
		// The list is created before the isOpen check. A closed handle gives an empty list, while
		// an uninitialized DAO gives null, so callers must handle both.
		List<ReportEvent> describeList = new ArrayList<ReportEvent>();
		SQLiteDatabase database = helper.getWritableDatabase();
		if (database.isOpen())
		{
			try
			{
				database.beginTransaction();
				Cursor cursor = database.query(tableName, null, null, null, null, null, null);
				ReportEvent event = null;
				// There is no ORDER BY, so rows come back in whatever order SQLite scans them.
				while (cursor.moveToNext())
				{
					event = new ReportEvent();
					event.setCmdId(cursor.getString(cursor.getColumnIndex("cmdId")));
					event.setCmd(cursor.getString(cursor.getColumnIndex("cmd")));
					event.setParams(cursor.getString(cursor.getColumnIndex("params")));
					event.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
					event.setAction(cursor.getString(cursor.getColumnIndex("action")));
					event.setActionType(cursor.getString(cursor.getColumnIndex("actionType")));
					event.setDescription(cursor.getString(cursor.getColumnIndex("description")));

					describeList.add(event);
				}

				cursor.close();
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				// If mapping throws partway through, the rows mapped so far stay in the list and
				// are still returned.
				CustomLog.e(TAG, "查询所有数据异常，e =" + e.toString());
			}
			finally
			{
				database.endTransaction();
			}
		}

		CustomLog.i(TAG, "数据库中" + tableName + "表中数据条目总数：" + describeList.size());
		return describeList;
	}

	/**
	 * 获取指定表格中总的数据条目
	 */
	public int getCount(int tableType)
	{
		CustomLog.i(TAG, "getCount(), tableType =" + tableType);
		if (!initDataBaseFlag)
		{
			CustomLog.i(TAG, "DataBse not init, return!");
			return 0;
		}

		String tableName = getTableName(tableType);
		int count = 0;
		SQLiteDatabase database = helper.getWritableDatabase();
		if (database.isOpen())
		{
			try
			{
				database.beginTransaction();
				Cursor cursor = database.query(tableName, null, null, null, null, null, null);
				// The count comes from a full-table query's Cursor.getCount, so it reflects every
				// row at the time of the query.
				count = cursor.getCount();
				cursor.close();
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				CustomLog.e(TAG, "查询表中条目的个数异常，e =" + e.toString());
			}
			finally
			{
				database.endTransaction();
			}
		}

		CustomLog.i(TAG, "数据库中" + tableName + "表中数据条目总数：" + count);
		return count;
	}

	/**
	 * 删除最早入库的一条数据。
	 */
	public void deleteFirstItem(int tableType)
	{
		CustomLog.i(TAG, "deleteFirstItem, tableType =" + tableType);
		if (!initDataBaseFlag)
		{
			CustomLog.i(TAG, "DataBse not init, return!");
			return;
		}

		String tableName = getTableName(tableType);
		SQLiteDatabase database = helper.getWritableDatabase();
		if (database.isOpen())
		{
			try
			{
				database.beginTransaction();
				// The subquery picks the row with the smallest _id. For example, with ids 3, 5 and
				// 9 only row 3 is deleted. An empty table deletes nothing and does not throw.
				String sql = "delete from " + tableName + " where _id in(select _id from " + tableName
						+ " order by _id limit 1)";
				database.execSQL(sql);
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				CustomLog.i(TAG, "删除第一条数据异常");
			}
			finally
			{
				database.endTransaction();
			}
		}
	}

	// 1: default table, 2: operate table, 3: result table
	private String getTableName(int tableType)
	{
		// Any table type other than the three constants keeps the empty string, and that empty
		// name is then concatenated into the callers' SQL.
		String tableName = "";
		if (ReportEventDBConstant.TABLE_TYPE_DEFAULT == tableType)
		{
			tableName = ReportEventDBConstant.getDefaultTableName();
		}
		else if (ReportEventDBConstant.TABLE_TYPE_OPERATE == tableType)
		{
			tableName = ReportEventDBConstant.getOperateTableName();
		}
		else if (ReportEventDBConstant.TABLE_TYPE_RESULT == tableType)
		{
			tableName = ReportEventDBConstant.getResultTableName();
		}

		return tableName;
	}

	/**
	 * dao is cleared first so that getInstance builds a new object. The flag is reset last so that
	 * any caller still holding this instance returns early instead of reaching the null helper.
	 * The database is closed only if it was open; otherwise the field keeps its reference.
	 */
	public void release()
	{
		CustomLog.i(TAG, "release()");
		dao = null;
		helper = null;
		if (database != null && database.isOpen())
		{
			database.close();
			database = null;
		}
		initDataBaseFlag = false;
	}

}
