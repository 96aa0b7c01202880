package galnefen.net.conference;

import android.content.Context;
import android.text.TextUtils;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.CpuMemInfo;
import galnefen.net.conference.data.InitParam;
import galnefen.net.conference.data.NetFlowInfo;
import galnefen.net.conference.dep.FileUploadManager;
import galnefen.net.conference.meeting.MeetingSDKManager;
import galnefen.net.conference.meeting.WhiteBoardShareTouch;
import galnefen.net.conference.remotectrl.RemoteCtrlManager;
import galnefen.net.conference.uitl.Converter;
import galnefen.net.conference.uitl.MediaTypeConvert;

import cn.obvolor.galnefen.util.CommonUtil;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.AcquireParameter;
import cn.obvolor.log.CustomLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import jni.ConferenceService;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlReq;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议管理类，包含会议里所有的操作请求
 */
public class ConferenceSDK {

    /**
     * Almost every request is gated on this flag together with a non-null mConferenceService.
     */
    private boolean mInitStatus = false;//初始化标志
    private int mCurrentMeetingId;//当前会议号
    private String mAccountId;//当前会议的用户ID
    /**
     * Cleared on each NPS failure path in acquirePassConfig.
     */
    private boolean mIsIniting = false; //初始化进行
    /**
     * This is static, so one service object is shared by every ConferenceSDK instance.
     */
    private static ConferenceService mConferenceService = null;
    private CpuMemInfo mCpuMemInfo;

    private NetFlowInfo mNetFlowInfo;

    private GetPtzInfoListener mGetPtzInfoListener;
    private RemoteCtrlManager mRemoteCtrlManager;

    private String mHeadCameraName;//头摄像头名称

    private String mShareEWBAccountId;//电子白板共享人accountId

    private int mCodecType = 0;//编解码类型

    /**
     * 用来存放现在正在发言的终端的accountId
     */
    private List<String> mSpeakingList;

    private boolean mRecordLocalAudio;//录制本地音频

    /**
     * 存放所有参会人的信息map key=accountId value=Userinfo
     */
    private Map<String, BTUserInfo> participantInfoMap;
    /**
     * Cached state; nothing here queries the device for it.
     */
    private boolean loudSpeakerState;//扬声器状态

    private Context mApplicationContext;
    private InitParam mInitParam;
    private String masterNps;
    private String slaveNps;
    private InitListener mInitListener;

    private MeetingInfo mMeetingInfo;

    private WhiteBoardShareTouch whiteBoardShareTouch;

    public int operateSelect(int sel, int color, int penwidth) {
        CustomLog.d("ConferenceSDK", "operateSelect mInitStatus=" + mInitStatus + " sel=" + sel + " color=" + color + " penwidth=" + penwidth);

        // Starts at -5, so when no whiteboard share touch exists, -5 goes through
        // handleReturnValue. The not-initialised path returns -1 directly without
        // handleReturnValue.
        int ret = -5;
        if (mInitStatus && mConferenceService != null) {
            WhiteBoardShareTouch mWhiteBoardShareTouch = whiteBoardShareTouch;
            if (mWhiteBoardShareTouch != null) {
                ret = mWhiteBoardShareTouch.operateSelect(sel, color, penwidth);
                CustomLog.d("ConferenceSDK", "operateSelect ret=" + ret);
            }
        } else {
            return -1;
        }

        return handleReturnValue(ret);
    }

    public int setRenderZoom(String accountId, int mediaTypeJMeeting, float x, float y, float scale) {
        CustomLog.d("ConferenceSDK", "setRenderZoom accountId=" + accountId + " mediaType=" + mediaTypeJMeeting + " x=" + x + " y=" + y + " zoom=" + scale);
        int ret = -1;
        if (mInitStatus && mConferenceService != null) {

            // The caller's media type is mapped using the speaker's info. That info is null when
            // accountId is not a current speaker or mMeetingInfo is missing.
            int mediaType = MediaTypeConvert.parseMediaType(mediaTypeJMeeting, getSpeakerInfoById(accountId));
            ret = mConferenceService.setRenderZoom(accountId, mediaType, x, y, scale);
            CustomLog.d("ConferenceSDK", "setRenderZoom ret=" + ret);
        } else {
            return -1;
        }
        return handleReturnValue(ret);
    }

