package cn.obvolor.butelopensdk.media;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.obvolor.butelopensdk.GalnefenOpenSDK;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.ExtendSurfaceHolderCallBack;
import cn.obvolor.butelopensdk.constconfig.ScreenRecordVideoParam;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;
import com.valmezo.sipsdk.SmSdkJNI;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the SmSdkJNI calls for local preview, stream publishing, recording, meeting join and
 * per-stream send/subscribe control. The publish and poll-stop methods refuse to run unless
 * mStatus is 1.
 */
public class SMSDKControl {

    private final String TAG = this.getClass().getName();
    private Context mContext;
    // 本地预览用
    private SurfaceHolder LocalHolder;
    private SurfaceView mSurfaceView;
    private SurfaceTexture mSurfTex;
    private ExtendSurfaceHolderCallBack mLocalSurfaceCallBack;
    private String mAccountId;
    private GalnefenOpenSDK mButelopensdk;
    private int mCodecType;
    private int mMeetingId;
    private int mStatus = 0;
    private int mVideoStremId = -1;
    private boolean changingCamera = false;
    private boolean isCameraOpen = true;
    private int upBandwidth = 8000;
    private int downBandwidth = 8000;
    private int upRetransBwRatio = 20;
    private int videoUpFecDataCount = 6;
    private int videoUpFecCheckCount = 0;
    private int videoUpDataSendCount = 0;
    private int videoUpCheckSendCount = 0;
    private int videoUpDataRetransSendCount = 0;
    private int videoUpCheckRetransSendCount = 0;
    private int videoUpDataResendCount = 10;
    private int mPollVideoStreamId = -1;
    private String mCameraPublishInfo = "";    // 存储摄像头多码率发布参数
    private String mDeskPublishInfo = "";    // 存储云桌面多码率发布参数

    private VideoParameter mPollVideoParameter;

    private int mBigImage;
    private int mSmallImage;

    private List<String> mBigStreamList;    //记录大流列表

    private MeetingInfo mMeetingInfo;

