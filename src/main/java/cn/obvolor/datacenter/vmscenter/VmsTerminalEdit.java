/*
 * Renames a terminal on the VMS server: edit posts the token, the device imei and the new name to
 * webapi/device/edit through the inherited two-address request helper. It uses the master URL and
 * a slave URL that falls back to the master. A failure while building the body returns -1 without
 * sending; otherwise the helper's result is returned, and VmsParser reads the reply.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 终端修改
 */

public class VmsTerminalEdit extends AbstractBusinessDataBothSeq<String> {
    private String TAG = VmsTerminalEdit.class.getName();

    public int edit(String token, String imei, String name) {

        CustomLog.i(TAG, "VmsTerminalEdit edit name=" + name);
        JSONObject jsonParamObject = new JSONObject();
        try {

            jsonParamObject.put("token", token);
            jsonParamObject.put("imei", imei);
            jsonParamObject.put("name", name);

        } catch (Exception e) {
            CustomLog.e(TAG, "异常： " + e.getMessage());
            return -1;
        }

        String urlMaster = ConstConfig.getVmsMasterUrl();
        String urlSlave = ConstConfig.getVmsSlaveUrl();
        if (null == urlSlave || urlSlave.equals("")) {
            urlSlave = urlMaster;
        }
        String reqUriMaster = urlMaster + "webapi/device/edit";
        String reqUriSlave = urlSlave + "webapi/device/edit";

        return execWithHttpURLConnection(reqUriMaster, reqUriSlave, jsonParamObject.toString());
    }

    @Override
    protected Parser getParser() {
        return new VmsParser();
    }

}
