/*
 * Integer codes for whiteboard drawing operations, set as interface constants.
 */
package galnefen.net.conference.data;

public interface OSDOperateType {
    public static final int BCS_OSD_OPERATE_TYPE_DRAW_LINE = 1;	        //画直线
    public static final int BCS_OSD_OPERATE_TYPE_DRAW_CURVE = 2;	            //画曲线
    public static final int BCS_OSD_OPERATE_TYPE_DRAW_RECT = 3;	        //画矩形
    public static final int BCS_OSD_OPERATE_TYPE_DRAW_ELLIPSE = 4;	    //画椭圆
    /**
     * The codes jump from 4 to 7 and later to 19 and 21, so callers must compare exact values
     * rather than index by code.
     */
    public static final int BCS_OSD_OPERATE_TYPE_CLEAR_BOARD = 7;	        //清除白板
    public static final int BCS_OSD_OPERATE_TYPE_LINE_SEGMENT = 19;	    //线段
    public static final int BCS_OSD_OPERATE_TYPE_ERASER_TOOL = 21;	        //橡皮擦工具
}
