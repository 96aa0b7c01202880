/*
 * Video capture settings: the window handle to capture from, a crop rectangle, frame rate and
 * color space.
 */
package jni.sdkDataStructure;

public class BCS_VideoCapParam {
    /**
     * Typed as Object, so any handle type fits; it starts null.
     */
    public Object m_capWinHandle = null; // 支持的类型 xui_view, CPanel*(win),xuimgpc
    /**
     * All four crop edges default to 0.
     */
    public int m_left = 0; // 窗口视频显示截取区域， 左
    public int m_top = 0; // 上
    public int m_right = 0; // 右
    public int m_bottom = 0; // 下
    public float m_fps = 0; // 0自动 1~30
    public int m_colorSpace; // 参见bc_enum_t BCS_VIDEO_COLORSPACE

    @Override
    public String toString() {
        return "BCS_VideoCapParam{" +
                "m_capWinHandle=" + m_capWinHandle +
                ", m_left=" + m_left +
                ", m_top=" + m_top +
                ", m_right=" + m_right +
                ", m_bottom=" + m_bottom +
                ", m_fps=" + m_fps +
                ", m_colorSpace=" + m_colorSpace +
                '}';
    }
}
