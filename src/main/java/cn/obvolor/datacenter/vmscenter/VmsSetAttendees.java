/*
 * Adds and removes meeting attendees in one request, posting to webapi/meeting/setattendees on the
 * master server with the slave server as a second address. SetAttendees converts both attendee
 * lists into JSON arrays of type/name/nube objects and attaches the notify flag. It then hands the
 * master and slave URIs to the two-address request helper inherited from
 * AbstractBusinessDataBothSeq and returns that helper's result. VmsParser parses the replies.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsAttendeesInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置参会人员（添加/移除）
 */

public class VmsSetAttendees extends AbstractBusinessDataBothSeq<String> {
    private final String TAG = VmsSetAttendees.class.getName();


    /**
     * Either list may be null or contain null entries; the result is whatever
     * execWithHttpURLConnection returns.
     */
    public int SetAttendees(String token, String meetingId,
                            ArrayList<VmsAttendeesInfo> addAtt,
                            ArrayList<VmsAttendeesInfo> removeAtt,
                            boolean useNotify) {

        CustomLog.i(TAG, "VmsSetAttendees SetAttendees()");
        JSONObject jsonParamObject = new JSONObject();
        try {
            jsonParamObject.put("token", token);
            jsonParamObject.put("meetingid", meetingId);
            JSONArray itemAdds = new JSONArray();
            JSONArray itemRemove = new JSONArray();


            // Null lists and null entries are skipped, so a null addAtt still sends an empty "add"
            // array rather than leaving the key out; for example, a list [A, null, B] produces two
            // objects.
            if (addAtt != null) {
                for (int i = 0; i < addAtt.size(); i++) {
                    VmsAttendeesInfo addAttendeesInfo = addAtt.get(i);
                    if (addAttendeesInfo != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", addAttendeesInfo.type);
                        jsonObject.put("name", addAttendeesInfo.name);
                        jsonObject.put("nube", addAttendeesInfo.nube);
                        itemAdds.put(jsonObject);

                    }
                }
            }

            // Removals are built the same way as additions, and a null removeAtt sends an empty
            // "remove" array.
            if (removeAtt != null) {
                for (int i = 0; i < removeAtt.size(); i++) {
                    VmsAttendeesInfo removeAttendeesInfo = removeAtt.get(i);
                    if (removeAttendeesInfo != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", removeAttendeesInfo.type);
                        jsonObject.put("name", removeAttendeesInfo.name);
                        jsonObject.put("nube", removeAttendeesInfo.nube);
                        itemRemove.put(jsonObject);

                    }

                }
            }

            jsonParamObject.put("add", itemAdds);
            jsonParamObject.put("remove", itemRemove);
            jsonParamObject.put("usenotify", useNotify);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String urlMaster = ConstConfig.getVmsMasterUrl();
        String urlSlave = ConstConfig.getVmsSlaveUrl();
        // When no slave URL is configured, the master URL is reused, so the helper receives the
        // master URI twice.
        if (null == urlSlave || urlSlave.equals("")) {
            urlSlave = urlMaster;
        }
        String reqUriMaster = urlMaster + "webapi/meeting/setattendees";
        String reqUriSlave = urlSlave + "webapi/meeting/setattendees";
        return execWithHttpURLConnection(reqUriMaster, reqUriSlave,
                jsonParamObject.toString());
    }

    @Override
    protected Parser getParser() {
        return new VmsParser();
    }

}
