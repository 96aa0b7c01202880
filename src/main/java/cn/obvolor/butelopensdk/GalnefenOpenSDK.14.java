package cn.obvolor.butelopensdk;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public request here returns -5 while mInitStatus is not INITED, and relies on mMeetingInfo
 * being set once initialised.
 */
public class GalnefenOpenSDK {

    private final String TAG = getClass().getName();

    /**
     * 初始化状态
     */
    private static enum InitStatus {
        // 空状态
        NULL,
        // 已经初始化
        INITED,
    }

    private InitStatus mInitStatus = InitStatus.NULL;
    private MeetingControl mMeetingControl;
    private MeetingInfo mMeetingInfo;
    private SMSDKControl mSMSDKControl;
    private String mToken;

    /** 云会议控制指令 正在进行的操作 0：空 */
    private int mMeetingControlOperation;

    public interface GalnefenOpenSDKOperationListener {

        /**
         * 操作成功
         */
        public void onOperationSuc(Object object);

        /**
         * 操作失败
         */
        public void onOperationFail(Object object);
    }

    /**
     * 监听本地开麦申请响应的监听器列表
     */
    private List<GalnefenOpenSDKOperationListener> mAskForOpenMicPhoneListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
    /**
     * Close responses are queued in call order, like the open list above, for
     * handleAskForCloseMicResp.
     */
    private List<GalnefenOpenSDKOperationListener> mAskForCloseMicPhoneListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();

    /**
     * 打开本地麦克风 注意：该API只是去服务端申请发布本地麦克风音频流
     */
    public int openMicrophone(GalnefenOpenSDKOperationListener listener) {
        // Returns -5 if not initialised, -1 if not a speaker or the request or JSON failed, -2 if
        // the microphone is already open, -3 if another operation is pending, and 0 once the
        // request is sent.
        CustomLog.d(TAG, "GalnefenOpenSDK::openMicrophone 打开本地麦克风");
        if (InitStatus.INITED != mInitStatus) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // Only the local account, looked up among the current speakers, may publish. MIC status 1
        // counts as open here, and 2 counts as closed in closeMicrophone.
        SpeakerInfo sinfo = getSpeakerInfoById(mMeetingInfo.accountId);
        // 是否为发言者
        if (null == sinfo) {
            CustomLog.w(TAG, "GalnefenOpenSDK::openMicrophone error! 当前未发言，无法打开麦克风");
            return -1;
        }
        // 是否已经是打开状态
        if (1 == sinfo.getMICStatus()) {
            CustomLog.w(TAG, "GalnefenOpenSDK::openMicrophone error! 当前已是打开状态。");
            return -2;
        }
        if (7 == DeviceRunEnvironment.mDeviceRunEnvironment
                || 1 == DeviceRunEnvironment.mDeviceRunEnvironment) {
            mAskForOpenMicPhoneListenerList.add(listener);

            // In environment 7 or 1 the listener is queued and the success handler runs at once,
            // before the publish request is even built. Here the busy check on
            // mMeetingControlOperation is skipped and the request result is not checked.
            handleAskForOpenMicResp(true, null);
        } else {
            // 检测是否有其他操作正在进行，若有则返回异常
            if (0 != mMeetingControlOperation) {
                CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "
                        + mMeetingControlOperation);
                return -3;
            }
        }

