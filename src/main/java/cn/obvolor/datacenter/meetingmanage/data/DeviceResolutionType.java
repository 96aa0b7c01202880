package cn.obvolor.datacenter.meetingmanage.data;

/**
 * Video resolution of a terminal (GetTerminalInfo): qvga, vga, 720p (hdpi), 1080p (xhdpi).
 */
public enum DeviceResolutionType {
    qvga, vga, hdpi, xhdpi
}
