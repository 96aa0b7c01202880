package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要 :
 * PTZ控制ack结构体
 */
public class PtzCtrlResp {
    /**
     * 控制结果：0 成功 非0 错误代码
     */
    public int ret;
    /**
     * 控制结果描述
     */
    public String ret_desc;
    /**
     * PTZ控制类型
     */
    public int ctrl_type;
    /**
     * 请求标识
     */
    public long req_index;
    /**
     * 预置位名称
     */
    public String preset_name;
    /**
     * 预置位索引
     */
    public int preset_index;
    /**
     * 移动速度，取值范围（0～63），值越大移动越快
     */
    public int move_speed;

    /**
     * ret starts at 0, which reads as success; ret_desc and preset_name stay null and move_speed
     * 0.
     */
    public PtzCtrlResp() {
        ret = 0;
        req_index = 0;
        preset_index = 0;
    }
}
