package jni.conferencePlugin.simulationCtrlCommon;

public class MCCameraInfo {
	public String		m_name;		//摄像头名字 特殊字符"NULL"表示空或无信号
	public int			m_width;		//视频帧宽 特殊值 "0"表示第三方摄像头 内容为摄像头名字
	public int			m_height;		//视频帧高
	public int			m_fps;		//帧率
	public int			m_code_rate;	//码率
	public String		m_color_space;
    /**
     * The signal and capture-card flags default to true; the mirror flip defaults to false.
     */
    public boolean      m_has_signal = true;
    public boolean      m_is_cap_card = true;
    public String[]     m_preset_names;
    public boolean      m_flip = false; // 是否镜像翻转
}
