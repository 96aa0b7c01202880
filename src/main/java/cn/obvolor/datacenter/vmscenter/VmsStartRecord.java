/*
 * Asks the VMS server to start recording a meeting by posting the token and meeting id, plus an
 * optional recording password, to webapi/meeting/startrecord. Both overloads build the JSON body
 * and read the master and slave base URLs from ConstConfig, using the master when no slave is set.
 * They pass both URIs to the inherited two-address request helper and return its result. VmsParser
 * parses the replies.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动会议录制
 */

public class VmsStartRecord extends AbstractBusinessDataBothSeq<String> {
    private final String TAG = VmsStartRecord.class.getName();

    /**
     * Returns -1 without contacting the server if the JSON body cannot be built.
     */
    public int StartRecord(String token, String meetingId) {
        CustomLog.i(TAG, "VmsStartRecord StartRecord()");
        JSONObject jsonParamObject = new JSONObject();
        try {
            jsonParamObject.put("token", token);
            jsonParamObject.put("meetingid", meetingId);
        } catch (JSONException e) {

            CustomLog.e(TAG, "异常： " + e.getMessage());
            return -1;
        }

        String urlMaster = ConstConfig.getVmsMasterUrl();
        String urlSlave = ConstConfig.getVmsSlaveUrl();
        // A null or empty slave URL falls back to the master, so the second URI then targets the
        // same server as the first.
        if (null == urlSlave || urlSlave.equals("")) {
            urlSlave = urlMaster;
        }
        String reqUriMaster = urlMaster + "webapi/meeting/startrecord";
        String reqUriSlave = urlSlave + "webapi/meeting/startrecord";
        return execWithHttpURLConnection(reqUriMaster, reqUriSlave, jsonParamObject.toString());
    }

    /**
     * Sends the same request as the two-argument overload, with the extra key recordpwd carrying
     * the password.
     */
    public int StartRecord(String token, String meetingId, String password) {
        CustomLog.i(TAG, "StartRecord StartRecord()");
        JSONObject jsonParamObject = new JSONObject();
        try {
            jsonParamObject.put("token", token);
            jsonParamObject.put("meetingid", meetingId);
            jsonParamObject.put("recordpwd", password);
        } catch (JSONException e) {

            CustomLog.e(TAG, "异常： " + e.getMessage());
            return -1;
        }

        String urlMaster = ConstConfig.getVmsMasterUrl();
        String urlSlave = ConstConfig.getVmsSlaveUrl();
        if (null == urlSlave || urlSlave.equals("")) {
            urlSlave = urlMaster;
        }
        String reqUriMaster = urlMaster + "webapi/meeting/startrecord";
        String reqUriSlave = urlSlave + "webapi/meeting/startrecord";
        return execWithHttpURLConnection(reqUriMaster, reqUriSlave, jsonParamObject.toString());
    }

    @Override
    protected Parser getParser() {
        return new VmsParser();
    }
}
