/*
 * Exposes a native media engine to Java: a static initializer loads its shared libraries, static
 * native methods carry init, meeting, publish, subscribe, render and tuning calls, and int
 * constants name the codes passed in or reported back. The static block runs on first use of the
 * class, so every library is loaded before any native method can run. A listener goes into the
 * static mCallback through setUserCallBack, which then hands this instance to native code. The two
 * SMSDK_ instance methods forward whatever reaches them to that listener. resetUserCallBack and
 * removeCallBack clear it.
 */
package com.valmezo.sipsdk;

import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;

/**
 * 面向用户的底层媒体功能接口
 * 
 * SdkJNI类中定义具体的接口和常量
 */
public class SmSdkJNI {

	static {
		// The flag picks one of two library sets. When it is false only six libraries load, and
		// ffmpeg, the video codec, skia and DalsaVik are skipped. Both branches load smsdk last,
		// after everything else in that branch. If any load fails, UnsatisfiedLinkError ends the
		// static initializer, and the class can then no longer be used in this process.
		if(GalnefenSettingData.getInstance().mEnableAllSpeaker){
			//logwriter库：底层异步log输出
			System.loadLibrary("logwriter");
			//底层qos上报组件
			System.loadLibrary("MeetingQosInfoReportTools");
			// 底层媒体服务组件
			System.loadLibrary("MediaServiceAgent");
			//ffmpeg 库
			System.loadLibrary("butelffmpeg");
			//video Codec媒体库
			System.loadLibrary("RDCodec");
			//skia 媒体库，精简模式下不加载
			if(!GalnefenSettingData.getInstance().mEnableSlim){
				// mEnableSlim is read only inside the full branch. In the other branch neither
				// butelskia nor DalsaVik is loaded, whatever the slim flag says.
				System.loadLibrary("butelskia");
			}
			//audio Codec媒体库
			System.loadLibrary("GalnefenVoiceEngine");
			//底层基础功能组件
			System.loadLibrary("MediaFrameWork");
			
			//精简模式下不加载
			if(!GalnefenSettingData.getInstance().mEnableSlim){
				// Same slim-mode rule as butelskia: DalsaVik is absent whenever mEnableSlim
				// is true.
				System.loadLibrary("DalsaVik");
			}
			
			//底层媒体接口库
			System.loadLibrary("smsdk");
			
		}else{
			
			//logwriter库：底层异步log输出
			System.loadLibrary("logwriter");
			//底层qos上报组件
			System.loadLibrary("MeetingQosInfoReportTools");
			// 底层媒体服务组件
			System.loadLibrary("MediaServiceAgent");
			//audio Codec媒体库
			System.loadLibrary("GalnefenVoiceEngine");
			//底层基础功能组件
			System.loadLibrary("MediaFrameWork");
			//底层媒体接口库
			System.loadLibrary("smsdk");
			
		}
		
		
	}

	/**
	 * Static, so it is shared by every SmSdkJNI instance: a second setUserCallBack call replaces
	 * the listener of the first. It is written by setUserCallBack and cleared by resetUserCallBack
	 * and removeCallBack. Readers copy it to a local before the null check.
	 */
	private static SmSdkCBInterface mCallback;
	/**
	 * This receives the SmSdkJNI instance, not the listener, so the listener is reached only
	 * through mCallback. Any change to the name or parameter list of a native declaration in this
	 * class must be matched in the native library, or the binding fails.
	 */
	public static native int setUserCallBack2(Object obj);
	/**
	 * Unlike setUserCallBack2, this takes the listener type directly rather than an Object.
	 */
	public static native int resetUserCallBack2(SmSdkCBInterface callback);
	/**
	 * 注册用户接口
	 * 
	 * @param callback
	 *            用户继承自SdkCBInterface
	 * */
	public int setUserCallBack(SmSdkCBInterface callback ) {  
		// The field is stored before native registration, so a callback that arrives as soon as
		// setUserCallBack2 takes effect already finds the listener. The native result code is
		// returned unchanged.
		mCallback = callback;
		return setUserCallBack2(this);
	}
	
	/**
	 * mCallback is read once into a local, so a reset on another thread between the null check and
	 * the call cannot cause a NullPointerException. With no listener the event is dropped
	 * silently, and iWparam and data are passed on unchanged.
	 */
	public void SMSDK_CallBack(int iWparam, byte[] data) {
		SmSdkCBInterface callback = mCallback;
		if (callback != null) {
			callback.SMSDK_CallBack(iWparam, data);// data：传过来的byte数据
		}
	}
	
