/*
 * Builds the JSON body of a task execution report, stamps it with the local time and posts it to
 * the given URL through the inherited exec. Replies are parsed by ReportParser, and the parsed
 * object is passed through unchanged.
 */
package cn.galnefen.redmeeting.control;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ReportExecuteStatus extends MDSAbstractBusinessData<JSONObject> {
	private String TAG = ReportExecuteStatus.class.getName();

	public void reportaExecutStaus(String reportUrl, String taskId,
			String taskName, int cmdId, int staus, String desc,
			String summary, String pluginId, String pluinVersion,
			String pluinName, String nube) {
		
		// The time is local, with milliseconds after a colon following the seconds.
		String time = getCurrentTime();
		
		// 设定参数
		JSONObject obj = new JSONObject();
		// A failed put is swallowed, so exec still runs with whichever keys were added before it.
		try {
			obj.put("TaskId", taskId);
			obj.put("TaskName", taskName);
			obj.put("CmdId", cmdId);
			obj.put("Status", staus);
			obj.put("Desc", desc);
			// Summary carries the caller's result JSON as a string, and Nube carries the account
			// id.
			obj.put("Summary", summary);
			obj.put("PluginId", pluginId);
			obj.put("PluginVersion", pluinVersion);
			obj.put("PluginName", pluinName);
			obj.put("Nube", nube);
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
