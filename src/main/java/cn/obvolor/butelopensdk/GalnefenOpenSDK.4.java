package cn.obvolor.butelopensdk;
import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenOpenSDK {
    private final String TAG = getClass().getName();

    private MeetingInfo mMeetingInfo;

    private int mMeetingShowType = 1;
    private boolean mFirstOpenCamera = true;
    private boolean mRecordStatus = false;
    private boolean mOpenMic = true;
    private boolean mWhiteBoardFlag = true;
    private boolean mMasterAskForSpeak = false;// 主持人请求发言

    private SMSDKControl mSMSDKControl;
    private ScreenShareControl mScreenShareControl;

    private Map<String, String> participantMap; // 参会人信息 key： userId，value：userName
    private Map<String, String> speakerMap; // 发言人信息 key： userId，value：userName

    public interface GalnefenOpenSDKOperationListener {
        public void onOperationSuc(Object resultObject);

        public void onOperationFail(Object resultObject);
    }

    /**
     * 处理服务端全量会议同步消息，此类消息为内部消息非接收onNotify 提供上层通知。
     **/
    private void handleServerSyncMeetingAllInfoData(Cmd cmd) {
        CustomLog.d(TAG, "收到全量会议信息同步命令30001");
        // step1 判断当前会议是否已经结束
        if (cmd.getMeetingState() == 3) {
            CustomLog.w(TAG, "会议已结束!");
            handleNotifyListenerListOnNotify(88, cmd);
            return;
        }

        // The meeting style is stored before it is announced, so listeners see the new style in
        // mMeetingInfo.
        if (cmd.getMeetingStyle() != mMeetingInfo.mMeetingStyle) {
            CustomLog.w(TAG, "会议模式改变");

            mMeetingInfo.mMeetingStyle = cmd.getMeetingStyle();
            handleNotifyListenerListOnNotify(12, cmd);
        }

        // step2 检测当前录制状态
        if (!mRecordStatus && cmd.getIsRecord() == 1) {
            CustomLog.d(TAG, "开始录制");
            try {
                int result = startRecording(cmd.getRecServerAddr().split(":")[0],
                        Integer.valueOf(cmd.getRecServerAddr().split(":")[1]), cmd.getFileAddress());
                if (result == 0) {
                    CustomLog.i(TAG, "开始录制操作成功");
                    mRecordStatus = true;
                    handleNotifyListenerListOnNotify(89, cmd);
                } else {
                    CustomLog.i(TAG, "开始录制操作失败，不通知给ui");
                }
            } catch (Exception e) {
                CustomLog.e(TAG, "startRecording error e=" + e.toString());
            }
        } else {
            CustomLog.d(TAG, "不是录制状态");
        }

        // The live status and, below, speakersNum are only cached. No listener is notified of
        // these changes.
        if (mMeetingInfo.mLiveStatus != cmd.getLiveStatus()) {
            CustomLog.w(TAG, "会议推流状态改变");

            mMeetingInfo.mLiveStatus = cmd.getLiveStatus();
        }

        // A null or empty master name in the sync leaves the cached name unchanged. The same holds
        // for the master id below.
        if (cmd.getMasterName() != null && cmd.getMasterName().length() > 0) {
            if (!mMeetingInfo.mMeetingMasterName.equals(cmd.getMasterName())) {
                CustomLog.w(TAG, "会议主持人昵称变更" + " old=" + mMeetingInfo.mMeetingMasterName + " new="
                        + cmd.getMasterName());
                // The name is written onto cmd before the master-id check. If name and id change
                // in the same sync, notification 94 carries both new values. A name change alone
                // triggers no notification.
                cmd.setNewMasterName(cmd.getMasterName());
                mMeetingInfo.mMeetingMasterName = cmd.getMasterName();
            }
        }

        if (cmd.getMasterId() != null && cmd.getMasterId().length() > 0) {
            if (!mMeetingInfo.mMeetingMasterAccountId.equals(cmd.getMasterId())) {
                CustomLog.w(TAG, "会议主持人变更" + " old=" + mMeetingInfo.mMeetingMasterAccountId
                        + " new=" + cmd.getMasterId());
                cmd.setNewMasterId(cmd.getMasterId());
                mMeetingInfo.mMeetingMasterAccountId = cmd.getMasterId();
                // The own role follows the master id: 2 when this account is the new master, 1
                // otherwise. It is only recomputed when the master id actually changes.
                if (cmd.getMasterId().equals(mMeetingInfo.accountId)) {
                    CustomLog.d(TAG, "切换自己的参会角色为主持人");
                    mMeetingInfo.mCurrentRole = 2;
                } else {
                    CustomLog.d(TAG, "切换自己的参会角色为普通参会方");
                    mMeetingInfo.mCurrentRole = 1;
                }
                handleNotifyListenerListOnNotify(94, cmd);
            }
        }

        if (mMeetingInfo.intentLockInfo != cmd.getLockInfo()) {
            CustomLog.w(TAG, "会议加锁状态改变");

            mMeetingInfo.intentLockInfo = cmd.getLockInfo();
            handleNotifyListenerListOnNotify(15, cmd);
        }

        if (mMeetingInfo.meetingChatState != cmd.getMeetingChatState()) {
            CustomLog.w(TAG, "会议聊天状态改变");
            mMeetingInfo.meetingChatState = cmd.getMeetingChatState();
            handleNotifyListenerListOnNotify(102, cmd);
        }

        if (mMeetingInfo.speakersNum != cmd.getSpeakersNum()) {
            CustomLog.w(TAG, "会议会议最大发言方数改变");
            mMeetingInfo.speakersNum = cmd.getSpeakersNum();
        }

        // cacheData缓存信息同步
        try {
            // cacheDataMap is used only to test which keys were present. Every pair is also handed
            // to handleServerSyncCacheData in array order. A repeated key reaches the handler once
            // per occurrence, but the map keeps the last value.
            JSONArray dataArray = cmd.getCacheData();
            Map<String, String> cacheDataMap = new HashMap<String, String>();
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    if (object != null) {
                        String key = object.optString("key");
                        String value = object.optString("value");
                        if (key != null && value != null) {
                            cacheDataMap.put(key, value);
                            handleServerSyncCacheData(key, value);
                        }
                    }
                }
            }

            // A missing cache key is taken to mean the feature is off. These notifications fire on
            // every sync where the key is absent, not only when the state changes.
            if (!cacheDataMap.containsKey("presenter")) {
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 presenter");
                handleNotifyListenerListOnNotify(110, "");
            }

            // muteState 1 to absent is the only case reported as a change (needCallBack true). In
            // that case a non-host also reopens its microphone. Listeners get 117 with
            // needCallBack on every sync without the key.
            if (!cacheDataMap.containsKey("muteall")) {
                boolean needCallBack = false;
                if (mMeetingInfo.muteState == 1) {
                    // 全体静音取消
                    needCallBack = true;
                    if (!mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                        // 非主持人打开麦克风
                        openMicrophone(new GalnefenOpenSDKOperationListener() {

                            @Override
                            public void onOperationSuc(Object resultObject) {
                                CustomLog.d(TAG, "解除全体静音，打开麦克风成功!");
                                handleNotifyListenerListOnNotify(121, 1);
                            }

                            @Override
                            public void onOperationFail(Object resultObject) {
                                CustomLog.d(TAG, "解除全体静音，打开麦克风失败!");
                            }
                        });
                    } else {
                        CustomLog.w(TAG, "静音状态改变，当前是主持人，不操作麦克风!");
                    }
                }
                mMeetingInfo.muteState = 0;
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 muteAll");
                handleNotifyListenerListOnNotify(117, needCallBack);
            }

            // With no "unmuteable" key, opening the microphone is allowed again (allowOpenMicFlag
            // 1). Notification 117 is sent with false, the same code the muteall step uses.
            if (!cacheDataMap.containsKey("unmuteable")) {
                mMeetingInfo.allowOpenMicFlag = 1;
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 unmuteable");
                handleNotifyListenerListOnNotify(117, false);
            }

            // This runs after the muteall step, which sets muteState to 0 whenever "muteall" is
            // absent. So it can only act when the cache carried "muteall". Even then, the
            // microphone is closed only for a non-host whose own SpeakerInfo shows MIC status 1.
            if (mMeetingInfo.muteState == 1 && !mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
                if (speakerInfo != null && speakerInfo.getMICStatus() == 1) {
                    CustomLog.d(TAG, "当前是静音状态且自己不是主持人");
                    closeMicrophone(new GalnefenOpenSDKOperationListener() {

                        @Override
                        public void onOperationSuc(Object resultObject) {
                            CustomLog.d(TAG, "取消发布音频流成功");
                            handleNotifyListenerListOnNotify(121, 2);
                        }

                        @Override
                        public void onOperationFail(Object resultObject) {
                            CustomLog.d(TAG, "取消发布音频流失败");
                        }
                    });
                }
            }

            if (!cacheDataMap.containsKey("meet_caption")) {
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 meet_caption");
                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                captionAndThemeStyle.state = 0;
                handleNotifyListenerListOnNotify(100, captionAndThemeStyle);
            }

            if (!cacheDataMap.containsKey("meet_theme")) {
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 meet_theme");
                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                captionAndThemeStyle.state = 0;
                handleNotifyListenerListOnNotify(101, captionAndThemeStyle);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "处理30001中携带的缓存命令异常 e=" + e.toString());
        }

        JSONArray paticitors = cmd.getParticipators();
        if (paticitors != null) {
            Map<String, String> tmpMap = new ConcurrentHashMap<String, String>();
            for (int i = 0; i < paticitors.length(); i++) {
                try {
                    JSONObject paticitorObj = paticitors.getJSONObject(i);
                    if (paticitorObj != null) {
                        String accountId = paticitorObj.optString("accountId");
                        tmpMap.put(accountId, paticitorObj.toString());
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG, "getParticipantList error e=" + e.toString());
                }
            }
            
            // New participants are added before absent ones are removed. Both passes compare by
            // the "accountId" field, and a duplicate accountId in the array keeps its last entry.
            Iterator<Map.Entry<String, String>> newIt = tmpMap.entrySet().iterator();
            while (newIt.hasNext()) {
                Map.Entry<String, String> userInfoEntry = newIt.next();
                String accountId = userInfoEntry.getKey();
                // Known participants only get their userData refreshed through 120. A changed
                // userName is not written back into participantMap.
                if (!participantMap.containsKey(accountId)) {
                    try {
                        JSONObject userInfoObj = new JSONObject(userInfoEntry.getValue());
                        String newAccountId = userInfoObj.optString("accountId");
                        String newAccountName = userInfoObj.optString("userName");
                        int userType = userInfoObj.optInt("userType");
                        int attendSeq = userInfoObj.optInt("attendSeq");
                        // Entries with userType 1 are never put into participantMap. They raise no
                        // join notification, are seen as new again on every sync, and are never
                        // reported as leaving.
                        if (userType != 1) {
                            CustomLog.d(TAG, "有新增参会方不在本地列表中! newAccountId=" + newAccountId);
                            participantMap.put(newAccountId, newAccountName);
                            Cmd cmd1 = new Cmd();
                            cmd1.setAccountId(newAccountId);
                            cmd1.setUserName(newAccountName);
                            cmd1.setAttendSeq(attendSeq);
                            handleNotifyListenerListOnNotify(0, cmd1);
                            Cmd tmpCmd = new Cmd();
                            tmpCmd.setAccountId(newAccountId);
                            tmpCmd.setUserData(userInfoObj.optJSONArray("userData"));
                            handleNotifyListenerListOnNotify(120, tmpCmd);
                        }
                    } catch (JSONException e) {
                        CustomLog.e(TAG, "用户信息解析异常 error e=" + e.toString());
                    }
                } else {
                    try {
                        JSONObject userInfoObj = new JSONObject(userInfoEntry.getValue());
                        Cmd tmpCmd = new Cmd();
                        tmpCmd.setAccountId(userInfoObj.optString("accountId"));
                        tmpCmd.setUserData(userInfoObj.optJSONArray("userData"));
                        handleNotifyListenerListOnNotify(120, tmpCmd);
                    } catch (JSONException e) {
                        CustomLog.e(TAG, "用户信息解析异常 error e=" + e.toString());
                    }
                }
            }
            
            Iterator<Map.Entry<String, String>> oldIt = participantMap.entrySet()
                    .iterator(); // 获取迭代器
            while (oldIt.hasNext()) {
                Map.Entry<String, String> userInfoEntry = oldIt.next();
                String accountId = userInfoEntry.getKey();
                if (!tmpMap.containsKey(accountId)) {
                    CustomLog.d(TAG, "原有参会方不在同步列表中! oldAccountId=" + accountId);
                    Cmd cmd1 = new Cmd();
                    cmd1.setAccountId(accountId);
                    cmd1.setUserName(userInfoEntry.getValue());
                    participantMap.remove(accountId); // 移除参会者列表中信息
                    speakerMap.remove(accountId); // 移除发言者列表中信息
                    
                    // A departing participant who is also a speaker is marked stopped and
                    // announced with 32 before the leave notification 1.
                    SpeakerInfo speaker = getSpeakerInfoById(accountId);
                    if (speaker != null) {
                        speaker.setSpeakerState(2);
                        handleNotifyListenerListOnNotify(32, cmd1);
                    }
                    handleNotifyListenerListOnNotify(1, cmd1);
                }
            }
        }

        JSONArray speakerArr = cmd.getSpeakers();
        if (speakerArr != null) {
            Map<String, String> tmpMap = new ConcurrentHashMap<String, String>();
            for (int i = 0; i < speakerArr.length(); i++) {
                try {
                    JSONObject speakerObj = speakerArr.getJSONObject(i);
                    if (speakerObj != null) {
                        String accountId = speakerObj.optString("userId");
                        tmpMap.put(accountId, speakerObj.toString());
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG, "handleServerSyncMeetingAllInfoData error e=" + e.toString());
                }
            }
            
            // Departed speakers are handled before new ones. A speaker is matched by the "userId"
            // field, not "accountId".
            Iterator<Map.Entry<String, String>> oldIt = speakerMap.entrySet().iterator();
            while (oldIt.hasNext()) {
                Map.Entry<String, String> speakerEntry = oldIt.next();
                String accountId = speakerEntry.getKey();
                if (!tmpMap.containsKey(accountId)) {
                    CustomLog.d(TAG, "已有发言者不在同步列表中! oldAccountId=" + accountId);
                    Cmd cmd1 = new Cmd();
                    cmd1.setAccountId(accountId);
                    speakerMap.remove(accountId);
                    
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null) {
                        getSpeakerInfoById(accountId).setSpeakerState(2);
                        // When this account stops speaking, sharing is forced off first. Then the
                        // media control and meeting state are told speaking ended, and only after
                        // that are the own published streams withdrawn.
                        if (accountId.equals(mMeetingInfo.accountId)) {
                            if (mScreenShareControl != null) {
                                mScreenShareControl.setSpeakState(false);
                                mScreenShareControl.forceStopSharing(2, "停止发言");
                            }

                            if (mSMSDKControl != null) {
                                mSMSDKControl.setSpeakStatus(false, false);
                            }
                            
                            mMeetingInfo.setSpeakStatus(false);
                            
                            Iterator<Map.Entry<Integer, StreamInfo>> it = speakerInfo
                                    .getmStreamsInfo().entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<Integer, StreamInfo> entry = it.next();
                                int key = entry.getKey();
                                StreamInfo val = entry.getValue();
                                speakerInfo.removeStreamInfo(val.getResourcesId());
                                int result = mSMSDKControl.unPublish(val.getStreamId());
                                if (result == 0) {
                                    CustomLog.i(TAG, "发言者同步命令 取消发布流成功. resourceId: " + key
                                            + " mediaType: " + val.getMediaType());
                                } else {
                                    CustomLog.w(
                                            TAG,
                                            "发言者同步命令 取消发布流失败. resourceId: " + key + " mediaType: "
                                                    + val.getMediaType() + " | result: " + result);
                                }
                            }
                            // The own SpeakerInfo is dropped only once no streams remain and the
                            // meeting state no longer marks this account as speaking.
                            if (speakerInfo.getmStreamsInfo().size() <= 0) {
                                CustomLog.i(TAG, "发言者同步命令 handleStopSpeak 已无视频流信息,删除发言者信息");
                                if (!mMeetingInfo.getSpeakStatus()) {
                                    mMeetingInfo.removeSpeaker(mMeetingInfo.accountId);
                                    speakerMap.remove(mMeetingInfo.accountId);
                                }
                            }
                        }
                    }
                    
                    // Stopping to speak is reported as 29 for this account and 32 for anyone else.
                    // The same split applies to 28 and 31 when speaking starts.
                    if (accountId.equals(mMeetingInfo.accountId)) {
                        handleNotifyListenerListOnNotify(29, cmd1);
                    } else {
                        handleNotifyListenerListOnNotify(32, cmd1);
                    }
                }
            }
            
            Iterator<Map.Entry<String, String>> newIt = tmpMap.entrySet().iterator();
            while (newIt.hasNext()) {
                Map.Entry<String, String> speakerEntry = newIt.next();
                String accountId = speakerEntry.getKey();
                if (!speakerMap.containsKey(accountId)) {
                    try {
                        JSONObject speakerObj = new JSONObject(speakerEntry.getValue());
                        String newAccountId = speakerObj.optString("userId");
                        String newAccountName = speakerObj.optString("userName");
                        int sequence = speakerObj.optInt("sequence");
                        Cmd cmd1 = new Cmd();
                        cmd1.setAccountId(newAccountId);
                        cmd1.setUserName(newAccountName);
                        cmd1.setSequence(sequence);
                        SpeakerInfo speaker = getSpeakerInfoById(newAccountId);
                        // An existing SpeakerInfo is reused as is. Only a newly created one gets
                        // type 2, state 1 and the sequence from this sync.
                        if (speaker == null) {
                            speaker = new SpeakerInfo();
                            speaker.setAccountId(newAccountId);
                            speaker.setAccountName(newAccountName);
                            speaker.setSequence(sequence);
                            speaker.setSpeakerType(2);
                            speaker.setSpeakerState(1);
                            mMeetingInfo.addSpeaker(speaker);
                        }

                        // The speaker is recorded in speakerMap before its streams are parsed. A
                        // JSON error in a stream still leaves it listed and announced.
                        speakerMap.put(newAccountId, newAccountName);

                        if (accountId.equals(mMeetingInfo.accountId)) {
                            // In meeting style 2, a non-host told to speak has the microphone and
                            // first-camera flags forced back on.
                            if (mMeetingInfo.mMeetingStyle == 2
                                    && !accountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                                cmd1.setCmdFlag(2);
                                CustomLog.d(TAG, "主持人指定我发言，将摄像头，麦克风置为打开状态!");
                                mOpenMic = true;
        
                                mFirstOpenCamera = true;

                                // Under device environment 7 with mpuMode 0, the second flag of
                                // setSpeakStatus is false unless this account is the one
                                // getMasterAccountId returns. mMasterAskForSpeak records that
                                // case.
                                if (DeviceRunEnvironment.mDeviceRunEnvironment == 7
                                        && mMeetingInfo.mpuMode == 0) {
                                    if (accountId.equals(getMasterAccountId())) {
                                        mMasterAskForSpeak = false;
                                        mSMSDKControl.setSpeakStatus(true, true);
                                    } else {
                                        mMasterAskForSpeak = true;
                                        mSMSDKControl.setSpeakStatus(true, false);
                                    }
                                } else {
                                    mSMSDKControl.setSpeakStatus(true, true);
                                }
                            } else {
                                mMasterAskForSpeak = false;
                            }

                            publishStremsInfo();
                            handleNotifyListenerListOnNotify(28, cmd1);
                        } else {
                            handleNotifyListenerListOnNotify(31, cmd1);
                        }
                        
                        // A speaker with no stream array is already listed and announced. Only
                        // stream parsing is skipped.
                        JSONArray streamArray = speakerObj.optJSONArray("streams");
                        if (streamArray == null) {
                            CustomLog.d(TAG, "该发言者无流信息");
                            continue;
                        }
                        
                        for (int j = 0; j < streamArray.length(); j++) {
                            JSONObject streamJson = streamArray.getJSONObject(j);
                            // The sync cmd's extraInfo is overwritten for each stream, so the Cmd
                            // helpers below parse this stream's extraInfo. After the loop, cmd
                            // keeps the last stream's value.
                            cmd.setExtraInfo(streamJson.optString("extraInfo"));
                            StreamInfo streamInfo = new StreamInfo();
                            int resourceId = streamJson.optInt("resourceId");
                            int mediaType = SpeakerInfo.ParseStpMediaTypeToSM(streamJson.optInt("mediaType"));
                            int shareType = Cmd.getShareType(cmd.getExtraInfo());
                            int syncId = speaker.getSyncId();
                            PtzInfo ptzInfo = Cmd.getPtzInfo(cmd.getExtraInfo());
                            boolean enableDraw = Cmd.enableDraw(cmd.getExtraInfo());
                            streamInfo.setShareType(shareType);
                            streamInfo.setPtzInfo(ptzInfo);
                            streamInfo.setEnableDraw(enableDraw);
                            if (mMeetingInfo.mpuMode == 1) {
                                boolean isCurrentSpeaker = (!newAccountId
                                        .equals(mMeetingInfo.mMeetingMasterAccountId) && speaker
                                        .getInterActInfo() == 2);
                                if (isCurrentSpeaker) {
                                    CustomLog.w(TAG, "当前发言者不在互动状态，不处理音视频流");
                                    speaker.addStreamInfo(resourceId, new StreamInfo(
                                            -1, resourceId, syncId,
                                            mediaType,shareType,ptzInfo,enableDraw));
                                    if (mediaType == 1) {
                                        speaker.setCamStatus(1);
                                        speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                        if (speaker.getVideoStatus() == 2) {
                                            pauseSubscribe(newAccountId, 1);
                                        }
                                    } else if (mediaType == 2) {
                                        speaker.setMICStatus(1);
                                    } else if (mediaType == 3) {
                                        speaker.setDocVideoParam(Cmd.getVideoParam(cmd
                                                .getExtraInfo()));
                                    }
                                    return;
                                }
                            }
                            
                            // -999 marks a stream that is recorded but not subscribed. Only audio
                            // (mediaType 2) is subscribed when a speaker first appears. Video,
                            // document and secondary streams keep -999 in their StreamInfo.
                            int streamId = -999;
                            // 只订阅发言者音频流
                            if (mediaType == 2) {
                                if (mWhiteBoardFlag
                                        && shareType != -1
                                        && shareType != 0
                                        && mediaType == 3) {
                                    streamId = mSMSDKControl.subscribe2(newAccountId, mediaType,
                                            resourceId, syncId, shareType);
                                    CustomLog.d(TAG, "subscribe2 streamId=" + streamId);
                                } else {
                                    streamId = mSMSDKControl.subscribe(newAccountId, mediaType,
                                            resourceId, syncId);
                                }
                            }

                            streamInfo.setStreamId(streamId);
                            if (mediaType == 1) {
                                // Show type 0 keeps every camera marked off (2). Otherwise, this
                                // account's own camera is marked off once mFirstOpenCamera is
                                // false, and everyone else's is marked on with its video
                                // parameters.
                                if (mMeetingShowType == 0) {
                                    speaker.setCamStatus(2);
                                } else {
                                    if (speaker.getAccountId().equals(mMeetingInfo.accountId)
                                            && !mFirstOpenCamera) { // 自己
                                        speaker.setCamStatus(2);
                                    } else {
                                        speaker.setCamStatus(1);
                                        speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                    }
                                }

                            } else if (mediaType == 2) {
                                speaker.setMICStatus(1);
                            } else if (mediaType == 3) {
                                speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                speaker.setScreenShareInfo(1);
                            } else if (mediaType == 5) {
                                CustomLog.d(TAG, "存在副数据画面");
                                speaker.setDocVideoParam2(Cmd.getVideoParam(cmd.getExtraInfo()));
                                speaker.setSecondaryScreenShareStatus(1);
                            }
                            streamInfo.setResourcesId(resourceId);
                            streamInfo.setSyncId(syncId);
                            streamInfo.setMediaType(mediaType);
                            // The stream is stored under its resourceId, and each stored stream
                            // raises 62 with its media type.
                            speaker.addStreamInfo(resourceId, streamInfo);

                            Cmd cmd2 = new Cmd();
                            cmd2.setMediaType(mediaType);
                            cmd2.setAccountId(newAccountId);
                            handleNotifyListenerListOnNotify(62, cmd2);
                        }
                    } catch (JSONException e) {
                        CustomLog.e(TAG, "发言信息解析异常 error e=" + e.toString());
                    }
                } else {
                    try {
                        JSONObject speakerObj = new JSONObject(speakerEntry.getValue());
                        speakerObj.optString("userId");
                        speakerObj.optString("userName");
                        speakerObj.optInt("sequence");
                        // 流数据变更
                        JSONArray streamArray = speakerObj.optJSONArray("streams");
                        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                        if (speakerInfo != null) {
                            // Only transitions are acted on. A media type that was absent and is
                            // now listed gets added; one that was present and is now missing gets
                            // removed. A type present both before and after is left as it is, even
                            // if its resourceId changed. Cached streams are keyed by fixed
                            // resource ids per media type: video 100, audio 200, document 300,
                            // secondary 350.
                            StreamInfo videoStreamInfo = null, audioStreamInfo = null, docStreamInfo = null, docStreamInfo2 = null;
                            videoStreamInfo = speakerInfo.getStreamInfoByMediaType(1);
                            audioStreamInfo = speakerInfo.getStreamInfoByMediaType(2);
                            docStreamInfo = speakerInfo.getStreamInfoByMediaType(3);
                            docStreamInfo2 = speakerInfo.getStreamInfoByMediaType(5);

                            Cmd tmpCmd = new Cmd();
                            tmpCmd.setAccountId(accountId);
                            if (streamArray != null) {
                                StreamInfo tmpVideoStream = null, tmpAudioStream = null, tmpDocStream = null, tmpDocStream2 = null;
                                for (int j = 0; j < streamArray.length(); j++) {
                                    JSONObject streamJson = streamArray.getJSONObject(j);
                                    if (streamJson != null) {
                                        int resourceId = streamJson.optInt("resourceId");
                                        int mediaType = SpeakerInfo
                                                .ParseStpMediaTypeToSM(streamJson
                                                        .optInt("mediaType"));
                                        int shareType = Cmd.getShareType(streamJson
                                                .optString("extraInfo"));
                                        if (mediaType == 1) {
                                            tmpVideoStream = new StreamInfo();
                                            tmpVideoStream.setResourcesId(resourceId);
                                            tmpVideoStream.setSyncId(speakerInfo.getSyncId());
                                            tmpVideoStream.setMediaType(mediaType);
                                            tmpVideoStream.setPtzInfo(Cmd.getPtzInfo(cmd
                                                    .getExtraInfo()));
                                            tmpVideoStream.setEnableDraw(Cmd.enableDraw(cmd
                                                    .getExtraInfo()));
                                        } else if (mediaType == 2) {
                                            tmpAudioStream = new StreamInfo();
                                            tmpAudioStream.setResourcesId(resourceId);
                                            tmpAudioStream.setSyncId(speakerInfo.getSyncId());
                                            tmpAudioStream.setMediaType(mediaType);
                                        } else if (mediaType == 3) {
                                            tmpDocStream = new StreamInfo();
                                            tmpDocStream.setResourcesId(resourceId);
                                            tmpDocStream.setSyncId(speakerInfo.getSyncId());
                                            tmpDocStream.setMediaType(mediaType);
                                            tmpDocStream.setShareType(shareType);
                                            tmpDocStream.setPtzInfo(Cmd.getPtzInfo(cmd
                                                    .getExtraInfo()));
                                            tmpDocStream.setEnableDraw(Cmd.enableDraw(cmd
                                                    .getExtraInfo()));
                                        } else if (mediaType == 5) {
                                            tmpDocStream2 = new StreamInfo();
                                            tmpDocStream2.setResourcesId(resourceId);
                                            tmpDocStream2.setSyncId(speakerInfo.getSyncId());
                                            tmpDocStream2.setMediaType(mediaType);
                                            tmpDocStream2.setShareType(shareType);
                                            tmpDocStream2.setPtzInfo(Cmd.getPtzInfo(cmd
                                                    .getExtraInfo()));
                                            tmpDocStream2.setEnableDraw(Cmd.enableDraw(cmd
                                                    .getExtraInfo()));
                                        }
                                    }
                                }
                                if (videoStreamInfo != null && tmpVideoStream == null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 视频流已取消发布!");
                                    tmpCmd.setMediaType(1);
                                    // The surface callback is removed and the view references
                                    // cleared before unsubscribing. This way the dropped
                                    // StreamInfo no longer holds the view.
                                    if (videoStreamInfo.getSurfaceView() != null) {
                                        CustomLog.d(TAG, "移除之前的回调 callBack="
                                                + videoStreamInfo.getSurfaceHolderCallBack());
                                        videoStreamInfo.getSurfaceView()
                                                .getHolder()
                                                .removeCallback(
                                                        videoStreamInfo.getSurfaceHolderCallBack());
                                        videoStreamInfo.setSurfaceHolderCallBack(null);
                                        videoStreamInfo.setSurfaceView(null);
                                    }

                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(100));
                                    speakerInfo.removeStreamInfo(100);
                                    speakerInfo.setCamStatus(2);
                                    handleNotifyListenerListOnNotify(63, tmpCmd);
                                } else if (videoStreamInfo == null && tmpVideoStream != null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 视频流已发布!");
                                    tmpCmd.setMediaType(1);
                                    // Like a stream found at join, a newly listed video stream is
                                    // only recorded with -999 and not subscribed. Audio, by
                                    // contrast, is subscribed right away below.
                                    tmpVideoStream.setStreamId(-999);
                                    speakerInfo.addStreamInfo(100, tmpVideoStream);
                                    speakerInfo.setCamStatus(1);
                                    handleNotifyListenerListOnNotify(62, tmpCmd);
                                }
    
                                if (audioStreamInfo != null && tmpAudioStream == null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 音频流已取消发布!");
                                    tmpCmd.setMediaType(2);
                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(200));
                                    speakerInfo.removeStreamInfo(200);
                                    speakerInfo.setMICStatus(2);
                                    handleNotifyListenerListOnNotify(63, tmpCmd);
                                } else if (audioStreamInfo == null && tmpAudioStream != null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 音频流已发布!");
                                    tmpCmd.setMediaType(2);
                                    // The audio subscription reuses the speaker's syncId and the
                                    // fixed resource id 200, not the resourceId sent in the sync.
                                    int streamId = mSMSDKControl.subscribe(accountId, 2, 200,
                                            tmpAudioStream.getSyncId());
                                    tmpAudioStream.setStreamId(streamId);
                                    speakerInfo.addStreamInfo(200, tmpAudioStream);
                                    speakerInfo.setMICStatus(1);
                                    handleNotifyListenerListOnNotify(62, tmpCmd);
                                }
    
                                if (docStreamInfo != null && tmpDocStream == null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 文档流已取消发布!");
                                    tmpCmd.setMediaType(3);
                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(300));
                                    speakerInfo.removeStreamInfo(300);
                                    speakerInfo.setScreenShareInfo(2);
                                    handleNotifyListenerListOnNotify(63, tmpCmd);
                                } else if (docStreamInfo == null && tmpDocStream != null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 文档流已发布!");
                                    tmpCmd.setMediaType(3);
                                    tmpDocStream.setStreamId(-999);
                                    speakerInfo.addStreamInfo(300, tmpDocStream);
                                    speakerInfo.setScreenShareInfo(1);
                                    handleNotifyListenerListOnNotify(62, tmpCmd);
                                }

                                if (docStreamInfo2 != null && tmpDocStream2 == null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 副数据共享已取消发布!");
                                    tmpCmd.setMediaType(5);
                                    mSMSDKControl
                                            .unSucscribe(speakerInfo
                                                    .getStreamIdByResource(350));
                                    speakerInfo.removeStreamInfo(350);
                                    speakerInfo.setSecondaryScreenShareStatus(2);
                                    handleNotifyListenerListOnNotify(63, tmpCmd);
                                } else if (docStreamInfo2 == null && tmpDocStream2 != null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 副数据共享已发布!");
                                    tmpCmd.setMediaType(5);
                                    tmpDocStream2.setStreamId(-999);
                                    speakerInfo.addStreamInfo(350, tmpDocStream2);
                                    speakerInfo.setSecondaryScreenShareStatus(1);
                                    handleNotifyListenerListOnNotify(62, tmpCmd);
                                }
                            } else { //流数据为空情况
                                CustomLog.d(TAG, "该发言者无流信息");
                                if (videoStreamInfo != null) {
                                    tmpCmd.setMediaType(1);
                                    if (videoStreamInfo.getSurfaceView() != null) {
                                        CustomLog.d(TAG, "移除之前的回调 callBack="
                                                + videoStreamInfo.getSurfaceHolderCallBack());
                                        videoStreamInfo.getSurfaceView()
                                                .getHolder()
                                                .removeCallback(
                                                        videoStreamInfo.getSurfaceHolderCallBack());
                                        videoStreamInfo.setSurfaceHolderCallBack(null);
                                        videoStreamInfo.setSurfaceView(null);
                                    }

                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(100));
                                    speakerInfo.removeStreamInfo(100);
                                    speakerInfo.setCamStatus(2);
                                    handleNotifyListenerListOnNotify(63, tmpCmd);
                                }
                                if (audioStreamInfo != null) {
                                    tmpCmd.setMediaType(2);
                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(200));
                                    speakerInfo.removeStreamInfo(200);
                                    speakerInfo.setMICStatus(2);
                                    handleNotifyListenerListOnNotify(63, tmpCmd);
                                }
                                if (docStreamInfo != null) {
                                    tmpCmd.setMediaType(3);
                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(300));
                                    speakerInfo.removeStreamInfo(300);
                                    speakerInfo.setScreenShareInfo(2);
                                    handleNotifyListenerListOnNotify(63, tmpCmd);
                                }
                                if (docStreamInfo2 != null) {
                                    tmpCmd.setMediaType(5);
                                    mSMSDKControl
                                            .unSucscribe(speakerInfo
                                                    .getStreamIdByResource(350));
                                    speakerInfo.removeStreamInfo(350);
                                    speakerInfo.setSecondaryScreenShareStatus(2);
                                    handleNotifyListenerListOnNotify(63, tmpCmd);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CustomLog.e(TAG, "handleServerSyncMeetingAllInfoData 发言信息解析异常 error e=" + e.toString());
                    }
                }
            }
        }
    }

}
