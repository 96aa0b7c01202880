/*
 * Names one capture device and lists its supported formats; toString prints the array with
 * Arrays.toString, which shows null if it is unset.
 */
package jni.sdkDataStructure;

import java.util.Arrays;

public class BCS_VideoCaptureDeviceInfo {
    public String m_devName;
    public BCS_VideoCaptureFormat[] m_formatList;

    @Override
    public String toString() {
        return "BCS_VideoCaptureDeviceInfo{" +
                "m_devName='" + m_devName + '\'' +
                ", m_formatList=" + Arrays.toString(m_formatList) +
                '}';
    }
}