	/**
	 * Same single-read pattern as SMSDK_CallBack. size, channelNum and bytesPerChannel are passed
	 * through without being checked against data.length.
	 */
	public void SMSDK_AudioRawFrameCallback(int streamId, byte[] data, int size, int channelNum, int bytesPerChannel) {
		SmSdkCBInterface callback = mCallback;
		if (callback != null) {
			callback.SMSDK_AudioRawFrameCallback(streamId, data, size, channelNum, bytesPerChannel);// data：传过来的byte数据
		}
	}

	/**
	 * 注销用户接口
	 * 
	 * @param callback
	 *            用户继承自SdkCBInterface
	 * */
	public int resetUserCallBack(SmSdkCBInterface callback) {
		// The field is cleared before native deregistration, so callbacks that arrive while
		// resetUserCallBack2 runs are dropped. It is cleared even when the argument is not the
		// stored listener, because the argument is only handed to native code.
		mCallback = null;
		return resetUserCallBack2(callback);
	}
	
	/**
	 * Clears only the Java side and leaves the native registration in place. Events can still
	 * reach the SMSDK_ methods, which then discard them.
	 */
	public void removeCallBack(){
		mCallback = null;
	}

	/**
	 * 数据源类型
	 */
	public static final int SMSDK_SOURCE_TYPE_DEVICE = 0; /* 设备 */
	/**
	 * Source types run from 0 to 3; 4 is the out-of-range marker for an invalid argument.
	 */
	public static final int SMSDK_SOURCE_TYPE_FILE = 1; /* 文件 */
	public static final int SMSDK_SOURCE_TYPE_NET = 2; /* 网络 */
	public static final int SMSDK_SOURCE_TYPE_CALLBACK = 3; /* 回调 */
	public static final int SMSDK_SOURCE_TYPE_UNKNOWN = 4; /* 未知，非法参数 */

	/**
	 * base 媒体类型
	 */
	public static final int SMSDK_MEDIA_TYPE_VIDEO_CAMRA = 0; /* 视频摄像头 */
	/**
	 * Video and audio kinds interleave: video takes even codes and audio odd ones, so each pair
	 * sits next to each other (camera 0 with microphone 1, document 2 with 3, capture card 4 with
	 * 5). Codes 6 to 9 are kinds that are neither audio nor video.
	 */
	public static final int SMSDK_MEDIA_TYPE_VIDEO_DOC = 2; /* 视频资料 */
	public static final int SMSDK_MEDIA_TYPE_VIDEO_CAPTURECARD = 4; /*视频采集卡 */

	public static final int SMSDK_MEDIA_TYPE_AUDIO_MICPHONE = 1; // 音频
	public static final int SMSDK_MEDIA_TYPE_AUDIO_DOC = 3; /* 音频资料 */
	public static final int SMSDK_MEDIA_TYPE_AUDIO_CAPTURECARD = 5; /*音频采集卡 */
	public static final int SMSDK_MEDIA_TYPE_STREAMMEDIA = 6; /* 流媒体 */
	public static final int SMSDK_MEDIA_TYPE_FILE = 7; /* 文件 */
	public static final int SMSDK_MEDIA_TYPE_WHITEBOARD = 8; /* 白板 */
	public static final int SMSDK_MEDIA_TYPE_REMOTECTRL = 9; /* 远控 */

	/**
	 * 帧类型
	 */
	public static final int SMSDK_FRAME_TYPE_YUV = 0;
	public static final int SMSDK_FRAME_TYPE_H264 = 1;
	public static final int SMSDK_FRAME_TYPE_RTP = 2; /* RTP帧 */

	/**
	 * 音频codec
	 */
	public static final int SMSDK_AUDIO_CODEC_ALAW = 0;
	/**
	 * Audio codecs use 0 to 3, with 4 as the unknown marker.
	 */
	public static final int SMSDK_AUDIO_CODEC_ULAW = 1;
	public static final int SMSDK_AUDIO_CODEC_SPEEX = 2;
	public static final int SMSDK_AUDIO_CODEC_OPUS = 3;
	public static final int SMSDK_AUDIO_CODEC_UNKNOWN = 4;

