/*
 * Negative int error codes for medical-center requests, each with a one-line description above it.
 * The values run without a gap from -901 to -935, then jump to -941 and end at -999 for the busy
 * or general system error. The class holds only constants and no behaviour, so code elsewhere
 * compares a returned code against these names.
 */
package cn.obvolor.datacenter.medicalcenter;

/**
 * All members are public static final int literals, so Java inlines them into the classes that use
 * them at compile time. After a value here is changed, those classes must be recompiled or they
 * keep the old number.
 */
public class MDSErrorCode {

	/** 服务号为空 */
	public static final int MDS_SERVICE_IS_EMPTY = -901;
	/** json解析错误 */
    public static final int MDS_JSON_DATA_FALSE = -902;
    /** 参数为空 */
    public static final int MDS_PARAM_IS_EMPTY = -903;
    /** 服务号不存在 */
    public static final int MDS_SERVICE_NOT_EXIST = -904;
    /** 请求路径错误 */
    public static final int MDS_GOTO_WRONG_PATH = -905;
    /** 平台管理员密码错误 */
    public static final int MDS_ADMIN_PASSWORD_FALSE = -906;
    /**
     * Has the value -907 and, unlike its neighbours, no description.
     */
    public static final int MDS_TOKEN_DISABLE = -907;
    /** 号码已经存在 */
    public static final int MDS_ACCOUNT_IS_EXISTED = -908;
    /** 号码不存在 */
    public static final int MDS_NUBE_NOT_EXIST = -909;
    /** 群公告为空 */
    public static final int MDS_GROUP_NOTICE_EMPTY = -910;
    /** 企业信息不存在 */
    public static final int MDS_ENTINFO_NOT_EXIST = -911;
    /** 公众号不存在*/
    public static final int MDS_OFFACC_NOT_EXIST = -912;
    /** 生成群二维码失败 */
    public static final int MDS_FAILED_CREATE_GQRCODE = -913;
    /** 公众号用户名或密码错误 */
    public static final int MDS_OFFACCUSER_ERROR_PASSWORD = -914;
    /**查询类型超出公众号定义范围*/
    public static final int MDS_SEARCHTYPE_OUT_RANGE = -915;
    /**公众号id为空或错误*/
    public static final int MDS_OFFACCID_IS_FALSE = -916;
    /**公众号类型不存在*/
    public static final int MDS_ACCTYPE_OUT_RANGE = -917;
    /**已经是该会诊号的客户端*/
    public static final int MDS_NUBE_IS_EXISTED = -918;
    /**获取缓存数据异常*/
    public static final int  MDS_GET_CACHEDATA_FAILED = -919;
    /**与服务器连接失败或者服务器返回为空*/
    public static final int MDS_HTTP_RETURN_EMPTY = -920;
    /**会诊号不存在*/
    public static final int MDS_ACCOUNT_NOT_EXIST = -921;
    /**文章已经被收藏*/
    public static final int MDS_ARTICLE_HAS_COLLECTED = -922;
    /**公众号类型为空或没有定义*/
    public static final int  MDS_TYPE_NOT_DEFINED = -923;
    /**客户端登陆错误次数过多*/
    public static final int MDS_NO_CHANCE_LOGIN = -924;
    /**禁止登陆数分钟*/
    public static final int MDS_FORBID_LOGIN_MINUTE = -925;
    /**重复关注某一公众号*/
    public static final int MDS_REPEAT_FOUCS_OFFACC = -926;
    /**取消关注失败*/
    public static final int  MDS_UNFOLLOW_FAILED = -927;
    /*没有订阅该文章*/
    public static final int  MDS_NOT_SUBSCRIBE_YET = -928;
    /** 公司名称不存在 */
    public static final int MDS_COMPANYNAME_NOT_EXISTED = -929;
    /** 公众号名称已经存在 */
    public static final int MDS_OFFACCNAME_EXIST_YET = -930;
    /** 发送信息失败 */
    public static final int MDS_SEND_MESSAGE_FAILED = -931;
    /**查询文章详情数据库返回空*/
    public static final int  MDS_CONTENT_DATABASE_FAILED = -932;
    /**订阅文章的公众号不存在*/
    public static final int MDS_FOUCSOFFACC_NOT_EXISTED = -933;
    /**存在多个外联审核流程*/
    public static final int MDS_ACCOUNT_HAS_AUDITED = -934;
    /**更新外联申请异常*/
    public static final int MDS_EXTERNAL_REWUEDT_UNUAUAL = -935;
    /**不存在该会诊群*/
    public static final int MDS_NOTEXIT_GRPOUPCSL = -941;
    /** 系统繁忙,请稍后操作 */
    public static final int MDS_SYSTEM_IS_ERROR = -999;
}
