/*
 * Properties of an extended display device, filled directly through public fields with no
 * constructor logic.
 */
package galnefen.net.conference.data;

/**
 * @Description 扩展屏设备属性
 */
public class VideoDeviceInfo {
    public boolean is_master_share;
    public int dev_share_sts;
    public String remark_name;
    public String deviceName;
    public boolean state;   // 是否在线，底层默认赋值为true
}
