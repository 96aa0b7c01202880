/*
 * Mutable pair of an account id and an integer media type, with public fields plus matching
 * getters and setters; toString prints both values.
 */
package cn.obvolor.modeview.vo;

public class SpeakItemInfo {
	public String accountId;
	public int mediaType;

	public SpeakItemInfo(String accountId, int mediaType) {
		this.accountId = accountId;
		this.mediaType = mediaType;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	@Override
	public String toString() {
		return "SpeakItemInfo{" +
				"accountId='" + accountId + '\'' +
				", mediaType=" + mediaType +
				'}';
	}
}
