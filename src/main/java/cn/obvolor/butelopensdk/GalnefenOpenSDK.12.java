package cn.obvolor.butelopensdk;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.log.CustomLog;
import java.util.Map;

/**
 * Facade for meeting media calls. Every public method returns -5 until mInitStatus is INITED, so
 * the init state must be set before any stream call succeeds.
 */
public class GalnefenOpenSDK {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getName();

    private SMSDKControl mSMSDKControl;
    private MeetingInfo mMeetingInfo;
    private InitStatus mInitStatus = InitStatus.NULL;
    private int mStatus;// 会议状态

    private GeoMetryControl mGeoMetryControl;
    /**
     * Defaults to true, which sends document streams (mediaType 3) through the whiteboard-aware
     * subscribe and render paths.
     */
    private boolean mWhiteBoardFlag = true;
    private ScreenShareControl mScreenShareControl;

    private Map<String, String> speakerMap;

    private enum InitStatus{
        NULL,
        INITED
    }

    /**
     * 恢复订阅指定id用户的开启的视频流
     * @param accountId  用户id
     * @param mediaType 恢复流类型
     * @return 0：成功
     * -1：参数错误（accoutId不能为空，且不是自己）
     * -2：该用户没有发言
     * -3：该用户没有对应的流信息发布
     * -4：暂停或者恢复订阅的是摄像头流，但是对方关闭摄像头，订阅不了。
     * -5：未进行初始化
     */
    public int resumeSubscribe(String accountId, int mediaType){
        CustomLog.i(TAG, "GalnefenOpenSDK::resumeSubscribe() accountId: " + accountId + " | StreamType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        //accoutId不能为空，且不是自己
        if(TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)){
            CustomLog.w(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -1;
        }
        //获得用户信息
        SpeakerInfo speaker = null;
        if(mMeetingInfo != null){
            speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
        }
        if(speaker == null){
            CustomLog.w(TAG, "该视讯号没有发言，无法暂停订阅");
            return -2;
        }
        //暂停或者恢复订阅的是摄像头流，但是对方关闭摄像头，订阅不了。
        if(mediaType == 1 && speaker.getCamStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但对方摄像头是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 1 && speaker.getVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但视频画面是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 3 && speaker.getDocVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅文档画面流，但文档画面是关闭状态，不予订阅");
            return -4;
        }
        // A missing media control is reported as -5, the same code as "not initialised".
        if(mSMSDKControl==null){
        	CustomLog.e(TAG, "smsdk==null");
        	return -5;
        }
        //获取视讯号对应的视频流id
        int streamId = speaker.getSreamIdByMediaType(mediaType);
        // -1 means no stream of this type is published. -999 means stream info exists but is not
        // subscribed yet, so a fresh subscribe is made instead of continueSubscribe.
        if(streamId == -1){
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }else if(streamId == -999){
            CustomLog.d(TAG, "resumeSubscribe 没有订阅视频流，重新订阅！");
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            int ret = 0;
            int shareType = streamInfo.getShareType();
            // Only a document stream with a shareType other than -1 or 0 uses subscribe2, which
            // also carries shareType. Everything else uses the plain subscribe.
            if (mediaType == 3 && mWhiteBoardFlag && shareType != -1 && shareType!= 0) {//白板样式开关
                ret = mSMSDKControl.subscribe2(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId(), shareType);
                CustomLog.d(TAG, "subscribe2 streamId="+ret);
            }else{//原有订阅方式
                ret = mSMSDKControl.subscribe(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId());
            }
            // The id returned by the subscribe call is stored, so the next call finds a real
            // stream id and takes the continueSubscribe path instead of -999.
            streamInfo.setStreamId(ret);
            Cmd cmdObject = new Cmd();
            cmdObject.setAccountId(accountId);
            cmdObject.setMediaType(mediaType);
            // Listeners are told the account and media type after a fresh subscribe. The
            // continueSubscribe path sends no such notice.
            handleNotifyListenerListOnNotify(
                    62,
                    cmdObject);
            return 0;
        }
        //进行订阅
        int result = 0;
        if(mSMSDKControl!=null) {
            // The control's own result is returned unchanged, so callers can see codes beyond
            // those listed above.
            result = mSMSDKControl.continueSubscribe(streamId, mediaType);
        }
        CustomLog.d(TAG, "GalnefenOpenSDK::resumeSubscribe() result: " + result);
        return result;
    }


    /**
     * 恢复订阅指定id用户的开启的视频流
     * @param accountId  用户id
     * @param mediaType 恢复流类型
     * @param surfaceView 渲染视图
     * @return 0：成功
     * -1：参数错误（accoutId不能为空，且不是自己）
     * -2：该用户没有发言
     * -3：该用户没有对应的流信息发布
     * -4：暂停或者恢复订阅的是摄像头流，包括方式流，但是对方关闭摄像头，订阅不了。
     * -5：未进行初始化
     * -6: 已经恢复订阅，但是渲染窗口不一致，并且不能渲染新窗口
     */
    public int resumeSubscribe(String accountId, int mediaType, SurfaceView surfaceView){
        CustomLog.i(TAG, "GalnefenOpenSDK::resumeSubscribe() accountId: " + accountId + " | StreamType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        //accoutId不能为空，且不是自己
        if(TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)){
            CustomLog.w(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -1;
        }
        //获得用户信息
        SpeakerInfo speaker = null;
        if(mMeetingInfo != null){
            speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
        }
        if(speaker == null){
            CustomLog.w(TAG, "该视讯号没有发言，无法暂停订阅");
            return -2;
        }
        //暂停或者恢复订阅的是摄像头流，但是对方关闭摄像头，订阅不了。
        if(mediaType == 1 && speaker.getCamStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但对方摄像头是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 1 && speaker.getVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但视频画面是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 3 && speaker.getDocVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅文档画面流，但文档画面是关闭状态，不予订阅");
            return -4;
        }
        if(mSMSDKControl==null){
            CustomLog.e(TAG, "smsdk==null");
            return -5;
        }
        //获取视讯号对应的视频流id
        int streamId = speaker.getSreamIdByMediaType(mediaType);
        if(streamId == -1){
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }else if(streamId == -999){
            CustomLog.d(TAG, "resumeSubscribe 没有订阅视频流，重新订阅！");
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            int ret = 0;
            int shareType = streamInfo.getShareType();
            if (mediaType == 3 && mWhiteBoardFlag && shareType != -1 && shareType!= 0) {//白板样式开关
                ret = mSMSDKControl.subscribe2(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId(), shareType);
                CustomLog.d(TAG, "subscribe2 streamId="+ret);
            }else{//原有订阅方式
                ret = mSMSDKControl.subscribe(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId());
            }
            streamInfo.setStreamId(ret);
            // A view is bound only when the stream has none yet.
            if(streamInfo.getSurfaceView() == null){
                startRemoteVideo(accountId, mediaType, surfaceView);
            }else{
                if(streamInfo.getSurfaceView() != surfaceView){
                    // When -6 is returned, the subscription has already been made and its id
                    // stored. Only the view binding is refused.
                    return -6;
                }
            }
            return 0;
        }
        //进行订阅
        int result = 0;
        if(mSMSDKControl!=null) {
            result = mSMSDKControl.continueSubscribe(streamId, mediaType);
        }
        CustomLog.d(TAG, "GalnefenOpenSDK::resumeSubscribe() result: " + result);
        return result;
    }

    /**
     * 恢复订阅指定id用户的开启的视频流
     * @param accountId  用户id
     * @param mediaType 恢复流类型
     * @param surfaceView 渲染视图
     * @return 0：成功
     * -1：参数错误（accoutId不能为空，且不是自己）
     * -2：该用户没有发言
     * -3：该用户没有对应的流信息发布
     * -4：暂停或者恢复订阅的是摄像头流，包括方式流，但是对方关闭摄像头，订阅不了。
     * -5：未进行初始化
     */
    public int resumeSubscribeNew(String accountId, int mediaType, SurfaceView surfaceView){
        CustomLog.i(TAG, "GalnefenOpenSDK::resumeSubscribeNew() accountId: " + accountId + " | StreamType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        //accoutId不能为空，且不是自己
        if(TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)){
            CustomLog.w(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -1;
        }
        //获得用户信息
        SpeakerInfo speaker = null;
        if(mMeetingInfo != null){
            speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
        }
        if(speaker == null){
            CustomLog.w(TAG, "该视讯号没有发言，无法暂停订阅");
            return -2;
        }
        //暂停或者恢复订阅的是摄像头流，但是对方关闭摄像头，订阅不了。
        if(mediaType == 1 && speaker.getCamStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但对方摄像头是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 1 && speaker.getVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但视频画面是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 3 && speaker.getDocVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅文档画面流，但文档画面是关闭状态，不予订阅");
            return -4;
        }
        if(mSMSDKControl==null){
            CustomLog.e(TAG, "smsdk==null");
            return -5;
        }
        //获取视讯号对应的视频流id
        int streamId = speaker.getSreamIdByMediaType(mediaType);
        if(streamId == -1){
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }else if(streamId == -999){
            CustomLog.d(TAG, "resumeSubscribeNew 没有订阅视频流，重新订阅！");
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            int ret = 0;
            int shareType = streamInfo.getShareType();
            if (mediaType == 3 && mWhiteBoardFlag && shareType != -1 && shareType!= 0) {//白板样式开关
                ret = mSMSDKControl.subscribe2(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId(), shareType);
                CustomLog.d(TAG, "subscribe2 streamId="+ret);
            }else{//原有订阅方式
                ret = mSMSDKControl.subscribe(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId());
            }
            streamInfo.setStreamId(ret);
            // Unlike resumeSubscribe with a view, this always goes through startRemoteVideoNew,
            // whatever view the stream already holds.
            startRemoteVideoNew(accountId, mediaType, surfaceView);
            return 0;
        }
        //进行订阅
        int result = 0;
        if(mSMSDKControl!=null) {
            result = mSMSDKControl.continueSubscribe(streamId, mediaType);
        }
        CustomLog.d(TAG, "GalnefenOpenSDK::resumeSubscribeNew() result: " + result);
        return result;
    }

    /**
     * 开始本地渲染
     * @param mediaType      视频流类型
     * @param surfaceView    渲染视图
     * @return 0：成功
     * -2：不是发言人
     * -3：未发布该类型的流
     * -5：未进行初始化
     */
    public int startLocalVideo(int mediaType, SurfaceView surfaceView) {
        CustomLog.i(TAG, "GalnefenOpenSDK::startLocalVideo() 开始本地渲染 mediaType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // Local rendering needs the own account to be a speaker; otherwise it returns -2.
        SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.w(TAG, "error! 当前没有发言");
            return -2;
        }

        int streamId = speaker.getSreamIdByMediaType(mediaType);
        if (streamId == -1) {
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }

        /*开始白板监听*/
        if (mediaType == 3 && mWhiteBoardFlag) {
            initGeoMetryControl();
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            if (streamInfo !=null && mGeoMetryControl!=null) {
                int shareType = streamInfo.getShareType();
                CustomLog.d(TAG, "GalnefenOpenSDK::startLocalVideo() shareType=" + shareType);
                // The whiteboard gets the shareType even for -1, 0 and 2. Only the view
                // registration below is limited to other share types.
                mGeoMetryControl.setGraphicManagerActor(streamInfo.getShareType());//--告诉白板现在可以画
                if (shareType != -1 && shareType != 0 && shareType != 2) {
                    // The whiteboard is keyed by the framework stream id mapped from the SDK
                    // stream id, not by the SDK id itself.
                    int currentStream = mSMSDKControl.getFrameWorkStreamID(streamId);
                    CustomLog.i(TAG, "GalnefenOpenSDK::startLocalVideo() streamId: " + streamId + " | frameStreamID: " + currentStream);
                    // Integer.parseInt throws NumberFormatException here unless the speaker's
                    // account id is a decimal integer.
                    mGeoMetryControl.addStreamInfo(surfaceView, Integer.parseInt(speaker.getAccountId()), currentStream);
                }
            }
        }
        mSMSDKControl.startRenderLocalVedio(streamId, mediaType, surfaceView);
        return 0;
    }

    /**
     * 开始本地渲染
     * @param mediaType      视频流类型
     * @param surfaceView    渲染视图
     * @return 0：成功
     * -2：不是发言人
     * -3：未发布该类型的流
     * -5：未进行初始化
     */
    public int startLocalVideo(int mediaType, TextureView surfaceView) {
        CustomLog.i(TAG, "GalnefenOpenSDK::startLocalVideo() TextureView 开始本地渲染 mediaType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.w(TAG, "error! 当前没有发言");
            return -2;
        }

        int streamId = speaker.getSreamIdByMediaType(mediaType);
        if (streamId == -1) {
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }

        // This overload has no whiteboard setup, even for mediaType 3.
        mSMSDKControl.startRenderLocalVedio(streamId, mediaType, surfaceView);
        return 0;
    }

    /**
     * 停止本地渲染
     * @param mediaType      视频流类型
     * @return 0：成功
     * -2：当前没有发言
     * -5：未进行初始化
     */
    public int stopLocalVideo(int mediaType){
        CustomLog.i(TAG, "GalnefenOpenSDK::stopLocalVideo() 停止本地渲染 mediaType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.w(TAG, "error! 当前没有发言");
            return -2;
        }

        CustomLog.d(TAG, "speaker = " +speaker.toString());

        int streamId = speaker.getSreamIdByMediaType(mediaType);
        CustomLog.d(TAG, "stopLocalVideo streamType="+mediaType+"streamId="+streamId);
        int result = 0;
        CustomLog.d(TAG, "stopLocalVideo stream.size="+speaker.getmStreamsInfo());
        // With no published stream there is nothing to unpublish. The speaker entry is dropped
        // only if no streams remain and getSpeakStatus is false.
        if (streamId == -1) {
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            if(speaker.getmStreamsInfo().size()<=0) {
                CustomLog.i(TAG, "stopLocalVideo 已无视频流信息,删除发言者信息");
                if(!mMeetingInfo.getSpeakStatus()) {
                    mMeetingInfo.removeSpeaker(mMeetingInfo.accountId);
                    speakerMap .remove(mMeetingInfo.accountId);
                }
            }
        } else {
            // The stream is unpublished before its local render is stopped.
            result =  mSMSDKControl.unPublish(streamId);
            if (result == 0) {
                CustomLog.i(TAG, "GalnefenOpenSDK 取消发布流成功. streamId: " + streamId);
            } else {
                CustomLog.w(TAG, "GalnefenOpenSDK 取消发布流失败. streamId: " + streamId + " | result: " + result);
            }
            // This overwrites the unPublish result, so an unpublish failure is only logged and the
            // caller sees the render-stop result.
            result = mSMSDKControl.stopRenderLocalVedio(streamId , mediaType);
        }
        // When mStatus is 18, the stream entries are kept and only the publish and render state
        // above changes.
        if(mStatus!=18) {
            if (mediaType == 1) {
                speaker.removeStreamInfo(100);
                speaker.removeStreamInfo(200);
                CustomLog.i(TAG, "stopLocalVideo 移除视频流，删除accountId信息");
            } else if (mediaType == 3) {
                // Screen share info is set to 2 and the share control's stream id to -1 before the
                // document entries are removed.
                speaker.setScreenShareInfo(2);
                if(mScreenShareControl!=null)
                {
                    mScreenShareControl.setStreamId(-1);
                }
                speaker.removeStreamInfo(300);
                speaker.removeStreamInfo(400);
                CustomLog.i(TAG, "stopLocalVideo 移除文档流");
            }
        }
        // Runs after the removals above, so stopping the last stream can drop the speaker in the
        // same call.
        if (speaker.getmStreamsInfo().size()<=0) {
            CustomLog.i(TAG, "stopLocalVideo 已无视频流信息,删除发言者信息");
            if(!mMeetingInfo.getSpeakStatus()) {
                mMeetingInfo.removeSpeaker(mMeetingInfo.accountId);
                // The meeting's speaker list and speakerMap are updated together so both keep the
                // same set of accounts.
                speakerMap.remove(mMeetingInfo.accountId);
            }
        }
        CustomLog.i(TAG, "mMeetingInfo..."+mMeetingInfo.getSpeakers().size());

        return result;
    }
}
