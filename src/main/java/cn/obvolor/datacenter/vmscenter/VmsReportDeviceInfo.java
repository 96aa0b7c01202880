/*
 * Builds a device status report as a JSON object and posts it to the VMS master server's
 * webapi/device/report path through the single-URL request helper inherited from
 * AbstractBusinessDataSingle. report reads the master URL from ConstConfig, copies the fields of a
 * VmsReportInfo into the JSON, and nests a meetinginfo object only when the status is
 * "interacting". A VmsParser from getParser reads the server reply, and parseContentBody turns any
 * body it receives into a fixed success message.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataSingle;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsReportInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 上报设备信息
 */

public class VmsReportDeviceInfo extends AbstractBusinessDataSingle<String> {
    private static final String TAG = "VmsReportDeviceInfo";


    public int report(VmsReportInfo reportData) {
        //网址
        String url = ConstConfig.getVmsMasterUrl();
        // No request is made and -1 is returned when the master URL is null or empty.
        if (url == null || "".equals(url)) {
            return -1;
        }

        JSONObject jsonParamObject = new JSONObject();
        try {
            jsonParamObject.put("token", reportData.token);
            jsonParamObject.put("businesstype", reportData.businesstype);
            jsonParamObject.put("clienttype", reportData.clienttype);
            jsonParamObject.put("version", reportData.version);
            jsonParamObject.put("imei", reportData.imei);
            jsonParamObject.put("time", reportData.time);
            jsonParamObject.put("status", reportData.status);
            // Meeting details are sent only while the device is interacting; for any other status
            // the meetinginfo key is absent from the payload. status must be non-null here,
            // because equals is called on it.
            if (reportData.status.equals("interacting"))
            {
                JSONObject meetingInfo = new JSONObject();
                meetingInfo.put("name", reportData.name);
                meetingInfo.put("meetingid", reportData.meetingid);
                meetingInfo.put("mode", reportData.mode);
                meetingInfo.put("created", reportData.created);
                meetingInfo.put("sessionid", reportData.sessionid);
                meetingInfo.put("starttime", reportData.starttime);
                meetingInfo.put("duration", reportData.duration);
                jsonParamObject.put("meetinginfo", meetingInfo);
            }

        } catch (Exception e) {
            CustomLog.e(TAG, "异常： " + e.getMessage());
        }


        String reqUri = url + "webapi/device/report";
        return execWithHttpURLConnection(reqUri, jsonParamObject.toString());

    }

    @Override
    protected Parser getParser() {
        return new VmsParser();
    }

    @Override
    protected String parseContentBody(JSONObject jsonObject) {
        return "汇报成功";
    }
}