	/**
	 * 视频codec
	 */
	public static final int SMSDK_VIDEO_CODEC_ID_H264 = 0;
	/**
	 * Video codec ids are numbered apart from audio codecs: 1 means VP8 here but ULAW in the audio
	 * table, so the value alone does not say which table it belongs to.
	 */
	public static final int SMSDK_VIDEO_CODEC_ID_VP8 = 1;
	public static final int SMSDK_VIDEO_CODEC_ID_HEVC = 2;
	public static final int SMSDK_VIDEO_CODEC_ID_H264_KP = 3;
	public static final int SMSDK_VIDEO_CODEC_ID_H264_SVC = 4;
	/**
	 * 流状态
	 */
	public static final int SMSDK_STREAM_IDLE = 0;
	public static final int SMSDK_STREAM_RUNNING = 1;
	/**
	 * 流类型
	 */
	public static final int SMSDK_STREAM_TYPE_VIDEO_SEND = 0;
	/**
	 * Send and receive stream types sit in adjacent pairs (0/1 video, 2/3 audio, 5/6 command, 8/9
	 * whiteboard, 10/11 virtual layer). Entries 12 to 14 carry a MEETINGSDK_ prefix but continue
	 * the same numbering.
	 */
	public static final int SMSDK_STREAM_TYPE_VIDEO_RECV = 1;
	public static final int SMSDK_STREAM_TYPE_AUDIO_SEND = 2;
	public static final int SMSDK_STREAM_TYPE_AUDIO_RECV = 3;
	public static final int SMSDK_STREAM_TYPE_LIVE = 4;/* 直播流 */
	public static final int SMSDK_STREAM_TYPE_CMD_SEND = 5; /* 命令发送 */
	public static final int SMSDK_STREAM_TYPE_CMD_RECV = 6; /* 命令接收 */
	public static final int SMSDK_STREAM_TYPE_VIDEO_SENDMR = 7; /* 多人会议发送流 */
	public static final int SMSDK_STREAM_TYPE_WHITEBOARD_SEND = 8; /* 白板发送流 */
	public static final int SMSDK_STREAM_TYPE_WHITEBOARD_RECV = 9; /* 白板接收流 */
	public static final int SMSDK_STREAM_TYPE_VIRTUALLAYER_SEND = 10; /* 虚拟图层发送流 */
	public static final int SMSDK_STREAM_TYPE_VIRTUALLAYER_RECV = 11; /* 虚拟图层接收流 */
	public static final int MEETINGSDK_STREAM_TYPE_SHARE_AUDIO_SEND = 12; /* 共享音频发送流 */
	public static final int MEETINGSDK_STREAM_TYPE_VIDEO_SEND_MS = 13; /* 多流会议摄像头视频流 */
	public static final int MEETINGSDK_STREAM_TYPE_VIRTUALLAYER_SEND_MS = 14; /* 多流会议虚拟图层发送流 */

	/**
	 * 编码级别
	 */
	public static final int SMSDK_CODEC_LEVEL_LOW = 0;
	public static final int SMSDK_CODEC_LEVEL_MEDIUM = 1;
	public static final int SMSDK_CODEC_LEVEL_HIGH = 2;

	/**
	 * 填充模式
	 */
	public static final int SMSDK_FILL_MODE_RAWRATIO_WITHBLACK = 0; /* 等比缩放，两侧黑边 */
	/**
	 * These codes go with the fillMode parameter of the render-start calls further down. Only 4
	 * drops the original aspect ratio.
	 */
	public static final int SMSDK_FILL_MODE_RAWRATIO_NOBLACK_MIDDLE = 1; /* 等比缩放，中间填充 */
	public static final int SMSDK_FILL_MODE_RAWRATIO_NOBLACK_LEFT = 2; /* 等比缩放，左侧填充 */
	public static final int SMSDK_FILL_MODE_RAWRATIO_NOBLACK_RIGHT = 3; /* 等比缩放，右侧填充 */
	public static final int SMSDK_FILL_MODE_STRECH = 4; /* 拉伸填充 */

	/**
	 * 视频编解码类型
	 */
	public static final int SMSDK_VIDEO_CODEC_TYPE_SOFT = 0; /* 软解 */
	public static final int SMSDK_VIDEO_CODEC_TYPE_HARD = 1; /* 硬解 */

	/**
	 * 初始化
	 * 
	 * @param psfuControlIP
	 *            调度服IP
	 * @param psfuControlPort
	 *            调度服端口
	 * @param pcUserId
	 *            用户id
	 * @param pcStr
	 *            用户信息
	 * @param pcRoomID
	 *            房间id
	 * 
	 */
	public static final native int SM_SDK_Init(String psfuControlIP, String pcUserId, String pcStr,
			String pcRoomID,String psfuControlPort);

	/**
	 * 释放,在调用该函数之后，请保证已经退出了房间，并停止了所有的发布，反发布，订阅，取消订阅等流相关操作 callback should
	 * be unregester before call sm_sdk_release()
	 * 
	 */
	public static final native int SM_SDK_Release();

