/*
 * Gathers the negative result codes of the SPT center as plain int constants, one per failure
 * condition, so a reply code can be compared by name.
 */
package cn.obvolor.datacenter.sptcenter;

/**
 * The values are not contiguous: -904, -905, -911, -912, -919 to -934 and -936 to -998 have no
 * name here, so a code in those gaps matches no constant.
 */
public class SPTErrorCode{
	/**
	 * 网络服务不可用
	 */
	public static final int SPT_SERVICE_IS_EMPTY = -901;
	/**
	 * JSON包格式错误
	 */
	public static final int SPT_JSON_DATA_FALSE = -902;
	/**
	 * 请求参数缺个缺失
	 */
	public static final int SPT_PARAM_IS_EMPTY = -903;
	/**
	 * 口令错误
	 */
	public static final int SPT_ADMIN_PASSWORD_FALSE = -906;
	/**
	 * 口令过期或失效
	 */
	public static final int SPT_TOKEN_DISABLE = -907;
	/**
	 * 账户已存在
	 */
	public static final int SPT_ACCOUNT_IS_EXISTED = -908;
	/**
	 * 对应的班牌不存在
	 */
	public static final int SPT_NUBE_NOT_EXIST = -909;
	/**
	 * 对应的机构不存在
	 */
	public static final int SPT_BASE_NOT_EXIST = -910;
	/**
	 * 对应的操作类型不存在
	 */
	public static final int SPT_LOG_TYPE_NOT_EXIST = -913;
	/**
	 * 对应的操作记录已经提交
	 */
	public static final int SPT_LOG_SUBMIT_REPEAT = -914;
	/**
	 * 操作记录不存在
	 */
	public static final int SPT_LOG_NOT_EXIST = -915;
	/**
	 * 对应的部门不存在
	 */
	public static final int SPT_DEPARTMENT_NOT_EXIST = -916;
	/**
	 * 未配置该口令对应的日志事务
	 */
	public static final int SPT_LOG_STANDARD_NOT_EXIST = -917;
	/**
	 * 未配置学科科目
	 */
	public static final int SPT_SUBJECT_NOT_EXIST = -918;
	/** 取值与上面 SPT_SUBJECT_NOT_EXIST 相同*/
    public static final int SPT_TEMPLATE_NOT_SET = -918;
	/**
	 * 外系统请求异常
	 */
	public static final int SPT_EXTERNAL_REWUEDT_UNUAUAL = -935;
	/**
	 * 内部服务异常
	 */
	public static final int SPT_SYSTEM_IS_ERROR = -999;
}
