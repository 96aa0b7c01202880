/*
 * Builds add-to-favorites requests and sends them. addFavoriteItems chooses one private builder by
 * a numeric type code. Each builder returns JSON text shaped as {operatorNube, type, extinfo:"",
 * body:[one object]}, where the inner object carries the DataBodyInfo fields that type needs.
 * addWebItems does the same for web pages, with type 20 and a WebDataInfo. The JSON text is
 * URL-encoded into a form-style body and passed to exec with the favorites URL, and exec's int
 * result is returned. Replies are read by CollectionParser, and parseContentBody passes the parsed
 * object through unchanged.
 */
package cn.obvolor.datacenter.collectcenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Class: AddCollectionItems.java
 * @Description: 添加收藏条目
 */
public abstract class AddCollectionItems extends
		AbstractBusinessData<org.json.JSONObject> {
	/**
	 * Log tag, the class's fully qualified name, used only by parseContentBody.
	 */
	private String tag = AddCollectionItems.class.getName();

	/**
	 * nubeNumber is sent twice, as a form field and as operatorNube inside data; method is sent as
	 * id and ticket as token. The type checks are separate ifs, but the codes are distinct, so at
	 * most one builder runs. A code not listed here, such as 20, leaves dataBody empty, and the
	 * request still goes out with an empty data field.
	 */
	public int addFavoriteItems(String nubeNumber, String method, String ticket, int type, DataBodyInfo dataInfo) {
		String dataBody = "";
		if (type == 2) {// 图片
			dataBody = getImageData(nubeNumber, dataInfo);
		}
		if (type == 3) {// 视频
			dataBody = getVideoData(nubeNumber, dataInfo);
		}
		if (type == 7) {// 音频
			dataBody = getVoiceData(nubeNumber, dataInfo);
		}
		if (type == 21) {// 文件
			dataBody = getFileData(nubeNumber, dataInfo);
		}
		if (type == 8) {// 文字
			dataBody = getStringData(nubeNumber, dataInfo);
		}
		if (type == 30) {// 文章
			dataBody = getArticleData(nubeNumber, dataInfo);
		}
		if (type == 31) {// 组合
			dataBody = getCombineData(nubeNumber, dataInfo);
		}
		JSONObject params = new JSONObject();
		try {
			params.put("service", "addItem");
			params.put("nubeNumber", nubeNumber);
			params.put("id", method);
			params.put("token", ticket);
			params.put("data", dataBody);

		} catch (Exception e) {

		}
		// The request body is a key=value string joined with &. dataBody is the JSON text built
		// above, URL-encoded, for example the encoded form of {"operatorNube":...,"type":2,...}.
		String content = "service=addItem&nubeNumber=" + nubeNumber + "&id="
				+ method + "&token=" + ticket + "&data=" + URLEncoder.encode(dataBody);
		// Only dataBody is encoded; nubeNumber, method and ticket are inserted as given. The int
		// returned is exec's result, unchanged.
		return exec(ConstConfig.getFavoriteItemUrl(), content);

	}

	/**
	 * Web-page entry: there is no type choice here, because getWebData always builds a type 20
	 * body from txt and webInfo. The request is then sent in the same form as in addFavoriteItems.
	 */
	public int addWebItems(String nubeNumber, String method, String ticket, String txt, WebDataInfo webInfo) {
		String dataBody = getWebData(nubeNumber,txt,webInfo);

		String content = "service=addItem&nubeNumber=" + nubeNumber + "&id="
				+ method + "&token=" + ticket + "&data=" + URLEncoder.encode(dataBody);
		return exec(ConstConfig.getFavoriteItemUrl(), content);

	}

	@Override
	protected JSONObject parseContentBody(JSONObject jo) {
		// A null object is only logged; it is still returned, so callers must handle null.
		if (jo == null) {
			CustomLog.d(tag, "AddCollectionItems parseContentBody jo == null");
		}
		return jo;
	}

	@Override
	protected Parser getParser() {
		// Each call returns a new CollectionParser, which reads status and message from the reply.
		return new CollectionParser();

	}

	/**
	 * Image body: the only single-item builder that sends photoHeight and photoWidth, and the
	 * photoWidth key is filled from the field photoWidh. For nubeNumber "n" the result holds
	 * operatorNube "n", type 2, an empty extinfo and a one-element body array.
	 */
	private String getImageData(String nubeNumber, DataBodyInfo dataInfo) {
		JSONObject collectionInfo = new JSONObject();
		JSONArray dataJSON = new JSONArray();
		JSONObject dataObjJSON = new JSONObject();

		try {
			collectionInfo.put("operatorNube", nubeNumber);
			collectionInfo.put("type", 2);
			collectionInfo.put("extinfo", "");
			dataObjJSON.put("localUrl", dataInfo.localUrl);
			dataObjJSON.put("duration", dataInfo.duration);
			dataObjJSON.put("photoHeight", dataInfo.photoHeight);
			dataObjJSON.put("compressPath", dataInfo.compressPath);
			dataObjJSON.put("photoWidth", dataInfo.photoWidh);
			dataObjJSON.put("remoteUrl", dataInfo.remoteUrl);
			dataObjJSON.put("thumbnailRemoteUrl", dataInfo.thumbnailRemoteUrl);
			dataObjJSON.put("size", dataInfo.size);
			dataObjJSON.put("ForwarderName", dataInfo.ForwarderName);
			dataObjJSON.put("ForwarderHeaderUrl", dataInfo.ForwarderHeaderUrl);
			dataObjJSON.put("GroupName", dataInfo.groupName);
			// Putting at index 0 of an empty array makes body a one-element array; every builder
			// here wraps its item this way.
			dataJSON.put(0, dataObjJSON);
			collectionInfo.put("body", dataJSON);

		} catch (JSONException e1) {
		}
		// On a JSONException, the keys added before it are still returned as text.
		return collectionInfo.toString();
	}

	/**
	 * Video body: the image fields without photoHeight and photoWidth, with type 3.
	 */
	private String getVideoData(String nubeNumber, DataBodyInfo dataInfo) {
		JSONObject collectionInfo = new JSONObject();
		JSONArray dataJSON = new JSONArray();
		JSONObject dataObjJSON = new JSONObject();

		try {
			collectionInfo.put("operatorNube", nubeNumber);
			collectionInfo.put("type", 3);
			collectionInfo.put("extinfo", "");
			dataObjJSON.put("localUrl", dataInfo.localUrl);
			dataObjJSON.put("duration", dataInfo.duration);
			dataObjJSON.put("compressPath", dataInfo.compressPath);
			dataObjJSON.put("remoteUrl", dataInfo.remoteUrl);
			dataObjJSON.put("thumbnailRemoteUrl", dataInfo.thumbnailRemoteUrl);
			dataObjJSON.put("size", dataInfo.size);
			dataObjJSON.put("ForwarderName", dataInfo.ForwarderName);
			dataObjJSON.put("ForwarderHeaderUrl", dataInfo.ForwarderHeaderUrl);
			dataObjJSON.put("GroupName", dataInfo.groupName);
			dataJSON.put(0, dataObjJSON);
			collectionInfo.put("body", dataJSON);

		} catch (JSONException e1) {
		}
		return collectionInfo.toString();
	}

	/**
	 * Voice body: the same field set as video, with type 7; thumbnailRemoteUrl is included here
	 * too.
	 */
	private String getVoiceData(String nubeNumber, DataBodyInfo dataInfo) {
		JSONObject collectionInfo = new JSONObject();
		JSONArray dataJSON = new JSONArray();
		JSONObject dataObjJSON = new JSONObject();

		try {
			collectionInfo.put("operatorNube", nubeNumber);
			collectionInfo.put("type", 7);
			collectionInfo.put("extinfo", "");
			dataObjJSON.put("localUrl", dataInfo.localUrl);
			dataObjJSON.put("duration", dataInfo.duration);
			dataObjJSON.put("compressPath", dataInfo.compressPath);
			dataObjJSON.put("remoteUrl", dataInfo.remoteUrl);
			dataObjJSON.put("thumbnailRemoteUrl", dataInfo.thumbnailRemoteUrl);
			dataObjJSON.put("size", dataInfo.size);
			dataObjJSON.put("ForwarderName", dataInfo.ForwarderName);
			dataObjJSON.put("ForwarderHeaderUrl", dataInfo.ForwarderHeaderUrl);
			dataObjJSON.put("GroupName", dataInfo.groupName);
			dataJSON.put(0, dataObjJSON);
			collectionInfo.put("body", dataJSON);

		} catch (JSONException e1) {
		}
		return collectionInfo.toString();
	}

	/**
	 * File body: adds fileType and fileName to the media fields and, unlike image, video and
	 * voice, sends no GroupName.
	 */
	private String getFileData(String nubeNumber, DataBodyInfo dataInfo) {
		JSONObject collectionInfo = new JSONObject();
		JSONArray dataJSON = new JSONArray();
		JSONObject dataObjJSON = new JSONObject();
		try {
			collectionInfo.put("operatorNube", nubeNumber);
			collectionInfo.put("type", 21);
			collectionInfo.put("extinfo", "");
			dataObjJSON.put("localUrl", dataInfo.localUrl);
			dataObjJSON.put("fileType", dataInfo.fileType);
			dataObjJSON.put("fileName", dataInfo.fileName);
			dataObjJSON.put("duration", dataInfo.duration);
			dataObjJSON.put("compressPath", dataInfo.compressPath);
			dataObjJSON.put("remoteUrl", dataInfo.remoteUrl);
			dataObjJSON.put("thumbnailRemoteUrl", dataInfo.thumbnailRemoteUrl);
			dataObjJSON.put("size", dataInfo.size);
			dataObjJSON.put("ForwarderName", dataInfo.ForwarderName);
			dataObjJSON.put("ForwarderHeaderUrl", dataInfo.ForwarderHeaderUrl);
			dataJSON.put(0, dataObjJSON);
			collectionInfo.put("body", dataJSON);

		} catch (JSONException e1) {
		}

		return collectionInfo.toString();
	}

	/**
	 * Text body: only txt, the two forwarder fields and GroupName, with type 8.
	 */
	private String getStringData(String nubeNumber, DataBodyInfo dataInfo) {
		JSONObject collectionInfo = new JSONObject();
		JSONArray dataJSON = new JSONArray();
		JSONObject dataObjJSON = new JSONObject();

		try {
			collectionInfo.put("operatorNube", nubeNumber);
			collectionInfo.put("type", 8);
			collectionInfo.put("extinfo", "");
			dataObjJSON.put("txt", dataInfo.txt);
			dataObjJSON.put("ForwarderName", dataInfo.ForwarderName);
			dataObjJSON.put("ForwarderHeaderUrl", dataInfo.ForwarderHeaderUrl);
			dataObjJSON.put("GroupName", dataInfo.groupName);
			dataJSON.put(0, dataObjJSON);
			collectionInfo.put("body", dataJSON);

		} catch (JSONException e1) {
		}
		return collectionInfo.toString();

	}

	/**
	 * Web body, type 20: body[0] holds txt and webData, which is itself a one-element array of the
	 * page parts. The imgUrl key is filled from webInfo.imageUrl.
	 */
	private String getWebData(String nubeNumber,String txt, WebDataInfo webInfo) {
		JSONObject collectionInfo = new JSONObject();
		JSONArray dataJSON = new JSONArray();
		JSONObject dataObjJSON = new JSONObject();
		JSONObject webObjJSON = new JSONObject();
		JSONArray webJSON = new JSONArray();
		try {
			collectionInfo.put("operatorNube", nubeNumber);
			collectionInfo.put("type", 20);
			collectionInfo.put("extinfo", "");
			dataObjJSON.put("txt", txt);
			//web
			webObjJSON.put("footStr", webInfo.footStr);
			webObjJSON.put("imgUrl", webInfo.imageUrl);
			webObjJSON.put("htmlStr", webInfo.htmlStr);
			webObjJSON.put("headStr", webInfo.headStr);
			webObjJSON.put("titleStr", webInfo.titleStr);
			webJSON.put(0, webObjJSON);
			dataObjJSON.put("webData", webJSON);
			dataJSON.put(0, dataObjJSON);
			collectionInfo.put("body", dataJSON);

		} catch (JSONException e1) {
		}
		return collectionInfo.toString();
	}

	/**
	 * Article body, type 30: article and account metadata plus ForwarderNube and the forwarder
	 * fields, with no media or GroupName keys.
	 */
	private String getArticleData(String nubeNumber, DataBodyInfo dataInfo) {
		JSONObject collectionInfo = new JSONObject();
		JSONArray dataJSON = new JSONArray();
		JSONObject dataObjJSON = new JSONObject();

		try {
			collectionInfo.put("operatorNube", nubeNumber);
			collectionInfo.put("type", 30);
			collectionInfo.put("extinfo", "");
			dataObjJSON.put("officialAccountId", dataInfo.officialAccountId);
			dataObjJSON.put("name", dataInfo.name);
			dataObjJSON.put("ArticleId", dataInfo.ArticleId);
			dataObjJSON.put("title", dataInfo.title);
			dataObjJSON.put("previewUrl", dataInfo.previewUrl);
			dataObjJSON.put("offAccLogoUrl", dataInfo.offAccLogoUrl);
			dataObjJSON.put("createTime", dataInfo.createTime);
			dataObjJSON.put("introduction", dataInfo.introduction);
			dataObjJSON.put("articleType", dataInfo.articleType);
			dataObjJSON.put("isforwarded", dataInfo.isforwarded);
			dataObjJSON.put("ForwarderNube", dataInfo.ForwarderNube);
			dataObjJSON.put("ForwarderName", dataInfo.ForwarderName);
			dataObjJSON.put("ForwarderHeaderUrl", dataInfo.ForwarderHeaderUrl);
			dataJSON.put(0, dataObjJSON);
			collectionInfo.put("body", dataJSON);

		} catch (JSONException e1) {
		}
		return collectionInfo.toString();

	}

	/**
	 * Combined body, type 31: body[0] holds combineHeadUrl, combineName and a combineInfoList with
	 * one JSON object per inner DataBodyInfo, in list order.
	 */
	private String getCombineData(String nubeNumber, DataBodyInfo dataInfo) {
		JSONObject collectionInfo = new JSONObject();
		JSONArray dataJSON = new JSONArray();
		JSONObject dataObjJSON = new JSONObject();

		try {
			collectionInfo.put("operatorNube", nubeNumber);
			collectionInfo.put("type", 31);
			collectionInfo.put("extinfo", "");
			dataObjJSON.put("combineHeadUrl", dataInfo.combineHeadUrl);
			dataObjJSON.put("combineName", dataInfo.combineName);

			// With an empty list the combineInfoList key is left out, so body[0] holds only the
			// head URL and the name.
			if (dataInfo.combineInfoList.size() > 0) {

				List<JSONObject> list = new ArrayList<JSONObject>();

				JSONObject data = null;

				for (int i = 0; i < dataInfo.combineInfoList.size(); i++) {

					// The freshly built DataBodyInfo is replaced at once by the list element; only
					// the element is read.
					DataBodyInfo collectionInfo_combine = new DataBodyInfo();
					collectionInfo_combine = dataInfo.combineInfoList.get(i);
					// A new object per item keeps one item's keys from carrying into the next.
					data = new JSONObject();

					// Each inner object repeats its own type and adds messageTime, which the
					// single-item builders never send. An item whose type is not 2, 3, 7, 8 or 30
					// matches no branch and is added as an empty object; for example, a nested 21
					// becomes {}.
					if (collectionInfo_combine.type == 2) {// 图片
						data.put("type", collectionInfo_combine.type);
						data.put("localUrl", collectionInfo_combine.localUrl);
						data.put("remoteUrl", collectionInfo_combine.remoteUrl);
						data.put("thumbnailRemoteUrl",
								collectionInfo_combine.thumbnailRemoteUrl);
						data.put("photoHeight",
								collectionInfo_combine.photoHeight);
						data.put("photoWidth", collectionInfo_combine.photoWidh);
						data.put("size", collectionInfo_combine.size);
						data.put("ForwarderHeaderUrl",
								collectionInfo_combine.ForwarderHeaderUrl);
						data.put("ForwarderName",
								collectionInfo_combine.ForwarderName);
						data.put("messageTime",
								collectionInfo_combine.messageTime);
					}
					if (collectionInfo_combine.type == 3) {// 视频
						data.put("type", collectionInfo_combine.type);
						data.put("localUrl", collectionInfo_combine.localUrl);
						data.put("remoteUrl", collectionInfo_combine.remoteUrl);
						data.put("thumbnailRemoteUrl",
								collectionInfo_combine.thumbnailRemoteUrl);
						data.put("duration", collectionInfo_combine.duration);
						data.put("size", collectionInfo_combine.size);
						data.put("ForwarderHeaderUrl",
								collectionInfo_combine.ForwarderHeaderUrl);
						data.put("ForwarderName",
								collectionInfo_combine.ForwarderName);
						data.put("messageTime",
								collectionInfo_combine.messageTime);

					}
					if (collectionInfo_combine.type == 7) {// 音频
						data.put("type", collectionInfo_combine.type);
						data.put("localUrl", collectionInfo_combine.localUrl);
						data.put("remoteUrl", collectionInfo_combine.remoteUrl);
						data.put("duration", collectionInfo_combine.duration);
						data.put("size", collectionInfo_combine.size);
						data.put("ForwarderHeaderUrl",
								collectionInfo_combine.ForwarderHeaderUrl);
						data.put("ForwarderName",
								collectionInfo_combine.ForwarderName);
						data.put("messageTime",
								collectionInfo_combine.messageTime);

					}
					if (collectionInfo_combine.type == 8) {// 文字
						data.put("type", collectionInfo_combine.type);
						data.put("txt", collectionInfo_combine.txt);
						data.put("ForwarderHeaderUrl",
								collectionInfo_combine.ForwarderHeaderUrl);
						data.put("ForwarderName",
								collectionInfo_combine.ForwarderName);
						data.put("messageTime",
								collectionInfo_combine.messageTime);

					}
					if (collectionInfo_combine.type == 30) {// 文章
						data.put("type", collectionInfo_combine.type);
						data.put("officialAccountId",
								collectionInfo_combine.officialAccountId);
						data.put("name", collectionInfo_combine.name);
						data.put("ArticleId",
								collectionInfo_combine.ArticleId);
						data.put("title", collectionInfo_combine.title);
						data.put("previewUrl",
								collectionInfo_combine.previewUrl);
						data.put("articleType", collectionInfo_combine.articleType);
						data.put("offAccLogoUrl",
								collectionInfo_combine.offAccLogoUrl);
						data.put("createTime",
								collectionInfo_combine.createTime);

						data.put("isforwarded",
								collectionInfo_combine.isforwarded);
						data.put("ForwarderNube",
								collectionInfo_combine.ForwarderNube);
						data.put("ForwarderHeaderUrl",
								collectionInfo_combine.ForwarderHeaderUrl);
						data.put("ForwarderName",
								collectionInfo_combine.ForwarderName);
						data.put("messageTime",
								collectionInfo_combine.messageTime);

					}

					// Added unconditionally, so the array length equals combineInfoList.size().
					list.add(data);

				}
				// org.json wraps the List as a JSONArray of these objects.
				dataObjJSON.put("combineInfoList", list);
			}

			// Even for combined data, body is a single-element array.
			dataJSON.put(0, dataObjJSON);
			collectionInfo.put("body", dataJSON);

		} catch (JSONException e1) {
		}
		return collectionInfo.toString();

	}

}
