/*
 * Collects runtime reports on the client and sends them to a vms endpoint. The reports are a
 * periodic status heartbeat, task results and user action events, and each carries the shared
 * device, token and position fields. Events raised before login wait in a default table, tasks
 * received from the heartbeat wait in an operate table until their result arrives, and failed
 * sends go to a result table. After login, a HandlerThread reads a table and passes the rows to a
 * Handler on the constructing thread's looper, which re-sends them, deletes them, or queues result
 * rows for a second timer that re-sends one row per tick. init must come before the other gated
 * setters; setAccountInfo starts the timers and worker thread, and release stops them.
 */
package com.galnefen.runtimereportlib;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.VmsClientReport;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfoData;
import cn.obvolor.datacenter.vmscenter.data.VmsReportData;
import cn.obvolor.datacenter.vmscenter.data.VmsReportResponse;
import cn.obvolor.datacenter.vmscenter.data.VmsTaskInfo;
import cn.obvolor.log.CustomLog;

import com.galnefen.runtimereportlib.callback.VmsReportTaskListener;
import com.galnefen.runtimereportlib.constant.ReportEventConstant;
import com.galnefen.runtimereportlib.constant.ReportEventDBConstant;
import com.galnefen.runtimereportlib.dao.ReportEventDao;
import com.galnefen.runtimereportlib.entity.DevicePublicInfo;
import com.galnefen.runtimereportlib.entity.MeetingInfo;
import com.galnefen.runtimereportlib.entity.ReportEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端运行时信息汇报总管理类
 *
 * 接口使用流程:
 *
 * 1，初始化接口 init（）；
 *
 * 2，设置 vms 请求的 RootUrl setVmsRequestUrl（），设置设备信息 setDevicePublicInfo（）；
 *
 * 3，每次客户端登录成功后，调用 setAccountInfo（）设置登录的账户信息；
 *
 * 4，添加汇报任务监听回调接口，addReportTaskListener（）；
 *
 * 5，移除汇报任务监听回调接口，removeReportTaskListener（）；
 *
 * 6，当客户端登出时，调用 deleteAccountInfo（），清空上个账户缓存的数据；
 *
 * 7，当客户端释放所有功能时，调用 release（），停止汇报任务并清空缓存；如果想再次使用事件上报功能，回到第三步继续；
 *
 */
public class RuntimeReportManager {
    private final static String TAG = "RuntimeReport_Manager";

    // 静态变量
    private static RuntimeReportManager mInStance = null;
    /**
     * Kept from init and passed to the DAO so it can open its database.
     */
    private Context mContext;
    /**
     * Set by setAccountInfo and cleared by release; none of the reports built here read it.
     */
    private String mAccountId = "";
    private String mNickName = "";
    /**
     * Copied into the token field of every report by getReportData, so reports sent before
     * setAccountInfo carry an empty token.
     */
    private String mVmsToken = "";
    /**
     * Sent as the position field of each report; setUserLocation writes it and release clears it.
     */
    private String mPosition = "";

    /**
     * Kept here and also copied into ConstConfig.VMS_REPORT_URL by setVmsRequestUrl.
     */
    private String mVmsReportUrl = "";

    /**
     * The value "waiting" makes the heartbeat send only a status. Any other value, taken from
     * MeetingInfo.meetingStatus, also attaches a meeting block.
     */
    private String deviceStatus = "waiting";

    /**
     * Null until setDevicePublicInfo is called, and getReportData leaves the device fields unset
     * while it is null.
     */
    private DevicePublicInfo mDevicePublicInfo;
    /**
     * Read by each heartbeat while deviceStatus is not "waiting", to fill the meeting block and
     * compute its duration.
     */
    private MeetingInfo mMeetingInfo;

    /**
     * Walked on the heartbeat callback's thread. addReportTaskListener keeps entries unique, so
     * each listener is called once per heartbeat.
     */
    private List<VmsReportTaskListener> mReportTaskListenerList = new ArrayList<VmsReportTaskListener>();

    // 当前任务上报定时器
    private Timer mTimer = null;
    // 读取本地数据库中的操作失败事件汇报任务定时器
    private Timer mReadLocalDataTimer = null;

    // 是否全局初始化了
    private boolean initFlag = false;
    // 是否登录成功标志，未登录时上报事件先存入默认表中
    private boolean loginSuccessFlag = false;

    /**********************变量设置*****************************/
    // 接口最大存储的条数，默认最大为300条
    private final static int MAX_NUMBER = 300;
    // 汇报任务时间间隔
    private static int HEART_REPORT_TIME_INTERVAL = 10000;

    // 线程变量
    private WorkHandlerThread mWorkHandlerThread = null;
    /**
     * Bound to the worker thread's looper. While it is null, doQueryDataFromTable drops every
     * query, which is the state before the first setAccountInfo and after release.
     */
    private Handler mWorkHandler = null;

    // 任务汇报失败次数
    private int heartReportFailedCount = 0;

    // 本地操作失败事件
    private List<ReportEvent> mLocalErrorEventList = new ArrayList<>();

    // hander消息
    private static final int WORK_MSG_QUERY_DEFAULT_TABLE = 1001;// 默认数据库信息
    private static final int WORK_MSG_QUERY_OPERATE_TABLE = 1002;// 操作事件数据库信息
    private static final int WORK_MSG_QUERY_RESULT_TABLE = 1003;// 结果数据库信息
    /**
     * Each UI code answers the work code three below it, so 1001 returns as 1004, 1002 as 1005 and
     * 1003 as 1006, carrying the queried rows in obj.
     */
    private static final int UI_MSG_QUERY_DEFAULT_TABLE_SUCCESS = 1004;// 查询默认数据库表成功
    private static final int UI_MSG_QUERY_OPERATE_TABLE_SUCCESS = 1005;// 查询操作事件表成功
    private static final int UI_MSG_QUERY_RESULT_TABLE_SUCCESS = 1006;// 查询结果表成功

