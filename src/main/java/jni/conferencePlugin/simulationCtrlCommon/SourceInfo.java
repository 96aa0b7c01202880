package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要 :
 * 视频源信息
 */
public class SourceInfo {
    /**
     * 源名称
     */
    public String compose_name;
    /**
     * 显示模式, 1 参会、 2 共享、 3 umgt 摄像机、 4 轮询源、 5 本地摄像机
     */
    public int display_mode;
    /**
     * 源编号
     */
    public int source_num;
    /**
     * 是否使用，使用 true，不使用为 false
     */
    public boolean start;

    /**
     * display_mode 0 matches none of the listed modes 1 to 5, so a default instance has no mode
     * and is unused.
     */
    public SourceInfo() {
        display_mode = 0;
        source_num = 0;
        start = false;
    }

    public SourceInfo(String compose_name, int display_mode, int source_num, boolean start) {
        this.compose_name = compose_name;
        this.display_mode = display_mode;
        this.source_num = source_num;
        this.start = start;
    }

}
