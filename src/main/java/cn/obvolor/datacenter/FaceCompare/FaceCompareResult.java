/*
 * Mutable holder for one face comparison reply, filled by FaceCompare.parseContentBody through its
 * setters. Every field is also public and starts at 0 or an empty string. Fields keep these start
 * values only when the parser gets a null body, or, for the thresholds, when there is no
 * thresholds object.
 */
package cn.obvolor.datacenter.FaceCompare;

/**
 * json数据结果对应数据结构
 * 
 */
public class FaceCompareResult {
	public float confidence = 0f;
	public String requestId = "";
	/**
	 * Each threshold is stored as a float taken from the reply's thresholds object, under the key
	 * named by the field's suffix.
	 */
	public float thresholds1e3 = 0f;
	public float thresholds1e4 = 0f;
	public float thresholds1e5 = 0f;
	public String imageId1 = ""; // 人脸图片1id
	public String imageId2 = ""; // 人脸图片2id
	public int timeUsed = 0; // API执行时长

	public float getConfidence() {
		return confidence;
	}

	public void setConfidence(float confidence) {
		this.confidence = confidence;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public float getThresholds1e3() {
		return thresholds1e3;
	}

	public void setThresholds1e3(float thresholds1e3) {
		this.thresholds1e3 = thresholds1e3;
	}

	public float getThresholds1e4() {
		return thresholds1e4;
	}

	public void setThresholds1e4(float thresholds1e4) {
		this.thresholds1e4 = thresholds1e4;
	}

	public float getThresholds1e5() {
		return thresholds1e5;
	}

	public void setThresholds1e5(float thresholds1e5) {
		this.thresholds1e5 = thresholds1e5;
	}

	public String getImageId1() {
		return imageId1;
	}

	public void setImageId1(String imageId1) {
		this.imageId1 = imageId1;
	}

	public String getImageId2() {
		return imageId2;
	}

	public void setImageId2(String imageId2) {
		this.imageId2 = imageId2;
	}

	public int getTimeUsed() {
		return timeUsed;
	}

	public void setTimeUsed(int timeUsed) {
		this.timeUsed = timeUsed;
	}
}
