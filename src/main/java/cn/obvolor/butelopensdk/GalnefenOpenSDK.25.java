package cn.obvolor.butelopensdk;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

public class GalnefenOpenSDK
{
	private final String TAG = this.getClass().getName();
	private MeetingInfo mMeetingInfo; // 会议信息对象
	private MeetingControl mMeetingControl; // 会议控制
	private GeoMetryControl mGeoMetryControl; // 画板控制
	private SMSDKControl mSMSDKControl;
	/**
	 * A value of 0 means voice-only, which closes the camera and all speaker video in
	 * setMeetingShowType. Any other value keeps video.
	 */
	private int mMeetingShowType = 1; // 会议演示模式
	/**
	 * When false, a non-voice mode passed to setMeetingShowType closes the camera.
	 */
	private boolean mFirstOpenCamera = true; // 是否第一次打开摄像头
	private boolean mOpenMic = true;
	private boolean mOuterMicState = true; // 外部设置的麦克风状态
	private boolean mOuterCameraState = true; // 外部设置的摄像头状态
	private enum InitStatus {  //init()接口初始化状态
		NULL,INITED
	}
	/**
	 * Only INITED lets the checked methods proceed. Any other state makes them return -5.
	 */
	private InitStatus mInitStatus = InitStatus.NULL;
	private boolean mWhiteBoardFlag = true;
	private boolean mEnableDraw = true;
	private int mCodecType = 0;

	/**
	 * 停止录制请求回调
	 */
	private List<GalnefenOpenSDKOperationListener> mAskForStopRecordingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人修改用户互动状态回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterSetUserInteractiveStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人取消用户互动状态回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterSetAllUserUnInteractListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加用户设置状态回调
	 */
	private List<GalnefenOpenSDKOperationListener> mUserSetStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人清除用户设置状态回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterClearUserStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人设置主讲回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterSetPresenterListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人发送静音设置回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterSetMuteListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private boolean mAdminFlag = false;
	private boolean mEnableSVC = false;

	/**
	 * All seven callback methods share this shape: true calls onOperationSuc and false calls
	 * onOperationFail on every listener, each with the same info object. An empty list only logs.
	 */
	private void callbackAskForStopRecordingOperation(final boolean status, Object info) {
		CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForStopRecordingOperation() 停止录制请求回调。 listener size: " + mAskForStopRecordingListenerList.size() + " | status: " + status);
		for (int i = 0; i < mAskForStopRecordingListenerList.size(); i++) {
			if (status) {
				mAskForStopRecordingListenerList.get(i).onOperationSuc(info);
			} else {
				mAskForStopRecordingListenerList.get(i).onOperationFail(info);
			}
		}
		// The list is cleared after every response, so each listener hears only one result and
		// must be added again for the next request. Because size() is read on each pass, a
		// listener added from inside a callback is also called and then dropped.
		mAskForStopRecordingListenerList.clear();
	}

