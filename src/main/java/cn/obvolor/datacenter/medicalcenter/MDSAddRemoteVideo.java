/*
 * Posts a token and a list of remote-video entries through exec, then reads back a list of account
 * strings from the reply's data.accounts.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSRemoteVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDSAddRemoteVideo extends MDSAbstractBusinessData<List<String>> {

    public void addRemoteVideo(String token, List<MDSRemoteVideoInfo> infoList) {
        JSONObject jo = new JSONObject();

        // Any exception while building, including one from a null infoList, is swallowed here, and
        // the request is still sent with whatever fields were put by then.
        try {
            jo.put("token", token);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < infoList.size(); i++) {
                JSONObject infoJo = new JSONObject();
                infoJo.put("account", infoList.get(i).account);
                infoJo.put("hospital", infoList.get(i).hospital);
                infoJo.put("department", infoList.get(i).department);
                infoJo.put("roomName", infoList.get(i).roomName);
                jsonArray.put(infoJo);

            }
            jo.put("remotevedios", jsonArray);

        } catch (Exception e) {

        }
        String url = ConstConfig.getMedicalCenterUrl() + "remotevedio/addone";
        // exec's return value, including -1 when a POST is still pending, is discarded.
        exec(url, jo.toString());
    }

    @Override
    protected List<String> parseContentBody(JSONObject body) {

        List<String> datalist = new ArrayList<String>();
        JSONObject jo = body.optJSONObject("data");
        // A missing data or accounts gives an empty list rather than an error; for example,
        // {"data":{"accounts":["a","b"]}} gives ["a","b"].
        if (jo == null) {
            return datalist;
        }
        JSONArray jsonArray = jo.optJSONArray("accounts");
        if (jsonArray == null) {
            return datalist;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            datalist.add(jsonArray.optString(i));
        }

        return datalist;

    }

    @Override
    protected Parser getParser() {

        return new MedicalParser();
    }

}
