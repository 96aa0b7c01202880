/*
 * Wraps a native conference engine behind a Java object: public methods either call straight into
 * native code or first turn Java objects into native pointers and then call a private native
 * overload. Lifecycle and setup go through ConferenceSDK, which creates and destroys the native
 * service for this instance. Event handlers are kept in a map from the Java listener to the native
 * handler pointer made for it, so each listener is registered once and can be unregistered later
 * by that pointer. Display windows and views are turned into native pointers through a weak cache,
 * so the same view object gives the same pointer while it stays reachable. Destroying the service
 * unregisters every stored handler before the service itself is destroyed.
 */
package jni;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import jni.listener.ApplyForHostListener;
import jni.listener.ChangeSpeakingStatusListener;
import jni.listener.PublishComposeVideoListener;
import jni.listener.ScreenShotListener;
import jni.listener.SendCustomMsgListener;
import jni.listener.SetJointHostListener;
import jni.listener.SetQcSpeakTypeListener;
import jni.listener.StartLocalAudioListener;
import jni.listener.StartLocalVideoListener;
import jni.listener.StartPollingVideoListener;
import jni.listener.StartSubscribeAudioListener;
import jni.listener.StopLocalAudioListener;
import jni.listener.StopLocalVideoListener;
import jni.listener.StopPollingVideoListener;
import jni.listener.StopSubscribeListener;
import jni.listener.SucErrListener;
import jni.listener.SwitchAudioCaptureDeviceListener;
import jni.listener.SwitchVideoCaptureDeviceListener;
import jni.listener.TakeBackHostListener;
import jni.listener.UpdateStreamDescListener;
import jni.sdkDataStructure.BCS_AudioFrameData;
import jni.sdkDataStructure.BCS_AudioStreamInfo;
import jni.sdkDataStructure.BCS_BTUserInfo;
import jni.sdkDataStructure.BCS_BTVideoParam;
import jni.sdkDataStructure.BCS_CameraInfo;
import jni.sdkDataStructure.BCS_CaptionAndThemeStyle;
import jni.sdkDataStructure.BCS_ComposeSourceMixParam;
import jni.sdkDataStructure.BCS_ComposeSourceParam;
import jni.sdkDataStructure.BCS_InitParam;
import jni.sdkDataStructure.BCS_JoinMeetingParam;
import jni.sdkDataStructure.BCS_JointHost;
import jni.sdkDataStructure.BCS_LiveParam;
import jni.sdkDataStructure.BCS_LoudSpeakerInfo;
import jni.sdkDataStructure.BCS_MediaInfoParam;
import jni.sdkDataStructure.BCS_MicInfo;
import jni.sdkDataStructure.BCS_Rect;
import jni.sdkDataStructure.BCS_SpeakerInfo;
import jni.sdkDataStructure.BCS_SwitchAudioParam;
import jni.sdkDataStructure.BCS_SwitchVideoParam;
import jni.sdkDataStructure.BCS_UserJoinParam;
import jni.sdkDataStructure.BCS_VideoCapParam;
import jni.sdkDataStructure.BCS_VideoCaptureDeviceInfo;
import jni.sdkDataStructure.BCS_VideoEncParam;
import jni.sdkDataStructure.BCS_VideoFrameData;
import jni.sdkDataStructure.BCS_VideoLayoutInfo;
import jni.sdkDataStructure.BCS_VideoSourceInfo;
import jni.sdkDataStructure.BCS_WaterMark;
import jni.sdkDataStructure.CameraCtrlInfo;
import jni.sdkDataStructure.DeviceCtrlInfo;
import jni.sdkDataStructure.QCInfo;
import jni.sdkDataStructure.SafeSetting;

/**
 * conferenceService封装类
 *
 */
public class ConferenceService {

    public static final String TAG = "ConferenceService";

    // ConferenceService对象的本地指针，进行jni调用
    private long nativePtr = 0;
    // 事件回调本地指针 与 事件回调对象映射，进行事件注册和注销
    private final HashMap<ConferenceEventHandler, Long> mEventHandlers = new HashMap<>();

    // 窗口句柄本地指针池，用于窗口句柄缓存
    private final WeakHashMap<Object, Long> mESurfaceViewPtrs = new WeakHashMap<>();

    //------------------------------------------------Static---------------------------------------------------------//
    public static int setCodecPath(String libPath) {
        // Static, so it can be called before any instance exists; the return code from
        // ConferenceSDK is passed back unchanged.
        return ConferenceSDK.setCodecPath(libPath);
    }

