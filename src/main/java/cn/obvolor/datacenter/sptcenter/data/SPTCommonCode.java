/*
 * Gathers the string codes used across the module for user roles, log audit states, log types,
 * base info types, audit kinds, template field types, process states and two-way flags. All are
 * String constants, so callers must compare with equals, and width matters: role and log type
 * codes are two digits while audit states are one, so "1".equals(USER_ROLE_STUDENT) is false even
 * though both read as one. The cross-subject, out-of-department, visibility, template-exist and
 * training flags all use "2" for the positive case and "1" for the negative.
 */
package cn.obvolor.datacenter.sptcenter.data;

public class SPTCommonCode {

    /**
     * 用户角色
     */

    /**
     * 学生
     */
    public static final String USER_ROLE_STUDENT = "01";

    /**
     * 教学老师
     */
    public static final String USER_ROLE_TEACHER_TEACHING = "02";

    /**
     * 指导老师
     */
    public static final String USER_ROLE_TEACHER_GUIDE = "03";

    /**
     * 科主任
     */
    public static final String USER_ROLE_DIRECTOR_DEPARTMENT = "04";

    /**
     * 教务老师
     */
    public static final String USER_ROLE_ADMINISTRATIVE = "05";


    /**
     * 书写不合格
     */
    public static final String LOG_AUDIT_STATE_REFUSED = "1";

    /**
     * 书写完善
     */
    public static final String LOG_AUDIT_STATE_WAITING = "2";

    /**
     * 书写合格
     */
    public static final String LOG_AUDIT_STATE_FINISHED = "3";


    /**
     * 日志类型
     */
    //疾病
    public static final String LOG_TYPE_DISEASE = "01";
    //临床
    public static final String LOG_TYPE_CLINICAL = "02";
    //教学任务
    public static final String LOG_TYPE_WORK_TASK = "03";
    //教学
    public static final String LOG_TYPE_EDU = "04";
    //科外
    public static final String LOG_TYPE_OUTDEPART = "05";


    /**
     * 基数类型
     */

    //科室
    public static final String BASE_INFO_TYPE_DEPARTMENTID = "1";
    //科外
    public static final String BASE_INFO_TYPE_OUT = "2";
    //专业时间
    public static final String BASE_INFO_TYPE_STUDYPERIOD = "3";
    //教学
    public static final String BASE_INFO_TYPE_TEACHING = "4";
    //带教人员
    public static final String BASE_INFO_TYPE_PERSONNEL = "5";
    //提交日志时间
    public static final String BASE_INFO_TYPE_SUBMIT_TIME = "6";
    //标准日志名称
    public static final String BASE_INFO_TYPE_STANDARD_NAME = "7";

    /**
     * LOG_NEED_AUDIT_SELF and LOG_NEED_AUDIT_NOT_SELF follow the same one-digit scheme, with "2"
     * for the self case and "1" otherwise.
     */
    public static final String LOG_NEED_AUDIT_SELF = "2";
    public static final String LOG_NEED_AUDIT_NOT_SELF = "1";


    /**
     * 学生所在角色信息的状态
     */

    public static final String STUDENT_STATE_STOP_CLASS = "1";
    //培训中
    public static final String STUDENT_STATE_TRAINING = "2";
    //毕业
    public static final String STUDENT_STATE_GRADUATE = "3";
    public static final String STUDENT_STATE_INDUSTRY = "4";

    /**
     * 审核类型
     */
    //初审
    public static final String AUDIT_FIRST_CHECK = "1";
    //复审
    public static final String AUDIT_RECHECK = "2";

    /**
     * 日志前处理类型
     */
    //td（ 自定义日志模板）
    public static final String PUBLISHER_FLAG_BASE = "01";
    //sp（ 标准日志模板）
    public static final String PUBLISHER_FLAG_ASSOCIATION = "02";

    /**
     * 性别
     */
    public static final String SEX_MALE = "2";//男
    /**
     * Sex codes are one digit with male "2" and female "1", so a check against "1" selects female.
     */
    public static final String SEX_FEMALE = "1";//女

    /**
     * 过程状态
     */
    //已完成
    public static final String PROCESS_STATE_FINISHED = "1";
    //进行中
    public static final String PROCESS_STATE_ING = "2";
    //未开始
    public static final String PROCESS_STATE_NOSTART = "3";

    /**
     * 是否跨科标识
     */
    public static final String FLAG_CROSS_SUBJECT = "2"; //跨科
    /**
     * crossFlg in SPTLogDetailInfo holds one of these two values; the constant must be referenced
     * with its trailing underscore exactly as declared.
     */
    public static final String FLAG_NOT_CROSS_SUBJECT_="1";//未跨科

    /**
     * 科外
     */
    public static final String STATE_OUT_DEPART = "2"; //科外
    /**
     * These one-digit codes are separate from LOG_TYPE_OUTDEPART, which is the two-digit log type
     * "05", so the two must not be mixed when testing for out-of-department logs.
     */
    public static final String STATE_NO_OUT_DEPART = "1"; //非科外


    /* 日志中的可见性 */

    /**
     * 可见
     */
    public static final String STATE_VISIABLE = "2";
    /**
     * 不可见
     */
    public static final String STATE_UNVISIABLE = "1";

    /**************** 模板存在标识******************/

    /**
     * 存在
     */
    public static final String TEMPLATE_EXIST = "2";
    /**
     * 不存在
     */
    public static final String TEMPLATE_NOT_EXIST = "1";


    /**
     * 模板字段类型
     */

    // 小文本框类型
    public static final String TEMP_KEY_TYPE_SMALLTEXT = "01";
    //大文本框类型    二级模板显示大文本框时用
    public static final String TEMP_KEY_TYPE_BIGTEXT = "02";
    // 时间选择类型
    public static final String TEMP_KEY_TYPE_CALENDAR = "03";
    // 数字选择类型
    public static final String TEMP_KEY_TYPE_NUMBER = "04";
    // 根据班级获取用户类型    班级点击后不能修改，只能删除
    public static final String TEMP_KEY_TYPE_ONLY = "05";
    // 多选类型
    public static final String TEMP_KEY_TYPE_MCHOICE = "06";
    //附件
    public static final String TEMP_KEY_TYPE_ATTACHMENT = "07";
    //科室选择类型
    public static final String TEMP_KEY_TYPE_FRASELECTER = "08";
    //和小文本框一样，但在下方不出现xx可点击
    public static final String TEMP_KEY_TYPE_SUPERBIGTEXT = "09";


    /**
     * 轮转状态
     */
    public static final String TRAINING_STATE_NONE = "1";//不在培训中

    /**
     * Training state uses the same one-digit scheme as the flags above: "2" while training, "1"
     * otherwise.
     */
    public static final String TRAINING_STATE_ING = "2";//培训中


    /**
     * 教学类型表述
     */
    //文献报告
    public static final String TEACHING_TYPE_DOCUMENT_REPORT = "01";

    //参与科内小讲课
    public static final String TEACHING_TYPE_JOIN_IN_RESEARCH = "02";

    //已发表论文
    public static final String TEACHING_TYPE_PUBLISH_PAPER = "03";

    //医疗差错
    public static final String TEACHING_TYPE_MEDICAL_ERRORS = "04";

    //表扬与奖励
    public static final String TEACHING_TYPE_PRAISE_AND_AWARD = "05";


}
