/*
 * Fetches unread pushed messages page by page and parses them into an HPUNewMsgListData.
 * getNewMsgList sends token, dtId, the lastmsgtime boundary and pageSize as JSON to the
 * "msgpush/newmsglist" path through the inherited exec. parseContentBody fills existFlg and, when
 * the server sends messages, a list of HPUNewMsg. A null content body raises
 * InvalidateResponseException.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.HPUNewMsg;
import cn.obvolor.datacenter.hpucenter.data.HPUNewMsgListData;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetNewMsgList extends MDSAbstractBusinessData<HPUNewMsgListData> {

    private static final String TAG = "HPUGetNewMsgList";

    /**
     * lastmsgtime and pageSize are put as JSON numbers, not strings. The method returns exec's
     * result.
     */
    public int getNewMsgList(String token, String dtId, long lastmsgtime, int pageSize) {

        CustomLog.i(TAG, "getNewMsgList(), token =" + token + ", dtId =" + dtId + ", lastmsgtime =" + lastmsgtime + ", pageSize =" + pageSize);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("dtId", dtId);
            jsonObj.put("lastmsgtime", lastmsgtime);
            jsonObj.put("pageSize", pageSize);
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }

        String url = ConstConfig.getMedicalCenterUrl() + "hpu//msgpush/newmsglist";
        return exec(url, jsonObj.toString());
    }


    @Override
    protected HPUNewMsgListData parseContentBody(JSONObject contentBody) throws InvalidateResponseException {
        if (contentBody == null) {
            CustomLog.e(TAG, "HPUNewMsgListData invalidate response");
            throw new InvalidateResponseException();
        }

        HPUNewMsgListData info = new HPUNewMsgListData();

        JSONObject json = contentBody.optJSONObject("data");
        HPUNewMsg msg = null;
        List<HPUNewMsg> mList = null;
        if (json != null) {
            // If "existFlg" is missing or not numeric, optInt stores 0. It stays at its default
            // when "data" itself is absent.
            int existFlg = json.optInt("existFlg");
            info.existFlg = existFlg;

            JSONArray jsona = json.optJSONArray("unReadMsgList");

            // newMsgList is assigned only when "unReadMsgList" is a non-empty array. With an empty
            // or missing array, the field keeps whatever value HPUNewMsgListData starts with.
            if (jsona != null && jsona.length() > 0) {

                mList = new ArrayList<HPUNewMsg>();
                for (int i = 0; i < jsona.length(); i++) {
                    JSONObject jsonO = jsona.optJSONObject(i);
                    msg = new HPUNewMsg();

                    msg.id = jsonO.optString("id");
                    msg.title = jsonO.optString("title");
                    msg.subTitle = jsonO.optString("subTitle");
                    // The server key "imageUrl" maps to imgUrl. The type and fileSize fields are
                    // read as ints, so a missing value becomes 0.
                    msg.imgUrl = jsonO.optString("imageUrl");
                    msg.type = jsonO.optInt("type");
                    msg.content = jsonO.optString("content");
                    msg.dtId = jsonO.optString("dtId");
                    msg.fileSize = jsonO.optInt("fileSize");
                    msg.createTime = jsonO.optString("createTime");

                    mList.add(msg);
                }

                // The whole list is assigned once, after the loop has finished.
                info.newMsgList = mList;
            }
        }

        return info;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

}