    /**
     * Creates the single instance lazily. The method is synchronized so concurrent first callers
     * share one object. Nothing is configured until init runs.
     */
    public static synchronized RuntimeReportManager getInstance() {
        if (mInStance == null) {
            mInStance = new RuntimeReportManager();
        }
        return mInStance;
    }

    /**
     * 全局初始化事件汇报库
     *
     * @param context
     */
    public void init(Context context) {
        // A repeated call only logs here and does not return, so the context is replaced and the
        // database is initialised again.
        if (initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager already init, return!");
        }
        // 保存上下文参数
        this.mContext = context;
        // The database must exist before any table is created, which setAccountInfo and the
        // pre-login branch of reportEvent both do.
        ReportEventDao.getInstance().initDataBase(mContext);

        // Gates every public method except deleteAccountInfo, getAccountId and setUserLocation.
        // release never clears it, so a later login needs no new init.
        initFlag = true;
    }

    /**
     * 设置 vms 请求根地址
     *
     * @param vmsReportUrl
     */
    public void setVmsRequestUrl(String vmsReportUrl) {
        CustomLog.i(TAG, "setVmsRequestUrl(), vmsReportUrl =" + vmsReportUrl);

        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }

        // A null or empty URL keeps the previous value in both places.
        if (!TextUtils.isEmpty(vmsReportUrl)) {
            this.mVmsReportUrl = vmsReportUrl;
            ConstConfig.VMS_REPORT_URL = this.mVmsReportUrl;
        }
    }

    /**
     * 设置本次登录成功的用户信息
     *
     * @param accountId
     * @param nickName
     * @param vmsToken
     */
    public void setAccountInfo(String accountId, String nickName, String vmsToken) {
        CustomLog.i(TAG, "setAccountInfo(), accountId =" + accountId + ", nickName =" + nickName);

        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }

        this.mAccountId = accountId;
        this.mNickName = nickName;
        this.mVmsToken = vmsToken;
        // Set before the tables and timers so that reportEvent calls from now on send straight to
        // the server instead of caching in the default table.
        this.loginSuccessFlag = true;

        // 初始化定时汇报任务
        initTimerTask();

        // 创建默认表、操作表和结果表
        ReportEventDao.getInstance().createTable(ReportEventDBConstant.TABLE_TYPE_DEFAULT);
        // All three tables are created before the worker thread is asked to query the operate and
        // default tables below.
        ReportEventDao.getInstance().createTable(ReportEventDBConstant.TABLE_TYPE_OPERATE);
        ReportEventDao.getInstance().createTable(ReportEventDBConstant.TABLE_TYPE_RESULT);

        // 初始化线程使用handler
        initWorkHandler();

        // 查询操作数据库
        doQueryDataFromTable(ReportEventDBConstant.TABLE_TYPE_OPERATE);
        // 查询默认数据库，汇报未登录时缓存的事件
        doQueryDataFromTable(ReportEventDBConstant.TABLE_TYPE_DEFAULT);
    }

    /**
     * Fills the result table with 30 synthetic error events, each a JSON description with code -1,
     * a message and an eventTime.
     */
    private void testAddEventToDB() {
        CustomLog.i(TAG, "testAddEventToDB()");

        int resultTableCount = ReportEventDao.getInstance().getCount(ReportEventDBConstant.TABLE_TYPE_RESULT);

        // Adds nothing when the result table already holds at least one row.
        if (resultTableCount > 0) {
            CustomLog.e(TAG, "数据库的结果表中有存在数据，不在继续添加异常数据");
            return;
        }

        for (int i = 0; i < 30; i++) {
            try {
                // The 50 ms pause gives each row a distinct millisecond createTime. The resend
                // path deletes result rows through a ReportEvent whose only field is createTime.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ReportEvent event = new ReportEvent();
            event.action = "测试异常数据" + i;
            event.actionType = "error";

            JSONObject descriptionJson = new JSONObject();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            String startTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

            try {
                descriptionJson.put("code", -1);
                descriptionJson.put("msg", "测试异常数据" + i);
                descriptionJson.put("eventTime", startTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            event.description = descriptionJson.toString();
            // createTime is stored as epoch milliseconds in text form, and the resend paths read
            // it back with Long.parseLong.
            event.createTime = "" + System.currentTimeMillis();
            ReportEventDao.getInstance().add(event, ReportEventDBConstant.TABLE_TYPE_RESULT);
        }
    }

    /**
     * 设置设备信息
     *
     * @param deviceInfo
     */
    public void setDevicePublicInfo(DevicePublicInfo deviceInfo) {
        CustomLog.i(TAG, "setDevicePublicInfo(), info =" + deviceInfo.toString());

        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }

        // Only the reference is kept, and getReportData reads its fields again for each report.
        this.mDevicePublicInfo = deviceInfo;
    }

    /**
     * 设置当前工作的会议信息
     *
     * @param meetingInfo
     */
    public void setMeetingInfo(MeetingInfo meetingInfo) {
        CustomLog.i(TAG, "setMeetingInfo(), info =" + meetingInfo.toString());

        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        // The status string is stored separately from the meeting object. Setting a status of
        // "waiting" switches the heartbeat back to a status-only report even while mMeetingInfo is
        // still held.
        deviceStatus = meetingInfo.meetingStatus;
        this.mMeetingInfo = meetingInfo;
    }

    /**
     * 添加事件汇报任务的回调接口
     *
     * @param listener
     */
    public void addReportTaskListener(VmsReportTaskListener listener) {
        CustomLog.i(TAG, "addReportTaskListener()");

        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }

        // Adding the same listener twice has no effect.
        if (!mReportTaskListenerList.contains(listener)) {
            mReportTaskListenerList.add(listener);
        }
    }

    /**
     * 移除事件汇报任务回调接口
     *
     * @param listener
     */
    public void removeReportTaskListener(VmsReportTaskListener listener) {
        CustomLog.i(TAG, "removeReportTaskListener()");

        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }

        if (mReportTaskListenerList != null) {
            mReportTaskListenerList.remove(listener);
        }
    }

    /**
     * 主动汇报当前的任务执行结果
     *
     * @param cmdId
     * @param cmd
     * @param result
     * @param resultInfo
     */
    public void notifyTaskResult(String cmdId, String cmd, int result, String resultInfo) {
        CustomLog.i(TAG, "notifyTaskResult(), cmdId =" + cmdId + ", cmd =" + cmd + ", status =" + result +
                ", description =" + resultInfo);

        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }

        // The result is sent before the operate row is deleted, and the row is deleted whatever
        // the send outcome. A failed send is kept instead as an error event in the result table by
        // reportTaskResultToVms.
        reportTaskResultToVms(cmdId, cmd, result, resultInfo);

        // Only cmdId is filled in, so this object names the operate row to delete by its command
        // id.
        ReportEvent ti = new ReportEvent();
        ti.cmdId = cmdId;
        // 收到结果后需要在操作事件库中删除对应的操作记录
        ReportEventDao.getInstance().delete(ti, ReportEventDBConstant.TABLE_TYPE_OPERATE);
    }

    /**
     * 上报用户UI操作事件信息
     *
     * @param action       操作类型
     * @param type         错误类型
     * @param description  上报描述，为 JSON 时会加入事件发生时间 eventTime
     */
    public void reportEvent(int action, int type, String description) {
        CustomLog.i(TAG, "reportEvent(), action =" + action + ", type =" + type + ", description =" + description);

        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }

        // 添加事件发生时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String startTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        try {
            // A JSON object description gains an eventTime key holding the current local time in
            // the pattern above; for example {"code":-1} becomes {"code":-1,"eventTime":"..."}.
            // Text that is not a JSON object throws JSONException, which is only printed, and the
            // description is then used as given.
            JSONObject descriptionJson = new JSONObject(description);
            descriptionJson.put("eventTime", startTime);
            description = descriptionJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The login flag alone chooses the path. It is set by setAccountInfo and cleared by
        // release, but not by deleteAccountInfo.
        if (loginSuccessFlag) {
            CustomLog.i(TAG, "当前设备已登录成功，可以直接向服务器汇报事件");
            // Passes fromResultTable as false, so a failed send is saved into the result table for
            // a later retry.
            reportEventToVms(getActionDefine(action), getEventTypeDefine(type), description,
                    System.currentTimeMillis(), false);
        } else {
            CustomLog.i(TAG, "当前设备未登录，将事件存储到本地未登录默认表中");
            // Before login the event is not sent. It is stored in the default table with the
            // current epoch millis as createTime, and setAccountInfo's default-table query sends
            // it later.
            ReportEvent ei = new ReportEvent();
            ei.action = getActionDefine(action);
            ei.actionType = getEventTypeDefine(type);
            ei.description = description;
            ei.createTime = "" + System.currentTimeMillis();

            // 默认表不存在时先创建（登出时 deleteAccountInfo 会删除它）
            ReportEventDao.getInstance().createTable(ReportEventDBConstant.TABLE_TYPE_DEFAULT);
            // 检测默认表的数据缓存情况，如果数据达到最大限制，先删除第一条数据，再添加新数据
            int defaultTableCount = ReportEventDao.getInstance().getCount(ReportEventDBConstant.TABLE_TYPE_DEFAULT);
            // Keeps the default table at MAX_NUMBER rows. At 300 rows the first row is deleted and
            // the new event added, so the count stays at 300.
            if (defaultTableCount >= MAX_NUMBER) {
                CustomLog.i(TAG, "默认表中的数据达到了最大" + MAX_NUMBER + "条，先删除第一条数据");
                ReportEventDao.getInstance().deleteFirstItem(ReportEventDBConstant.TABLE_TYPE_DEFAULT);
            }
            // 将数据放到默认表中
            ReportEventDao.getInstance().add(ei, ReportEventDBConstant.TABLE_TYPE_DEFAULT);
        }
    }

    /**
     * 账号登出时，删除全部的缓存及数据，但是还能继续使用该接口重新加载数据
     */
    public void deleteAccountInfo() {
        // Drops all three tables without checking initFlag and without touching timers, the worker
        // thread or loginSuccessFlag. reportEvent recreates the default table on its next
        // pre-login call, and setAccountInfo recreates all three.
        CustomLog.i(TAG, "deleteAccountInfo()");

        // 删除上一个账号的缓存数据
        ReportEventDao.getInstance().deleteTable(ReportEventDBConstant.TABLE_TYPE_DEFAULT);
        ReportEventDao.getInstance().deleteTable(ReportEventDBConstant.TABLE_TYPE_OPERATE);
        ReportEventDao.getInstance().deleteTable(ReportEventDBConstant.TABLE_TYPE_RESULT);
    }

    /**
     * 在客户端全局的销毁时，调用释放，停掉所有的定时器汇报任务和清空缓存数据，重新初始化数据需要重新登录
     */
    public void release() {
        CustomLog.i(TAG, "release()");

        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }

        // Cleared first, so any reportEvent from here on caches to the default table instead of
        // sending.
        this.loginSuccessFlag = false;

        // Cancelling the heartbeat timer also stops the task-fetching and result-table queries
        // that each successful heartbeat starts.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mReadLocalDataTimer != null) {
            mReadLocalDataTimer.cancel();
            mReadLocalDataTimer = null;
        }

        // Drops queued UI deliveries, so rows read just before release are not re-sent afterwards.
        mUIHandler.removeMessages(UI_MSG_QUERY_DEFAULT_TABLE_SUCCESS);
        mUIHandler.removeMessages(UI_MSG_QUERY_OPERATE_TABLE_SUCCESS);
        mUIHandler.removeMessages(UI_MSG_QUERY_RESULT_TABLE_SUCCESS);

        try {
            if (mWorkHandlerThread != null) {
                // Quitting the looper ends the worker thread, and nulling both fields lets the
                // next setAccountInfo build a fresh one through initWorkHandler.
                mWorkHandlerThread.getLooper().quit();
                mWorkHandlerThread = null;
            }

            if (mWorkHandler != null) {
                // Pending queries are removed before the looper is quit. Any exception in this
                // block is only logged, and the fields below are reset either way.
                mWorkHandler.removeMessages(WORK_MSG_QUERY_DEFAULT_TABLE);
                mWorkHandler.removeMessages(WORK_MSG_QUERY_OPERATE_TABLE);
                mWorkHandler.removeMessages(WORK_MSG_QUERY_RESULT_TABLE);
                mWorkHandler.getLooper().quit();
                mWorkHandler = null;
            }
        } catch (Exception e) {
            CustomLog.i(TAG, "退出线程异常");
        }

        mPosition = "";
        mAccountId = "";
        mNickName = "";
        mVmsToken = "";
        mVmsReportUrl = "";
        mDevicePublicInfo = null;
        mMeetingInfo = null;
        deviceStatus = "waiting";

        // Listeners must be added again after the next login.
        mReportTaskListenerList.clear();
        // Only the in-memory resend queue is cleared. The result rows remain in the database and
        // are read again after the next successful heartbeat.
        mLocalErrorEventList.clear();
    }

    public String getAccountId() {
        return mAccountId;
    }

    /**
     * 初始化业务定时任务
     */
    private void initTimerTask() {
        CustomLog.i(TAG, "initTimerTask()");

        // Any earlier heartbeat timer is cancelled, so only one runs. The method is called at
        // login and whenever the interval changes.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // A new Timer is made each time because a cancelled java.util.Timer cannot schedule
        // further tasks.
        mTimer = new Timer();
        // The first run comes one interval after scheduling and then repeats at that interval.
        // With the default 10000 ms, the first heartbeat is sent 10 s after login. The interval is
        // read only here, so a changed value applies only after rescheduling.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so the report and its callbacks do not run on
                // the looper thread.
                reportWorkStatusToVms();
            }
        }, HEART_REPORT_TIME_INTERVAL, HEART_REPORT_TIME_INTERVAL);
    }

    /**
     * 初始化读取本地数据库中失败操作事件数据
     */
    private void initRedLocalDataTask() {
        CustomLog.i(TAG, "initRedLocalDataTask()");

        // With no queued failures no timer is started. The UI handler calls this again once it has
        // loaded result rows.
        if (mLocalErrorEventList == null || mLocalErrorEventList.size() == 0) {
            CustomLog.e(TAG, "本地没有待汇报的失败事件，不需要初始化读取本地的操作失败事件的汇报任务");
            return;
        }

        if (mReadLocalDataTimer != null) {
            mReadLocalDataTimer.cancel();
            mReadLocalDataTimer = null;
        }

        mReadLocalDataTimer = new Timer();
        // Each tick removes and re-sends one event, so 30 queued rows at 10000 ms take 300 s to
        // drain. After the queue empties, the timer keeps firing but does nothing.
        mReadLocalDataTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ReportEvent event = null;
                // Locks the list that the UI handler fills, so a removal here cannot interleave
                // with addAll there.
                synchronized (mLocalErrorEventList) {
                    if (mLocalErrorEventList.size() > 0) {
                        event = mLocalErrorEventList.remove(0);
                    }
                }
                if (event != null) {
                    // fromResultTable is true, so a success deletes the matching result row by
                    // createTime and a failure is not stored again. The event stays in the table
                    // and returns on a later query.
                    reportEventToVms(event.getAction(), event.getActionType(), event.getDescription(), Long.parseLong
                            (event.getCreateTime()), true);
                }
            }
        }, HEART_REPORT_TIME_INTERVAL, HEART_REPORT_TIME_INTERVAL);
    }

    /**
     * 初始化程序使用的线程
     */
    private void initWorkHandler() {
        CustomLog.i(TAG, "initWorkHandler()");

        // 已有工作线程时继续使用
        if (mWorkHandler != null) {
            // An existing worker thread is reused, so repeated logins do not start extra threads.
            return;
        }

        mWorkHandlerThread = new WorkHandlerThread("workThread");
        mWorkHandlerThread.start();
        // HandlerThread.getLooper waits until the started thread has prepared its looper. Passing
        // the thread as the callback routes every message to WorkHandlerThread.handleMessage.
        mWorkHandler = new Handler(mWorkHandlerThread.getLooper(), mWorkHandlerThread);
    }

    /**
     * 线程中查询数据
     *
     * @param type
     */
    private void doQueryDataFromTable(int type) {
        // Before setAccountInfo, or after release, the query is silently dropped.
        if (mWorkHandler == null) {
            return;
        }

        // An unknown table type leaves what at 0. The worker then answers with a message the UI
        // handler has no case for, and no rows are read.
        int msgWhat = 0;
        if (type == ReportEventDBConstant.TABLE_TYPE_DEFAULT) {
            msgWhat = WORK_MSG_QUERY_DEFAULT_TABLE;
        } else if (type == ReportEventDBConstant.TABLE_TYPE_OPERATE) {
            msgWhat = WORK_MSG_QUERY_OPERATE_TABLE;
        } else if (type == ReportEventDBConstant.TABLE_TYPE_RESULT) {
            msgWhat = WORK_MSG_QUERY_RESULT_TABLE;
        }

        Message msg = mWorkHandler.obtainMessage();
        msg.what = msgWhat;
        mWorkHandler.sendMessage(msg);
    }

    /***************************************请求业务网关的核心业务方法部分**********************/

    /**
     * 上报客户端工作状态信息
     */
    private void reportWorkStatusToVms() {
        // 用户工作状态上报
        VmsClientReport clientReport = new VmsClientReport() {
            // Runs when the heartbeat report succeeds. It fans tasks out to listeners, records
            // them, and triggers the retry of stored failures.
            @Override
            protected void onSuccess(VmsReportResponse reportResponse) {
                super.onSuccess(reportResponse);
                if (reportResponse != null) {
                    int clientStatus = reportResponse.state;
                    List<VmsTaskInfo> taskInfoList = reportResponse.taskInfoList;

                    if (mReportTaskListenerList != null) {
                        // When clientStatus is 2, listeners get onAccountDisabled and the method
                        // returns at once. In that case no tasks are saved, the result table is
                        // not queried and the failure counter is not reset.
                        if (reportResponse.clientStatus == 2) {
                            // 账号被禁用
                            for (VmsReportTaskListener listener : mReportTaskListenerList) {
                                listener.onAccountDisabled();
                            }
                            return;
                        } else {
                            for (VmsReportTaskListener listener : mReportTaskListenerList) {
                                // Every listener receives the same task list object.
                                listener.onReceiveTask(taskInfoList);
                            }
                        }
                    }

                    // 将获取到的任务保存到操作数据库中
                    for (VmsTaskInfo taskInfo : taskInfoList) {
                        // Each task is stored by cmdId in the operate table. notifyTaskResult
                        // deletes the row once a result is given, and a row still present at the
                        // next login is reported as a failed operation.
                        ReportEvent ti = new ReportEvent();
                        ti.cmdId = taskInfo.cmdId;
                        ti.cmd = taskInfo.cmd;
                        ti.params = taskInfo.params;
                        ti.createTime = ("" + System.currentTimeMillis());

                        // 检测操作表的数据缓存情况，如果数据达到最大限制，先删除第一条数据，再添加新数据
                        int defaultTableCount = ReportEventDao.getInstance().getCount(ReportEventDBConstant.TABLE_TYPE_OPERATE);
                        // The operate table is capped at MAX_NUMBER rows the same way as the other
                        // tables, by deleting the first row before adding.
                        if (defaultTableCount >= MAX_NUMBER) {
                            CustomLog.i(TAG, "操作表中的数据达到了最大" + MAX_NUMBER + "条，先删除第一条数据");
                            ReportEventDao.getInstance().deleteFirstItem(ReportEventDBConstant.TABLE_TYPE_OPERATE);
                        }
                        ReportEventDao.getInstance().add(ti, ReportEventDBConstant.TABLE_TYPE_OPERATE);
                    }

                    // 检测结果数据库
                    doQueryDataFromTable(ReportEventDBConstant.TABLE_TYPE_RESULT);

                    // A success resets the failure counter. Once the interval has grown, it also
                    // goes back to 10000 ms and both timers are rescheduled.
                    if (heartReportFailedCount > 0) {
                        heartReportFailedCount = 0;
                        // After 10 failures the interval is 20000 ms. One success then returns it
                        // to 10000 ms and reschedules both timers; a success after fewer than 10
                        // failures only clears the counter.
                        if (HEART_REPORT_TIME_INTERVAL > 10000) {
                            HEART_REPORT_TIME_INTERVAL = 10000;
                            initTimerTask();
                            initRedLocalDataTask();
                        }
                    }
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.e(TAG, "汇报工作状态成功失败, statusCode =" + statusCode + ", statusInfo =" + statusInfo);

                // 记录连续的失败次数
                heartReportFailedCount++;
                // The interval grows only when the counter exactly hits 10, 20, 30, 40 or 50, each
                // time by 10000 ms. From 10000 ms it reaches at most 60000 ms after 50 straight
                // failures, and later failures leave it unchanged.
                if (heartReportFailedCount == 10 || heartReportFailedCount == 20 || heartReportFailedCount == 30
                        || heartReportFailedCount == 40 || heartReportFailedCount == 50) {
                    // 每失败10次汇报间隔增加10秒，最多增加5次
                    HEART_REPORT_TIME_INTERVAL = HEART_REPORT_TIME_INTERVAL + 10000;
                    // Both timers are rebuilt so the new interval takes effect.
                    // initRedLocalDataTask returns early when the resend queue is empty.
                    initTimerTask();
                    initRedLocalDataTask();
                }
            }
        };

        VmsReportData reportData = new VmsReportData();
        // 获取汇报基础信息
        getReportData(reportData, "status");

        // Both branches send deviceStatus as the status. Only the non-waiting branch attaches a
        // meeting block, which stays empty when no MeetingInfo has been set.
        if ("waiting".equals(deviceStatus)) {
            reportData.status = deviceStatus;
        } else {
            // 会议中工作状态汇报
            reportData.status = deviceStatus;

            VmsMeetingInfoData meetingInfoData = new VmsMeetingInfoData();
            if (mMeetingInfo != null) {
                meetingInfoData.meetingId = mMeetingInfo.meetingid;
                meetingInfoData.meetingName = mMeetingInfo.name;
                meetingInfoData.meetingMode = mMeetingInfo.mode;
                meetingInfoData.createTime = mMeetingInfo.created;
                meetingInfoData.sessionId = mMeetingInfo.sessionid;
                meetingInfoData.startTime = mMeetingInfo.starttime;

                // 会议持续时间
                try {
                    // The start time must match "yyyy-MM-dd HH:mm:ss". Duration is in whole
                    // seconds, so a meeting that started 90 s ago reports 90. On a parse failure
                    // the duration is left at its default and the report is still sent.
                    Date starDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(mMeetingInfo
                            .starttime);
                    meetingInfoData.duration = (System.currentTimeMillis() - starDate.getTime()) / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            reportData.meetingInfoData = meetingInfoData;
        }

        // 开始发送请求
        clientReport.report(reportData, 1);
    }

    /**
     * 上报任务执行结果
     *
     * @param cmdId       命令id
     * @param cmd         命令字
     * @param taskStatus  执行状态
     * @param description 描述，如果有就回传，失败这里表示失败原因
     */
    private void reportTaskResultToVms(String cmdId, String cmd, int taskStatus, String description) {
        CustomLog.i(TAG, "reportTaskResultToVms(), cmdId =" + cmdId + ", cmd =" + cmd + ", status =" + taskStatus +
                ", description =" + description);

        // A success only logs. A failure turns the lost result into an error event in the result
        // table, which the resend queue later retries as an action report.
        VmsClientReport clientReport = new VmsClientReport() {
            @Override
            protected void onSuccess(VmsReportResponse reportResponse) {
                super.onSuccess(reportResponse);
                CustomLog.d(TAG, "=====汇报任务结果成功=====");
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);

                // 本质是错误的事件，所以进行错误事件放到结果库中
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                // The failure text records the local time, the command and the server's status
                // code and message.
                String failedDescription = "汇报任务结果失败" + ", 时间：" + time + ", cmd =" + cmd + ", statusCode ="
                        + statusCode + ", statusInfo =" + statusInfo;

                CustomLog.e(TAG, failedDescription);

                ReportEvent ei = new ReportEvent();
                // The event is stored under the task-result action with type error, the same
                // labels the operate-table leftovers use when they are reported.
                ei.action = getActionDefine(ReportEventConstant.ACTION_REPORT_TASK_RESULT);
                ei.actionType = getEventTypeDefine(ReportEventConstant.EVENT_TYPE_ERROR);
                ei.description = failedDescription;
                ei.createTime = ("" + System.currentTimeMillis());

                // 检测结果表的数据缓存情况，如果数据达到最大限制，先删除第一条数据，再添加新数据
                int errTableCount = ReportEventDao.getInstance().getCount(ReportEventDBConstant.TABLE_TYPE_RESULT);
                // Keeps the result table at MAX_NUMBER rows by deleting the first row before
                // adding the new one.
                if (errTableCount >= MAX_NUMBER) {
                    CustomLog.i(TAG, "结果表中的数据达到了最大" + MAX_NUMBER + "条，先删除第一条数据");
                    ReportEventDao.getInstance().deleteFirstItem(ReportEventDBConstant.TABLE_TYPE_RESULT);
                }

                ReportEventDao.getInstance().add(ei, ReportEventDBConstant.TABLE_TYPE_RESULT);
            }
        };

        VmsReportData reportData = new VmsReportData();
        // The businessType is "task", and the last argument of report is 2. The status heartbeat
        // uses "status" with 1 and action events use "action" with 3.
        getReportData(reportData, "task");
        reportData.cmdId = cmdId;
        reportData.taskStatus = taskStatus;
        reportData.description = description;
        clientReport.report(reportData, 2);
    }

    /**
     * 上报用户操作事件
     *
     * @param action            汇报事件action：登录、注册、升级、修改昵称、发言/取消发言、打开/关闭共享
     * @param type              上报错误类型：info，warning，error三种类型
     * @param description       上报错误描述
     * @param time              当前事件时间戳
     * @param fromResultTable   是否从结果表中读取数据的失败事件，为解决重发机制不在去重复向结果库中重复写入的问题
     */
    private void reportEventToVms(String action, String type, String description, long time, boolean fromResultTable
    ) {
        CustomLog.i(TAG, "reportEventToVms(), action =" + action + ", type =" + type
                + ", description =" + description + "time =" + time + ", fromResultTable =" + fromResultTable);

        // Its callbacks capture fromResultTable and time, so each send knows whether it came from
        // the result table and which row it matches.
        VmsClientReport clientReport = new VmsClientReport() {
            @Override
            protected void onSuccess(VmsReportResponse reportResponse) {
                super.onSuccess(reportResponse);
                CustomLog.d(TAG, "=====汇报事件成功=====");

                if (fromResultTable) {
                    // 如果当前是从结果库中重新获取之前本地缓存的失败的事件，进行重新汇报成功后从本地删除该失败记录
                    ReportEvent ti = new ReportEvent();
                    // The row is matched by its createTime alone. onFail stores that field as the
                    // same time value, so a successful retry removes the row it came from.
                    ti.createTime = ("" + time);
                    ReportEventDao.getInstance().delete(ti, ReportEventDBConstant.TABLE_TYPE_RESULT);
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.e(TAG, "汇报事件失败, statusCode =" + statusCode + ", statusInfo =" + statusInfo);

                // Only first-time sends are stored on failure. A failed retry leaves its row in
                // place, so repeated failures do not duplicate it.
                if (!fromResultTable) {
                    // 重发状态下，不在进行重新存入本地，防止重复数据缓存
                    // 汇报失败后将该汇报事件加入到结果库中，下次启动任务后重新尝试汇报
                    ReportEvent ei = new ReportEvent();
                    ei.action = action;
                    ei.actionType = type;
                    ei.description = description;
                    ei.createTime = time + "";

                    // 检测结果表的数据缓存情况，如果数据达到最大限制，先删除第一条数据，再添加新数据
                    int errTableCount = ReportEventDao.getInstance().getCount(ReportEventDBConstant.TABLE_TYPE_RESULT);
                    // Same MAX_NUMBER cap on the result table: at 300 rows the first row is
                    // removed before this one is added.
                    if (errTableCount >= MAX_NUMBER) {
                        CustomLog.i(TAG, "结果表中的数据达到了最大" + MAX_NUMBER + "条，先删除第一条数据");
                        ReportEventDao.getInstance().deleteFirstItem(ReportEventDBConstant.TABLE_TYPE_RESULT);
                    }
                    // 将数据放到结果表中
                    ReportEventDao.getInstance().add(ei, ReportEventDBConstant.TABLE_TYPE_RESULT);
                }
            }
        };

        VmsReportData reportData = new VmsReportData();
        getReportData(reportData, "action");
        reportData.action = action;
        reportData.type = type;
        reportData.description = description;
        clientReport.report(reportData, 3);
    }

    /**
     * 汇报头的通用数据信息
     *
     * @param reportData
     * @param businessType
     */
    private void getReportData(VmsReportData reportData, String businessType) {
        // Fills the header fields shared by every report type, and the caller then adds its own
        // fields.
        reportData.businessType = businessType;

        // Device identity fields are copied only when device info has been set; otherwise they
        // keep VmsReportData's defaults.
        if (mDevicePublicInfo != null) {
            reportData.productId = mDevicePublicInfo.productId;
            reportData.version = mDevicePublicInfo.version;
            reportData.imei = mDevicePublicInfo.iMei;
            reportData.account = mDevicePublicInfo.accountId;
            reportData.nube = mDevicePublicInfo.nube;
        }

        // Carries whatever token the last setAccountInfo stored, or an empty string after release.
        reportData.token = mVmsToken;
        // 当前时间戳，单位秒
        reportData.time = System.currentTimeMillis() / 1000;
        // 设备已经开机时间，单位秒
        reportData.runningTime = SystemClock.elapsedRealtime() / 1000;

        // Sends the last value given to setUserLocation.
        reportData.position = mPosition;
    }

    /**
     * 设置用户当前所在的定位位置
     *
     * @param position
     */
    public void setUserLocation(String position) {
        // Has no init check, so the position can be set at any time; release resets it to empty.
        this.mPosition = position;
    }

    /**
     * 获取操作类型
     *
     * @param action
     * @return
     */
    private String getActionDefine(int action) {
        // Maps each ReportEventConstant action to its display label, and any unmatched value
        // yields an empty string.
        return action == ReportEventConstant.ACTION_GET_NPS ? "获取nps" :
                action == ReportEventConstant.ACTION_LOGIN ? "登录" :
                action == ReportEventConstant.ACTION_REGISTER ? "注册" :
                action == ReportEventConstant.ACTION_UPGRADE ? "升级" :
                action == ReportEventConstant.ACTION_MODIFY_NAME ? "修改昵称" :
                action == ReportEventConstant.ACTION_GET_HTTPDNS ? "获取HttpDNS" :
                action == ReportEventConstant.ACTION_CREATE_MEETING ? "创建会议" :
                action == ReportEventConstant.ACTION_JOIN_MEETING ? "加入会议" :
                action == ReportEventConstant.ACTION_RESERVE_MEETING ? "预约会议" :
                action == ReportEventConstant.ACTION_CHECK_MEETING_PWD ? "校验会议密码" :
                action == ReportEventConstant.ACTION_CHECK_NETWORK ? "网络检测" :
                action == ReportEventConstant.ACTION_SPEAK_ON_OR_OFF ? "发言/取消发言" :
                action == ReportEventConstant.ACTION_OPEN_OR_CLOSE_SHARE ? "打开/关闭共享" :
                action == ReportEventConstant.ACTION_OPEN_OR_CLOSE_CAMERA ? "打开/关闭摄像头" :
                action == ReportEventConstant.ACTION_OPEN_OR_CLOSE_MIC ? "打开/关闭麦克风" :
                action == ReportEventConstant.ACTION_SET_OR_CANCEL_PRESENTER ? "设置/取消主讲" :
                action == ReportEventConstant.ACTION_TRANSFER_MASTER ? "转授主持人" :
                action == ReportEventConstant.ACTION_SET_MEETING_MODE ? "设置会议模式" :
                action == ReportEventConstant.ACTION_LOCK_OR_UNLOCK_MEETING ? "会议加解锁" :
                action == ReportEventConstant.ACTION_SET_OR_CANCEL_MEETING_PWD ? "会议加解密" :
                action == ReportEventConstant.ACTION_SET_OR_CANCEL_ALL_MUTE ? "开启/解除全体静音" :
                action == ReportEventConstant.ACTION_HANDS_UP_OR_DOWN ? "举手/手放下" :
                action == ReportEventConstant.ACTION_SWITCH_CAMERA ? "切换摄像头" :
                action == ReportEventConstant.ACTION_KICK_OUT_FROM_MEETINGROOM ? "请出会议室" :
                action == ReportEventConstant.ACTION_SET_OR_CANCEL_CAPTIONS ? "设置或者取消会议主题字幕" :
                action == ReportEventConstant.ACTION_START_OR_STOP_CLOUD_RECORD ? "开启/停止云端录制" :
                action == ReportEventConstant.ACTION_MEETING_EXCEPTION ? "异常退出会议" :
                action == ReportEventConstant.ACTION_REPORT_TASK_RESULT ? "汇报任务结果" :
                action == ReportEventConstant.ACTION_INPUT_HOST_PWD ? "申请主持人失败" : "";
    }

    /**
     * 获取不同类型的事件的上报类型
     *
     * @param type
     * @return
     */
    private String getEventTypeDefine(int type) {
        // Only info and warning are matched, and every other value, including unknown ones,
        // becomes "error".
        return type == ReportEventConstant.EVENT_TYPE_INFO ? "info" :
                type == ReportEventConstant.EVENT_TYPE_WARNING ? "warning" : "error";
    }

    /***********************异步线程数据操作*********************/
    /**
     * 工作线程
     */
    private class WorkHandlerThread extends HandlerThread implements Handler.Callback {
        public WorkHandlerThread(String name) {
            super(name);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the worker thread, so the queryAll database reads stay off the UI looper.
            // Each result is posted back as a UI message.
            Message uiMsg = mUIHandler.obtainMessage();
            List<ReportEvent> data = null;

            if (msg.what == WORK_MSG_QUERY_DEFAULT_TABLE) {
                uiMsg.what = UI_MSG_QUERY_DEFAULT_TABLE_SUCCESS;
                data = ReportEventDao.getInstance().queryAll(ReportEventDBConstant.TABLE_TYPE_DEFAULT);
            } else if (msg.what == WORK_MSG_QUERY_OPERATE_TABLE) {
                data = ReportEventDao.getInstance().queryAll(ReportEventDBConstant.TABLE_TYPE_OPERATE);
                uiMsg.what = UI_MSG_QUERY_OPERATE_TABLE_SUCCESS;
            } else if (msg.what == WORK_MSG_QUERY_RESULT_TABLE) {
                data = ReportEventDao.getInstance().queryAll(ReportEventDBConstant.TABLE_TYPE_RESULT);
                uiMsg.what = UI_MSG_QUERY_RESULT_TABLE_SUCCESS;
            }

            // obj is null when what matched no case. The UI handler's result case checks for that,
            // but the default and operate cases iterate it directly.
            uiMsg.obj = data;
            mUIHandler.sendMessage(uiMsg);

            return true;
        }
    }

    /**
     * ui线程
     */
    private Handler mUIHandler = new Handler() {
        // The no-argument Handler constructor binds to the looper of the thread that constructs
        // the manager, so the first getInstance call must run on a thread with a looper, such as
        // the main thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UI_MSG_QUERY_DEFAULT_TABLE_SUCCESS:
                    // 将默认表中缓存的事件逐条汇报，并从默认表中删除
                    List<ReportEvent> defaultData = (List<ReportEvent>) msg.obj;
                    // Each cached event is sent with fromResultTable false and removed from the
                    // default table at once. A failed send therefore moves the event into the
                    // result table instead of leaving it here.
                    for (ReportEvent event : defaultData) {
                        reportEventToVms(event.getAction(), event.getActionType(), event.getDescription(),
                                Long.parseLong(event.getCreateTime()), false);
                        // 在默认数据库中删除本条记录
                        ReportEventDao.getInstance().delete(event, ReportEventDBConstant.TABLE_TYPE_DEFAULT);
                    }
                    break;
                case UI_MSG_QUERY_OPERATE_TABLE_SUCCESS:
                    // 操作表中遗留的未收到结果的任务，作为任务操作失败事件汇报
                    List<ReportEvent> conductData = (List<ReportEvent>) msg.obj;
                    for (ReportEvent event : conductData) {
                        // Each leftover task is reported as an error named after its cmd plus
                        // "操作失败". It is removed from the operate table whether or not that send
                        // succeeds.
                        reportEventToVms(getActionDefine(ReportEventConstant.ACTION_REPORT_TASK_RESULT),
                                getEventTypeDefine(ReportEventConstant.EVENT_TYPE_ERROR), event.cmd + "操作失败",
                                Long.parseLong(event.getCreateTime()), false);
                        // 在操作数据库中删除本条记录
                        ReportEventDao.getInstance().delete(event, ReportEventDBConstant.TABLE_TYPE_OPERATE);
                    }
                    break;
                case UI_MSG_QUERY_RESULT_TABLE_SUCCESS:
                    // 结果表有数据时放入本地失败事件列表，通过定时器逐条重新汇报
                    List<ReportEvent> resultData = (List<ReportEvent>) msg.obj;
                    // An empty or missing result set leaves the resend queue and its timer
                    // untouched.
                    if (resultData == null || resultData.size() == 0) {
                        break;
                    }

                    synchronized (mLocalErrorEventList) {
                        // Rows are loaded only into an empty queue, so events already waiting are
                        // not queued twice. Rows found while the queue is busy are picked up by a
                        // query after a later successful heartbeat.
                        if (mLocalErrorEventList.size() == 0) {
                            mLocalErrorEventList.addAll(resultData);
                            initRedLocalDataTask();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 设备状态：等待，交互中，会议中
     */
    private enum DeviceStatus {
        /**
         * Three named device states: waiting, interacting and in a meeting.
         */
        WAITING,
        INTERACTING,
        MEETING
    }
}