    //-----------------------------------------------Instance--------------------------------------------------------//

    /**
     * 初始化会议 创建Service对象
     */
    public int createConferenceService(BCS_InitParam initParam) {
        // Passes this instance so ConferenceSDK can tie the native service it builds to this
        // object; the result is the SDK's return code, unchanged.
        return ConferenceSDK.createConferenceService(initParam, this);
    }

    /**
     * Unregisters handlers first, while the native service still exists, and destroys it last; the
     * result is only the destroy outcome from ConferenceSDK.
     */
    public boolean destroyConferenceService() {
        // The return code of each native removal is ignored, so a failed removal does not stop the
        // loop or the destroy.
        for (Long handler : mEventHandlers.values()) {
            removeConferenceListenerJni(handler);
        }
        // The map is cleared whatever the native removals returned, so no listener is still
        // recorded as registered after destroy.
        mEventHandlers.clear();
        return ConferenceSDK.destroyConferenceService(this);
    }

    // 事件回调注册
    public int addConferenceListener(ConferenceEventHandler listener) {
        // The map is keyed by the listener's equals and hashCode, so adding the same listener
        // again returns 0 at once and makes no second native pointer.
        Long handler = mEventHandlers.get(listener);
        if (handler != null) {
            return 0;
        }
        // A fresh native handler pointer is made for each listener not yet in the map; it is
        // stored only after native registration succeeds.
        long ptr = getEventHandlerNativePtr(listener);
        int ret = addConferenceListenerJni(ptr);
        // On a nonzero result the pointer is not stored, so the next call for the same listener
        // makes a new pointer and tries again.
        if (ret == 0) {
            mEventHandlers.put(listener, ptr);
        }
        return ret;
    }

    // 事件回调反注册
    public int removeConferenceListener(ConferenceEventHandler listener) {
        // A null listener is treated as success and returns 0 without any native call.
        if (listener == null) {
            return 0;
        }
        // A listener that was never registered, or was already removed, also returns 0 without a
        // native call.
        Long handler = mEventHandlers.get(listener);
        if (handler == null) {
            return 0;
        }
        // The stored pointer is the one made during addConferenceListener, so native code gets
        // back the same handler it registered.
        int ret = removeConferenceListenerJni(handler);
        // The entry is removed only when native removal returns 0; on failure it stays, so a later
        // remove or destroy can try again.
        if (ret == 0) {
            mEventHandlers.remove(listener);
        }
        return ret;
    }

    /**
     * 会议相关操作
     */
    /**
     * 加入会议（无密码）
     */
    public int joinMeeting(String confId, String nickname, int timeout_interval, SucErrListener usrData, Object manager) {
        // Joins without a password: delegates with an empty password and user type 0.
        return joinMeeting(confId, "", nickname, timeout_interval, usrData, manager, 0);
    }

    public int joinMeeting(String confId, String nickname, int timeout_interval, SucErrListener usrData, Object manager, int looker) {
        // Same as the overload above, but passes looker on as the join parameter's user type.
        return joinMeeting(confId, "", nickname, timeout_interval, usrData, manager, looker);
    }

    /**
     * 加入密码保护的会议
     */
    public int joinMeeting(String confId, String password, String nickname, int timeout_interval, SucErrListener usrData, Object manager) {
        // Password overload for the default user type: passes 0 as looker.
        return joinMeeting(confId, password, nickname, timeout_interval, usrData, manager, 0);
    }

    /**
     * All convenience overloads end here: it builds a BCS_JoinMeetingParam and hands it to the
     * native joinMeeting.
     */
    public int joinMeeting(String confId, String password, String nickname, int timeout_interval, SucErrListener usrData, Object manager, int looker) {
        // timeout_interval becomes reconnect_timeout and looker becomes user_type; join_extra_info
        // is always empty and join_user_param is a newly built BCS_UserJoinParam with its default
        // values.
        BCS_JoinMeetingParam param = new BCS_JoinMeetingParam();
        param.meeting_password = password;
        param.user_type = looker;
        param.reconnect_timeout = timeout_interval;
        param.nickName = nickname;
        param.join_extra_info = "";
        param.join_user_param = new BCS_UserJoinParam();
        // Resolves to the public native overload taking a BCS_JoinMeetingParam, which callers can
        // also use directly to set fields not covered here.
        return joinMeeting(confId, param, usrData, manager);
    }

