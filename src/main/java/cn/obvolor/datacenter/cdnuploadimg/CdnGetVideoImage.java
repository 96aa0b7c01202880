/*
 * Asks the CDN video service for a still frame. The token, file URL, the second to capture and the
 * output width and height are sent as JSON through exec. parseContentBody returns the outputurl
 * field of the result object that CdnUploadParser extracts.
 */
package cn.obvolor.datacenter.cdnuploadimg;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从视频中截取一张图
 */
public class CdnGetVideoImage extends MDSAbstractBusinessData<String> {

	/**
	 * The int from exec is dropped, so this method gives its caller no status.
	 */
	public void getVieoImage(String token, String fileurl, int second,
			int width, int height) {
		JSONObject postdata = new JSONObject();
		try {
			postdata.put("token", token);
			postdata.put("fileurl", fileurl);
			postdata.put("second", second);
			postdata.put("width", width);
			postdata.put("height", height);
		} catch (JSONException e) {

		}

		// second, width and height go out as JSON numbers; a failed put leaves that field out.
		exec(ConstConfig.getCdnVideoUrl(), postdata.toString());
	}

	@Override
	protected String parseContentBody(JSONObject data) {
		String outputUrl = "";
		// Returns "" when the body is null or has no outputurl.
		if (data != null) {
			outputUrl = data.optString("outputurl");
		}
		return outputUrl;
	}

	@Override
	protected Parser getParser() {
		return new CdnUploadParser();
	}

}