    public int sendCameraCtrlRequest(int ctrlType, String dstAccountId, int cameraID, int contextId) {
        CustomLog.d("ConferenceSDK", "sendCameraCtrlRequest ctrlType=" + ctrlType + " dstAccountId=" + dstAccountId + " contextId=" + contextId + " cameraID=" + cameraID);

        if (!mInitStatus || mConferenceService == null || mRemoteCtrlManager == null) {
            return -1;
        }

        // Only ctrl_type and camera_id are set; every other field keeps the default of a new
        // PtzCtrlReq.
        PtzCtrlReq req = new PtzCtrlReq();
        req.ctrl_type = ctrlType;
        req.camera_id = cameraID;

        return handleReturnValue(mRemoteCtrlManager.sendCameraCtrlRequest(req, dstAccountId, contextId));
    }

    public int sendCameraCtrlRequest(int ctrlType, int index, String dstAccountId, int cameraID, int contextId) {
        CustomLog.d("ConferenceSDK", "sendCameraCtrlRequest ctrlType=" + ctrlType + " index=" + index + " dstAccountId=" + dstAccountId + " contextId=" + contextId + " cameraID=" + cameraID);

        if (!mInitStatus || mConferenceService == null || mRemoteCtrlManager == null) {
            return -1;
        }

        PtzCtrlReq req = new PtzCtrlReq();
        req.ctrl_type = ctrlType;
        req.camera_id = cameraID;
        // 控制类型 21 时 index 为移动速度，否则为预置位序号
        if (ctrlType == 21)
            req.move_speed = index;
        else
            req.preset_index = index;

        return handleReturnValue(mRemoteCtrlManager.sendCameraCtrlRequest(req, dstAccountId, contextId));
    }

    public interface GetPtzInfoListener {
        void onSuccess(List<PtzInfo> item);

        void onFailed(int code);
    }

    public int sendGetPtzInfoRequest(String dstAccountId, int contextId, GetPtzInfoListener listener) {
        CustomLog.d("ConferenceSDK", "sendGetPtzInfoRequest dstAccountId=" + dstAccountId + " contextId=" + contextId);

        if (!mInitStatus || mConferenceService == null || mRemoteCtrlManager == null) {
            return -1;
        }

        // Only one listener is kept; a new request replaces the listener of any earlier one.
        mGetPtzInfoListener = listener;

        BTUserInfo mBTUserInfo = participantInfoMap.get(dstAccountId);
        CustomLog.d("ConferenceSDK", "start_remote_ctrl_req thread=" + Thread.currentThread().getName());
        if (null != mBTUserInfo) {
            // The media type for camera control comes from the stored participant record, or -1
            // when the account is not in participantInfoMap.
            return handleReturnValue(mRemoteCtrlManager.sendGetPtzInfoRequest(dstAccountId, 1, mBTUserInfo.cameraControlMediaType));
        } else {
            return handleReturnValue(mRemoteCtrlManager.sendGetPtzInfoRequest(dstAccountId, 1, -1));
        }
    }

    public boolean getInitState() {
        return mInitStatus;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public String getMasterName() {
        if (!mInitStatus || mConferenceService == null) {
            return "";
        }

        // Returns the accountName of the first entry flagged isMaster, in HashMap iteration order.
        // The flags are the ones cached by getParticipantList, unlike getMasterAccountId, which
        // asks the native service.
        Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BTUserInfo> entry = iterator.next();
            if (entry.getValue().isMaster) {
                return entry.getValue().accountName;
            }
        }

        return "";
    }

