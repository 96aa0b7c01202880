/*
 * Requests the name and download URL of a PDF, either for a transfer record or for a consultation,
 * and parses both answers into a TFPdfInfo. Both request methods send the identifier under the
 * same "id" key and differ only in the path appended to the base URL. They share one
 * parseContentBody and one HpuParser.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.TFPdfInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetPdfUrl extends MDSAbstractBusinessData<TFPdfInfo> {

    public void getPdf(String token, String id) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("id", id);
        } catch (JSONException jsone) {
        }

        String url = ConstConfig.getMedicalCenterUrl() + "hpu/transfer/downloadpdf";
        exec(url, jsonObj.toString());
    }

    /**
     * The conslId is sent under "id", just as in getPdf. Only the "csl/downloadpdf" path tells the
     * server which kind of record is meant.
     */
    public void getCslPdf(String token, String conslId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("id", conslId);
        } catch (JSONException jsone) {
        }

        String url = ConstConfig.getMedicalCenterUrl() + "hpu//csl/downloadpdf";
        exec(url, jsonObj.toString());
    }

    @Override
    protected TFPdfInfo parseContentBody(JSONObject contentBody) {
        JSONObject jobj = null;
        jobj = contentBody;

        TFPdfInfo info = new TFPdfInfo();
        JSONObject json = null;
        // A null body or a missing "data" object gives back a TFPdfInfo with unset fields rather
        // than null. Missing keys inside "data" become "".
        if (jobj != null) {
            json = jobj.optJSONObject("data");
            if (json != null) {

                info.pdfName = json.optString("pdfName");
                info.pdfUrl = json.optString("pdfUrl");

            }
        }

        return info;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

}