    /**
     * The view object is turned into a native pointer through the weak cache; a null view arrives
     * in native code as 0.
     */
    public int startLocalVideo(String source_id, int type, Object win, CameraCtrlInfo cameraCtrlInfo, DeviceCtrlInfo deviceCtrlInfo, BCS_BTVideoParam btVideoParam, StartLocalVideoListener usrData) {
        return startLocalVideo(source_id, type, getESurfaceViewNativePtr(win), cameraCtrlInfo, deviceCtrlInfo, btVideoParam, usrData);
    }

    /**
     * Uses the same cached pointer lookup, so adding and later removing the same window object
     * pass native code the same pointer while the object is reachable.
     */
    public int AddDisplayWindow(String source_id, int type, Object window, int index, int max_count, int display_model) {
        return AddDisplayWindow(source_id, type, getESurfaceViewNativePtr(window), index, max_count, display_model);
    }

    /**
     * Finds the pointer for the same window object through the cache rather than making a new one,
     * so it matches the pointer given to AddDisplayWindow.
     */
    public int RemoveDisplayWindow(String source_id, int type, Object window) {
        return RemoveDisplayWindow(source_id, type, getESurfaceViewNativePtr(window));
    }

    /**
     * The Java window is the second argument here and stays second in the native call, now as a
     * pointer; other arguments pass through unchanged.
     */
    public int startSubscribeVideo(String source_id, Object window, int type, int width, int height, int fps, SucErrListener usrData) {
        return startSubscribeVideo(source_id, getESurfaceViewNativePtr(window), type, width, height, fps, usrData);
    }

    /**
     * Integer.decode accepts decimal, hex with a 0x, 0X or # prefix, and octal with a leading 0,
     * so "0x10" gives 16 and "010" gives 8; the int is then widened to the long dest of the native
     * overload. A string it cannot parse throws NumberFormatException before any native call.
     */
    public int operateSelect(int type, String parameter, int code) {
        return operateSelect(type, Integer.decode(parameter), code);
    }

    public int publishComposeSource(int sourceId, Object window, BCS_VideoEncParam param, CameraCtrlInfo ctrlInfo, DeviceCtrlInfo deviceCtrlInfo, PublishComposeVideoListener listener) {
        // Converts the window to its cached native pointer and passes every other argument
        // unchanged to the private native overload.
        return publishComposeSource(sourceId, getESurfaceViewNativePtr(window), param, ctrlInfo, deviceCtrlInfo, listener);
    }

    public int renderVideoSource(int source_id, Object render_view, boolean on_off, int type) {
        // The render view goes through the same cache, so turning rendering on and off for one
        // view object uses one pointer.
        return renderVideoSource(source_id, getESurfaceViewNativePtr(render_view), on_off, type);
    }

    ///////////////////////////////////////////////////////////////////////
    // 以下接口用jni实现

    public native int masterOperateUserDoc(String doc_id, int operate, SucErrListener sucErrListener);

    public native int get_sdk_sts();

    public native int masterCancelPresenter(SucErrListener sucErrListener);

    public native int addMosaicRegion(String meeting_id, int source_id, BCS_Rect mosaic, int level);

    public native int removeMosaicRegion(String meeting_id, int source_id, BCS_Rect mosaic);

    public native String[] getDeviceList(int type);

    public native String get_qos_info();

    public native int sendCustomMsgInMeeting(int type, String extra, String sign, SendCustomMsgListener listener);

    public native int send_custom_msg_inner(int type, String extra, String sign, SendCustomMsgListener listener);

    public native boolean getUserHandStatus(String account_id);

    public native int auth_by_sdk(BCS_InitParam auth_param, SucErrListener usrData);

    public native int masterSetMeetingMute(boolean mute, SucErrListener sucErrListener);

    public native int sendMeetingChatMessage(int chat_id, String json_msg, String picture_path, String[] cmp, SucErrListener result_data);

    public native int[] createComposeSource(BCS_ComposeSourceParam composeSourceParam);

    public native String getPresenterId();

    public native HashMap<String, BCS_BTUserInfo> getParticipants();

    public native BCS_SpeakerInfo getSpeakerInfoById(String audioId);

    public native List<BCS_SpeakerInfo> getSpeakers();

    public native int modify_video_source(int sourceId, BCS_VideoCapParam new_param);

