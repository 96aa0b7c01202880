package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要 :
 * PtzInfoResp命令中的m_ptz_info结构
 */
public class PtzInfo {
    /**
     * 摄像机ID（sdk初始化填的CameraList中的下标）
     */
    public int camera_id;
    /**
     * 摄像机名称
     */
    public String camera_name;
    /**
     * 摄像机类型(0 虚拟摄像机, 1 本地摄像机, 2 远程摄像机, 3 rtsp摄像机, 4 umgt摄像机)
     */
    public int media_type;
    /**
     * 移动速度，取值范围（0～63），值越大移动越快
     */
    public int move_speed;
    /**
     * 预置位信息
     */
    public PresetInfo[] preset_info;

    /**
     * camera_id -1 is no CameraList index; media_type 0 means virtual camera; preset_info stays
     * null, not empty.
     */
    public PtzInfo() {
        camera_id = -1;
        media_type = 0;
        move_speed = 12;
    }

}
