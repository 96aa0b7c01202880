/*
 * Asks the server for the cities of one province and turns the reply's data array into MDSCityInfo
 * entries. The class is abstract, so callers must instantiate a subclass, and results arrive
 * through onSuccess or onFail as in the base class.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSCityInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAppGetCitys extends MDSAbstractBusinessData<List<MDSCityInfo>> {

    /**
     * Shadows the base class's private tag, so logs written here carry this class's name even in
     * subclasses.
     */
    private String tag = MDSAppGetCitys.class.getName();

    public int appGetCitys(String token, String provinceId) {
        CustomLog.d(tag, "MDSAppGetCitys token=" + token + "provinceID = " + provinceId);
        JSONObject jo = new JSONObject();
        String url;
        try {
            jo.put("token", token);
            jo.put("provinceId", provinceId);
            url = ConstConfig.getMedicalCenterUrl() + "user/hosp/listcitys";
        } catch (Exception e) {
            // -3 marks a failure while building the request. Otherwise the value is exec's, which
            // is -1 when a POST is still pending.
            return -3;
        }
        return exec(url, jo.toString());
    }

    @Override
    protected List<MDSCityInfo> parseContentBody(JSONObject body) throws InvalidateResponseException {

        try {
            if (body == null) {
                CustomLog.e(tag, "MDSGetCitysinfo jo == null");
                throw new InvalidateResponseException();
            }
            CustomLog.d(tag, body.toString());
            List<MDSCityInfo> cityInfoList = new ArrayList<MDSCityInfo>();
            JSONArray jsonArray = body.optJSONArray("data");
            // A missing data array gives an empty list. An element lacking id or name throws
            // JSONException, so one bad entry fails the whole reply as
            // InvalidateResponseException.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    MDSCityInfo cityinfo = new MDSCityInfo();
                    cityinfo.cityId = jo.getString("id");
                    cityinfo.cityName = jo.getString("name");

                    cityInfoList.add(cityinfo);
                }

            }
            return cityInfoList;
        } catch (JSONException e) {
            CustomLog.e(tag, " MDSGetCitysInfo invalidate reponse");
            throw new InvalidateResponseException();
        }
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }

}
