/*
 * Process-wide singleton that turns JSON commands from a server into actions. A Connect command
 * starts a Timer that posts heartbeats to the command's httpUrl every Heartbeat seconds, and
 * Disconnect stops it. An Execute command naming the upload plugin is queued for a status report
 * and then broadcast with the remotecontrol action. Heartbeat state (heartData, heartCount and the
 * in-flight flag) is shared between the caller's thread and the Timer thread. Execution reports go
 * out one at a time from the head of reportTaskList through ReportExecuteStatus, and heartbeats go
 * through ReportHeartBeat, both carrying the accountId of the latest command.
 */
package cn.galnefen.redmeeting.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.json.JSONTokener;

public class RemoteControlManager   {
	
	private static final String TAG = "RemoteControlManager";
	/**
	 * Wrap point for the heartbeat index: when heartCount equals it, the next report resets it to
	 * 0 and then sends 1, so indexes run from 1 to 60000.
	 */
	private static final int MAX_HEART_COUNT = 60000;
	/**
	 * Plugin name that marks an Execute command as the upload task; it is compared
	 * case-insensitively.
	 */
	public static final String TASK_NAME = "cn.obvolor.jmp.fileupload";
	public static final int STATUS_TASK_EXEC_SUCC = 10004;	//任务成功标识
	public static final String STATUS_TASK_EXEC_SUCC_DESC = "任务执行成功";
	public static final int STATUS_ENV_NORMAL = 10007;//环境正常
	public static final String STATUS_ENV_NORMAL_DESC = "机器人运行环境一切正常";
	
	/**
	 * CmdId sent with every heartbeat; execution reports use 1001, 1002 or 0 instead (see report).
	 */
	public static final int MSG_HEARTBEAT = 2000;
	public static final String MSG_HEARTBEAT_NAME = "HeartBeat";
	
	//Task名称
	private static final String TASKNAME_CONNECT = "Connect";
	private static final String TASKNAME_DISCONNECT = "Disconnect";
	private static final String TASKNAME_EXECUTE = "Execute";
	
	/**
	 * Action of the broadcast fired when an upload task is accepted.
	 */
	private static final String REMOTECONTROL = "android.intent.action.remotecontrol";
	
	
	//需要上报的任务列表
	private List<CmdData> reportTaskList = new ArrayList<CmdData>();
	private final int REPORT_HEART = 100;
	private Handler mHandler;
	/**
	 * True while one execution report is in flight; report() does nothing until onSuccess or
	 * onFail clears it.
	 */
	private boolean isReporting = false;
	//发送心跳所带的唯一ID
	private int heartCount = 0;
	private Context context;
	private boolean isHeartConnect = false;
	private String accountId;
	/**
	 * Routing data (task id, URL, period) of the current Connect, or null when disconnected; it is
	 * read on the Timer thread.
	 */
	private CmdData heartData;
	private static RemoteControlManager remoteControlManager;
	//心跳是否正在上报中
	boolean isReportHearting;
	
	Timer timer ;
	
	
	private LocalBroadcastManager mlocalBroadcastManager;
	
	private RemoteControlManager(Context context){
		this.context = context;
		mlocalBroadcastManager = LocalBroadcastManager.getInstance(context);
	}
	
	private void initHandler(){
	}
	
