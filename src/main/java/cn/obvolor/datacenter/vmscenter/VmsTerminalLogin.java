/*
 * Logs a terminal into the VMS server by its imei and maps the reply onto a TerminalLoginInfo.
 * login posts only the imei to internal/transferdevice/login on the master and slave URLs through
 * the inherited two-address helper. parseContentBody copies the reply body's fields into a new
 * TerminalLoginInfo, and it does so only when the parser returned by getParser reports header
 * value 0.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.TerminalLoginInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 终端登陆
 */

public class VmsTerminalLogin extends AbstractBusinessDataBothSeq<TerminalLoginInfo> {
    private String TAG = VmsTerminalLogin.class.getName();

    /**
     * No token is sent here, only the imei, and -1 is returned if the body cannot be built.
     */
    public int login(String imei) {

        CustomLog.i(TAG, "VmsTerminalLogin login");
        JSONObject jsonParamObject = new JSONObject();
        try {

            jsonParamObject.put("imei", imei);

        } catch (Exception e) {
            CustomLog.e(TAG, "异常： " + e.getMessage());
            return -1;
        }

        String urlMaster = ConstConfig.getVmsMasterUrl();
        String urlSlave = ConstConfig.getVmsSlaveUrl();
        if (null == urlSlave || urlSlave.equals("")) {
            urlSlave = urlMaster;
        }
        // This path lies under internal/ rather than webapi/, but master and slave resolution is
        // the same as for the other VMS requests.
        String reqUriMaster = urlMaster + "internal/transferdevice/login";
        String reqUriSlave = urlSlave + "internal/transferdevice/login";

        return execWithHttpURLConnection(reqUriMaster, reqUriSlave, jsonParamObject.toString());
    }

    @Override
    protected Parser getParser() {
        return new VmsParser();
    }

    @Override
    protected TerminalLoginInfo parseContentBody(JSONObject jsonObject) {
        TerminalLoginInfo terminalLoginInfo = new TerminalLoginInfo();
        if (jsonObject == null) {
            CustomLog.e(TAG, "VmsTerminalLogin login invalidate reponse");
            return terminalLoginInfo;
        }

        if (getParser().getHeaderValue() == 0) {
            // optString and optInt return defaults ("" and 0) for missing keys, so an absent field
            // leaves a default value instead of throwing.
            terminalLoginInfo.token = jsonObject.optString("token");
            terminalLoginInfo.uuid = jsonObject.optString("uuid");
            terminalLoginInfo.imei = jsonObject.optString("imei");
            terminalLoginInfo.name = jsonObject.optString("name");
            terminalLoginInfo.devicetype = jsonObject.optInt("devicetype");
            terminalLoginInfo.description = jsonObject.optString("description");
            terminalLoginInfo.nubenumber = jsonObject.optString("nubenumber");
            terminalLoginInfo.appKey = jsonObject.optString("appKey");
            terminalLoginInfo.status = jsonObject.optInt("status");
            terminalLoginInfo.model = jsonObject.optString("model");
            terminalLoginInfo.entname = jsonObject.optString("entname");
            terminalLoginInfo.expires = jsonObject.optString("expires");
            terminalLoginInfo.remaindays = jsonObject.optInt("remaindays");
            terminalLoginInfo.meetingtoken = jsonObject.optString("meetingtoken");
            terminalLoginInfo.meetingtokentimestamp = jsonObject.optString("meetingtokentimestamp");
            terminalLoginInfo.meetingtokenversion = jsonObject.optString("meetingtokenversion");

            //取第一个服务节点的groupid
            JSONArray array = jsonObject.optJSONArray("servicenodes");
            // Only the first service node is read; an empty or missing servicenodes array leaves
            // groupId unset.
            if (array != null && array.length() > 0)
            {
                JSONObject jsonObjectServiceNodes = array.optJSONObject(0);
                terminalLoginInfo.groupId = jsonObjectServiceNodes.optString("groupid");
            }

        } else {
            CustomLog.e(TAG, "status不为0");
        }

        return terminalLoginInfo;
    }
}
