/*
 * Participant event codes 1 to 16, arranged in pairs where the odd code starts or opens and the
 * next even code stops or closes. For example, join is 1 and leave is 2, and the speaker opens at
 * 9 and closes at 10.
 */
package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 与会人员状态通知
 *
 */
public class MCUserEvent {
	public final static int MCUE_JOIN = 1;		//与会人员加入
	public final static int MCUE_LEAVE = 2;		//与会人员离开
	public final static int MCUE_START_SPEAK = 3;		//开始发言
	public final static int MCUE_STOP_SPEAK = 4;	//结束发言
	public final static int MCUE_OPEN_CAMERA = 5;	//存在有效的视频输入
	public final static int MCUE_CLOSE_CAMERA = 6;	//关闭视频输入
	public final static int MCUE_OPEN_MIC = 7;	//打开Mic
	public final static int MCUE_CLOSE_MIC = 8;	//关闭Mic
    public final static int MCUE_OPEN_SPEAKER = 9;
	public final static int MCUE_CLOSE_SPEAKER = 10;
	public final static int MCUE_OPEN_MAIN_SHARE = 11;
	public final static int MCUE_CLOSE_MMAIN_SHARE = 12;
	public final static int MCUE_OPEN_WHITEBOARD = 13;		// 打开白板
	public final static int MCUE_CLOSE_WHITEBOARD = 14;		// 关闭白板
	public final static int MCUE_OPEN_SCREEN_SHARE = 15;	// 打开屏幕共享
	public final static int MCUE_CLOSE_SCREEN_SHARE = 16;	// 关闭屏幕共享
}
