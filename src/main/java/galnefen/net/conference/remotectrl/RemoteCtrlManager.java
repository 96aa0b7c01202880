/*
 * Connects a conference's simulation-control service to a RemoteCtrlListener, so the app can
 * start, drive and stop remote camera (PTZ) control and ask another participant to share compose
 * sources. initRemoteCtrlManager must run first: it stores the service and listener and registers
 * an event handler whose callbacks turn native response objects into app data and forward them to
 * the listener. Outgoing requests go straight to the service, and any callback object they pass
 * only logs the send result. A main-looper Handler and the respDataShare flag together make each
 * share request report exactly one result, failing with -1 if no response comes within three
 * seconds. release stops camera control, unregisters the event handler and drops pending timeouts.
 */
package galnefen.net.conference.remotectrl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import galnefen.net.conference.data.ComposeInfo;
import galnefen.net.conference.data.VideoDeviceInfo;
import galnefen.net.conference.uitl.Converter;

import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlCB;
import jni.conferencePlugin.SimulationCtrlEvtHandler;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.conferencePlugin.simulationCtrlCommon.AskForJoinReq;
import jni.conferencePlugin.simulationCtrlCommon.AskForJoinResp;
import jni.conferencePlugin.simulationCtrlCommon.BCS_MasterOperatorType;
import jni.conferencePlugin.simulationCtrlCommon.CancelJoinReq;
import jni.conferencePlugin.simulationCtrlCommon.ComposeSourceInfo;
import jni.conferencePlugin.simulationCtrlCommon.InviteJoinReq;
import jni.conferencePlugin.simulationCtrlCommon.InviteJoinResp;
import jni.conferencePlugin.simulationCtrlCommon.InviteMeetingInfo;
import jni.conferencePlugin.simulationCtrlCommon.PresetInfo;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlReq;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlResp;
import jni.conferencePlugin.simulationCtrlCommon.PtzInfoResp;
import jni.conferencePlugin.simulationCtrlCommon.SafeSeetingResp;
import jni.conferencePlugin.simulationCtrlCommon.ShareDevInfo;
import jni.conferencePlugin.simulationCtrlCommon.SourceInfo;

public class RemoteCtrlManager {
    private final static String TAG = "RemoteCtrlManager";

    private String mAccountId;
    private String mNickName;
    private int mCurrentMeetingId;
    /**
     * Bound to the main looper and used only to post the share-response timeout, so that timeout
     * Runnable runs on the UI thread.
     */
    private Handler mainHandler;

    /**
     * Only tested for null before starting remote control; once release clears it,
     * sendGetPtzInfoRequest always returns -1.
     */
    private ConferenceService mConferenceService;
    private RemoteCtrlListener mRemoteCtrlListener;
    private boolean mCameraRemoteCtrlState = false;

    /**
     * Carries every outgoing request; most public senders return -1 when it is null.
     */
    private SimulationCtrlSvc mSimulationCtrlSvc;
    /**
     * Kept so release can unregister the same instance that initEventHandler registered.
     */
    private SimulationCtrlEvtHandler mSimulationCtrlEvtHandler;
    /**
     * Passed to send_ptz_ctrl_req and master_op_user_media calls; its methods only log, so send
     * results never reach the listener.
     */
    private SimulationCtrlCB simulationCtrlCB;



    /**
     * Set only after a camera-control start is sent successfully; release uses it to stop that
     * control.
     */
    private String dstAccountId;// 远控方的account号

    /**
     * Event handling acts only on REMOTE_CTRL_CAMERA: start and stop events of any other ctrl_type
     * are logged and dropped.
     */
    public static final int REMOTE_CTRL_CAMERA = 1;
    @SuppressWarnings("unused")
    public static final int REMOTE_CTRL_DEVICE = 2;
    @SuppressWarnings("unused")
    public static final int REMOTE_CTRL_MSG = 3;
    public static final int REMOTE_CTRL_DESK = 4;

