/*
 * Callback base class whose methods all have empty bodies, so a subclass overrides only the
 * remote-control results it needs. RemoteCtrlManager calls each method with data already taken
 * from native service events.
 */
package galnefen.net.conference.remotectrl;

import galnefen.net.conference.data.ComposeInfo;
import galnefen.net.conference.data.VideoDeviceInfo;

import cn.obvolor.butelopensdk.constconfig.PtzInfo;

import java.util.List;

import jni.conferencePlugin.simulationCtrlCommon.SafeSeetingResp;

public class RemoteCtrlListener {

    public void onComposeSourceResp(List<VideoDeviceInfo> deviceList, List<ComposeInfo> composeInfoList) {

    }

    public void onReceiveCameraCtrlResp(int ret, long reqp) {

    }


    /**
     * The type argument receives the start response's ret code, not the event's own type value.
     */
    public void onStartRemoteCtrlResp(List<PtzInfo> ptzInfo, int type) {

    }

    public void onCameraCtrlStopped(int ret, String strReason) {

    }

    public void onComposeShareOperationResp(int ret, int composeShareType) {

    }

    public void onGetSafeSettingResp(String remoteId, SafeSeetingResp resp) {

    }
}
