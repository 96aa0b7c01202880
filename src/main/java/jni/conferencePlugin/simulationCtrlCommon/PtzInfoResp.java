package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要 :
 * PTZ信息ack结构体
 */
public class PtzInfoResp {
    /**
     * 获取结果：0 成功 非0 错误代码
     */
    public int m_ret;
    /**
     * 获取结果描述
     */
    public String m_ret_desc;
    /**
     * 请求标识
     */
    public long m_req_index;
    /**
     * PTZ信息
     */
    public PtzInfo[] m_ptz_info;
    /**
     * m_ret 0 reads as success before any result; m_ptz_info stays null.
     */
    public PtzInfoResp() {
        m_ret = 0;
        m_req_index = 0;
    }
}