    public int getMeetingMode() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // -1 means the value has not been fetched yet. The first call asks the native service
            // and caches the answer in mMeetingInfo; later calls use the cached value. If the
            // service itself answers -1, the query is repeated on the next call.
            if (mMeetingInfo.meetingMode == -1) {
                mMeetingInfo.meetingMode = mConferenceService.getMeetingMode();
            }
            ret = mMeetingInfo.meetingMode;
        } else {
            CustomLog.d("ConferenceSDK", "getMeetingMode  mMeetingInfo = null");
        }
        return ret;
    }

    public int getMeetingMaxSpeakerNum() {
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        return mConferenceService.getMeetingMaxSpeakerNum();
    }

    /**
     * Read from mMeetingInfo, not participantInfoMap. Null when not initialised or when there is
     * no meeting info.
     */
    public List<SpeakerInfo> getSpeakers() {
        if (!mInitStatus || mConferenceService == null) {
            return null;
        }

        if (mMeetingInfo != null) {
            return mMeetingInfo.getSpeakers();
        } else {
            return null;
        }

    }

    /**
     * 从参会人信息中筛选发言人
     *
     * @return list
     */
    private List<SpeakerInfo> getSpeakerList() {
        // Reflects speakerType as last set by getParticipantList. Returns a new list, which is
        // empty when there are no speakers.
        Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
        List<SpeakerInfo> list = new LinkedList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, BTUserInfo> entry = iterator.next();
            BTUserInfo btUserInfo = entry.getValue();
            if (btUserInfo.speakerType == 1) {
                list.add(Converter.convert(btUserInfo));
            }
        }
        return list;
    }

    /**
     * 从参会人信息中筛选发言人，key=accountId
     *
     * @return map
     */
    private Map<String, SpeakerInfo> getSpeakerMap() {
        // btUserInfo.accountId equals its participantInfoMap key, because getParticipantList
        // stores entries under that same id.
        Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
        Map<String, SpeakerInfo> map = new HashMap<>();
        while (iterator.hasNext()) {
            Map.Entry<String, BTUserInfo> entry = iterator.next();
            BTUserInfo btUserInfo = entry.getValue();
            if (btUserInfo.speakerType == 1) {
                map.put(btUserInfo.accountId, Converter.convert(btUserInfo));
            }
        }
        return map;
    }

    public SpeakerInfo getSpeakerInfoById(String accountId) {
        if (!mInitStatus || mConferenceService == null) {
            return null;
        }
        if (mMeetingInfo != null) {
            return mMeetingInfo.getSpeakerByAccountId(accountId);
        } else {
            return null;
        }
    }

    public int getCurrentRole() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // No native query here; the role is whatever mMeetingInfo holds.
            ret = mMeetingInfo.mCurrentRole;
        }

        return ret;
    }

    public int getMeetingChatState() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // Same -1 cache rule as getMeetingMode.
            if (mMeetingInfo.meetingChatState == -1) {
                mMeetingInfo.meetingChatState = mConferenceService.getMeetingChatState();
            }
            ret = mMeetingInfo.meetingChatState;
        }
        return ret;
    }

    public int getCodecType() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null)
            return ret;
        // Any nonzero codec type is reported as 1; for example, 2 becomes 1.
        return mCodecType == 0 ? 0 : 1;
    }

    public int getMeetingLockStauts() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // Same -1 cache rule as getMeetingMode.
            if (mMeetingInfo.intentLockInfo == -1) {
                mMeetingInfo.intentLockInfo = mConferenceService.getMeetingLockStatus();
            }
            ret = mMeetingInfo.intentLockInfo;
        }
        return ret;
    }

    public String getPresenterId() {
        return mPresenterAccountId;
    }

    public String getLockWindowId() {
        return mLocalLockAccountId;
    }

    private String mPresenterAccountId;

    private String mLocalLockAccountId;//用户自己锁定的

    /**
     * 获取共享人accountId
     */
    public String getShareAccountId() {
        CustomLog.d("ConferenceSDK", "getShareAccountId shareAccountId=" + shareAccountId);

        // Null is turned into "" so callers can compare the result without a null check.
        return shareAccountId != null ? shareAccountId : "";
    }

    public String getShareEWBAccountId() {
        return mShareEWBAccountId;
    }

    public String getSecondaryShareAccountId() {
        // Unlike the other getters, this does not check mInitStatus.
        if (mConferenceService == null) {
            return "";
        }

        return getShareAccount2();
    }

    public int getAllowOpenMicFlag() {
        if (!mInitStatus || mConferenceService == null || mMeetingInfo == null) {
            return -1;
        }
        // While the meeting is not muted (status 0), opening the mic is always allowed and the
        // flag is not queried. Otherwise the flag uses the same -1 cache as getMeetingMode.
        if (getMeetingMuteStatus() == 0) {
            return 1;
        } else {
            if (mMeetingInfo.allowOpenMicFlag == -1) {
                mMeetingInfo.allowOpenMicFlag = mConferenceService.getAllowOpenMicFlag();
            }
            return mMeetingInfo.allowOpenMicFlag;
        }
    }

    /**
     * 判断用户是否是在举手状态
     *
     * @param accountId accountId
     */
    public boolean getUserHandStauts(String accountId) {
        BTUserInfo info = participantInfoMap.get(accountId);
        if (info != null) {
            return info.isHandup;
        }
        return false;
    }

    public int getMeetingMuteStatus() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // Same -1 cache rule as getMeetingMode.
            if (mMeetingInfo.muteState == -1) {
                mMeetingInfo.muteState = mConferenceService.getMeetingMuteStatus();
            }
            ret = mMeetingInfo.muteState;
        }
        return ret;
    }

    public CaptionAndThemeStyle getMeetingCaptionInfo() {
        return Converter.convert(mConferenceService.getMeetingCaptionInfo());
    }

    public CaptionAndThemeStyle getMeetingThemeInfo() {
        return Converter.convert(mConferenceService.getMeetingThemeInfo());
    }

    public int getCurrentMeetingId() {
        CustomLog.d("ConferenceSDK", "getCurrentMeetingId mCurrentMeetingId=" + mCurrentMeetingId);
        return mCurrentMeetingId;
    }

    public CpuMemInfo getCpuMemInfo() {
        return mCpuMemInfo;
    }

    public NetFlowInfo getNetFlowInfo() {
        return mNetFlowInfo;
    }

    public VideoParameter getVideoInfo(String accountId, int mediaType) {
        CustomLog.d("ConferenceSDK", "getVideoInfo accountId=" + accountId + " mediaType=" + mediaType);

        if (!mInitStatus || mConferenceService == null) {
            return null;
        }

        // The caller's own account is answered from the local video parameters instead of the
        // speaker list. mAccountId must be set once initialised, because equals is called on it.
        if (mAccountId.equals(accountId)) {
            return getVideoParam();
        }

        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        if (speakerInfo == null) {
            return null;
        }

        if (mediaType == 1) {
            return speakerInfo.getVideoParam();
        } else if (mediaType == 3) {
            return speakerInfo.getDocVideoParam();
        } else if (mediaType == 5) {
            return speakerInfo.getDocVideoParam2();
        }
        return null;
    }

    public int getCurrentCameraType() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        // getCurrentCameraName must not return null here. The fixed names are tested first, so a
        // head camera sharing one of those names is reported under the fixed code, not 4.
        String cameraName = getCurrentCameraName();

        if (cameraName.equals("CameraFront")) {
            ret = 1;
        } else if (cameraName.equals("CameraBack")) {
            ret = 2;
        } else if (cameraName.equals("CameraUVC")) {
            ret = 3;
        } else if (cameraName.equals(mHeadCameraName)) {
            ret = 4;
        } else {
            ret = 0;
        }
        return ret;
    }

    public List<String> getCurrentSpeakingList() {
        CustomLog.d("ConferenceSDK", "getCurrentSpeakingList");
        return mSpeakingList;
    }

    public boolean getRecordLocalAudioState() {
        return mRecordLocalAudio;
    }

    /**
     * Returns the participantInfoMap key of the first isCreator entry, or "" if none is found.
     * This has no init check.
     */
    public String getMeetingCreatorId() {
        Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BTUserInfo> entry = iterator.next();
            if (entry.getValue().isCreator) {
                return entry.getKey();
            }
        }

        return "";
    }

    /**
     * 获取主持人id
     *
     * @return 主持人id
     */
    public String getMasterAccountId() {
        return mConferenceService.getMasterAccountId();
    }

    /**
     * 获取联席主持人列表
     *
     * @return 联席主持人列表
     */
    public List<String> getCoHostList() {
        // Returns a new empty list instead of null, so callers such as getParticipantList can call
        // contains directly.
        if (mMeetingInfo == null) {
            CustomLog.d("ConferenceSDK", "getCoHostList mMeetingInfo = null");
            return new ArrayList<>();
        }
        return this.mMeetingInfo.getCoHostList();
    }

    public boolean isUserSpeaking(String accountId) {
        boolean ret = false;
        // A null list or an empty id always gives false.
        if (mSpeakingList == null || TextUtils.isEmpty(accountId))
            return ret;

        for (int i = 0; i < mSpeakingList.size(); i++) {
            if (accountId.equals(mSpeakingList.get(i))) {
                return true;
            }
        }
        return ret;
    }

    public boolean isLoudSpeakerOpen() {
        return loudSpeakerState;
    }

    /**
     * 手动上传日志
     *
     * @param userId        userId
     * @param logTag        logTag
     * @param logSerVerAddr logSerVerAddr
     */
    public void manualUploadLog(String userId, String logTag, String logSerVerAddr) {
        CustomLog.i("ConferenceSDK", "manualUploadLog(), userId =" + userId + ", logSerVerUrl =" + logSerVerAddr);

        // All three arguments must be non-empty; otherwise nothing is uploaded.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(logTag) || TextUtils.isEmpty(logSerVerAddr)) {
            CustomLog.e("ConferenceSDK", "loadLog params is not valid, return!");
            return;
        }

        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "manualUploadLog Context异常");
            return;
        }
        // The meeting SDK is initialised on demand, so a log upload can be requested before it was
        // started.
        if (!MeetingSDKManager.getInstance().getInitState()) {
            MeetingSDKManager.getInstance().init(mApplicationContext);
        }
        FileUploadManager.getInstance().manualUploadLog(mApplicationContext, userId, logTag, logSerVerAddr);
    }

    /**
     * Uses the caller's context and does not validate the arguments, unlike the instance variant.
     */
    public static void manualUploadLog(Context context, String userId, String logTag, String logSerVerAddr) {
        CustomLog.i("ConferenceSDK", "manualUploadLog(), userId =" + userId + ", logSerVerUrl =" + logSerVerAddr);
        if (!MeetingSDKManager.getInstance().getInitState()) {
            MeetingSDKManager.getInstance().init(context);
        }
        FileUploadManager.getInstance().manualUploadLog(context, userId, logTag, logSerVerAddr);
    }


    /**
     * 手动上传日志
     */
    public void manualUploadLog() {
        // Uses mandatoryUploadLog, which takes no user, tag or server address; mApplicationContext
        // is not checked here.
        CustomLog.i("ConferenceSDK", "manualUploadLog()");
        if (!MeetingSDKManager.getInstance().getInitState()) {
            MeetingSDKManager.getInstance().init(mApplicationContext);
        }
        FileUploadManager.getInstance().mandatoryUploadLog();
    }

    /**
     * Builds the participant list from the native participator JSON and merges each entry into
     * participantInfoMap. Entries are added or updated here but never removed. The returned list
     * holds only the entries parsed in this call, and it is empty when getParticipatorList returns
     * null.
     */
    private List<BTUserInfo> getParticipantList() {
        List<BTUserInfo> btUserList = new ArrayList<BTUserInfo>();

        JSONArray participatorList = getParticipatorList();
        if (participatorList != null) {
            for (int i = 0; i < participatorList.length(); i++) {
                try {
                    JSONObject jsonObject = participatorList.getJSONObject(i);
                    if (jsonObject != null) {

                        // Entries are keyed by the "acountId" field exactly as spelled. An
                        // existing BTUserInfo for that id is reused, so any field this pass does
                        // not assign, such as handupTime when the hand is down, keeps its earlier
                        // value.
                        String accountId = jsonObject.optString("acountId");
                        BTUserInfo btUserInfo;
                        if (!participantInfoMap.containsKey(accountId)) {
                            btUserInfo = new BTUserInfo();
                        } else {
                            btUserInfo = participantInfoMap.get(accountId);
                        }

                        //account_id
                        btUserInfo.accountId = jsonObject.optString("acountId");
                        //name
                        btUserInfo.accountName = jsonObject.optString("userName");
                        //speakerType
                        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                        // Speaker state comes from mMeetingInfo's speaker list, not from the JSON.
                        // speakerType 1 is the flag getSpeakerList and getSpeakerMap filter on.
                        // Anyone not in that list becomes type 2, with mic and camera reported
                        // closed.
                        if (speakerInfo != null) {
                            setUserRemoteControlStatus(btUserInfo);
                            btUserInfo.speakerType = 1;
                            //speaker seq
                            btUserInfo.speakSeq = speakerInfo.getSequence();
                            //isMicOpen
                            btUserInfo.isMicOpening = (speakerInfo.getMICStatus() == 1);
                            //isCameraOpening
                            btUserInfo.isCameraOpening = (speakerInfo.getCamStatus() == 1);
                        } else {
                            btUserInfo.speakerType = 2;
                            btUserInfo.isMicOpening = false;
                            btUserInfo.isCameraOpening = false;
                            btUserInfo.isSharing = false;
                        }
                        //isMaster
                        btUserInfo.isMaster = accountId.equals(mConferenceService.getMasterAccountId());
                        //isSharing
                        btUserInfo.isSharing = accountId.equals(getShareAccount()) || accountId.equals(getShareAccount2());
                        btUserInfo.joinSeq = jsonObject.optInt("attendSeq");
                        //userData
                        JSONArray userDataArray = jsonObject.optJSONArray("userdata");
                        if (userDataArray != null) {
                            for (int j = 0; j < userDataArray.length(); j++) {
                                JSONObject dataJson = userDataArray.optJSONObject(j);
                                if (dataJson != null) {
                                    int key = dataJson.optInt("key");
                                    String value = dataJson.optString("value");
                                    String time = dataJson.optString("time");

                                    // key 1 为举手信息
                                    if (1 == key) {
                                        // A malformed value throws JSONException out to the catch
                                        // below. The whole participant is then skipped for this
                                        // pass, and neither the map nor the list is updated for
                                        // it.
                                        JSONObject handsUpJson = new JSONObject(value);
                                        if (handsUpJson.optInt("state") == 1) {
                                            btUserInfo.isHandup = true;
                                            btUserInfo.handupTime = Long.valueOf(time);
                                        } else {
                                            btUserInfo.isHandup = false;
                                        }
                                    }
                                }
                            }
                        }

                        //是否创建者
                        btUserInfo.isCreator = btUserInfo.accountId.equals(getMeetingCreatorId());
                        //是否主持人
                        btUserInfo.isMaster = btUserInfo.accountId.equals(getMasterAccountId());
                        //是否联席主持人
                        btUserInfo.isCoHost = getCoHostList().contains(btUserInfo.accountId);

                        //update map
                        participantInfoMap.put(btUserInfo.accountId, btUserInfo);
                        //add to list
                        btUserList.add(btUserInfo);
                    }
                } catch (JSONException e) {
                    // Only the failing element is skipped; the loop continues with the next index.
                    CustomLog.e("ConferenceSDK", "getParticipantList error e=" + e);
                }
            }
        }

        return btUserList;
    }

    /**
     * Fetches the "BootParams" parameter from NPS. The device type falls back to "Mobile_jmeeting"
     * when the init param's value is not valid. On success it goes on to passLogin; every failure
     * path clears mIsIniting and reports -2002 to mInitListener.
     */
    private void acquirePassConfig() {
        String deviceTypeJmeeting = "Mobile_jmeeting";
        if (CommonUtil.isValid(mInitParam.getDeviceType())) {
            deviceTypeJmeeting = mInitParam.getDeviceType();
        }
        CustomLog.i("ConferenceSDK", "acquirePassConfig() 从nps获取pass地址");
        // These are shared ConstConfig statics written before the request starts, so the change is
        // seen by every other reader of ConstConfig.
        ConstConfig.npsWebDomain = masterNps;
        ConstConfig.slaveNpsWebDomain = slaveNps;
        List<String> paramcodelist = new ArrayList<>();
        paramcodelist.add("BootParams");

        new AcquireParameter() {
            protected void onSuccess(JSONObject objdata) {
                super.onSuccess(objdata);
                CustomLog.d("ConferenceSDK", "AcquireParameter, onSuccess, responseContent =" + objdata.toString());

                if (null == objdata || objdata.toString().isEmpty()) {
                    mIsIniting = false;
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2002, "NPS获取失败");
                    }
                }
                if (SettingData.getInstance().disposePassData(objdata.toString())) {
                    // PASS_URL is copied into ConstConfig before passLogin, which runs only when
                    // disposePassData accepts the response.
                    ConstConfig.PASS_URL = SettingData.getInstance().PASS_URL;
                    CustomLog.d("ConferenceSDK", "acquirePassConfig 是否需要pass校验：true");
                    passLogin();
                } else {
                    mIsIniting = false;
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2002, "NPS获取失败");
                    }
                }
            }

            protected void onFail(int statusCode, String aCKInfo) {
                super.onFail(statusCode, aCKInfo);
                CustomLog.e("ConferenceSDK", "AcquireParameter, onFail, statusCode =" + statusCode + ", statusInfo =" + aCKInfo);

                mIsIniting = false;
                if (mInitListener != null) {
                    mInitListener.onFailed(-2002, "NPS获取失败");
                }
                // Beyond the listener callback, the failure is also reported with the received
                // statusCode and aCKInfo passed through unchanged.
                reportAbnormalInfoAction(1001, 2003, statusCode, aCKInfo);
            }
        }.acquire(paramcodelist, deviceTypeJmeeting, "jmeeting0000001", "", "");
    }

    /**
     * 当前正在共享的 accountId
     */
    private String shareAccountId;

}
