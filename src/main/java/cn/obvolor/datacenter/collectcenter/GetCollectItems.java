/*
 * Requests favorite items through a getItems query on the favorite service URL and turns the reply
 * body into CollectionInfo entries, each holding one DataBodyInfo per element of its body array.
 * parseContentBody reads each outer item's nested "data" JSON, picks the fields that fit that
 * item's type, and expands chat records into child entries and web items into WebDataInfo objects.
 * It then drops entries whose type is outside the supported set and sorts the rest in descending
 * order of their numeric time. A JSONException stops parsing, and the entries read up to that
 * point still go through the filter and the sort.
 */
package cn.obvolor.datacenter.collectcenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetCollectItems extends
		AbstractBusinessData<List<CollectionInfo>> {
	/**
	 * Query values are appended without encoding and time is written as its decimal value; the
	 * method returns whatever exec returns.
	 */
	public int getCollectionItem(String nubeNumber, String token, long time) {
		StringBuilder builder = new StringBuilder();
		builder.append(ConstConfig.getFavoriteItemUrl());
		builder.append("?service=getItems");
		builder.append("&nubeNumber=");
		builder.append(nubeNumber);
		builder.append("&token=");
		builder.append(token);
		builder.append("&startTime=");
		builder.append(time);
		return exec(builder.toString(), "");
	}

	/**
	 * Each call returns a new CollectionParser instance.
	 */
	@Override
	protected Parser getParser() {
		return new CollectionParser();
	}

	/**
	 * Never returns null: when a JSONException occurs it is caught and printed, and the method
	 * returns the entries collected before it. A null body throws NullPointerException.
	 */
	@Override
	protected List<CollectionInfo> parseContentBody(JSONObject body) {
		List<CollectionInfo> list = new ArrayList<CollectionInfo>();
		JSONArray userInfos;
		try {
			// getJSONArray throws when "userInfo" is absent or is not an array; the catch below
			// handles that, and the result is an empty list.
			userInfos = body.getJSONArray("userInfo");
			if (userInfos != null) {

				for (int i = 0; i < userInfos.length(); i++) {
					JSONObject item = userInfos.optJSONObject(i);
					// An item whose "data" is missing or empty is skipped altogether and never
					// reaches the result.
					String dataText = item.optString("data");
					if (!dataText.isEmpty()) {

						// "data" carries JSON inside a string, so it is parsed a second time here;
						// a malformed string throws and, through the catch, ends the loop over all
						// remaining items.
						JSONObject data = new JSONObject(item
								.optString("data"));
						CollectionInfo info = new CollectionInfo();
						info.operatorNube = data.optString("operatorNube");
						info.type = data.optInt("type");
						// Kept as a string; the comparator below parses it as an int.
						info.time = item.optString("time");
						info.extinfo = data.optString("extinfo");
						// Without a body array the entry is still added at the end of the loop,
						// with an empty dataList.
						JSONArray array = data.optJSONArray("body");
						if (array != null) {
							JSONObject item2 = new JSONObject();

							// Each element yields one DataBodyInfo. Since info.type holds a single
							// value, at most one type branch below runs, and for a type that no
							// branch handles only collecTime and collectionId get set.
							for (int j = 0; j < array.length(); j++) {
								item2 = array.optJSONObject(j);
								DataBodyInfo info2 = new DataBodyInfo();
								info2.collecTime = item.optString("time");
								info2.collectionId = item.optString("id");
								// 图片
								if (info.type == 2) {
									info2.localUrl = item2
											.optString("localUrl");
									info2.remoteUrl = item2
											.optString("remoteUrl");
									info2.thumbnailRemoteUrl = item2
											.optString("thumbnailRemoteUrl");
									info2.photoHeight = item2
											.optInt("photoHeight");
									info2.photoWidh = item2.optInt("photoWidth");
									info2.size = item2.optLong("size");
									info2.ForwarderHeaderUrl = item2
											.optString("ForwarderHeaderUrl");
									// has() looks only at whether the key exists, so a
									// "ForwarderName" that is present but empty stays empty
									// instead of falling back.
									if (item2.has("ForwarderName")) {
										info2.ForwarderName = item2
												.optString("ForwarderName");
									} else {
										// Like the other types, falls back to "" when
										// operatorNube is missing.
										info2.ForwarderName = data
												.optString("operatorNube");
									}
									info2.groupName = item2
											.optString("GroupName");
								}
								// 视频
								if (info.type == 3) {
									// Video reads the same keys as image plus duration.
									info2.duration = item2.optInt("duration");
									info2.localUrl = item2
											.optString("localUrl");
									info2.remoteUrl = item2
											.optString("remoteUrl");
									info2.photoHeight = item2
											.optInt("photoHeight");
									info2.photoWidh = item2.optInt("photoWidth");
									info2.thumbnailRemoteUrl = item2
											.optString("thumbnailRemoteUrl");
									info2.size = item2.optLong("size");
									info2.ForwarderHeaderUrl = item2
											.optString("ForwarderHeaderUrl");
									if (item2.has("ForwarderName")) {
										info2.ForwarderName = item2
												.optString("ForwarderName");
									} else {
										info2.ForwarderName = data
												.optString("operatorNube");
									}
									info2.groupName = item2
											.optString("GroupName");
								}
								// 语音
								if (info.type == 7) {
									info2.duration = item2.optInt("duration");
									info2.localUrl = item2
											.optString("localUrl");
									info2.remoteUrl = item2
											.optString("remoteUrl");
									info2.size = item2.optLong("size");
									info2.ForwarderHeaderUrl = item2
											.optString("ForwarderHeaderUrl");
									if (item2.has("ForwarderName")) {
										info2.ForwarderName = item2
												.optString("ForwarderName");
									} else {
										info2.ForwarderName = data
												.optString("operatorNube");
									}
									info2.groupName = item2
											.optString("GroupName");
								}
								// 文本
								if (info.type == 8) {
									info2.txt = item2.optString("txt");
									if (item2.has("ForwarderHeaderUrl")) {
										info2.ForwarderHeaderUrl = item2
												.optString("ForwarderHeaderUrl");
									}
									if (item2.has("ForwarderName")) {
										info2.ForwarderName = item2
												.optString("ForwarderName");
									} else {
										info2.ForwarderName = data
												.optString("operatorNube");
									}
									info2.groupName = item2
											.optString("GroupName");
								}
								// 文件
								if (info.type == 16) {
									info2.localUrl = item2
											.optString("localUrl");
									info2.fileName = item2
											.optString("fileName");
									// File entries read their size from "fileSize". Unlike the
									// other branches, they take ForwarderNube from the body's
									// "operatorNube" and read ForwarderName with no fallback to
									// the outer operatorNube.
									info2.size = item2.optLong("fileSize");
									info2.remoteUrl = item2
											.optString("remoteUrl");

									info2.ForwarderNube = item2
											.optString("operatorNube");
									info2.ForwarderName = item2
											.optString("ForwarderName");
									info2.ForwarderHeaderUrl = item2
											.optString("ForwarderHeaderUrl");
									info2.groupName = item2
											.optString("GroupName");

								}
								// 多文件
								if (info.type == 21) {
									// Multi-file entries set no groupName.
									info2.duration = item2.optInt("duration");
									info2.fileType = item2.optString("fileType");
									info2.fileName = item2.optString("fileName");
									info2.localUrl = item2
											.optString("localUrl");
									info2.remoteUrl = item2
											.optString("remoteUrl");
									info2.size = item2.optLong("size");
									info2.ForwarderHeaderUrl = item2
											.optString("ForwarderHeaderUrl");
									if (item2.has("ForwarderName")) {
										info2.ForwarderName = item2
												.optString("ForwarderName");
									} else {
										info2.ForwarderName = data
												.optString("operatorNube");
									}
								}
								// 文章
								if (info.type == 30) {

									// Top-level article keys are read as sent, including the
									// capitalised "ArticleId".
									info2.officialAccountId = item2
											.optString("officialAccountId");
									info2.name = item2.optString("name");
									info2.ArticleId = item2
											.optString("ArticleId");
									info2.title = item2.optString("title");
									info2.introduction = item2
											.optString("introduction");
									info2.previewUrl = item2
											.optString("previewUrl");
									info2.offAccLogoUrl = item2
											.optString("offAccLogoUrl");
									info2.articleType = item2
											.optInt("articleType");
									info2.createTime = item2.optString("createTime");
									info2.isforwarded = item2
											.optInt("isforwarded");
									info2.ForwarderNube = item2
											.optString("ForwarderNube");
									info2.ForwarderHeaderUrl = item2
											.optString("ForwarderHeaderUrl");
									if (item2.has("ForwarderName")) {
										info2.ForwarderName = item2
												.optString("ForwarderName");
									} else {
										info2.ForwarderName = data
												.optString("operatorNube");
									}

								}

								// 聊天记录
								if (info.type == 31) {
									// A chat-record entry keeps its own caption, and its
									// "ForwarderHeaderUrl" and "ForwarderName" are stored as
									// combineHeadUrl and combineName.
									info2.text = item2.optString("text");
									info2.combineHeadUrl = item2
											.optString("ForwarderHeaderUrl");
									info2.combineName = item2
											.optString("ForwarderName");

									JSONArray item31 = item2
											.optJSONArray("chatrecordInfo");
									// Children are appended in array order; getJSONObject throws
									// on an element that is not an object, and the catch then ends
									// all remaining parsing, so this entry is not added.
									if (item31 != null && item31.length() > 0) {
										for (int l = 0; l < item31.length(); l++) {
											JSONObject item3 = item31
													.getJSONObject(l);
											// Each handled child branch stores this type again in
											// info3.type; any other type leaves info3 at its
											// defaults, but the child is still added below.
											int type = item3.optInt("type");
											System.out.println(type);

											DataBodyInfo info3 = new DataBodyInfo();
											// 图片
											if (type == 2) {
												info3.type = item3
														.optInt("type");
												info3.localUrl = item3
														.optString("localUrl");
												info3.remoteUrl = item3
														.optString("remoteUrl");
												info3.thumbnailRemoteUrl = item3
														.optString("thumbnail");
												info3.ForwarderHeaderUrl = item3
														.optString("userheadUrl");
												info3.ForwarderName = item3
														.optString("username");

												info3.photoHeight = item3
														.optInt("height");
												info3.photoWidh = item3
														.optInt("width");

												info3.messageTime = item3
														.optString("createtime");

											}

											if (type == 3) {
												info3.type = item3
														.optInt("type");
												info3.localUrl = item3
														.optString("localUrl");
												info3.remoteUrl = item3
														.optString("remoteUrl");
												info3.thumbnailRemoteUrl = item3
														.optString("thumbnail");
												info3.ForwarderHeaderUrl = item3
														.optString("userheadUrl");
												info3.ForwarderName = item3
														.optString("username");

												info3.photoHeight = item3
														.optInt("height");
												info3.photoWidh = item3
														.optInt("width");
												info3.duration = item3
														.optInt("duration");

												info3.messageTime = item3
														.optString("createtime");

											}

											if (type == 8) {
												info3.type = item3
														.optInt("type");
												// "txt" wins when both keys exist; with neither key,
												// txt stays empty.
												if (item3.has("txt")) {
													info3.txt = item3
															.optString("txt");
												} else if (item3.has("text")) {
													info3.txt = item3
															.optString("text");
												}

												info3.ForwarderHeaderUrl = item3
														.optString("userheadUrl");
												info3.ForwarderName = item3
														.optString("username");
												info3.messageTime = item3
														.optString("createtime");

											}
											if (type == 30) {
												info3.type = item3
														.optInt("type");
												// Article children use "officeName" and the
												// lowercase "articleId", unlike top-level articles.
												info3.name = item3
														.optString("officeName");
												info3.title = item3
														.optString("title");
												info3.isforwarded = item3
														.optInt("isforwarded");
												info3.introduction = item3
														.optString("introduction");

												info3.articleType = item3
														.optInt("articleType");
												info3.previewUrl = item3
														.optString("previewUrl");
												info3.ArticleId = item3
														.optString("articleId");

												info3.ForwarderHeaderUrl = item3
														.optString("userheadUrl");
												info3.ForwarderName = item3
														.optString("username");
												info3.messageTime = item3
														.optString("createtime");
											}
											// Card children fill only the card fields plus the
											// sender and the time.
											if (type == 4) {
												info3.type = item3
														.optInt("type");
												info3.ForwarderHeaderUrl = item3
														.optString("userheadUrl");
												info3.ForwarderName = item3
														.optString("username");
												info3.cardCode = item3
														.optString("cardCode");
												info3.cardname = item3
														.optString("cardname");
												info3.cardUrl = item3
														.optString("cardUrl");
												info3.messageTime = item3
														.optString("createtime");

											}
											info2.combineInfoList.add(info3);

										}
									}

								}
								// 网页
								if (info.type == 20) {
									// Each "webData" element becomes one WebDataInfo, where
									// "imgUrl" feeds imageUrl and desStr is not read.
									info2.txt = item2.optString("txt");
									JSONArray webArray = item2
											.optJSONArray("webData");
									if (webArray != null) {
										for (int k = 0; k < webArray.length(); k++) {
											JSONObject webItem = webArray
													.optJSONObject(k);
											WebDataInfo webInfo = new WebDataInfo();
											webInfo.footStr = webItem
													.optString("footStr");
											webInfo.imageUrl = webItem
													.optString("imgUrl");
											webInfo.htmlStr = webItem
													.optString("htmlStr");
											webInfo.headStr = webItem
													.optString("headStr");
											webInfo.titleStr = webItem
													.optString("titleStr");
											info2.webdatalist.add(webInfo);

										}
									}
								}
								// Added even when no branch matched, so any entry that reaches the
								// result has a dataList as long as its body array.
								info.dataList.add(info2);
							}

						}
						list.add(info);
					}
				}

			}
		} catch (JSONException e) {

			// Only the stack trace is reported; entries already in list are kept and still go
			// through the filter and sort below.
			e.printStackTrace();
		}

		// 只保留支持的收藏类型
		for (int i = 0; i < list.size(); i++) {
			// Keeps types 2, 3, 7, 8, 16, 30 and 31. Removing at i shifts the later entries left,
			// so i-- makes the next pass recheck the same index. For example, with types [20, 21,
			// 2], 20 is removed at i=0, then 21 at i=0 again, leaving [2].
			CollectionInfo info = list.get(i);

			if (info.type != 2 && info.type != 3 && info.type != 7
					&& info.type != 8 && info.type != 30 && info.type != 31 && info.type != 16)
			 {
				list.remove(i);
				i--;
			}
		}
		//按收藏时间倒序排序
		Collections.sort(list, new Comparator<CollectionInfo>(){  
	        @Override  
	        public int compare(CollectionInfo a, CollectionInfo b) {  
	            // The entry's own time is compared, which all its body items share. Every kept
	            // entry needs an int-parsable time, otherwise the sort throws.
	            int one = Integer.parseInt(a.time);  
	            int two = Integer.parseInt(b.time);  
	            // The reversed results put larger times first, so times "100", "300", "200" sort
	            // to 300, 200, 100. Collections.sort is stable, so entries with equal times keep
	            // their order in the list.
	            if(one < two){  
	                return 1;  
	            }else if(one == two){  
	                return 0;  
	            }else{  
	                return -1;  
	            }  
	        }  
	    });  
		
		return list;
	}
}
