package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one listener queue per meeting action and dispatches each result to that action's queue.
 * Every dispatcher except the join-meeting one empties its queue after notifying, so a listener
 * hears at most one result per registration.
 */
public class GalnefenOpenSDK {
    private MeetingControl mMeetingControl;
    private MeetingInfo mMeetingInfo;
    /**
     * Token sent as the first argument of every stream update request to mMeetingControl.
     */
    private String mToken;
    private final String TAG = this.getClass().getName();
    // 每种动作回调都有独立的队列，回调之后，说明该动作已经完成，即可移除
    // 参会
    private List<GalnefenOpenSDKOperationListener> mJoinMeetingListenerList = new ArrayList<>();
    // 退出
    private List<GalnefenOpenSDKOperationListener> mExitMeetingListenerList = new ArrayList<>();
    // 请求发言
    private List<GalnefenOpenSDKOperationListener> mAskForSpeakListenerList = new ArrayList<>();
    // 请求停止发言
    private List<GalnefenOpenSDKOperationListener> mAskForStopSpeakListenerList = new ArrayList<>();
    // 传麦
    private List<GalnefenOpenSDKOperationListener> mGiveMicListenerList = new ArrayList<>();
    // 锁/解锁会议
    private List<GalnefenOpenSDKOperationListener> mLockMeetingListenerList = new ArrayList<>();
    // 打开摄像头
    private List<GalnefenOpenSDKOperationListener> mAskForOpenCameraListenerList = new ArrayList<>();
    // 关闭摄像头
    private List<GalnefenOpenSDKOperationListener> mAskForCloseCameraListenerList = new ArrayList<>();
    // 打开Mic
    private List<GalnefenOpenSDKOperationListener> mAskForOpenMicPhoneListenerList = new ArrayList<>();
    // 关闭Mic
    private List<GalnefenOpenSDKOperationListener> mAskForCloseMicPhoneListenerList = new ArrayList<>();
    // 打开扬声器
    private List<GalnefenOpenSDKOperationListener> mAskForOpenLoudspeakerListenerList = new ArrayList<>();
    // 关闭扬声器
    private List<GalnefenOpenSDKOperationListener> mAskForCloseLoudspeakerListenerList = new ArrayList<>();
    // 主持人改变会议模式
    private List<GalnefenOpenSDKOperationListener> mMasterChangeMeetingModeListenerList = new ArrayList<>();
    // 主持人请指定参会人发言
    private List<GalnefenOpenSDKOperationListener> mMasterSetUserStartSpeakOnMicListenerList = new ArrayList<>();
    // 主持人请指定参会人停止发言
    private List<GalnefenOpenSDKOperationListener> mMasterSetUserStopSpeakOnMicListenerList = new ArrayList<>();
    // 参会人举手
    private List<GalnefenOpenSDKOperationListener> mUserAskForRaiseHandListenerList = new ArrayList<>();
    // 开启直播
    private List<GalnefenOpenSDKOperationListener> mAskForStartLiveListenerList = new ArrayList<>();
    // 主持人设定主讲人
    private List<GalnefenOpenSDKOperationListener> mMasterSetMainSpeakerListenerList = new ArrayList<>();
    // 主持人踢人
    private List<GalnefenOpenSDKOperationListener> mMasterKickUserListenerList = new ArrayList<>();
    // 开始录制请求
    private List<GalnefenOpenSDKOperationListener> mAskForStartRecordingListenerList = new ArrayList<>();
    // 主持人移交主持权限
    private List<GalnefenOpenSDKOperationListener> mMasterTransferMasterIdListenerList = new ArrayList<>();
    // 主持人申请结束会议
    private List<GalnefenOpenSDKOperationListener> mMasterAskForEndMeetingListenerList = new ArrayList<>();
    // 改变会议聊天状态
    private List<GalnefenOpenSDKOperationListener> mChangeMeetingChatStateListenerList = new ArrayList<>();
    // 主持人操作用户媒体状态
    private List<GalnefenOpenSDKOperationListener> mMasterOperateUserMediaStateListenerList = new ArrayList<>();
    // 参会
    private void callbackJoinMeetingOperation(boolean status, Object data){
        // Join-meeting dispatcher. Unlike the others, it never clears its list, so registered
        // listeners stay and receive every later join result as well.
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackJoinMeetingOperation() " +
                "加入会议操作回调。 listener size: " + mJoinMeetingListenerList.size() +
                " | status: " + status);
        // The bound is re-read from size() on each pass, so a listener added during dispatch is
        // also called in this same pass.
        for (int i = 0; i < mJoinMeetingListenerList.size(); i++) {
            // Each listener gets exactly one call: onOperationSuc when status is true,
            // onOperationFail otherwise, with the same data object either way.
            if (status){
                mJoinMeetingListenerList.get(i).onOperationSuc(data);
            } else {
                mJoinMeetingListenerList.get(i).onOperationFail(data);
            }
        }
    }
    // 请求发言
    private void callbackAskForSpeakOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForSpeakOperation() " +
                "请求发言操作回调。 listener size: " + mAskForSpeakListenerList.size() +
                " | status: " + status);
        // One-shot dispatch: every listener waiting on this action is told the result in
        // registration order. The queue is then emptied.
        for (int i = 0; i < mAskForSpeakListenerList.size(); i++) {
            // If a listener throws, the loop stops. Later listeners are not called and the clear
            // below is skipped, so the whole queue, including listeners already notified, stays
            // for the next result.
            if (status){
                mAskForSpeakListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForSpeakListenerList.get(i).onOperationFail(data);
            }
        }
        // Cleared only after the loop. Listeners registered from inside a callback are therefore
        // notified now and then dropped, not kept for the next result.
        mAskForSpeakListenerList.clear();
    }
    // 请求停止发言
    private void callbackAskForStopSpeakOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForStopSpeakOperation() " +
                "申请停止发言操作回调。 listener size: " + mAskForStopSpeakListenerList.size() +
                " | status: " + status);
        // Same one-shot pattern. An empty list just logs size 0 and clears nothing.
        for (int i = 0; i < mAskForStopSpeakListenerList.size(); i++) {
            if (status){
                mAskForStopSpeakListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForStopSpeakListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForStopSpeakListenerList.clear();
    }
    // 改变会议模式
    private void callbackChangeMeetingModeOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackChangeMeetingModeOperation() " +
                "改变会议模式回调。 listener size: " + mMasterChangeMeetingModeListenerList.size() +
                " | status: " + status);
        // A mode-change result goes to every queued caller, whichever request it answers. Two
        // overlapping requests both get the first result that arrives.
        for (int i = 0; i < mMasterChangeMeetingModeListenerList.size(); i++) {
            if (status){
                mMasterChangeMeetingModeListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterChangeMeetingModeListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterChangeMeetingModeListenerList.clear();
    }
    // 主持人指定参会方发言
    private void callbackMasterSetUserStartSpeakOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterSetUserStartSpeakOperation() " +
                "主持人指定参会方发言回调。 listener size: " + mMasterSetUserStartSpeakOnMicListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterSetUserStartSpeakOnMicListenerList.size(); i++) {
            if (status){
                mMasterSetUserStartSpeakOnMicListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterSetUserStartSpeakOnMicListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterSetUserStartSpeakOnMicListenerList.clear();
    }
    // 主持人指定参会方停止发言
    private void callbackMasterSetUserStopSpeakOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterSetUserStopSpeakOperation() " +
                "主持人指定参会方发言回调。 listener size: " + mMasterSetUserStopSpeakOnMicListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterSetUserStopSpeakOnMicListenerList.size(); i++) {
            if (status){
                mMasterSetUserStopSpeakOnMicListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterSetUserStopSpeakOnMicListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterSetUserStopSpeakOnMicListenerList.clear();
    }
    // 主持人设定主讲人
    private void callbackMasterSetMainSpeakerOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterSetMainSpeakerOperation() " +
                "主持人设定主讲人操作回调。 listener size: " + mMasterSetMainSpeakerListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterSetMainSpeakerListenerList.size(); i++) {
            if (status){
                mMasterSetMainSpeakerListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterSetMainSpeakerListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterSetMainSpeakerListenerList.clear();
    }
    // 主持人踢人操作
    private void callbackMasterKickUserOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterKickUserOperation() " +
                "主持人踢人操作回调。 listener size: " + mMasterKickUserListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterKickUserListenerList.size(); i++) {
            if (status){
                mMasterKickUserListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterKickUserListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterKickUserListenerList.clear();
    }
    // 主持人移交主持权限
    private void callbackMasterTransferMasterIdOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterTransferMasterIdOperation() " +
                "主持人移交主持权限回应回调。 listener size: " + mMasterTransferMasterIdListenerList.size()
                + " | status: " + status);
        // The transfer result is delivered once. Callers that register after this point wait for
        // the next transfer response.
        for (int i = 0; i < mMasterTransferMasterIdListenerList.size(); i++) {
            if (status){
                mMasterTransferMasterIdListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterTransferMasterIdListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterTransferMasterIdListenerList.clear();
    }
    // 主持人申请结束会议
    private void callbackMasterAskForEndMeetingOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterAskForEndMeetingOperation() " +
                "主持人申请结束会议响应回调。 listener size: " + mMasterAskForEndMeetingListenerList.size()
                + " | status: " + status);
        // End-meeting result is one-shot like the rest. Nothing here touches mMeetingInfo or
        // mToken.
        for (int i = 0; i < mMasterAskForEndMeetingListenerList.size(); i++) {
            if (status){
                mMasterAskForEndMeetingListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterAskForEndMeetingListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterAskForEndMeetingListenerList.clear();
    }
    // 主持人指定某用户操作媒体状态
    private void callbackMasterOperateUserMediaStateOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterOperateUserMediaStateOperation() " +
                "主持人指定某用户操作媒体状态回调。 listener size: " + mMasterOperateUserMediaStateListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterOperateUserMediaStateListenerList.size(); i++) {
            if (status){
                mMasterOperateUserMediaStateListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterOperateUserMediaStateListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterOperateUserMediaStateListenerList.clear();
    }
    // 举手操作
    private void callbackAskForRaiseHandOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForRaiseHandOperation() " +
                "参会方举手操作回调。 listener size: " + mUserAskForRaiseHandListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mUserAskForRaiseHandListenerList.size(); i++) {
            if (status){
                mUserAskForRaiseHandListenerList.get(i).onOperationSuc(data);
            } else {
                mUserAskForRaiseHandListenerList.get(i).onOperationFail(data);
            }
        }
        mUserAskForRaiseHandListenerList.clear();
    }
    // 开启直播
    private void callbackAskForStartLiveOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForStartLiveOperation() " +
                "开启直播操作回调。 listener size: " + mAskForStartLiveListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForStartLiveListenerList.size(); i++) {
            if (status){
                mAskForStartLiveListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForStartLiveListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForStartLiveListenerList.clear();
    }
    // 打开摄像头
    private void callbackAskForOpenCameraOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForOpenCameraOperation() " +
                "打开摄像头操作回调。 listener size: " + mAskForOpenCameraListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForOpenCameraListenerList.size(); i++) {
            if (status){
                mAskForOpenCameraListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForOpenCameraListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForOpenCameraListenerList.clear();
    }
    // 关闭摄像头
    private void callbackAskForCloseCameraOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForCloseCameraOperation() " +
                "关闭摄像头操作回调。 listener size: " + mAskForCloseCameraListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForCloseCameraListenerList.size(); i++) {
            if (status){
                mAskForCloseCameraListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForCloseCameraListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForCloseCameraListenerList.clear();
    }
    // 打开扬声器
    private void callbackAskForOpenLoudspeakerOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForOpenLoudspeakerOperation() " +
                "打开扬声器操作回调。 listener size: " + mAskForOpenLoudspeakerListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForOpenLoudspeakerListenerList.size(); i++) {
            if (status){
                mAskForOpenLoudspeakerListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForOpenLoudspeakerListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForOpenLoudspeakerListenerList.clear();
    }
    // 关闭扬声器
    private void callbackAskForCloseLoudspeakerOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForCloseLoudspeakerOperation() " +
                "关闭扬声器操作回调。 listener size: " + mAskForCloseLoudspeakerListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForCloseLoudspeakerListenerList.size(); i++) {
            if (status){
                mAskForCloseLoudspeakerListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForCloseLoudspeakerListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForCloseLoudspeakerListenerList.clear();
    }
    // 打开Mic
    private void callbackAskForOpenMic(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForOpenMic() " +
                "打开Mic操作回调。 listener size: " + mAskForOpenMicPhoneListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForOpenMicPhoneListenerList.size(); i++) {
            if (status){
                mAskForOpenMicPhoneListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForOpenMicPhoneListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForOpenMicPhoneListenerList.clear();
    }
    // 关闭Mic
    private void callbackAskForCloseMic(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForCloseMic() " +
                "关闭Mic操作回调。 listener size: " + mAskForCloseMicPhoneListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForCloseMicPhoneListenerList.size(); i++) {
            if (status){
                mAskForCloseMicPhoneListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForCloseMicPhoneListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForCloseMicPhoneListenerList.clear();
    }
    // 锁/解锁会议
    private void callbackLockMeetingOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackLockMeetingOperation() " +
                "会议加/解锁操作回调。 listener size: " + mLockMeetingListenerList.size()
                + " | status: " + status);
        // A single queue serves both lock and unlock requests, so a lock result also completes any
        // pending unlock listeners.
        for (int i = 0; i < mLockMeetingListenerList.size(); i++) {
            if (status){
                mLockMeetingListenerList.get(i).onOperationSuc(data);
            } else {
                mLockMeetingListenerList.get(i).onOperationFail(data);
            }
        }
        mLockMeetingListenerList.clear();
    }
    // 改变会议聊天状态
    private void callbackChangeMeetingChatStateOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackChangeMeetingChatStateOperation() " +
                "改变会议聊天状态操作回调。 listener size: " + mChangeMeetingChatStateListenerList.size() +
                " | status: " + status);
        for (int i = 0; i < mChangeMeetingChatStateListenerList.size(); i++) {
            if (status){
                mChangeMeetingChatStateListenerList.get(i).onOperationSuc(data);
            } else {
                mChangeMeetingChatStateListenerList.get(i).onOperationFail(data);
            }
        }
        mChangeMeetingChatStateListenerList.clear();
    }

    // 传麦
    private void callbackGiveMicOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackGiveMicOperation() " +
                "传麦操作回调。 listener size: " + mGiveMicListenerList.size() +
                " | status: " + status);
        for (int i = 0; i < mGiveMicListenerList.size(); i++) {
            if (status){
                mGiveMicListenerList.get(i).onOperationSuc(data);
            } else {
                mGiveMicListenerList.get(i).onOperationFail(data);
            }
        }
        mGiveMicListenerList.clear();
    }
    // 退出会议
    private void callbackExitMeetingOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackGiveMicOperation() " +
                "退出会议操作回调。 listener size: " + mExitMeetingListenerList.size() +
                " | status: " + status);
        // The exit queue is emptied after notifying, unlike the join queue, which keeps its
        // listeners.
        for (int i = 0; i < mExitMeetingListenerList.size(); i++) {
            if (status){
                mExitMeetingListenerList.get(i).onOperationSuc(data);
            } else {
                mExitMeetingListenerList.get(i).onOperationFail(data);
            }
        }
        mExitMeetingListenerList.clear();
    }

    // 更新流
    private void askUpdateStreams(int resourcesId){
        // Re-sends stream info for one of the local user's own resources. It does nothing and
        // notifies no listener when the user is not speaking or the resource is unknown.
        CustomLog.d(TAG, "GalnefenOpenSDK::askUpdateStreams() 更新流信息. resourceId: " + resourcesId);
        // mMeetingInfo must be set before this runs. Its accountId selects the local user's
        // speaker entry, never another participant's.
        SpeakerInfo mine = getSpeakerInfoById(mMeetingInfo.accountId);
        // A null speaker entry means the local user is not currently a speaker, so there is no
        // stream to update.
        if (null == mine) {
            CustomLog.d(TAG, "GalnefenOpenSDK::askUpdateStreams() 当前未发言，无法更新流信息！");
            return;
        }
        // resourcesId must belong to the local speaker's own streams. An id from another speaker's
        // stream gives null here and a silent return.
        StreamInfo si = mine.getStreamInfo(resourcesId);
        if (null == si) {
            CustomLog.d(TAG, "GalnefenOpenSDK::askUpdateStreams() 没有对应流，无法更新流信息！");
            return;
        }
        // The id sent is taken from the StreamInfo itself and turned into a decimal string; for
        // example, resource 12 is sent as "12". The extra info combines the speaker's sync id with
        // elements 0 and 1 of getVideoResolution(). That array must therefore hold at least two
        // entries, or this line throws.
        mMeetingControl.askUpdateStreams(mToken, String.valueOf(si.getResourcesId()),
                si.getMediaType(), Cmd.createExtraInfo(mine.getSyncId(), mine.getVideoResolution()[0], mine.getVideoResolution()[1]));
    }
    // 开始录制请求
    private void callbackAskForStartRecordingOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForStartRecordingOperation() " +
                "开始录制请求回调。 listener size: " + mAskForStartRecordingListenerList.size() +
                " | status: " + status);
        // Recording-start result is delivered once per registration and the queue is then emptied,
        // matching the other one-shot actions.
        for (int i = 0; i < mAskForStartRecordingListenerList.size(); i++) {
            if (status){
                mAskForStartRecordingListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForStartRecordingListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForStartRecordingListenerList.clear();
    }
}
