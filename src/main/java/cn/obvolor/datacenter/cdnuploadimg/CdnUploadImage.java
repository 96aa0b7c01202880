/*
 * Uploads one file to a CDN host given by IP through the multipart exeu call, and parses the reply
 * into a CdnUploadDataInfo with filepath and cid. CdnUploadImageParser keeps the whole response
 * object as the body, which parseContentBody reads directly. The class is abstract, so a subclass
 * supplies the rest.
 */
package cn.obvolor.datacenter.cdnuploadimg;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CdnUploadImage extends
		MDSAbstractBusinessData<CdnUploadDataInfo> {

	public int uploadImage(File file, String token, String nickname, String ip) {
		String url = "http://" + ip + "/fileupload?token=" + token;
		Map<String, ContentBody> map = new HashMap<String, ContentBody>();
		// The file is the single multipart part and is stored under an empty name.
		map.put("", new FileBody(file));
		return exeu(url, map);
	}

	/**
	 * Same request as the overload above, but totallen is passed on to exeu.
	 */
	public int uploadImage(File file, String token, String nickname,
			String ip, int totallen) {
		String url = "http://" + ip + "/fileupload?token=" + token;
		Map<String, ContentBody> map = new HashMap<String, ContentBody>();
		map.put("", new FileBody(file));
		return exeu(url, map, totallen);
	}

	@Override
	protected CdnUploadDataInfo parseContentBody(JSONObject body)
			throws InvalidateResponseException {
		// Prints the raw body to standard output, or "null" when it is absent.
		System.out.println(String.valueOf(body));

		CdnUploadDataInfo cdnUpload = new CdnUploadDataInfo();
		try {
			// A null body yields a CdnUploadDataInfo with nothing filled in rather than an error.
			if (body != null) {
				// getString throws when filepath or cid is missing, which is turned into
				// InvalidateResponseException below.
				cdnUpload.filepath = body.getString("filepath");
				cdnUpload.cid = body.getString("cid");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new InvalidateResponseException();
		}

		return cdnUpload;
	}

	@Override
	protected Parser getParser() {
		return new CdnUploadImageParser();
	}

}