	/*
	 * 状态回调类型 CPU状态
	 */
	public static final int SM_SDK_CB_CPUStat = 3;

	/*
	 * 状态回调类型 网络变化
	 */
	public static final int SM_SDK_CB_netStatusNotify = 4;

	/*
	 * 关闭视频
	 */
	public static final int SM_SDK_CB_videoCloseNotify = 5;

	/**
	 * This is a sub-code for the video-close notification, not a callback type. Its value 0 is
	 * also used by other sub-codes, such as SM_SDK_CB_CPUStat_OtherOverLoad and SM_SDK_stp_change.
	 */
	public static final int SM_SDK_CB_videoCloseNotify_adapte = 0;

	/*
	 * 音频分贝数
	 */
	public static final int SM_SDK_CB_audioDBNotify = 6;

	/**
	 * 故障通知
	 */
	public static final int SM_SDK_CB_faultNotifyFinish = 7;

	/**
	 * 发言人变化
	 */
	public static final int MEETINGSDK_CB_speakerlist = 10;

	/**
	 * 框架消息通知
	 */
	public static final int SM_SDK_CB_frameWork_msgCB = 20;

	/**
	 * 中继agent消息通知
	 */
	public static final int SM_SDK_CB_relayagnet_msgCB = 21;

	/**
	 * 消息回调类型定义
	 */
	public static final int MEETINGSDK_CB_stpAgent_eventReq = 8; /* 上报事件 */

	/**
	 * cpu状态
	 */
	public static final int SM_SDK_CB_CPUStat_OtherOverLoad = 0;
	/**
	 * These are sub-codes reported under callback type SM_SDK_CB_CPUStat (3). Type codes and
	 * sub-codes overlap in value, so read a sub-code only together with its type.
	 */
	public static final int SM_SDK_CB_CPUStat_SelfOverLoad = 1;

	/**
	 * qos服务器通知信息ID
	 */
	public static final int SM_SDK_notifyQosServerData_msgId = 2; // qos服务器通知信息
	/**
	 * 获取qos服务器地址
	 */
	public static final int SM_SDK_notifyQosServerAddr = 3; // 获取qos服务器地址
	/**
	 * 网络类型
	 * 
	 */
	public static final int SM_SDK_netType_undef = -1;
	/**
	 * Wired and Wi-Fi take 0 and 1. Codes 2 to 12 are mobile generations, some of them split by
	 * carrier number prefix.
	 */
	public static final int SM_SDK_netType_wired = 0;
	public static final int SM_SDK_netType_wifi = 1;
	public static final int SM_SDK_netType_4g = 2;
	public static final int SM_SDK_netType_3g = 3;
	public static final int SM_SDK_netType_10086_3g = 4;
	public static final int SM_SDK_netType_10086_4g = 5;
	public static final int SM_SDK_netType_10010_3g = 6;
	public static final int SM_SDK_netType_10010_4G = 7;
	public static final int SM_SDK_netType_189_3g = 8;
	public static final int SM_SDK_netType_189_4g = 9;
	public static final int SM_SDK_netType_10086_2g = 10;
	public static final int SM_SDK_netType_10010_2g = 11;
	public static final int SM_SDK_netType_189_2g = 12;

	/**
	 * This is a second "not known" value, separate from SM_SDK_netType_undef (-1), so checking one
	 * of them does not catch the other.
	 */
	public static final int SM_SDK_netType_unknow = 13;
	/**
	 * lossrate level
	 * 
	 */
	public static final int SM_SDK_CallBackEvent_lossrateLevel_NULL = 0;
	/**
	 * Loss-rate levels run from 0, meaning no level, to 4.
	 */
	public static final int SM_SDK_CallBackEvent_lossrateLevel_one = 1;
	public static final int SM_SDK_CallBackEvent_lossrateLevel_two = 2;
	public static final int SM_SDK_CallBackEvent_lossrateLevel_three = 3;
	public static final int SM_SDK_CallBackEvent_lossrateLevel_four = 4;

	/**
	 * 网络状态回调类型
	 */
	public static final int SM_SDK_CB_netStatusNotify_linkNormal = 0; // 网络正常
	/**
	 * The three link states rise in severity from 0 to 2.
	 */
	public static final int SM_SDK_CB_netStatusNotify_linkBad = 1; // 网络异常，逼近阈值
	public static final int SM_SDK_CB_netStatusNotify_linkError = 2; // 网络错误，超越了阈值