        // The body is an array holding one audio stream entry. It has the same shape in
        // closeMicrophone; only the operation argument differs, 1 to publish and 2 to unpublish.
        JSONArray jarray = new JSONArray();
        JSONObject audeoStreamJson = new JSONObject();
        try {
            /**
             * resourceId：音频资源ID，extraInfo 中携带发言者的 syncId
             */
            audeoStreamJson.put("resourceId", String.valueOf(200));
            // Media type 2 is converted to the STP form. extraInfo carries the speaker's syncId,
            // with both other arguments -1.
            audeoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(2));
            audeoStreamJson.put("extraInfo",
                    Cmd.createExtraInfo(sinfo.getSyncId(), -1, -1));
            jarray.put(audeoStreamJson);
            CustomLog.d(TAG, "jsonArray=" + jarray.toString());
            /**
             * 申请发布本地麦克风流
             */
            int result = mMeetingControl.askPublishOrUnPublishStreams(mToken,
                    1,
                    jarray);
            // 运行环境为 7 或 1 时不检查申请结果
            if (7 != DeviceRunEnvironment.mDeviceRunEnvironment
                    && 1 != DeviceRunEnvironment.mDeviceRunEnvironment
                    && 0 != result) {
                CustomLog.w(TAG, "向 STP 发布流失败 result: " + result);
                return -1;
            }
            // 设置正在操作的行为
            if (7 != DeviceRunEnvironment.mDeviceRunEnvironment
                    && 1 != DeviceRunEnvironment.mDeviceRunEnvironment) {
                // Operation 21 is marked pending and the listener queued only after a 0 result. A
                // failed request therefore leaves no busy flag and no stale listener. While this
                // flag is nonzero, openMicrophone and closeMicrophone return -3.
                mMeetingControlOperation = 21;
                mAskForOpenMicPhoneListenerList.add(listener);
            }
        } catch (JSONException e) {
            CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
            return -1;
        }

        return 0;
    }

    /**
     * 关闭本地麦克风 注意：该API只是去服务端申请取消发布本地麦克风流
     */
    public int closeMicrophone(GalnefenOpenSDKOperationListener listener) {
        CustomLog.d(TAG, "GalnefenOpenSDK::closeMicrophone 关闭本地麦克风");
        if (InitStatus.INITED != mInitStatus) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        SpeakerInfo sinfo = getSpeakerInfoById(mMeetingInfo.accountId);
        // 是否为发言者
        if (null == sinfo) {
            CustomLog.w(TAG, "GalnefenOpenSDK::openMicrophone error! 当前未发言，无法关闭麦克风");
            return -1;
        }

        // 是否已经是关闭状态
        if (2 == sinfo.getMICStatus()) {
            CustomLog.w(TAG, "GalnefenOpenSDK::openMicrophone error! 当前已是关闭状态。");
            return -2;
        }

        if (7 == DeviceRunEnvironment.mDeviceRunEnvironment
                || 1 == DeviceRunEnvironment.mDeviceRunEnvironment) {
            mAskForCloseMicPhoneListenerList.add(listener);
            handleAskForCloseMicResp(true, null);
        } else {
            // 检测是否有其他操作正在进行，若有则返回异常
            if (0 != mMeetingControlOperation) {
                CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "
                        + mMeetingControlOperation);
                return -3;
            }
        }

        JSONArray jarray = new JSONArray();
        JSONObject audeoStreamJson = new JSONObject();
        try {
            /**
             * resourceId：音频资源ID，extraInfo 中携带发言者的 syncId
             */
            audeoStreamJson.put("resourceId", String.valueOf(200));
            audeoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(2));
            audeoStreamJson.put("extraInfo",
                    Cmd.createExtraInfo(sinfo.getSyncId(), -1, -1));
            jarray.put(audeoStreamJson);
            CustomLog.d(TAG, "jsonArray=" + jarray.toString());
            /**
             * 申请取消发布本地麦克风流
             */
            int result = mMeetingControl.askPublishOrUnPublishStreams(mToken,
                    2,
                    jarray);
            // A nonzero result returns -1 in every environment, including 7 and 1.
            if (0 != result) {
                CustomLog.w(TAG, "向 STP 取消发布流失败 result: " + result);
                return -1;
            }
            // 设置正在操作的行为
            if (7 != DeviceRunEnvironment.mDeviceRunEnvironment
                    && 1 != DeviceRunEnvironment.mDeviceRunEnvironment) {
                // Operation 22 is marked pending only after a 0 result. While it is set, the next
                // microphone request returns -3.
                mMeetingControlOperation = 22;
                mAskForCloseMicPhoneListenerList.add(listener);
            }
        } catch (JSONException e) {
            CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
            return -1;
        }

        return 0;
    }

    /**
     * 人员接入会议，关闭用户扬声器
     */
    public void personJoinMeetingCloseUserLoudSpeaker() {
        CustomLog.d(TAG, "personJoinMeetingCloseUserLoudSpeaker");
        // Every speaker except the local account is visited. Audio streams (media type 2) of
        // speakers with MIC status 1 are unsubscribed, and no listener is notified. Each speaker
        // must have a non-null accountId, or equals throws.
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {

            SpeakerInfo sinfo = (SpeakerInfo) mMeetingInfo.getSpeakers().get(i);
            String userId = sinfo.getAccountId();
            CustomLog.e(TAG, "userId=" + userId + "mMeetingInfo.accountId=" + mMeetingInfo.accountId);
            if (userId.equals(mMeetingInfo.accountId)) {
                CustomLog.d(TAG, "GalnefenOpenSDK::unsubscribeStreams() 针对自己的流信息，不做处理。");
            } else {
                int tmpsyncId = sinfo.getSyncId();
                StreamInfo stmp = null;
                List<Integer> removeStreamIdList = new ArrayList<Integer>();
                for (Iterator<Map.Entry<Integer, StreamInfo>> iter = sinfo.getmStreamsInfo()
                        .entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<Integer, StreamInfo> entry = iter.next();
                    Integer key = entry.getKey();
                    StreamInfo val = entry.getValue();
                    stmp = val;
                    int mediaType = 2;
                    CustomLog.i(TAG, "GalnefenOpenSDK::unsubscribeStreams() mediaType=" + mediaType
                            + "streamInfo =" + val.toString());

                    // This check runs once per stream entry, so a speaker with no stored streams
                    // leaves the loudspeaker status unchanged.
                    if (2 == sinfo.getMICStatus()) {
                        CustomLog.i(TAG, "麦克风为关闭状态,不取消订阅音频流");
                        mMeetingInfo.setLoudspeakerStatus(2);
                        continue;
                    } else if (1 == sinfo.getMICStatus()
                            && val.getMediaType() == mediaType) {
                        int unSucscribeResult = mSMSDKControl.unSucscribe(val.getStreamId());
                        stmp.setSyncId(tmpsyncId);
                        if (unSucscribeResult == 0) {
                            CustomLog.i(TAG, "GalnefenOpenSDK 取消订阅流成功。 mediaType： " + mediaType
                                    + " | streamId: " + String.valueOf(stmp.getStreamId()));
                            CustomLog.d(TAG, "GalnefenOpenSDK::unSucscribe() 取消音频流发布，将扬声器置为关闭状态");
                            removeStreamIdList.add(key);
                            mMeetingInfo.setLoudspeakerStatus(2);
                            continue;
                        } else {
                            CustomLog.w(TAG, "GalnefenOpenSDK::unsubscribeStreams() 取消订阅流失败. mediaType: "
                                    + mediaType + " | streamId: " + String.valueOf(stmp.getStreamId()));
                        }
                    }
                }
                //遍历完成之后，清理无效流信息
                for (Integer integer : removeStreamIdList) {
                    int res = integer.intValue();
                    // The map keys are resource IDs, because masterOpenUserLoudSpeaker stores each
                    // entry with addStreamInfo(resourceId, val). Writing a removed key back as the
                    // audio resource ID is what lets a later open resubscribe the same resource.
                    // When several keys are removed, the last one wins.
                    sinfo.setAudioResourceId(res);
                    sinfo.removeStreamInfo(res);
                }
                CustomLog.d(TAG, "GalnefenOpenSDK::personJoinMeetingCloseUserLoudSpeaker() 清理发言者的订阅信息结束 "
                        + sinfo.toString());
            }
        }
    }

    /**
     * 取消订阅其他发言者的音频流，关闭用户扬声器
     */
    public void masterCloseUserLoudSpeaker() {
        CustomLog.d(TAG, "masterCloseUserLoudSpeaker");
        // The flag limits notification to one per call across all speakers. The first outcome
        // decides it: 79 for an unsubscribe or a muted speaker, 80 for the first failure. Later
        // outcomes only change state.
        boolean hasCloseLoudSpeaker = false;
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {

            SpeakerInfo sinfo = (SpeakerInfo) mMeetingInfo.getSpeakers().get(i);
            String userId = sinfo.getAccountId();
            CustomLog.e(TAG, "userId=" + userId + "mMeetingInfo.accountId=" + mMeetingInfo.accountId);
            if (userId.equals(mMeetingInfo.accountId)) {
                CustomLog.d(TAG, "GalnefenOpenSDK::unsubscribeStreams() 针对自己的流信息，不做处理。");
            } else {
                int tmpsyncId = sinfo.getSyncId();
                StreamInfo stmp = null;
                List<Integer> removeStreamIdList = new ArrayList<Integer>();
                for (Iterator<Map.Entry<Integer, StreamInfo>> iter = sinfo.getmStreamsInfo()
                        .entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<Integer, StreamInfo> entry = iter.next();
                    Integer key = entry.getKey();
                    StreamInfo val = entry.getValue();
                    stmp = val;
                    int mediaType = 2;
                    CustomLog.i(TAG, "GalnefenOpenSDK::unsubscribeStreams() mediaType=" + mediaType
                            + "streamInfo =" + val.toString());

                    if (2 == sinfo.getMICStatus()) {
                        CustomLog.i(TAG, "麦克风为关闭状态,不取消订阅音频流");
                        mMeetingInfo.setLoudspeakerStatus(2);
                        if (!hasCloseLoudSpeaker) {
                            notifyUserClosedLoudspeaker();
                            handleNotifyListenerListOnNotify(79, null);
                            hasCloseLoudSpeaker = true;
                        }
                        continue;
                    } else if (1 == sinfo.getMICStatus()
                            && val.getMediaType() == mediaType) {
                        int unSucscribeResult = mSMSDKControl.unSucscribe(val.getStreamId());
                        stmp.setSyncId(tmpsyncId);
                        if (unSucscribeResult == 0) {
                            CustomLog.i(TAG, "GalnefenOpenSDK 取消订阅流成功。 mediaType： " + mediaType
                                    + " | streamId: " + String.valueOf(stmp.getStreamId()));
                            CustomLog.d(TAG, "GalnefenOpenSDK::unSucscribe() 取消音频流发布，将扬声器置为关闭状态");
                            removeStreamIdList.add(key);
                            mMeetingInfo.setLoudspeakerStatus(2);
                            if (!hasCloseLoudSpeaker) {
                                notifyUserClosedLoudspeaker();
                                handleNotifyListenerListOnNotify(79, null);
                                hasCloseLoudSpeaker = true;
                            }
                            continue;
                        } else {
                            CustomLog.w(TAG, "GalnefenOpenSDK::unsubscribeStreams() 取消订阅流失败. mediaType: "
                                    + mediaType + " | streamId: " + String.valueOf(stmp.getStreamId()));
                            if (!hasCloseLoudSpeaker) {
                                handleNotifyListenerListOnNotify(80, null);
                                hasCloseLoudSpeaker = true;
                            }
                        }
                    }
                }
                //遍历完成之后，清理无效流信息
                for (Integer integer : removeStreamIdList) {
                    int res = integer.intValue();
                    sinfo.setAudioResourceId(res);
                    sinfo.removeStreamInfo(res);
                }
                CustomLog.d(TAG, "GalnefenOpenSDK::masterCloseUserLoudSpeaker() 清理发言者的订阅信息结束 "
                        + sinfo.toString());
            }
        }
    }

    /**
     * 订阅其他发言者的音频流，打开用户扬声器
     */
    public void masterOpenUserLoudSpeaker() {
        // The flag limits notification to one per call across all speakers. The first outcome
        // decides it: 77 for a subscribe or a muted speaker, 78 for a failure.
        boolean hasOpenLoudSpeaker = false;
        CustomLog.d(TAG, "masterOpenUserLoudSpeaker");
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            SpeakerInfo sinfo = (SpeakerInfo) mMeetingInfo.getSpeakers().get(i);
            String userId = sinfo.getAccountId();
            CustomLog.e(TAG, "userId=" + userId + "mMeetingInfo.accountId=" + mMeetingInfo.accountId);
            if (userId.equals(mMeetingInfo.accountId)) {
                CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams() 针对自己的流信息，不做处理。");
            } else {
                int tmpsyncId = sinfo.getSyncId();
                StreamInfo stmp = null;
                sinfo.getmStreamsInfo().entrySet().iterator();
                // A fresh StreamInfo is built for each remote speaker; stored entries are not
                // reused.
                StreamInfo val = new StreamInfo();
                int mediaType = 2;
                stmp = val;
                // 未记录音频资源ID时使用默认音频资源ID
                if (sinfo.getAudioResourceId() == -1) {
                    sinfo.setAudioResourceId(200);
                }
                val.setResourcesId(sinfo.getAudioResourceId());
                // The recorded resource ID is used up here: it is reset to -1 once copied, so a
                // later open falls back to 200 unless a close has recorded an ID again.
                sinfo.setAudioResourceId(-1);
                val.setMediaType(mediaType);
                stmp.setSyncId(tmpsyncId);
                // With MIC status 2 no subscription is made, but the loudspeaker status is still
                // set to 1 and notification 77 is sent. Speakers whose MIC status is neither 1 nor
                // 2 are skipped entirely.
                if (2 == sinfo.getMICStatus()) {
                    CustomLog.i(TAG, "麦克风为关闭状态,不订阅音频流");
                    mMeetingInfo.setLoudspeakerStatus(1);
                    if (!hasOpenLoudSpeaker) {
                        notifyUserClosedLoudspeaker();
                        handleNotifyListenerListOnNotify(77, null);
                        hasOpenLoudSpeaker = true;
                    }
                    continue;
                } else if (1 == sinfo.getMICStatus()) {
                    /**
                     * 订阅流
                     */
                    int streamId = mSMSDKControl.subscribe(userId, mediaType,
                            stmp.getResourcesId(), tmpsyncId);
                    // A positive stream ID, or exactly -888, counts as success. Any other value
                    // reports notification 78, but only if no notification has been sent yet in
                    // this call.
                    if (streamId <= 0 && streamId != -888) {
                        CustomLog.w(TAG, "GalnefenOpenSDK::subscribeStreams() 订阅流失败. mediaType: "
                                + mediaType + " | streamId: " + String.valueOf(stmp.getStreamId())
                                + " | resourceId:" + String.valueOf(stmp.getResourcesId()));
                        if (!hasOpenLoudSpeaker) {
                            handleNotifyListenerListOnNotify(78, null);
                            hasOpenLoudSpeaker = true;
                        }
                    } else {
                        CustomLog.i(TAG, "GalnefenOpenSDK 订阅流成功。 mediaType： " + mediaType
                                + " | streamId: " + String.valueOf(streamId) + " | resourceId:"
                                + String.valueOf(stmp.getResourcesId()));
                        CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams() 存在音频流发布，将扬声器置为打开状态");
                        stmp.setStreamId(streamId);
                        mMeetingInfo.setLoudspeakerStatus(1);
                        if (!hasOpenLoudSpeaker) {
                            notifyUserOpenedLoudspeaker();
                            handleNotifyListenerListOnNotify(77, null);
                            hasOpenLoudSpeaker = true;
                        }
                    }

                    /**
                     * 订阅流成功，才添加流信息，否则不添加
                     */
                    if (stmp.getStreamId() != -1) {
                        // The entry is stored under its resource ID. This is the key the close
                        // methods later pass to setAudioResourceId.
                        sinfo.addStreamInfo(val.getResourcesId(), val);
                    }
                    CustomLog.d(TAG, "GalnefenOpenSDK::addSpeakerSubscribeStrems() 添加发言者的订阅信息结束 "
                            + sinfo.toString());
                }
            }
        }
    }

    /**
     * 订阅混音流，播放会议声音
     *
     * @return 0：成功 -2：当前已经是打开状态。 -4：业务层订阅混音接口调用失败
     * -5：使用sdk未进行初始化
     */
    public int askForOpenLoudspeaker() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForOpenLoudspeaker 申请打开本地扬声器");
        if (InitStatus.INITED != mInitStatus) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // A positive mixed-audio stream ID means the mix is already subscribed.
        if (mMeetingInfo.mAudioMixStreamId > 0) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForOpenLoudspeaker error! 当前已是打开状态。");
            return -2;
        }
        // The mix is subscribed only in all-speaker mode with a media control present. Otherwise
        // the call returns 0 and changes nothing.
        if (mSMSDKControl != null && GalnefenSettingData.getInstance().mEnableAllSpeaker) {
            CustomLog.d(TAG, "全发言模式下订阅混音");
            int audioMixStreamId = mSMSDKControl.subscribeAudioMix();
            CustomLog.d(TAG, "subscribeAudioMix audioMixStreamId=" + audioMixStreamId);
            // The result is stored even when it is not positive. Only a positive value blocks a
            // second open, and only exactly 0 counts as closed.
            mMeetingInfo.mAudioMixStreamId = audioMixStreamId;
            if (audioMixStreamId <= 0) {
                return -4;
            }
        }
        return 0;
    }

    /**
     * 关闭本地扬声器
     *
     * @return 0：成功 -2：当前已经是关闭状态。 其他：业务层取消订阅混音接口的返回值
     * -5：使用sdk未进行初始化
     */
    public int askForCloseLoudspeaker() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForCloseLoudspeaker 申请关闭本地扬声器");
        if (InitStatus.INITED != mInitStatus) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if (mMeetingInfo.mAudioMixStreamId == 0) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForCloseLoudspeaker error! 当前已是关闭状态。");
            return -2;
        }
        int ret = 0;
        if (mSMSDKControl != null && GalnefenSettingData.getInstance().mEnableAllSpeaker) {
            CustomLog.d(TAG, "全发言模式下取消订阅混音");
            ret = mSMSDKControl.unSubscribeAudioMix(mMeetingInfo.mAudioMixStreamId);
            CustomLog.d(TAG, "unSubscribeAudioMix ret=" + ret);
            // The ID is reset to 0 whatever ret is, so a later open may subscribe again.
            mMeetingInfo.mAudioMixStreamId = 0;
        }

        // This is 0 when not in all-speaker mode; otherwise it is the unsubscribe result.
        return ret;
    }

}
