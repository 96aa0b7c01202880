/*
 * Holds one body entry of a saved favorite as a flat record with fields for all favorite kinds,
 * each starting as an empty string, zero, an empty list or, for isforwarded, -1. Any field that no
 * parser branch touches therefore reads as "" or 0 rather than null. GetCollectItems writes the
 * public fields directly and fills only those that match the entry's kind, while the getters and
 * setters expose the same fields. A chat-record entry nests further instances in combineInfoList,
 * and a web entry lists WebDataInfo items. The copy constructor makes a second instance that
 * shares those two lists with its source.
 */
package cn.obvolor.datacenter.collectcenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataBodyInfo implements Serializable{

	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1287147906126641266L;

	/**
	 * Copied from the outer item's "id" in GetCollectItems, so every body entry of one favorite
	 * carries the same id.
	 */
	public String collectionId = "";
	
	/**
	 * Read from the body key "GroupName" for image, video, voice, text and file entries;
	 * multi-file, article, chat-record and web entries leave it empty.
	 */
	public String groupName = "";//群收藏消息来源群名称
	
	
	
	/**
	 * Taken from the outer item's "time", the same value as the entry's time, by which
	 * GetCollectItems sorts.
	 */
	public String collecTime = "" ;// 收藏时间
	
	/**
	 * Filled for file entries from the body key "operatorNube" and for article entries from
	 * "ForwarderNube"; every other kind keeps it empty.
	 */
	public String ForwarderNube = "";//收藏操作的群成员nube
	
	/**
	 * Top-level entries read the body key "ForwarderName"; image, video, voice, text, multi-file
	 * and article entries fall back to the outer operatorNube when the key is absent, file entries
	 * do not, and chat-record children use "username".
	 */
	public String ForwarderName = "";//收藏者名称
	
	/**
	 * Read from "ForwarderHeaderUrl" at top level or from "userheadUrl" in chat-record children;
	 * for a chat-record entry that key goes to combineHeadUrl instead.
	 */
	public String ForwarderHeaderUrl = "";//收藏者头像
	
	/**
	 * GetCollectItems sets this only on chat-record children, copying the child's own type;
	 * top-level body entries keep 0 while their kind is kept on the enclosing CollectionInfo, and
	 * a child of an unhandled type also keeps 0.
	 */
	public int type = 0;//收藏类型

	public String localUrl = "";
	public String remoteUrl = "";
	/**
	 * Chat-record children read this from the key "thumbnail" rather than "thumbnailRemoteUrl".
	 */
	public String thumbnailRemoteUrl = "";// 图片，视频，多文件的缩略图
	public String fileType = "";
	public int photoHeight = 0;
	/**
	 * Filled from "photoWidth" at top level or from "width" in chat-record children; the field and
	 * its accessors keep the spelling photoWidh.
	 */
	public int photoWidh = 0;
	
	public int duration = 0;// 语音与视频的时长
	
	/**
	 * Boxed Long starting at 0; file entries read it from "fileSize" and the other kinds from
	 * "size", and optLong yields 0 for an absent key. Unboxing it after setSize(null) throws
	 * NullPointerException.
	 */
	public Long size = 0l;
	
	public String fileName = "";// 文件名称

	public String compressPath = "";
	
	/**
	 * Text of text and web entries; a chat-record text child takes "txt" and falls back to "text"
	 * only when "txt" is absent.
	 */
	public String txt = "";
	
	/**
	 * Starts empty and gains one WebDataInfo per element of a web entry's "webData" array.
	 */
	public List<WebDataInfo> webdatalist = new ArrayList<WebDataInfo>();
	
	/**
	 * 公众号ID
	 */
	public String officialAccountId = "";
	/**
	 * 公众号名称
	 */
	public String name = "";
	
	/**
	 * 文章ID
	 */
	public String ArticleId = "";// 文章ID
	public String title = ""; // 文章标题
	public String previewUrl = ""; // 文章预览url
	public String offAccLogoUrl = "";// 公众号头像链接
	/**
	 * Article creation time read from "createTime"; chat-record children store their "createtime"
	 * in messageTime instead.
	 */
	public String createTime = "";
	/**
	 * Starts at -1, but article entries and article children always overwrite it through optInt,
	 * which yields 0 when "isforwarded" is absent, so -1 remains only on other kinds.
	 */
	public int isforwarded = -1;
	
	/**
	 * For a chat-record entry, this field and combineName are read from the body keys
	 * "ForwarderHeaderUrl" and "ForwarderName" rather than going to the forwarder fields.
	 */
	public String combineHeadUrl = "";// 聊天记录头像Url
	public String combineName = "";// 聊天记录标题 如XXX和XXX的聊天记录
	/**
	 * Receives one child per element of "chatrecordInfo", in array order. Children of unhandled
	 * types are still added, holding only their defaults. No child ever gets entries of its own,
	 * so nesting stops at one level.
	 */
	public List<DataBodyInfo> combineInfoList = new ArrayList<DataBodyInfo>();
	
	/**
	 * Each chat-record child's "createtime" value; top-level entries leave it empty.
	 */
	public String messageTime = "";
	public int articleType = 0;
	
	public String introduction = "" ;// 简介
	
	/**
	 * The three card fields are filled only for chat-record children of type 4, from "cardCode",
	 * "cardname" and "cardUrl".
	 */
	public String cardCode = "";
	public String cardname = "";
	public String cardUrl = "";
	/**
	 * Caption of a chat-record entry read from its "text" key, kept apart from txt.
	 */
	public String text = "";
	
	public String externalLinkUrl = "";//外链地址
	
	
	public DataBodyInfo(){
		
	}
	
	/**
	 * Copies every field of info, but the two lists are assigned by reference rather than
	 * duplicated, so adding to either instance's webdatalist or combineInfoList changes the other.
	 * A null info throws NullPointerException.
	 */
	public DataBodyInfo(DataBodyInfo info){
		this.collectionId = info.collectionId;
		
		this.localUrl = info.localUrl;
		this.ForwarderHeaderUrl = info.ForwarderHeaderUrl;
		this.remoteUrl = info.remoteUrl;
		this.thumbnailRemoteUrl = info.thumbnailRemoteUrl;
		this.fileType = info.fileType;
		this.photoHeight = info.photoHeight;
		this.duration = info.duration;
		this.photoWidh = info.photoWidh;
		this.size = info.size;
		this.fileName = info.fileName;
		this.compressPath = info.compressPath;
		this.txt = info.txt;
		this.webdatalist = info.webdatalist;
		
		this.officialAccountId = info.officialAccountId;
		this.name = info.name;
		this.ArticleId = info.ArticleId;
		this.title = info.title ;//文章标题
		this.previewUrl = info.previewUrl;//文章预览url
		this.offAccLogoUrl = info.offAccLogoUrl;//公众号头像链接
		this.createTime = info.createTime;
		this.isforwarded = info.isforwarded;
		
		this.ForwarderNube = info.ForwarderNube;
		this.ForwarderName = info.ForwarderName;
		this.ForwarderHeaderUrl = info.ForwarderHeaderUrl;
		this.type = info.type;
		this.collecTime = info.collecTime;
		this.groupName = info.groupName;
		
		this.combineHeadUrl = info.combineHeadUrl;
		this.combineName = info.combineName;
		this.combineInfoList = info.combineInfoList;
		
		this.messageTime = info.messageTime;
		this.articleType = info.articleType;
		
		this.introduction = info.introduction ; 
		
		this.cardCode = info.cardCode;
		this.cardname = info.cardname;
		this.cardUrl = info.cardUrl;
		this.text = info.text ; 
		
		this.externalLinkUrl = info.externalLinkUrl;//外链地址
		
	}

	public String getExternalLinkUrl() {
		return externalLinkUrl;
	}

	public void setExternalLinkUrl(String externalLinkUrl) {
		this.externalLinkUrl = externalLinkUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCardname() {
		return cardname;
	}

	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getCardUrl() {
		return cardUrl;
	}

	public void setCardUrl(String cardUrl) {
		this.cardUrl = cardUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getArticleType() {
		return articleType;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public String getCombineHeadUrl() {
		return combineHeadUrl;
	}

	public void setCombineHeadUrl(String combineHeadUrl) {
		this.combineHeadUrl = combineHeadUrl;
	}

	public String getCombineName() {
		return combineName;
	}

	public void setCombineName(String combineName) {
		this.combineName = combineName;
	}

	public String getMessageTime() {
		return messageTime;
	}

	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}

	/**
	 * Returns the live list, so additions made by a caller also show up in any instance built from
	 * this one with the copy constructor.
	 */
	public List<DataBodyInfo> getCombineInfoList() {
		return combineInfoList;
	}

	public void setCombineInfoList(List<DataBodyInfo> combineInfoList) {
		this.combineInfoList = combineInfoList;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public String getCollecTime() {
		return collecTime;
	}

	public void setCollecTime(String collecTime) {
		this.collecTime = collecTime;
	}

	public String getForwarderName() {
		return ForwarderName;
	}

	public void setForwarderName(String forwarderName) {
		ForwarderName = forwarderName;
	}

	public String getForwarderHeaderUrl() {
		return ForwarderHeaderUrl;
	}

	public void setForwarderHeaderUrl(String forwarderHeaderUrl) {
		ForwarderHeaderUrl = forwarderHeaderUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getOfficialAccountId() {
		return officialAccountId;
	}

	public void setOfficialAccountId(String officialAccountId) {
		this.officialAccountId = officialAccountId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getArticleId() {
		return ArticleId;
	}

	public void setArticleId(String articleId) {
		ArticleId = articleId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public String getOffAccLogoUrl() {
		return offAccLogoUrl;
	}

	public void setOffAccLogoUrl(String offAccLogoUrl) {
		this.offAccLogoUrl = offAccLogoUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getIsforwarded() {
		return isforwarded;
	}

	public void setIsforwarded(int isforwarded) {
		this.isforwarded = isforwarded;
	}

	public String getForwarderNube() {
		return ForwarderNube;
	}

	public void setForwarderNube(String forwarderNube) {
		ForwarderNube = forwarderNube;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public String getThumbnailRemoteUrl() {
		return thumbnailRemoteUrl;
	}

	public void setThumbnailRemoteUrl(String thumbnailRemoteUrl) {
		this.thumbnailRemoteUrl = thumbnailRemoteUrl;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public int getPhotoHeight() {
		return photoHeight;
	}

	public void setPhotoHeight(int photoHeight) {
		this.photoHeight = photoHeight;
	}

	public int getPhotoWidh() {
		return photoWidh;
	}

	public void setPhotoWidh(int photoWidh) {
		this.photoWidh = photoWidh;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getCompressPath() {
		return compressPath;
	}

	public void setCompressPath(String compressPath) {
		this.compressPath = compressPath;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public List<WebDataInfo> getWebdatalist() {
		return webdatalist;
	}

	public void setWebdatalist(List<WebDataInfo> webdatalist) {
		this.webdatalist = webdatalist;
	}
	
	

}
