/*
 * Reports client state to the report server and collects any tasks it sends back. report flattens
 * a VmsReportData into JSON whose extra fields depend on reportType, then posts it to
 * "webapi/client/report" on the single URL from ConstConfig.getVmsReportUrl, with no slave URL.
 * parseContentBody turns the reply into a VmsReportResponse holding a state code, an optional
 * client status and the returned tasks.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfoData;
import cn.obvolor.datacenter.vmscenter.data.VmsReportData;
import cn.obvolor.datacenter.vmscenter.data.VmsReportResponse;
import cn.obvolor.datacenter.vmscenter.data.VmsTaskInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VmsClientReport extends
		AbstractBusinessDataBothSeq<VmsReportResponse> {
	private static final String TAG = "VmsClientReport";



    /**
     * Returns -1 when a JSONException stops the body from being built; otherwise it returns the
     * int from the one-URL execWithHttpURLConnection overload.
     */
    public int report(VmsReportData paramValue ,int reportType) {
        CustomLog.i(TAG, "report(), reportData =" + paramValue.toString() +
                        ", reportType =" + reportType);

        String businesstype   = paramValue.businessType;
        String productid      = paramValue.productId ;
        String version        = paramValue.version ;
        String imei           = paramValue.imei ;
        String account        = paramValue.account ;
        String nube           = paramValue.nube ;
        String token          = paramValue.token ;
        long   time           = paramValue.time ;
        String status         = paramValue.status ;
        long   runningtime    = paramValue.runningTime ;
        VmsMeetingInfoData meetingInfo = paramValue.meetingInfoData ;
        String cmdid          = paramValue.cmdId ;
        int    taskStatus     = paramValue.taskStatus ;
        String context        = paramValue.context ;
        String action         = paramValue.action ;
        String type           = paramValue.type ;
        String description    = paramValue.description ;



		JSONObject jsonSend = new JSONObject();

		try {

			// These common fields are sent for every reportType.
			jsonSend.put("businesstype",businesstype);
			jsonSend.put("productid", productid);
			jsonSend.put("version", version);
			jsonSend.put("imei", imei);
			jsonSend.put("account", account);
			jsonSend.put("nube", nube);
			jsonSend.put("time", time);


			// Type 1 is a status report: status and runningtime, plus a meetinginfo object only
			// when status equals "meeting" or "interacting". For any other status, meetingInfo is
			// not read.
			if (reportType == 1) {

				jsonSend.put("status", status);
				jsonSend.put("runningtime", runningtime);

				if("meeting".equals(status) || "interacting".equals(status)){
					JSONObject meetingInfoJson = new JSONObject();
					meetingInfoJson.put("meetingid", meetingInfo.meetingId);
					meetingInfoJson.put("name", meetingInfo.meetingName);
					meetingInfoJson.put("mode",meetingInfo.meetingMode);
					meetingInfoJson.put("created", meetingInfo.createTime);
					meetingInfoJson.put("sessionid", meetingInfo.sessionId);
					meetingInfoJson.put("starttime", meetingInfo.startTime);
					meetingInfoJson.put("duration", meetingInfo.duration);

					jsonSend.put("meetinginfo",meetingInfoJson);
				}
			} else if (reportType == 2) {

				// Type 2 reports on a task; here the key "status" carries the int taskStatus, not
				// the string status used by type 1.
				jsonSend.put("cmdid", cmdid);
				jsonSend.put("status", taskStatus);
				jsonSend.put("context", context);
				jsonSend.put("description", description);
			} else if (reportType == 3) {
				// Type 3 sends action, type and description. Any reportType other than 1, 2 or 3
				// sends only the common fields and the location.
				jsonSend.put("action", action);
				jsonSend.put("type", type);
				jsonSend.put("description", description);
			} 
			// locationinfo is added for every reportType and wraps paramValue.position under
			// "position".
			JSONObject locationJson = new JSONObject();
			locationJson.put("position", paramValue.position);
			jsonSend.put("locationinfo",locationJson);
			

		} catch (JSONException e) {
			CustomLog.e(TAG, "report异常： " + e.getMessage());
			return -1;
		}

		String strMasterUrl = ConstConfig.getVmsReportUrl();
		String strReqUrl = "webapi/client/report";
	
		return execWithHttpURLConnection(strMasterUrl+strReqUrl, jsonSend.toString());
	}

	
	@Override
	protected VmsReportResponse parseContentBody(JSONObject jo) {

		VmsReportResponse reportResponseData = new VmsReportResponse(); 
		// state is -1 for a missing body and 0 only when the parser header value is 0; otherwise
		// it keeps whatever the new VmsReportResponse holds.
		if (null == jo) {
			CustomLog.e(TAG, "VmsClientReport report invalid response");
			reportResponseData.state = -1;
		} else {

			CustomLog.i(TAG, jo.toString());
			if(getParser().getHeaderValue() == 0)
			{
				reportResponseData.state = 0;

				// clientStatus is set only when the key exists, so its default survives a reply
				// that lacks it.
				if (jo.has("clientstatus")) {
					reportResponseData.clientStatus = jo.optInt("clientstatus");
				}
				
				List<VmsTaskInfo> taskList = null;
				
				// Each element of "tasks" becomes a VmsTaskInfo with cmdid, cmd, params and
				// context; a reply with two tasks adds two entries in array order.
				if (jo.optJSONArray("tasks") != null) {
					
					taskList = new ArrayList<VmsTaskInfo>();
					JSONArray digits = jo.optJSONArray("tasks");
					
					if(null!=digits){
    					final int size = digits.length();
    					JSONObject object = null;
    					VmsTaskInfo docTaskInfo = null;
    					
    					for (int i = 0; i < size; i++) {
    						object = digits.optJSONObject(i);
    						
    						docTaskInfo = new VmsTaskInfo();
    						docTaskInfo.cmdId = object.optString("cmdid");
    						docTaskInfo.cmd = object.optString("cmd");
    						docTaskInfo.params = object.optString("params");
    						docTaskInfo.context = object.optString("context");
    						
    						taskList.add(docTaskInfo);
    					}
					
					}
					// Tasks are built into a local list first and then appended, so taskInfoList
					// gains them only after the whole array has been read.
					reportResponseData.taskInfoList.addAll(taskList);
				}
			}
			else
			{
				CustomLog.e(TAG, "status不为0");
			}
		}
		return reportResponseData;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
