/*
 * Holds stateless static helpers: UTF-8 conversion between String and byte arrays, unboxing an
 * Integer list, two native pointer lookups, and factories for conference-control and SDK data
 * objects. Each object factory builds its type with the no-argument constructor, assigns every
 * parameter to the public field of the same name, and returns it, without validation, defaults or
 * copying, so nulls and arrays pass straight through. Factories nest: newPresetInfo results fill
 * the array given to newPtzInfo, whose results fill newPtzInfoResp, and newInviteMeetingInfo
 * supplies the info object for newInviteJoinReq.
 */
package jni;

import java.nio.charset.StandardCharsets;
import java.util.List;

import jni.conferencePlugin.simulationCtrlCommon.AskForJoinReq;
import jni.conferencePlugin.simulationCtrlCommon.AskForJoinResp;
import jni.conferencePlugin.simulationCtrlCommon.CancelJoinReq;
import jni.conferencePlugin.simulationCtrlCommon.InviteJoinReq;
import jni.conferencePlugin.simulationCtrlCommon.InviteJoinResp;
import jni.conferencePlugin.simulationCtrlCommon.InviteMeetingInfo;
import jni.conferencePlugin.simulationCtrlCommon.PresetInfo;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlReq;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlResp;
import jni.conferencePlugin.simulationCtrlCommon.PtzInfo;
import jni.conferencePlugin.simulationCtrlCommon.PtzInfoResp;
import jni.sdkDataStructure.BCS_BTUserInfo;
import jni.sdkDataStructure.BCS_KeyValueInfo;
import jni.sdkDataStructure.BCS_VideoEncParam;
import jni.sdkDataStructure.CameraCtrlInfo;
import jni.sdkDataStructure.DeviceCtrlInfo;

