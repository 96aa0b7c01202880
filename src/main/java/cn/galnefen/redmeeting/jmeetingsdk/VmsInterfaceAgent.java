/*
 * Bridges the conference SDK to the VMS backend and to WeChat sharing. init stores the VMS token
 * and context, registers one ConferenceAgentListener with the ConferenceSDKAgent singleton, and
 * registers a WeChat API handle. When the SDK asks to set a meeting password, fetch meeting info
 * or fetch a share URL, the listener starts a new VMS request with the stored token and passes its
 * success or failure back to the listener the SDK supplied. Share requests go to the WeChat API
 * and custom messages go to RemoteControlManager. init must run before any callback, and release
 * unregisters the listener.
 */
package cn.galnefen.redmeeting.jmeetingsdk;

import android.content.Context;
import android.content.Intent;

import cn.galnefen.redmeeting.control.RemoteControlManager;
import cn.obvolor.datacenter.vmscenter.VmsGetMeetingInfo;
import cn.obvolor.datacenter.vmscenter.VmsGetShareUrl;
import cn.obvolor.datacenter.vmscenter.VmsMeetingInfoEdit;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.jmeetingsdk.ConferenceAgentListener;
import cn.obvolor.jmeetingsdk.ConferenceSDKAgent;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.ReceiverUtil;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class VmsInterfaceAgent {
    private static final String TAG = "VmsInterfaceAgent";
    /**
     * Token sent with every VMS request; a later init call replaces it for all requests made after
     * that.
     */
    private String mVmsToken;
    private Context mContext;

    /**
     * Static, so the handle built by the most recent init is shared by all instances;
     * onShareMeetingByWx uses it without a null check, so init must come first.
     */
    public static IWXAPI api;
    public static String APP_ID="YOUR_WX_APP_ID";

    /**
     * Token and context are stored before the listener is registered, since every callback reads
     * mContext and mVmsToken.
     */
    public void init(Context context,String token){
        CustomLog.i(TAG,"init()");
        mVmsToken=token;
        mContext=context;
        ConferenceSDKAgent.getInstance().addConferenceAgentListener(conferenceAgentListener);
        api = WXAPIFactory.createWXAPI(mContext, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Only unregisters the listener; the token, the context and the static WeChat handle are kept,
     * and the result is always 0.
     */
    public int release(){
        ConferenceSDKAgent.getInstance().removeConferenceAgentListener(conferenceAgentListener);

        return 0;
    }

    /**
     * Each callback first calls the superclass version and then handles the request; the caller's
     * listener may be null, so every report back is guarded.
     */
    ConferenceAgentListener conferenceAgentListener = new ConferenceAgentListener(){
        @Override
        public void onSetMeetingPwd(String meetingId, String meetingPwd,SetMeetingPwdListener setMeetingPwdListener) {
            super.onSetMeetingPwd(meetingId, meetingPwd,setMeetingPwdListener);
            CustomLog.d(TAG,"onSetMeetingPwd meetingId="+meetingId);
            VmsMeetingInfoEdit vmsMeetingInfoEdit = new VmsMeetingInfoEdit(){

                @Override
                protected void onSuccess(String s) {
                    CustomLog.d(TAG,"VmsMeetingInfoEdit, onSuccess");
                    if(setMeetingPwdListener != null){
                        setMeetingPwdListener.onSuccess();
                    }
                }

                @Override
                protected void onFail(int statusCode, String statusInfo) {
                    CustomLog.e(TAG,"VmsMeetingInfoEdit, onFail, statusCode ="+statusCode+", statusInfo ="+statusInfo);
                    // This one status code triggers a broadcast of the token.disable action,
                    // limited to the package MeetingOuterManager reports; the failure is still
                    // forwarded afterwards.
                    if(statusCode == -80098){
                        Intent intent = new Intent();
                        intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
                        intent.setAction("cn.obvolor.redmeeting.token.disable");
                        ReceiverUtil.sendBroadcast(mContext, intent);
                    }
                    if(setMeetingPwdListener != null){
                        setMeetingPwdListener.onFailed(statusCode,statusInfo);
                    }
                }
            };
            // Only meetingId and meetingPwd carry values; the three arguments between them are
            // empty strings.
            vmsMeetingInfoEdit.Edit(mVmsToken, meetingId, "", "", "", meetingPwd);
        }

        @Override
        public void onGetMeetingInfo(String meetingId,GetMeetingInfoListener getMeetingInfoListener) {
            super.onGetMeetingInfo(meetingId,getMeetingInfoListener);
            VmsGetMeetingInfo vmsGetMeetingInfo = new VmsGetMeetingInfo(){

                @Override
                protected void onSuccess(VmsMeetingInfo vmsMeetingInfo) {
                    CustomLog.d(TAG,"VmsGetMeetingInfo, onSuccess");
                    if(getMeetingInfoListener != null){
                        getMeetingInfoListener.onSuccess(vmsMeetingInfo);
                    }
                }
                @Override
                protected void onFail(int statusCode, String statusInfo) {
                    CustomLog.e(TAG,"VmsGetMeetingInfo, onFail, statusCode ="+statusCode+", statusInfo ="+statusInfo);
                    // Unlike the password path, two status codes trigger the token.disable
                    // broadcast here.
                    if(statusCode == -90000 || statusCode == -80098){
                        Intent intent = new Intent();
                        intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
                        intent.setAction("cn.obvolor.redmeeting.token.disable");
                        ReceiverUtil.sendBroadcast(mContext, intent);
                    }
                    if(getMeetingInfoListener != null){
                        getMeetingInfoListener.onFailed(statusCode,statusInfo);
                    }
                }
            };
            vmsGetMeetingInfo.getMeetingInfo(mVmsToken, meetingId);
        }

        @Override
        public void onGetMeetingShareUrl(String meetingId, GetMeetingShareUrlListener getMeetingShareUrlListener) {
            super.onGetMeetingShareUrl(meetingId,getMeetingShareUrlListener);
            VmsGetShareUrl vmsGetShareUrl = new VmsGetShareUrl(){
                @Override
                protected void onSuccess(String s) {
                    CustomLog.d(TAG,"onGetMeetingShareUrl onSuccess");
                    if(getMeetingShareUrlListener!= null){
                        getMeetingShareUrlListener.onSuccess(s);
                    }
                }

                // Share URL failures are only forwarded; no broadcast is sent for any status code.
                @Override
                protected void onFail(int statusCode, String statusInfo) {
                    CustomLog.e(TAG,"onGetMeetingShareUrl onFailed statusCode="+statusCode+" statusInfo="+statusInfo);
                    if(getMeetingShareUrlListener!= null){
                        getMeetingShareUrlListener.onFailed(statusCode,statusInfo);
                    }
                }
            };
            vmsGetShareUrl.getshareurl(mVmsToken, meetingId);
        }

        @Override
        public void onShareMeetingByWx(String content,ShareMeetingByWxListener shareMeetingByWxListener) {
            super.onShareMeetingByWx(content,shareMeetingByWxListener);
            CustomLog.d(TAG,"onShareMeetingByWx content="+content);
            WXTextObject textObj = new WXTextObject();
            textObj.text=content;
            WXMediaMessage msg = new WXMediaMessage();
            msg.title ="红云会议";
            msg.mediaObject = textObj;
            msg.description = content;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // WXSceneSession sends the text to a chat conversation.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // Uses the static api set by init. The listener's onSuccess follows as soon as sendReq
            // returns, without waiting for the outcome inside WeChat.
            api.sendReq(req);
            if(shareMeetingByWxListener!=null){
                shareMeetingByWxListener.onSuccess();
            }
        }

        // The order is passed on with this device's own account id from ConferenceSDKAgent, not
        // with senderId.
        @Override
        public void onReceiveCustomMsg(String senderId, String customMsg) {
            super.onReceiveCustomMsg(senderId, customMsg);
            // 服务器下发的远程控制命令（Connect/Execute/Disconnect）
            RemoteControlManager.getInstance(mContext).handleRemoteOrder(ConferenceSDKAgent.getInstance().getAccountId(), customMsg);
        }

    };
}