    /**
     * Stores the arguments, then builds the main handler, the send callback and the event handler,
     * and always returns 0. An existing mainHandler is kept; the event handler is registered only
     * when simulationCtrlSvc is non-null, otherwise no events reach the listener.
     */
    public int initRemoteCtrlManager(String accountId, String nickName,
                                     int meetingId, ConferenceService conferenceService,
                                     SimulationCtrlSvc simulationCtrlSvc,
                                     RemoteCtrlListener remoteCtrlListener) {
        CustomLog.d(TAG, "initRemoteCtrlManager(), accountId =" + accountId + ", nickName =" + nickName + ", meetingId =" + meetingId);
        this.mAccountId = accountId;
        this.mNickName = nickName;
        this.mCurrentMeetingId = meetingId;
        this.mConferenceService = conferenceService;
        this.mSimulationCtrlSvc = simulationCtrlSvc;
        this.mRemoteCtrlListener = remoteCtrlListener;


        initMainHandler();
        initCbListener();
        initEventHandler();




        return 0;
    }

    /**
     * Created once; handleMessage adds nothing because only posted Runnables are used.
     */
    private void initMainHandler() {
        CustomLog.d(TAG, "initMainHandler");
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    private void initEventHandler() {
        mSimulationCtrlEvtHandler = new SimulationCtrlEvtHandler() {
            @Override
            public void on_get_compose_source_resp(String remote_id, ComposeSourceInfo info) {

                CustomLog.d(TAG, "remote_id = " + remote_id + " info = " + info);
                // Both lists start empty and stay empty when the matching native array is null, so
                // the listener always receives non-null lists.
                List<VideoDeviceInfo> deviceInfoList = new ArrayList<>();
                List<ComposeInfo> composeInfoList = new ArrayList<>();

                // Each ShareDevInfo becomes one VideoDeviceInfo, with its start flag copied into
                // is_master_share.
                if (info.m_device_list != null) {
                    for (ShareDevInfo shareDevInfo : info.m_device_list) {
                        VideoDeviceInfo deviceInfo = new VideoDeviceInfo();
                        deviceInfo.deviceName = shareDevInfo.device_name;
                        deviceInfo.remark_name = shareDevInfo.remark_name;
                        deviceInfo.is_master_share = shareDevInfo.start;

                        deviceInfo.dev_share_sts = shareDevInfo.dev_share_sts;
                        deviceInfoList.add(deviceInfo);
                    }
                }

                if (info.m_cs_info != null) {
                    CustomLog.d(TAG, " m_cs_info length = " + info.m_cs_info.length);
                    for (SourceInfo sourceInfo : info.m_cs_info) {
                        ComposeInfo composeInfo = new ComposeInfo();
                        composeInfo.setComposeName(sourceInfo.compose_name);
                        composeInfo.setComposeLM(sourceInfo.display_mode);
                        composeInfo.setComposeVN(sourceInfo.source_num);
                        // The boolean start is stored as 1 or 0.
                        composeInfo.setComposeIU(sourceInfo.start ? 1 : 0);
                        // m_ratio belongs to the whole response, so every ComposeInfo from one
                        // event gets the same scale.
                        composeInfo.setScale(info.m_ratio);

                        composeInfoList.add(composeInfo);
                    }
                }
                if (mRemoteCtrlListener != null) {
                    mRemoteCtrlListener.onComposeSourceResp(deviceInfoList, composeInfoList);
                }
            }

            @Override
            public void on_update_compose_source_req(String remote_id, ComposeSourceInfo info) {
                CustomLog.d(TAG, "remote_id = " + remote_id + " info = " + info);
                List<VideoDeviceInfo> deviceInfoList = new ArrayList<>();
                List<ComposeInfo> composeInfoList = new ArrayList<>();

                if (info.m_device_list != null) {
                    for (ShareDevInfo shareDevInfo : info.m_device_list) {
                        VideoDeviceInfo deviceInfo = new VideoDeviceInfo();
                        deviceInfo.deviceName = shareDevInfo.device_name;
                        deviceInfo.remark_name = shareDevInfo.remark_name;
                        deviceInfo.is_master_share = shareDevInfo.start;
                        deviceInfo.dev_share_sts = shareDevInfo.dev_share_sts;
                        deviceInfoList.add(deviceInfo);
                    }

                }

                if (info.m_cs_info != null) {
                    CustomLog.d(TAG, " m_cs_info length = " + info.m_cs_info.length);
                    for (SourceInfo sourceInfo : info.m_cs_info) {
                        ComposeInfo composeInfo = new ComposeInfo();
                        composeInfo.setComposeName(sourceInfo.compose_name);
                        composeInfo.setComposeLM(sourceInfo.display_mode);
                        composeInfo.setComposeVN(sourceInfo.source_num);
                        composeInfo.setComposeIU(sourceInfo.start ? 1 : 0);
                        composeInfo.setScale(info.m_ratio);

                        composeInfoList.add(composeInfo);
                    }
                }
                if (mRemoteCtrlListener != null) {
                    mRemoteCtrlListener.onComposeSourceResp(deviceInfoList, composeInfoList);
                }
            }

            @Override
            public void on_recv_invite_join_req(InviteJoinReq invite_join_req) {
                //TODO not implemented
            }

            @Override
            public void on_recv_invite_join_resp(InviteJoinResp resp) {
                //TODO not implemented
            }

            @Override
            public void on_recv_ask_for_join_req(AskForJoinReq req) {
                //TODO not implemented
            }

            @Override
            public void on_recv_ask_for_join_resp(AskForJoinResp resp) {
                //TODO not implemented
            }

            @Override
            public void on_recv_cancel_req(CancelJoinReq req) {
                //TODO not implemented
            }

            @Override
            public void on_ptz_ctrl_resp(String remoteId, PtzCtrlResp resq) {
                CustomLog.d(TAG, "on_ptz_ctrl_resp reote_id" + remoteId + " reqp=" + resq);
                // A null response is dropped; otherwise its ret and req_index are passed on,
                // req_index as the listener's reqp.
                if (mRemoteCtrlListener != null && resq != null) {
                    mRemoteCtrlListener.onReceiveCameraCtrlResp(resq.ret, resq.req_index);
                }
            }

            @Override
            public void on_start_remote_ctrl_resp(int ret,
                                                  String remote_id,
                                                  int ctrl_type,
                                                  int type,
                                                  PtzInfoResp ptzInfo,
                                                  int ctrl_version) {

                CustomLog.d(TAG, "on_start_remote_ctrl_resp remote_id" + remote_id + " resp=" + ptzInfo + " type=" + type + " ctrl_type=" + ctrl_type + " ctrl_version=" + ctrl_version);

                // Only camera control produces a listener call; a start response of any other
                // control type ends after the log line.
                if (ctrl_type == REMOTE_CTRL_CAMERA) {
                    // The list is delivered even when empty, e.g. a start with no PTZ data still
                    // reaches the listener together with its ret.
                    List<PtzInfo> list = new ArrayList<>();
                    if (ptzInfo != null && ptzInfo.m_ptz_info != null) {

                        for (int i = 0; i < ptzInfo.m_ptz_info.length; i++) {

                            // Fully qualified because the imported app PtzInfo has the same simple
                            // name.
                            jni.conferencePlugin.simulationCtrlCommon.PtzInfo qPtzInfo = ptzInfo.m_ptz_info[i];

                            PtzInfo info = new PtzInfo();
                            info.cameraName = qPtzInfo.camera_name;
                            info.mediaType = qPtzInfo.media_type;
                            info.id = qPtzInfo.camera_id;
                            // remoteUser comes from the event rather than the native struct, so
                            // every entry carries the responding account.
                            info.remoteUser = remote_id;
                            info.moveSpeed = qPtzInfo.move_speed;

                            if (qPtzInfo.preset_info != null) {
                                for (int j = 0; j < qPtzInfo.preset_info.length; j++) {
                                    PresetInfo presetInfo = qPtzInfo.preset_info[j];
                                    // Null preset entries are skipped instead of producing empty
                                    // PresetName objects.
                                    if (presetInfo != null) {
                                        // PresetName is a non-static inner class, so it has to be
                                        // created through the PtzInfo instance that owns it.
                                        PtzInfo.PresetName presetName = info.new PresetName();
                                        presetName.name = presetInfo.name;
                                        presetName.index = presetInfo.index;
                                        presetName.state = presetInfo.state;
                                        info.presetNameList.add(presetName);
                                    }
                                }
                            }
                            list.add(info);
                        }
                    }
                    if (mRemoteCtrlListener != null) {
                        // ret is passed in the listener's type position.
                        mRemoteCtrlListener.onStartRemoteCtrlResp(list, ret);
                    }

                }


            }

            @Override
            public void on_stop_remote_ctrl_req(String reason, String remote_id, int ctrl_type) {
                CustomLog.d(TAG, "on_stop_remote_ctrl_req reason=" + reason + " remote_id=" + remote_id + " ctrl_type=" + ctrl_type);
                if (ctrl_type == REMOTE_CTRL_CAMERA) {
                    if (mRemoteCtrlListener != null) {
                        // A stop coming from the remote side is always reported with ret 0 and the
                        // remote's reason text.
                        mRemoteCtrlListener.onCameraCtrlStopped(0, reason);
                    }
                }

            }

            @Override
            public void on_master_op_media_resp(int ret, String composeShareType, int remoteCtrltype) {
                // respDataShare is true once a result has been reported for the current share
                // request, either here or by the 3-second timeout, so a late response is dropped
                // and the listener hears one result per request.
                if (respDataShare) {
                    CustomLog.i(TAG, "收到共享数据源回应，但超过了3s 不给上层回调 respDataShare =" + respDataShare);
                    return;
                }
                // Set before the callback so the pending timeout, which checks this flag, does not
                // report a second, failing result.
                respDataShare = true;
                CustomLog.d(TAG, "composeShareOperationListener onSuccess composeShareType=" + composeShareType);

                if (null != mRemoteCtrlListener) {
                    // remoteCtrltype is forwarded; the composeShareType string is only logged.
                    mRemoteCtrlListener.onComposeShareOperationResp(ret, remoteCtrltype);
                }
            }

            @Override
            public void on_get_safe_seeting_resp(String remote_id, SafeSeetingResp resp) {
                CustomLog.d(TAG, "on_get_safe_seeting_resp remote_id =" + remote_id);
                if (null != mRemoteCtrlListener) {
                    // resp is forwarded as received, without conversion or a null check.
                    mRemoteCtrlListener.onGetSafeSettingResp(remote_id, resp);
                }
            }

            @Override
            public void on_sc_mouse_cmd(String participant, int cmd_type, double first_pos, double second_pos, int mouse_key, int state) {
                //TODO not implemented
            }


        };
        if (mSimulationCtrlSvc != null){
            mSimulationCtrlSvc.add_event_handler(mSimulationCtrlEvtHandler);
        }
    }

    /**
     * Every send callback only logs its arguments; none of them updates state or notifies the
     * listener.
     */
    private void initCbListener() {

        simulationCtrlCB = new SimulationCtrlCB() {
            @Override
            public void on_send_ask_for_join_req_cb(int ret, String dest, long timestamp, long context_id) {
                CustomLog.d(TAG, "on_send_ask_for_join_req_cb ret=" + ret +
                        "  dest=" + dest +
                        "  timestamp=" + timestamp +
                        " ctx=" + context_id);
            }

            @Override
            public void on_send_ask_for_join_resp_cb(int ret, int call_ret, String dest, String meeting_id, long timestamp, long context_id) {

                CustomLog.d(TAG, "on_send_ask_for_join_resp_cb ret=" + ret +
                        "  call_ret=" + call_ret +
                        " dest=" + dest +
                        "  meeting_id=" + meeting_id +
                        "  timestamp=" + timestamp +
                        " ctx=" + context_id);
            }

            @Override
            public void on_send_invite_join_req_cb(int ret, String dest, InviteMeetingInfo meeting_info, long context_id) {
                CustomLog.d(TAG, "on_send_invite_join_req_cb ret=" + ret +
                        "  dest=" + dest +
                        "  meeting_info=" + meeting_info +
                        " ctx=" + context_id);
            }

            @Override
            public void on_send_invite_join_resp_cb(int ret, int call_ret, String dest, long timestamp, long context_id) {
                CustomLog.d(TAG, "on_send_ask_for_join_resp_cb ret=" + ret +
                        "  call_ret=" + call_ret +
                        " dest=" + dest +
                        "  timestamp=" + timestamp +
                        " ctx=" + context_id);

            }

            @Override
            public void on_send_cancel_req_cb(int ret, String dest, long timestamp, long context_id) {
                CustomLog.d(TAG, "on_send_cancel_req_cb ret=" + ret +
                        "  dest=" + dest +
                        "  timestamp=" + timestamp +
                        " ctx=" + context_id);
            }

            @Override
            public void on_send_ptz_ctrl_req_cb(int ret, String remote_id, PtzCtrlReq ptz_req, long ctx) {
                CustomLog.d(TAG, "on_send_ptz_ctrl_req_cb ret=" + ret +
                        "  remote_id=" + remote_id +
                        "  req=" + ptz_req +
                        " ctx=" + ctx);
            }

            @Override
            public void on_master_ctrl_user_media_cb(int ret, String remote_id, int user_media_type, long ctx) {
                CustomLog.d(TAG, "on_master_ctrl_user_media_cb ret=" + ret +
                        "  remote_id=" + remote_id +
                        "  type=" + user_media_type +
                        " ctx=" + ctx);
            }
        };

    }


    /**
     * Starts remote control of ctrl_type on account and returns 0 if start_remote_ctrl_req returns
     * true, or -1 if it returns false or either service is null. The PTZ list arrives later
     * through on_start_remote_ctrl_resp.
     */
    public int sendGetPtzInfoRequest(String account, int ctrl_type, int user_media_type) {
        CustomLog.d(TAG, "sendGetPtzInfoRequest dstAccountId=" + account + "  ctrlType=" + ctrl_type + "  mediaType=" + user_media_type);
        int ret = 0;
        CustomLog.d(TAG, "start_remote_ctrl_req sendGetPtzInfoRequest thread=" + Thread.currentThread().getName());
        boolean succ = false;
        if (mConferenceService != null && mSimulationCtrlSvc != null){
            succ = mSimulationCtrlSvc.start_remote_ctrl_req(account, ctrl_type, user_media_type);
        }

        if (!succ) {
            ret = -1;
        } else if (ctrl_type == REMOTE_CTRL_CAMERA) {
            dstAccountId = account;
        }
        return ret;
    }


    /**
     * Sends one PTZ command and returns 0 as soon as the call is made, whatever the send result;
     * timeoutContext becomes the service call's context value, and the reply comes through
     * on_ptz_ctrl_resp. The dstAccountId parameter hides the field, which stays unchanged.
     */
    public int sendCameraCtrlRequest(PtzCtrlReq ptzCtrlReq, String dstAccountId, int timeoutContext) {
        CustomLog.d(TAG, "sendCameraCtrlRequest ptzCtrlReq=" + ptzCtrlReq.toString() + "  dstAccountId=" + dstAccountId + "  contextId=" + timeoutContext);

        if (mSimulationCtrlSvc == null) {
            return -1;
        }

        mSimulationCtrlSvc.send_ptz_ctrl_req(dstAccountId,
                ptzCtrlReq,
                simulationCtrlCB,
                timeoutContext);

        return 0;
    }


    /**
     * Host-side stop of another participant's PTZ control, with a random session id as context;
     * returns 0 once the call is made and -1 only when the service is null.
     */
    public int masterCancelCameraCtrl(String dstAccountId) {
        CustomLog.i(TAG, "masterCancelCameraCtrl(), dstAccountId =" + dstAccountId);

        if (mSimulationCtrlSvc == null) {
            return -1;
        }
        mSimulationCtrlSvc.master_op_user_media(dstAccountId,
                BCS_MasterOperatorType.BCS_HOST_STOP_PTZ_CTRL,
                "",
                simulationCtrlCB,
                getRandomSessionId());

        return 0;
    }

    /**
     * Same flow as masterCancelCameraCtrl, but sends the RDP stop operator.
     */
    public int masterCancelDeviceCtrl(String dstAccountId) {
        CustomLog.i(TAG, "masterCancelDeviceCtrl(), dstAccountId =" + dstAccountId);

        if (mSimulationCtrlSvc == null) {
            return -1;
        }
        mSimulationCtrlSvc.master_op_user_media(dstAccountId,
                BCS_MasterOperatorType.BCS_HOST_STOP_RDP_CTRL,
                "",
                simulationCtrlCB,
                getRandomSessionId());

        return 0;
    }


    /**
     * Asks the service to stop camera control with a fixed reason text; returns 0 only when
     * stop_remote_ctrl_req returns true, otherwise -1.
     */
    public int cancelCameraCtrl(String dstAccountId) {
        CustomLog.i(TAG, "cancelCameraCtrl(), dstAccountId =" + dstAccountId);
        int ret = -1;
        if (mSimulationCtrlSvc == null) {
            return -1;
        }
        boolean succ = mSimulationCtrlSvc.stop_remote_ctrl_req("用户主动取消摄像头控制",
                dstAccountId,
                REMOTE_CTRL_CAMERA);

        if (succ) {
            ret = 0;
        }
        return ret;
    }

    public int release() {
        CustomLog.d(TAG, "release");
        // Runs first, while the service and callbacks are still in place; if no camera start ever
        // succeeded, dstAccountId is still null and null is passed on.
        cancelCameraCtrl(dstAccountId);
        if (mSimulationCtrlSvc != null) {
            mSimulationCtrlSvc.remove_event_handler(mSimulationCtrlEvtHandler);
        }
        if (mainHandler != null) {
            // Drops a pending share timeout so it cannot call the listener after release.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        // mSimulationCtrlSvc and mRemoteCtrlListener are not cleared here, so the service-null
        // checks in the senders still pass after release.
        mSimulationCtrlEvtHandler = null;
        mConferenceService = null;
        mAccountId = null;
        simulationCtrlCB = null;
        return 0;
    }

    /**
     * Picks five random decimal digits and parses them, giving a value from 0 to 99999; leading
     * zeros disappear, e.g. "00420" becomes 420, so the result always fits in an int.
     */
    private int getRandomSessionId() {
        StringBuilder sb = new StringBuilder(5);
        final String dictionary = "0123456789";
        Random rnd = new Random();
        for (int i = 0; i < 5; i++) {
            char c = dictionary.charAt(rnd.nextInt(dictionary.length()));
            sb.append(c);
        }
        return Integer.parseInt(sb.toString());
    }

    /**
     * Shared by on_master_op_media_resp and the timeout Runnable; false means the current share
     * request is still waiting for a result.
     */
    private boolean respDataShare = false;

    /**
     * Converts composeShareType with Converter.composeShareType2Bcs, sends it as the operator with
     * the current time in milliseconds as context, then arms a 3000 ms timeout. Returns 0 without
     * waiting for the result, which later reaches the listener exactly once.
     */
    public int shareComposeRequest(final String composeShareType, String dstAccount) {
        CustomLog.d(TAG, "shareComposeRequest composeShareType=" + composeShareType + " dstAccountId=" + dstAccount);
        // Reset before sending so the response to this request is not dropped as late.
        respDataShare = false;
        mSimulationCtrlSvc.master_op_user_media(dstAccount,
                Converter.composeShareType2Bcs(composeShareType),
                "",
                simulationCtrlCB,
                System.currentTimeMillis());

        if (mainHandler != null) {
            // Only the latest request is awaited, so an earlier request's timeout is dropped.
            mainHandler.removeCallbacksAndMessages(null);
            // If no result has been reported after 3000 ms, the listener gets ret -1 with the
            // converted share type, and setting the flag makes a response arriving later get
            // dropped.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!respDataShare && mRemoteCtrlListener != null) {
                        mRemoteCtrlListener.onComposeShareOperationResp(-1, Converter.composeShareType2Bcs(composeShareType));
                        respDataShare = true;
                    }
                }
            }, 3000);
        }
        return 0;
    }

    /**
     * Sends the converted type the same way as shareComposeRequest but arms no timeout and leaves
     * respDataShare as it is, so its response reaches the listener only while that flag is still
     * false.
     */
    public int closeShareComposeRequest(String strComposeShareType, String dstAccount) {
        CustomLog.d(TAG, "closeShareComposeRequest composeShareType=" + strComposeShareType + " dstAccountId=" + dstAccount);
        mSimulationCtrlSvc.master_op_user_media(dstAccount,
                Converter.composeShareType2Bcs(strComposeShareType),
                "",
                simulationCtrlCB,
                System.currentTimeMillis());

        return 0;
    }

}
