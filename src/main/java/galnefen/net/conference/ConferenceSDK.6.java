package galnefen.net.conference;

import android.os.Handler;
import cn.obvolor.log.CustomLog;
import jni.ConferenceService;
import jni.listener.SucErrListener;

/**
 * Wraps the native ConferenceService for host ("master") actions. Each call returns a code at once
 * and later reports the result through its own listener, posted to mainHandler.
 */
public class ConferenceSDK {

    /**
     * Static, so it is shared by every ConferenceSDK instance, while mInitStatus belongs to each
     * instance. Every call checks both before touching the service.
     */
    private static ConferenceService mConferenceService;

    /**
     * Every host action returns -1 at once while this is false. The native service is not called
     * and the listener never fires.
     */
    private boolean mInitStatus = false;

    /**
     * If this is null when a native result arrives, that result is logged and dropped. The
     * caller's listener is never called, and no abnormal-info report is sent.
     */
    private Handler mainHandler;

    /**
     * Listener methods run on mainHandler's thread. From this class, onFailed always gets -2000
     * and a fixed message, never the native code.
     */
    public interface MasterTransferMasterIdListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * Hands host rights to newMasterId. The returned value is the native call's immediate result
     * mapped by handleReturnValue; the final outcome comes only through the listener.
     */
    public int masterTransferMasterId(String newMasterId, ConferenceSDK.MasterTransferMasterIdListener masterTransferMasterIdListener) {
        CustomLog.d("ConferenceSDK", "masterTransferMasterId mInitStatus=" + mInitStatus + " newMasterId=" + newMasterId);
        // Returning here means no listener callback will ever follow, so callers must treat -1 as
        // the only result.
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterTransferMasterId(newMasterId, new SucErrListener() {
            @Override
            public void onSuccess() {
                // The check must come before post(), so a null handler skips both the listener and
                // the report below.
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterTransferMasterId onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterTransferMasterId onSuccess");
                        masterTransferMasterIdListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterTransferMasterId() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterTransferMasterId onFailed code = " + code);
                        // The native code is only logged. Callers always see -2000 whatever the
                        // service reported.
                        masterTransferMasterIdListener.onFailed(-2000, "转授主持人失败");
                    }
                });
                // Runs on the thread that delivered onFailed, right after posting, so it may run
                // before the listener's onFailed.
                reportAbnormalInfoAction(1017, 2003, -2000, "转授主持人失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterTransferMasterId ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    public interface MasterAskForEndMeetingListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * Asks the service to end the meeting. Unlike most host actions here, a failure is not passed
     * to reportAbnormalInfoAction.
     */
    public int masterAskForEndMeeting(ConferenceSDK.MasterAskForEndMeetingListener masterAskForEndMeetingListener) {
        CustomLog.d("ConferenceSDK", "masterAskForEndMeeting mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterAskForEndMeeting(new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterAskForEndMeeting onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterAskForEndMeeting onSuccess");
                        masterAskForEndMeetingListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterAskForEndMeeting() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterAskForEndMeeting onSuccess code = " + code);
                        masterAskForEndMeetingListener.onFailed(-2000, "申请结束会议失败");
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "masterAskForEndMeeting ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    public interface MasterOperateUserCameraListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * type is passed to the service unchanged; its values are defined by ConferenceService.
     */
    public int masterOperateUserCamera(String beOperateUserId, int type, ConferenceSDK.MasterOperateUserCameraListener masterOperateUserCameraListener) {
        CustomLog.d("ConferenceSDK", "masterOperateUserCamera beOperateUserId=" + beOperateUserId + " type=" + type);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterOperateUserCamera(beOperateUserId, type, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserCamera onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserCamera onSuccess");
                        masterOperateUserCameraListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserCamera() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserCamera onFailed code = " + code);
                        masterOperateUserCameraListener.onFailed(-2000, "操作参会方摄像头失败");
                    }
                });
                reportAbnormalInfoAction(1014, 2003, -2000, "操作参会方摄像头失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterOperateUserCamera ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    public interface MasterOperateUserMicListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * type is passed to the service unchanged. A failure is reported under action 1015.
     */
    public int masterOperateUserMic(String beOperateUserId, int type, ConferenceSDK.MasterOperateUserMicListener masterOperateUserMicListener) {
        CustomLog.d("ConferenceSDK", "masterOperateUserMic beOperateUserId=" + beOperateUserId + " type=" + type);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterOperateUserMic(beOperateUserId, type, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserMic onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserMic onSuccess");
                        masterOperateUserMicListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserMic() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserMic onFailed code = " + code);
                        masterOperateUserMicListener.onFailed(-2000, "操作参会方麦克风失败");
                    }
                });
                reportAbnormalInfoAction(1015, 2003, -2000, "操作参会方麦克风失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterOperateUserMic ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    public interface MasterOperateUserDocListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * type is passed unchanged. Like masterAskForEndMeeting, a failure here sends no abnormal-info
     * report.
     */
    public int masterOperateUserDoc(String beOperateUserId, int type, ConferenceSDK.MasterOperateUserDocListener masterOperateUserDocListener) {
        CustomLog.d("ConferenceSDK", "masterOperateUserDoc beOperateUserId=" + beOperateUserId + " type=" + type);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterOperateUserDoc(beOperateUserId, type, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserDoc onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserDoc onSuccess");
                        masterOperateUserDocListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserDoc() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserDoc onFailed code = " + code);
                        masterOperateUserDocListener.onFailed(-2000, "操作参会方文档失败");
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "masterOperateUserDoc ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    public interface MasterSetPresenterListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * A failure is reported under action 1016, the same id masterCancelPresenter uses.
     */
    public int masterSetPresenter(String presenterUserId, ConferenceSDK.MasterSetPresenterListener masterSetPresenterListener) {
        CustomLog.d("ConferenceSDK", "masterSetPresenter mInitStatus=" + mInitStatus + " presenterUserId=" + presenterUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterSetPresenter(presenterUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetPresenter onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        masterSetPresenterListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetPresenter() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "masterSetPresenter onFailed code = " + code);
                        masterSetPresenterListener.onFailed(-2000, "设置主讲失败");
                    }
                });
                reportAbnormalInfoAction(1016, 2003, -2000, "设置主讲失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterSetPresenter ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    public interface MasterCancelPresenterListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * Shares action id 1016 with masterSetPresenter; only the message text tells the two apart in
     * reports.
     */
    public int masterCancelPresenter(ConferenceSDK.MasterCancelPresenterListener masterCancelPresenterListener) {
        CustomLog.d("ConferenceSDK", "masterCancelPresenter mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterCancelPresenter(new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterCancelPresenter onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterCancelPresenter onSuccess");
                        masterCancelPresenterListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterCancelPresenter() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterCancelPresenter onFailed code = " + code);
                        masterCancelPresenterListener.onFailed(-2000, "取消设置主讲失败");
                    }
                });
                reportAbnormalInfoAction(1016, 2003, -2000, "取消设置主讲失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterCancelPresenter ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    public interface MasterSetAllowOpenMicListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * 设置全体静音；参数为 null 时沿用当前会议状态
     */
    public int masterSetMeetingMute(Boolean muteState, Boolean allowOpenMicFlag, final MasterSetAllowOpenMicListener masterSetAllowOpenMicListener) {
        // This guard runs before the null fill-ins below, so state getters are never queried when
        // uninitialised.
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // A null argument means "keep current state". A getter result of 1 becomes true, and any
        // other value, including 0 or -1, becomes false.
        if (muteState == null) {
            muteState = getMeetingMuteStatus() == 1 ? true : false;
        }
        if (allowOpenMicFlag == null) {
            allowOpenMicFlag = getAllowOpenMicFlag() == 1 ? true : false;
        }
        CustomLog.i("ConferenceSDK", "masterSetMeetingMute muteState = " + muteState + " allowOpenMicFlag = " + allowOpenMicFlag);

        // muteState is reassigned above, so it is not effectively final and the anonymous classes
        // below cannot capture it. This copy exists for them.
        final Boolean finalMuteState = muteState;
        // Two separate native requests are sent, mute first and then allow-open-mic. Neither waits
        // for the other, so their callbacks may arrive in any order.
        int ret1 = mConferenceService.masterSetMeetingMute(muteState, new SucErrListener() {
            @Override
            public void onSuccess() {
                // Success of the mute request is only logged. The listener's onSuccess comes
                // solely from the allow-open-mic request below.
                CustomLog.d("ConferenceSDK", "masterSetMeetingMute onSuccess");
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetMeetingMute() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "masterSetMeetingMute onFailed  code = " + code);
                        // The reported text depends on the requested mute state, e.g. true gives
                        // the "set mute" failure text. The listener gets a fixed text naming the
                        // native call instead.
                        String failMsg = finalMuteState ? "设置全体静音失败" : "取消全体静音失败";
                        masterSetAllowOpenMicListener.onFailed(-2000, "masterSetMeetingMute 失败");
                        // Here the report runs inside the posted Runnable, on mainHandler's
                        // thread, after the listener. This differs from the single-request
                        // methods.
                        reportAbnormalInfoAction(1021, 2003, -2000, failMsg);
                    }
                });
            }
        });

        // Either request can fail on its own, so one call may lead to onFailed twice, or to
        // onFailed plus onSuccess. Listeners must tolerate both.
        int ret2 = mConferenceService.masterSetAllowOpenMic(allowOpenMicFlag, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetAllowOpenMic onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "masterSetAllowOpenMic onSuccess");
                        masterSetAllowOpenMicListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetAllowOpenMic() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "masterSetAllowOpenMic onFailed code = " + code);
                        String failMsg = finalMuteState ? "设置全体静音失败" : "取消全体静音失败";
                        // The order here is report first, then listener, the reverse of the mute
                        // failure path above.
                        reportAbnormalInfoAction(1021, 2003, -2000, failMsg);
                        masterSetAllowOpenMicListener.onFailed(-2000, "masterSetAllowOpenMic 失败");
                    }
                });
            }
        });
        int ret = ret2 & ret1;
        CustomLog.d("ConferenceSDK", "masterSetMeetingMute ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    public interface MasterSetUserDownHandListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * Clears the raised hand of beOperateUserId. The listener message and the reported message use
     * different texts for the same failure.
     */
    public int masterSetUserDownHand(String beOperateUserId, ConferenceSDK.MasterSetUserDownHandListener masterSetUserDownHandListener) {
        CustomLog.d("ConferenceSDK", "masterSetUserDownHand mInitStatus=" + mInitStatus + " beOperateUserId=" + beOperateUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterSetUserDownHand(beOperateUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserDownHand onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserDownHand onSuccess");
                        masterSetUserDownHandListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserDownHand() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserDownHand onFailed code = " + code);
                        masterSetUserDownHandListener.onFailed(-2000, "清除参会方举手状态失败");
                    }
                });
                // Action 1022 is reported from the callback thread, not from mainHandler.
                reportAbnormalInfoAction(1022, 2003, -2000, "主持人设置手放下失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterSetUserDownHand ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    public interface MasterChangeChatStateListener {

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * state is forwarded unchanged. A failure reaches the listener but is not sent to
     * reportAbnormalInfoAction.
     */
    public int masterChangeChatState(int state, ConferenceSDK.MasterChangeChatStateListener masterChangeChatStateListener) {
        CustomLog.d("ConferenceSDK", "masterChangeChatState mInitStatus=" + mInitStatus + " state=" + state);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterChangeChatState(state, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeChatState onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeChatState onSuccess");
                        masterChangeChatStateListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeChatState() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeChatState onFailed code = " + code);
                        masterChangeChatStateListener.onFailed(-2000, "修改聊天状态失败");
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "masterChangeChatState ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }


}
