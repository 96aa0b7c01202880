/*
 * Sends a request to add personal contacts: addContact packs the token and contact nubes into a
 * JSON body and posts it to the personal/addcontact path under the JEC base URL through the
 * inherited exec. Its int result comes straight from exec, and the parsed body is only an empty
 * string.
 */
package cn.obvolor.datacenter.JecCenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class AddPersonalContact extends MDSAbstractBusinessData<String> {

    private static final String TAG = "AddPersonalContact";

    public int addContact(String token, String contactNubes) {
        CustomLog.i(TAG, "addContact token = " + token + " contactNubes=" + contactNubes);
        // A null or empty token returns -5 before any request is made, and any exception from
        // building the body or calling exec returns -3.
        if (token != null && !token.equals("")) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("token", token);
                jo.put("contactNubes", contactNubes);
                return exec(ConstConfig.getJecUrl() + "personal/addcontact",
                        jo.toString());
            } catch (Exception e) {
                CustomLog.e(TAG, e.getMessage());
                return -3;
            }
        } else {
            CustomLog.e(TAG, "token为空");
            return -5;
        }
    }

    @Override
    protected String parseContentBody(JSONObject jo) {
        jo.optJSONObject("data");
        return "";
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }
}
