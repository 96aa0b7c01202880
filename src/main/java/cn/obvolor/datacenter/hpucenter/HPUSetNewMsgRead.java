/*
 * Marks new messages as read for a given dtId, optionally limited to a list of message ids. Unlike
 * the other request classes here, setNewMsgRead returns the int that exec produces. The reply
 * object is passed back unchanged.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将新消息标记为已读
 *
 */
public class HPUSetNewMsgRead extends MDSAbstractBusinessData<Object> {
    
    private static final String TAG = "HPUSetNewMsgRead";
    
    public HPUSetNewMsgRead() {
    }

    public int setNewMsgRead(String token, String dtID,
            List<String> idList) {
    	CustomLog.i(TAG, "setNewMsgRead(), dtID =" +dtID +", idList =" +idList);
    	JSONObject obj = new JSONObject();
    	
    	try {
    		obj.put("token", token);
    		obj.put("dtId", dtID);
    		
    		// The ids array is added only when the list is non-empty. A null or empty list sends
    		// no ids field. A list of "a" and "b" becomes "ids":["a","b"], in list order.
    		if (null != idList && idList.size() > 0) {
				JSONArray ids = new JSONArray();
    			
    			for (int i = 0; i < idList.size(); i++) {
    				ids.put(idList.get(i));
				}
    			
    			obj.put("ids", ids);
			}
		} catch (JSONException e) {
			// Errors while building the body are only printed, and the request still goes out with
			// whatever fields were set.
			e.printStackTrace();
		}
        return exec(ConstConfig.getMedicalCenterUrl() + "hpu//msgpush/newmsgread", obj.toString());
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

	/**
	 * 返回整个响应对象
	 */
	@Override
	protected JSONObject parseContentBody(JSONObject jData) {
		// The whole object is returned. The JSONObject return type is allowed because it narrows
		// the declared Object type parameter.
		return jData;
	}

}
