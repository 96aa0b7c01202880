package cn.obvolor.butelopensdk;
import android.content.Context;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.commonutil.PhoneStateMonitor;
import cn.obvolor.log.CustomLog;
import com.obvolor.keyeventwrite.KeyEventWrite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 提供给上层操作会议的类<br />
 * 该类用于执行对会议的操作，并分发服务器返回的命令<br />
 */
public class GalnefenOpenSDK {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getName();

    /**
     * 初始化标志状态
     */
    private enum InitStatus {
        /**
         * release puts the status back to NULL, so the object can be set up again.
         */
        NULL, INITED // 已经初始化
    }

    /** 初始化标志 */
    private InitStatus mInitStatus = InitStatus.NULL;

    /** 当前会议类型，0:音频会议，1:视频会议，默认:视频会议 */
    private int mMeetingShowType = 1;

    /** 上下文 */
    private Context mContext;

    private MeetingInfo mMeetingInfo;

    /** 操作会议相关命令类 */
    private MeetingControl mMeetingControl;

    /** 媒体流相关的命令类 */
    private SMSDKControl mSMSDKControl;

    /** 通知界面的命令的map */
    private Map<String, String> mUICmdMap;

    /** 收到的消息的map */
    private Map<String, Long> mReceiveMsgMap;

    /** 参会人列表 */
    private Map<String, String> participantMap;

    /** 发言人列表 */
    private Map<String, String> speakerMap;

    private String mToken;

    /**
     * When true, this grants the same rights as role 2 in masterSetMainSpeaker.
     */
    private boolean mAdminFlag = false;

    /**
     * 当前正在执行的会议控制操作，0表示没有正在执行的操作
     */
    private int mMeetingControlOperation;

    /**
     * Cancelled and nulled in release.
     */
    private Timer renderVideoTimer;

    private TimerTask renderVideoTimerTask;

    /**
     * Set to 18 when a command comes back with status -900.
     */
    private int mStatus;

    /** 屏幕共享控制类 */
    private ScreenShareControl mScreenShareControl;

    /** 白板控制类 */
    private GeoMetryControl mGeoMetryControl;

    /** 用户举手的监听对象列表 */
    private List<GalnefenOpenSDKOperationListener> mUserAskForRaiseHandListenerList = new ArrayList<GalnefenOpenSDK.GalnefenOpenSDKOperationListener>();

    /** 主持人指定主讲人的监听对象列表 */
    private List<GalnefenOpenSDKOperationListener> mMasterSetMainSpeakerListenerList = new ArrayList<GalnefenOpenSDK.GalnefenOpenSDKOperationListener>();

    /**
     * 外部操作监听类
     */
    public interface GalnefenOpenSDKOperationListener {
        /**
         * 响应命令成功方法
         * @param data
         */
        void onOperationSuc(Object data);

        /**
         * 响应命令失败方法
         * @param data
         */
        void onOperationFail(Object data);
    }

    /**
     * 关闭远端视频画面
     * @param accountId
     * @return 0:成功，其他:取消订阅返回的错误码
     */
    public int closeRemoteVideo(String accountId) {
        CustomLog.d(TAG, "GalnefenOpenSDK::closeRemoteVideo accountId: "
                + accountId);
        // 取消对该发言人的视频画面流订阅
        int pauseStreamRet = pauseSubscribe(accountId, 1);
        if (pauseStreamRet == 0
                || pauseStreamRet == -3) {// -3 同样视为已取消对该用户的视频画面订阅
            CustomLog.d(TAG,
                    "GalnefenOpenSDK::openRemoteVideo \u5173\u95ed\u89c6\u9891\u753b\u9762\u6210\u529f");
            SpeakerInfo speaker = getSpeakerInfoById(accountId);
            speaker.setVideoStatus(2, 2);
            // A -3 from pauseSubscribe is returned as 0, so callers never see -3 from this method.
            pauseStreamRet = 0;
        }
        return pauseStreamRet;
    }