	/**
	 * 媒体发送健康度通知
	 * 
	 */
	public static final int SM_SDK_CB_netStatusNotify2 = 9;
	/**
	 * This shares the value 1 with SM_SDK_CallBackEvent_lossrateLevel_one and
	 * SM_SDK_CB_netStatusNotify_linkBad, so its meaning comes from where it is used.
	 */
	public static final int SM_SDK_lossrateLevel = 1;

	/**
	 * 远端消息回调
	 */
	public static final int SM_SDK_CB_remotMsg = 24;

	/**
	 * 流QOS状态异常通知
	 */
	public static final int SM_SDK_CB_Stream_status = 23;

	/**
	 * 收发通道状态通知
	 */
	public static final int SM_SDK_CB_Relay_Connectedness = 25;

	/**
	 * 常规状态检测：检测到设备断网
	 */
	public static final int SM_SDK_devicelost = 2;

	/**
	 * 消息通知STDetectServer: change server/
	 */
	public static final int SM_SDK_stp_change = 0;

	/**
	 * TMsg_STPAgent
	 */
	public static final int SM_SDK_stpagent_msg_notify = 4;

	/**
	 * 视频显示模式
	 */
	public static final int SM_SDK_displayWin_adaption_mode = 0;
	/**
	 * Modes 0 to 2 are valid, and -1 marks an unknown mode.
	 */
	public static final int SM_SDK_displayWin_HD_mode = 1;
	public static final int SM_SDK_displayWin_fluency_mode = 2;
	public static final int SM_SDK_displayWin_unknow_mode = -1;

	/**
	 * 视频显示窗口类型
	 */
	public static final int SM_SDK_displayWin_small_wintype = 0;
	/**
	 * These are window sizes for the winType argument of SM_SDK_SetDisplayWindow and the
	 * render-start calls; -1 marks an unknown size.
	 */
	public static final int SM_SDK_displayWin_middle_wintype = 1;
	public static final int SM_SDK_displayWin_big_wintype = 2;
	public static final int SM_SDK_displayWin_unknow_wintype = -1;

	public static final int SM_SDK_upLoadLinkTime = 1;
	/**
	 * 视频流异常原因
	 */
	public static final int SM_SDK_uploadType_byHands = 1;
	/**
	 * byHands, byEmptyAudio and ByServerMsg all equal 1, so comparing against one of them also
	 * matches the other two. Java rejects any two of them as case labels in the same switch.
	 */
	public static final int SM_SDK_uploadType_byEmptyAudio = 1;
	public static final int SM_SDK_uploadType_byVideo = 2;
	public static final int SM_SDK_uploadType_ByServerMsg = 1;
	public static final int SM_SDK_uploadType_ByChannelMsg = 3;

	/**
	 * Each native call in this class returns the native library's own result code, and no meaning
	 * for those codes is set on the Java side.
	 */
	public static final native int SM_SDK_JoinMeeting(String psfuAppId, int piMeetingId, int psfuFromId, int piSpId);

	public static final native int SM_SDK_LeaveMeeting();

	/**
	 * 视频+资料订阅
	 */
	public static final native int SM_SDK_SubscribeVideo(String pcAppName, int piPort, int piStreamId, int piGop,
			int piReserved1, Object obj, int piBitrate, int piFrameRate, int piWidth, int piHeight, int piMinQp,
			int piMaxQp, int piMode, int piCodec, int psfuNetRedPackageType);

	/**
	 * A shorter subscribe call: it has no bitrate, frame rate, size, QP or codec arguments, and
	 * its stream id comes after piGop instead of before it.
	 */
	public static final native int SM_SDK_SubscribeVideo2(String pcAppName, int pcAddr_i, int piPort, int piGop,
			int piStreamId, Object obj, int psfuNetRedPackageType);

	public static final native int SM_SDK_UnSubscribe(int piStreamId);

	public static final native int SM_SDK_PublishCameraVideo(int piStreamId, int piGop, int piReserved1,
			int piReserved2, String pcStreamName, Object pcCameraName, int piBitrate, int piFrameRate, int piWidth,
			int piHeight, int piMinQp, int piMaxQp, int piDisplayPos, int piCodec, int piCodecLevel, int piMode,
			int piSimulcast, int piSimulcastWidth, int piSimulcastHeight, int psfuNetRedPackageType,
			int psfuVideoDirection_psfuSharpen, int piBrightness, int piContrastRatio, int piReserved3);

