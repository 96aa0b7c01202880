/*
 * Shared integer result codes for the authentication and invitation flows, where zero means
 * success and every failure is a distinct negative value. General faults use -902, -903, -907,
 * -915 and -999, while -933 to -951 report specific invitation, review, face-check, avatar and
 * mobile problems. The constants are plain ints, so callers compare returned codes directly
 * against them.
 */
package cn.obvolor.datacenter.JasCenter.data;

public class JasErrorCode {

    /**
     * This is the only non-negative code here, so a result below zero can be treated as failure.
     */
    public static final int CODE_SUCCESS = 0;

    /**系统错误*/
    public static final int CODE_SYSTEM_ERROR = -999;

    /**请求参数错误*/
    public static final int CODE_PARAM_ERROR = -903;

    /**数据不存在*/
    public static final int CODE_DATA_ERROR = -902;

    /**token错误*/
    public static final int CODE_TOKEN_ERROR = -907;

    /**鉴权错误*/
    public static final int CODE_AUTH_ERROR = -915;

    /**未邀请的错误码*/
    public static final int CODE_NOT_INVITE_ERROR = -933;

    /**被邀请人已提交信息*/
    public static final int CODE_OUT_USER_HAD_SUBMIT = -934;

    /**被邀请人已认证通过*/
    public static final int CODE_OUT_USER_HAD_PASSED = -935;

    /**被邀请人脸部认证失败*/
    public static final int CODE_FACE_AUTH_ERROR = -936;

    /**邀请人已经邀请过*/
    public static final int CODE_INVITE_PERSON_HAD_SUBMIT = -937;

    /**邀请人已经是认证通过*/
    public static final int CODE_INVITE_PERSON_HAD_PASSED = -938;

    /**审核人不在联系人列表*/
    public static final int CODE_EXAMINE_PERSON_ERROR = -939;

    /**被审核人未申请认证*/
    public static final int CODE_BE_EXAMINE_PERSON_NOT_SUBMIT = -940;

    /**被审核人已被审核通过*/
    public static final int CODE_BE_EXAMINE_PERSON_PASSED = -941;

    /**被审核人已被审核拒绝*/
    public static final int CODE_BE_EXAMINE_PERSON_REFUSED = -942;

    /**被邀请人已经是内部用户*/
    public static final int CODE_INVITE_PERSON_IS_INTER = -943;

    /**内部用户没有头像*/
    public static final int CODE_INTER_USER_NO_HEAD_IMAGE_ERROR = -944;

    /**外部用户手机号不存在*/
    public static final int CODE_OUT_USER_NO_MOBILE = -945;

    /**外部用户没有邀请权限*/
    public static final int CODE_OUT_USER_NO_PERMISSION_TO_INVITE = -946;

    /**已经是外部用户*/
    public static final int CODE_IS_OUTER_USER = -948;
    /**外部用户没有头像*/
    public static final int CODE_OUT_USER_NO_HEAD_IMAGE_ERROR = -951;


}