    /**
     * 打开对端文档视频画面<br />
     * @param accountId 成员的账号ID
     * @return 0:成功，其他:订阅返回的错误码
     */
    public int openRemoteDocVideo(String accountId) {
        CustomLog.d(TAG, "GalnefenOpenSDK::openRemoteDocVideo accountId: "
                + accountId);
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (null != speaker) {
            // If the status is already 1, this returns 0 without subscribing again.
            if (1 == speaker
                    .getDocVideoStatus()) {
                CustomLog.d(
                        TAG,
                        "GalnefenOpenSDK::openRemoteDocVideo \u6587\u6863\u89c6\u9891\u753b\u9762\u5df2\u662f\u6253\u5f00\u72b6\u6001\uff0c\u65e0\u9700\u518d\u6b21\u64cd\u4f5c");
                return 0;
            } else {
                // The status is set to 1 before subscribing, so a repeat call during the attempt
                // returns 0 at once; a failed subscribe puts it back to 2.
                speaker.setDocVideoStatus(1);
            }
        }
        // With no speaker entry, the subscribe still runs but no status is recorded.
        int resultId = 0;
        // In an audio meeting nothing is subscribed and resultId stays 0, so the call reports
        // success and the status stays 1.
        if (mMeetingShowType == 0) {
            CustomLog.d(TAG,
                    "mMeetingShowType==MEETING_TYPE_AUDIO,\u4e0d\u8ba2\u9605\u89c6\u9891\u6d41");
        } else {
            // 重新对该发言人的文档视频画面流进行订阅
            resultId = resumeSubscribe(accountId, 3);
        }
        if (resultId == 0) {
            CustomLog.d(TAG,
                    "GalnefenOpenSDK::openRemoteVideo \u6253\u5f00\u6587\u6863\u89c6\u9891\u753b\u9762\u6210\u529f");
        } else {
            if (null != speaker) {
                speaker.setDocVideoStatus(2);
            }
        }
        return resultId;
    }

    /**
     * 关闭对方文档视频画面
     * @param accountId
     * @return 0:成功，其他:取消订阅返回的错误码
     */
    public int closeRemoteDocVideo(String accountId) {
        CustomLog.d(TAG, "GalnefenOpenSDK::closeRemoteDocVideo accountId: "
                + accountId);
        // 取消对该发言人的文档视频画面流订阅
        int pauseStreamRet = pauseSubscribe(accountId, 3);
        if (pauseStreamRet == 0) {
            CustomLog.d(TAG,
                    "GalnefenOpenSDK::openRemoteVideo \u5173\u95ed\u6587\u6863\u89c6\u9891\u753b\u9762\u6210\u529f");
            // Unlike closeRemoteVideo, -3 is not treated as success here: it is returned as is and
            // the doc video status is left unchanged.
            SpeakerInfo speaker = getSpeakerInfoById(accountId);
            speaker.setDocVideoStatus(2);
        }
        return pauseStreamRet;
    }

    /**
     * 参会者举手
     * @param userAskForRaiseHandListener 操作监听类
     * @return 0 - 执行命令成功, -1 - 执行命令失败,-2:不是会议参会人，无权限操作,-3:正在执行其他操作,-5:未初始化
     */
    public int userAskForRaiseHand(GalnefenOpenSDKOperationListener userAskForRaiseHandListener) {
        CustomLog.d(TAG, "GalnefenOpenSDK::userAskForRaiseHand()");
        // 检测是否已经初始化
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! \u672a\u8fdb\u884c\u521d\u59cb\u5316 initStatus: " + mInitStatus);
            return -5;
        }
        // 检查当前用户身份是否为参会者
        if (mMeetingInfo.mCurrentRole != 1) {
            CustomLog.w(TAG, "\u53c2\u4f1a\u65b9\u624d\u80fd\u4e3e\u624b");
            return -2;
        }

        // Only one meeting control operation may be pending at a time; a nonzero value makes
        // guarded calls return -3 until it is cleared.
        if (mMeetingControlOperation != 0) {
            // 正在进行其他操作
            CustomLog.w(TAG, "\u6b63\u5728\u6267\u884c\u5176\u4ed6\u64cd\u4f5c...mMeetingControlOperation = "
                    + mMeetingControlOperation);
            return -3;
        }