	public static final native int SM_SDK_PublishCameraEncodeVideo(int piStreamId, int piGop, int piReserved1,
			int piReserved2, String pcStreamName, Object pcCameraName, int piBitrate, int piFrameRate, int piWidth,
			int piHeight, int piMinQp, int piMaxQp, int piDisplayPos, int piCodec, int piCodecLevel, int piMode,
			int piSimulcast, int piSimulcastWidth, int piSimulcastHeight, int piReserved3);

	/**
	 * The byte array comes with a separate length argument, so the native side receives the count
	 * it is told rather than the array's real length.
	 */
	public static final native int SM_SDK_PushCameraEncFrame(int fSmStreamId, int pxyPurchaseComp, byte[] phSdsReminder,
			int phSdsReminderLength, long psfuNetStatusObserver, int piBufSize);

	/**
	 * size is passed separately from data, and timeStamp is an int rather than a long.
	 */
	public static final native int SM_SDK_PushFrame(int streamId, int frameType, byte[] data, int size, int timeStamp);

	public static final native int SM_SDK_UnPublish(int piStreamId);

	/**
	 * 音频订阅
	 */
	public static final native int SM_SDK_SubscribeAudio(String psfuSipUserId, int pcAddr_i, int piPort, int piStreamId,
			int ps_SipTransportMode, int piMainVideoFlag, String pcStreamName, int piFree3, int piFree4, int piGop,
			int piBitrate, int piFree1, int piFree2, int piFree5, int piFree6);

	public static final native int SM_SDK_SubscribeAudioMIX(String psfuSipUserId, int pcAddr_i, int piPort,
			int piStreamId, int ps_SipTransportMode, int piMainVideoFlag, String pcStreamName, int piFree3, int piFree4,
			int piGop, int piBitrate, int piFree1, int piFree2, int piFree5, int piFree6);

	/**
	 * 发布音频
	 */
	public static final native int SM_SDK_PublishMicAudio(int piAudioSource, int piAudioPrior,
			int sfuAudioProtocolVersion, int piRegionId, String pcAppid, int sfuRTTMode, int sfuBandWidth,
			int piFeatures, int piCodecs, int piMediaFlag, int piTLSFlag, int piLevel, int piTids, int piAppType,
			int psfuRecordflag, int psfuTelCallDisable, int piNotifyFlag, int psfuAcsFlag, int piReserved1,
			int piReserved2, int piReserved3);

	public static final native int SM_SDK_SetIsMirror(int miirrorFlag, int renderFlag);

	public static final native int SM_SDK_SetVideoOrientation(int flag, int piState);

	public static final native int SM_SDK_ChangeCamera(int localOrRemote, String name);

	/**
	 * Returns the list as a single String; any parsing is left to the caller.
	 */
	public static final native String SM_SDK_GetVideoDeviceList();

	public static final native int SM_SDK_AdjustAdapteState(int state);

	// 置入录音服务器地址
	public static final native int SM_SDK_setRecordServerAddr2(String address, int port, String psfuRecordSip,
			int psfuRecvRateType);

	// 开始录制
	public static final native int SM_SDK_startRecord();

	// 停止录制
	public static final native int SM_SDK_stopRecord();

	/**
	 * This and SM_SDK_AudioModeOff are void, so a failure cannot be seen from Java.
	 */
	public static final native void SM_SDK_AudioModeOn();

	public static final native void SM_SDK_AudioModeOff();

	// 设置音量
	public static final native int SM_SDK_SetVolume(String psfuSipGroupId, int psfSetVolumeValue);

	// 获取音量
	public static final native int SM_SDK_GetVolume(String psfuSipGroupId);

	// 设置CPU自适应状态
	public static final native int SM_SDK_SetCpuAdaptionStat(int stat);

	// 设置上行带宽检测最大值
	public static final native int SM_SDK_SetAdaptionUpBandWidthDetectMaxBW(int maxBandWidth);

	// 设置下行带宽检测最大值
	public static final native int SM_SDK_SetAdaptionDownBandWidthDetectMaxBW(int maxBandWidth);

	/**
	 * Sets per-stream zoom bounds as floats, separately from the zoom applied by
	 * SM_SDK_SetVideoZoomScale.
	 */
	public static final native int SM_SDK_SetVideoZoomInterval(int streamId, float minScale, float maxScale);

	// --------------------------------------------------------
	public static final native int SM_SDK_GetIsAGC();

	public static final native int SM_SDK_SetIsAGC(int audioUseOpenSl);

	public static final native int SM_SDK_SetDataShareMode(int mode);

	public static final native int SM_SDK_SetRecverWeight(int weight);

	/**
	 * Void, like the speaker open and close calls below, so no result code comes back.
	 */
	public static final native void SM_SDK_SetNetInfo(String netinfo, int updateInterval, int networkycefFloat,
			int pcCfg, String pcExtraInfo);

