/*
 * Defines constant code values, each group sharing a name prefix. The same value recurs across
 * groups, so a code only has meaning together with its group. The String codes must be compared
 * with equals rather than ==. All are compile-time constants, so their values are copied into
 * calling classes when those are compiled, and changing one means recompiling those callers.
 */
package cn.obvolor.datacenter.hpucenter.data;

public class HPUCommonCode {


	public final static String TYPE_CSL="1";  //快速会诊
	public final static String TYPE_TRIAGE="2";  //预约分诊
	public final static String TYPE_INSTANT="3";  //立即分诊



	public final static String TF_READY="1";   //准备中
	public final static String TF_REVIEW="2";  //审核中
	public final static String TF_IS_VERIFING="3";  //分诊中
	public final static String TF_NOT_PASS="4";  //没通过
	public final static String TF_ARLEADY="2";  //已结束

	public final static String RANGE_MORING="1";  //上午
	public final static String RANGE_AFTERNOON="2";  //下午

	public final static String TF_DEP_NORMAL="1";   //普通号
	public final static String TF_DEP_BETTER="2";  //优质号
	public final static String TF_DEP_PROFESSION="3";  //专家号
	public final static String TF_DEP_TX="4";   //特需号
	public final static String TF_DEP_ZK="5";   //专科号

	public final static String ABLE_OPERATER="2";   //可操作
	public final static String UNABLE_OPERATER="1"; //不可操作



	/**
	 * These join-type codes are int, unlike the String codes above, so they cannot be compared
	 * directly with a String code such as RANGE_MORING.
	 */
	public final static int RANGE_TYPE_ONE=1;   //加入会议选择类型1
	public final static int RANGE_TYPE_TWO=2;   //加入会议选择类型2
	public final static int RANGE_TYPE_THREE=3;  //加入会议选择类型3
	public final static int RANGE_TYPE_FOUR=4;   //加入会议选择类型4

	public final static int NOEXIT_HPULISTS=1;  //本地无在线列表
	public final static int ISEXIT_HPULISTS=2;  //本地有在线列表

	public final static String LOCAL_REVIEW="1";  //本地审核
	
	public final static int SENDSMS_FLAG_NO=1;  //不发送短信
	public final static int SENDSMS_FLAG_YES=2;  //发送短信
	
	public final static int SUMIT_ADVICE_NONE=1;  //未提交
	public final static int SUMIT_ADVICE_PART= 2; //部分提交
	public final static int SUBMIT_ADVICE_ALL=3;  //已全部提交
	
	public final static int SEEK_STATE_NOW=1; //求助中
	public final static int SEEK_STATE_NOT=2; //求助成功
	public final static int SEEK_STATE_END=3;  //已完成
	public final static int SEEK_STATE_TRIAGE = 4; //被分诊
	public final static int SEEK_STATE_REDUSED = 5; //被拒绝
	
}
