package cn.obvolor.modeview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.menuview.view.CaptionAndThemeView;
import cn.obvolor.modeview.view.BTVideoView;
import cn.obvolor.modeview.view.ControlModeView;
import cn.obvolor.modeview.view.GalleryModeView;
import cn.obvolor.modeview.view.IndicatorView;
import cn.obvolor.modeview.view.MeetingModeBaseView;
import cn.obvolor.modeview.view.ScreenShareView;
import cn.obvolor.modeview.view.SpeakModeView;
import cn.obvolor.modeview.view.SpeakerItemView;
import cn.obvolor.modeview.view.VoiceModeView;
import cn.obvolor.modeview.vo.AccountNetWorkStateInfo;
import cn.obvolor.modeview.vo.MeetingModeListener;
import cn.obvolor.util.PermissionTool;
import cn.obvolor.util.ZoomListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Meeting mode container view: holds the mode views, display and window sizing,
 * the accounts being watched or speaking, and the network state maps.
 */
public class MeetingModelManager extends FrameLayout 
{
	
	private static final String TAG = "RedMeeting_MeetingModelManager";
	private Context mContext;
	private CaptionAndThemeView mCaptionAndThemeView;
	private ConferenceSDK mConferenceSDK;
	private SpeakerItemView mainDocView;
	private SpeakerItemView secondaryDocView;
	private SpeakerItemView mPollSpeakerItemView;


	/**
	 * These lists start empty rather than null, so they can be iterated or added to before any
	 * view or account is known.
	 */
	private List<SpeakerItemView> multiViewList = new ArrayList<SpeakerItemView>();
	private List<BTVideoView> btVideoViewList = new ArrayList<BTVideoView>();
	private List<String> currentWatchAccountList = new ArrayList<String>();
	
	private ControlModeView mControlModeView;
	private SpeakerItemView mCurShowDocView;
	//标识文档视频
	private int mShareType;
	private int mSecondaryShareType;
	
	//当前显示的模式视图
	private MeetingModeBaseView mCurrentShowView;



	// 模式视图监听器
	private MeetingModeListener mMeetingModeListener;
	private DisplayMetrics mDisplayMetrics;
	
	// 屏幕的宽/高
	private int windowWidth = 0;
	private int windowHeight = 0;
	private boolean hasInitScreenWH = false;
	
	//滚动条总页数
	private int mGalleryTotalPage;
	
	private int lastGalleryTotalPage;

    public long timestamp = 0;
	
	private String speakerAccountId = "";
	private String presenterAccountId = "";
	private String lockedAccountId = "";
	private SurfaceView mSelfSurfaceView = null;
	private SurfaceView mMainDocSurfaceView = null;
	private SurfaceView mSecondaryDocSurfaceView = null;
	//切换到语音模式前的摄像头状态
	private int cameraStatusBeforeChangeToVoice = 1;
	
	//切换画面排列方式标志
	private boolean mWindowChangeFlag = false;
	
	private String smallWindowAccount = "";
	
	//画面是否是横竖屏
	private boolean isCurLandScape = false;
	
	private int cal_h;
	private int cal_w;
	private int picWidth;
	private int picHeight;
	private MeetingModeBaseView mShowViewBeforeOpenFloat;
	private GalleryModeView mGalleryModeView;
	private SpeakModeView mSpeakModeView;
	private IndicatorView mIndicatorView;
	private VoiceModeView mVoiceModeView;
	
	private ZoomListener mZoomListener = null;
	private int mCurShareSourceType = -1;
	/**
	 * Both maps start empty. Being HashMaps, they hold one entry per key in no set order, and a
	 * second put for the same key replaces the first entry.
	 */
	private Map<String,AccountNetWorkStateInfo> netWorkStateInfoMap = new HashMap<String,AccountNetWorkStateInfo>();
	private Map<String,AccountNetWorkStateInfo> speakerNetStateMap = new HashMap<String,AccountNetWorkStateInfo>();
	private ScreenShareView mScreenShareView;
	private String mAccountId;
	private PermissionTool permissionTool;

 	
}
