package galnefen.net.conference.data;

/**
 * @Title: ComposeShareType
 * @Package galnefen.net.conference.data
 */
public class ComposeShareType {
    /**
     * @Field START_DOC_SHARE
     * 文档共享初始化
     */
    public static String START_DOC_SHARE = "14";

    /**
     * @Field START_DOC_SHARE_REPLY
     * 文档共享初始化响应
     */
    public static String START_DOC_SHARE_REPLY = "15";

    /**
     * @Field START_DATA_SHARE
     * 开启数据共享
     */
    public static String START_DATA_SHARE = "2";

    /**
     * @Field START_DATA_SHARE_REPLY
     * 开启数据共享响应
     */
    public static String START_DATA_SHARE_REPLY = "4";

    /**
     * @Field STOP_SHARE
     * 结束共享
     */
    public static String STOP_SHARE = "9";

    /**
     * @Field STOP_DOC_SHARE
     * 文档结束共享
     */
    public static String STOP_DOC_SHARE = "17";

    /**
     * @Field STOP_SHARE_REPLY
     * 结束共享响应
     */
    public static String STOP_SHARE_REPLY = "10";
    /**
     * @Field STOP_DOC_SHARE_REPLY
     * 文档结束共享响应
     */
    public static String STOP_DOC_SHARE_REPLY = "18";


    /**
     * @Description 请求改变合流布局
     */
    public static String CHANGE_COMPOSE_LAYOUT_REQ = "33";

    /**
     * @Description 改变合流布局响应
     */
    public static String CHANGE_COMPOSE_LAYOUT_RESP = "34";
}
