/*
 * Turns a JSON response into a page of article entries. analyze reads the "data" object, takes its
 * "totalSize", and maps each element of its "articles" array onto a new MDSfocusOffAccArtcleInfo
 * appended to focusList. totalSize is copied from the response rather than counted, so it can
 * differ from focusList.size(). analyze never fills dataJson, so it stays an empty JSONObject
 * unless a caller sets it.
 */
package cn.obvolor.datacenter.offaccscenter.data;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDSFocusPageInfo {
    public int totalSize = 0;
    public List<MDSfocusOffAccArtcleInfo> focusList = new ArrayList<>();
    public JSONObject dataJson = new JSONObject();

    public MDSFocusPageInfo() {

    }

    /**
     * Copies references, not contents: the new page shares focusList and dataJson with info, so an
     * entry added through either object is seen by both.
     */
    public MDSFocusPageInfo(MDSFocusPageInfo info) {
        totalSize = info.totalSize;
        focusList = info.focusList;
        dataJson = info.getDataJson();

    }

    public JSONObject getDataJson() {
        return dataJson;
    }

    public void setDataJson(JSONObject dataJson) {
        this.dataJson = dataJson;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<MDSfocusOffAccArtcleInfo> getFocusList() {
        return focusList;
    }

    public void setFocusList(List<MDSfocusOffAccArtcleInfo> focusList) {
        this.focusList = focusList;
    }

    public static MDSFocusPageInfo analyze(JSONObject jsonObject) {
        MDSFocusPageInfo pageInfo = new MDSFocusPageInfo();
        JSONObject jsonObjectdata = jsonObject.optJSONObject("data");
        // A missing or non-object "data" value yields an empty page with totalSize 0 instead of an
        // error.
        if (jsonObjectdata == null) {
            return pageInfo;
        }
        JSONArray jsonArrayData = jsonObjectdata.optJSONArray("articles");
        if (jsonArrayData == null) {
            return pageInfo;
        }
        // This is read only after "articles" is found, so {"data":{"totalSize":5}} returns
        // totalSize 0 and an empty list.
        pageInfo.totalSize = jsonObjectdata.optInt("totalSize");

        for (int i = 0; i < jsonArrayData.length(); i++) {
            JSONObject jsonObjectContent = jsonArrayData.optJSONObject(i);

            MDSfocusOffAccArtcleInfo info = new MDSfocusOffAccArtcleInfo();
            // The JSON keys differ from the field names: "id" feeds offaccId, "name" feeds
            // articleTitle and "accessType" feeds isEncipher. An absent key gives "" from
            // optString and 0 from optInt.
            info.offaccId = jsonObjectContent.optString("id");
            info.offaccLoginUrl = jsonObjectContent.optString("logoUrl");
            info.offaccName = jsonObjectContent.optString("officialAccountName");
            info.articleId = jsonObjectContent.optString("articleId");
            info.articleTitle = jsonObjectContent.optString("name");
            info.showImgUrl = jsonObjectContent.optString("previewUrl");
            info.commentNumber = jsonObjectContent.optInt("commentNumber");
            // Decodes percent-escapes in the description and turns '+' into a space, using the
            // platform default charset. A malformed escape throws IllegalArgumentException.
            info.instroduction = URLDecoder.decode(jsonObjectContent.optString("description"));
            info.praiseNumber = jsonObjectContent.optInt("praiseNumber");
            info.publishTime = jsonObjectContent.optString("publishTime");
            info.isEncipher = jsonObjectContent.optInt("accessType");
            info.encipherPwd = jsonObjectContent.optString("accessPassword");
            info.playCount = jsonObjectContent.optInt("playCount");
            info.articleType = jsonObjectContent.optInt("articleType");

            pageInfo.focusList.add(info);
        }


        return pageInfo;
    }
}