    /**
     * The period is in seconds and the first run is immediate: Heartbeat 30 schedules a run every
     * 30000 ms. A period of 0 or less, as when Heartbeat is missing and optInt gives 0, makes
     * schedule throw, so the new timer is cancelled and the exception reaches the catch in
     * handleRemoteOrder.
     */
    private void startHeartConnectReport(int period){
    	timer = new Timer();
    	TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				reportHeartToServer();
			}
		};
		try {
			timer.schedule(task, 0, period*1000);
		} catch (IllegalArgumentException e) {
			stopHeartConnectReport();
			throw e;
		}
    }
    
    private void stopHeartConnectReport(){
    	if(timer!=null){
    		timer.cancel();
    		timer = null;
    	}
    }
	
	/**
	 * Only the context passed on the first call, or the first call after release, is kept;
	 * contexts passed later are ignored.
	 */
	public static RemoteControlManager getInstance(Context context){
		if(remoteControlManager == null){
			synchronized (RemoteControlManager.class) {
				if(remoteControlManager == null){
					remoteControlManager = new RemoteControlManager(context);
				}
			}
		}
		return remoteControlManager;
	}
	
	/**
	 * resultData是JSON格式的对象
	 * @param resultData
	 */
	public void handleRemoteOrder(String accountId, String resultData){
		try {
			// accountId is stored before parsing, so even rejected input changes the id that later
			// reports carry.
			this.accountId = accountId;
			JSONTokener jsonTokener = new JSONTokener(resultData);
			// Peeking the first value drops input whose top level is not an object (array, string,
			// number) without an error; malformed JSON throws and is only printed.
			Object jsonObject = jsonTokener.nextValue();
			boolean isJsonObject = jsonObject instanceof JSONObject;
			if(isJsonObject){
				JSONObject resultObj = new JSONObject(resultData);
				String taskName = resultObj.optString("TaskName");
				
				// TaskName is matched case-insensitively; a missing name reads as an empty string
				// and matches nothing.
				if(TASKNAME_CONNECT.equalsIgnoreCase(taskName)){
					heartConnect(resultObj);
				}else if(TASKNAME_DISCONNECT.equalsIgnoreCase(taskName)){
					heartDisconnect(resultObj);
				}else if(TASKNAME_EXECUTE.equalsIgnoreCase(taskName)){
					String pluginName = resultObj.optString("PluginName");
					//去处理相应的任务
					if(TASK_NAME.equalsIgnoreCase(pluginName)){
						executeUploadLogTask(resultObj);
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 执行上传log任务
	 */
	private void executeUploadLogTask(JSONObject jsonObj){
		//先上报任务
		CmdData cmdData = addReportMsg(jsonObj);
		// The report is started before the broadcast goes out; if another report is in flight,
		// this entry waits in the list.
		report();
		//然后再执行上传log的任务
		String pluginName = cmdData.getPluginName();
		if(TASK_NAME.equalsIgnoreCase(pluginName)){
			Intent uploadLogIntent = new Intent(REMOTECONTROL);
			sendImplicitBroadcast(context, uploadLogIntent);
		}
	}
	
	/**
	 * 将CmdData的数据存入待上报的任务列表
	 */
	private CmdData addReportMsg(JSONObject object){
		CmdData m = new CmdData();
		m.setCmdId(object.optInt("cmdID"));
		m.setHeartBeat(object.optInt("Heartbeat"));
		m.setSubtype(object.optString("subtype"));
		m.setTaskId(object.optString("TaskId"));
		m.setTaskName(object.optString("TaskName"));
		m.setHttpUrl(object.optString("httpUrl"));
		m.setPluginId(object.optString("PluginId"));
		m.setPluginName(object.optString("PluginName"));
		m.setPluginUrl(object.optString("PluginUrl"));
		m.setPluginVersion(object.optString("PluginVersion"));
		// optString gives an empty string when the key is absent, so lowercasing never meets null.
		m.setPluginMD5(object.optString("PluginMD5").toLowerCase());
		m.setPluginParam(object.optString("PluginParameter"));
		try {
			//设置PluginExecResult
			JSONObject resultObj = new JSONObject();
			resultObj.put("summary", "");
			// The account id travels in the cdnUrl field of the result, and the status is preset
			// to success before the plugin has run.
			resultObj.put("cdnUrl", accountId);
			m.setPluginExecResult(resultObj.toString());
			
			m.setPluginExecStatus(STATUS_TASK_EXEC_SUCC);
			m.setPluginExecDesc(STATUS_TASK_EXEC_SUCC_DESC);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Entries are appended at the tail, while report() always sends the head.
		reportTaskList.add(m);
		return m;
	}
	
	private void report(){
		if(isReporting){
			return;
		}
		final int size = reportTaskList.size();
		if(size == 0){
			return;
		}
		// Only the head is sent per call. On success it is removed; on failure it stays at the
		// head and is sent again on the next report() call.
		final CmdData cmdData = reportTaskList.get(0);
		isReporting = true;
		ReportExecuteStatus r = new ReportExecuteStatus(){
			@Override
			protected void onSuccess(JSONObject responseContent) {
				isReporting = false;
				reportTaskList.remove(cmdData);
				CustomLog.d(TAG, "上报成功,taskId:" + cmdData.getTaskId()
						+ " taskName:" + cmdData.getTaskName());
				onReportComplete();
			}

			@Override
			protected void onFail(int statusCode, String statusInfo) {
				isReporting = false;
				CustomLog.d(TAG, "上报失败，errorcode:" + statusCode
						+ " info:" + statusInfo + "taskId:" + cmdData.getTaskId()
						+ " taskName:" + cmdData.getTaskName());
				onReportComplete();
			}};
			
			CustomLog.d(TAG, "开始上报任务,taskId:" + cmdData.getTaskId()
					+ " taskName:" + cmdData.getTaskName() + " status:"
					+ cmdData.getPluginExecStatus() + " desc:" 
					+ cmdData.getPluginExecDesc());
			// cmdId comes from the stored task name: Disconnect gives 1001, Execute gives 1002 and
			// anything else gives 0. The fixed string "ReportExecuteStatus" is what is sent as the
			// task name.
			int cmdId = 0;
			String taskName = cmdData.getTaskName();
			if(TASKNAME_DISCONNECT.equalsIgnoreCase(taskName)){
				cmdId = 1001;
			}else if(TASKNAME_EXECUTE.equalsIgnoreCase(taskName)){
				cmdId = 1002;
			}
			r.reportaExecutStaus(cmdData.getHttpUrl(),
				cmdData.getTaskId(),
				"ReportExecuteStatus",
				cmdId,
				cmdData.getPluginExecStatus(),
				cmdData.getPluginExecDesc(),
				cmdData.getPluginExecResult(),
				cmdData.getPluginId(),
				cmdData.getPluginVersion(),
				cmdData.getPluginName(),
				accountId);
	}

	private void onReportComplete(){
	}
	
	  private void sendImplicitBroadcast(Context ctxt, Intent i)
	    {
	        PackageManager pm = ctxt.getPackageManager();
	        // Finds manifest-declared receivers in any package that handle this action; each gets
	        // an explicit copy because the platform limits delivery of implicit broadcasts to
	        // manifest receivers.
	        List<ResolveInfo> matches = pm.queryBroadcastReceivers(i, 0);

	        for (ResolveInfo resolveInfo : matches)
	        {
	            // Each matching manifest receiver gets its own explicit copy through the Context.
	            // Receivers registered with LocalBroadcastManager get the original intent below.
	            Intent explicit = new Intent(i);
	            ComponentName cn =
	                new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
	                                  resolveInfo.activityInfo.name);

	            explicit.setComponent(cn);
	            ctxt.sendBroadcast(explicit);
	        }
	        mlocalBroadcastManager.sendBroadcast(i);
	    }
	  
	  /////////////心跳机制////////////////
	  
	private void heartConnect(JSONObject resultData){
		// On a repeated Connect the data is replaced and the count reset. A new timer starts only
		// if no timer is running, so a running timer keeps its old period but reads the new
		// heartData.
		if(heartData != null){
			heartData = null;
			heartData = new CmdData();
			processHeartData(resultData);
			//重置心跳计数
			heartCount = 0;
			if(timer == null){
				//上报心跳
				startHeartConnectReport(heartData.getHeartBeat());
			}
		}else{
			heartData = new CmdData();
			processHeartData(resultData);
			//上报心跳
			startHeartConnectReport(heartData.getHeartBeat());
		}
	}
	
	private void heartDisconnect(JSONObject resultData){
		// Clearing the flag mutes the log lines of a heartbeat reply still in flight. The timer is
		// cancelled before heartData is cleared, and a run that reads heartData after that logs an
		// error and returns.
		isHeartConnect = false;
		//停止心跳上报
		stopHeartConnectReport();
		//心跳清空
		heartData = null;
		//重置心跳计数
		heartCount = 0;
		CustomLog.d(TAG, "断开连接");
	}
	
	/**
	 * Copies only the routing fields a heartbeat needs; heartData must already be assigned, as
	 * both callers ensure.
	 */
	private void processHeartData(JSONObject object){
		heartData.setCmdId(object.optInt("cmdID"));
		heartData.setHeartBeat(object.optInt("Heartbeat"));
		heartData.setSubtype(object.optString("subtype"));
		heartData.setTaskId(object.optString("TaskId"));
		heartData.setTaskName(object.optString("TaskName"));
		heartData.setHttpUrl(object.optString("httpUrl"));
	}
	
	private void reportHeartToServer(){
		// Set on every tick, so the reply callbacks log again once heartbeats resume after a new
		// Connect.
		isHeartConnect = true;
		if(heartCount == MAX_HEART_COUNT){
			heartCount = 0;
		}
		// Taken into a local so the report and its callbacks use one snapshot even if a Disconnect
		// or a new Connect replaces heartData meanwhile.
		final CmdData data = heartData;
		if(data == null){
			CustomLog.e(TAG, "currCmdData is null");
			return;
		}
		// A tick that finds the previous heartbeat still pending is skipped without advancing
		// heartCount.
		if(isReportHearting){
			return;
		}
		isReportHearting = true;
		//heartCount递增
		heartCount++;
		ReportHeartBeat reportHeartBeat = new ReportHeartBeat() {
			
			@Override
			protected void onSuccess(JSONObject responseContent) {
				isReportHearting = false;
				if(isHeartConnect){
					CustomLog.d(TAG, "汇报心跳成功"
							+ data.getHeartBeat() + "s后，重新开始");
				}
			}
			
			@Override
			protected void onFail(int statusCode, String statusInfo) {
				isReportHearting = false;
				if(isHeartConnect){
					CustomLog.d(TAG,"汇报心跳失败" + ",errCode:"
							+ statusCode + " info:" + statusInfo);
				}
			}
		};
		
		CustomLog.d(TAG,"汇报心跳 taskId:" + data.getTaskId()
				+ " taskname:" + data.getTaskName() + " heartCount:" + heartCount);
		
		//汇报心跳 
		reportHeartBeat.reportHearBeat(data.getHttpUrl(),
				data.getTaskId(), 
				MSG_HEARTBEAT_NAME,
				MSG_HEARTBEAT,
				heartCount,
				accountId,
				STATUS_ENV_NORMAL,
				STATUS_ENV_NORMAL_DESC);
	}
	
	/**
	 * Cancels any heartbeat timer and drops the singleton, so the next getInstance builds a fresh
	 * instance with the context it is given.
	 */
	public void release(){
		if(mHandler != null){
			mHandler.removeMessages(REPORT_HEART);
		}
		stopHeartConnectReport();
		remoteControlManager = null;
	}
}
