package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要 :
 * 预置位信息结构体
 */
public class PresetInfo {
    /**
     * 预置位名称
     */
    public String name;
    /**
     * 预置位索引
     */
    public int index;
    /**
     * 预置位编辑标识 0 已设定 1 未设定
     */
    public int state;
}
