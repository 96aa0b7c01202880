/*
 * Describes a camera: its name, a BCS_ColorSpace value, a frame rate, a resolution and two slots
 * that are not used.
 */
package jni.sdkDataStructure;

public class BCS_CameraInfo {
    public String deviceName; ///设备名称，查询接口返回的数据
    public int colorSpace; ///使用颜色空间，查询接口使用BCS_ColorSpace取值
    public int fps; ///帧率，query接口数据（对于windows平台设置为0即可）
    public BCS_VideoResolution resolution;///视频分辨率，query接口数据（对于windows平台设置为高、宽和分辨率相关可取query的第一个参数）
    public BCS_Rect mosaicRegion;////暂不使用，填写nil
    public Object previewWindow;///暂不使用预览窗口，默认nil

    /**
     * Sets only fps to 0; colorSpace stays 0, which is BCS_COLOR_SPACE_I420, and every object
     * field stays null.
     */
    public BCS_CameraInfo() {
        fps = 0;
    }

    @Override
    public String toString() {
        return "BCS_CameraInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", colorSpace=" + colorSpace +
                ", fps=" + fps +
                ", resolution=" + resolution +
                ", mosaicRegion=" + mosaicRegion +
                ", previewWindow=" + previewWindow +
                '}';
    }
}
