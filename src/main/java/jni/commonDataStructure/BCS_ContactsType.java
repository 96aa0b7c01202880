package jni.commonDataStructure;

/**
 * @brief 联系人分组类别
 */
public class BCS_ContactsType {
    /**
     * @brief 未知
     */
    public static final int BCS_CT_UNKONWN = 0;

    /**
     * @brief 企业通讯录
     */
    public static final int BCS_CT_ENTERPRISE = 1;

    /**
     * @brief 群组
     */
    public static final int  BCS_CT_GROUP = 2;

    /**
     * @brief 个人通讯录
     */
    public static final int BCS_CT_PERSONAL = 3;

    /**
     * @brief 企业+个人
     */
    public static final int BCS_CT_ENTERPRISE_ADN_PERSONAL = 9;
}
