/*
 * Bridges Java and the native call and media libraries: the static block loads the libraries, and
 * the native methods cover GL rendering, call setup and release, video views, interpose send and
 * receive, and QoS text queries. Status goes the other way: the native layer calls
 * onMessageArrived with an int code, which is passed to the one registered MediaPlayListener. The
 * MEDIAPLAY_ constants are the codes a listener compares that status against.
 */
package com.valmezo.sipsdk;

public class SipSdkJni {

public static final native void initJni();

/**
 * A static initializer runs once, when the class is first initialized, so the libraries are loaded
 * before any native method here is linked. If any loadLibrary call throws UnsatisfiedLinkError,
 * class initialization fails and later uses of the class fail with NoClassDefFoundError.
 */
static 
{
	System.loadLibrary("logwriter");
	System.loadLibrary("MeetingQosInfoReportTools");
	System.loadLibrary("MediaServiceAgent");
	System.loadLibrary("agc");
	System.loadLibrary("qnSipPhoneSdk");
}

	/**
	 * 视频上屏初始化，SurfaceCreated时候调用
	 * Create an OpenGLES context for rendering
	 */
	public static final native void OpenGLRenderInit(int x, int y, int width);


	/**
	 * 视频上屏变化，SurfaceChanged 时候调用
	 */
	public static final native void SurfaceChanged(int w, int h);
	/**
	 * 视频上屏接口，有视频帧回调的地方调用
	 * GL rendering occurs here
	 */
	public static final native void DrawFrame(int surfaceId);
	
	
	/**
	 * 释放OpenGLES不用的时候才能，SurfaceDestroyed 时候调用
	 */
	public static final native void OpenGLRenderRelease(int win_id);
	/**
	 * 设置开始通话的相关参数
	 * @param pLogin: 创会电话号码
	 * @param pPassword: 用户的密码
	 *
	 */
	public static final native int SetInitParam(String pServerAddr,String pLogin,String pPassword);
	// 获取adaptQos参数
	public static final native String GetAdaptQosInfo();
	// 获取environmentQos参数
	public static final native String GetStreamQosInfo();
	// 获取hardwareQos参数
	public static final native String GetEquipmentLoadInfo();
	// 获取networkQos参数
	public static final native String GetNetQosInfo();

	/**
	 * 调用lib库进行通话
	 *
	 */
	public static final native int initmediaplay(String pServaddr, int mediaType, int mediaCode, int sipPort, int rtpPort,
			String pXYAddr, String pXYUserName, String pXYPassword, String pConfname, int sampRate, int samplesPerFrame,
			int maxFps,int videoMaxBW,int bFECOn,int samplesPerFrameSND);

	/**
	 * 释放通话
	 *
	 */
	public static final native void releasemediaplay();

	/**
	 * 打开视频上屏
	 */
	public static final native int startvideoview(int surfaceid);

	/**
	 * 打开视频上屏
	 */
	public static final native int startview(Object pview, int surfaceid);

	/**
	 * 关闭视频上屏
	 */
	public static final native int stopvideoview(int surfaceid);

	/**
	 * 关闭视频上屏
	 */
	public static final native int stopview(int surfaceid);

	/**
	 * 打开对方视频
	 */
	public static final native int startspeak(int surfaceid);
	
	/**
	 * 打开对方视频（重连）
	 */
	public static final native int reStartspeak(int surfaceid);

	/**
	 * 关闭对方视频
	 */
	public static final native int stopspeak(int surfaceid);

	/**
	 * 远端关闭视频
	 */
	public static final native void RemoteSpeakerCloseVideo(int mSmSID);
	/**
	 * 远端打开视频
	 */
	public static final native void RemoteSpeakerOpenVideo(int mSmSID);
	/**
	 * 远端结束说话
	 */
	public static final native void RemoteStopSpeak(int mSmSID);

	/**
	 * 视频共享开始
	 */
	public static final native int startShareDoc(int md5,int videoWidth,int videoHeight);

	/**
	 * 视频共享结束
	 */
	public static final native int stopShareDoc(int mSmSID);

	/**
	 * 视频上屏接口，video capture图像捕获回调输出调用
	 */
    public static final native void pushFrame(long objid, byte[] data, int length,int len,int isShare);

    /**
	 * 设置插播的地址和端口
	 */
    public static final native void SetNetInfo(String pIpAddr,int nSecType,int port,int mobileID);

