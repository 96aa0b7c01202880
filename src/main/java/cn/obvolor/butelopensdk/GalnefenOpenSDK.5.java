package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议SDK核心类
 */
public class GalnefenOpenSDK {

    private MeetingInfo mMeetingInfo;

    private SMSDKControl mSMSDKControl;

    private ScreenShareControl mScreenShareControl;

    /**
     * Keys are account ids and values are user names. The map is kept in line with the speaker
     * sync command.
     */
    private Map<String, String> speakerMap = null;

    private final String TAG = this.getClass().getName();

    private boolean mFirstOpenCamera = true;// 本次是否是首次打开摄像头

    private boolean mOpenMic = true;// mic是否为打开状态

    /**
     * This is set to true only on environment 7, in host mode with mpuMode 0, when this user is
     * assigned to speak and is not the master.
     */
    private boolean mMasterAskForSpeak = false;// 主持人申请发言标识符；只用于智能终端

    /*
     * 处理会议用户业务信息同步命令
     */
    private void handleServerSyncUserData(Cmd cmd) {
        // Each user entry is passed on as its own notify 120, carrying the accountId and userData.
        // Entries that are not objects are skipped.
        CustomLog.d(TAG, "收到会议用户业务信息同步命令");
        // A command whose meeting id differs from the current meeting is dropped without changing
        // any state. The same check opens each sync handler.
        if (cmd.getMeetingId() != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "会议号不一致，不处理!");
            return;
        }

        JSONArray jArray = cmd.getUserList();

