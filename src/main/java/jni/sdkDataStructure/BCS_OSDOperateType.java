package jni.sdkDataStructure;

/**
 * OSD绘图操作类型
 */
public class BCS_OSDOperateType {
    // 未知
    public final static int BCS_OSD_OPERATE_TYPE_UNKNOWN = -1;
    // 画直线
    public final static int BCS_OSD_OPERATE_TYPE_DRAW_LINE = 1;
    // 画曲线
    public final static int BCS_OSD_OPERATE_TYPE_DRAW_CURVE = 2;
    // 画矩形
    public final static int BCS_OSD_OPERATE_TYPE_DRAW_RECT = 3;
    // 画椭圆
    public final static int BCS_OSD_OPERATE_TYPE_DRAW_ELLIPSE = 4;
    // 保留5
    public final static int BCS_OSD_OPERATE_TYPE_RESERVED_5  = 5;
    // 选择
    public final static int BCS_OSD_OPERATE_TYPE_SELECT = 6;
    // 板清除
    public final static int BCS_OSD_OPERATE_TYPE_CLEAR_BOARD = 7;
    // 编辑文字 没有此类型消息 一般状态下 不同类型的字由对应类型的文字设置协议来传递 比如选择正确的图片状态下 需要选择选项1或者选项A 那么在这种状态下 需要设置选择选项A的协议来传输正确的A（正确）
    public final static int BCS_OSD_OPERATE_TYPE_EDIT_TEXT  = 8;
    // 选择错误标志（可以叉叉）
    public final static int BCS_OSD_OPERATE_TYPE_ERR_PIC = 9;
    // 选择正确标志（可以对勾）
    public final static int BCS_OSD_OPERATE_TYPE_CORRECT_PIC = 10;
    // 分享图标
    public final static int BCS_OSD_OPERATE_TYPE_SHARE_PIC = 11;
    // 增加图标（可以加号）
    public final static int BCS_OSD_OPERATE_TYPE_PLUS_PIC = 12;
    // 选择标志图标
    public final static int BCS_OSD_OPERATE_TYPE_FLAG_PIC = 13;
    // 五角星（黄色实心五角星）
    public final static int BCS_OSD_OPERATE_TYPE_STAR_PIC = 14;
    // 图钉（红色实心图钉）
    public final static int BCS_OSD_OPERATE_TYPE_THUMBTACK_PIC = 15;
    // 标记矩形
    public final static int BCS_OSD_OPERATE_TYPE_PLAN_RECT = 16;
    // 标记马赛克
    public final static int BCS_OSD_OPERATE_TYPE_MOSAIC = 17;
    // 标记直角三角形
    public final static int BCS_OSD_OPERATE_TYPE_RECTIN_TRIANGLE = 18;
    // 标记线段
    public final static int BCS_OSD_OPERATE_TYPE_LINE_SEGMENT = 19;
    // 激光笔
    public final static int BCS_OSD_OPERATE_TYPE_LASER_PEN = 20;
    // 自由橡皮
    public final static int BCS_OSD_OPERATE_TYPE_ERASER_TOOL = 21;
    // 矢量图形(画笔)
    public final static int BCS_OSD_OPERATE_TYPE_VECTOR_PIC = 22;
    // 矢量图形(线)
    public final static int BCS_OSD_OPERATE_TYPE_VECTOR_PIC2 = 23;
    // 选择PASS标志
    public final static int BCS_OSD_OPERATE_TYPE_PASS_PIC = 24;
    // 保留25
    public final static int BCS_OSD_OPERATE_TYPE_RESERVED_25 = 25;
    // 保留26
    public final static int BCS_OSD_OPERATE_TYPE_RESERVED_26 = 26;
    // 弯曲绘图1
    public final static int BCS_OSD_OPERATE_TYPE_CURVED_ARROW_1 = 27;
    // 弯曲绘图2
    public final static int BCS_OSD_OPERATE_TYPE_CURVED_ARROW_2 = 28;
    // 弯曲绘图3
    public final static int BCS_OSD_OPERATE_TYPE_CURVED_ARROW_3 = 29;
    // 弯曲绘图4
    public final static int BCS_OSD_OPERATE_TYPE_CURVED_ARROW_4 = 30;
}
