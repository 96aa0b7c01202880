package cn.obvolor.butelopensdk.media;

import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.TextureView;
import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.log.CustomLog;
import com.valmezo.sipsdk.SmSdkJNI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMSDKControl {

    private String mAccountId;
    private Camera mCamera;
    private SurfaceView mSurfaceView;
    private TextureView mTextureView;
    private List<String> mVideoDeviceList;
    private final String TAG = getClass().getName();
    /**
     * Switching this also changes currentCameraName to "CameraUVC", "CameraFront" or "CameraBack".
     */
    private boolean mSelectUvcCamera = false;//记录是否选择了uvc摄像头，true选择了uvc，false使用系统自带的
    /**
     * Stays -1 until a UVC camera is chosen while mEnableAllSpeaker is false.
     */
    private int mCameraIndex = -1;//摄像头索引，2:USB摄像头
    private int mVideoStremId = -1;
    /**
     * Defaults to true, so the first return to the foreground with no camera held tries to open
     * one.
     */
    private boolean isCameraOpen = true;//标识是否需要打开摄像头，true：打开，false：不需要打开
    private int audioDownFecDataCount = 4;
    private int audioDownFecCheckCount = 6;
    private int audioDownDataSendCount = 1;
    private int audioDownCheckSendCount = 0;
    private int audioDownDataRetransSendCount = 3;
    private int audioDownCheckRetransSendCount = 0;
    private int audioDownDataResendCount = 10;
    private int audioDelayTime = 300;
    private int mPollVideoStreamId = -1;
    private boolean mIsAppBackGround = false;
    private String currentCameraName = "";//当前正在使用的摄像头名称
    private String curSelectSystemCameraName = "";
    /**
     * Rebuilt on every getVideoDeviceList call. Names are kept in the order the native side
     * returned them.
     */
    private List<String> videoDeviceList = new ArrayList<>();//取到的所有摄像头列表
    /**
     * Used as a set of camera names, and every value is "".
     */
    private Map<String, String> videoDeviceMap = new HashMap<>();
    private String mCameraPublishInfo = "";//摄像头信息
    private String mDocPublishInfo = "";//多媒体信息
    private String mDeskPublishInfo = "";//桌面共享信息
    /**
     * -2 marks "never set". setRemoteVideoDisplayMode only stores the value.
     */
    private int mDisplayMode = -2;//记录远端视频窗口显示模式
    /**
     * null means no parameters will be sent when the audio callback is turned on.
     */
    private AudioRecordParam mAudioRecordParam = null;//记录当前音频录制参数
    /**
     * Sends the QoS receiver list with cmdID 2 and no stream (-1).
     */
    public int setQosRecverListInfo(String qosListInfo){
        int ret;
        CustomLog.d(TAG,"setQosRecverListInfo qosListInfo="+qosListInfo);
        // qosListInfo is pasted into the text unquoted, so it must already be a valid JSON value
        // (an array or object). A bare word makes the reply unparsable or the call fail.
        String json = "{\"cmdID\":2,"+"\"val\":"+qosListInfo+"}";
        CustomLog.d(TAG,"setQosRecverListInfo String json="+json);
        // This is the only call here that uses type 0 with a "cmdID" key. The others use type 1
        // with an "eventId" key.
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(-1, 0,json,json.length());
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                // Return codes: -1 means an empty reply, -2 an unparsable reply, and -3 a "result"
                // that is not a number. Otherwise the native number is passed through as is, so a
                // negative native value can overlap the local codes.
                if(isNumeric(result)){
                    ret = Integer.parseInt(result);
                }else{
                    ret = -3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        }else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }



    /**
     * 是否应用切到后台（前后台状态切换相关）
     *
     * @param isBackGround true表示切到后台，false表示切到前台（默认为false）
     */
    public void isAppBackGround(boolean isBackGround) {
        CustomLog.d(TAG, "isAppBackGround isBackGround=" + isBackGround);
        mIsAppBackGround = isBackGround;
        if (!mIsAppBackGround) {
            // The camera is reopened on return to the foreground only if none is held and it is
            // wanted (isCameraOpen) or a poll stream id is positive. Going to the background does
            // nothing here.
            if (mCamera == null && (isCameraOpen || mPollVideoStreamId > 0)) {
                CustomLog.d(TAG, "切到前台，需要打开摄像头");
                startCameraPreview();
            }
        }
    }

    /**
     * 设置是否选择使用了uvc摄像头
     *
     * @param selectUVCCamera true选择了uvc，false使用系统自带的
     */
    public void setSelectUVCCamera(boolean selectUVCCamera) {
        CustomLog.d(TAG, "setSelectUVCCamera selectUVCCamera=" + selectUVCCamera);
        mSelectUvcCamera = selectUVCCamera;
        if (mSelectUvcCamera) {//选择了uvc摄像头
            currentCameraName = "CameraUVC";
        } else {
            // videoDeviceMap is filled only by getVideoDeviceList. Before that call the map is
            // empty and CameraBack is chosen even when no such camera exists.
            if (videoDeviceMap.containsKey("CameraFront")) {//存在前置摄像头
                currentCameraName = "CameraFront";
            } else {//不存在前置摄像头
                currentCameraName = "CameraBack";
            }
        }
        // The index and codec are touched only when mEnableAllSpeaker is false. Choosing a system
        // camera leaves mCameraIndex as it was, and setCodecType(0) runs in both cases.
        if (!GalnefenSettingData.getInstance().mEnableAllSpeaker) {
            if (mSelectUvcCamera) {
                mCameraIndex = 2;
            }
            setCodecType(0);
        }
    }

    /**
     * 设置是否允许画笔操作
     *
     * @param flag true-允许画线，false-禁止画线
     */
    public int setEnableDraw(boolean flag) {
        // The log text says setWhiteBoardFlag, so search logs for that name.
        CustomLog.d(TAG, "setWhiteBoardFlag flag=" + flag);
        JSONObject json = new JSONObject();
        try {
            json.put("eventId", 3);
            if (flag) {
                // The flag is sent as 1 or 0, not as a JSON boolean.
                json.put("EnableDraw", 1);
            } else {
                json.put("EnableDraw", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The length passed is String.length(), a count of UTF-16 chars. It equals the byte count
        // only for ASCII text, which matters for a non-ASCII savePath in takePicture.
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, json.toString(), json.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                // Any result other than "0" becomes -3, so the native error code is lost.
                // setQosRecverListInfo instead passes the number through.
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }


    /**
     * 获取摄像头设备列表信息
     */
    public List<String> getVideoDeviceList() {
        CustomLog.d(TAG, "getVideoDeviceList");
        if (videoDeviceList == null) {
            videoDeviceList = new ArrayList<String>();
        }
        // The list and the map are cleared before the native call. A failed call, a non-"0" ret, a
        // missing "vname" array or a JSONException therefore leaves both empty.
        videoDeviceList.clear();
        if (videoDeviceMap == null) {
            videoDeviceMap = new HashMap<String, String>();
        }
        videoDeviceMap.clear();
        String strvideoDevicesList = SmSdkJNI.SM_SDK_GetVideoDeviceList();
        CustomLog.d(TAG, "Camera info:" + strvideoDevicesList);
        try {
            JSONObject obj = new JSONObject(strvideoDevicesList);
            String ret = obj.optString("ret");
            if ("0".equals(ret)) {
                JSONArray typesName = obj.optJSONArray("vname");
                if (typesName != null) {
                    for (int i = 0; i < typesName.length(); i++) {
                        // "CameraFront" always wins and overrides any name chosen before. The
                        // other fallbacks below run only while currentCameraName is still "".
                        if ("CameraFront".equals(typesName.get(i).toString())) {
                            currentCameraName = "CameraFront";
                        }
                        videoDeviceList.add(typesName.get(i).toString());
                        videoDeviceMap.put(typesName.get(i).toString(), "");
                    }
                    // Order of choice: CameraFront, then CameraBack, then the first entry. An
                    // earlier non-empty name that is not CameraFront is kept even when the new
                    // list lacks it.
                    if ("".equals(currentCameraName) && videoDeviceList != null && videoDeviceList.size() > 0) {
                        for (int index = 0; index < videoDeviceList.size(); index++) {
                            if ("CameraBack".equals(videoDeviceList.get(index))) {
                                currentCameraName = "CameraBack";
                            }
                        }
                        if ("".equals(currentCameraName)) {
                            currentCameraName = videoDeviceList.get(0);
                        }
                    }
                    CustomLog.d(TAG, "getVideoDeviceList 默认摄像头名称：" + currentCameraName);
                    // curSelectSystemCameraName is updated only when a "vname" array was returned.
                    curSelectSystemCameraName = currentCameraName;
                }
            }
        } catch (JSONException e) {
            CustomLog.e(TAG, "getVideoDeviceList error e=" + e.toString());
        }
        // The field, mVideoDeviceList and the return value are one list object. A caller holding
        // it sees it cleared and refilled on the next call.
        mVideoDeviceList = videoDeviceList;
        return videoDeviceList;
    }
    /**
     * 使用stp发送码率控制协议设置发送码率
     *
     * @param rateListConfig 码率控制信息
     * @return 底层返回值
     */
    public int setRateListConfig(String rateListConfig) {
        CustomLog.d(TAG, "setRateListConfig rateListConfig=" + rateListConfig);
        int result = SmSdkJNI.SM_SDK_SetRateListConfig(rateListConfig);
        CustomLog.d(TAG, "setRateListConfig ret=" + result);
        return result;
    }

    /**
     * 使用stp接受数据码率控制协议设置接受码率
     *
     * @param recvRateConfig 码率控制信息
     * @return 底层返回值
     */
    public int setRecvRateConfig(String recvRateConfig) {
        CustomLog.d(TAG, "setRecvRateConfig recvRateConfig=" + recvRateConfig);
        int result = SmSdkJNI.SM_SDK_SetRecvRateConfig(recvRateConfig);
        CustomLog.d(TAG, "setRecvRateConfig ret=" + result);
        return result;
    }

    /**
     * 设置数据共享方式
     *
     * @param mode 数据共享方式
     * @return 底层返回值
     */
    public int setDataShareMode(int mode) {
        CustomLog.d(TAG, "setetDataShareMode mode=" + mode);
        int result = SmSdkJNI.SM_SDK_SetDataShareMode(mode);
        CustomLog.d(TAG, "setetDataShareMode ret=" + result);
        return result;
    }

    /**
     * 设置cpu参与码率区配
     *
     * @param openStat 开关状态
     * @return 底层返回值
     */
    public int setCpuAdaptionStat(int openStat) {
        CustomLog.d(TAG, "setCpuAdaptionStat openStat=" + openStat);
        int result = SmSdkJNI.SM_SDK_SetCpuAdaptionStat(openStat);
        CustomLog.d(TAG, "setCpuAdaptionStat ret=" + result);
        return result;
    }

    /**
     * 设置接收权重
     *
     * @param weight 权重
     * @return 底层返回值
     */
    public int setRecverWeight(int weight) {
        CustomLog.d(TAG, "setRecverWeight state=" + weight);
        int result = SmSdkJNI.SM_SDK_SetRecverWeight(weight);
        CustomLog.d(TAG, "setRecverWeight ret=" + result);
        return result;
    }


    /**
     * 设置码率是否适配
     *
     * @param openStat 开关状态
     */
    public int setSpeakerRespondExpectStat(int openStat) {
        // The log lines use the name setRecverWeight, not this method's name.
        CustomLog.d(TAG, "setRecverWeight openStat=" + openStat);
        int result = SmSdkJNI.SM_SDK_SetSpeakerRespondExpectStat(openStat);
        CustomLog.d(TAG, "setRecverWeight ret=" + result);
        return result;
    }

    /**
     * 设置管理台摄像头发送协议信息
     *
     * @param publishInfo
     */
    public void setCameraPublishInfo(String publishInfo) {
        CustomLog.d(TAG, "setCameraPublishInfo");
        mCameraPublishInfo = publishInfo;
    }

    /**
     * 设置管理台多媒体文件发送协议信息
     *
     * @param publishInfo
     */
    public void setDocPublishInfo(String publishInfo) {
        CustomLog.d(TAG, "setDocPublishInfo");
        mDocPublishInfo = publishInfo;
    }

    /**
     * 设置管理台桌面共享文件发送协议信息
     *
     * @param publishInfo
     */
    public void setDeskPublishInfo(String publishInfo) {
        CustomLog.d(TAG, "setDeskPublishInfo");
        mDeskPublishInfo = publishInfo;
    }

    /**
     * 管理台向寻址代理发送回调消息接口
     *
     * @param data 要发送的消息数据
     * @return 底层返回值
     */
    public int setStpCallBackData2RelayAgent(byte[] data) {
        // data must not be null, because data.length throws NullPointerException before the native
        // call.
        int result = SmSdkJNI.SM_SDK_HandleMSG_Ex2(4, data, data.length);
        return result;
    }

    /**
     * 清除记录的视图
     */
    public void clearSurface() {
        CustomLog.d(TAG, "clearSurface");
        // Drops only the stored view references; nothing is released or detached here.
        mSurfaceView = null;
        mTextureView = null;
    }

    /**
     * 订阅混音流
     *
     * @return 混音流id
     */
    public int subscribeAudioMix() {
        CustomLog.d(TAG, "subscribeAudioMix");
        // mAccountId must hold a decimal integer. Integer.parseInt throws NumberFormatException
        // for null or non-numeric text before any native call. The FEC and resend fields are
        // passed in declaration order, and audioDelayTime goes last.
        int audioMixStreamId = SmSdkJNI.SM_SDK_SubscribeAudioMIX("0", 3, 200, 1, Integer.parseInt(mAccountId), 1, null,
                audioDownFecDataCount, audioDownFecCheckCount, audioDownDataSendCount, audioDownCheckSendCount,
                audioDownDataRetransSendCount, audioDownCheckRetransSendCount, audioDownDataResendCount, audioDelayTime);
        return audioMixStreamId;
    }

    /**
     * 取消订阅混音流
     *
     * @param audioMixStreamId 混音流id
     */
    public int unSubscribeAudioMix(int audioMixStreamId) {
        CustomLog.d(TAG, "unSubscribeAudioMix");
        int result = SmSdkJNI.SM_SDK_UnSubscribe(audioMixStreamId);
        CustomLog.d(TAG, "unSubscribeAudioMix ret=" + result);
        return result;
    }

    /**
     * 设置音频过滤参数
     */
    public int setAudioFilterParam(int waitTime, int min, int max) {
        CustomLog.d(TAG, "setAudioFilterParam waitTime=" + waitTime + " min=" + min + " max=" + max);
        return SmSdkJNI.SM_SDK_SetAudioFilterParam(waitTime, min, max);
    }

    /**
     * 截图
     *
     * @param frameworkStreamId 流id
     * @param picType           图片类型
     * @param savePath          保存路径
     */
    public int takePicture(int frameworkStreamId, int picType, String savePath) {
        CustomLog.d(TAG,
                "takePicture frameworkStreamId=" + frameworkStreamId + " picType=" + picType + " savePath=" + savePath);
        JSONObject json = new JSONObject();
        try {
            // eventId 12. The stream id is expected in framework form, as the caller passes it.
            json.put("eventId", 12);
            json.put("StreamID", frameworkStreamId);
            json.put("PictureType", picType);
            json.put("PicturePath", savePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, json.toString(), json.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置远端视频窗口显示模式
     *
     * @param displayMode 显示模式
     */
    public void setRemoteVideoDisplayMode(int displayMode) {
        CustomLog.d(TAG, "setRemoteVideoDisplayMode() displayMode=" + displayMode);
        mDisplayMode = displayMode;
    }

    /**
     * 设置渲染缩放
     *
     * @param streamId 流id
     * @param x        平移x
     * @param y        平移y
     * @param zoom     缩放比例
     */
    public int setRenderZoom(int streamId, float x, float y, float zoom) {
        CustomLog.d(TAG, "setRenderZoom streamId=" + streamId + " x=" + x + " y=" + y + " zoom=" + zoom);
        JSONObject json = new JSONObject();
        try {
            // eventId 10 applies to the stream given as the first argument. The JSON itself
            // carries no stream id.
            json.put("eventId", 10);
            JSONObject zoomObj = new JSONObject();
            // The pan offset is sent as one string, for example x=0.5 and y=-1.0 give "0.5x-1.0".
            // Zoom 2 gives "2.0".
            zoomObj.put("pan", x + "x" + y);
            zoomObj.put("zoom", "" + zoom);
            // The key really contains a space ("render roam"). Changing it changes what the native
            // side receives.
            json.put("render roam", zoomObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(streamId, 1, json.toString(), json.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置文字水印
     *
     * @param markJson 水印信息
     */
    public int setTextMark(JSONObject markJson) {
        CustomLog.d(TAG, "setTextMark mVideoStremId=" + mVideoStremId + " markJson=" + markJson.toString());
        try {
            // These calls modify the caller's markJson in place. Existing "eventId" and "streamID"
            // keys are overwritten, and the object keeps them after return.
            markJson.put("eventId", 13);
            // The key is "streamID" here but "StreamID" in takePicture and setAudioRecordParam.
            // Each spelling must match what that event expects.
            markJson.put("streamID", SmSdkJNI.SM_SDK_getFrameWorkStreamID(mVideoStremId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The native stream id mVideoStremId is passed as the first argument. The framework id
        // converted from it goes inside the JSON.
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(mVideoStremId, 1, markJson.toString(), markJson.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置时间水印
     *
     * @param markJson 水印信息
     */
    public int setTimeMark(JSONObject markJson) {
        CustomLog.d(TAG, "setTimeMark mVideoStremId=" + mVideoStremId + " markJson=" + markJson.toString());
        try {
            markJson.put("eventId", 14);
            markJson.put("streamID", SmSdkJNI.SM_SDK_getFrameWorkStreamID(mVideoStremId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(mVideoStremId, 1, markJson.toString(), markJson.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置图片水印
     *
     * @param markJson 水印信息
     */
    public int setPicMark(JSONObject markJson) {
        CustomLog.d(TAG, "setPicMark mVideoStremId=" + mVideoStremId + " markJson=" + markJson.toString());
        try {
            markJson.put("eventId", 15);
            markJson.put("streamID", SmSdkJNI.SM_SDK_getFrameWorkStreamID(mVideoStremId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(mVideoStremId, 1, markJson.toString(), markJson.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 向底层下发音频录制参数
     *
     * @param audioRecordParam 音频录制参数
     * @param audioStreamId    音频流id
     */
    private int setAudioRecordParam(AudioRecordParam audioRecordParam, int audioStreamId) {
        // Returns -1 for a null param or a stream id of 0 or below, the same code used for an
        // empty native reply.
        if (audioRecordParam == null || audioStreamId <= 0) {
            return -1;
        }
        CustomLog.d(TAG, "setAudioRecordParam audioStreamId=" + audioStreamId + " audioRecordParam="
                + audioRecordParam.toString());
        JSONObject json = new JSONObject();
        try {
            json.put("eventId", 17);
            // Sent fields: eventId 17, SampleRate, Channels and the framework stream id converted
            // from audioStreamId.
            json.put("SampleRate", audioRecordParam.sampleRate);
            json.put("Channels", audioRecordParam.channels);
            json.put("StreamID", SmSdkJNI.SM_SDK_getFrameWorkStreamID(audioStreamId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(audioStreamId, 1, json.toString(), json.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置中继IP映射
     *
     * @param jsMapping 映射信息
     */
    public int setConvertRelayIPMap(String jsMapping) {
        CustomLog.d(TAG, "setConvertRelayIPMap jsMapping=" + jsMapping);
        int result = SmSdkJNI.SM_SDK_setConvertRelayIPMap(jsMapping);
        return result;
    }

    /**
     * 转换IP映射
     *
     * @param jsMapping 映射信息
     */
    public String transformateIPMap(String jsMapping) {
        CustomLog.d(TAG, "transformateIPMap jsMapping=" + jsMapping);
        String result = SmSdkJNI.SM_SDK_transformateIPMap(jsMapping);
        CustomLog.d(TAG, "transformateIPMap result=" + result);
        return result;
    }

    /**
     * 设置镜像模式
     *
     * @param streamID     流id
     * @param isMirrorMode 镜像模式
     */
    public int setMirrorMode(int streamID, int isMirrorMode) {
        CustomLog.d(TAG, "setMirrorMode streamID=" + streamID + " isMirrorMode=" + isMirrorMode);
        int result = SmSdkJNI.SM_SDK_SetIsMirror(streamID, isMirrorMode);
        CustomLog.d(TAG, "setMirrorMode ret=" + result);
        return result;
    }

    /**
     * 设置视频显示模式
     *
     * @param streamID 流id
     * @param modeType 模式类型
     */
    public int setVideoMode(int streamID, int modeType) {
        CustomLog.d(TAG, "setVideoMode streamID=" + streamID + " modeType=" + modeType);
        // The middle argument is always 0 here. Only the stream and modeType vary.
        int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(streamID, 0, modeType);
        CustomLog.d(TAG, "setVideoMode ret=" + result);
        return result;
    }

    /**
     * 获取当前摄像头名称
     */
    public String getCurrentCameraName() {
        CustomLog.d(TAG, "getCurrentCameraName currentCameraName=" + currentCameraName);
        return currentCameraName;
    }

    /**
     * 设置当前摄像头名称
     *
     * @param cameraName 摄像头名称
     */
    public int setCurrentCameraName(String cameraName) {
        CustomLog.d(TAG, "setCurrentCameraName cameraName=" + cameraName);
        // Only stores the name and always returns 0. Nothing is sent to the native side.
        currentCameraName = cameraName;
        return 0;
    }

    /**
     * 设置音频数据回调状态，打开回调时先下发记录的音频录制参数
     *
     * @param streamId      流id
     * @param callBackState 是否回调
     */
    public int setAudioCallBackState(int streamId, boolean callBackState) {
        CustomLog.d(TAG, "setAudioCallBackState streamId=" + streamId + " callBackState=" + callBackState);
        // The recorded parameters are sent only when turning the callback on, and always before it
        // is enabled. Their result is ignored, so the callback is enabled even if sending them
        // fails.
        if (mAudioRecordParam != null && callBackState) {
            setAudioRecordParam(mAudioRecordParam, streamId);
        }
        int result = SmSdkJNI.SM_SDK_setAudioCallBack(streamId, callBackState);
        CustomLog.d(TAG, "setAudioCallBackState ret=" + result);
        return result;
    }

    /**
     * 记录音频录制参数
     *
     * @param audioRecordParam 音频录制参数
     */
    public int setAudioRecordParam(AudioRecordParam audioRecordParam) {
        CustomLog.d(TAG, "setAudioRecordParam audioRecordParam=" + audioRecordParam);
        // This only records the value. It takes effect on the next setAudioCallBackState(...,
        // true), and null stops parameters being sent.
        mAudioRecordParam = audioRecordParam;
        return 0;
    }

    /**
     * A screen size ordered by x, then by y. For example 640X480 < 1280X720 < 1280X800.
     */
    private class MySize implements Comparable {
        int x;
        int y;

        MySize(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public int compareTo(Object o) {
            // compareTo accepts Object but casts, so comparing with anything other than a MySize
            // throws ClassCastException.
            MySize obj = (MySize) o;
            if (x != obj.x) {
                // The difference by subtraction stays correct for non-negative pixel sizes. It
                // would overflow only for values near the int limits.
                return x - obj.x;
            } else {
                return y - obj.y;
            }
        }

        @Override
        public String toString() {
            // Gives for example "1280X720", with an upper-case X.
            return x + "X" + y;
        }
    }

    /**
     * Status values 0, 1 and 6 are not consecutive.
     */
    private class StatusCode {
        private static final int NOT_INIT = 0;
        private static final int INIT = 1;
        private static final int RELEASE = 6;
    }

    public class MediaPlaySDKReturnCode {

        /**
         * sdk初始化成功
         */
        public static final int INIT_SUC = 10;
        /**
         * sdk初始化失败
         */
        public static final int INIT_FAILURE = 11;
        /**
         * 麦克风1发言成功
         */
        public static final int MIC_1_SPEAK_SUC = 12;
        /**
         * 麦克风1发言失败
         */
        public static final int MIC_1_SPEAK_FAILURE = 13;
        /**
         * 麦克风1停止发言成功
         */
        public static final int MIC_1_STOP_SPEAK_SUC = 14;
        /**
         * 麦克风1停止发言失败
         */
        public static final int MIC_1_STOP_SPEAK_FAILURE = 15;
        /**
         * 麦克风2发言成功
         */
        public static final int MIC_2_SPEAK_SUC = 16;
        /**
         * 麦克风2发言失败
         */
        public static final int MIC_2_SPEAK_FAILURE = 17;
        /**
         * 麦克风2停止发言成功
         */
        public static final int MIC_2_STOP_SPEAK_SUC = 18;
        /**
         * 麦克风2停止发言失败
         */
        public static final int MIC_2_STOP_SPEAK_FAILURE = 19;
        /**
         * 资源释放成功
         */
        public static final int RELEASE_SUC = 20;
        /**
         * 资源释放失败
         */
        public static final int RELEASE_FAILURE = 21;
        /**
         * 降为Vga
         */
        public static final int CHANGE_TO_VGA = 22;
        /**
         * 降为qvga
         */
        public static final int CHANGE_TO_QVGA = 23;
        /**
         * 下行网络质量差
         */
        public static final int MEDIAPLAY_REMOTE_NETWORK_POOR = 24;
        /**
         * 上行网络质量差
         */
        public static final int MEDIAPLAY_LOCAL_NETWORK_POOR = 25;
        /**
         * 全网质量差
         */
        public static final int MEDIAPLAY_ALL_NETWORK_POOR = 26;
        /**
         * 上传网络信息
         */
        public static final int MEDIAPLAY_GET_NET_INFO = 27;
        /**
         * 通知音频设备类型
         */
        public static final int MEDIAPLAY_NOTIFY_AUDIO_TYPE = 28;
        /**
         * 音频设备初始化失败：音频输入设备
         */
        public static final int MEDIAPLAY_AUDIO_IN_DEVICE_INIT_FAILED = 29;
        /**
         * 音频设备初始化失败：音频输出设备
         */
        public static final int MEDIAPLAY_AUDIO_OUT_DEVICE_INIT_FAILED = 30;
        /**
         * 摄像头打开失败
         */
        public static final int CAMERA_OPEN_FAILED = 31;
        /**
         * 管理台屏幕共享开始
         */
        public static final int START_SHARE_DOC = 32;
        /**
         * 管理台屏幕共享文件名称
         */
        public static final int SHARE_NAME_CHANGE = 33;
        /**
         * 管理台屏幕共享结束
         */
        public static final int STOP_SHARE_DOC = 34;
        /**
         * 开始本地共享
         */
        public static final int START_LOCAL_VIDEO_CALLBACK = 35;
        /**
         * 开始远程共享
         */
        public static final int START_REMOTE_VIDEO_CALLBACK = 36;
        /**
         * 开始本地文件共享
         */
        public static final int START_LOCAL_DOC_CALLBACK = 37;
        /**
         * 开始远程文件共享
         */
        public static final int START_REMOTE_DOC_CALLBACK = 38;
        /**
         * 请求音视频共享参数更新
         */
        public static final int VIDEO_PARAM_UPDATE = 39;
        /**
         * 请求streamID更新
         */
        public static final int VIDEO_STREAMID_UPDATE = 40;
        /**
         * 信令强度更新
         */
        public static final int SIGNAL_STRENGTH_UPDATE = 41;
        /**
         * 设备掉线：长时间没有数据
         */
        public static final int DEVICES_LOST = 42;
        /**
         * cpu过载
         */
        public static final int CPU_OVERLOAD = 43;
        /**
         * 网络状态
         */
        public static final int NET_STATUS = 44;
        /**
         * 关闭图像
         */
        public static final int VIDEO_CLOSE_ADAPT = 45;
        /**
         * 音量更新
         */
        public static final int VOLUME_UPDATE = 46;
        /**
         * 开始渲染
         */
        public static final int VIDEO_START_RENDER = 47;
        /**
         * 视图状态变化消息
         */
        public static final int SURFACEVIEW_STATE_CHANGE = 48;
        /**
         * 摄像头打开成功
         */
        public static final int CAMERA_OPEN_SUCCESS = 49;
        /**
         * 收到stp的回调消息
         */
        public static final int NOTIFY_STP_MSG = 50;
        /**
         * 通知有码率适配中发言人列表发生了变化
         */
        public static final int NOTIFY_SPEAKER_LIST_CHANGE_MSG = 51;

        /**
         * 网络状态
         */
        public static final int NET_STATUS2 = 52;


        /**
         * 截屏结果消息
         */
        public static final int SCREEN_SHARE_TAKE_PIC_RESULT = 53;
    }

    /**
     * Callbacks from the media layer. onStatus2 carries raw bytes, while onStatus carries an
     * Object whose type depends on msgID.
     */
    public interface SMSDKListener {
        /**
         * 获取状态
         *
         * @param msgID      消息id
         * @param statusData 消息数据
         */
        void onStatus(int msgID, Object statusData);

        /**
         * 接收音频数据
         *
         * @param streamID   流ID
         * @param data       音频数据
         * @param frameIndex 帧序号
         * @param stamp      时间戳
         * @param reserved   保留字段
         */
        void onReceiveAudioData(int streamID, byte[] data, int frameIndex, int stamp, int reserved);

        /**
         * 响应管理台调度
         *
         * @param msgId    消息id
         * @param viewData 消息数据
         */
        void onStatus2(int msgId, byte[] viewData);
    }
}
