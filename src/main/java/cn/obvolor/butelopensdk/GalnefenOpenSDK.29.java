package cn.obvolor.butelopensdk;

import android.content.Context;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.ScreenRecordVideoParam;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.log.CustomLog;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenOpenSDK {

    /**
     * Only INITED allows the device and rate calls below. Before that they return an error code or
     * null.
     */
    private enum InitStatus {
        NULL,
        INITED,
    }


    private final String TAG = getClass().getName();

    private InitStatus mInitStatus = InitStatus.NULL;

    private int msharingType;

    // 接入SDK管理
    private MeetingControl mMeetingControl;
    // 底层SDK管理
    private SMSDKControl mSMSDKControl;

    private GeoMetryControl mGeoMetryControl;


    private MeetingInfo mMeetingInfo;   // 会议信息
    private int mMeetingControlOperation;

    private boolean mNeedRePublishDoc = false;



    private String mToken;

    private boolean mIsAskForSharing;

    private Context mContext;



    /**
     * 申请屏幕共享（申请白板共享）
     * */
    public int askForStartScreenSharing(int shareType) {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForStartScreenSharing() 申请屏幕共享（白板共享）");
        // Any speaker holding a media-type-3 stream blocks a new request. The result is -2 when
        // that speaker is this account and -3 when it is someone else.
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakers().get(i);
            if (speakerInfo != null) {
                StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(3);
                if (streamInfo != null) {
                    CustomLog.w(TAG, "warning! 当前有人正在进行屏幕分享");
                    if (speakerInfo.getAccountId().equals(mMeetingInfo.accountId)) {
                        return -2; // 自己正在屏幕分享，不再申请
                    } else {
                        return -3; // 非第一个进行屏幕分享
                    }
                }
            }
        }

        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForStartScreenSharing() 未发言，不能发起屏幕分享!");
            handleNotifyListenerListOnNotify(108, 0);
            return -1;
        }

        if (speakerInfo.getScreenShareStatus() == 1) {// 正在屏幕分享
            CustomLog.w(TAG, "warning! GalnefenOpenSDK::askForStartScreenSharing()，正在进行屏幕分享");
            return -2;
        } else {
            // The geometry control is set up before the request is sent, so it already exists when
            // the reply arrives.
            initGeoMetryControl();

            int ret = mMeetingControl.applyForStartScreenSharing(mToken);

            if (ret != 0) {
                CustomLog.d(TAG, "GalnefenOpenSDK::askForStartScreenSharing() 申请开始屏幕分享失败");
                // Marks the share status as 2 so that later status checks do not read it as 1,
                // which means sharing.
                speakerInfo.setScreenShareInfo(2);
                handleNotifyListenerListOnNotify(108, 0);
            } else {
                // The share type is kept only on success, because it is read later when the doc
                // stream is published.
                mIsAskForSharing = true;
                msharingType = shareType;
            }
            return ret;
        }
    }


    /**
     * 申请停止屏幕共享（申请白板共享）
     * */
    public int askForStopScreenSharing() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForStopScreenSharing() 申请停止屏幕共享（白板共享）");
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForStopScreenSharing() 未发言，不用停止屏幕分享!");
            return -1;
        }
        if (speakerInfo.getScreenShareStatus() != 1) {
            CustomLog.w(TAG, "warning! GalnefenOpenSDK::askForStopScreenSharing()，已经未进行屏幕分享，无需停止");
            return -2;
        }

        StreamInfo streamInfo = speakerInfo.getStreamInfo(300);
        if (streamInfo == null) {
            CustomLog.w(TAG, "error! GalnefenOpenSDK::askForStopScreenSharing() 无文档共享视频流信息");
            return -3;
        }
        int streamId = streamInfo.getStreamId();

        if (mSMSDKControl == null) {
            return -4;
        }

        // The geometry control is released before the resource-300 stream is unpublished. Any
        // early return above leaves both the control and the stream untouched.
        releaseGeoMetryControl();
        mSMSDKControl.unPublish(streamId);

        // The stream stored under resource 400 is unpublished only when it exists and holds a
        // positive id. A zero or negative id means nothing is published for it.
        StreamInfo streamInfo1 = speakerInfo.getStreamInfo(400);
        if (streamInfo1 != null && streamInfo1.getStreamId() > 0) {
            CustomLog.d(TAG, "取消发布文档音频流！");
            mSMSDKControl.unPublish(streamInfo1.getStreamId());
        }

        int ret = mMeetingControl.applyForStopScreenShareing(mToken);

        if (ret != 0) {
            CustomLog.d(TAG, "GalnefenOpenSDK::askForStopScreenSharing() 申请停止屏幕分享失败，ret: " + 0);
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resourceId", String.valueOf(300));
            jsonObject.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(3));
            jsonArray.put(jsonObject);
            CustomLog.d(TAG, "jsonArray=" + jsonArray.toString());
            // The unpublish notice (operation 2) is sent even when the stop request above returned
            // non-zero. The caller still gets that stop result, or -1 if the JSON could not be
            // built.
            mMeetingControl.askPublishOrUnPublishStreams(mToken, 2, jsonArray);
        } catch (JSONException e) {
            CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
            return -1;
        }

        handleNotifyListenerListOnNotify(45, null);

        return ret;
    }

    /**
     * 申请停止屏幕共享（申请白板共享）
     * */
    public int askForStopScreenSharingForFail() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForStopScreenSharingForFail() 申请停止屏幕共享（白板共享）");
        // Unlike askForStopScreenSharing, this skips the share-status check and tolerates a
        // missing stream or controller. The stop request and notification 45 always go out.
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForStopScreenSharingForFail() 未发言，不用停止屏幕分享!");
            return -1;
        }

        StreamInfo streamInfo = speakerInfo.getStreamInfo(300);
        if (streamInfo != null) {
            int streamId = streamInfo.getStreamId();

            if (mSMSDKControl != null) {
                releaseGeoMetryControl();
                mSMSDKControl.unPublish(streamId);

                StreamInfo streamInfo1 = speakerInfo.getStreamInfo(400);
                if (streamInfo1 != null && streamInfo1.getStreamId() > 0) {
                    CustomLog.d(TAG, "取消发布文档音频流！");
                    mSMSDKControl.unPublish(streamInfo1.getStreamId());
                }
            }
        }

        int ret = mMeetingControl.applyForStopScreenShareing(mToken);

        if (ret != 0) {
            CustomLog.d(TAG, "GalnefenOpenSDK::askForStopScreenSharingForFail() 申请停止屏幕分享失败，ret: " + 0);
        }

        handleNotifyListenerListOnNotify(45, null);
        return ret;
    }




    /**
     * 启动发布文档流
     * */
    private void startPublishDocVideo(boolean flag) {
        CustomLog.d(TAG, "GalnefenOpenSDK::askPublishDocVideo() msharingType=" + msharingType + " flag=" + flag);
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.e(TAG, "GalnefenOpenSDK::startPublishDocVideo() 未发言，无法开始屏幕分享!");
            handleNotifyListenerListOnNotify(108, 1);
            return;
        }

        if (!flag) {
            CustomLog.e(TAG, "文档流发布失败!");
            speakerInfo.setScreenShareInfo(2);
            handleNotifyListenerListOnNotify(108, 1);
            return;
        }

        if (msharingType != 6) {
            handleNotifyListenerListOnNotify(109, null);
        }

        int resourceId = 300;
        ScreenRecordVideoParam videoParam = new ScreenRecordVideoParam();
        videoParam.capFps = 25;
        videoParam.capWidth = 1280;
        videoParam.capHeight = 720;
        videoParam.encFps = 25;
        videoParam.encWidth = 1280;
        videoParam.encHeight = 720;
        videoParam.encBitrate = 1500;

        int streamId = 0;
        // Share type 6 publishes through publishVideo2 and ignores videoParam. Every other type
        // goes through the screen recorder at 1280x720, 25 fps, bitrate 1500.
        if (msharingType == 6) { // 抓拍文档
            streamId = mSMSDKControl.publishVideo2(resourceId, null);
        } else {
            streamId = mSMSDKControl.publishScreenRecordVideo(resourceId, speakerInfo.getSyncId(), "screen", msharingType, videoParam);
        }

        if (msharingType == 6) { // 抓拍文档
            speakerInfo.setDocVideoParam(new VideoParameter(1280,
                    720,
                    VideoParameter.DEFAULT_FPS, 1200));
        } else {
            speakerInfo.setDocVideoParam(new VideoParameter(1920,
                    1080,
                    VideoParameter.DEFAULT_FPS, 1500));
        }

        CustomLog.d(TAG, "GalnefenOpenSDK::startPublishDocVideo() streamId: " + streamId);
        if (streamId > 0) {

            // 保存方便处理
            StreamInfo streamInfo = new StreamInfo(streamId, resourceId,
                    speakerInfo.getSyncId(),
                    3, msharingType);

            speakerInfo.setScreenShareInfo(1);
            speakerInfo.addStreamInfo(resourceId, streamInfo);
        } else {
            handleNotifyListenerListOnNotify(108, 1);
        }

        CustomLog.d(TAG, "speaker = " + speakerInfo.toString());

        // Notification 44 is sent even when streamId is not positive. It is held back only while
        // mNeedRePublishDoc is set.
        if (!mNeedRePublishDoc) {
            handleNotifyListenerListOnNotify(44, null);
        }

        // Resets the share type after every attempt that gets this far, so a later call cannot
        // reuse a type from an earlier request.
        msharingType = -1;
    }

    public int startPublishScreenRecordVideo(int shareType, ScreenRecordVideoParam param) {
        CustomLog.d(TAG, "GalnefenOpenSDK::startPublishScreenRecordVideo() msharingType=" + msharingType + " shareType=" + shareType);
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.e(TAG, "GalnefenOpenSDK::startPublishScreenRecordVideo() 未发言，无法开始屏幕分享!");
            handleNotifyListenerListOnNotify(108, 0);
            return -1;
        }

        int resourceId = 300;

        int streamId = 0;
        if (shareType == 6) { // 抓拍文档
            streamId = mSMSDKControl.publishVideo2(resourceId, null);
        } else {
            streamId = mSMSDKControl.publishScreenRecordVideo(resourceId, speakerInfo.getSyncId(), "screen", shareType, param);
        }

        if (shareType == 6) { // 抓拍文档
            speakerInfo.setDocVideoParam(new VideoParameter(1280,
                    720,
                    VideoParameter.DEFAULT_FPS, 1200));
        } else {
            // param must not be null unless shareType is 6, because its fields are read here. The
            // stored parameters mirror the caller's capture size, encode fps and bitrate.
            speakerInfo.setDocVideoParam(new VideoParameter(param.capWidth, param.capHeight, param.encFps, param.encBitrate));
        }

        CustomLog.d(TAG, "GalnefenOpenSDK::startPublishScreenRecordVideo() streamId: " + streamId);
        if (streamId > 0) {

            // 保存方便处理
            StreamInfo streamInfo = new StreamInfo(streamId, resourceId,
                    speakerInfo.getSyncId(),
                    3, shareType);

            speakerInfo.setScreenShareInfo(1);
            speakerInfo.addStreamInfo(resourceId, streamInfo);
        }

        CustomLog.d(TAG, "speaker = " + speakerInfo.toString());


        handleNotifyListenerListOnNotify(44, null);

        // A value of 0 or less means publishing failed. In that case no stream is recorded and no
        // 108 notification is sent, but 44 still is.
        return streamId;
    }

    /**
     * 向STP申请发布文档流
     * */
    private int askForPublishDocVideo() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askPublishDocVideo() msharingType=" + msharingType);
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            handleNotifyListenerListOnNotify(108, 1);
            return -1;
        }

        int resourceId = 300;
        int syncId = speakerInfo.getSyncId();

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resourceId", String.valueOf(resourceId));
            jsonObject.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(3));
            // The width and height come from the speaker's current doc video parameters, so
            // whatever setDocVideoParam stored last is what gets announced.
            jsonObject.put("extraInfo", Cmd.createExtraInfo(syncId, speakerInfo.getDocVideoResolution()[0],
                    speakerInfo.getDocVideoResolution()[1], msharingType));
        } catch (JSONException e) {
            CustomLog.e(TAG, "error ! 构造json 出错! " + e.toString());
        }
        jsonArray.put(jsonObject);
        CustomLog.d(TAG, "jsonArray=" + jsonArray.toString());
        int ret = mMeetingControl.askPublishOrUnPublishStreams(mToken, 1, jsonArray);
        if (ret == 0) {
            // Records 34 as the pending meeting-control operation, and only when the request was
            // accepted.
            mMeetingControlOperation = 34;
        } else {
            CustomLog.e(TAG, "GalnefenOpenSDK::askPublishDocVideo() 向STP申请发布文档流失败");
            handleNotifyListenerListOnNotify(108, 1);
        }

        // Callers always get 0 here. A failed request is reported only through notification 108
        // with argument 1.
        return 0;
    }


    /**
     * 此接口用于界面上显示流
     * */
    public int addStreamInfo(SurfaceView surface, String accountId, int streamId) {
        // The SDK stream id is translated to the framework id before it reaches the geometry
        // control.
        int frameStreamID = mSMSDKControl.getFrameWorkStreamID(streamId);
        CustomLog.i(TAG, "addStreamInfo streamId: " + streamId + " | frameStreamID: " + frameStreamID);
        int ret = -1;
        if (mGeoMetryControl != null) {
            // accountId must parse as an integer, or parseInt throws NumberFormatException. The
            // method returns -1 when there is no geometry control.
            ret = mGeoMetryControl.addStreamInfo(surface, Integer.parseInt(accountId), frameStreamID);
        }
        return ret;
    }





    /****************注册通话接听的广播接收器********************************/

    private void registerPhoneStateBroadCastReceiver() {
        // Receivers are registered only outside all-speaker mode.
        // unRegisterPhoneStateBroadCastReceiver applies the same check, so the setting must be the
        // same at both calls for the pair to match.
        if(!GalnefenSettingData.getInstance().mEnableAllSpeaker){
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
            mContext.registerReceiver(mPhoneStateBroadCastReceiver, mFilter);

            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unRegisterPhoneStateBroadCastReceiver() {
        if(!GalnefenSettingData.getInstance().mEnableAllSpeaker){
            try {
                // unregisterReceiver throws if the receiver is not registered. That is caught here
                // so the telephony listener is still removed.
                mContext.unregisterReceiver(mPhoneStateBroadCastReceiver);
            } catch (Exception e) {
                CustomLog.e(TAG, "unRegisterPhoneStateBroadCastReceiver,Exception:"+e.toString());
            }
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(callListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void handleCallState(boolean calling) {
        CustomLog.e(TAG, "handleCallState calling=" + calling);
        if (calling) {
            CustomLog.e(TAG, "打电话，释放麦克风、扬声器的占用");
            // In all-speaker mode, the audio mix subscription is dropped and its id is set to -1.
            // Otherwise the loudspeaker is closed instead.
            if (GalnefenSettingData.getInstance().mEnableAllSpeaker && mSMSDKControl != null) {
                CustomLog.e(TAG, "取消订阅混音流");
                mSMSDKControl.unSucscribe(mMeetingInfo.mAudioMixStreamId);
                mMeetingInfo.mAudioMixStreamId = -1;
            }else {
                handleAskForCloseLoudSpeakerResp(true, null);
            }

            SpeakerInfo speakerInfo =getSpeakerInfoById(mMeetingInfo.accountId);
            if (speakerInfo != null) {
                StreamInfo audioStream = speakerInfo.getStreamInfo(200);
                if (audioStream != null) {
                    // Stops sending this account's audio stream (resource 200) while a call is
                    // active.
                    mSMSDKControl.setIsSendAudio(audioStream.getStreamId(), false);
                }
            }
        } else {
            if (mSMSDKControl != null && GalnefenSettingData.getInstance().mEnableAllSpeaker) {
                CustomLog.d(TAG, "全发言模式下订阅混音");
                // Re-subscribes the mix and stores the new id, replacing the -1 that was set when
                // the call started.
                int audioMixId = mSMSDKControl.subscribeAudioMix();
                CustomLog.d(TAG,"subscribeAudioMix audioMixStreamId="+audioMixId);
                mMeetingInfo.mAudioMixStreamId = audioMixId;
            } else {
                handleAskForOpenLoudSpeakerResp(true, null);
            }

            SpeakerInfo speakerInfo =getSpeakerInfoById(mMeetingInfo.accountId);
            // Audio sending resumes only when the mic status is 1, so a mic muted before the call
            // stays muted.
            if (speakerInfo!=null&&speakerInfo.getMICStatus()==1) {
                StreamInfo audioStream = speakerInfo.getStreamInfo(200);
                if (audioStream != null) {
                    mSMSDKControl.setIsSendAudio(audioStream.getStreamId(), true);
                }
            }
        }
    }




    /**
     * 设置是否使用UVC摄像头
     * @param useUVCCamera 是否使用Uvc摄像头
     *
     * @return 0:成功 其他：失败
     * */
    public int setUseUVCCamera(boolean useUVCCamera) {
        CustomLog.d(TAG, "GalnefenOpenSDK::setUseUVCCamera() useUVCCamera=" + useUVCCamera);
        // Returns -5 before initialisation, whereas setRateListConfig and setRecvRateConfig return
        // -1.
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        mSMSDKControl.setSelectUVCCamera(useUVCCamera);
        return 0;
    }


    /**
     * 重新发布摄像头主视频流
     * */
    public void rePublishVideo() {
        CustomLog.d(TAG, "GalnefenOpenSDK::rePublishVideo()");
        SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speakerInfo != null) {
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(1);
            mSMSDKControl.unPublish(streamInfo.getStreamId());
            // The new camera stream id is written into the existing StreamInfo, so anything
            // holding that object sees the new id.
            int streamId = mSMSDKControl.publishCameraVideo(100, speakerInfo.getSyncId());
            streamInfo.setStreamId(streamId);
        }
    }

    private void unSubscribeAllVideo() {
        List<SpeakerInfo> speakerInfoList = getSpeakers();
        for (int i = 0; i < speakerInfoList.size(); i++) {
            SpeakerInfo speakerInfo = speakerInfoList.get(i);
            if (speakerInfo != null) {
                StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(1);
                if (streamInfo != null) {
                    CustomLog.d(TAG, "unSubscribeAllVideo accountId=" + speakerInfo.getAccountId() + " streamId=" + streamInfo.getStreamId());
                    mSMSDKControl.unSucscribe(streamInfo.getStreamId());
                    // The entry is kept but its id is replaced with -999, so the old id is not
                    // reused after the unsubscribe.
                    streamInfo.setStreamId(-999);
                }
            }
        }
    }



    /**
     * 判断是否有人文档共享
     */
    public boolean checkHasDocShare() {

        // Returns true as soon as any speaker holds a media-type-3 stream. checkHasDocShare2 does
        // the same for media type 5.
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakers().get(i);
            if (speakerInfo != null) {
                StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(3);
                if (streamInfo != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有人摄像头文档共享
     */
    public boolean checkHasDocShare2() {

        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakers().get(i);
            if (speakerInfo != null) {
                StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(5);
                if (streamInfo != null) {
                    return true;
                }
            }
        }
        return false;
    }







    /**
     * 获取可用摄像头列表
     */
    public List<String> getVideoDeviceList() {
        CustomLog.d(TAG, "GalnefenOpenSDK::getVideoDeviceList()");
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            // Returns null rather than an empty list when the SDK is not initialised.
            return null;
        }
        return mSMSDKControl.getVideoDeviceList();
    }

    /**
     * 设置速率选择策略
     * @param rateListConfig 自定义配置
     * @return 0 成功 其他 失败
     * */
    public int setRateListConfig(String rateListConfig) {
        CustomLog.d(TAG, "GalnefenOpenSDK::setRateListConfig()");
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return mSMSDKControl.setRateListConfig(rateListConfig);

    }

    /**
     * 业务平台设置订阅设备返回分辨率
     * @param recvRateConfig 自定义返回配置
     * @return 0 成功 其他 失败
     */
    public  int setRecvRateConfig(String recvRateConfig){
        CustomLog.d(TAG, "GalnefenOpenSDK::setRecvRateConfig()");
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return mSMSDKControl.setRecvRateConfig(recvRateConfig);
    }
}
