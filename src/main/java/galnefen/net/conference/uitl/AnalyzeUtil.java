/*
 * Parses a JSON message into a list of PtzInfo camera entries, each tagged with the remote user it
 * came from and holding its named presets. Values are read with optional getters, so absent keys
 * become empty strings and zeros instead of failing. The method always returns a non-null list,
 * which is empty when the text is null or empty, has no "ptz" array, or fails to parse.
 */
package galnefen.net.conference.uitl;

import android.text.TextUtils;

import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyzeUtil {

    private static final String TAG = "AnalyzeUtil";

    public static List<PtzInfo> getPtzInfo(String msgData, String remoteUser) {
        CustomLog.d(TAG, "AnalyzeUtil::getPtzInfo() msgData: " + msgData);
        List<PtzInfo> ptzInfo = new ArrayList<PtzInfo>();
        if (!TextUtils.isEmpty(msgData)) {
            try {
                JSONObject ptzObj = new JSONObject(msgData);
                JSONArray array = ptzObj.optJSONArray("ptz");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        // Array elements that are not JSON objects are skipped instead of aborting
                        // the whole parse.
                        if (obj == null) {
                            continue;
                        }
                        PtzInfo ptz = new PtzInfo();
                        ptz.cameraName = obj.optString("cameraName");
                        ptz.mediaType = obj.optInt("mediaType");
                        ptz.id = obj.optInt("id");
                        ptz.remoteUser = remoteUser;
                        JSONArray presetsArray = obj.optJSONArray("presetsName");
                        if (presetsArray != null) {
                            for (int j = 0; j < presetsArray.length(); j++) {
                                // Unlike the optional reads, getJSONObject throws when a preset
                                // entry is not an object; the outer catch then ends parsing,
                                // keeping the cameras already added but dropping the current one
                                // and any after it.
                                JSONObject presets = presetsArray.getJSONObject(j);
                                if (presets != null) {
                                    PtzInfo.PresetName presetName = ptz.new PresetName();
                                    presetName.name = presets.optString("name");
                                    presetName.index = presets.optInt("index");
                                    ptz.presetNameList.add(presetName);
                                }
                            }
                        }
                        ptzInfo.add(ptz);
                    }
                }
            } catch (JSONException e) {
                CustomLog.e(TAG, "ptzObj error! e=" + e.toString());
            }
        }
        if (ptzInfo.size() > 0) {
            CustomLog.d(TAG, "getPtzInfo ptzInfo=" + ptzInfo.toString());
        }
        return ptzInfo;
    }
}
