package jni.commonDataStructure;

/**
 * @brief 会议入会必须参数
 */
public class BCS_JointsInfo {

    /**
     * @brief 用户id(数字格式)
     */
    public String id;

    /**
     * @brief 用户id(字符格式)
     */
    public String nube;

    /**
     * @brief 用户名称
     */
    public String name;

    /**
     * @brief  手机号
     */
    public String mobile;

    /**
     * @brief 成员类型
     */
    public int member_type = 1;

    /**
     * @brief 联系人所属通讯录类别
     */
    public int contact_type = 0;

    /**
     * @brief 用户是否在线
     */
    public boolean online = false;

    /**
     * @brief 构造函数
     * @param id
     * @param nube
     * @param name
     * @param mobile
     */
    public BCS_JointsInfo(String id, String nube, String name, String mobile,int member_type,int contact_type) {
        // Every field is set here, so this constructor replaces the defaults of member_type 1 and
        // contact_type 0. online is not a parameter and stays false.
        this.id = id;
        this.nube = nube;
        this.name = name;
        this.mobile = mobile;
        this.member_type = member_type;
        this.contact_type = contact_type;
    }

    /**
     * @brief 构造函数
     */
    public BCS_JointsInfo() {

    }
}
