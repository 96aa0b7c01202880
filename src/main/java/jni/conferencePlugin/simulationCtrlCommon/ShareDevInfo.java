/*
 * Describes one shared device: its name, a remark name, whether sharing is started, and an
 * online/offline status used only for peripheral devices.
 */
package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要：
 * 分享设备信息
 */
public class ShareDevInfo {
    /*设备名*/
    public String device_name;
    /*外设分享设备的备注名，视频分享设备为标准化名称*/
    public String remark_name;
    /*分享开启状态（true 开启，false 停止）*/
    public boolean start;
    /*外设分享设备状态（0：在线，1：离线），视频分享设备此字段不用填（会被SDK丢弃）*/
    public int dev_share_sts;

    /**
     * Defaults to stopped and status 0, which means online; both names stay null.
     */
    public ShareDevInfo() {
        start = false;
        dev_share_sts = 0;
    }

    public ShareDevInfo(String device_name, String remark_name, boolean start, int dev_share_sts) {
        this.device_name = device_name;
        this.remark_name = remark_name;
        this.start = start;
        this.dev_share_sts = dev_share_sts;
    }
}
