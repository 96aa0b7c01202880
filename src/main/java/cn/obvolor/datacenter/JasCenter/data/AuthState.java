/*
 * Integer codes 1 to 5 for a user's authentication progress, from not invited through submitted to
 * approved or refused.
 */
package cn.obvolor.datacenter.JasCenter.data;

public class AuthState {
    
    public static final int STATE_UNINVITE = 1;//未邀请
    public static final int STATE_UNSUBMIT = 2;//未提交
    public static final int STATE_HADSUBMIT = 3;//已提交
    public static final int STATE_PASSED_EXAMINE = 4;//审核通过
    public static final int STATE_REFUSED = 5;//审核拒绝
}