    public native int setOutputMediaDataType(int type);

    public native int getAllowOpenMicFlag();

    public native int masterTransferMasterId(String account_id, SucErrListener sucErrListener);

    public native void set_remote_ctrl_setting(SafeSetting safeSetting, SafeSetting defaultSetting);

    public native int operateDraw(int action);

    public native boolean start_remote_ctrl_req(String account_id, boolean accept, String sign, int ctrl_id);

    public native int exitMeeting(SucErrListener result);

    public native int getMeetingMaxSpeakerNum();

    public native boolean getRecordStatus();

    public native BCS_CaptionAndThemeStyle getMeetingCaptionInfo();

    public native int restoreMaximizedVideoSource(int source_id);

    public native int masterSetAllowOpenMic(boolean enable, SucErrListener sucErrListener);

    public native int update_compose_layout_param(int koala_x, int koala_y, int compose_source_id, BCS_ComposeSourceMixParam[] compose_source_mix_params);

    public native int set_aec_on(boolean on, int aec_level);

    public native int set_audio_agc(boolean on, int agc_level);

    public native void update_stream_desc_info(int param_type, CameraCtrlInfo camera_ctrl_info, DeviceCtrlInfo deviceCtrlInfo, UpdateStreamDescListener listener, boolean broadcast);

    public native int pauseSubscribe(String meeting_id, int sub_flag);

    public native int resumeSubscribe(String meeting_id, int sub_flag);

    public native void start_subscribe_audio(String meeting_id, int type, String source_id, StartSubscribeAudioListener result);

    public native void stop_subscribe(String meeting_id, int type, StopSubscribeListener result);

    public native int imageOperate(int action, String image_path, BCS_Rect wh);

    public native int masterSetUserStartSpeak(String account_id, SucErrListener sucErrListener);

    public native BCS_VideoCaptureDeviceInfo[] getVideoCaptureDeviceList();

    public native int setAutoSpeak(boolean en);

    public native int setRenderZoom(String meeting_id, int type, float xzoom, float yzoom, float rotate);

    public native int getMeetingMuteStatus();

    public native int masterAskForEndMeeting(SucErrListener sucErrListener);

    public native int setInputMediaDataType(int type);

    public native int report_qc_info(QCInfo qc_info);

    public native int stopSubscribeVideo(String meeting_id, int sub_flag, SucErrListener result);

    public native int masterChangeMeetingLockState(int state, SucErrListener sucErrListener);

    public native void request_screen_sharing_permission();

    public native int set_local_video_flip(int param_type, int flip_param);

    public native int configComposeSource(int composeSourceId, BCS_ComposeSourceParam param);

    public native int stopLocalVideo(int type, StopLocalVideoListener usrData);

    public native int masterSetPresenter(String account_id, SucErrListener sucErrListener);

    public native boolean getLiveStatus();

    public native int startRecordSoundTest(BCS_MicInfo micInfo, SucErrListener sucErrListener);

    public native String getShareAccountId();

    public native void enable_av_sync(boolean en);

    public native int userAskForDownHand(SucErrListener sucErrListener);

    public native String getLockWindowId();

    public native int lockLocalWindow(String window_id);

    public native int switchMic(String account_id, SucErrListener sucErrListener);

    public native int switchCamera(String account_id, int type, SucErrListener sucErrListener);

    public native int masterSetUserDownHand(String account_id, SucErrListener sucErrListener);

    public native int setVideoEncParam(BCS_BTVideoParam btVideoParam);

    public native void set_qc_speak_type(String[] account_ids, int qc_num, SetQcSpeakTypeListener sucErrListener);

    public native int getCodecType();

    public native void set_joint_host(BCS_JointHost[] jointHostInfos, boolean is_local_host, SetJointHostListener sucErrListener);

    public native void apply_for_host(String account_id, ApplyForHostListener listener);

    public native int add_mosaic_region(int camera_id, BCS_Rect rect, int level);

    public native int startDraw();

    public native int stopDraw();

    public native String getSecondaryShareAccountId();

    public native void Switch_audio_capture_device(int main_sub_flag, BCS_SwitchAudioParam des_audio_capture_device_name, SwitchAudioCaptureDeviceListener listener);

    public native int getShareType();

    public native boolean start_remote_ctrl_resp(int ctrl_id, String user_id, String content, boolean reject, String param);