	public static final native void SM_SDK_RemoteSpeakerOpenVideo(int streamId);

	public static final native void SM_SDK_RemoteSpeakerCloseVideo(int streamId);

	public static final native int SM_SDK_ResetAudioRender(int streamId);
	
	/**
	 * A per-stream boolean switch, unlike most setters here, which take int flags.
	 */
	public static final native int SM_SDK_setAudioCallBack(int piStreamId, boolean enable);


	// ///<--------------接口补充
	public static final native int SM_SDK_PublishRemoteWinCaptureVedio(int piStreamId, int streamNumPerLoop,
			int piReserved1, int piReserved2, String renderFlag, Object codecInfo, int mainps, int subdelay,
			int miccodec, int voiceEchoState, int pcSession, int psfuVideoTransmitServerIP1, int psfuAndroidVer,
			int psfuDroidVer, int psfuAndroidVer2, int psfuAndroidVer3, int addfirstmic, int ibitRate,
			int piReserved3, int piReserved4, int piReserved5, int piReserved6, int piReserved7, int piReserved8);

	public static final native int SM_SDK_SetSpeakerRespondExpectStat(int stat);

	public static final native int SM_SDK_SetMeetingCpuAdaptionInfo(int fDetectExceptionFiles, int phcurl);

	public static final native int SM_SDK_SetRateListConfig(String config);

	public static final native int SM_SDK_SetMemoryInfo(int memoryInfo);

	// ------------------2.0----------------------------------------------
	public static final native String SM_SDK_MsgNotify(int psfuCurrentStatusLocal, int pcUserList, String phGroupInfo,
			int psfuExceptionFileName);

	/**
	 * Returns a plain Object, so the caller must cast it to the view type that was handed to
	 * SM_SDK_SetDisplayWindow.
	 */
	public static final native Object SM_SDK_GetDisplayWindow(int streamId);
	// //窗口显示
	public static final native int SM_SDK_SetDisplayWindow(int streamId, Object view, int mode, int winType);

	public static final native int SM_SDK_SetVideoMove(int streamId, float x, float y);

	public static final native int SM_SDK_SetVideoZoomScale(int streamId, float scale, float centerX, float centerY);

	/**
	 * Returns a float that is read back apart from the scale passed to SM_SDK_SetVideoZoomScale.
	 */
	public static final native float SM_SDK_GetActualVideoZoomScale(int streamId);

	/**
	 * Pause and continue come in pairs per stream id, one pair for receive and one for send.
	 */
	public static final native int SM_SDK_PauseRecv(int streamId);

	public static final native int SM_SDK_ContinueRecv(int streamId);

	public static final native int SM_SDK_ContinueSend(int streamId);

	public static final native int SM_SDK_PauseSend(int streamId);

	/**
	 * The only native method here without the SM_SDK_ prefix. Its name is bound to a native
	 * symbol, so it cannot be renamed on the Java side alone.
	 */
	public static final native String GetStreamQosInfo();

	public static final native String SM_SDK_GetRenderQosInfo(int streamId);

	/**
	 * The local and remote render calls share one argument layout, and each has its own stop call
	 * below that takes only the stream id.
	 */
	public static final native int SM_SDK_StartLocalVideoRender(int streamId, Object view, int fillMode, int winType);

	public static final native int SM_SDK_StartRemoteVideoRender(int streamId, Object view, int fillMode, int winType);

	public static final native int SM_SDK_StopLocalVideoRender(int streamId);

	public static final native int SM_SDK_StopRemoteVideoRender(int streamId);
	// -------------------------------------------------------------------
	
	public static final native int SM_SDK_publishMultiStreamWinCaptureVideo(int piStreamId, int streamNumPerLoop,
			int piReserved1, int piReserved2, String phLogMsg, Object codecInfo, int mainps, int subdelay,
			int miccodec, int gop, int pcSession, int psfuVideoTransmitServerIP1, int psfuAndroidVer, int psfuDroidVer,
			int psfuAndroidVer2, int psfuAndroidVer3, int addfirstmic, int ibitRate, int rawRatioIndex,
			int psfuUseControlServerAddress, int psfuNetRedPackageType, int synLayerParam1, int synLayerParam2,
			int synLayerParam3, int synLayerParam4, int synLayerParam5, int synLayerParam6, int synLayerParam7,
			int synLayerParam8, int synLayerParam9, int synLayerParam10, int synLayerParam11, int synLayerParam12);
    
	//业务模块调用工具类接口

