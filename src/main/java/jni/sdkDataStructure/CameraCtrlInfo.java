/*
 * Camera control state: the listed cameras, whether control is idle or busy, and the remote user.
 */
package jni.sdkDataStructure;

import java.util.LinkedList;

public class CameraCtrlInfo {
    public LinkedList<CameraInfo> info = new LinkedList<CameraInfo>();
    public int ctrl_status = CameraCtrlSts.CCS_IDLE;
    public String remote_user = "";

    /**
     * Restores the field defaults, assigning a fresh list so earlier references keep the old
     * entries.
     */
    public void reset() {
        info = new LinkedList<CameraInfo>();
        ctrl_status = CameraCtrlSts.CCS_IDLE;
        remote_user = "";
    }

    @Override
    public String toString() {
        return "CameraCtrlInfo{" +
                "info=" + info +
                ", ctrl_status=" + ctrl_status +
                ", remote_user='" + remote_user + '\'' +
                '}';
    }
}
