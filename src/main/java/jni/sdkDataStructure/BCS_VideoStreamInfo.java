/*
 * Places one stream on the mixing canvas: user, label, service mode, picture path, size, position,
 * layer order and fill mode.
 */
package jni.sdkDataStructure;

public class BCS_VideoStreamInfo {
    public String m_userid; //sdk视频流用户ID
    public String m_nickName; //画布用户昵称, 字符数组，最大64字节，本地服务宽度设置为0的时候此项使用用户昵称显示 
    public int m_media_type;//是否采用本地服务，参考 bc_enum.htm#bc_enum_t BCS_VIDEO_STREAM_SERVICE
    public String m_picturePath; //本地服务图片的绝对路径，采用raw数据直接显示
    public int m_width = 0;//采用本地服务时，此项码率才会生效。width= 0时，画面不显示nickname, picturepath.picturepath为“SDK默认图片”时，使用SDK的默认图片
    public int m_height = 0;
    /**
     * Position and mix order all default to 0, so an unset stream sits at the canvas origin on
     * layer 0.
     */
    public int m_xPos = 0; //画布中的x坐标
    public int m_yPos = 0; //画布中的y坐标
    public int m_mixOrder = 0; //混流层级
    /**
     * Has no initializer, so it starts at 0.
     */
    public int m_fillmode; //,参照SDk枚举值

    @Override
    public String toString() {
        return "BCS_VideoStreamInfo{" +
                "m_userid='" + m_userid + '\'' +
                ", m_nickName='" + m_nickName + '\'' +
                ", m_media_type=" + m_media_type +
                ", m_picturePath='" + m_picturePath + '\'' +
                ", m_width=" + m_width +
                ", m_height=" + m_height +
                ", m_xPos=" + m_xPos +
                ", m_yPos=" + m_yPos +
                ", m_mixOrder=" + m_mixOrder +
                ", m_fillmode=" + m_fillmode +
                '}';
    }
}