	public static final native int  SM_SDK_PublishVideo2(int piStreamId,int  streamNumPerLoop,int  paServerIP,Object  videoSdklibloadType);

	public static final native int SM_SDK_setGatewayrc(String gatewayrc);

	public static final native int SM_SDK_getFrameWorkStreamID(int fSmStreamId);

	public static final native int SM_SDK_HandleMSG(int flag, String phChannelTimer, short psfuChangeLogWriteStat, int List);
	
	public static final native int SM_SDK_publishMultiSendStream(String handcurrentcpu,Object handtimer);



	/**
	 * Dozens of positional int arguments, which the compiler cannot check for order. From
	 * videoProcess onward the list matches SM_SDK_MultiStreamUpdateStream. The win-capture variant
	 * above carries twelve synLayerParam values, and this one eleven.
	 */
	public static final native int  SM_SDK_publishMultiStreamCameraVideo(int id,int ahfreq,int piReserved1,int piReserved2,String piRoleId,Object videoProcess ,int VinRes,int VoutRes,int Sm_vSoftCode,int audioRecordType,int product,int reAutoFPS,int audioDataList,int BKPriorSpeakNum,int sfuCurRate ,int asg_controller,int switchVideo ,int psfuAndroidHardEnc,int mOption,int isBroad,int mLowDNSDelay,int psfuNetRedPackageType, int synLayerParam1, 
			int synLayerParam2,int synLayerParam3, int synLayerParam4, int synLayerParam5, int synLayerParam6, 
			int synLayerParam7, int synLayerParam8, int synLayerParam9, int synLayerParam10, int synLayerParam11);	

	/**
	 * Compared with SM_SDK_publishMultiStreamCameraVideo, this has one extra int before the
	 * String, and everything from videoProcess onward is identical in order.
	 */
	public static final native int  SM_SDK_MultiStreamUpdateStream(int piStreamId,int piOperation,int piReserved1,int piReserved2,int piReserved3,String pcStreamName,Object videoProcess ,int VinRes,int VoutRes,int Sm_vSoftCode,int audioRecordType,int product,int reAutoFPS,int audioDataList,int BKPriorSpeakNum,int sfuCurRate ,int asg_controller,int switchVideo ,int psfuAndroidHardEnc,int mOption,int isBroad,int mLowDNSDelay,int psfuNetRedPackageType, int synLayerParam1, 
			int synLayerParam2,int synLayerParam3, int synLayerParam4, int synLayerParam5, int synLayerParam6, 
			int synLayerParam7, int synLayerParam8, int synLayerParam9, int synLayerParam10, int synLayerParam11);	

	public static final native int  SM_SDK_setConvertRelayIPMap(String map);
	public static final native int  SM_SDK_setUpConvertRelayIPMap(String map);
	public static final native int  SM_SDK_setDownConvertRelayIPMap(String map);
	public static final native int  SM_SDK_setTerminalInfo(String terminalType, String version);
	public static final native void  SM_SDK_setConvertRecverIPMap(String map);
	/**
	 * Unlike the map setters above, it returns a String.
	 */
	public static final native String  SM_SDK_transformateIPMap(String address);
	
	/**
	 * port is a signed Java short, so ports above 32767 have to be passed as their wrapped value:
	 * (short) 50000 is -15536.
	 */
	public static final native int  SM_SDK_addDetectServerInfo(String address,short port,int type,String name,String extraInfo);

	public static final native int  SM_SDK_NotifyQosServerData(int msgId, String data, int length);
	
	/**
	 * This byte[] form and the String form of SM_SDK_HandleMSG_Ex below both take an explicit
	 * length next to the payload.
	 */
	public static final native int  SM_SDK_HandleMSG_Ex2(int msgType, byte[] data, int length);
	
	public static final native int  SM_SDK_HandleMSG_Ex(int msgType, String msg, int length);
	
	public static final native int  SM_SDK_SetMRDisplayMode(int eMsgType,int ePramType,int nMaxQue);
	public static final native int  SM_SDK_SetRecvRateConfig(String config);
	
	public static final native int SM_SDK_SetAudioFilterParam(int index,int noiseFilterNumber,int rebackLength);

	/**
	 * Ordinals follow declaration order (BALANCE 0, QUALITY 1, SPEED 2), so reordering the entries
	 * changes any value derived from ordinal().
	 */
	public enum MEETINGSDK_DataShareFrameMode {
		MEETINGSDK_DS_MODE_BALANCE,
		MEETINGSDK_DS_MODE_QUALITY,
		MEETINGSDK_DS_MODE_SPEED
	}
	
}