    public native int startLive(BCS_LiveParam livePara, BCS_MediaInfoParam mediaInfoParam, SucErrListener sucErrListener);

    public native void setPollFlag(boolean flag);

    public native int setCaptionAndTheme(int type, BCS_CaptionAndThemeStyle captionAndThemeStyle, SucErrListener sucErrListener);

    public native BCS_CaptionAndThemeStyle getMeetingThemeInfo();

    public native int switchLoudSpeaker(String account_id, boolean open, SucErrListener sucErrListener);

    public native int setVideoMode(int mode);

    public native boolean stop_remote_ctrl_req(String account_id, String content, boolean single_ctrl);

    public native int set_weakly_network_mode(boolean on, int network_type, int network_param);

    public native int stopLive();

    public native int setSourceLocation(int sourceId, BCS_ComposeSourceMixParam mix_param);

    /**
     * Reached from the String overload of operateSelect, which decodes the text into the long dest
     * value.
     */
    private native int operateSelect(int action, long dest, int value);

    public native int stopLocalAudio(int type, StopLocalAudioListener usrData);

    public native int getMeetingLockStatus();

    public native String getLiveUrl();

    public native void take_back_host(TakeBackHostListener sucErrListener);

    public native int getMeetingChatState();

    public native int getMeetingMode();

    public native int sendCustomMsg(int type, String extra, String sign, SendCustomMsgListener listener);

    public native int userAskForRaiseHand(SucErrListener sucErrListener);

    public native int unlockLocalWindow();

    public native String getLocalRecordPath();

    /**
     * Private target of the public publishComposeSource; window_ptr is the cached view pointer, or
     * 0 for a null window.
     */
    private native int publishComposeSource(int sourceId, long window_ptr, BCS_VideoEncParam param, CameraCtrlInfo ctrlInfo, DeviceCtrlInfo deviceCtrlInfo, PublishComposeVideoListener usrData);

    /**
     * Makes the native handler pointer for a Java event handler; addConferenceListener calls it
     * only for listeners not already in the map.
     */
    private native long getEventHandlerNativePtr(ConferenceEventHandler event);

    public native String getMasterName();

    public native int stopLocalRecord();

    public native int add_water_mark(int type, BCS_WaterMark dest_location);

    public native int editOSDText(String text, int x, int y, int width, int height, int font_size);

    public native int SetVideoClarity(String meeting_id, int source_id, int priority, int grade);

    public native int SetVolume(String user_id, int volume, boolean main_audio);

    public native int ScreenShot(String user_id, int type, boolean is_local, String save_path, ScreenShotListener listener);

    public native int touch_command(int tap_count, int state, int action_id);

    public native int set_relay_white_list(int[] uids, int[] ips, int count);

    public native int set_audio_cap_param(int audio_param, int cap_threshold, int min_vol_threshold, int detect_duration);

    public native int startLocalRecord(String meeting_id, BCS_MediaInfoParam recordParam, SucErrListener sucErrListener);

    public native int set_global_param(int param_type, String param_value);

    public native void setDecodeType(int type);

    public native int startLocalAudio(BCS_MicInfo micInfo, int type, StartLocalAudioListener usrData);

    public native String getMasterAccountId();

    public native int set_proxy(String proxy_info_str);

    public native int startPlaySoundTest(BCS_LoudSpeakerInfo speakerInfo, SucErrListener sucErrListener);

    public native void setCaptionAndThemeState(boolean op);

    public native int startVideoCaptureTest(BCS_CameraInfo cameraInfo, SucErrListener listener, int capFlag);

    public native int set_default_loud_speaker(String account_id);

    public native int masterSetLiveRecordSts(boolean is_need_record, boolean is_mix, boolean is_record_only, long start_time, long stop_time, SucErrListener listener);

    public native int stopRecordSoundTest();

    public native int stopPlaySoundTest();

    public native int set_raw_frame_cb(int source_id, boolean vflip);

    public native int masterSetUserStopSpeakOnMic(String account_id, SucErrListener sucErrListener);

    public native int masterKickUser(String account_id, SucErrListener sucErrListener);

    public native int set_auto_ajust_enable_status(boolean enable_status);

    public native int GetVolume(String user_id, boolean main_audio);

    public native int remove_mosaic_region(int pos, BCS_Rect rect);

    public native int set_country_code(String country_code);

    public native int[] CreateVideoSource(BCS_VideoSourceInfo confSourceInfo);

