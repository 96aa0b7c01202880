/*
 * Integer codes for how a guarantor is invited: by the project side (1) or by a peer (2).
 */
package cn.obvolor.datacenter.JasCenter.data;

public class GuaranteeMode {
    public static final int MODE_PROJECT = 1;// 邀请保证人方式：项目方邀请
    
    public static final int MODE_PART = 2;// 邀请保证人方式：对等方邀请

}
