package com.valmezo.sipsdk;

/**
 * 媒体播放状态监听，由 SipSdkJni.onMessageArrived（native 回调）调用
 */
public interface MediaPlayListener {
	void onMediaPlayStatusChanged(int status);
}
