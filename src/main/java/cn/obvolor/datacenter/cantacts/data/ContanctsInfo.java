package cn.obvolor.datacenter.cantacts.data;

/**
 * One contact record as plain public fields. Numeric fields start at 0 and strings at null until a
 * caller fills them in.
 */
public class ContanctsInfo {
    public int UserFrom; // 数据类型 1：云助手客户端;2:畅聊客户端;3:健康门户;4:华为云助手'
    public String name;// 姓名
    public String nickName;// 昵称
    public String model;// 终端类型
    public String clientLineNumber;// 设备ID,或是MAC地址,具有唯一性
    public String number;// 用户的手机号
    public String officeTel;// 办公座机号码
    public String department;// 所属组织
    public String professional;// 专业
    public String workUnit;// 工作单位
    public int workUnitType;// 单位类别（取值范围：1、基层2、医院3、医大4、学校）
    public String msn;// 用户的MSN号码
    public String qq;// 用户的QQ号码
    public String email;// 用户的Email地址
    public String urls;// 用户的主页地址
    public int accountType; // 获取方式(1:手动添加 2：云助手同步获取)
    public String contactId;
    public String firstName;
    public String lastName;
    public String trueNumber;
    public String contactUserId;
    public int isDeleted;
    public int ServiceType;// 服务类型（1：畅聊用户；2：会议用户；3：畅聊用户同时是会议用户）
    public int userType;// 用户类型 1:查询来电归属用户 2:查询会议邀请类型（云视通或者短号）
    /**
     * Starts at 0, meaning not yet added. The field comment gives 3 for added; no other value is
     * listed.
     */
    public int status = 0;// 状态（0：未添加3为已添加）
    public long timestamp;// 探针时间
    public String message;// 备注信息
    public String AppType;// 安装的APP类型（目前为空）
    public String nubeNumber;
    public String saveToContactsTime;
}
