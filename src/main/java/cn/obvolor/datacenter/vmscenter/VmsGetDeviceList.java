/*
 * Requests the device list for a token from the VMS server and turns the response body into a
 * DeviceListInfo. Either GetDeviceList overload builds a master URL and a backup URL from
 * ConstConfig, the second also adding paging values. Both overloads pass the two URLs and an empty
 * JSON body to the inherited exegWithHttpUrlConnect and return its int result. The response is
 * later decoded through parseContentBody, with getParser supplying a pagingParser.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.DeviceItemInfo;
import cn.obvolor.datacenter.vmscenter.data.DeviceListInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VmsGetDeviceList extends AbstractBusinessDataBothSeq<DeviceListInfo> {
    private final String TAG = VmsGetDeviceList.class.getName();

    public VmsGetDeviceList() {

    }

    /**
     * 获取设备列表
     *
     * @param token token
     * @return int 请求任务执行结果
     */
    public int GetDeviceList(String token) {
        CustomLog.i(TAG, "VmsGetDeviceList GetDeviceList()");
        JSONObject jsonObject = new JSONObject();
        String masterUrl = ConstConfig.getVmsMasterUrl();
        String slaveUrl = ConstConfig.getVmsSlaveUrl();

        // TextUtils.isEmpty is true for null or an empty string; in either case the backup request
        // goes to the master host, so both URLs are identical.
        if (TextUtils.isEmpty(slaveUrl)) {
            slaveUrl = masterUrl;
        }

        // The path is appended to the base with no separator, so the configured base must already
        // end with one. The token is inserted as given, without URL encoding.
        String urlString = masterUrl + "webapi/user/getdevicelist?token=" + token;
        String backUpUrlString = slaveUrl + "webapi/user/getdevicelist?token=" + token;

        // An empty JSONObject serializes to {}, which is the body string handed to the request.
        return exegWithHttpUrlConnect(urlString, backUpUrlString, jsonObject.toString());

    }

    public int GetDeviceList(String token, String startIndex, String pageCount) {
        CustomLog.i(TAG, "VmsGetDeviceList GetDeviceList()");
        JSONObject jsonObject = new JSONObject();
        String masterUrl = ConstConfig.getVmsMasterUrl();
        String slaveUrl = ConstConfig.getVmsSlaveUrl();

        if (TextUtils.isEmpty(slaveUrl)) {
            slaveUrl = masterUrl;
        }

        // Paging values are concatenated unchecked. For token T, startIndex "0" and pageCount
        // "20", the query ends in ?token=T&startindex=0&pagecount=20.
        String urlString = masterUrl + "webapi/user/getdevicelist?token=" + token + "&startindex=" + startIndex + "&pagecount=" + pageCount;
        String backUpUrlString = slaveUrl + "webapi/user/getdevicelist?token=" + token + "&startindex=" + startIndex + "&pagecount=" + pageCount;

        return exegWithHttpUrlConnect(urlString, backUpUrlString, jsonObject.toString());

    }


    @Override
    protected DeviceListInfo parseContentBody(JSONObject bodyJO)
            throws InvalidateResponseException {
        DeviceListInfo result = new DeviceListInfo();
        // A non-null body yields totalcount (0 when absent, per optLong) and one DeviceItemInfo
        // per rows element. A null body yields totalcount 0 and an empty list, so deviceItemlist
        // is never null on return.
        if (null != bodyJO) {
            result.totalcount = bodyJO.optLong("totalcount");
            result.deviceItemlist = new ArrayList<DeviceItemInfo>();
            JSONArray jArray = bodyJO.optJSONArray("rows");
            JSONObject _jObject = null;
            if (null != jArray && jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        _jObject = (JSONObject) jArray.get(i);
                        // Missing nube or remarks become empty strings via optString.
                        String nube = _jObject.optString("nube");
                        String remarks = _jObject.optString("remarks");
                        DeviceItemInfo deviceItem = new DeviceItemInfo(nube, remarks);
                        result.deviceItemlist.add(deviceItem);
                    } catch (JSONException e) {
                        // A JSONException from get is printed and that element is skipped; the
                        // remaining rows are still parsed.
                        e.printStackTrace();
                    }
                }
            }

        } else {
            CustomLog.e(TAG, "status不为0");
            result.totalcount = 0L;
            result.deviceItemlist = new ArrayList<DeviceItemInfo>();
        }
        return result;
    }

    @Override
    protected Parser getParser() {
        return new pagingParser();
    }


}
