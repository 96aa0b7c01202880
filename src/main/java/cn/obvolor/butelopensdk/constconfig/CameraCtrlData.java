/*
 * Plain public fields describing the outcome of a camera control action.
 */
package cn.obvolor.butelopensdk.constconfig;

public class CameraCtrlData {
	public String ctrlType;
	public String operateAccountId;
	public int result;
	public int contextId;
	public String desc;
}
