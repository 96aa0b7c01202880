/*
 * Holds a live video's state, still image URL and play URL. No constructor is declared, so a new
 * instance has status 0, the not-live value, and null URLs until they are set.
 */
package cn.obvolor.datacenter.medicalcenter.data;

/**
 * 查询视频直播状态
 */

public class MDSLiveStatus {

	/**
	 * 视频直播状态     1：视频正在直播。0：视频未直播
	 * */
	public int status;
	
	/**
	 * 直播视频静态图片
	 * */
	public String stillurl;
	
	/**
	 * 视频播放地址
	 * */
	public String playurl;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStillurl() {
		return stillurl;
	}

	public void setStillurl(String stillurl) {
		this.stillurl = stillurl;
	}

	public String getPlayurl() {
		return playurl;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}
}
