/*
 * Describes one pan-tilt-zoom control request: target camera, control type, preset name and index,
 * request index, move speed and mirror switch.
 */
package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要 :
 * PTZ控制请求结构体
 */
public class PtzCtrlReq {
    /**
     * 摄像机ID（sdk初始化填的CameraList中的下标）
     */
    public int camera_id;
    /**
     * PTZ控制类型
     */
    public int ctrl_type;
    /**
     * 预置位名称
     */
    public String preset_name;
    /**
     * 预置位索引
     */
    public int preset_index;
    /**
     * 请求标识
     */
    public long req_index;
    /**
     * 移动速度，取值范围（0～63），值越大移动越快
     */
    public int move_speed;
    /**
     * 开关镜像设定
     */
    public boolean open_mirror;

    /**
     * Starts camera_id at -1, which is not a valid list index. Move speed defaults to 12, inside
     * the 0 to 63 range.
     */
    public PtzCtrlReq() {
        camera_id = -1;
        preset_index = 0;
        req_index = 0;
        move_speed = 12;
    }
}