        if (null != jArray) {
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    JSONObject jsonObject = jArray.optJSONObject(i);
                    if (jsonObject != null) {
                        // 通知用户业务信息
                        Cmd tmpCmd = new Cmd();
                        tmpCmd.setAccountId(jsonObject.optString("accountId"));
                        tmpCmd.setUserData(jsonObject.optJSONArray("userData"));
                        handleNotifyListenerListOnNotify(
                                120, tmpCmd);
                    }
                } catch (Exception e) {
                    // An exception is logged for its entry only, and the loop moves on to the next
                    // user.
                    CustomLog.e(TAG,
                            "handleServerSyncUserData error e="
                                    + e.toString());
                }
            }
        }
    }

    /**
     * 处理会议媒体资源同步命令(单个发言者全量)
     * 
     */
    private void handleServerSyncUserResourceList(Cmd cmd) {
        // The command holds the full resource list for each speaker. The old and new streams are
        // compared per media type, and listeners are told of each stream that appears or
        // disappears.
        CustomLog.d(TAG, "收到会议资源同步命令(单个发言者资源全量)");

        if (cmd.getMeetingId() != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "会议号不一致，不处理!");
            return;
        }

        JSONArray jsonArray = cmd.getSpeakerList();

        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        String accountId = jsonObject.optString("userId");
                        // Only users already in speakerMap are handled. Stream data for anyone
                        // else is ignored, so a speaker must first arrive through the speaker
                        // sync.
                        if (speakerMap.containsKey(accountId)) { // 发言者存在
                            Cmd tmpCmd = new Cmd();
                            tmpCmd.setAccountId(accountId);
                            // A user listed in speakerMap but without a SpeakerInfo is skipped
                            // without a log entry.
                            SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                            if (speakerInfo != null) {
                                // The previous streams are read here, before any add or remove.
                                // Every comparison below uses the state from before this command.
                                // Resource keys 100, 200, 300 and 350 hold media types 1, 2, 3 and
                                // 5.
                                StreamInfo videoStreamInfo = speakerInfo
                                        .getStreamInfoByMediaType(1);// 原视频流
                                StreamInfo audioStreamInfo = speakerInfo
                                        .getStreamInfoByMediaType(2);// 原音频流
                                StreamInfo docStreamInfo = speakerInfo
                                        .getStreamInfoByMediaType(3);// 原文档流
                                StreamInfo localvsupportdocStreamInfo = speakerInfo
                                        .getStreamInfoByMediaType(5);// 原副数据流

                                JSONArray streamList = jsonObject
                                        .optJSONArray("streamList");
                                if (streamList != null) {
                                    // If the list holds several streams of the same media type,
                                    // only the last one is kept. Media types other than 1, 2, 3
                                    // and 5 are ignored.
                                    StreamInfo videoStreamInfoTmp = null;// 视频流
                                    StreamInfo audioStreamInfoTmp = null;// 音频流
                                    StreamInfo docStreamInfoTmp = null;// 文档流
                                    StreamInfo localvsupportdocStreamInfoTmp = null;// 副数据流

                                    for (int j = 0; j < streamList.length(); j++) {
                                        // getJSONObject throws on an entry that is not an object.
                                        // The catch is outside this loop, so one bad stream entry
                                        // drops every add and remove for this speaker in this
                                        // command.
                                        JSONObject streamInfoObj = streamList
                                                .getJSONObject(j);
                                        if (streamInfoObj != null) {
                                            int resourceId = streamInfoObj
                                                    .optInt("resourceId");
                                            // 将协议中的mediaType转换为SM定义的类型
                                            int mediaType = SpeakerInfo
                                                    .ParseStpMediaTypeToSM(streamInfoObj
                                                            .optInt("mediaType"));
                                            String extraInfo = streamInfoObj
                                                    .optString("extraInfo");
                                            int shareType = Cmd
                                                    .getShareType(extraInfo);
                                            if (mediaType == 1) {
                                                videoStreamInfoTmp = new StreamInfo();
                                                videoStreamInfoTmp.setResourcesId(resourceId);
                                                videoStreamInfoTmp.setSyncId(speakerInfo
                                                        .getSyncId());
                                                videoStreamInfoTmp.setMediaType(mediaType);
                                                videoStreamInfoTmp.setPtzInfo(Cmd.getPtzInfo(cmd
                                                        .getExtraInfo()));
                                                videoStreamInfoTmp
                                                        .setEnableDraw(Cmd.enableDraw(cmd.getExtraInfo()));
                                            } else if (mediaType == 2) {
                                                audioStreamInfoTmp = new StreamInfo();
                                                audioStreamInfoTmp.setResourcesId(resourceId);
                                                audioStreamInfoTmp.setSyncId(speakerInfo
                                                        .getSyncId());
                                                audioStreamInfoTmp.setMediaType(mediaType);
                                            } else if (mediaType == 3) {
                                                docStreamInfoTmp = new StreamInfo();
                                                docStreamInfoTmp.setResourcesId(resourceId);
                                                docStreamInfoTmp.setSyncId(speakerInfo
                                                        .getSyncId());
                                                docStreamInfoTmp.setMediaType(mediaType);
                                                docStreamInfoTmp.setShareType(shareType);

                                                docStreamInfoTmp.setPtzInfo(Cmd.getPtzInfo(cmd
                                                        .getExtraInfo()));
                                                docStreamInfoTmp.setEnableDraw(Cmd
                                                        .enableDraw(cmd.getExtraInfo()));

                                            } else if (mediaType == 5) {
                                                localvsupportdocStreamInfoTmp = new StreamInfo();
                                                localvsupportdocStreamInfoTmp.setResourcesId(resourceId);
                                                localvsupportdocStreamInfoTmp.setSyncId(speakerInfo
                                                        .getSyncId());
                                                localvsupportdocStreamInfoTmp.setMediaType(mediaType);
                                                localvsupportdocStreamInfoTmp.setShareType(shareType);

                                                localvsupportdocStreamInfoTmp.setPtzInfo(Cmd.getPtzInfo(cmd
                                                        .getExtraInfo()));
                                                localvsupportdocStreamInfoTmp.setEnableDraw(Cmd.enableDraw(cmd.getExtraInfo()));
                                            }
                                        }
                                    }

                                    // Only changes between present and absent are handled for each
                                    // media type. If a stream of a type existed before and is
                                    // still listed, the old StreamInfo is kept unchanged even when
                                    // the resourceId or extra info differs.
                                    if (null != videoStreamInfo
                                            && videoStreamInfoTmp == null) {
                                        // 原先有视频流，现在没有，表示用户取消发布了
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 视频流已取消发布!");
                                        // 表示退出
                                        tmpCmd.setMediaType(1);

                                        // The SurfaceHolder callback is removed before the view is
                                        // dropped, so the holder of that view no longer calls back
                                        // for a stream that has been torn down.
                                        if (null != videoStreamInfo
                                                .getSurfaceView()) {
                                            CustomLog
                                                    .d(TAG,
                                                            "移除之前的回调 callBack="
                                                                    + videoStreamInfo
                                                                            .getSurfaceHolderCallBack());
                                            videoStreamInfo
                                                    .getSurfaceView()
                                                    .getHolder()
                                                    .removeCallback(
                                                            videoStreamInfo
                                                                    .getSurfaceHolderCallBack());
                                            videoStreamInfo
                                                    .setSurfaceHolderCallBack(null);
                                            videoStreamInfo
                                                    .setSurfaceView(null);
                                        }
                                        // The stream id is looked up before removeStreamInfo(100),
                                        // because it can no longer be read from the speaker once
                                        // the entry is removed. The same order is kept for
                                        // resources 200, 300 and 350.
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(100));
                                        speakerInfo
                                                .removeStreamInfo(100);
                                        speakerInfo
                                                .setCamStatus(2);
                                        // The same tmpCmd is used for every media type of this
                                        // speaker. Its media type is set again before each notify:
                                        // 62 for a publish and 63 for a cancel.
                                        handleNotifyListenerListOnNotify(
                                                63, tmpCmd);
                                    } else if (null == videoStreamInfo
                                            && videoStreamInfoTmp != null) {
                                        // 视频流发布
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 视频流已发布!");
                                        // 表示加入
                                        tmpCmd.setMediaType(1);
                                        // Video is not subscribed here. The value -999 marks that
                                        // no stream id is held yet for this resource. Resources
                                        // 300 and 350 work the same way.
                                        videoStreamInfoTmp
                                                .setStreamId(-999);// 设置一个默认id
                                        speakerInfo
                                                .addStreamInfo(
                                                        100,
                                                        videoStreamInfoTmp);
                                        speakerInfo
                                                .setCamStatus(1);
                                        handleNotifyListenerListOnNotify(
                                                62,
                                                tmpCmd);
                                    }

                                    if (null != audioStreamInfo
                                            && audioStreamInfoTmp == null) {
                                        // 原先有音频流，现在没有，表示用户取消发布了
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 音频流已取消发布!");
                                        // 表示退出
                                        tmpCmd.setMediaType(2);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(200));
                                        speakerInfo
                                                .removeStreamInfo(200);
                                        speakerInfo
                                                .setMICStatus(2);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);

                                    } else if (null == audioStreamInfo
                                            && audioStreamInfoTmp != null) {
                                        // 音频流已发布
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 音频流已发布!");
                                        // 表示加入
                                        tmpCmd.setMediaType(2);
                                        // Audio is the only media type subscribed as soon as it is
                                        // published. It uses resource 200 and the speaker's sync
                                        // id, and the returned stream id is stored with the
                                        // StreamInfo.
                                        int streamId = mSMSDKControl
                                                .subscribe(
                                                        accountId,
                                                        2,
                                                        200,
                                                        audioStreamInfoTmp
                                                                .getSyncId());
                                        audioStreamInfoTmp.setStreamId(streamId);
                                        speakerInfo
                                                .addStreamInfo(
                                                        200,
                                                        audioStreamInfoTmp);
                                        speakerInfo
                                                .setMICStatus(1);
                                        handleNotifyListenerListOnNotify(
                                                62,
                                                tmpCmd);
                                    }

                                    if (null != docStreamInfo
                                            && docStreamInfoTmp == null) {
                                        // 原先有文档流，现在没有，表示用户取消发布了
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 文档流已取消发布!");
                                        // 表示退出
                                        tmpCmd.setMediaType(3);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(300));
                                        speakerInfo
                                                .removeStreamInfo(300);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    } else if (null == docStreamInfo
                                            && docStreamInfoTmp != null) {
                                        // 文档流已发布
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 文档流已发布!");
                                        // 表示加入
                                        tmpCmd.setMediaType(3);
                                        docStreamInfoTmp
                                                .setStreamId(-999);// 设置一个默认id
                                        speakerInfo
                                                .addStreamInfo(
                                                        300,
                                                        docStreamInfoTmp);

                                        handleNotifyListenerListOnNotify(
                                                62,
                                                tmpCmd);
                                    }

                                    if (null != localvsupportdocStreamInfo
                                            && localvsupportdocStreamInfoTmp == null) {
                                        // 原先有副数据流，现在没有，表示用户取消发布了
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 副数据共享已取消发布!");
                                        // 表示退出
                                        tmpCmd.setMediaType(5);
                                        mSMSDKControl.unSucscribe(speakerInfo
                                                .getStreamIdByResource(350));
                                        speakerInfo.removeStreamInfo(350);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    } else if (null == localvsupportdocStreamInfo
                                            && localvsupportdocStreamInfoTmp != null) {
                                        // 副数据流已发布
                                        CustomLog.d(TAG,
                                                "更新流信息 用户：" + accountId
                                                        + " 副数据共享已发布!");
                                        // 表示加入
                                        tmpCmd.setMediaType(5);
                                        localvsupportdocStreamInfoTmp.setStreamId(-999);// 设置一个默认id
                                        speakerInfo.addStreamInfo(
                                                350,
                                                localvsupportdocStreamInfoTmp);

                                        handleNotifyListenerListOnNotify(
                                                62,
                                                tmpCmd);
                                    }
                                } else {
                                    // When streamList is missing, every stream the speaker still
                                    // has is torn down, in the same way as the per-type cancel
                                    // branches. An empty array is different: it takes the diff
                                    // path above, where every type counts as absent.
                                    CustomLog.d(TAG, "该发言者无流信息");
                                    if (null != videoStreamInfo) {
                                        tmpCmd.setMediaType(1);

                                        if (null != videoStreamInfo
                                                .getSurfaceView()) {
                                            CustomLog
                                                    .d(TAG,
                                                            "移除之前的回调 callBack="
                                                                    + videoStreamInfo
                                                                            .getSurfaceHolderCallBack());
                                            videoStreamInfo
                                                    .getSurfaceView()
                                                    .getHolder()
                                                    .removeCallback(
                                                            videoStreamInfo
                                                                    .getSurfaceHolderCallBack());
                                            videoStreamInfo
                                                    .setSurfaceHolderCallBack(null);
                                            videoStreamInfo
                                                    .setSurfaceView(null);
                                        }
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(100));
                                        speakerInfo
                                                .removeStreamInfo(100);
                                        speakerInfo
                                                .setCamStatus(2);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    }
                                    if (null != audioStreamInfo) {
                                        tmpCmd.setMediaType(2);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(200));
                                        speakerInfo
                                                .removeStreamInfo(200);
                                        speakerInfo
                                                .setMICStatus(2);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    }
                                    if (null != docStreamInfo) {
                                        tmpCmd.setMediaType(3);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(300));
                                        speakerInfo
                                                .removeStreamInfo(300);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    }
                                    if (null != localvsupportdocStreamInfo) {
                                        tmpCmd.setMediaType(5);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(350));
                                        speakerInfo
                                                .removeStreamInfo(350);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error ends only the current speaker entry. Later speakers in the list
                    // are still handled.
                    CustomLog.e(TAG,
                            "handleServerSyncUserResourceList error e="
                                    + e.toString());
                }
            }
        }
    }

    /**
     * 处理发言者同步命令
     */
    private void handleServerSyncSpeakerList(Cmd cmd) {
        // The command holds the full speaker list. Speakers missing from it are removed first, and
        // then speakers not yet known are added. The notify codes are 29 and 28 when this user
        // stops or starts speaking, and 32 and 31 for other users.
        CustomLog.d(TAG, "收到会议发言者同步命令");

        if (cmd.getMeetingId() != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "会议号不一致，不处理!");
            return;
        }

        JSONArray jsonArray = cmd.getSpeakerList();

        // 整理发言者
        Map<String, String> tmpIdMap = new ConcurrentHashMap<String, String>();
        // The map is keyed by userId, so for a repeated userId the last entry wins. The raw JSON
        // is kept as a string and parsed again when the speaker is created.
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        String accountId = jsonObject.optString("userId");
                        tmpIdMap.put(accountId, jsonObject.toString());
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG,
                            "handleServerSyncSpeakerList error e=" + e.toString());
                }
            }
        }

        // 循环之前所有发言者 尝试移除不符合的发言者
        Iterator<Map.Entry<String, String>> iterOldMap = this.speakerMap
                .entrySet().iterator();
        while (iterOldMap.hasNext()) {
            Map.Entry<String, String> entry = iterOldMap.next();
            String oldAccountId = entry.getKey();
            if (!tmpIdMap.containsKey(oldAccountId)) {
                CustomLog.d(TAG,
                        "已有发言者不在同步列表中! oldAccountId="
                                + oldAccountId);
                Cmd cmdDel = new Cmd();
                cmdDel.setAccountId(oldAccountId);
                this.speakerMap.remove(oldAccountId);
                // 将发言者状态置为退出状态
                SpeakerInfo tempSpeaker = getSpeakerInfoById(oldAccountId);

                if (tempSpeaker != null) {
                    // The speaker is only marked with state 2. For users other than this one, the
                    // SpeakerInfo stays in mMeetingInfo.
                    getSpeakerInfoById(oldAccountId).setSpeakerState(
                            2);

                    // 停止发布
                    if (oldAccountId.equals(mMeetingInfo.accountId)) {
                        // When this user is dropped from the list, screen sharing and speak status
                        // are shut off before its own streams are unpublished.
                        if (this.mScreenShareControl != null) {
                            mScreenShareControl
                                    .setSpeakState(false);
                            // Sharing is stopped with reason 2 and a stop-speaking message
                            // whenever this user is removed from the speaker list.
                            this.mScreenShareControl.forceStopSharing(2,"停止发言");
                        }
                        if (this.mSMSDKControl != null) {
                            this.mSMSDKControl.setSpeakStatus(false,false);
                        }
                        // Speak status is cleared here, before the speak-status check further down
                        // that decides whether this user's SpeakerInfo is removed.
                        mMeetingInfo.setSpeakStatus(false);
                        Iterator<Map.Entry<Integer, StreamInfo>> it = tempSpeaker
                                .getmStreamsInfo().entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<Integer, StreamInfo> entry1 = it.next();
                            int key = entry1.getKey();
                            StreamInfo streamInfo = entry1.getValue();
                            tempSpeaker.removeStreamInfo(streamInfo
                                    .getResourcesId());
                            // A result of 0 means the unpublish succeeded. Any other value is only
                            // logged and is not retried.
                            int result = this.mSMSDKControl
                                    .unPublish(streamInfo.getStreamId());
                            if (0 == result) {
                                CustomLog.i(TAG,
                                        "发言者同步命令 取消发布流成功. resourceId: "
                                                + key + " mediaType: "
                                                + streamInfo.getMediaType());
                            } else {
                                CustomLog.w(TAG,
                                        "发言者同步命令 取消发布流失败. resourceId: "
                                                + key + " mediaType: "
                                                + streamInfo.getMediaType()
                                                + " | result: " + result);
                            }
                        }

                        // This user's SpeakerInfo is removed only when no streams are left and the
                        // user is no longer speaking.
                        if (tempSpeaker.getmStreamsInfo().size() <= 0) {
                            CustomLog
                                    .i(TAG,
                                            "发言者同步命令 handleStopSpeak 已无视频流信息,删除发言者信息");
                            if (!mMeetingInfo.getSpeakStatus()) {// 不在发言状态
                                mMeetingInfo
                                        .removeSpeaker(mMeetingInfo.accountId);
                                speakerMap.remove(mMeetingInfo.accountId);
                            }
                        }
                    }
                }

                // The stop notification is sent even when no SpeakerInfo was found. It is 29 for
                // this user and 32 for others.
                if (oldAccountId.equals(mMeetingInfo.accountId)) {
                    this.handleNotifyListenerListOnNotify(
                            29, cmdDel);
                } else {
                    this.handleNotifyListenerListOnNotify(
                            32, cmdDel);
                }
            }
        }

        // 遍历新的发言者列表 确认是否有发言者当前不存在发言者列表
        Iterator<Map.Entry<String, String>> iterNewMap = tmpIdMap.entrySet()
                .iterator();
        while (iterNewMap.hasNext()) {
            Map.Entry<String, String> entry = iterNewMap.next();
            String newAccountId = entry.getKey();
            // Only ids that are not yet in speakerMap create a speaker. For a speaker already
            // known, a changed name or sequence is not applied.
            if (!this.speakerMap.containsKey(newAccountId)) {
                try {
                    // The stored string is parsed again here. A JSONException skips only this
                    // speaker, and later new speakers are still handled.
                    JSONObject jsonObject = new JSONObject(entry.getValue());

                    String innerAccountId = jsonObject.optString("userId");
                    String innerAccountName = jsonObject.optString("userName");
                    int innerSequence = jsonObject.optInt("sequence");
                    Cmd cmdAdd = new Cmd();
                    cmdAdd.setAccountId(innerAccountId);
                    cmdAdd.setUserName(innerAccountName);
                    cmdAdd.setSequence(innerSequence);
                    // 不允许重复新建
                    SpeakerInfo speaker = getSpeakerInfoById(innerAccountId);
                    if (speaker != null) {
                        CustomLog
                                .w(TAG,
                                        "error! 该发言者已存在于发言列表，不应该再次收到其作为新发言者产生的命令！");
                        return;
                    }
                    // 创建一个发言者并将其加入列表,状态为正在发言
                    speaker = new SpeakerInfo();
                    speaker.setAccountId(innerAccountId);
                    speaker.setAccountName(innerAccountName);
                    speaker.setSequence(innerSequence);
                    // The new speaker is created with type 2 and state 1, which means speaking. It
                    // is added to both mMeetingInfo and speakerMap before any notify.
                    speaker.setSpeakerType(2);
                    speaker.setSpeakerState(1);

                    mMeetingInfo.addSpeaker(speaker);
                    // speakerMap maps account id to user name. It is the set of current speakers
                    // that the resource sync checks against.
                    speakerMap.put(innerAccountId, innerAccountName);

                    // 如果是自己，发布流
                    if (newAccountId.equals(mMeetingInfo.accountId)) {
                        // 主持人模式下，非主持人被指定发言
                        if (mMeetingInfo.mMeetingStyle == 2
                                && !newAccountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                            // cmdFlag 2 tells listeners of code 28 that the host assigned this
                            // speaking turn.
                            cmdAdd.setCmdFlag(2);
                            CustomLog.d(TAG,
                                    "主持人指定我发言，将摄像头，麦克风置为打开状态!");
                            // Mic and first camera open are reset only when the host assigns
                            // speaking in host mode. When this user starts speaking any other way,
                            // they keep their current values.
                            mOpenMic = true;
                            mFirstOpenCamera = true ;
                            // On environment 7 the second argument of setSpeakStatus is true only
                            // when mpuMode is not 0 or this user is the master. Otherwise it is
                            // false and mMasterAskForSpeak is set. Every other environment passes
                            // true, true.
                            if (DeviceRunEnvironment.mDeviceRunEnvironment == 7) {// 智能终端
                                if (mMeetingInfo.mpuMode != 0) {
                                    this.mSMSDKControl.setSpeakStatus(true,true);
                                } else if (newAccountId.equals(getMasterAccountId())){
                                    mMasterAskForSpeak = false;//自己就是主持人，不需要申请
                                    this.mSMSDKControl.setSpeakStatus(true,true);
                                }else{
                                    mMasterAskForSpeak = true;
                                    this.mSMSDKControl.setSpeakStatus(true,false);
                                }
                            }else{
                                this.mSMSDKControl.setSpeakStatus(true,true);
                            }
                        }else {
                            // Outside a host assignment in host mode, the ask-for-speak flag is
                            // always cleared.
                            mMasterAskForSpeak = false;
                        }
                        // Streams are published before listeners receive code 28.
                        publishStremsInfo();// 发布流信息
                        this.handleNotifyListenerListOnNotify(
                                28, cmdAdd);
                    } else {
                        this.handleNotifyListenerListOnNotify(
                                31, cmdAdd);
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG,
                            "发言信息解析异常 error e=" + e.toString());
                }
            }
        }
    }

}
