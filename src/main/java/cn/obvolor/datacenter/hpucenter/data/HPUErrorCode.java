/*
 * Defines the numeric error codes reported by this module: all are negative ints from -908 down to
 * -951, and no two constants share a value. Being compile-time constants, they are inlined into
 * callers, so renumbering one needs those callers rebuilt.
 */
package cn.obvolor.datacenter.hpucenter.data;

public class HPUErrorCode {
	/**
	 * 医上优（暂用-900到-1000）
	 */
	public final static int HPU_APONITNUM_OVER = -915; // 协议终端提供的预约流水号超出分诊总数

	public final static int HPU_NOT_EXIT_ID = -908; // 终端参号在系统中不存在（二级省中心优先）

	public final static int HPU_TF_NOTSUPPORT_OVERSUB = -942; // 不支持超预约

	public final static int HPU_NOT_EXIT_DEP = -909; // 终端传入的DTID或科室不存在

	public final static int HPU_NOT_WAIT_STATUS = -910; // 非准备状态

	public final static int HPU_NOT_NOW_STATUS = -911; // 非预约状态

	public final static int HPU_NOT_SELF_CSL = -912; // 求助信息非发起者操作会诊

	public final static int HPU_NOT_SELF_SEEK = -913; // 求助信息非发起者操作求助

	public final static int HPU_HTTP_EMPTY = -914; // http请求收到的字段为空

	public final static int HPU_DATE_FORMAT_ERROR = -917; // 时间格式错误

	public final static int HPU_NUBE_NOT_EXIT = -919; // CSL邀请的终端参号不存在

	/**
	 * HPU_PARAM_IS_EMPTY (-920) and HPU_PARAMS_IS_EMPTY (-931) differ by one letter in the name,
	 * so check the value when picking one.
	 */
	public final static int HPU_PARAM_IS_EMPTY = -920; // 参数为空或者参数名字错误

	public final static int HPU_NO_SCHED_DCTOR = -921; // 没有排班的医师
	public final static int HPU_DEP_HAS_SHCHED = -922;  // 自分诊科室不允许排班

	public final static int HPU_LESS_APOINTNUM = -923;  // 分诊号源小于已经被预约数  无法排班
	
	public final static int HPU_SHCEDID_NOT_EXIT = -924;   //redui删除预约 在其他分诊未排班的终端无法删除会诊数据

	public final static int HPU_PARAMS_IS_EMPTY = -931; //有的接口参数为空
	
	public final static int HPU_REQUEST_OUT_ERROR = -930; //请求超时
	
	public final static int HPU_TFSHCEDID_NOT_EXIT =  -933;  //被分诊方未排班
	
	/**
	 * -933 and -934 carry the same description but distinct values, so a caller can still tell the
	 * two conditions apart by code.
	 */
	public final static int HPU_DOCTOR_NOT_SHCED = -934;   //被分诊方未排班
	
	public final static int HPU_CSL_SELF = -935;   //不可以发起自己与自己的会诊  
	
	public final static int HPU_CDN_UPLOAD_ERROR = -936; //上传失败
	
	/**
	 * The constants are not in numeric order; within this class -938 to -941 and -948 are unused,
	 * so a new code taking one of those values cannot collide with an existing one.
	 */
	public final static int HPU_NOTIN_SCHEDULING = -916;  //分诊未排班    
	public final static int HPU_DTID_NOT_ALL = -918;   //DTID的条数不是6条或参数为空
	public final static int HPU_DTID_NOT_EXIST = -927;   //分诊第三方不存在
	public final static int HPU_PASSWORD_ERROR = -928;   //密码错误
	public final static int HPU_DTSTAUS_NOT_END = -925; //分诊不是已结束状态
	
	public final static int HPU_DT_HAS_ACCEPTED = -926;   //分诊已被其他分诊科室接受
	public final static int HPU_AC_PW_ERROR = -932;    //第二次密码验证错误
	public final static int HPU_SHCEDID_HAS_APPOINT = -937; //当班的会诊流水号已有预约
	public final static int HPU_DTID_HAS_TF = -929; // 重复分诊 ，第三方客户端提供的DTID号码中1-5位与6位不一致
	
	public final static int HPU_MESSAGE_SEND_FAILED = -946; //发送号段失败
	public final static int HPU_PASSWORD_TWICE_ERROR = -945; //密码验证错误
	public final static int HPU_SHCEDID_OUT_DATE = -947;// 排班时间戳过期
	
	
	/**
	 * Described the same as -924 yet numbered -943, so the two remain separately testable.
	 */
	public static final int HPU_TFSHCEDID_NOTEXIST = -943; //redui删除预约 在其他分诊未排班的终端无法删除会诊数据
	public static final int HPU_TFSTAUS_NOT_WAITING = -944; //分诊状态非未审核状态
	public static final int HPU_DT_NOT_EXIST = -950; //分诊院不存在
	public static final int HPU_ALERAY_EXIST_IN_DT = -951; //该终端号已经在DT下
	
	public static final int HPU_JOIN_DT_NOT_ALLOW = -949; //该dt不支持加入
	
}
