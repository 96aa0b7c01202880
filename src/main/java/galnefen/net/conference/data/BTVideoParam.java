package galnefen.net.conference.data;

// 视频帧尺寸
public class BTVideoParam {

    /**
     * 图像编码模式。
     *  0：编码宽高由原来的1920*1080设置成1280*720；
     *  1：编码宽高预留；
     *  255：编码模式按照默认设置编码宽和高。
     */
    public int encMode;

    /**
     * 图像帧频率，单位fps
     */
    public int encFps;

    /**
     * 图像编码宽度
     */
    public int encWidht;

    /**
     * 图像编码高度
     */
    public int encHeight;

    /**
     * 视频码率
     */
    public int encBitrate;

}
