package cn.obvolor.butelopensdk;
import android.content.Context;
import android.util.Log;
import cn.obvolor.butelopensdk.constconfig.NetConfig;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.commonutil.PhoneStateMonitor;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 呈现给上层应用的接口
 */
public class GalnefenOpenSDK
{
    /**
     * 初始化状态
     */
    private enum InitStatus
    {
        /**
         * NULL until init completes; every public method that checks this returns -5 while it is
         * NULL.
         */
        NULL , INITED
    }

    /**
     * 打开关闭扬声器操作结果回调
     */
     public interface GalnefenOpenSDKOperationListener
     {
         /**
          * 操作成功回调
          * @param obj 回调结果
          */
         void onOperationSuc(Object obj);

         /**
          * 操作失败回调
          * @param obj 回调结果
          */
         void onOperationFail(Object obj);

     }
     
    /****************************************************
     * 内部变量参数区
     ****************************************************/
    private final String TAG = getClass().getName();

    private List<GalnefenOpenSDKOperationListener> mAskForOpenLoudspeakerListenerList = new ArrayList<>();
    private List<GalnefenOpenSDKOperationListener> mAskForCloseLoudspeakerListenerList = new ArrayList<>();


    /***************************************************
     * GalnefenOpenSDK数据区 api层数据
     ***************************************************/

    private Context mContext;
    /**
     * Passed to the media SDK only after its init succeeds.
     */
    private int mCloseCameraId;
    private String mCfgPath;
    private String mToken;
    private String mRcURL;
    private String mDeviceType;
    private MeetingInfo mMeetingInfo;
    private String mRelayIdWhiteList;
    private String mLogFileOutPath;
    private MeetingControl mMeetingControl;
    private SMSDKControl mSMSDKControl;
    private ScreenShareControl mScreenShareControl;
    private GeoMetryControl mGeoMetryControl;
    /**
     * 当前正在进行的操作。某个操作未结束时，不能执行其他的操作。
     */
    private int mMeetingControlOperation;
    private int mBigImage;
    private int mSmallImage;

    /**
     * OpenSDK 初始化状态
     */
    private InitStatus mInitStatus = InitStatus.NULL;

    private boolean mWhiteBoardFlag = true;

    private boolean mEnableDraw = true;/*绘制标记  默认是true*/

    /**
     * 0 selects the software path in handleAskForOpenCameraResp, where preview is started before
     * publishing.
     */
    private int mCodecType = 0; /*编解码类型  默认是软解 */
    private boolean mAdminFlag = false; /*是否管理员*/
    private boolean mPollFlag = true;  /*是否是支持自动轮询功能*/
    private int isNeedMpu = 2;	/*是否需要MPU*/
    private boolean mEnableSVC = false;

    /**
     * 申请打开扬声器。<br>
     * @param listener 本次打开扬声器操作的监听
     * @return  -5 未进行初始化，-3 存在其他操作，-2 扬声器已是打开状态，-1 请求发送失败，0 请求发送成功。
     */
    public int askForOpenLoudspeaker(GalnefenOpenSDKOperationListener listener)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::askForOpenLoudspeaker 申请打开本地扬声器");
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // An already open speaker is reported as -2 before the busy check, so a redundant request
        // returns -2 even while another operation is pending. Status 1 is open and 2 is closed.
        if (mMeetingInfo.getLoudspeakerStatus() == 1)
        {
            CustomLog.w(TAG , "GalnefenOpenSDK::askForOpenLoudspeaker error! 当前已是打开状态。");
            return -2;
        }
        
        // Any nonzero mMeetingControlOperation means a request still awaits the server. Only one
        // may be in flight, so this returns -3 rather than queuing.
        if(mMeetingControlOperation != 0)
        {
            CustomLog.w(TAG , "正在执行其他操作...mMeetingControlOperation=" + mMeetingControlOperation);
            return -3;
        }
        int ret =  mMeetingControl.askForOpenLoudspeaker(mToken);
        if(ret != 0)
        {
            CustomLog.d(TAG, "GalnefenOpenSDK::askForOpenLoudspeaker() 申请打开本地扬声器失败");
            return -1;
        }
        