        // Any nonzero result is returned as -1, and the listener is not stored.
        int resultId = mMeetingControl.userAskForRaiseHand(mToken);
        if (resultId != 0) {
            return -1;
        } else {
            // 保存监听对象，接口返回的时候统一返回
            mUserAskForRaiseHandListenerList.add(userAskForRaiseHandListener);
            CustomLog.i(TAG, "USER_ASK_FOR_RAISE_HAND \u53d1\u9001\u8bf7\u6c42");
            // This blocks the other guarded operations until the value is cleared.
            mMeetingControlOperation = 17;
        }
        return 0;// 发送命令结果
    }

    /**
     * 主持人指定主讲人
     * @param mainSpeakerId 所指定的发言人账户id
     * @param masterSetMainSpeakerListener 操作监听类
     * @return 0 - 执行命令成功, -1 - 执行命令失败,-2:不是主持人，不具有操作权限,-3:正在执行其他操作
     */
    @Deprecated
    public int masterSetMainSpeaker(String mainSpeakerId,
            GalnefenOpenSDKOperationListener masterSetMainSpeakerListener) {
        // 检查当前用户身份是否为主持人或管理员
        if (mMeetingInfo.mCurrentRole != 2
                && !mAdminFlag) {
            CustomLog.w(TAG, "\u4e0d\u662f\u4e3b\u6301\u4eba\uff0c\u4e0d\u5177\u6709\u64cd\u4f5c\u6743\u9650");
            return -2;
        }
        // The target must already be in the speaker list; this check runs before the busy check,
        // so it returns -1 even while another operation is pending.
        if (null == getSpeakerInfoById(mainSpeakerId)) {
            CustomLog.w(TAG, "\u6307\u5b9a\u7684\u4e3b\u6301\u4eba\u975e\u53d1\u8a00\u4eba\uff0c\u65e0\u6cd5\u8bbe\u7f6e");
            return -1;
        }
        if (mMeetingControlOperation != 0) {
            // 正在进行其他操作
            CustomLog.w(TAG, "\u6b63\u5728\u6267\u884c\u5176\u4ed6\u64cd\u4f5c...mMeetingControlOperation = "
                    + mMeetingControlOperation);
            return -3;
        }
        int resultId = mMeetingControl.masterSetSpeaker(mToken, mainSpeakerId);
        if (resultId != 0) {
            return -1;
        } else {
            // 保存监听对象，接口返回的时候统一返回
            mMasterSetMainSpeakerListenerList.add(masterSetMainSpeakerListener);
            CustomLog.i(TAG, "mMasterChangeMeetingModeListenerList \u53d1\u9001\u8bf7\u6c42");
            // As in userAskForRaiseHand, the pending value blocks other guarded calls until it is
            // cleared.
            mMeetingControlOperation = 19;
        }
        return 0;
    }

    /**
     * 切换会议视频或者转换音频，已废弃，不做任何切换
     * @param modeType 音/视频会议
     * @param askForCloseOrOpenCameraListener 操作监听类
     * @return 始终返回0
     */
    @Deprecated
    public int switchVideoOrAudioMode(int modeType,
            GalnefenOpenSDKOperationListener askForCloseOrOpenCameraListener) {
        CustomLog.i(TAG,
                "GalnefenOpenSDK::switchVideoOrAudioMode() modeType: " + modeType);
        // The listener is never called, so callers waiting on it get no callback.
        return 0;
    }

    /**
     * 退出会议
     * @return 1：将请求下发，-5：未进行初始化
     */
    public int exitMeeting() {
        CustomLog.i(TAG, "GalnefenOpenSDK::exitMeeting()");

        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! \u672a\u8fdb\u884c\u521d\u59cb\u5316 initStatus: " + mInitStatus);
            return -5;
        }

        // Set before the request goes out, and even when mMeetingControl is null, so guarded calls
        // return -3 from here on until release or a -900 reply clears it.
        mMeetingControlOperation = 8;

        if (mMeetingControl != null) {
            mMeetingControl.exitMeeting(mToken, 1);
        }

        // 开启全员发言时取消订阅混音流
        if (GalnefenSettingData.getInstance().mEnableAllSpeaker
                && mSMSDKControl != null) {
            CustomLog.e(TAG, "\u53d6\u6d88\u8ba2\u9605\u6df7\u97f3\u6d41");
            mSMSDKControl.unSucscribe(mMeetingInfo.mAudioMixStreamId);
            // -1 marks that no mix stream is subscribed any more.
            mMeetingInfo.mAudioMixStreamId = -1;
        }

        CustomLog.i(TAG, "\u5904\u7406\u9000\u51fa\u4f1a\u8bae\u7ed3\u675f");
        // Success here is 1, not 0 as in most other methods.
        return 1;
    }

    /**
     * 切换摄像头
     * @return 0:成功，-3:正在执行其他操作，-5:未进行初始化，其他:切换摄像头返回的错误码
     */
    public int changeCamera() {
        CustomLog.d(TAG, "GalnefenOpenSDK::changeCamera() \u5207\u6362\u524d\u540e\u7f6e\u6444\u50cf\u5934");
        // 检测是否已经初始化
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! \u672a\u8fdb\u884c\u521d\u59cb\u5316 initStatus: " + mInitStatus);
            return -5;
        }
        // Returns -3 with no log, unlike the other busy checks.
        if (mMeetingControlOperation != 0) {
            return -3;
        }
        int ret = mSMSDKControl.changeCamera();
        if (ret == 0) {
            // Mark info is refreshed only after the camera switch succeeds.
            setMarkInfo();
        }
        return ret;
    }

    /**
     * 关闭摄像头监控，已废弃
     * @return 1:已处理，-5:未进行初始化
     */
    @Deprecated
    public int stopWatchCamera() {
        CustomLog.i(TAG,
                "GalnefenOpenSDK::stopWatchCamera() \u5173\u95ed\u6444\u50cf\u5934\u76d1\u63a7");
        // 检测是否已经初始化
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! \u672a\u8fdb\u884c\u521d\u59cb\u5316 initStatus: " + mInitStatus);
            return -5;
        }
        // The result of isSpeaking is discarded.
        isSpeaking();
        return 1;
    }

    /**
     * 重新开启摄像头监控，已废弃
     * @return 始终返回1
     */
    @Deprecated
    public int startWatchCamera() {
        CustomLog.i(TAG,
                "GalnefenOpenSDK::startWatchCamera() \u91cd\u65b0\u5f00\u542f\u6444\u50cf\u5934\u76d1\u63a7");
        // Unlike stopWatchCamera there is no init check, so this returns 1 in every state.
        isSpeaking();
        return 1;
    }

    /**
     * 释放方法
     */
    public void release() {
        CustomLog.i(TAG, "GalnefenOpenSDK::release()");
        // Set first, so guarded public methods return -5 while teardown runs.
        mInitStatus = InitStatus.NULL;

        // The timer and its task are both cancelled and nulled, so neither can run after release.
        if (renderVideoTimer != null) {
            renderVideoTimer.cancel();
            renderVideoTimer = null;
        }
        if (renderVideoTimerTask != null) {
            renderVideoTimerTask.cancel();
            renderVideoTimerTask = null;
        }

        // The maps are nulled, not just cleared, so later code must check them for null after
        // release.
        if (mReceiveMsgMap != null) {
            mReceiveMsgMap.clear();
            mReceiveMsgMap = null;
        }

        if (mUICmdMap != null) {
            mUICmdMap.clear();
            mUICmdMap = null;
        }

        if (participantMap != null) {
            participantMap.clear();
            participantMap = null;
        }

        if (speakerMap != null) {
            speakerMap.clear();
            speakerMap = null;
        }

        // A failure while releasing the phone monitor is logged and does not stop the rest of the
        // teardown.
        try {
            if (mContext != null) {
                PhoneStateMonitor.getInstance(mContext).release();
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "release:" + e.toString());
        }

        // 释放轮训和推送命令处理类
        releasePollAndPushControl();
        // 释放会议操作类
        releaseMeetingControl();
        // 释放媒体控制类
        releaseSmsdkControl();
        // 释放白板控制类
        releaseGeoMetryControl();
        // 释放共享控制类
        releaseScreenShareControl();

        // 取消注册监听器
        unRegisterPhoneStateBroadCastReceiver();
        // Cleared last so a new init starts with no pending operation.
        mMeetingControlOperation = 0;
    }

    public void exitMeetingRelease() {
        CustomLog.i(TAG, "GalnefenOpenSDK::exitMeetingRelease()");
        // The phone monitor is released on the calling thread; init status is not changed here.
        try {
            if (mContext != null) {
                PhoneStateMonitor.getInstance(mContext).release();
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "exitMeetingRelease:" + e.toString());
        }

        // The rest runs in ReleaseRunnable on a new thread, so this method returns before that
        // work ends.
        Thread thread = new Thread(new ReleaseRunnable());
        thread.start();
    }

    private void releaseMeetingControl() {
        CustomLog.i(TAG, "GalnefenOpenSDK::releaseMeetingControl()");
        if (mMeetingControl != null) {
            mMeetingControl.release();
            mMeetingControl = null;
        }
    }

    private void releaseSmsdkControl() {
        CustomLog.i(TAG, "GalnefenOpenSDK::releaseSmsdkControl()");
        if (mSMSDKControl != null) {
            mSMSDKControl.release();
            mSMSDKControl = null;
        }
    }

    /** 释放共享控制类 */
    private void releaseScreenShareControl() {
        CustomLog.i(TAG, "GalnefenOpenSDK::releaseScreenShareControl");

        if (mScreenShareControl != null) {
            mScreenShareControl.release();
            mScreenShareControl = null;
        }
    }

    /** 释放白板控制类 */
    private void releaseGeoMetryControl() {
        CustomLog.i(TAG, "GalnefenOpenSDK::releaseGeoMetryControl");
        if (mGeoMetryControl != null) {
            mGeoMetryControl.release();
            mGeoMetryControl = null;
        }
    }

    /**
     * 分发命令
     */
    private void dispatchCmd(Cmd cmd) {
        // Status is checked before the command id, so a -915 or -900 reply never reaches its
        // normal handler, whatever its id.
        CustomLog.i(TAG, "GalnefenOpenSDK::dispatchCmd \u5206\u53d1\u547d\u4ee4\uff1a"
                + cmd.getCmdId());
        // 致命错误，结束流程直接回调给上层
        if(cmd.getStatus() == -915){
            // Unlike the -900 branch, this path leaves mMeetingControlOperation unchanged, so a
            // pending operation still blocks the guarded calls that return -3.
            CustomLog.w(TAG, "\u53d1\u73b0\u81f4\u547d\u9519\u8befMEETING_CONTEXT_INIT_FAILED\uff0c\u76f4\u63a5\u6c47\u62a5\u7ed9\u4e0a\u5c42");
            handleNotifyListenerListOnNotify(48,null);
            return;
        }
        if(cmd.getStatus() == -900){
            // Only a failed join (7002) writes a key event, built from the account id and the
            // status code.
            if(cmd.getCmdId() == 7002){
                String param = "100045_fail_" + mMeetingInfo.accountId + "_\u52a0\u5165\u4f1a\u8bae\u5931\u8d25,\u9519\u8bef\u7801="
                        + cmd.getStatus();
                KeyEventWrite.write(param);
            }
            // 返回-900错误码时同样直接结束流程
            mMeetingControlOperation = 0;
            mStatus = 18;
            handleNotifyListenerListOnNotify(54,null);
            return;
        }
        
        CustomLog.i(TAG, "\u6b64\u5904\u5206\u6790\u547d\u4ee4\u8fd4\u56de\u72b6\u6001\uff0c\u672a\u53d1\u73b0\u81f4\u547d\u9519\u8bef\uff0c\u8d70\u6b63\u5e38\u6d41\u7a0b");
        switch (cmd.getCmdId()) {
            case 100:
                // 命令发给界面
                handleUICmd(cmd);
                break;
            case 4014:
                handleGetParticipatorsResp(cmd);
                break;
            case 7002:
                handleJoinMeetingResp(cmd);
                break;
            case 7004:
                handleExitMeetingResp(cmd);
                break;
            case 7005:
                handleBeGrabed(cmd);
                break;
            case 7006:
                handleException(cmd);
                break;
            case 8008:
                handleAskForSpeakResp(cmd);
                break;
            case 8019:
                handleStartSpeak(cmd);
                break;
            case 8021:
                handleStopSpeak(cmd);
                break;
            case 8025:
                handleSpeakerOnLine(cmd);
                break;
            case 8027:
                handleSpeakerOffLine(cmd);
                break;
            case 8030:
                handleMasterAskForEndMeetingResp(cmd);
                break;
            case 8032:
                handleAskForStopSpeakResp(cmd);
                break;
            case 8036:
                handleGiveMicResp(cmd);
                break;
            case 8038:
                handleLockMeetingResp(cmd);
                break;
            case 8039:
                handleServiceNotifyLockInfo(cmd);
                break;
            case 8052:
                handleUIBlackCmd(cmd);
                break;
            // 8082 and 8083 are only logged here; no handler runs for them.
            case 8082:
                CustomLog.d(TAG,
                        "GalnefenOpenSDK::handleAskForOpenOrCloseCameraResp() \u4f7f\u7528\u6d41\u64cd\u4f5c\u5904\u7406\uff0c\u4e0d\u518d\u5355\u72ec\u5904\u7406\u6253\u5f00\u3001\u5173\u95ed\u6444\u50cf\u5934\u547d\u4ee4");
                break;
            case 8083:
                CustomLog.d(TAG,
                        "GalnefenOpenSDK::handleAskForOpenOrCloseCameraResp() \u4f7f\u7528\u6d41\u64cd\u4f5c\u5904\u7406\uff0c\u4e0d\u518d\u5355\u72ec\u5904\u7406\u8fdc\u7aef\u6253\u5f00\u3001\u5173\u95ed\u6444\u50cf\u5934\u547d\u4ee4");
                break;
            case 8086:
                handleNotifyMasterMeetingModeResp(cmd);
                break;
            case 8087:
                handleServerNoticeMeetingModeChange(cmd);
                break;
            case 8090:
                handleMasterSetUserStartSpeakOnMicResp(cmd);
                break;
            case 8092:
                handleMasterSetUserStopSpeakOnMicResp(cmd);
                break;
            case 8094:
                handleUserAskForRaiseHandResp(cmd);
                break;
            case 8095:
                handleServerNoticeUserAskForRaiseUp(cmd);
                break;
            case 8098:
                handleAskForStartLiveResp(cmd);
                break;
            case 8099:
                handleServerNoticeStartLive(cmd);
                break;
            case 8102:
                handleApplayForStartScreenSharingResp(cmd);
                break;
            case 8103:
                handleServerNoticeStartScreenSharing(cmd);
                break;
            case 8104:
                handleServerReturnApplayForSharingResult(cmd);
                break;
            case 8106:
                handleApplayForStopScreenSharingResp(cmd);
                break;
            case 8107:
                handleServerNoticeStopScrrenSharing(cmd);
                break;
            case 8108:
                handleServerReturnSharingResult(cmd);
                break;
            case 8112:
                handleSetMainSpeakerResp(cmd);
                break;
            case 8113:
                handleServerNoticeNewMainSpeaker(cmd);
                break;
            case 8115:
                handleServerNoticeMainSpeakerInvalid(cmd);
                break;
            case 8118:
                handleAskOpertionStreamResp(cmd);
                break;
            case 8119:
                handleServerNoticeStreamChanged(cmd);
                break;
            case 8122:
                handleMasterKickUserResp(cmd);
                break;
            case 8123:
                handleServerNoticeBeKicked(cmd);
                break;
            case 8133:
                handleServerNoticeUpdateStream(cmd);
                break;
            case 8137:
                handleServerNoticeMasterOperateUserLoudspeaker(cmd);
                break;
            case 8140:
                handleUserAskForOperateLoudspeakerResp(cmd);
                break;
            case 8141:
                handleServerNoticeUserChangeLoudspeakerState(cmd);
                break;
            case 8144:
                handleMasterOperateUserMediaStateResp(cmd);
                break;
            case 8145:
                handleServerNoticeMasterOperateUserStream(cmd);
                break;
            case 8152:
                handleServerNoticeStartScreenSharing2(cmd);
                break;
            case 8156:
                handleServerNoticeStopScrrenSharing2(cmd);
                break;
            case 8192:
                handleUserSetStateResp(cmd);
                break;
            case 8193:
                handleServerNoticeUserSetStateChange(cmd);
                break;
            case 8195:
                handleMasterClearUserStateResp(cmd);
                break;
            case 8196:
                handleServerNoticeMasterClearUserState(cmd);
                break;
            case 8202:
                handleMasterSetUserInteractiveStateResp(cmd);
                break;
            case 8203:
                handleServerNoticeUserInteractiveStateChange(cmd);
                break;
            case 8206:
                handleMasterSetAllUserUnInteractResp(cmd);
                break;
            case 8238:
                CustomLog.d(TAG,"\u4e3b\u6301\u4eba\u6539\u53d8\u4f1a\u8bae\u804a\u5929\u72b6\u6001\u56de\u5e94");
                handleMasterChangeMeetingChatStateResp(cmd);
                break;
            case 8239:
                CustomLog.d(TAG,"\u670d\u52a1\u5668\u5e7f\u64ad\u4f1a\u8bae\u804a\u5929\u72b6\u6001\u6539\u53d8");
                handleServerNoticeMeetingChatStateChange(cmd);
                break;
            case 8242:
                handleAskForStartRecordingResp(cmd);
                break;
            case 8243:
                handleServerNoticeStartRecording(cmd);
                break;
            case 8246:
                handleAskForStopRecordingResp(cmd);
                break;
            case 8247:
                handleServerNoticeStopRecording(cmd);
                break;
            case 8250:
                handleMasterTransferMasterIdResp(cmd);
                break;
            case 8251:
                handleServerNoticeMasterIdChanged(cmd);
                break;
            case 8319:
                handleServerNoticeMPUStreamChanged(cmd);
                break;
            case 8555:
                handleServerNoticeMasterEndMeeting(cmd);
                break;
            case 9015:
                handlePersonJoinMeeting(cmd);
                break;
            case 9017:
                handlePersonExitMeeting(cmd);
                break;
            // 10002 and 10004 share one handler, as do 11002 and 11004, so a pushed notice and a
            // requested reply are processed the same way.
            case 10002:
                CustomLog.d(TAG,"\u670d\u52a1\u5668\u7fa4\u53d1\u9ed1\u76d2\u7f13\u5b58\u547d\u4ee4");
                handleBlackCacheCmd(cmd);
                break;
            case 10004:
                CustomLog.d(TAG,"UI\u7aef\u4e3b\u52a8\u83b7\u53d6\u9ed1\u76d2\u7f13\u5b58\u547d\u4ee4\u54cd\u5e94");
                handleBlackCacheCmd(cmd);
                break;
            case 10007:
                CustomLog.d(TAG,"\u670d\u52a1\u5668\u901a\u77e5\u67d0\u4eba\u88ab\u8f6e\u8be2\u547d\u4ee4");
                handleServerPollCmd(cmd);
                break;
            case 11002:
                CustomLog.d(TAG,"\u670d\u52a1\u5668\u7fa4\u53d1\u65b0\u9ed1\u76d2\u7f13\u5b58\u547d\u4ee4");
                handleBlackCacheCmdNew(cmd);
                break;
            case 11004:
                CustomLog.d(TAG,"UI\u7aef\u4e3b\u52a8\u83b7\u53d6\u65b0\u9ed1\u76d2\u7f13\u5b58\u547d\u4ee4\u54cd\u5e94");
                handleBlackCacheCmdNew(cmd);
                break;
            case 20001:
                handleServerSyncMeetingInfo(cmd);
                break;
            case 20003:
                handleServerSyncUserList(cmd);
                break;
            case 20005:
                handleServerSyncSpeakerList(cmd);
                break;
            case 20012:
                handleServerSyncUserResourceList(cmd);
                break;
            case 20020:
                handleServerSyncUserData(cmd);
                break;
            case 30001:
            	handleServerSyncMeetingAllInfoData(cmd);
            	break;
            // Any id not listed here goes to handleInvalidCmd.
            default:
                handleInvalidCmd(cmd);
        }
    }

}