class Converter {
    /**
     * Null maps to null here, while fromUTF8 maps null to an empty string, so a null survives one
     * direction but not a round trip; an empty string gives a zero-length array, and "é" gives two
     * bytes.
     */
    public static byte[] toUTF8(String str) {
        if (str == null)
            return null;

        return str.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Returning "" on null means callers never receive null; malformed byte sequences are replaced
     * with U+FFFD by the String constructor rather than raising an error.
     */
    public static String fromUTF8(byte[] bytes) {
        if (bytes == null)
            return "";

        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The canonical name uses dots for nested classes, as in Outer.Inner rather than Outer$Inner,
     * and is null for anonymous and local classes.
     */
    public static <T> String className(Class<T> type) {
        return type.getCanonicalName();
    }

    /**
     * Copies the elements in iteration order, so [4, 7] becomes {4, 7} and an empty list gives a
     * zero-length array; a null list throws at size().
     */
    public static int[] IntList2intArr(List<Integer> list) {
        int[] ia = new int[list.size()];
        int i = 0;
        // Auto-unboxing each element throws NullPointerException when the list holds a null.
        for (int e : list)
            ia[i++] = e;

        return ia;
    }

    /**
     * Only the signature is declared in Java; the long comes from the native implementation, and
     * calling it before that library is loaded throws UnsatisfiedLinkError.
     */
    public static native <T> long getNativePtr(T obj);
    public static native <T> long getWeakNativePtr(T obj);

    /**
     * Arguments are positional, so callers must match this exact order; two strings or two
     * booleans swapped still compile.
     */
    public static AskForJoinReq newAskForJoinReq(String m_version, String m_from_id, String m_nickname,
                                                 int m_account_role, long m_timestamp, boolean m_is_trace) {
        AskForJoinReq askForJoinReq = new AskForJoinReq();
        askForJoinReq.m_version = m_version;
        askForJoinReq.m_from_id = m_from_id;
        askForJoinReq.m_nickname = m_nickname;
        askForJoinReq.m_account_role = m_account_role;
        askForJoinReq.m_timestamp = m_timestamp;
        askForJoinReq.m_is_trace = m_is_trace;
        return askForJoinReq;
    }

    /**
     * Parameter order differs from the request factory: m_timestamp sits after m_msg here, and the
     * result code m_rc comes last.
     */
    public static AskForJoinResp newAskForJoinResp(String m_from_id, String m_meeting_id, String m_msg, long m_timestamp,
            int m_rc) {
        AskForJoinResp askForJoinResp = new AskForJoinResp();
        askForJoinResp.m_from_id = m_from_id;
        askForJoinResp.m_meeting_id = m_meeting_id;
        askForJoinResp.m_msg = m_msg;
        askForJoinResp.m_timestamp = m_timestamp;
        askForJoinResp.m_rc = m_rc;
        return askForJoinResp;
    }

    /**
     * Takes eighteen positional arguments, with six adjacent int settings from app_in_main_screen
     * to open_live; a swapped pair compiles silently and sets the wrong feature.
     */
    public static InviteMeetingInfo newInviteMeetingInfo(String meeting_id, String meeting_theme, String meeting_password,
            long timestamp, String host_auth_code, boolean host_role, String creator, String begin_time, String end_time,
            boolean is_qc, int app_in_main_screen, int open_mic, int open_camera, int open_local_record, int open_cloud_record,
            int open_live, String live_url, String nickname) {
        InviteMeetingInfo inviteMeetingInfo = new InviteMeetingInfo();
        inviteMeetingInfo.meeting_id = meeting_id;
        inviteMeetingInfo.meeting_theme = meeting_theme;
        inviteMeetingInfo.meeting_password = meeting_password;
        inviteMeetingInfo.timestamp = timestamp;
        inviteMeetingInfo.host_auth_code = host_auth_code;
        inviteMeetingInfo.host_role = host_role;
        inviteMeetingInfo.creator = creator;
        inviteMeetingInfo.begin_time = begin_time;
        inviteMeetingInfo.end_time = end_time;
        inviteMeetingInfo.is_qc = is_qc;
        inviteMeetingInfo.app_in_main_screen = app_in_main_screen;
        inviteMeetingInfo.open_mic = open_mic;
        inviteMeetingInfo.open_camera = open_camera;
        inviteMeetingInfo.open_local_record = open_local_record;
        inviteMeetingInfo.open_cloud_record = open_cloud_record;
        inviteMeetingInfo.open_live = open_live;
        inviteMeetingInfo.live_url = live_url;
        inviteMeetingInfo.nickname = nickname;
        return inviteMeetingInfo;
    }

    /**
     * m_info and m_qc_targets are stored by reference, so later changes to that info object or
     * array show through this request, and a null target array stays null.
     */
    public static InviteJoinReq newInviteJoinReq(String m_version, String m_from_id, String m_nickname, InviteMeetingInfo m_info,
            int m_account_role, String[] m_qc_targets) {
        InviteJoinReq req = new InviteJoinReq();
        req.m_version = m_version;
        req.m_from_id = m_from_id;
        req.m_nickname = m_nickname;
        req.m_info = m_info;
        req.m_account_role = m_account_role;
        req.m_qc_targets = m_qc_targets;
        return req;
    }

    /**
     * Order is from id, timestamp, message, result code, unlike newAskForJoinResp, which puts the
     * meeting id and message before the timestamp.
     */
    public static InviteJoinResp newInviteJoinResp(String m_from_id, long m_timestamp, String m_msg, int m_rc) {
        InviteJoinResp inviteJoinResp = new InviteJoinResp();
        inviteJoinResp.m_from_id = m_from_id;
        inviteJoinResp.m_timestamp = m_timestamp;
        inviteJoinResp.m_msg = m_msg;
        inviteJoinResp.m_rc = m_rc;
        return inviteJoinResp;
    }

    /**
     * m_version comes last here but first in newAskForJoinReq, so the two cannot share an argument
     * list.
     */
    public static CancelJoinReq newCancelJoinReq(String m_from_id, long m_timestamp, String m_version) {
        CancelJoinReq cancelJoinReq = new CancelJoinReq();
        cancelJoinReq.m_from_id = m_from_id;
        cancelJoinReq.m_timestamp = m_timestamp;
        cancelJoinReq.m_version = m_version;
        return cancelJoinReq;
    }

    /**
     * Forty positional arguments, mostly consecutive booleans, so ordering mistakes go unnoticed
     * by the compiler; the three CameraCtrlInfo and DeviceCtrlInfo pairs (main, vice, personal)
     * are stored by reference, not copied.
     */
    public static BCS_BTUserInfo newBCS_BTUserInfo(String accountId,
            String accountName,
            int speakType,
            boolean isMaster,
            boolean isPresenter,
            boolean isSharing,
            boolean isViceSharing,
            boolean isMicOpening,
            boolean isCameraOpening,
            boolean isLocalLocking,
            boolean isHandup,
            long handupTIme,
            long joinSeq,
            long speakSeq,
            boolean isSupportPTZ,
            boolean is_vice_support_ptz,
            boolean record_sts,
            boolean live_sts,
            boolean is_creator,
            boolean is_joint_host,
            boolean is_device_ctrl,
            boolean is_vice_device_ctrl,
            boolean is_ps_support_ptz,
            boolean is_ps_device_ctrl,
            boolean need_compatiable,
            boolean local_record_sts,
            boolean local_live_sts,
            boolean main_share_enable_draw,
            boolean vice_share_enable_draw,
            boolean personal_enable_draw,
            int qc_speak_sts,
            int share_type,
            int vice_share_type,
            int camera_type,
            CameraCtrlInfo cc_info,
            DeviceCtrlInfo dc_info,
            CameraCtrlInfo vice_cc_info,
            DeviceCtrlInfo vice_dc_info,
            CameraCtrlInfo personal_cc_info,
            DeviceCtrlInfo personal_dc_info) {
        BCS_BTUserInfo info = new BCS_BTUserInfo();
        info.accountId = accountId;
        info.accountName = accountName;
        info.speakType = speakType;
        info.isMaster = isMaster;
        info.isPresenter = isPresenter;
        info.isSharing = isSharing;
        info.isViceSharing = isViceSharing;
        info.isMicOpening = isMicOpening;
        info.isCameraOpening = isCameraOpening;
        info.isLocalLocking = isLocalLocking;
        info.isHandup = isHandup;
        info.handupTIme = handupTIme;
        info.joinSeq = joinSeq;
        info.speakSeq = speakSeq;
        info.isSupportPTZ = isSupportPTZ;
        info.is_vice_support_ptz = is_vice_support_ptz;
        info.record_sts = record_sts;
        info.live_sts = live_sts;
        info.is_creator = is_creator;
        info.is_joint_host = is_joint_host;
        info.is_device_ctrl = is_device_ctrl;
        info.is_vice_device_ctrl = is_vice_device_ctrl;
        info.is_ps_support_ptz = is_ps_support_ptz;
        info.is_ps_device_ctrl = is_ps_device_ctrl;
        info.need_compatiable = need_compatiable;
        info.local_record_sts = local_record_sts;
        info.local_live_sts = local_live_sts;
        info.main_share_enable_draw = main_share_enable_draw;
        info.vice_share_enable_draw = vice_share_enable_draw;
        info.personal_enable_draw = personal_enable_draw;
        info.qc_speak_sts = qc_speak_sts;
        info.share_type = share_type;
        info.vice_share_type = vice_share_type;
        info.camera_type = camera_type;
        info.cc_info = cc_info;
        info.dc_info = dc_info;
        info.vice_cc_info = vice_cc_info;
        info.vice_dc_info = vice_dc_info;
        info.personal_cc_info = personal_cc_info;
        info.personal_dc_info = personal_dc_info;
        return info;
    }

    /**
     * Seven values copied as given; no range check limits move_speed or preset_index, so zero or
     * negative values pass through.
     */
    public static PtzCtrlReq newPtzCtrlReq(int camera_id, int ctrl_type, int preset_index, String preset_name,
            long req_index, int move_speed, boolean open_mirror) {
        PtzCtrlReq ptzCtrlReq = new PtzCtrlReq();
        ptzCtrlReq.camera_id = camera_id;
        ptzCtrlReq.ctrl_type = ctrl_type;
        ptzCtrlReq.preset_index = preset_index;
        ptzCtrlReq.preset_name = preset_name;
        ptzCtrlReq.req_index = req_index;
        ptzCtrlReq.move_speed = move_speed;
        ptzCtrlReq.open_mirror = open_mirror;
        return ptzCtrlReq;
    }

    /**
     * The ret code comes first and camera_id and open_mirror have no parameter, so only these
     * seven fields of the response get set.
     */
    public static PtzCtrlResp newPtzCtrlResp(int ret, long req_index, String ret_desc, int ctrl_type, int preset_index,
            String preset_name, int move_speed) {
        PtzCtrlResp resp = new PtzCtrlResp();
        resp.ret = ret;
        resp.req_index = req_index;
        resp.ret_desc = ret_desc;
        resp.ctrl_type = ctrl_type;
        resp.preset_index = preset_index;
        resp.preset_name = preset_name;
        resp.move_speed = move_speed;
        return resp;
    }

    /**
     * No check ties index or state to any range; both are stored as passed.
     */
    public static PresetInfo newPresetInfo(String name, int index, int state) {
        PresetInfo presetInfo = new PresetInfo();
        presetInfo.name = name;
        presetInfo.index = index;
        presetInfo.state = state;
        return presetInfo;
    }

    /**
     * preset_info is kept by reference and may be null or contain null slots, exactly as the
     * caller supplies it.
     */
    public static PtzInfo newPtzInfo(String camera_name, int camera_id, int media_type, PresetInfo[] preset_info, int move_speed) {
        PtzInfo ptzInfo = new PtzInfo();
        ptzInfo.camera_name = camera_name;
        ptzInfo.camera_id = camera_id;
        ptzInfo.media_type = media_type;
        ptzInfo.preset_info = preset_info;
        ptzInfo.move_speed = move_speed;
        return ptzInfo;
    }

    /**
     * m_ptz_info is stored without copying, so the response shares the caller's PtzInfo array.
     */
    public static PtzInfoResp newPtzInfoResp(int m_ret, long m_req_index, String m_ret_desc, PtzInfo[] m_ptz_info) {
        PtzInfoResp ptzInfoResp = new PtzInfoResp();
        ptzInfoResp.m_ret = m_ret;
        ptzInfoResp.m_req_index = m_req_index;
        ptzInfoResp.m_ret_desc = m_ret_desc;
        ptzInfoResp.m_ptz_info = m_ptz_info;
        return ptzInfoResp;
    }

    /**
     * No check enforces positive sizes, frame rate or bitrate, so a zero width or fps reaches the
     * object unchanged.
     */
    public static BCS_VideoEncParam newBCS_VideoEncParam(int m_width, int m_height, int m_fps, int m_bitrate, int m_level,
                                                         int m_codecId, int m_codecType, boolean m_enable_draw) {
        BCS_VideoEncParam param = new BCS_VideoEncParam();
        param.m_width = m_width;
        param.m_height = m_height;
        param.m_fps = m_fps;
        param.m_bitrate = m_bitrate;
        param.m_level = m_level;
        param.m_codecId = m_codecId;
        param.m_codecType = m_codecType;
        param.m_enable_draw = m_enable_draw;
        return param;
    }

    /**
     * Returns an array whose every slot is null for the caller to fill; zero gives an empty array
     * and a negative length throws NegativeArraySizeException.
     */
    public static BCS_KeyValueInfo[] newBCS_KeyValueInfoArr(int length) {
        return new BCS_KeyValueInfo[length];
    }
}
