/*
 * Codes for whole-drawing OSD operations: undo the last one, redraw, delete your own, delete
 * others', delete all, and destroy all elements. The values run from 1 to 6, and -1 means unknown.
 */
package jni.sdkDataStructure;

/**
 * OSD操作类型.
 */
public class BCS_OperateType {
    public final static int BCS_OPERATE_TYPE_UNKNOWN = -1;          // 未知
    public final static int BCS_OPERATE_TYPE_REVOCATION = 1;        // 删除上一次
    public final static int BCS_OPERATE_TYPE_REPAINT = 2;           // 重新绘制
    public final static int BCS_OPERATE_TYPE_DELETE_SELF = 3;       // 删除自己的
    public final static int BCS_OPERATE_TYPE_DELETE_OTHER = 4;      // 删除别人的
    public final static int BCS_OPERATE_TYPE_DELETE_ALL = 5;        // 删除所有
    public final static int BCS_OPERATE_TYPE_DESTROY_ALL = 6;       // 销毁所有图元
}
