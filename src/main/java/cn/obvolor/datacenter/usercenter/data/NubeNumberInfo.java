/*
 * Holds a number and its token as a plain pair.
 */
package cn.obvolor.datacenter.usercenter.data;

/**
 * 号码及对应token信息
 */
public class NubeNumberInfo {

	public String token;

	public String nubeNumber;

	
	public NubeNumberInfo() {

		token = "";
		nubeNumber = "";
	}

	
	/**
	 * 拷贝构造函数
	 */
	public NubeNumberInfo(NubeNumberInfo record) {

		// With a null record both fields stay null, not the empty strings that the no-argument
		// constructor sets.
		if (null == record) {
			return;
		}
		token = record.token;
		nubeNumber = record.nubeNumber;
	}
}