	private void callbackMasterClearUserStateResp(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterClearUserStateResp() 主持人清除用户设置状态请求回应。 listener size: " + mMasterClearUserStateListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterClearUserStateListenerList.size(); i++) {
			if (status) {
				mMasterClearUserStateListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterClearUserStateListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterClearUserStateListenerList.clear();
	}

	private void callbackMasterSetPresenterStateResp(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterSetPresenterStateResp() 主持人设置主讲请求回应。 listener size: " + mMasterSetPresenterListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterSetPresenterListenerList.size(); i++) {
			if (status) {
				mMasterSetPresenterListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterSetPresenterListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterSetPresenterListenerList.clear();
	}

	private void callbackMasterSetMuteStateResp(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterSetMuteStateResp() 主持人设置静音请求回应。 listener size: " + mMasterSetMuteListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterSetMuteListenerList.size(); i++) {
			if (status) {
				mMasterSetMuteListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterSetMuteListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterSetMuteListenerList.clear();
	}

	private void callbackUserSetStateResp(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackUserSetStateResp() 用户设置状态请求回应。 listener size: " + mUserSetStateListenerList.size() + " | status: " + status);
		for (int i = 0; i < mUserSetStateListenerList.size(); i++) {
			if (status) {
				mUserSetStateListenerList.get(i).onOperationSuc(info);
			} else {
				mUserSetStateListenerList.get(i).onOperationFail(info);
			}
		}
		mUserSetStateListenerList.clear();
	}

	private void callbackMasterSetUserInteractiveStateOperation(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterSetUserInteractiveStateOperation() 主持人改变用户互动状态回应。 listener size: " + mMasterSetUserInteractiveStateListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterSetUserInteractiveStateListenerList.size(); i++) {
			if (status) {
				mMasterSetUserInteractiveStateListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterSetUserInteractiveStateListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterSetUserInteractiveStateListenerList.clear();
	}

	private void callbackMasterSetAllUserUnInteractOperation(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterSetAllUserUnInteractOperation() 主持人批量取消用户的互动状态回应。 listener size: " + mMasterSetAllUserUnInteractListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterSetAllUserUnInteractListenerList.size(); i++) {
			if (status) {
				mMasterSetAllUserUnInteractListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterSetAllUserUnInteractListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterSetAllUserUnInteractListenerList.clear();
	}

	/**
	 * There is no init check, so mSMSDKControl must already exist. Its return value is passed
	 * through unchanged.
	 */
	public int setAdaptState(boolean state){
		return mSMSDKControl.setAdaptState(state);
	}
	/**
	 * 【功    能】  是否接收大小流
	 * 【参数说明】  isBigStream   （入参） false代表只接收小流  true代表只接收大流
	 * 【返 回 值】  0
	 */
	public int setBigStream(boolean isBigStream) {
		CustomLog.d(TAG, "setBigStream isBigStream=" + isBigStream);
		// This always returns 0 and has no init check, so any result from the media layer is not
		// reported.
		mSMSDKControl.setBigStream(isBigStream);
		return 0;
	}
	/**
	 * 【功    能】  设置远端演讲者视频呈现模式
	 * 【参数说明】  mediaType    （入参） 流的媒体类型
	 *              videoMode    （入参） 视频呈现模式
	 * 【返 回 值】  0  设置成功   其它值：  设置失败
	 */
	public int setVideoMode(String accountId,int mediaType,int videoMode) {
		CustomLog.d(TAG, "setVideoMode accountId=" + accountId + " mediaType=" + mediaType +
				" modeType=" + GalnefenCommonUtil.videModeType2String(videoMode));
		// Return codes are -5 before init and -1 when there is no speaker for the account, no
		// stream of that media type, a streamId not above 0, or no SMSDKControl. Otherwise it
		// returns 0, including when the mode is unchanged.
		if (mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		SpeakerInfo speakerInfo= getSpeakerInfoById(accountId);
		if(null != speakerInfo){
			StreamInfo speakerStreamInfo = speakerInfo.getStreamInfoByMediaType(mediaType);
			if(null != speakerStreamInfo){
				int streamId = speakerStreamInfo.getStreamId();
				if (streamId > 0 && null != mSMSDKControl) {
					// A mode equal to the recorded one returns 0 without calling the media layer.
					// The stored mode therefore has to follow what was really sent, which is why
					// it is written only after setVideoMode is called.
					if(speakerStreamInfo.getVideoStreamMode() == videoMode){
						CustomLog.w(TAG,"当前视频渲染模式已经是:"+GalnefenCommonUtil.videModeType2String(videoMode));
						return 0;
					}
					mSMSDKControl.setVideoMode(streamId, videoMode);
					speakerStreamInfo.setVideoStreamMode(videoMode);
					return 0;
				}
			}
		}
		CustomLog.e(TAG, "setVideoMode失败，没有流信息");
		return -1;
	}

	/**
	 * 本地视频镜像
	 * @param accountId
	 * @param isMirrorMode true 镜像 false: 正常模式
	 * @return
	 */
	public  int setMirrorMode(String accountId,boolean isMirrorMode){
		CustomLog.d(TAG, "setMirrorMode accountId=" + accountId + " isMirrorMode=" + isMirrorMode);
		if (mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
		if (null != speakerInfo) {
			// Mirroring always acts on the stream of media type 1. The mode is passed as 1 for
			// mirrored and 0 for normal.
			StreamInfo speakerStreamInfo = speakerInfo.getStreamInfoByMediaType(1);
			if (null != speakerStreamInfo) {
				int streamId = speakerStreamInfo.getStreamId();
				if (streamId > 0 && null != mSMSDKControl) {
					int mode = isMirrorMode ? 1 : 0;
					mSMSDKControl.setMirrorMode(streamId, mode);
					return 0;
				}
			}
		}
		CustomLog.e(TAG, "setMirrorMode失败，没有流信息");
		return -1;
	}

	/**
	 * 本地视频和辅流视频旋转角度
	 * @param rotation
	 */
	public void setRotation(int rotation){
		CustomLog.d(TAG, "setRotation,rotation:" + rotation);
		// There is no init check and the value goes to the media layer as given, so mSMSDKControl
		// must already exist.
		mSMSDKControl.setRotation(rotation);
	}

	/**
	 * 设置相机旋转角度,气泡使用
	 * @param rotation
	 * @param isFloatingView
	 */
	public void setRotation(int rotation,boolean isFloatingView){
		CustomLog.d(TAG, "setRotation,rotation:" + String.valueOf(rotation) + " isFloatingView=" + isFloatingView);
		mSMSDKControl.setRotation(rotation,isFloatingView);
	}
	
	public void setIsAgc(boolean isAgc){
		mSMSDKControl.setIsAgc(isAgc);
	}

	/**
	 * 设置客户端地域、运营商信息
	 */
	public int setTerminalInfo(String area, String isp) {
		// A null or empty area or isp returns -1 before the media layer is reached. There is no
		// init check here.
		if (TextUtils.isEmpty(area)||TextUtils.isEmpty(isp)) {
			CustomLog.d(TAG, "setTerminalInfo,参数为空");
			return -1;
		}
		return mSMSDKControl.setTerminalInfo(area,isp);
	}

	/**
	 * 设置会议演示方式
	 * @param meetingShowType 会议演示模式，0:纯语音模式
	 * @param firstOpenCamera 是否第一次开启摄像头
	 */
	public void setMeetingShowType(int meetingShowType, boolean firstOpenCamera){
		CustomLog.d(TAG, "setMeetingShowType,mMeetingShowType:" + String.valueOf(meetingShowType) + " firstOpenCamera:" + String.valueOf(firstOpenCamera));
		mMeetingShowType = meetingShowType;
		mFirstOpenCamera = firstOpenCamera;
		// Voice-only mode closes the local camera and the video of every speaker. mMeetingInfo
		// must already be set, since its speaker list is read directly.
		if(mMeetingShowType == 0){
			// 纯语音模式，释放摄像头
			if(mSMSDKControl != null) {
				mSMSDKControl.closeCamera();
			}
			// 纯语音模式，关闭所有远端视频
			for(int i = 0; i < mMeetingInfo.getSpeakers().size(); i++){
				SpeakerInfo speaker = (SpeakerInfo) mMeetingInfo.getSpeakers().get(i);
				closeRemoteVideo(speaker.getAccountId());
			}
		}else{
			// 如果是第一次开启摄像头，则不去释放；
			// 如果不是第一次开启摄像头，则直接释放摄像头
			if(!mFirstOpenCamera) {
				if(mSMSDKControl != null) {
					mSMSDKControl.closeCamera();
				}
			}
		}
	}

	/**
	 * This works like the two-argument form but also records openMic. It expects mSMSDKControl to
	 * be set, because closeCamera is called directly.
	 */
	public void setMeetingShowType(int meetingShowType, boolean firstOpenCamera,boolean openMic){
		CustomLog.d(TAG, "setMeetingShowType,mMeetingShowType:" + String.valueOf(meetingShowType) + " firstOpenCamera:" + String.valueOf(firstOpenCamera));
		mMeetingShowType = meetingShowType;
		mFirstOpenCamera = firstOpenCamera;
		mOpenMic = openMic;
		if(mMeetingShowType == 0){
			// 纯语音模式，释放摄像头
			mSMSDKControl.closeCamera();
			// 纯语音模式，关闭所有远端视频
			for(int i = 0; i < mMeetingInfo.getSpeakers().size(); i++){
				SpeakerInfo speaker = (SpeakerInfo) mMeetingInfo.getSpeakers().get(i);
				closeRemoteVideo(speaker.getAccountId());
			}
		}else{
			// 如果是第一次开启摄像头，则不去释放；
			// 如果不是第一次开启摄像头，则直接释放摄像头
			if(!mFirstOpenCamera) {
				mSMSDKControl.closeCamera();
			}
		}
	}

	/**
	 * 外部设置摄像头状态、麦克风状态
	 * @param openCamera
	 * @param openMic
	 */
	public void setOuterSetting(boolean openCamera, boolean openMic){
		CustomLog.d(TAG, "setOuterSetting openCamera=" + openCamera + " openMic=" + openMic);
		// This only stores the two states. No camera or microphone is opened or closed here.
		mOuterCameraState = openCamera;
		mOuterMicState = openMic;
	}

	/**
	 * 设置本地视频显示窗口
	 * @param surfaceView 窗口
	 */
	public void setMySurfaceView(SurfaceView surfaceView){
		CustomLog.d(TAG, "setMySurfaceView");
		// A null view is only logged and is still passed on. With SVC enabled the view is dropped
		// without notice.
		if(surfaceView == null){
			CustomLog.d(TAG, "setMySurfaceView fail,surfaceView==null");
		}
		if (!mEnableSVC) {
			mSMSDKControl.setMySurfaceView(surfaceView);
		}
	}

	public void setMyTextureView(TextureView textureView){
		CustomLog.d(TAG, "setMyTextureView");
		if(textureView == null){
			CustomLog.d(TAG, "setMyTextureView fail,surfaceView==null");
		}
		if (!mEnableSVC) {
			mSMSDKControl.setMyTextureView(textureView);
		}

	}

	/**
	 * 功    能:    发送共享图
	 * 入参说明:
	 * targetId   //目标id
	 * path   //图片路径
	 * base   //图片位图
	 */
	public int sendSharingPicCmd(String targetId,String path,Bitmap base){
		CustomLog.d(TAG, "GalnefenOpenSDK::sendSharingPicCmd()"+"targetId: "+targetId + " | picUrl:"+path);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		// targetId must not be null. For the local account only the bitmap is used, as the
		// background while the camera is closed. For any other id only the path is sent and the
		// bitmap is ignored.
		if(targetId.equals(mMeetingInfo.accountId)){
			CustomLog.d(TAG, "sendSharingPicCmd() targetId equals curId, set background!");
			mSMSDKControl.setCloseCameraBackGroudBitmap(base);
		}else{
			CustomLog.d(TAG, "sendSharingPicCmd() targetId non equals curId, notify others!");
			//发送共享图片请求
			mMeetingControl.sendSharingPicCmd(targetId,path);
		}
		return 0;
	}

	/**
	 * 功    能:    设置上行转发ip list
	 *@param mapStr
	 */
	public int setConvertRecverIPMap(String mapStr){
		CustomLog.d(TAG, "GalnefenOpenSDK::setConvertRecverIPMap()"+" begin mapStr:"+mapStr);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		//设置上行转发ip list
		CustomLog.d(TAG,"mSMSDKControl setConvertRecverIPMap()");
		// After init this always returns 0, whatever the media layer does with mapStr.
		mSMSDKControl.setConvertRecverIPMap(mapStr);
		return 0;
	}
	/**
	 * 功    能:    设置上行转发经过的relay服务器地址
	 *@param mapStr
	 */
	public int setUpConvertRelayIPMap(String mapStr){
		CustomLog.d(TAG, "GalnefenOpenSDK::setUpConvertRelayIPMap()"+" begin mapStr:"+mapStr);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		//设置上行ip列表
		CustomLog.d(TAG,"mSMSDKControl setUpConvertRelayIPMap()");
		// This follows the same rule as setConvertRecverIPMap: -5 before init, otherwise always 0.
		mSMSDKControl.setUpConvertRelayIPMap(mapStr);
		return 0;
	}
	/**
	 * 功    能:    下行ip列表
	 *@param mapStr
	 */
	public int setDownConvertRelayIPMap(String mapStr){
		CustomLog.d(TAG, "GalnefenOpenSDK::setDownConvertRelayIPMap()"+" begin mapStr:"+mapStr);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		//设置下行ip列表
		CustomLog.d(TAG,"mSMSDKControl setDownConvertRelayIPMap()");
		// This follows the same rule as setConvertRecverIPMap: -5 before init, otherwise always 0.
		mSMSDKControl.setDownConvertRelayIPMap(mapStr);
		return 0;
	}

	/**
	 * 功    能:    更新IP配置
	 *@param IPMapStr
	 */
	public int updateIPPortMap(String IPMapStr){
		CustomLog.d(TAG, "GalnefenOpenSDK::updateIPPortMap()"+" begin IPMapStr:"+IPMapStr);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		CustomLog.d(TAG,"mMeetingControl updateIPPortMap()");
		// The IP map goes to the meeting control, not the media layer. After init the result is
		// always 0.
		mMeetingControl.updateIPPortMap(IPMapStr);
		return 0;
	}
	/**
	 * 功    能:    画板操作-绘制选项
	 */
	public int operateSelect(int iType,int penId,int stype){
		CustomLog.d(TAG, "GalnefenOpenSDK::operateSelect()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		// The whiteboard calls share this pattern: -5 before init, -1 when there is no
		// GeoMetryControl, and otherwise GeoMetryControl's own result.
		if(null != mGeoMetryControl){
			return mGeoMetryControl.operateSelect(iType,penId,stype);
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-绘制请求
	 */
	public int requestDraw(int oper){
		CustomLog.d(TAG, "GalnefenOpenSDK::requestDraw()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.requestDraw(oper);
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-取消
	 */
	public int operateCancel(){
		CustomLog.d(TAG, "GalnefenOpenSDK::operateCancel()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.operateCancel();
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-绘制文本
	 */
	public int drawText(String txt,int color,int bold,int italic,int startPointx,int startPointy){
		CustomLog.d(TAG, "GalnefenOpenSDK::drawText()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.drawText(txt,color,bold,italic,startPointx,startPointy);
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-绘制命令
	 */
	public int drawCommand(int oper){
		CustomLog.d(TAG, "GalnefenOpenSDK::drawCommand()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.drawCommand(oper);
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-图像绘制
	 */
	public int imageOperate(int flag,String imgName,int image_x, int image_y, int image_x0, int image_y0){
		CustomLog.d(TAG, "GalnefenOpenSDK::imageOperate()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.imageOperate(flag,imgName,image_x,image_y,image_x0,image_y0);
		}
		return -1;
	}
	/**
	 * 功    能:    设置白板标志
	 */
	public void setWhiteBoardFlag(boolean flag){
		CustomLog.d(TAG, "GalnefenOpenSDK::setWhiteBoardFlag"+" flag="+flag);
		mWhiteBoardFlag = flag;
	}
	/**
	 * 功    能:   是否接收画图命令
	 */
	public void setEnableDraw(boolean flag){
		CustomLog.d(TAG, "GalnefenOpenSDK::setEnableDraw"+" flag="+flag);
		mEnableDraw = flag;
	}
	/**
	 * 功    能:   选择白板数据传输类型
	 *@param type
	 */
	public int setWhiteBoardSendType(int type){
		CustomLog.d(TAG, "GalnefenOpenSDK::setWhiteBoardSendType()"+" sendType="+type);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.setWhiteBoardSendType(type);
		}
		return -1;
	}
	/**
	 * 功    能:   设置编码类型
	 *@param codecType
	 */
	public void setCodecType(int codecType) {
		CustomLog.d(TAG, "GalnefenOpenSDK::setCodecType()"+" type="+codecType);
		mCodecType = codecType;
	}
	/**
	 * 设置是否为管理员
	 * @param flag
	 */
	public void setAdminFlag (boolean flag){
		mAdminFlag = flag;
	}
}
