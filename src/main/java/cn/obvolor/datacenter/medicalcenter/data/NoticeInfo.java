/*
 * Holds an announcement's text and creation time. A new instance starts with empty text and 0, and
 * a copy constructor duplicates both values.
 */
package cn.obvolor.datacenter.medicalcenter.data;

/**
 * 公告信息
 */

public class NoticeInfo {

	/**
	 * 公告内容
	 */
	public String noticeContent;
	
	/**
	 * 创建时间
	 */
	public long createTime;

	public NoticeInfo() {
		super();
		this.noticeContent = "";
		this.createTime = 0l;
	}
	
	/**
	 * A null copy throws NullPointerException. Otherwise the two fields are copied by value.
	 */
	public NoticeInfo(NoticeInfo copy) {
		super();
		this.noticeContent = copy.noticeContent;
		this.createTime = copy.createTime;
	}
	
	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	
}
