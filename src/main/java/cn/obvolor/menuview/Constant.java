package cn.obvolor.menuview;

public class Constant {
    /**
     * camera type
     */
    public static final int CAMERA_TYPE_UVC = 1;
    public static final int CAMERA_TYPE_SYSTEM = 0;
    /**
     * 自定义图层类型 - itemView；
     */
    public static final int ITEM_VIEW_TYPE_BASIC = 100;//最基本的itemView
    /**
     * Item view types step by 100 and must stay distinct from one another; a new type needs a
     * value not already used here.
     */
    public static final int ITEM_VIEW_TYPE_TITTLE = 200;//表格标题行
    public static final int ITEM_VIEW_TYPE_NORMAL_TABLE_ROW = 300;//内容表格行
    public static final int ITEM_VIEW_TYPE_LAST_TABLE_ROW = 400;//内容表格的最后一行
    public static final int ITEM_VIEW_TYPE_DETAILS_ITEM_ROW = 500;//内容表格的细节Item数据表格的最后一行
    /**
     * SP 中QOS表格 按钮点击状态 SP表关键字；
     */
    public static final String QOS_TABLE_ARROW_TYPE_UP = "QOS_TABLE_ARROW_TYPE_UP";
    public static final String QOS_TABLE_ARROW_TYPE_DOWN = "QOS_TABLE_ARROW_TYPE_DOWN";
    /**
     * 表情键盘 是否打开；
     */
    public static final int MEETING_IM_CHAT_HAS_OPEN = 1;//表情键盘 show；
    public static final int MEETING_IM_CHAT_HAS_CLOSED = 0;//表情键盘 关闭
}
