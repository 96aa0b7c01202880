/*
 * Abstract request that posts a heartbeat JSON body, holding the caller's running index and a
 * local timestamp, to the report URL through the inherited exec. Subclasses supply onSuccess and
 * onFail, and ReportParser parses the reply.
 */
package cn.galnefen.redmeeting.control;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public abstract class ReportHeartBeat extends
		MDSAbstractBusinessData<JSONObject> {
	private String TAG = ReportHeartBeat.class.getName();
	
	/**
	 * 汇报心跳
	 */
	public void reportHearBeat(String reportUrl, String taskId,
			String taskName, int cmdId, int index, String nube, int status, String desc) {
		// 设定参数
		JSONObject obj = new JSONObject();
		String time = getCurrentTime();
		// A failed put is swallowed, so the request is still sent with the keys set so far.
		try {
			obj.put("TaskId", taskId);
			obj.put("TaskName", taskName);
			obj.put("CmdId", cmdId);
			// Index carries the caller's heartbeat counter, which runs from 1 to 60000 in
			// RemoteControlManager.
			obj.put("Index", index);
			obj.put("Nube", nube);
			obj.put("Status", status);
			obj.put("Desc", desc);
			obj.put("Time", time);
		} catch (Exception e) {
		}
		exec(reportUrl, obj.toString());
	}

	@Override
	protected Parser getParser() {
		// 设定解析器
		return new ReportParser();
	}

	@Override
	protected JSONObject parseContentBody(JSONObject jsonObject)
			throws InvalidateResponseException {
		// 解析对象体 这里不需要做另外操作，透传对象即可
		return jsonObject;
	}
	
	/**
	 * 获取当前时间
	 */
	public static String getCurrentTime(){
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");    
		Date date=new Date();
		return sDateFormat.format(date);
	}
}
