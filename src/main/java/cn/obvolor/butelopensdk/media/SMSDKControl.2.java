package cn.obvolor.butelopensdk.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.Toast;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.ExtendSurfaceHolderCallBack;
import cn.obvolor.butelopensdk.util.CpuUsageUtil;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;
import com.valmezo.sipsdk.SmSdkJNI;
import com.obvolor.keyeventwrite.KeyEventWrite;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SMSDKControl {
    private final String TAG = getClass().getName();
    private Context mContext;
    private SMSDKListener mSMSDKListener;
    private int mCodecType;
    private boolean mSelectUvcCamera = false;
    private SmSdkJNI mSmSdkJNI;
    private List<String> mBigStreamList;
    private MeetingInfo mMeetingInfo;
    
    private int mStatus = 0;
    private int mCameraIndex = -1;
    private int mVideoStremId = -1;
    /** 视频资源id */
    private int mVideoResourceId = -1;
    /** 视频流syncid */
    private int mVideoSyncId = -1;
    private boolean changingCamera = false;
    /** 是否处于发言状态 */
    private boolean isSpeaking = false;

    private ExtendSurfaceHolderCallBack mLocalSurfaceCallBack;
    private SurfaceView mSurfaceView;
    private TextureView mTextureView;
    private SurfaceTexture mSurfTex;
    private Timer setCpuTimer;
    private TimerTask setCpuTimerTask;

    private int videoUpFecDataCount = 6;
    private int videoUpFecCheckCount = 0;
    private int videoUpDataSendCount = 0;
    private int videoUpCheckSendCount = 0;
    /** 重传数据个数 */
    private int videoUpDataRetransSendCount = 0;
    private int videoUpCheckRetransSendCount = 0;
    /** 数据重传次数 */
    private int videoUpDataResendCount = 10;
    private String currentCameraName = "";
    private String mAccountId;
    private String curSelectSystemCameraName = "";
    private List<String> videoDeviceList = new ArrayList<String>();
    private Map<String, String> videoDeviceMap = new HashMap<String, String>();
    private String mCameraPublishInfo = "";
    private Map<SurfaceView, ExtendSurfaceHolderCallBack> surfaceHolderCallBackMap = new HashMap<SurfaceView, ExtendSurfaceHolderCallBack>();

    /**
     * 切换摄像头
     *
     * @return 0：设置成功 -1：不是发言状态 -2：当前只有一个摄像头 -3：当前是UVC摄像头 -4：正在切换摄像头
     */
    public int changeCamera() {
        // In SVC mode the camera is switched by name on the existing stream. Otherwise the camera
        // index is toggled and the preview restarted.
        if(GalnefenSettingData.getInstance().mEnableSVC){
            CustomLog.d(TAG ,"SMSDKControl::changeCamera() 切换摄像头,当前发言状态： " + isSpeaking + " |当前摄像头名称: " + currentCameraName);

            // Checks run in a fixed order, so a non-speaking state always reports -1 before any
            // other code.
            if(!isSpeaking){
                CustomLog.d(TAG ,"error! SMSDKControl::changeCamera() 发言状态下才支持切换摄像头,当前并为发言");
                return -1 ;
            }
            if(changingCamera){
                CustomLog.e(TAG, "当前正在切换摄像头!");
                return -4;
            }
            // A UVC camera shows a toast only when a context is still set. It returns -3 either
            // way.
            if(mSelectUvcCamera){
                if(mContext != null)
                    Toast.makeText(mContext, "当前是UVC摄像头，不支持切换", Toast.LENGTH_SHORT).show();
                return -3 ;
            }
            if (videoDeviceList.size() < 2) {
                CustomLog.e(TAG, "没有支持的可切换的摄像头，摄像头数量小于2");
                return -2;
            }

            // With exactly two devices and one of them "ScreenShare", only one real camera is left
            // to switch between.
            if(videoDeviceList.size() == 2 && videoDeviceMap.containsKey("ScreenShare")){
                CustomLog.e(TAG, "没有支持的可切换的摄像头（摄像头数量为2，保护屏幕共享摄像头）");
                return -2;
            }

            // The toggle below uses only these two names, so both must be present.
            if(!(videoDeviceMap.containsKey("CameraBack") && videoDeviceMap.containsKey("CameraFront"))){
                CustomLog.e(TAG, "没有支持的可切换的摄像头，不包含前后置摄像头");
                return -2;
            }

            int ret;
            // Held only across the synchronous native call. Every early return after it is set
            // clears it again.
            changingCamera = true;
            // Any current name other than "CameraFront", including the initial empty string,
            // switches to the front camera. The name is set before the native call, so it holds
            // the requested camera whatever the result.
            if (currentCameraName.equals("CameraFront")) {
                currentCameraName = "CameraBack";

                ret = SmSdkJNI.SM_SDK_ChangeCamera(mVideoStremId, "CameraBack");
                CustomLog.d(TAG, "切换到后置摄像头 ret=" + ret);
            }
            else {
                currentCameraName = "CameraFront";

                ret = SmSdkJNI.SM_SDK_ChangeCamera(mVideoStremId, "CameraFront");
                CustomLog.d(TAG, "切换到前置摄像头 ret=" + ret);
            }

            changingCamera = false;

            // Kept in step with the name just requested. The native result is only logged.
            curSelectSystemCameraName = currentCameraName;
        }
        else{
            CustomLog.d(TAG ,"SMSDKControl::changeCamera() 切换摄像头,当前发言状态： " + isSpeaking + " |当前摄像头索引: " + mCameraIndex);

            if(!isSpeaking){
                CustomLog.d(TAG ,"error! SMSDKControl::changeCamera() 发言状态下才支持切换摄像头,当前并为发言");
                return -1 ;
            }
            if(changingCamera){
                CustomLog.e(TAG, "当前正在切换摄像头!");
                return -4;
            }
            if(mSelectUvcCamera){
                if(mContext != null)
                    Toast.makeText(mContext, "当前是UVC摄像头，不支持切换", Toast.LENGTH_SHORT).show();
                return -3 ;
            }
            changingCamera = true;

            // Read before the index flips, so it can be compared with the new camera's parameters
            // after the flip.
            VideoParameter preVideoParam = getVideoParam();

            // Toggles the index between 0 and 1 (0→1, 1→0). Any index above 1 turns negative
            // (2→-1) and is rejected below.
            mCameraIndex = 1 - mCameraIndex;
            if(mCameraIndex < 0){
                CustomLog.e(TAG, "SMSDKControl::changeCamera 失败. camera index：" + mCameraIndex);
                changingCamera = false;
                return -2;
            }

            VideoParameter curVideoParam = getVideoParam();

            // The old camera is released before preview starts on the new index.
            releaseCamera();

            CustomLog.d(TAG, "changeCamera startCameraPreview");
            int result = startCameraPreview();
            if (result != 0){
                CustomLog.e(TAG, "SMSDKControl::changeCamera 异常 startCameraPreview：" + result);
                changingCamera = false;
                return -2;
            }
            
            // Publishing passes capture width, height, fps and bitrate to the native stream. If
            // any of them differs for the new camera, the old stream is withdrawn and a new stream
            // id is issued. The local surface callback and the listener (status 40) both get that
            // new id.
            if(preVideoParam.getCapWidth() != curVideoParam.getCapWidth()
                    || preVideoParam.getCapHeight() != curVideoParam.getCapHeight()
                    || preVideoParam.getCapFps() != curVideoParam.getCapFps()
                    || preVideoParam.getEncBitrate() != curVideoParam.getEncBitrate()){
                CustomLog.d(TAG ,"SMSDKControl::changeCamera() 切换摄像头：视频采集参数有改动，需要重新发布视频流,并通知上层streamId变化");
                
                unPublish(mVideoStremId);
                mVideoStremId = publishCameraVideo(mVideoResourceId, mVideoSyncId);
                if(mLocalSurfaceCallBack != null)
                    mLocalSurfaceCallBack.setValues(mVideoStremId);

                // Status 40 carries the new stream id.
                mSMSDKListener.onStatus(40, mVideoStremId);
            }
            
            // Status 39 fires only for a resolution change. A change in fps or bitrate alone
            // raises status 40 above but not 39.
            if(preVideoParam.getCapWidth() != curVideoParam.getCapWidth()
                    || preVideoParam.getCapHeight() != curVideoParam.getCapHeight() ){
                CustomLog.d(TAG ,"SMSDKControl::changeCamera() 切换摄像头：采集分辨率有改动，需要通知上层");
                
                mSMSDKListener.onStatus(39, getVideoParam());
            }
            
            changingCamera = false;
        }


        return 0;
    }

    public void closeCamera() {
        CustomLog.d(TAG, "SMSDKControl::closeCamera() 关闭摄像头");

        setCameraOpenStatus(false);
    }



    public void release() {
        CustomLog.d(TAG, "卸载MediaPlaySDK");

        // The native callback is removed first, so no callbacks reach this object during teardown.
        if (mSmSdkJNI != null) {
            mSmSdkJNI.removeCallBack();
            mSmSdkJNI = null;
        }

        // Cancelling the Timer stops any further runs of the CPU task.
        if (setCpuTimer != null) {
            setCpuTimer.cancel();
            setCpuTimer = null;
        }

        if (setCpuTimerTask != null) {
            setCpuTimerTask.cancel();
            setCpuTimerTask = null;
        }

        if (mBigStreamList != null) {
            mBigStreamList.clear();
            mBigStreamList = null;
        }

        if (surfaceHolderCallBackMap != null){
            surfaceHolderCallBackMap.clear();
            surfaceHolderCallBackMap = null;
        }

        // After release the device list and map are null, so changeCamera in SVC mode must not be
        // called again on this object.
        if(videoDeviceList != null) {
            videoDeviceList.clear();
            videoDeviceList = null;
        }

        if(videoDeviceMap != null) {
            videoDeviceMap.clear();
            videoDeviceMap = null;
        }

        mMeetingInfo = null;
        CpuUsageUtil.getInstance().relase();

        mSurfaceView = null;
        mTextureView = null;

        mContext = null;
        // The index is reset before releaseCamera, so a later changeCamera in the non-SVC path
        // toggles from -1.
        mCameraIndex = -1;
        releaseCamera();
        // The SDK is released first. The meeting is left only if the status was 1 beforehand.
        SmSdkJNI.SM_SDK_Release();
        if (mStatus == 1)
        {
            SmSdkJNI.SM_SDK_LeaveMeeting();
        }
        // Status 6 marks the module as unloaded. Publishing checks for status 1 and will refuse.
        mStatus = 6;

        String keyCon = "100058_ok_" + mAccountId + "_卸载视频模块成功";
        KeyEventWrite.write(keyCon);
    }

    /**
     * @param resources
     * @param syncId
     * @return streamId
     */
    public int publishCameraVideo(int resources, int syncId) {
        CustomLog.d(TAG,"SMSDKControl::publishCameraVideo() resources: " + resources + " | syncId: " + syncId + " | mCodecType: " + mCodecType);

        // This local shadows the field. The field is set by the methods called below: always by
        // the soft and hard paths, and only for resource 100 by the multi-send path.
        int mVideoStremId = 0;

        if(GalnefenSettingData.getInstance().mEnableSVC){
            mVideoStremId = publishCameraMultiSendStream(currentCameraName, resources, syncId, mCameraPublishInfo);
        }
        else{
            // mCodecType 0 selects software encoding. Every other value selects hardware.
            if(mCodecType == 0){
                mVideoStremId = publishCameraVideoSoft(resources, syncId);
            }
            else {
                mVideoStremId = publishCameraVideoHard(resources, syncId);
            }
        }

        return mVideoStremId;
    }

    public int publishCameraMultiSendStream(String cameraName, int resources, int syncId, String streamPublishInfo){
        CustomLog.d(TAG,"SMSDKControl::publishCameraMultiSendStream() resources: " + resources + " | syncId: " + syncId + " cameraName=" + cameraName);
        int streamId = -1;

        // Publishing requires mStatus 1. Every other state returns -1.
        if(mStatus != 1){
            CustomLog.e(TAG, "SMSDKControl::publishCameraVideoSoft() 未进行初始化，error. return -1");
            streamId = -1;
            return streamId;
        }

        // Null or empty publish info returns -2, as does an empty camera name below.
        if(streamPublishInfo == null || "".equals(streamPublishInfo)){
            CustomLog.e(TAG, "error 没有配置发布流参数");
            return -2;
        }


        if(cameraName != null && !"".equals(cameraName)){

            try{
                JSONObject pubParamJson = new JSONObject();
                // Only resources 100 and 300 set mediaType and StreamType. Any other value leaves
                // both keys out.
                if(resources == 100){
                    pubParamJson.put("mediaType", String.valueOf(0));
                }else if(resources == 300){
                    pubParamJson.put("mediaType", String.valueOf(2));
                }
                pubParamJson.put("resourceID", String.valueOf(resources));

                if(resources == 100){
                    pubParamJson.put("StreamType", String.valueOf(13));
                }else if(resources == 300){
                    pubParamJson.put("StreamType", String.valueOf(14));
                }


                JSONObject transParamJson = new JSONObject();
                transParamJson.put("fecDataCount", String.valueOf(videoUpFecDataCount));
                transParamJson.put("fecCheckCount", String.valueOf(videoUpFecCheckCount));
                transParamJson.put("dataSendCount", String.valueOf(videoUpDataSendCount));
                transParamJson.put("dataResendCount", String.valueOf(videoUpDataResendCount));

                pubParamJson.put("transParam2", transParamJson);

                JSONObject multiStreamParamJson = new JSONObject();
                multiStreamParamJson.put("sourceName", cameraName);

                // The camera name is recorded only for resource 100, and before the native call,
                // so it is kept even if publishing fails.
                if(resources == 100){
                    currentCameraName = cameraName;
                }

                JSONArray subStreamParamJsonArray = new JSONArray();

                JSONArray streamPublishInfoJsonArray = new JSONArray(streamPublishInfo);

                // 每个发布参数项对应一路子流，子流id从resources开始递增
                for(int i=0; i<streamPublishInfoJsonArray.length(); i++){
                    JSONObject itemParam = streamPublishInfoJsonArray.optJSONObject(i);
                    if(itemParam != null){
                        JSONObject subStreamParamJson1 = new JSONObject();

                        // Sub-stream ids count up from resources by array position. For example,
                        // resources 100 with three entries gives ids 100, 101 and 102. A
                        // non-object entry is skipped but still uses up its position, so ids can
                        // have gaps.
                        subStreamParamJson1.put("id", String.valueOf(resources + i));
                        // optInt yields 0 for a missing or non-numeric key, so absent fields are
                        // sent as "0".
                        subStreamParamJson1.put("maxbitrate", String.valueOf(itemParam.optInt("maxbitrate")));
                        subStreamParamJson1.put("minbitrate", String.valueOf(itemParam.optInt("minbitrate")));
                        subStreamParamJson1.put("state", String.valueOf(itemParam.optInt("state")));
                        subStreamParamJson1.put("codedID", String.valueOf(itemParam.optInt("codecId")));
                        subStreamParamJson1.put("codedType", String.valueOf(itemParam.optInt("codecType")));

                        subStreamParamJsonArray.put(subStreamParamJson1);
                    }
                }

                multiStreamParamJson.put("SubStreamParam2", subStreamParamJsonArray);

                pubParamJson.put("MultiStreamParam2", multiStreamParamJson);

                CustomLog.d(TAG, "publishCameraMultiSendStream json=" + pubParamJson.toString());

                streamId = SmSdkJNI.SM_SDK_publishMultiSendStream(pubParamJson.toString(), null);

                CustomLog.d(TAG, "publishCameraMultiSendStream streamId=" + streamId);


            }
            catch(Exception e){
                CustomLog.e(TAG, "publishCameraMultiSendStream error e=" + e.toString());
            }

            // For resource 100 the field is overwritten even with a failure value. Surface binding
            // below needs an id above 0.
            if(resources == 100){
                mVideoStremId = streamId;
            }

            // Surface updates happen only for the camera resource with a valid id.
            if (resources == 100 && mVideoStremId > 0) {
                if (mLocalSurfaceCallBack != null) {
                    mLocalSurfaceCallBack.setValues(mVideoStremId);
                }

                if (mSurfaceView != null && surfaceHolderCallBackMap.get(mSurfaceView) != null) {
                    ExtendSurfaceHolderCallBack mExtendSurfaceHolderCallBack = surfaceHolderCallBackMap.get(mSurfaceView);
                    if (mExtendSurfaceHolderCallBack != null){
                        mExtendSurfaceHolderCallBack.setValues(mVideoStremId);
                    }
                }

                if (mSurfaceView != null) {
                    CustomLog.d(TAG, "publishCameraMultiSendStream,mSurfaceView!=null");
                    SurfaceHolder localSurfaceHolder = mSurfaceView.getHolder();
                    // The display window is bound only when the surface already exists. Otherwise
                    // nothing is attached here.
                    if (localSurfaceHolder.getSurface().isValid()) {
                        CustomLog.d(TAG, "publishCameraMultiSendStream:" + "SM_SDK_SetDisplayWindow");
                        int result = SmSdkJNI.SM_SDK_SetDisplayWindow(mVideoStremId, localSurfaceHolder.getSurface(), 0, 0);
                        if (result == 0) {
                            CustomLog.d(TAG, "publishCameraMultiSendStream:" + "TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
                            mSurfTex = (SurfaceTexture) SmSdkJNI.SM_SDK_GetDisplayWindow(mVideoStremId);
                            // Preview is started here only when SVC is off.
                            if (!GalnefenSettingData.getInstance().mEnableSVC) {
                                CustomLog.d(TAG, "publishCameraMultiSendStream startCameraPreview");
                                startCameraPreview(localSurfaceHolder);
                            }
                        } else {
                            CustomLog.e(TAG, "publishCameraMultiSendStream:" + "TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:" + result);
                        }
                    }
                }
                else{
                    CustomLog.d(TAG, "publishCameraMultiSendStream,mSurfaceView==null");
                }
            }
        }
        else{
            CustomLog.e(TAG, "error 没有设置摄像头名称");
            return -2;
        }


        return streamId;
    }

    /**
     * 发布软编
     * @param resources
     * @param syncId
     * @return streamId
     */
    public int publishCameraVideoSoft(int resources, int syncId) {
        CustomLog.d(TAG,
                "SMSDKControl::publishCameraVideoSoft() resources: " + resources + " | syncId: " + syncId + "");

        if(mStatus != 1){
            CustomLog.e(TAG, "SMSDKControl::publishCameraVideoSoft() 未进行初始化，error. return -1");
            return -1;
        }

        int cap_width = getVideoParam().getCapWidth();
        int cap_height = getVideoParam().getCapHeight();
        int cap_fps = getVideoParam().getCapFps();
        int enc_bitrate = getVideoParam().getEncBitrate();

        int video_cap_width = cap_width;
        int video_cap_height = cap_height;
        int video_cap_fps =cap_fps;
        int video_enc_bitrate =enc_bitrate;

        // Stored so changeCamera can republish with the same resource and sync ids.
        mVideoResourceId = resources;
        mVideoSyncId = syncId;

        // Capture and encode sizes and fps are passed as the same values, so the encoder never
        // scales.
        mVideoStremId = SmSdkJNI.SM_SDK_PublishCameraVideo(0, resources, 0, 0, null, null, 0,
                video_cap_width, video_cap_height, video_cap_fps,
                video_cap_width, video_cap_height, video_cap_fps,
                video_enc_bitrate, 0, 0, 0, // 编码类型：0 软编
                videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount,
                videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);

        CustomLog.d(TAG,
                "SMSDKControl::publishCameraVideoSoft() 返回streamId: " + mVideoStremId + " | "
                        + 0 + " | "
                        + resources + " | "
                        + 0 + " | "
                        + 0 + " | "
                        + null + " | "
                        + null + " | "
                        + 0 + " | "
                        + video_cap_width + " | "
                        + video_cap_height + " | "
                        + video_cap_fps + " | "
                        + video_cap_width + " | "
                        + video_cap_height + " | "
                        + video_cap_fps + " | "
                        + video_enc_bitrate +
                        "0 | 0 | 0");
        return mVideoStremId;
    }

    /**
     * 发布硬编
     * @param resources
     * @param syncId
     * @return streamId
     */
    public int publishCameraVideoHard(int resources, int syncId) {
        CustomLog.d(TAG,
                "SMSDKControl::publishCameraVideoHard() resources: " + resources + " | syncId: " + syncId);

        if(mStatus != 1){
            CustomLog.e(TAG, "SMSDKControl::publishCameraVideoHard() 未进行初始化，error. return -1");
            return -1;
        }

        int cap_width = getVideoParam().getCapWidth();
        int cap_height = getVideoParam().getCapHeight();
        int cap_fps = getVideoParam().getCapFps();
        int enc_bitrate = getVideoParam().getEncBitrate();

        int video_cap_width = cap_width;
        int video_cap_height =cap_height;
        int video_cap_fps = cap_fps;
        int video_enc_bitrate = enc_bitrate;

        mVideoResourceId = resources;
        mVideoSyncId = syncId;

        mVideoStremId = SmSdkJNI.SM_SDK_PublishCameraVideo(0, resources, 0, 0, null, null, 0,
                video_cap_width, video_cap_height, video_cap_fps,
                video_cap_width, video_cap_height, video_cap_fps,
                video_enc_bitrate, 0, 0, 1, // 编码类型：1 硬编
                videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount,
                videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);

        CustomLog.d(TAG, "SMSDKControl::publishCameraVideoHard() 返回streamId: " + mVideoStremId);

        // Unlike the soft path, the hard path binds the new stream id to the local surface and
        // display window.
        if (mLocalSurfaceCallBack != null)
            mLocalSurfaceCallBack.setValues(mVideoStremId);

        if (mSurfaceView != null) {
            CustomLog.d(TAG, "publishCameraVideoHard,mSurfaceView!=null");
            SurfaceHolder localSurfaceHolder = mSurfaceView.getHolder();
            if (localSurfaceHolder.getSurface().isValid()) {
                CustomLog.d(TAG, "publishCameraVideoHard:" + "SM_SDK_SetDisplayWindow");
                int result = SmSdkJNI.SM_SDK_SetDisplayWindow(mVideoStremId, localSurfaceHolder.getSurface(),0,0);
                if (result == 0) {
                    CustomLog.d(TAG, "publishCameraVideoHard:" + "TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
                    // The native layer's display object for this stream is kept as a
                    // SurfaceTexture.
                    mSurfTex = (SurfaceTexture) SmSdkJNI.SM_SDK_GetDisplayWindow(mVideoStremId);
                    if(!GalnefenSettingData.getInstance().mEnableSVC){
                        CustomLog.d(TAG, "publishCameraVideoHard startCameraPreview");
                        startCameraPreview(localSurfaceHolder);
                    }
                } else {
                    CustomLog.e(TAG, "publishCameraVideoHard:" + "TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:" + result);
                }
            }
        }
        else{
            CustomLog.d(TAG, "publishCameraVideoHard,mSurfaceView==null");
        }

        return mVideoStremId;
    }



}
