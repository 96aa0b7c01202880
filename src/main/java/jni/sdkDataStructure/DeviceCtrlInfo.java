/*
 * Device control state: device type, whether a remote session is active, the remote user and a
 * stream status code.
 */
package jni.sdkDataStructure;

public class DeviceCtrlInfo {
    public int type = -1;     //DeviceType
    public boolean remote_session = false;
    public String remote_user = "";
    public int stream_sts = 0; //DeviceCtrlSts

    /**
     * Sets each field back to its declared default, so a reset instance matches a newly built one.
     */
    public void reset() {
        type = -1;     //DeviceType
        remote_session = false;
        remote_user = "";
        stream_sts = 0; //DeviceCtrlSts
    }

    @Override
    public String toString() {
        return "DeviceCtrlInfo{" +
                "type=" + type +
                ", remote_session=" + remote_session +
                ", remote_user='" + remote_user + '\'' +
                ", stream_sts=" + stream_sts +
                '}';
    }
}
