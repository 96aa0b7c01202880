package galnefen.net.conference;
import android.os.Handler;
import android.text.TextUtils;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.MarkInfo;
import galnefen.net.conference.data.MarkType;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;
import jni.ConferenceService;
import jni.listener.SucErrListener;
import jni.sdkDataStructure.BCS_ImageWaterMark;
import jni.sdkDataStructure.BCS_TextWaterMark;
import jni.sdkDataStructure.BCS_TimeWaterMark;
import jni.sdkDataStructure.BCS_WaterMark;
import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceSDK {
    /**
     * Static, so every ConferenceSDK instance shares one service object. Each method checks it for
     * null before use.
     */
    private static ConferenceService mConferenceService;// 核心库接口对象
    private boolean mInitStatus = false;// 初始化状态
    /**
     * Service callbacks reach listeners only through this handler. While it is null, success and
     * failure results are logged and dropped, and listeners are never called.
     */
    private Handler mainHandler;
    //主持人切换会议模式回调接口
    public interface MasterChangeMeetingModeListener {
        void onSuccess();

        /**
         * The shown callers always pass -2000 here with a fixed message. The service's own failure
         * code appears only in the log.
         */
        void onFailed(int code, String message);
    }

    /**
     * 主持人操作锁定会议
     */
    public interface MasterChangeMeetingLockStateListener {
        void onSuccess();

        void onFailed(int code, String message);
    }

    /**
     * 主持人指定与会人发言
     */
    public interface MasterSetUserStartSpeakListener {
        void onSuccess();

        void onFailed(int code, String message);
    }

    /**
     * 主持人指定与会人取消发言
     */
    public interface MasterSetUserStopSpeakListener {
        void onSuccess();

        void onFailed(int code, String message);
    }

    /**
     * 主持人踢出会议
     */
    public interface MasterKickUserListener {
        void onSuccess();

        void onFailed(int code, String message);
    }

    private boolean isPollEnable = false;
    private boolean isCaptionAndThemeEnable = false;

    private int mDisplayMode;

    private MeetingInfo mMeetingInfo;
    private boolean mAdaptState;

    private MarkInfo mTextMarkInfo;
    private MarkInfo mTimeMarkInfo;
    private MarkInfo mPicMarkInfo;

    /**
     * A null or empty URL is ignored, so a missing value never overwrites the stored RC_URL. The
     * write goes to the shared SettingData singleton, so every reader of RC_URL sees it.
     */
    private void setSTPRCUrl(String rcUrl) {
        CustomLog.i("ConferenceSDK", "setSTPRCUrl(), rcUrl =" + rcUrl);
        if (TextUtils.isEmpty(rcUrl)) {
            return;
        }
        if (!rcUrl.equals(SettingData.getInstance().RC_URL)) {
            CustomLog.i("ConferenceSDK", "获取的真实的RC地址与SettingData中保存的RC地址不一致，更新保存的RC地址，并初始化HostAgent");
            SettingData.getInstance().RC_URL = rcUrl;
        } else {
            CustomLog.i("ConferenceSDK", "获取的真实的RC地址与SettingData中保存的RC地址一致，不作处理");
        }
    }

    /**
     * 设置摄像头视频采集模式
     *
     * @param videoMode 1 高清模式（1080P） 2 标清模式（720P） 3 高速模式（360P） 4 极速模式（180p）
     */
    @Deprecated
    public int setUVCVideoMode(int videoMode) {
        CustomLog.d("ConferenceSDK", "setUVCVideoMode mInitStatus=" + mInitStatus + " mode=" + videoMode);
        // Returns -1 before initialization. After that it returns 0 for any mode, including values
        // outside 1 to 4.
        if (!mInitStatus) {
            return -1;
        }

        // Modes 1 to 4 pick size, fps and bitrate; for example, mode 2 gives 1280x720 at 25 fps
        // with bitrate 1000. Any other mode leaves VideoParameter's defaults untouched.
        VideoParameter videoParameter = new VideoParameter();
        if (videoMode == 1) {
            videoParameter.setCapWidth(1920);
            videoParameter.setCapHeight(1080);
            videoParameter.setCapFps(25);
            videoParameter.setEncBitrate(2000);
        } else if (videoMode == 2) {
            videoParameter.setCapWidth(1280);
            videoParameter.setCapHeight(720);
            videoParameter.setCapFps(25);
            videoParameter.setEncBitrate(1000);
        } else if (videoMode == 3) {
            videoParameter.setCapWidth(640);
            videoParameter.setCapHeight(360);
            videoParameter.setCapFps(15);
            videoParameter.setEncBitrate(400);
        } else if (videoMode == 4) {
            videoParameter.setCapWidth(320);
            videoParameter.setCapHeight(180);
            videoParameter.setCapFps(15);
            videoParameter.setEncBitrate(200);
        }
        return 0;
    }

    /**
     * 设置解码类型
     */
    public void setCodecType(int codecType) {
        CustomLog.d("ConferenceSDK", "setCodecType type=" + codecType);
        // Only 0 is passed through; every other value, negatives included, becomes 2.
        int type = 2;// 默认值
        if (codecType == 0) {
            type = 0;
        }
        // Without a service the type is dropped, not stored, so calling this before the service
        // exists has no later effect.
        if (mConferenceService != null) {
            mConferenceService.setDecodeType(type);
        }
    }

    /**
     * 设置轮询功能标识
     */
    public void setPollFlag(boolean pollFlag) {
        CustomLog.d("ConferenceSDK", "setPollFlag pollFlag=" + pollFlag);
        // Only the flag is stored here; nothing is sent to the service.
        isPollEnable = pollFlag;
    }

    /**
     * 设置字幕和主题开关状态
     */
    public void setCaptionAndThemeState(boolean state) {
        CustomLog.d("ConferenceSDK", "setCaptionAndThemeState state=" + state);
        isCaptionAndThemeEnable = state;
    }

    /**
     * 设置远端视频显示模式
     *
     * @param mode 0、-1、-2，其它值按 0 处理
     */
    public int setRemoteVideoDisplayMode(int mode) {
        CustomLog.d("ConferenceSDK", "setRemoteVideoDisplayMode displayMode=" + mode);
        // Maps 0 to 1, -1 to 9, -2 to 4 and anything else to 1. The result is only stored here,
        // and the method always returns 0.
        if (mode == 0) {
            mDisplayMode = 1;
        } else if (mode == -1) {
            mDisplayMode = 9;
        } else if (mode == -2) {
            mDisplayMode = 4;
        } else {
            mDisplayMode = 1;
        }
        return 0;
    }

    /**
     * 设置水印信息
     */
    public int setMarkInfo(MarkType markType, MarkInfo markInfo) {
        // markInfo must not be null, because the log line calls toString() on it. A null markType
        // stores nothing, and the method still returns 0.
        CustomLog.d("ConferenceSDK", "setMarkInfo markType=" + markType + " markInfo=" + markInfo.toString());
        if (markType == MarkType.TextMark) {
            // Each type keeps only its latest info, so a second call for the same type replaces
            // the first. Storing does not push the mark to the service; handleMarkInfo does that.
            mTextMarkInfo = markInfo;
        } else if (markType == MarkType.TimeMark) {
            mTimeMarkInfo = markInfo;
        } else if (markType == MarkType.PicMark) {
            mPicMarkInfo = markInfo;
        }
        return 0;
    }

    private void handleMarkInfo(MarkType markType, MarkInfo markInfo) {
        // markInfo must not be null here either, because the log line dereferences it.
        CustomLog.d("ConferenceSDK", "handleMarkInfo markType=" + markType + " markInfo=" + markInfo.toString());
        // One BCS_WaterMark carries only the sub-mark that matches markType; the other two fields
        // stay unset.
        BCS_WaterMark bcs_watermark = new BCS_WaterMark();
        if (mConferenceService != null) {
            try {
                if (markType == MarkType.TextMark) {
                    BCS_TextWaterMark bcs_textwatermark = new BCS_TextWaterMark(); //创建内容水印
                    bcs_textwatermark.m_active = true;
                    bcs_textwatermark.m_content = markInfo.content;
                    bcs_textwatermark.m_font = markInfo.font;
                    bcs_textwatermark.m_size = markInfo.size;
                    // The cast narrows the color values to int before they are handed to the
                    // service.
                    bcs_textwatermark.m_color = (int) markInfo.color;
                    bcs_textwatermark.m_bgcolor = (int) markInfo.bgcolor;
                    bcs_textwatermark.m_position = markInfo.position;
                    bcs_textwatermark.m_margin_x = markInfo.margin_x;
                    bcs_textwatermark.m_margin_y = markInfo.margin_y;
                    bcs_watermark.m_textwatermark = bcs_textwatermark;
                }
                if (markType == MarkType.TimeMark) {
                    BCS_TimeWaterMark bcs_timewatermark = new BCS_TimeWaterMark();//创建时间水印
                    bcs_timewatermark.m_active = true;
                    bcs_timewatermark.m_font = markInfo.font;
                    bcs_timewatermark.m_size = markInfo.size;
                    bcs_timewatermark.m_color = (int) markInfo.color;
                    bcs_timewatermark.m_bgcolor = (int) markInfo.bgcolor;
                    bcs_timewatermark.m_position = markInfo.position;
                    bcs_timewatermark.m_margin_x = markInfo.margin_x;
                    bcs_timewatermark.m_margin_y = markInfo.margin_y;
                    bcs_watermark.m_timewatermark = bcs_timewatermark;
                }
                if (markType == MarkType.PicMark) {
                    BCS_ImageWaterMark bcs_imagewartermater = new BCS_ImageWaterMark();//创建图像水印
                    bcs_imagewartermater.m_active = true;
                    bcs_imagewartermater.m_position = markInfo.position;
                    bcs_imagewartermater.m_margin_x = markInfo.margin_x;
                    bcs_imagewartermater.m_margin_y = markInfo.margin_y;
                    bcs_imagewartermater.m_path = markInfo.path;
                    bcs_imagewartermater.m_opacity = markInfo.opacity;
                    bcs_imagewartermater.m_scale = markInfo.scale;
                    bcs_watermark.m_imagewartermater = bcs_imagewartermater;
                }
            } catch (Exception e) {
                // The exception is only logged. add_water_mark below still runs with whatever was
                // filled in before it.
                CustomLog.e("ConferenceSDK", "setMarkInfo error e=" + e);
            }
            // Called once per call for a single mark type. If markType matches none of the three,
            // an empty watermark is still passed.
            mConferenceService.add_water_mark(1, bcs_watermark);
        }
    }

    /**
     * 设置屏幕方向
     *
     * @param rotation 角度
     */
    public int setRotation(int rotation) {
        CustomLog.d("ConferenceSDK", "setRotation rotation=" + rotation);
        JSONObject paramObj = new JSONObject();
        try {
            // JSONObject.put with a non-null key does not throw, so the catch is not reached with
            // these constants.
            paramObj.put("eventId", 16);
            paramObj.put("orientation", rotation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The rotation is not stored. Without a service it is lost, but 0 is still returned.
        if (mConferenceService != null) {
            mConferenceService.set_global_param(12, paramObj.toString());
        }
        return 0;
    }

    /**
     * 设置当前的布局状态
     *
     * @param adaptState 布局状态 true 为自适应
     */
    public int setCurrentAdaptState(boolean adaptState) {
        CustomLog.d("ConferenceSDK", "setCurrentAdaptState adaptState=" + adaptState);
        if (mConferenceService != null) {
            mConferenceService.set_auto_ajust_enable_status(adaptState);
        }
        // The state is stored even when there is no service. mAdaptState therefore reflects the
        // caller's last request, not what the service accepted.
        mAdaptState = adaptState;
        return 0;
    }

    /**
     * 主持人切换会议模式
     */
    public int masterChangeMeetingMode(final int meetingStyle, final MasterChangeMeetingModeListener masterChangeMeetingModeListener) {
        CustomLog.d("ConferenceSDK", "masterChangeMeetingMode mInitStatus=" + mInitStatus
                + " meetingStyle=" + meetingStyle);
        // -1 means not initialized or no service, and then no listener is ever called. Otherwise
        // the synchronous result goes through handleReturnValue, and the listener fires later from
        // the service callback.
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterChangeMeetingMode(meetingStyle, new SucErrListener() {
            @Override
            public void onSuccess() {
                // If mainHandler is null, the listener never hears of the result.
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeMeetingMode() onSuccess mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeMeetingMode onSuccess meetingMode = " + meetingStyle);
                        // The listener must not be null; a null one throws on the handler's
                        // thread.
                        masterChangeMeetingModeListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeMeetingMode() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeMeetingMode onFailed code = " + code + " meetingMode = " + meetingStyle);
                        masterChangeMeetingModeListener.onFailed(-2000, "切换模式失败!");
                    }
                });
                // The report runs on the callback thread right away, before the posted listener
                // call, and only when mainHandler is set.
                String errMsg = "切换模式失败";
                reportAbnormalInfoAction(1018, 2003, -2000, errMsg);
            }
        });
        CustomLog.d("ConferenceSDK", "masterChangeMeetingMode ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 主持人操作所有与会人锁定/解锁
     */
    public int masterChangeMeetingLockState(final int lockstatus, final MasterChangeMeetingLockStateListener masterChangeMeetingLockStateListener) {
        CustomLog.d("ConferenceSDK", "masterChangeMeetingLockState mInitStatus=" + mInitStatus
                + " lockstatus=" + lockstatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterChangeMeetingLockState(lockstatus, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeMeetingLockState() onSuccess mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeMeetingLockState onSuccess lockStatus = " + lockstatus);
                        //更新本地会议信息
                        if (mMeetingInfo != null) {
                            // Only 0 counts as unlocked; any other lockstatus records
                            // intentLockInfo as 1.
                            if (lockstatus == 0) {
                                mMeetingInfo.intentLockInfo = 0;
                            } else {
                                mMeetingInfo.intentLockInfo = 1;
                            }
                        } else {
                            CustomLog.i("ConferenceSDK", "masterChangeMeetingLockState mMeetingInfo = null");
                        }
                        // Local meeting info is updated before the listener runs, so onSuccess
                        // sees the new lock state.
                        masterChangeMeetingLockStateListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeMeetingLockState() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeMeetingMode onFailed code = " + code + " lockStatus = " + lockstatus);
                        String errMsg = "";
                        // Here only 1 selects the lock message; every other value, 0 included,
                        // reports an unlock failure.
                        if (lockstatus == 1) {
                            errMsg = "操作加锁失败";
                        } else {
                            errMsg = "操作解锁失败";
                        }
                        masterChangeMeetingLockStateListener.onFailed(-2000, errMsg);
                        // In this method the report runs inside the posted task, on the handler's
                        // thread, after the listener has been told.
                        reportAbnormalInfoAction(1019, 2003, -2000, errMsg);
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "masterChangeMeetingLockState ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 主持人指定某人解除禁言，指定某人发言
     */
    public int masterSetUserStartSpeak(final String beSpeakedUserId, String username, final MasterSetUserStartSpeakListener masterSetUserStartSpeakListener) {
        CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak mInitStatus=" + mInitStatus
                + " beSpeakedUserId=" + beSpeakedUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterSetUserStartSpeak(beSpeakedUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak() onSuccess mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserStartSpeak onSuccess beSpeakedUserId = " + beSpeakedUserId);
                        //更新本地会议信息
                        if (mMeetingInfo != null) {
                            // addSpeaker runs before the listener, so onSuccess already sees the
                            // user in the speaker list.
                            mMeetingInfo.addSpeaker(beSpeakedUserId);
                        } else {
                            CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak  mMeetingInfo = null");
                        }
                        masterSetUserStartSpeakListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserStartSpeak onFailed code = " + code + " beSpeakedUserId = " + beSpeakedUserId);
                        masterSetUserStartSpeakListener.onFailed(-2000, "指定发言失败");
                    }
                });
                String errMsg = "指定发言失败";
                reportAbnormalInfoAction(1012, 2003, -2000, errMsg);
            }
        });
        CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 主持人指定某人禁言
     */
    public int masterSetUserStopSpeak(final String beSpeakedUserId, final MasterSetUserStopSpeakListener masterSetUserStopSpeakListener) {
        CustomLog.d("ConferenceSDK", "masterSetUserStopSpeakOnMic mInitStatus=" + mInitStatus
                + " beSpeakedUserId=" + beSpeakedUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterSetUserStopSpeakOnMic(beSpeakedUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserStopSpeakOnMic() onSuccess mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserStopSpeakOnMic onSuccess beSpeakedUserId = " + beSpeakedUserId);
                        // The listener runs before removeSpeaker, so inside onSuccess the local
                        // meeting info still lists the user as a speaker.
                        masterSetUserStopSpeakListener.onSuccess();
                        //更新本地会议信息
                        if (mMeetingInfo != null) {
                            mMeetingInfo.removeSpeaker(beSpeakedUserId);
                        } else {
                            CustomLog.d("ConferenceSDK", "masterSetUserStopSpeak  mMeetingInfo = null");
                        }
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserStopSpeakOnMic() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserStopSpeakOnMic onFailed code = " + code + " beSpeakedUserId = " + beSpeakedUserId);
                        masterSetUserStopSpeakListener.onFailed(-2000, "指定取消发言失败");
                    }
                });
                String errMsg = "指定取消发言失败";
                // Uses report code 1012, the same as masterSetUserStartSpeak; only the message
                // tells the two apart.
                reportAbnormalInfoAction(1012, 2003, -2000, errMsg);
            }
        });
        CustomLog.d("ConferenceSDK", "masterSetUserStopSpeakOnMic ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 踢出会议
     */
    public int masterKickUser(final String beKickedUserId, final MasterKickUserListener masterKickUserListener) {
        CustomLog.d("ConferenceSDK", "masterKickUser mInitStatus=" + mInitStatus + " beKickedUserId=" + beKickedUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterKickUser(beKickedUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterKickUser() onFailed mainHandler == null");
                    return;
                }
                CustomLog.i("ConferenceSDK", "masterKickUser onSuccess");
                // Kicking changes no local meeting info here; only the listener is told.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        masterKickUserListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterKickUser() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterKickUser onFailed code = " + code);
                        masterKickUserListener.onFailed(-2000, "踢出会议失败");
                    }
                });
                String errMsg = "踢出会议失败";
                reportAbnormalInfoAction(1024, 2003, -2000, errMsg);
            }
        });
        CustomLog.d("ConferenceSDK", "masterKickUser ret=" + ret);
        return handleReturnValue(ret);
    }
}
