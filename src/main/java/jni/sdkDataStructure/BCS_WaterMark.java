/*
 * Bundles the time, text and image watermarks; each reference starts null.
 */
package jni.sdkDataStructure;

// 水印
public class BCS_WaterMark {
    public BCS_TimeWaterMark m_timewatermark; // 时间水印
    public BCS_TextWaterMark m_textwatermark; // 文字水印
    public BCS_ImageWaterMark m_imagewartermater; //图片水印
}