    public void setMySurfaceView(SurfaceView surfaceView) {
        CustomLog.d(TAG, "setMySurfaceView");
        mSurfaceView = surfaceView;
        SurfaceHolder holder = mSurfaceView.getHolder();
        LocalHolder = holder;
        // Drops the earlier callback from this holder so one holder never carries two of these
        // callbacks.
        if (mLocalSurfaceCallBack != null) {
            CustomLog.d(TAG, "setMySurfaceView remove previous callback");
            holder.removeCallback(mLocalSurfaceCallBack);
            mLocalSurfaceCallBack = null;
        }
        mLocalSurfaceCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {
            @Override
            public void onSurfaceViewCreated(SurfaceHolder holder, int streamId) {
                CustomLog.d(TAG, "setMySurfaceView::onSurfaceViewCreated() streamId: " + streamId);
                CustomLog.d(TAG, "setMySurfaceView onSurfaceViewCreated,isCameraOpen:" + String.valueOf(isCameraOpen));
                // A stream id of 0 or less means no poll stream is published. With the camera
                // closed as well, the surface is not bound and preview is not started.
                if (!isCameraOpen && mPollVideoStreamId <= 0) {
                    CustomLog.d(TAG, "setMySurfaceView onSurfaceViewCreated()摄像头关闭状态，不做打开自预览操作");
                } else {
                    CustomLog.d(TAG, "setMySurfaceView SM_SDK_SetDisplayWindow");
                    int result = SmSdkJNI.SM_SDK_SetDisplayWindow(streamId, holder.getSurface(), 0, 0);
                    if (result == 0) {
                        CustomLog.d(TAG, "setMySurfaceView TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
                    } else {
                        CustomLog.e(TAG, "setMySurfaceView TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:" + result);
                    }
                    // The native side is asked back for the window just set, and it is kept as the
                    // preview SurfaceTexture.
                    mSurfTex = (SurfaceTexture) SmSdkJNI.SM_SDK_GetDisplayWindow(streamId);
                    CustomLog.d(TAG, "setMySurfaceView onSurfaceViewCreated() startCameraPreview");
                    // 多码流模式下不在此处开启预览
                    if (!GalnefenSettingData.getInstance().mEnableSVC) {
                        startCameraPreview(holder);
                    }
                }
                // Cleared on every creation, including when the camera is closed, so a camera
                // switch started in onSurfaceDestroyed always ends here.
                changingCamera = false;
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height, int streamId) {
                CustomLog.d(TAG, "setMySurfaceView onSurfaceChanged() format: " + format + " | width: " + width
                        + " | height:" + height);
            }

            @Override
            public void onSurfaceDestroyed(SurfaceHolder holder, int streamId) {
                CustomLog.d(TAG, "setMySurfaceView onSurfaceViewDestroyed() streamId: " + streamId);
                // Rendering is stopped before the camera is released. changingCamera is set only
                // while our own account is a speaker, so the next onSurfaceViewCreated knows the
                // surface came back mid-meeting.
                SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);
                if (mButelopensdk.getSpeakerInfoById(mAccountId) != null) {
                    changingCamera = true;
                }
                releaseCamera();
            }
        });
        if (mLocalSurfaceCallBack != null) {
            // The stream id is set before addCallback, so it is in place before the holder can
            // deliver any surface event.
            mLocalSurfaceCallBack.setValues(mVideoStremId);
        }
        holder.addCallback(mLocalSurfaceCallBack);
    }

    public int setRecordServerAddr2(String ip, int port, String pstrcmd) {
        CustomLog.d(TAG, "setRecordServerAddr2,ip:" + ip + " port:" + String.valueOf(port) + " pstrcmd:" + pstrcmd);
        // The length passed is the Java char count of pstrcmd. It matches the byte length only for
        // ASCII text, and a null pstrcmd throws here.
        int result = SmSdkJNI.SM_SDK_setRecordServerAddr2(ip, port, pstrcmd, pstrcmd.length());
        CustomLog.d(TAG, "setRecordServerAddr2,result:" + String.valueOf(result));
        return result;
    }

    public int startRecord() {
        CustomLog.d(TAG, "startRecord");
        int result = SmSdkJNI.SM_SDK_startRecord();
        CustomLog.d(TAG, "startRecord,result:" + String.valueOf(result));
        return result;
    }

    public int stopRecord() {
        CustomLog.d(TAG, "stopRecord");
        int result = SmSdkJNI.SM_SDK_stopRecord();
        CustomLog.d(TAG, "stopRecord,result:" + String.valueOf(result));
        return result;
    }

    public void setConvertRecverIPMap(String mapStr) {
        CustomLog.d(TAG, "setConvertRecverIPMap");
        SmSdkJNI.SM_SDK_setConvertRecverIPMap(mapStr);
    }

    public void setUpConvertRelayIPMap(String mapStr) {
        CustomLog.d(TAG, "setUpConvertRelayIPMap");
        SmSdkJNI.SM_SDK_setUpConvertRelayIPMap(mapStr);
    }

    public void setDownConvertRelayIPMap(String mapStr) {
        CustomLog.d(TAG, "setDownConvertRelayIPMap");
        SmSdkJNI.SM_SDK_setDownConvertRelayIPMap(mapStr);
    }

    public int publishVideo2(int streamType, int resourceId, int mediaType, Object displayWindow) {
        CustomLog.d(TAG, "publishVideo2 streamType=" + streamType + " resourceId=" + resourceId
                + " mediaType=" + mediaType + " displayWindow=" + displayWindow);
        return SmSdkJNI.SM_SDK_PublishVideo2(streamType, resourceId, mediaType, displayWindow);
    }

    public int publishVideo2(int resourceID, Object displayWindow) {
        CustomLog.d(TAG, "SMSDKControl::publishVideo2() resourceID: " + resourceID);
        // Shorthand form that uses 8 for both the stream type and the media type.
        int ret = SmSdkJNI.SM_SDK_PublishVideo2(8, resourceID, 8, displayWindow);
        return ret;
    }

    public int publishScreenRecordVideo(int resources, int syncId, String sourceName, int shareType, ScreenRecordVideoParam screenRecordVideoParam) {
        CustomLog.d(TAG, "SMSDKControl::publishScreenRecordVideo() resources: " + resources
                + " | syncId: " + syncId + " sourceName=" + sourceName + " shareType=" + shareType);
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::publishScreenRecordVideo() 未进行初始化，error. return -1");
            return -1;
        }
        int mDocVideoStremId;
        // The SVC path publishes from mDeskPublishInfo and never reads screenRecordVideoParam. The
        // other path dereferences it, so it must not be null there.
        if (GalnefenSettingData.getInstance().mEnableSVC) {
            mDocVideoStremId = publishCameraMultiSendStream("ScreenShare", resources, syncId, mDeskPublishInfo);
        } else {
            int mediaType = 10;
            int slienceRSSI = 0;
            int inCapWidth = screenRecordVideoParam.capWidth;
            int inCapHeight = screenRecordVideoParam.capHeight;
            int inCapFps = screenRecordVideoParam.capFps;
            int outEncWidth = screenRecordVideoParam.encWidth;
            int outEncHeight = screenRecordVideoParam.encHeight;
            int outEncFps = screenRecordVideoParam.encFps;
            int outBitRate = screenRecordVideoParam.encBitrate;
            int srcType = 2;
            int srcProperty = 1;
            mDocVideoStremId = SmSdkJNI.SM_SDK_PublishCameraVideo(mediaType, resources, srcType, 0, sourceName, null, 0, inCapWidth, inCapHeight, inCapFps, outEncWidth, outEncHeight, outEncFps, outBitRate, slienceRSSI, 0, srcProperty, videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount, videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);
        }
        CustomLog.d(TAG, "SMSDKControl::publishScreenRecordVideo() 发布手机桌面共享流 mDocVideoStremId=" + mDocVideoStremId);
        return mDocVideoStremId;
    }

    /**
     * Returns the number in the reply's "result" field. It returns -3 when that field is not all
     * digits, -2 when the reply is not JSON, and -1 when there is no reply. A negative value in
     * the reply therefore comes back as -3.
     */
    private int setCodecType(int codecType) {
        CustomLog.d(TAG, "setCodecType codecType=" + codecType);
        JSONObject jsonNew = new JSONObject();
        try {
            jsonNew.put("eventId", 1);
            jsonNew.put("isHard", codecType);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The length is the char count of the JSON text. This equals its byte count because only
        // ASCII keys and ints are written.
        String result = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, jsonNew.toString(), jsonNew.toString().length());

        if (result != null && result.length() > 0) {
            try {
                JSONObject retJson = new JSONObject(result);
                String strResult = retJson.optString("result");
                if (isNumeric(strResult)) {
                    return Integer.parseInt(strResult);
                } else {
                    return -3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * Accepts decimal digits only, with no sign, point or spaces.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public void setVideoLoadingImage(int bigResId, int littleResId) {
        mBigImage = bigResId;
        mSmallImage = littleResId;
    }

    public void startRenderPollVideo(SurfaceView surfaceView) {
        CustomLog.d(TAG, "startRenderPollVideo mPollVideoStreamId=" + mPollVideoStreamId);
        // Only a positive stream id counts as a published poll stream.
        if (mPollVideoStreamId > 0) {
            int mediaTypePollVideo = 1;
            startRenderLocalVedio(mPollVideoStreamId, mediaTypePollVideo, surfaceView);
        } else {
            CustomLog.e(TAG, "startRenderPollVideo 发布流失败或不在推流状态，不开启渲染!");
        }
    }

    public int stopRenderPollVideo() {
        CustomLog.d(TAG, "SMSDKControl::stopRenderPollVideo() ");
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::stopRenderLocalVedio() 未进行初始化，error. return -1");
            return -1;
        }
        // Only the id is cleared, and no native call is made. Afterwards startRenderPollVideo
        // refuses to render, and a recreated local surface treats polling as off.
        mPollVideoStreamId = -1;
        return 0;
    }

    public int publishPollCameraVideo(int resources, int syncId, VideoParameter videoParam) {
        CustomLog.d(TAG, "SMSDKControl::publishPollCameraVideo2() resources: " + resources + " | syncId: " + syncId);

        if (videoParam != null) {
            videoParam.logSelf();
        }

        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::publishPollCameraVideo2() 未进行初始化，error. return -1");
            return -1;
        }

        // Always refreshed from getVideoParam(), whatever videoParam was passed.
        mPollVideoParameter = getVideoParam();
        if (GalnefenSettingData.getInstance().mEnableSVC) {
            try {
                JSONObject jsonPublishInfo = new JSONObject();
                //公共参数
                if (resources == 100) {
                    jsonPublishInfo.put("mediaType", String.valueOf(0));
                }
                jsonPublishInfo.put("resourceID", String.valueOf(resources));    /** 资源ID */
                if (resources == 100) {
                    jsonPublishInfo.put("StreamType", String.valueOf(13));
                }

                JSONObject jsonTransParam = new JSONObject();
                jsonTransParam.put("fecDataCount", String.valueOf(videoUpFecDataCount));
                jsonTransParam.put("fecCheckCount", String.valueOf(videoUpFecCheckCount));
                jsonTransParam.put("dataSendCount", String.valueOf(videoUpDataSendCount));
                jsonTransParam.put("dataResendCount", String.valueOf(videoUpDataResendCount));

                jsonPublishInfo.put("transParam2", jsonTransParam);


                JSONObject jsonMultiStreamParam = new JSONObject();
                jsonMultiStreamParam.put("sourceName", "CameraFront");

                JSONArray jsonArraySubStreamParam = new JSONArray();
                // mCameraPublishInfo must hold a JSON array text. With the default "" this throws,
                // the catch below logs it, and the previous mPollVideoStreamId is returned
                // unchanged.
                JSONArray jsonStreamPublishInfo = new JSONArray(mCameraPublishInfo);

                //挑选码率最接近的
                int index = 0;
                // Picks the sub-stream whose "maxbitrate" is closest to the requested encode
                // bitrate, but only within 500. The comparison is strict, so a tie keeps the
                // earlier entry. When nothing is that close, or videoParam is null, index 0 is
                // used. Example: encBitrate 800 with maxbitrates [1500, 600, 300] gives diffs 700,
                // 200 and 500, so index is 1 and diff is 200.
                int diff = 500;
                if (videoParam != null) {
                    for (int i = 0; i < jsonStreamPublishInfo.length(); i++) {
                        JSONObject jsonObjSubStreamParam = jsonStreamPublishInfo.optJSONObject(i);
                        if (jsonObjSubStreamParam != null) {
                            int maxBitrate = jsonObjSubStreamParam.optInt("maxbitrate");
                            int diffTmp = Math.abs(videoParam.getEncBitrate() - maxBitrate);
                            if ( diffTmp < diff ) {
                                diff = diffTmp;
                                index = i;
                            }
                        }
                    }
                }
                CustomLog.d(TAG, "publishPollCameraVideo2 取到的最接近轮询码率index=" + index + " 差值=" + diff);

                // Only the chosen entry is published. Its sub-stream id is resources plus its
                // index, e.g. resources 100 with index 1 gives id 101.
                for (int i = 0; i < jsonStreamPublishInfo.length(); i++) {
                    if (i == index) {
                        JSONObject jsonObjSubStreamParam = jsonStreamPublishInfo.optJSONObject(i);
                        if (jsonObjSubStreamParam != null) {
                            JSONObject jsonObjSubStreamParamTmp = new JSONObject();
                            jsonObjSubStreamParamTmp.put("id", String.valueOf(resources + i));//id： 子码流id
                            jsonObjSubStreamParamTmp.put("maxbitrate", String.valueOf(jsonObjSubStreamParam.optInt("maxbitrate")));
                            jsonObjSubStreamParamTmp.put("minbitrate", String.valueOf(jsonObjSubStreamParam.optInt("minbitrate")));
                            jsonObjSubStreamParamTmp.put("state", String.valueOf(jsonObjSubStreamParam.optInt("state")));
                            jsonObjSubStreamParamTmp.put("codedID", String.valueOf(jsonObjSubStreamParam.optInt("codecId")));
                            jsonObjSubStreamParamTmp.put("codedType", String.valueOf(jsonObjSubStreamParam.optInt("codecType")));
                            jsonArraySubStreamParam.put(jsonObjSubStreamParamTmp);
                        }
                    }
                }


                jsonMultiStreamParam.put("SubStreamParam2", jsonArraySubStreamParam);

                jsonPublishInfo.put("MultiStreamParam2", jsonMultiStreamParam);

                CustomLog.d(TAG, "publishPollCameraVideo2 json=" + jsonPublishInfo.toString());
                mPollVideoStreamId = SmSdkJNI.SM_SDK_publishMultiSendStream(jsonPublishInfo.toString(), null);
                CustomLog.d(TAG, "publishPollCameraVideo2 mPollVideoStreamId=" + mPollVideoStreamId);
            } catch (Exception e) {
                CustomLog.e(TAG, "publishPollCameraVideo2 error e=" + e.toString());
            }
        } else {
            int mediaType = 0;
            int slienceRSSI = 0;
            // The non-SVC path ignores videoParam. Encode size and fps are set equal to capture
            // size and fps.
            int inCapWidth = getVideoParam(999).getCapWidth();
            int inCapHeight = getVideoParam(999).getCapHeight();
            int inCapFps = getVideoParam(999).getCapFps();
            int outBitRate = getVideoParam(999).getEncBitrate();
            int srcType = 0;
            int srcProperty = 1;
            // 编码输出参数与采集参数一致
            if (mCodecType == 0) {
                mPollVideoStreamId = SmSdkJNI.SM_SDK_PublishCameraVideo(mediaType, resources, srcType, 0, null, null, 0, inCapWidth, inCapHeight, inCapFps, inCapWidth, inCapHeight, inCapFps, outBitRate, slienceRSSI, 0, 0, videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount, videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);
            } else {
                mPollVideoStreamId = SmSdkJNI.SM_SDK_PublishCameraVideo(mediaType, resources, srcType, 0, null, null, 0, inCapWidth, inCapHeight, inCapFps, inCapWidth, inCapHeight, inCapFps, outBitRate, slienceRSSI, 0, srcProperty, videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount, videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);
            }
        }
        CustomLog.d(TAG, "publishPollCameraVideo mPollVideoStreamId=" + mPollVideoStreamId);
        return mPollVideoStreamId;
    }

    /**
     * mBigStreamList stays null until setBigStream has run, so this must not be called earlier.
     */
    private boolean isInBigStreamList(String strAccountId) {
        boolean bInBigStreamList = false;
        for (int i = 0; i < mBigStreamList.size(); i++) {
            if (mBigStreamList.get(i).equals(strAccountId)) {
                bInBigStreamList = true;
                break;
            }
        }

        return bInBigStreamList;
    }

    /**
     * The list reference is kept, not copied. Listed speakers get display mode 2 and all other
     * speakers get mode 0. Our own account and unknown speakers are left alone.
     */
    public void setBigStream(List<String> accountIdList) {
        CustomLog.d(TAG, "setBigStream");
        mBigStreamList = accountIdList;

        List<String> smallSpeakerList = mMeetingInfo.getSpeakersAccountIdList();

        for (int i = 0; i < accountIdList.size(); i++) {
            CustomLog.d(TAG, "第" + String.valueOf(i) + "个视讯号：" + accountIdList.get(i));
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(accountIdList.get(i));
            if (speakerInfo == null || accountIdList.get(i).equals(mMeetingInfo.accountId)) {
                CustomLog.d(TAG, "speakerInfo为空或是自己，不做处理");
            } else {
                // A speaker with no stream under 100 is skipped, but it is still taken off the
                // small list, so it gets no mode 0 either.
                if (speakerInfo.getStreamInfo(100) == null) {
                    CustomLog.d(TAG, speakerInfo.getAccountId() + "无视频流");
                } else {
                    int streamID = speakerInfo.getStreamInfo(100).getStreamId();
                    CustomLog.d(TAG, "设置大流，accountId:" + speakerInfo.getAccountId() + " streamId:" + String.valueOf(streamID));
                    // Only positive stream ids are passed to the native display-mode call.
                    if (streamID > 0) {
                        int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(streamID, 0, 2);
                        CustomLog.d(TAG, "result:" + String.valueOf(result));
                    }
                }
                // This removes from the list that getSpeakersAccountIdList returned. The second
                // loop then walks only the speakers not named in accountIdList.
                smallSpeakerList.remove(accountIdList.get(i));
            }
        }

        for (int i = 0; i < smallSpeakerList.size(); i++) {
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(smallSpeakerList.get(i));
            if (speakerInfo == null || smallSpeakerList.get(i).equals(mAccountId)) {
                CustomLog.d(TAG, "speakerInfo为空或是自己，不做处理");
            } else {
                if (speakerInfo.getStreamInfo(100) == null) {
                    CustomLog.d(TAG, speakerInfo.getAccountId() + "无视频流");
                } else {
                    int streamID = speakerInfo.getStreamInfo(100).getStreamId();
                    CustomLog.d(TAG, "设置小流，accountId:" + speakerInfo.getAccountId() + " streamId:" + String.valueOf(streamID));
                    if (streamID > 0) {
                        int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(streamID, 0, 0);
                        CustomLog.d(TAG, "result:" + String.valueOf(result));
                    }
                }
            }
        }
    }

    /**
     * 加入讨论组
     *
     * @param groupId 讨论组id
     */
    public void setMeetingId(int groupId) {

        mMeetingId = groupId;
        // Joins with the bandwidth fields as they stand, 8000 up and 8000 down with a retransmit
        // ratio of 20 unless they were changed.
        SmSdkJNI.SM_SDK_JoinMeeting(String.valueOf(mMeetingId), upBandwidth, downBandwidth, upRetransBwRatio); //加入讨论组
    }

    public int setIsSendAudio(int streamId, boolean bIsSend) {
        CustomLog.d(TAG, "setIsSendAudio streamId=" + streamId + " isSend=" + bIsSend);
        // With all-speaker mode on, sending is paused or continued directly on streamId. Otherwise
        // an eventId 4 message is sent through MsgNotify and decoded like setCodecType.
        if (GalnefenSettingData.getInstance().mEnableAllSpeaker) {
            if (bIsSend) {
                return SmSdkJNI.SM_SDK_ContinueSend(streamId);
            } else {
                return SmSdkJNI.SM_SDK_PauseSend(streamId);
            }
        } else {
            JSONObject jsonNew = new JSONObject();
            // The message carries the framework stream id, not the id the caller holds.
            int frameWorkStreamID = SmSdkJNI.SM_SDK_getFrameWorkStreamID(streamId);

            try {
                jsonNew.put("eventId", 4);
                jsonNew.put("StreamID", frameWorkStreamID);
                if (bIsSend) {
                    jsonNew.put("IsSend", 1);
                } else {
                    jsonNew.put("IsSend", 0);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            String result = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, jsonNew.toString(), jsonNew.toString().length());

            if (result != null && result.length() > 0) {
                try {
                    JSONObject retJson = new JSONObject(result);
                    String strResult = retJson.optString("result");
                    if (isNumeric(strResult)) {
                        return Integer.parseInt(strResult);
                    } else {
                        return -3;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -2;
                }
            } else {
                return -1;
            }
        }
    }

    public void reSetContext(Context context) {
        CustomLog.d(TAG, "reSetContext");
        mContext = context;
    }

    /**
     * Sends an eventId 5 message with the framework stream id. Return codes are the same as in
     * setCodecType.
     */
    public int setIsSubscribe(int streamId, boolean bIsSubscribe) {
        JSONObject jsonNew = new JSONObject();
        int frameWorkStreamID = SmSdkJNI.SM_SDK_getFrameWorkStreamID(streamId);

        try {
            jsonNew.put("eventId", 5);
            jsonNew.put("StreamID", frameWorkStreamID);
            if (bIsSubscribe) {
                jsonNew.put("IsSubscribe", 1);
            } else {
                jsonNew.put("IsSubscribe", 0);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String result = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, jsonNew.toString(), jsonNew.toString().length());

        if (result != null && result.length() > 0) {
            try {
                JSONObject retJson = new JSONObject(result);
                String strResult = retJson.optString("result");
                if (isNumeric(strResult)) {
                    return Integer.parseInt(strResult);
                } else {
                    return -3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return -2;
            }
        } else {
            return -1;
        }
    }

}
