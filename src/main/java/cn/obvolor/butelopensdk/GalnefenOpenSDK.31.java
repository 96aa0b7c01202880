package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.log.CustomLog;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

public class GalnefenOpenSDK
{
    //核心对象
    private MeetingControl mMeetingControl;//会议控制,收发信令
    private int mMeetingControlOperation;//会议操作类型
    private MeetingInfo mMeetingInfo;//会议信息

    //本地流化SDK
    private SMSDKControl mSMSDKControl;//本地流化相关操作
    private JSONObject mTextMarkObj;//文字水印
    private JSONObject mTimeMarkObj;//时间水印
    private JSONObject mPicMarkObj;//图片水印

    //视频渲染相关
    private TimerTask renderVideoTimerTask;
    private Timer renderVideoTimer;

    private final String TAG = this.getClass().getName();

    /**
     * 设置本地文字水印。水印内容总会被保存；仅当本地发言人存在视频流（媒体类型1）时才立即下发给流化SDK。
     *
     * @param markJson 水印参数
     * @return 流化SDK的返回值，未下发时返回0
     */
    public int setTextMark(JSONObject markJson)
    {
        // markJson must not be null; toString() here throws before the mark is saved.
        CustomLog.d(TAG, "setTextMark markJson=" + markJson.toString());
        // Saved before any check, so setMarkInfo can reapply it once the local video stream
        // exists.
        mTextMarkObj = markJson;
        SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speakerInfo != null)
        {
            // Media type 1 is the video stream. Without it, or without the streaming SDK control,
            // the mark is only stored and 0 is returned.
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(1);
            if (streamInfo != null)
            {
                if (null != mSMSDKControl)
                    return mSMSDKControl.setTextMark(markJson);
            }
        }
        return 0;
    }

    public int setTimeMark(JSONObject markJson)
    {
        // Same rules as setTextMark: always saved, but sent only when the local video stream
        // (media type 1) and the streaming SDK control both exist.
        CustomLog.d(TAG, "setTimeMark markJson=" + markJson.toString());
        mTimeMarkObj = markJson;
        SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speakerInfo != null)
        {
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(1);
            if (streamInfo != null)
            {
                if (null != mSMSDKControl)
                    return mSMSDKControl.setTimeMark(markJson);
            }
        }
        return 0;
    }

    public int setPicMark(JSONObject markJson)
    {
        // Same rules as setTextMark, for the picture mark.
        CustomLog.d(TAG, "setPicMark markJson=" + markJson.toString());
        mPicMarkObj = markJson;
        SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speakerInfo != null)
        {
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(1);
            if (streamInfo != null)
            {
                if (null != mSMSDKControl)
                    return mSMSDKControl.setPicMark(markJson);
            }
        }
        return 0;
    }

    // 重新下发已保存的水印信息
    private void setMarkInfo()
    {
        CustomLog.d(TAG, "setMarkInfo \u6253\u5f00\u6444\u50cf\u5934\u6210\u529f\uff0c\u8bbe\u7f6e\u6c34\u5370\u4fe1\u606f");
        // mSMSDKControl is used here without a null check, so call this only after the streaming
        // SDK control exists. Only marks saved earlier are resent.
        if (null != mTextMarkObj)
            mSMSDKControl.setTextMark(mTextMarkObj);
        if (null != mTimeMarkObj)
            mSMSDKControl.setTimeMark(mTimeMarkObj);
        if (null != mPicMarkObj)
            mSMSDKControl.setPicMark(mPicMarkObj);

    }

    /**
     * 发送摄像头控制命令
     * @param ctrlType 控制命令
     * @param dstAccountId 发送对象
     * @param cameraID 控制的摄像头id
     * @param contextId 上下文id
     * @return 总是返回0
     */
    public int sendCameraCtrlRequest(String ctrlType, String dstAccountId, int cameraID, int contextId)
    {
        CustomLog.d(TAG, "sendCameraCtrlRequest ctrlType=" + ctrlType + " dstAccountId=" + dstAccountId +
                " contextId=" + contextId + " cameraID=" + cameraID);

        // JSON errors are only logged. The method returns 0 whether or not anything was sent,
        // including when mMeetingControl is null.
        try
        {
            JSONObject jsonData = new JSONObject();
            jsonData.put("type", "CAMRACTRL");
            jsonData.put("id", cameraID);
            jsonData.put("cmd", ctrlType);
            jsonData.put("contextId", contextId);

            if(mMeetingControl != null)
                mMeetingControl.sendCameraCtrlData(jsonData.toString(), dstAccountId);
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "sendCameraCtrlRequest json error e=" + e.toString());
        }
        return 0;
    }

    /** 获取摄像头PTZ信息 */
    public int sendGetPtzInfoRequest(String dstAccountId, int contextId)
    {
        CustomLog.d(TAG, "sendGetPtzInfoRequest dstAccountId=" + dstAccountId +
                " contextId=" + contextId);

        // As in sendCameraCtrlRequest, errors and a null mMeetingControl still return 0.
        try
        {
            JSONObject jsonData = new JSONObject();
            jsonData.put("type", "GETPTZINFO");
            jsonData.put("contextId", contextId);

            if(mMeetingControl != null)
                mMeetingControl.sendGetPtzInfoData(jsonData.toString(), dstAccountId);
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "sendGetPtzInfoRequest json error e=" + e.toString());
        }
        return 0;
    }

    /** 根据accountId判断是否支持PTZ，true为支持PTZ;false为不支持PTZ */
    public boolean isSupportPtz(String accountId)
    {
        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        if (speakerInfo != null)
            return speakerInfo.isSupportPtz();
        return false;
    }

    /** 根据accountId,mediaType判断流是否支持绘图功能，返回true为支持，false为不支持 */
    public boolean isEnableDraw(String accountId, int mediaType)
    {
        CustomLog.d(TAG, "isEnableDraw accountId=" + accountId + " mediaType=" + mediaType);
        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        // Returns false when the account or its stream of that media type is unknown.
        if (speakerInfo != null)
        {
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(mediaType);
            if (streamInfo != null)
            {
                return streamInfo.isEnableDraw();
            }

        }
        return false;
    }

    public int setConvertRelayIPMap(String jsMapping)
    {
        CustomLog.d(TAG, "setConvertRelayIPMap jsMapping="+jsMapping);
        // Returns -1 when no streaming SDK control exists; otherwise the SDK's result is passed
        // through.
        if(mSMSDKControl != null)
            return mSMSDKControl.setConvertRelayIPMap(jsMapping);
        else
            return -1;
    }

    public String transformateIPMap(String jsMapping)
    {
        CustomLog.d(TAG, "transformateIPMap jsMapping="+jsMapping);
        // Returns an empty string when no streaming SDK control exists.
        if(mSMSDKControl != null)
            return mSMSDKControl.transformateIPMap(jsMapping);
        else
            return "";
    }

    class ReleaseRunnable implements Runnable
    {
        @Override
        public void run()
        {
            CustomLog.i(TAG, "GalnefenOpenSDK::release() ReleaseRunnable start");
            // The render timer and task are stopped before the controls below are released, so no
            // render tick is scheduled during teardown. Both are set to null so a later start
            // creates new ones.
            if (renderVideoTimer != null)
            {
                renderVideoTimer.cancel();
                renderVideoTimer = null;
            }
            if (renderVideoTimerTask != null)
            {
                renderVideoTimerTask.cancel();
                renderVideoTimerTask = null;
            }

            releasePollAndPushControl();
            releaseMeetingControl();
            releaseSmsdkControl();
            releaseGeoMetryControl();
            releaseScreenShareControl();
            // The meeting operation type is reset only after every control has been released.
            mMeetingControlOperation = 0;
            CustomLog.i(TAG, "GalnefenOpenSDK::release() ReleaseRunnable end");
        }
    }

    //SDK init status
    private enum InitStatus
    {
        NULL,
        INITED
    }

    public interface GalnefenOpenSDKOperationListener
    {
        void onOperationSuc(Object obj);
        void onOperationFail(Object obj);
    }

    public interface GalnefenOpenSDKNotifyListener
    {
        void onNotify(int notifyType, Object obj);
        void onReceiveAudioData(String accountId, byte[] data, int dataFormat, int dataLength, int length);
    }
}