    /**
     * Send start and stop take no arguments, while receive start and stop both take a URL string.
     * By its comment, SetNetInfo sets the interpose address and port.
     */
    public static final native int StartInterposeSend();

    public static final native int StartInterposeRecv(String pURL);
    
    public static final native int StopInterposeSend();
    
    public static final native int StopInterposeRecv(String pURL);
    /**
	 * 插播的接收地址和端口
	 */
    public static final native int GetInterposeRecvPort();
    /**
	 * 短信键盘接口调用
	 */
    public static final native void OnKeyEvent(int key);
    /**
	 * 进入前台调用
	 */
    public final static native void AudioModeOn();
	/**
	 * 进入后台调用
	 */
    public final static native void AudioModeOff();
	
	/**
	 * 创建视频上屏surface时调用
	 */
    public final static native void SurfaceCreated(int id,int type);


	// SipSdk UI回调参数类型
	//视频大小调整回调参数
	public static final int MEDIAPLAY_ADJUST_VIDEOSIZE_TO_VGA_CPU=17;
	/**
	 * The values do not follow declaration order: the CPU-driven codes are 17 (VGA) and 18 (QVGA),
	 * and the bandwidth-driven codes are 19 (VGA) and 20 (QVGA).
	 */
	public static final int MEDIAPLAY_ADJUST_VIDEOSIZE_TO_VGA_BW=19;
	public static final int MEDIAPLAY_ADJUST_VIDEOSIZE_TO_QVGA_CPU=18;
	public static final int MEDIAPLAY_ADJUST_VIDEOSIZE_TO_QVGA_BW=20;
	//初始化回调参数
	public static final int MEDIAPLAY_INIT_SUC=1;
	/**
	 * The paired result codes follow one pattern, an odd success and the next even failure: 1/2
	 * init, 3/4 release, 5/6 MAC1 speak, 7/8 MAC2 speak.
	 */
	public static final int MEDIAPLAY_INIT_FAILURE=2;
	//释放回调参数
	public static final int MEDIAPLAY_RELEASE_SUC=3;
	public static final int MEDIAPLAY_RELEASE_FAILURE=4;
	//打开本地视频回调参数
	public static final int MEDIAPLAY_MAC1_NEW_SPEAK_SUC=5;
	public static final int MEDIAPLAY_MAC1_NEW_SPEAK_FAILURE=6;
	//打开远端视频回调参数
	public static final int MEDIAPLAY_MAC2_NEW_SPEAK_SUC=7;
	public static final int MEDIAPLAY_MAC2_NEW_SPEAK_FAILURE=8;
	//请求远端渲染回调参数
	public static final int MEDIAPLAY_MIC1_REQUEST_RENDER=13;
	/**
	 * No constant here uses 9 to 12, so a status in that range matches none of them. Render
	 * requests take 13 to 16.
	 */
	public static final int MEDIAPLAY_MIC2_REQUEST_RENDER=14;
	public static final int MEDIAPLAY_MIC1_SHARE_DOC_REQUEST_RENDER=15;
	public static final int MEDIAPLAY_MIC2_SHARE_DOC_REQUEST_RENDER=16;
	//音频初始化失败回调参数
	public static final int MEDIAPLAY_AUDIO_IN_DEVICE_INIT_FAILED=21;
	/**
	 * Audio device failures take 21 and 22, just past the 17–20 size-adjustment range.
	 */
	public static final int MEDIAPLAY_AUDIO_OUT_DEVICE_INIT_FAILED=22;


	/**
	 * Holds at most one listener, and each call to the setter replaces the previous one.
	 */
	public static MediaPlayListener mMediaPlayListener;
	public static void setMediaPlayListener(MediaPlayListener listener) {
		mMediaPlayListener = listener;
	}
	/**
	 * Static synchronized, so it locks on SipSdkJni.class, the same lock as onMessageArrived.
	 * Clearing therefore waits until any callback already dispatching has returned.
	 */
	public static synchronized void removeMeidaPlayListener() {
		mMediaPlayListener = null;
	}
	// 由native层回调
	private static synchronized void onMessageArrived(int status) {
		// Reads the field once into a local, so the null check and the call use the same
		// reference.
		MediaPlayListener listener = mMediaPlayListener;
		// With no listener registered, the status is dropped and not queued.
		if (listener != null) {
			// Runs on whichever thread the native layer calls from, while holding the class lock,
			// so a slow listener also delays removeMeidaPlayListener and later callbacks.
			listener.onMediaPlayStatusChanged(status);
		}
	}
}
