/*
 * Checks for a ROM update by appending product and version as a query string to the version-check
 * URL and running it through exec. CheckROMVersionParser reads the reply, and parseContentBody
 * copies each top-level key of the body into a map of values.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.CheckROMVersionParser;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:版本检测
 */
public abstract class CheckROMVersion extends AbstractBusinessData<Map<String,Object>> {


    private String TAG = CheckROMVersion.class.getName();

    /**
     * 
     * @Description: <p>checkVersion</p> 
     * @param productName
     * @param version
     */
    public int checkVersion(String productName,String version) {
        // The query becomes "?product=<productName>&version=<version>". Values are appended
        // URL-encoded, and a null value appears as the text "null".
        CustomLog.d(TAG, "CALL checkVersion,productName = "+productName+",version"+version);
        // A missing check URL returns -4 before any query is built.
        if(ConstConfig.getROMVersionCheckUrl()==null || ConstConfig.getROMVersionCheckUrl().equals("")){
            CustomLog.e(TAG,"请求服务器地址为空");
            return -4;
        }
        	StringBuffer sb = new StringBuffer();
            sb.append("product").append("=").append(URLEncoder.encode(String.valueOf(productName))).append("&").append("version")
            		.append("=").append(URLEncoder.encode(String.valueOf(version)));
			// All data travels in the URL query, and the second exec argument is left empty.
			return exec(ConstConfig.getROMVersionCheckUrl() + "?"+ sb.toString(), "");
    }

    protected Parser getParser() {
        return new CheckROMVersionParser();
    }

    /**
     * For {"a":1,"b":"x"} the map becomes {a=1, b="x"}, with values kept as the JSON types that
     * get returned. A body with no keys returns null rather than an empty map. A JSONException
     * partway through keeps the keys copied so far.
     */
    protected Map<String, Object> parseContentBody(JSONObject jo) throws InvalidateResponseException{
        if (null == jo) {
            CustomLog.e(TAG, "CheckROMVersion JSONObject == null");
            throw new InvalidateResponseException();
        }
        CustomLog.d(TAG, "parseContentBody= " + jo);
        Iterator<String> is = jo.keys();
        Map<String, Object> map = null;
        if (is != null && is.hasNext()) {
            map = new HashMap<String, Object>();
            try {
                String key;
                // A do-while is safe here because hasNext was checked just before entering the
                // loop.
                do{
                    key = is.next();
                    map.put(key, jo.get(key));
                }while (is.hasNext());
            } catch (JSONException e) {
                CustomLog.e(TAG, e.getMessage());
            }
        }
        return map;
    }

}