        // The operation code and listener are recorded only after the request was sent, so a -1
        // return leaves the controller idle and the listener unregistered.
        mMeetingControlOperation = 25;
        mAskForOpenLoudspeakerListenerList.add(listener);
        // 请求发出后先将状态设置成打开。
        mMeetingInfo.setLoudspeakerStatus(1);

        return 0;
    }


    /**
     * 申请关闭扬声器。<br>
     * @param listener 本次关闭扬声器操作的监听
     * @return  -5 未进行初始化，-3 存在其他操作，-2 扬声器已是关闭状态，-1 请求发送失败，0 请求发送成功。
     */
    public int askForCloseLoudspeaker( GalnefenOpenSDKOperationListener listener)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::askForCloseLoudspeaker 申请关闭本地扬声器");
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        if (mMeetingInfo.getLoudspeakerStatus() == 2)
        {
            CustomLog.w(TAG , "GalnefenOpenSDK::askForCloseLoudspeaker error! 当前已是关闭状态。");
            return -2;
        }
        
        if(mMeetingControlOperation != 0)
        {
            CustomLog.w(TAG , "正在执行其他操作...mMeetingControlOperation=" + mMeetingControlOperation);
            return -3;
        }
        int ret =  mMeetingControl.askForCloseLoudspeaker(mToken);
        if(ret != 0)
        {
            CustomLog.d(TAG, "GalnefenOpenSDK::askForCloseLoudspeaker() 申请关闭本地扬声器失败");
            return -1;
        }
        // Code 26 marks the close request as in flight and blocks every other operation until it
        // is cleared.
        mMeetingControlOperation = 26;
        mAskForCloseLoudspeakerListenerList.add(listener);
        // 请求发出后先将状态设置成关闭。
        mMeetingInfo.setLoudspeakerStatus(2);
        
        return 0;
    }
    
 

    /**
     * 通过请求打开扬声器来改变自己在其他终端显示的扬声器状态<br>
     */
    @Deprecated
    public void notifyUserOpenedLoudspeaker()
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::notifyUserOpenedLoudspeaker 通过请求打开扬声器来改变自己在其他终端显示的扬声器状态");
        // This skips the init and busy checks, ignores the result and leaves the local loudspeaker
        // status and operation code untouched.
        mMeetingControl.askForOpenLoudspeaker(mToken);
    }

    /**
     * 通过请求关闭扬声器来改变自己在其他终端显示的扬声器状态<br>
     */
    @Deprecated
    public void notifyUserClosedLoudspeaker()
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::notifyUserClosedLoudspeaker 通过请求关闭扬声器来改变自己在其他终端显示的扬声器状态");
        mMeetingControl.askForCloseLoudspeaker(mToken);
    }
    
    /**
     * 设置是否自动发言<br>
     * @param isAutoSpeak 自动
     * @return 0
     */
    public int setAutoSpeak(boolean isAutoSpeak)
    {
        // Needs no init because MeetingInfo is created on demand, so the flag can be set before
        // joining; reJoinMeeting sends it with the join request.
        if (mMeetingInfo == null)
        {
            mMeetingInfo = new MeetingInfo();
        }
        mMeetingInfo.isAutoSpeak = isAutoSpeak;
        return 0;
    }

    /**
     * @param videoRate 视频速率
     * @return 错误码
     * @deprecated
     */
    @Deprecated
    public int setVideoCaptureRate(int videoRate)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::setVideoCaptureRate 设置视频采集模式: " + videoRate);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        return 0;
    }

    /**
     * 设置视频参数
     * @param cameraId 摄像头
     * @param videoParam 视频参数
     * @return 错误码
     */
    public int setVideoParam(int cameraId , VideoParameter videoParam)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::setVideoParam 设置视频采集模式.resourceId: " + cameraId);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        return mSMSDKControl.setVideoParam(cameraId , videoParam);
    }
    /**
     * 配置视频参数
     * @param cameraId 摄像头
     * @param videoParam 视频参数
     * @return 错误码
     */
    public int setUVCVideoParam(int cameraId , VideoParameter videoParam)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::setUVCVideoParam 设置视频采集模式.resourceId: " + cameraId);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return mSMSDKControl.setUVCVideoParam(cameraId , videoParam);
    }    
    
    /**
     * 设置媒体自适应配置
     * @param adaptiveParam 自适应参数
     * @return 错误码
     */
    public int setMediaAdaptiveParam(String adaptiveParam){
    	CustomLog.d(TAG , "GalnefenOpenSDK::setMediaAdaptiveParam 设置媒体自适应配置.param: " + adaptiveParam);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return mSMSDKControl.setMediaAdaptiveParam(adaptiveParam);
    }
    
    /**
     * 设置允许连relay 服务器的会场列表<br>
     * @param localAccountId　会场ID列表，即accountId
     * @return -5 未进行初始化，0 成功
     */
    public int setRelayWhiteList(String localAccountId)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::setRelayWhiteList() 设置relay白名单. " + localAccountId);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // Only stored here; it takes effect on the next join request sent by reJoinMeeting.
        mRelayIdWhiteList = localAccountId;
        
        return 0;
    }
    
    
    /**
     * 是否视频模式加入的<br>
     * @return true
     * @deprecated
     */
    @Deprecated
    public boolean isVideoMode()
    {
        return true;
    }
  
    
    /**
     * 向stp发送数据反向操作<br>
     * @param anotherTerminalDataViewId 要操作的数据流id
     * @param x 横坐标
     * @param y 纵坐标
     * @return 错误码
     */
    public int sendDataViewControlPoint(String anotherTerminalDataViewId , float x , float y)
    {
        CustomLog.i(TAG , "GalnefenOpenSDK::sendDataViewControlPoint() 反向操作数据视图画面 dataviewerId: " + anotherTerminalDataViewId
                + " |valueX: " + x + " |valueY: " + y);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // 判断当前是否发言，未发言不能进行反向操作。
        SpeakerInfo localSpeakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        // Control points may only be sent while the local account is a speaker; otherwise -2 is
        // returned without contacting the server.
        if (null == localSpeakerInfo)
        {
            CustomLog.w(TAG , "GalnefenOpenSDK::sendDataViewControlPoint error! 当前未发言，没有权限进行反向操作数据视图");
            return -2;
        }
        int result = mMeetingControl.sendDataViewControlPoint(anotherTerminalDataViewId , x , y);
        
        // Every nonzero result collapses to -1, so the specific code only appears in the log.
        if(result != 0)
        {
            CustomLog.e(TAG, "向 STP 发送反向操作数据视图画面失败 result: " + result);
            return -1;
        }
        
        return 0;
    }

    /**
     * 调整预览大小
     * @param previewWidth 本地视频预览宽
     * @param previewHeight 本地视频预览高
     * @return 错误码
     * @deprecated
     */
    @Deprecated
    public int adjustPreviewSize(int previewWidth , int previewHeight)
    {
        return mSMSDKControl.adjustPreviewSize(previewWidth , previewHeight);
    }

    
    private int initMeetingControl()
    {
        CustomLog.i(TAG , "GalnefenOpenSDK::initMeetingControl()");
        mMeetingControl = new MeetingControl(mContext);
        int result = mMeetingControl.init(mMeetingControlListener, mMeetingInfo.meetingId , 
                mMeetingInfo.accountId , mMeetingInfo.accountName , mRcURL , mCfgPath, mLogFileOutPath ,mWhiteBoardFlag);
        CustomLog.i(TAG , "GalnefenOpenSDK::initMeetingControl() result: " + result);

        return result;
    }

    private int initSMSDKControl(boolean isViewerMode)
    {
        CustomLog.i(TAG , "GalnefenOpenSDK::initSMSDKControl()");

        mSMSDKControl = new SMSDKControl(mContext);
        int result = mSMSDKControl.initSMSDK(mMeetingInfo.meetingId , mMeetingInfo.accountId, mRcURL ,mCfgPath,
                mLogFileOutPath , mDeviceType,isViewerMode ,this , mSMSDKListener,mCodecType,mMeetingInfo);
        
        // Net info, camera-off background and loading images are applied only when init succeeds;
        // setEnableDraw below runs even on failure.
        if(result==0)
        {
            setRssiNetInfo();
            mSMSDKControl.setCloseCameraBackGroundId(mCloseCameraId);
            mSMSDKControl.setVideoLoadingImage(mBigImage , mSmallImage);
        }

        mSMSDKControl.setEnableDraw(mEnableDraw);
        return result;
    }

    private int initScreenSharingControl()
    {
        CustomLog.i(TAG, "GalnefenOpenSDK::initScreenSharingControl()");
        mScreenShareControl = new ScreenShareControl();
        int result = mScreenShareControl.init(mContext , mMeetingInfo.accountId ,
                 NetConnectHelper.getLocalIp(mContext),mCfgPath,
                mLogFileOutPath ,mScreenShareListener);

        return result;
    }
    
    /**
     * GeoMetryControl初始化
     */
    private int initGeoMetryControl(){
    	CustomLog.i(TAG, "GalnefenOpenSDK::initGeoMetryControl()");
    	// Only the first call creates and initializes the control; later calls return 0 without
    	// re-initializing. It takes the white board processor from mMeetingControl, so
    	// initMeetingControl must run first.
    	if(mGeoMetryControl == null){
    		mGeoMetryControl = new GeoMetryControl();
    		mGeoMetryControl.setWhiteBoardProcessor(mMeetingControl.getWhiteBoardProcessor());
    		mGeoMetryControl.setMeetingInfo(mMeetingInfo);
    		// accountId must be a decimal integer string, or parseInt throws
    		// NumberFormatException.
    		int result = mGeoMetryControl.dalsaVikInit(mLogFileOutPath, mCfgPath, adjustLibPath(), Integer.parseInt(mMeetingInfo.accountId), null);
    		return result;
    	}
    	else{
    		return 0;
    	}
    }
    
    /**
     * Returns the lib directory built from the package name, e.g. package "a.b" gives
     * "/data/data/a.b/lib"; the resource path is only logged.
     */
    private String adjustLibPath(){
    	String path = mContext.getApplicationContext().getPackageResourcePath();
    	String libRDCodecPath = "/data/data/" + mContext.getPackageName() + "/lib";
    	CustomLog.d(TAG, "tttttttttt  libRDCodecPath = " + libRDCodecPath + "path=" + path);
    	Log.e(TAG, "tttttttttt  libRDCodecPath = " + libRDCodecPath + "path=" + path);
    	return libRDCodecPath;
    }
    
    private void setRssiNetInfo()
    {
        CustomLog.i(TAG , "GalnefenOpenSDK::setNetInfo()");
        if (mSMSDKControl != null)
        {
            int mNetType = NetConfig.getNetType(mContext);
            String mActiveIp = NetConnectHelper.getLocalIp(mContext);
            int mSpeed = PhoneStateMonitor.getInstance(mContext).getLinkSpeed();
            int mRssi = PhoneStateMonitor.getInstance(mContext).getRSSI();
            mSMSDKControl.setNetInfo(mActiveIp , mNetType , mSpeed , mRssi ,"");
            CustomLog.i(TAG,"mActiveIp=" + mActiveIp + "mNetType" + mNetType + "mSpeed" + mSpeed + "mRssi=" + mRssi);
        }
    }

    
    private int reJoinMeeting(String token)
    {
        CustomLog.i(TAG , "发送重新加入会议命令  mMeetingControlOperation = " + mMeetingControlOperation);
        if (mMeetingControlOperation != 0)
        {
            CustomLog.i(TAG , "重新加入会议失败,存在正在操作事件: -3");
            return -3;
        }

        // The operation code is set before the request, and the token is kept so later requests
        // reuse it.
        mMeetingControlOperation = 2;
        mToken = token;

        // Role 1 is sent while the local account is speaking, 4 otherwise.
        int returnCode = mMeetingControl.joinMeeting(mToken , mMeetingInfo.adminId ,
                isSpeaking() ? 1 : 4, 1 ,
                mMeetingInfo.accountName, mMeetingInfo.getStreamDesp(mMeetingInfo.accountId), mRelayIdWhiteList , 
                mMeetingInfo.isAutoSpeak , mAdminFlag, mPollFlag, isNeedMpu);
        if (returnCode != 0)
        {
            CustomLog.i(TAG, "重新加入会议失败 : -1");
            return -1;
        }
        // The media SDK joins only after the meeting control request was accepted, and only if it
        // has been created.
        if (mSMSDKControl != null)
        {
            mSMSDKControl.joinMeeting();
        }
        CustomLog.i(TAG, "重新加入会议操作请求成功，等待服务器返回！");

        return 0;
    }

    private int askForParticipatorList()
    {
        CustomLog.i(TAG , "发送获取参会者列表命令  mMeetingControlOperation = " + mMeetingControlOperation);
        if(mMeetingControlOperation != 0)
        {
            return -3;
        }
        // Marked busy with code 3 before the request is sent.
        mMeetingControlOperation = 3;
        int returnCode = mMeetingControl.getParticipatorList(mToken);
        if(returnCode != 0)
        {
            return -1;
        }
        CustomLog.i(TAG, "发送获取参会者列表命令结束");
        return 0;
    }
    
    
    /**
     * 申请开启摄像头返回处理
     * @param isSuccess 是否成功
     * @param cmd 操作
     */
    private void handleAskForOpenCameraResp(boolean isSuccess, Cmd cmd)
    {

        CustomLog.d(TAG, "GalnefenOpenSDK::handleAskForOpenCamera()处理申请打开摄像头回应，是否操作成功：" + isSuccess);
        if(isSuccess )
        {
            CustomLog.d(TAG, "打开摄像头操作,mMeetingType转为MEETING_TYPE_VIDEO,mFirstOpenCamera转为true");
            setMeetingShowType(1,true);
            if(mEnableSVC){
                mSMSDKControl.setCameraOpenStatus(true);
            }
            
            // With the software codec and SVC off, preview must start before publishing; on
            // failure the callback gets a null cmd and publishing is skipped.
            if (mCodecType == 0)
            {

                if(!mEnableSVC){
                    
                    CustomLog.d(TAG, "handleAskForOpenCameraResp startCameraPreview 软编软解");
                    int result = mSMSDKControl.startCameraPreview();
                    if(result != 0)
                    {
                        CustomLog.e(TAG, "打开摄像头失败,result = " + result);
                        callbackAskForOpenCameraOperation(false, null);
                        return;
                    }
                }
              

            }
            else
            {
                // The hardware path starts no preview here.
                CustomLog.d(TAG, "handleAskForOpenCameraResp startCameraPreview 硬编硬解");
            }
            // 判断当前是否发言，未发言不能打开摄像头。
            SpeakerInfo localSpeakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
            if (localSpeakerInfo == null)
            {
                CustomLog.e(TAG , "GalnefenOpenSDK::OpenCamera error! 当前未发言，无法打开摄像头");
                callbackAskForOpenCameraOperation(false, cmd);
                return;
            }
            // An already open camera is only logged; the stream is still published again.
            if (localSpeakerInfo.getCamStatus() == 1)
            {
                CustomLog.e(TAG , "GalnefenOpenSDK::OpenCamera error! 当前已是打开状态。");
            }
            
            

            // The speaker's sync id is used as the stream type, and 100 serves both as the publish
            // argument and as the key for addStreamInfo.
            int streamType = localSpeakerInfo.getSyncId();

            StreamInfo videoStreamInfo = new StreamInfo(-1 ,
                    100 , streamType , 1);
            int streamId = mSMSDKControl.publishCameraVideo(100,streamType);
            // A negative id means publishing failed; camera status and stream info stay unchanged.
            if (streamId < 0)
            {
                CustomLog.e(TAG , "GalnefenOpenSDK::OpenCamera error! 发布视频流失败。");
                callbackAskForOpenCameraOperation(false, cmd);
                return;
            }
            
            setMarkInfo();

            // Set only after publishing succeeds, so a failed publish never marks the camera open.
            localSpeakerInfo.setCamStatus(1);
            
            videoStreamInfo.setStreamId(streamId);
            CustomLog.i(TAG,"发布视频  streamId: " + streamId);
            
            // 添加本地视频流信息。
            localSpeakerInfo.addStreamInfo(100, videoStreamInfo);
            // 本地摄像头状态的变化以回调通知上层。
            handleNotifyListenerListOnNotify(65 ,null);
        }
         // Reached directly when isSuccess is false, and on success only after publishing. The
         // early returns above already sent the failure callback, so each response gets exactly
         // one callback.
         callbackAskForOpenCameraOperation(isSuccess, cmd);
    }
    
    
}
