/*
 * Describes one color space with arrays of supported resolutions and frame rates, each printed by
 * Arrays.toString, which shows null for an unset array.
 */
package jni.sdkDataStructure;

import java.util.Arrays;

public class BCS_VideoCaptureFormat {
    public int m_colorSpace;
    public BCS_VideoResolution[] m_resolutionList;
    public float[] m_fps;

    @Override
    public String toString() {
        return "BCS_VideoCaptureFormat{" +
                "m_colorSpace=" + m_colorSpace +
                ", m_resolutionList=" + Arrays.toString(m_resolutionList) +
                ", m_fps=" + Arrays.toString(m_fps) +
                '}';
    }
}
