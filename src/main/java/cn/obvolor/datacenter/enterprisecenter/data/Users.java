/*
 * Plain mutable record of one user's account, device, service and feature-flag data, all held in
 * public fields. The no-argument constructor sets every string to empty and every number to zero,
 * and the second constructor builds a field-by-field copy of another instance.
 */
package cn.obvolor.datacenter.enterprisecenter.data;

public class Users {

	// user
	public int status;
	public String nubeNumber;
	public String nickName;
	public String headUrl;
	public String appType;
	public String uid;
	public String mobile;
	public String mail;
	public int serviceType;
	public String name;
	public String imei;
	public String accessToken;
	public String allowedRecommend;
	public String productId;
	public String blockStrangeCall;
	public String prod002;
	public String message;
	public String useStartTime;
	public String useEndTime;
	public String deviceType;
	public String tradeIds;
	public String paidType;
	/**
	 * The isEnable fields and changPwdFlg are ints, not booleans, and both constructors treat them
	 * as plain numbers with 0 as the default.
	 */
	public int isEnableMeeting;
	public int isEnableQueue;
	public int isEnableCharMessage;
	public int isEnableShortVideo;
	public int isEnablePicture;
	public int isEnableCard;
	public int changPwdFlg;

	public Users() {
		nubeNumber = "";
		nickName = "";
		headUrl = "";
		appType = "";
		uid = "";
		mobile = "";
		mail = "";
		serviceType = 0;
		name = "";
		imei = "";
		accessToken = "";
		allowedRecommend = "";
		productId = "";
		blockStrangeCall = "";
		prod002 = "";
		message = "";
		useStartTime = "";
		useEndTime = "";
		deviceType = "";
		tradeIds = "";
		paidType = "";
		isEnableMeeting = 0;
		isEnableQueue = 0;
		isEnableCharMessage = 0;
		isEnableShortVideo = 0;
		isEnablePicture = 0;
		isEnableCard = 0;
		changPwdFlg = 0;
	}

	/**
	 * Copies references field by field, which for the immutable strings means sharing values.
	 * status, accessToken, allowedRecommend, productId, blockStrangeCall, prod002 and message are
	 * not assigned here, so the copy holds 0 or null in them. A null argument throws
	 * NullPointerException.
	 */
	public Users(Users data) {
		this.nubeNumber = data.nubeNumber;
		this.nickName = data.nickName;
		this.headUrl = data.headUrl;
		this.appType = data.appType;
		this.uid = data.uid;
		this.mobile = data.mobile;
		this.serviceType = data.serviceType;
		this.name = data.name;
		this.imei = data.imei;
		this.useStartTime = data.useStartTime;
		this.useEndTime = data.useEndTime;
		this.mail = data.mail;
		this.deviceType = data.deviceType;
		this.tradeIds = data.tradeIds;
		this.paidType = data.paidType;
		this.isEnableMeeting = data.isEnableMeeting;
		this.isEnableQueue = data.isEnableQueue;
		this.isEnableCharMessage = data.isEnableCharMessage;
		this.isEnableShortVideo = data.isEnableShortVideo;
		this.isEnablePicture = data.isEnablePicture;
		this.isEnableCard = data.isEnableCard;
		this.changPwdFlg = data.changPwdFlg;
	}

}