    public native int masterOperateUserMic(String account_id, int operate, SucErrListener sucErrListener);

    public native int masterOperateUserCamera(String account_id, int operate, SucErrListener sucErrListener);

    public native int inviteMeeting(String meeting_id, String[] user_ids, String text, String user_name, SucErrListener listener);

    public native int cancelDraw();

    public native int useSelfCaptureVideoData(int source_id, BCS_VideoFrameData video_data);

    public native void switch_video_capture_device(int main_sub_flag, BCS_SwitchVideoParam des_video_capture_device_name, SwitchVideoCaptureDeviceListener listener);

    public native int MaxVideoSource(int source_id, int type);

    public native int masterChangeChatState(int chat_state, SucErrListener sucErrListener);

    public native int useSelfCaptureAudioData(int source_id, BCS_AudioFrameData audio_data);

    public native int change_audio_status_in_mix(String account_id, boolean is_mic);

    public native void change_speaking_status(boolean is_speaking, ChangeSpeakingStatusListener listener);

    public native int UpdateLayoutInfo(BCS_VideoLayoutInfo layoutInfo, BCS_AudioStreamInfo[] audioStreams, boolean broadcast);

    public native int addComposeSource(int koala_x, BCS_ComposeSourceMixParam[] compose_source_mix_params);

    public native int startPollingVideo(String[] source_id, StartPollingVideoListener usrData);

    public native int removeSourceFromComposeSource(int compose_source_index, int remove_source_id);

    public native int switchComposeSource(int compose_source_index, int source_id);

    public native int stopPollingVideo(String[] source_id, StopPollingVideoListener usrData);

    public native int stopVideoCaptureTest();

    public native int delSource(int source_id);

    public native int masterChangeMeetingMode(int mode, SucErrListener sucErrListener);

    ///////////////////////////////////////////////////////////////////////
    private long getESurfaceViewNativePtr(Object window) {
        // A null window maps to pointer 0 without being looked up or stored in the cache.
        if (window == null) {
            return 0;
        }
        // The WeakHashMap holds its keys weakly, so a cached view that is no longer strongly
        // reachable drops out of the map, and the cache does not keep views alive.
        Long ptr = mESurfaceViewPtrs.get(window);
        if (ptr == null) {
            // The conversion runs only on a cache miss; later calls with the same window object
            // reuse the stored value.
            ptr = Converter.getWeakNativePtr(window);
            mESurfaceViewPtrs.put(window, ptr);
        }
        return ptr;
    }

    /**
     * Registers a handler pointer with the native service; addConferenceListener stores the
     * pointer only when this returns 0.
     */
    private native int addConferenceListenerJni(long ptr);

    /**
     * Takes the pointer stored at registration; called from removeConferenceListener and, for
     * every stored handler, from destroyConferenceService.
     */
    private native int removeConferenceListenerJni(long ptr);


    /**
     * Public end point of all joinMeeting overloads; callers that build their own
     * BCS_JoinMeetingParam can call it directly.
     */
    public native int joinMeeting(String confId, BCS_JoinMeetingParam param, SucErrListener usrData, Object manager);

    /**
     * Gets the window as a native pointer from the public startLocalVideo; 0 means no view was
     * given.
     */
    private native int startLocalVideo(String source_id, int type, long window, CameraCtrlInfo cameraCtrlInfo, DeviceCtrlInfo deviceCtrlInfo, BCS_BTVideoParam btVideoParam, StartLocalVideoListener usrData);

    /**
     * Gets the window pointer from the public AddDisplayWindow wrapper; index, max_count and
     * display_model pass through unchanged.
     */
    private native int AddDisplayWindow(String source_id, int type, long window, int index, int max_count, int display_model);

    /**
     * Called with the pointer looked up by RemoveDisplayWindow, which is the one AddDisplayWindow
     * passed for the same window object.
     */
    private native int RemoveDisplayWindow(String source_id, int type, long window);

    /**
     * surface_view is the cached pointer for the view given to the public startSubscribeVideo, or
     * 0 when that view is null.
     */
    private native int startSubscribeVideo(String source_id, long surface_view, int type, int width, int height, int fps, SucErrListener usrData);

    /**
     * Receives the pointer for render_view from the public renderVideoSource; on_off and type pass
     * through unchanged.
     */
    private native int renderVideoSource(int source_id, long surface_view, boolean on_off, int type);

}
