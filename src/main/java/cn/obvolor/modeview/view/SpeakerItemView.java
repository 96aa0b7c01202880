/*
 * Shows one conference participant as a tile: a video surface at the bottom, a SpeakerItemViewBg
 * overlay above it, then a bar with mic, host, lock and network icons beside the name, plus an
 * optional rotating loading image and two control icons in the top-left corner. One of the
 * createView overloads must run first, because it builds the children and the name layout params
 * that most later setters change. setSpeakerItemViewParams then sets the tile's size and margins,
 * and compares the size with the window and with picWidth to pick the bar layout, the border and
 * the spinner size. The touch listener works in two modes chosen by isMove: in drag mode it moves
 * the tile inside the display and reports margins through viewParam; otherwise it turns a gesture
 * into a fling or click callback. Those callbacks are empty public methods that do something only
 * when overridden.
 */
package cn.obvolor.modeview.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.data.BTUserInfo;

import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CommonUtil;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

import java.util.Map;

/**
 * FrameLayout draws later children on top, so several methods remove a child and add it again to
 * move it to the top of the stack.
 */
public class SpeakerItemView extends FrameLayout{
    private final String TAG = "SpeakerItemView";

    private Context mContext;
    /**
     * Set directly by the first createView overload, or taken from the BTVideoView's surface in
     * addSurfaceView.
     */
    private SurfaceView mSurfaceView;
    /**
     * Key for participant lookups in the icon click handlers, and the id passed to every callback.
     */
    private String accountId;
    private String name;
    private SpeakerItemViewBg mBackGroundView;

    private TextView mTextView;
    private ImageView netStateImage;
    /**
     * The same object the name TextView holds as its layout params. showNetState, setMicState and
     * showMeetingIcon change its margins and then call setLayoutParams again so the change is laid
     * out.
     */
    private RelativeLayout.LayoutParams mTextLP;
    private ImageView mNetLoadingView;
    /**
     * Only the first createView overload sets this flag; isSecondShareView reads it.
     */
    private boolean secondShareViewFlag;

    private FrameLayout.LayoutParams mNetLoadingViewParams;
    private ImageView micType;
    /**
     * Despite its name this is a RelativeLayout. It holds the mic, host, lock, network and name
     * views, chained left to right with RIGHT_OF rules.
     */
    private RelativeLayout mLinearLayout;
    /**
     * One params object shared by the bar for its whole life. setMicAndNameParam changes it in
     * place and reapplies it, and addSurfaceView uses it when it adds the bar again.
     */
    private FrameLayout.LayoutParams mediaViewBgLP;

    private RotateAnimation mRotateAnimation;
    private ImageView materIv;
    private ImageView lockIv;

    /**
     * The values rise as link quality drops: excellent is 0 and worst is 3.
     */
    public static final int NET_STATE_EXCELLENT = 0;
    public static final int NET_STATE_NORMAL = 1;
    public static final int NET_STATE_BAD = 2;
    public static final int NET_STATE_WORST = 3;
    /**
     * The last state shown by showNetState. It starts at EXCELLENT, so a first call with EXCELLENT
     * changes nothing.
     */
    private int mLastNetState = NET_STATE_EXCELLENT;

    /**
     * setBackgroundEdge handles only EDGE_TYPE_SMALL in its own way; any other value clears the
     * border.
     */
    public static final int EDGE_TYPE_SMALL = 1;
    public static final int EDGE_TYPE_TWO = 2;
    public static final int EDGE_TYPE_NORMAL = 3;

    /**
     * setBackGroundState only tells NORMAL_STATE apart from every other value: NORMAL hides the
     * overlay and anything else shows it.
     */
    public static final int NORMAL_STATE = 0;
    public static final int LOCAL_CLOSE_CAMERA = 1;
    public static final int REMOTE_CLOSE_CAMERA = 2;
    public static final int LOCAL_NET_POOR = 3;
    public static final int REMOTE_NET_POOR = 4;
    public static final int LOADING_STATE = 5;

	/**
	 * Window size from the constructor or updateScreenSize. A tile whose size equals it exactly
	 * counts as full-window.
	 */
	private int windowWidth;
	private int windowHeight;
	/**
	 * Size last applied by setSpeakerItemViewParams, 0 before the first call. A value of 1 in
	 * either dimension is treated as hidden, and the border and inset methods skip it.
	 */
	private int width;
	private int height;
	/**
	 * Derived in the constructor. For example, a 1920x1080 window gives min 1080 / 2 - 30 = 510. A
	 * tile exactly this wide gets the small-window border and the smallest spinner.
	 */
	private int picWidth; // width of the small picture window

	/**
	 * Margins last applied, used together with the size to skip repeated identical layout
	 * requests.
	 */
	private int topMargin;
	private int leftMargin;
	private int rightMargin;
	private int bottomMargin;

    /**
     * Screen-absolute coordinates of the latest touch event.
     */
    private float mRawX = 0;
    private float mRawY = 0;
    private int mLimitScrollWidth = 50;
    private int mLimitScrollHeight = 50;
    private int pagetype;
    public int viewType;
    /**
     * Field initializers run before the constructor body, so x_limit and y_limit take the initial
     * value 50. Recomputing mLimitScrollHeight in the constructor does not change them.
     */
    float x_limit = mLimitScrollWidth;
    float y_limit = mLimitScrollHeight;

    /**
     * Chooses the touch mode. When true the tile is dragged; when false horizontal swipes and taps
     * become callbacks.
     */
    public boolean isMove = false;

    /**
     * Remembered apart from the icon views, so a show call made before createView is replayed when
     * initRemoteCtrlIcon builds the icons.
     */
    private int ctrlType;// camera control icon state: 0 hidden, 1 shown
    private int ctrlSimulationType;// simulation control icon state: 0 hidden, 1 shown
    private ImageView remoteCtrlIv;
    private int x8 = (int) getResources().getDimension(R.dimen.x8);
    private ImageView remoteSimulationCtrlIv;
    /**
     * Applied by the constructor, so the tile takes a 1x1 area until setSpeakerItemViewParams
     * gives it a real size.
     */
    private FrameLayout.LayoutParams zeroParentLP = new FrameLayout.LayoutParams(1, 1);

    /**
     * Both control icons use this one params object, so they sit at the same top-left spot and
     * overlap.
     */
    private FrameLayout.LayoutParams meetingIconLP;
    /**
     * Its state field is set to 2 when its surface is attached by addSurfaceView and to 1 when
     * released or removed.
     */
    private BTVideoView mBTVideoView;
    private boolean mOpenCamera = false;
    /**
     * Starts true and changes only through setLoadingStatus.
     */
    private boolean mIsLoading = true;
    private boolean mDocView = false; // whether this view shows a shared document
    /**
     * -1 until setShareType is called.
     */
    private int mShareType = -1;
    private boolean shareFlag = false;
    /**
     * Cleared on every ACTION_DOWN and set when ACTION_UP fires a fling callback. While it is set,
     * ACTION_MOVE skips delta tracking and dragging.
     */
    private boolean mCallBackFlag;
    public enum IconType {MASTER, LOCK}
    private boolean mIsShowMainView;

    private float upX;
    private float upY;
    /**
     * Offset of the latest ACTION_MOVE from the previous event, not from the start of the gesture.
     */
    private float dX;
    private float dY;

    /**
     * Time of ACTION_DOWN, used on ACTION_UP to tell a short tap from a drag.
     */
    private long downTime;

    /**
     * Takes the window size the caller measured. For a 1920x1080 window, picWidth is 510 and
     * mLimitScrollHeight is 510 * 9 / 16 / 5 = 57 in integer steps.
     */
    public SpeakerItemView(Context context, int screenWith, int screenHeight) {
        super(context);
        mContext = context;
        windowWidth = screenWith;
        windowHeight = screenHeight;
        CustomLog.e(TAG,
                "windowwidth:" + windowWidth + "--------windowheight" + windowHeight);

        setLayoutParams(zeroParentLP);
        picWidth = Math.min(windowWidth, windowHeight) / 2 - 30;
        mLimitScrollHeight = picWidth * 9 / 16 / 5;
        CustomLog.d(TAG, "SpeakerItemView mLimitScrollHeight=" + mLimitScrollHeight + "picWidth =" + picWidth);
    }


    /**
     * Only stores the flag; no shown code in this class reads it.
     */
    public void isShowMainView(boolean isShow){
        CustomLog.d(TAG, "isShowMainView isShow=" + isShow);
        mIsShowMainView = isShow;
    }

    /**
     * Passes the tile's current margins to the viewParam callback. A drag changes only the left
     * and top margins, so right and bottom are passed on as they are. The cast needs
     * MarginLayoutParams, which the constructor's FrameLayout params satisfy.
     */
    public void setDynamicItemViewParams() {
        CustomLog.i(TAG, "setDynamicItemViewParams()");
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        viewParam(accountId,layoutParams.topMargin, layoutParams.leftMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
    }

    public void setViewOnTouchListener(){
        this.setOnTouchListener(viewOnTouchListener);
    }

    // Drags the view when it is movable; otherwise handles taps and horizontal flings.
    private OnTouchListener viewOnTouchListener = new OnTouchListener() {
        // Where the gesture started, kept for the whole gesture so ACTION_UP can measure total
        // displacement.
        private float firstDownX;
        private float firstDownY;
        // Updated on every move so each ACTION_MOVE adds only the offset since the previous event.
        private float downX = 0;
        private float downY = 0;
        private float moveX = 0;
        private float moveY = 0;
        @Override
        public boolean onTouch(View maxScreen, MotionEvent event) {
            mRawX = event.getRawX();
            mRawY = event.getRawY();

            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int widths = Math.max(size.x, size.y);
            int heights = Math.min(size.x, size.y);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mCallBackFlag = false;
                downX = event.getRawX();
                downY = event.getRawY();
                firstDownX = downX;
                firstDownY = downY;
                downTime = System.currentTimeMillis();
                CustomLog.d(TAG, "OnTouchListener ACTION_DOWN downX =" + downX + ", downY =" + downY);
                CustomLog.d(TAG, "OnTouchListener ACTION_MOVE windowWidth =" + windowWidth
                        + ",width =" + width + ",windowHeight=" + windowHeight);
                // In drag mode returning true consumes the gesture. In the other mode the event
                // falls through to the view's own handling.
                if (isMove) {
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!mCallBackFlag) {
                    moveX = event.getRawX();
                    moveY = event.getRawY();
                    dX = moveX - downX;
                    dY = moveY - downY;

                    if (isMove) {
                        // Adds the move offset to the current margins, so the tile follows the
                        // finger by whole pixels.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                        int swipeLeftMargin = (int) (layoutParams.leftMargin + dX);
                        int swipeTopMargin = (int) (layoutParams.topMargin + dY);

                        // keep the view inside the screen horizontally
                        if(swipeLeftMargin <= 0){
                            swipeLeftMargin = 0;
                        }else if( swipeLeftMargin >= widths - width - 0){
                            swipeLeftMargin = widths - width + 0;
                        }

                        // keep the view inside the screen vertically
                        if(swipeTopMargin <= 0){
                            swipeTopMargin = 0;
                        }else if(swipeTopMargin >= heights - height){
                            swipeTopMargin = heights - height;
                        }
                        layoutParams.leftMargin = swipeLeftMargin;
                        layoutParams.topMargin = swipeTopMargin;
                        // Building new FrameLayout params from the margin params copies the
                        // clamped margins. Width and height are then forced back to the stored
                        // tile size.
                        FrameLayout.LayoutParams lp = new LayoutParams(layoutParams);
                        lp.width = width;
                        lp.height = height;
                        setLayoutParams(lp);

                        // Reports the new position on every step so the owner can follow the drag.
                        setDynamicItemViewParams();
                    }
                    // Moves the reference point to this event, so the next delta is incremental
                    // and not counted from the start of the gesture.
                    downX = moveX;
                    downY = moveY;
                }

                if (isMove) {
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                upX = event.getRawX();
                upY = event.getRawY();

                // Measured from the first ACTION_DOWN, so it covers the whole gesture.
                float x = upX - firstDownX;
                float y = upY - firstDownY;
                float x_abs = Math.abs(x);
                Math.abs(y);

                long duration = System.currentTimeMillis() - downTime;

                CustomLog.d(TAG, "OnTouchListener accountId=" + accountId + " name=" + name
                        + "ACTION_UP downX" + downX
                        + " upX " + upX + " x " + x + " y " + y + " x_abs "
                        + x_abs
                        + " getTapTimeout " + ViewConfiguration.getTapTimeout()
                        + " x_limit=" + x_limit);

                // In drag mode the final position is reported again. A release within 50 px
                // horizontally of the start and under 200 ms counts as a tap and calls
                // onWindowSwitch; for example x = 30 and 150 ms switches. Vertical movement is not
                // checked here.
                if(isMove){
                    setDynamicItemViewParams();
                    if(-x_limit < x && x < x_limit
                            && duration < 200){
                        onWindowSwitch();
                    }
                }else {
                    // In the other mode only horizontal movement matters. For example x = 80 calls
                    // viewFlingPageRight, x = -80 calls viewFlingPageLeft, and x = 20 is a click
                    // at the release point. The click passes pagetype and viewType in that order.
                    if(x > x_limit || x < - x_limit){
                        if (x > 0){
                            mCallBackFlag = true;
                            viewFlingPageRight(accountId);
                        } else {
                            mCallBackFlag = true;
                            viewFlingPageLeft(accountId);
                        }
                    }else {
                        viewOnClick(SpeakerItemView.this,pagetype,viewType,accountId,upX,upY);
                    }
                }

                if(isMove){
                    return true;
                }
            }

            // Events not consumed above, and every event in the non-drag mode, return false.
            return false;
        }
    };

    /**
     * Entering drag mode adds the small-window border (type 1). Leaving drag mode does not remove
     * it.
     */
    public void setIsMove(boolean isMove){
        this.isMove = isMove;
        CustomLog.d(TAG,"handleZoomInAccount isMove=" + isMove + " accountId=" + accountId);
        if(isMove){
            setBackgroundEdge(1);
        }
    }

    /**
     * Empty callback run by the touch listener for a short tap in drag mode; it does something
     * only when overridden.
     */
    public void onWindowSwitch() {

    }

    /**
     * Empty callback for a tap in non-drag mode, given this view, the page and view types, the
     * account id and the raw release point.
     */
    public void viewOnClick(View maxScreen, int type,
                            int pageType, String nube, float x, float y) {

    }

    /**
     * Empty callbacks for horizontal swipes longer than x_limit; the argument is this tile's
     * account id.
     */
    public void viewFlingPageLeft(String accountId) {

    }

    public void viewFlingPageRight(String accountId ) {

    }

    public void viewFlingPageUp(String accountId) {

    }

    public void viewFlingPageDown(String accountId ) {

    }

    /**
     * Empty callback that receives the tile's margins after each drag step and at the end of a
     * drag.
     */
    public void viewParam(String accountId,int topMargin, int leftMargin, int rightMargin,
                          int bottomMargin) {

    }

    /**
     * Children are added bottom to top: surface, background overlay, the two control icons (added
     * inside initRemoteCtrlIcon), then the bar. The bar therefore draws above the video.
     * setMicAndNameParam runs last because it needs the bar and its params from initContent.
     */
    public void createView(SurfaceView surfaceView, String nube, String nickname, boolean isShowMic,
                           boolean isDocView, boolean isSecondDoc) {

        CustomLog.i(TAG, "createView, nube =" + nube + ", name =" + nickname + ", isDocView ="
                + isDocView + ", isSecondDoc =" + isSecondDoc);
        this.mSurfaceView = surfaceView;
        this.accountId = nube;
        this.name = nickname;
        mDocView = isDocView;
        secondShareViewFlag = isSecondDoc;
        mBackGroundView = new SpeakerItemViewBg(mContext, windowWidth, windowHeight, accountId, nickname);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The surface must not already have a parent, since addView throws for a child that is
        // still attached elsewhere; this overload does not detach it first.
        addView(mSurfaceView, params);
        addView(mBackGroundView, params);

        initRemoteCtrlIcon();
        initContent();
        addView(mLinearLayout, mediaViewBgLP);
        setViewOnTouchListener();
        setMicAndNameParam(isShowMic);
    }

    /**
     * The background is created before addSurfaceView, which adds it just after the surface. The
     * bar does not exist yet at that point, so it is added afterwards here. With a null
     * surfaceView, neither the surface nor the background is added.
     */
    public void createView(BTVideoView surfaceView, String nube, String nickname, boolean isShowMic, boolean isDocView) {
        CustomLog.i(TAG, "createView, nube =" + nube + ", name =" + nickname + ", isDocView ="
                + isDocView);
        this.mBTVideoView = surfaceView;
        this.accountId = nube;
        this.name = nickname;
        mDocView = isDocView;
        mBackGroundView = new SpeakerItemViewBg(mContext, windowWidth, windowHeight, accountId, nickname);

        if(surfaceView != null){
            addSurfaceView(surfaceView);
        }

        initRemoteCtrlIcon();
        initContent();
        addView(mLinearLayout, mediaViewBgLP);
        setViewOnTouchListener();
        setMicAndNameParam(isShowMic);
    }

    /**
     * Builds the bar and icons without a surface. The background object is created but not
     * attached; a later addSurfaceView attaches it above the surface.
     */
    public void createView(String nube, String nickname, boolean isShowMic, boolean isDocView) {
        CustomLog.i(TAG, "createView3, nube =" + nube + ", name =" + nickname + ", isDocView =" + isDocView);
        this.accountId = nube;
        this.name = nickname;
        mDocView = isDocView;
        mBackGroundView = new SpeakerItemViewBg(mContext, windowWidth, windowHeight, accountId, nickname);
        initRemoteCtrlIcon();
        initContent();
        addView(mLinearLayout, mediaViewBgLP);
        setViewOnTouchListener();
        setMicAndNameParam(isShowMic);
    }


    /**
     * Logs and returns false, so a long press is not consumed.
     */
    private OnLongClickListener onLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            CustomLog.d(TAG,"onTouch \u957f\u6309\u4e8b\u4ef6");

            return false;
        }
    };

    /**
     * Detaches the surface, overlay and bar and drops their references, marking any BTVideoView
     * with state 1. The control icons and loading image stay as children, and the tile stays in
     * its own parent.
     */
    public void release() {
        if (mSurfaceView != null) {
            removeFromParent(mSurfaceView);
            mSurfaceView = null;
        }

        if (mBTVideoView != null) {
            mBTVideoView.state = 1;
            mBTVideoView = null;
        }

        if (mBackGroundView != null) {
            removeFromParent(mBackGroundView);
            mBackGroundView.release();
            mBackGroundView = null;
        }

        if (mLinearLayout != null) {
            removeFromParent(mLinearLayout);
            mLinearLayout = null;
        }
    }

    /**
     * Drops only the video: the overlay and bar stay. When the surface came from a BTVideoView, it
     * is the same object as mSurfaceView, so the first block detaches it.
     */
    public void removeSurfaceView() {
        if (mSurfaceView != null) {
            removeFromParent(mSurfaceView);
            mSurfaceView = null;
        }

        if (mBTVideoView != null) {
            mBTVideoView.state = 1;
            mBTVideoView = null;
        }
    }

    /**
     * Every layer is detached from any parent before being added, because addView throws for a
     * child that already has one. Re-adding in the order surface, overlay, bar, loading image
     * restores the drawing order. Null input is ignored.
     */
    public void addSurfaceView(BTVideoView surfaceView) {
        if(surfaceView == null){
            return;
        }
        this.mBTVideoView  = surfaceView;
        this.mSurfaceView = mBTVideoView.surfaceView;
        mBTVideoView.state = 2;

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        removeFromParent(mSurfaceView);
        addView(mSurfaceView, params);
        if(mBackGroundView != null){
            removeFromParent(mBackGroundView);
            addView(mBackGroundView, params);
        }
        if(mLinearLayout != null){
            removeFromParent(mLinearLayout);
            addView(mLinearLayout, mediaViewBgLP);
        }

        if(mNetLoadingView != null){
            removeFromParent(mNetLoadingView);
            addView(mNetLoadingView);
        }
    }

    /**
     * Accepts null and views with no parent, so callers can use it before any add.
     */
    private void removeFromParent(View view){
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent && parent instanceof ViewGroup) {
                parent.removeView(view);
            }
        }
    }


    /**
     * Builds the bar. Each view is placed RIGHT_OF the one before it, in the order mic, host,
     * lock, network, name, and the host, lock and network icons start hidden. The views need ids
     * for these rules to resolve.
     */
    private void initContent() {

        mLinearLayout = new RelativeLayout(mContext);
        mLinearLayout.setBackgroundResource(R.drawable.meeting_dialog_shape);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout.setLayoutParams(layoutParams);

        micType = new ImageView(mContext);
        micType.setId(R.id.speaker_mic_iv);
        RelativeLayout.LayoutParams nettypeLP = new RelativeLayout.LayoutParams((int) mContext.getResources()
                .getDimension(R.dimen.y26), (int) mContext.getResources().getDimension(R.dimen.y26));
        nettypeLP.leftMargin = (int) mContext.getResources().getDimension(R.dimen.x5);
        micType.setLayoutParams(nettypeLP);
        mLinearLayout.addView(micType);

        materIv = new ImageView(mContext);
        materIv.setId(R.id.speaker_iv);
        materIv.setBackgroundResource(R.drawable.meeting_master_icon);
        materIv.setVisibility(GONE);
        RelativeLayout.LayoutParams materIvLP = new RelativeLayout.LayoutParams((int) mContext.getResources()
                .getDimension(R.dimen.y26), (int) mContext.getResources().getDimension(R.dimen.y26));
        materIvLP.rightMargin = (int) mContext.getResources().getDimension(R.dimen.x5);
        materIvLP.addRule(RelativeLayout.RIGHT_OF, R.id.speaker_mic_iv);
        materIv.setLayoutParams(materIvLP);
        mLinearLayout.addView(materIv);

        lockIv = new ImageView(mContext);
        lockIv.setId(R.id.lock_iv);
        lockIv.setBackgroundResource(R.drawable.meeting_lock_icon);
        lockIv.setVisibility(GONE);
        RelativeLayout.LayoutParams lockIvLP = new RelativeLayout.LayoutParams((int) mContext.getResources()
                .getDimension(R.dimen.y26), (int) mContext.getResources().getDimension(R.dimen.y26));
        lockIvLP.rightMargin = (int) mContext.getResources().getDimension(R.dimen.x5);
        lockIvLP.addRule(RelativeLayout.RIGHT_OF, R.id.speaker_iv);
        lockIv.setLayoutParams(lockIvLP);
        mLinearLayout.addView(lockIv);

        netStateImage = new ImageView(mContext);
        netStateImage.setId(R.id.net_state_iv);
        netStateImage.setBackgroundResource(R.drawable.signal_weak_icon);
        RelativeLayout.LayoutParams nettypeLP2 = new RelativeLayout.LayoutParams((int) mContext.getResources()
                .getDimension(R.dimen.y26), (int) mContext.getResources().getDimension(R.dimen.y26));
        nettypeLP2.rightMargin = (int) mContext.getResources().getDimension(R.dimen.x5);
        nettypeLP2.addRule(RelativeLayout.RIGHT_OF, R.id.lock_iv);
        netStateImage.setLayoutParams(nettypeLP2);
        mLinearLayout.addView(netStateImage);

        mTextView = new TextView(mContext);
        mTextView.setId(R.id.speaker_name_tv);
        mTextView.setTextColor(getResources().getColor(R.color.white));
        mTextView.setTextSize((int) mContext.getResources().getDimension(R.dimen.x15));
        RelativeLayout.LayoutParams textLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLP.addRule(RelativeLayout.RIGHT_OF, R.id.net_state_iv);

        mTextView.setLayoutParams(textLP);
        mLinearLayout.addView(mTextView);

        // Initial bar placement at the bottom left, the same as setMicAndNameParam(false) later
        // sets.
        mediaViewBgLP = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mediaViewBgLP.gravity = Gravity.BOTTOM;
        mediaViewBgLP.leftMargin = (int) getResources().getDimension(R.dimen.x15);
        mediaViewBgLP.bottomMargin = (int) getResources().getDimension(R.dimen.y8);


        // Captures the name's params once; every later margin change edits this object.
        mTextLP = (RelativeLayout.LayoutParams) mTextView.getLayoutParams();

        // A shared-document tile shows the share icon in the mic slot, with no gap before the
        // name. Other tiles hide the mic icon and keep a left margin.
        if (mDocView && micType != null) {
            mTextLP.leftMargin = 0;
            mTextView.setLayoutParams(mTextLP);
            micType.setVisibility(View.VISIBLE);
            micType.setBackgroundResource(R.drawable.icon_share_s);
        } else {
            mTextLP.leftMargin = (int) getResources().getDimension(R.dimen.x10);
            // The right margin is widened only while the network icon is hidden (excellent state).
            // showNetState narrows it when the icon appears.
            if (mLastNetState == NET_STATE_EXCELLENT) {
                mTextLP.rightMargin = (int) getResources().getDimension(R.dimen.x10);
            }
            mTextView.setLayoutParams(mTextLP);
            micType.setVisibility(View.GONE);
        }

        netStateImage.setVisibility(View.GONE);

        mTextView.setText(name);


    }



    /**
     * Creates the centred, square loading image and starts its rotation, but does not add it;
     * showNetLoadingView does that.
     */
    private void initNetLoadingView() {
        mNetLoadingView = new ImageView(mContext);
        mNetLoadingView.setImageResource(R.drawable.iv_net_loading);
        mRotateAnimation = CommonUtil.getRotateAnimation();
        mNetLoadingView.startAnimation(mRotateAnimation);
        int height = (int) mContext.getResources().getDimension(R.dimen.x123);
        int width = (int) mContext.getResources().getDimension(R.dimen.x123);

        mNetLoadingViewParams = new LayoutParams(height, width);

        mNetLoadingViewParams.gravity = Gravity.CENTER;
        mNetLoadingView.setLayoutParams(mNetLoadingViewParams);
    }

    /**
     * Any type other than EDGE_TYPE_SMALL clears the border and lets the surface and background
     * fill the tile.
     */
    public void setBackgroundEdge(int edgeType) {
        if(width == 1 || height == 1){
            CustomLog.d(TAG,"setBackgroundEdge \u5bbd\u6216\u9ad8\u4f4d1 \u4e0d\u5904\u7406!");
            return;
        }

        Drawable drawable = null;
        LayoutParams surfaceViewParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        if(edgeType == EDGE_TYPE_SMALL) {
            CustomLog.d(TAG, "\u6dfb\u52a0\u5c0f\u7a97\u8fb9\u6846");
            drawable = getResources().getDrawable(R.drawable.speakeritemview_bg);
        }
        setBackground(drawable);
        if(edgeType == EDGE_TYPE_SMALL) {
            surfaceViewParams.width = width - 6;
            surfaceViewParams.height = height - 6;
            surfaceViewParams.gravity = Gravity.CENTER;
        }
        if (mSurfaceView != null) {
            mSurfaceView.setLayoutParams(surfaceViewParams);
        }
        if(mBackGroundView != null){
            mBackGroundView.setLayoutParams(surfaceViewParams);
        }
    }

    /**
     * Sets the absolute size and position of this item view.
     */
    public void setSpeakerItemViewParams(int width, int height, int leftMargin, int topMargin,
                                         int rightMargin, int bottomMargin) {
        CustomLog.e(TAG, "setSpeakerItemViewParams accountId:" + accountId + ",name:" + name + ",height\uff1a " + height
                + " ,width\uff1a" + width + ",leftMargin:" + leftMargin + ",topMargin:"
                + topMargin + ",rightMargin:" + rightMargin);

        // nothing to do when size and margins are unchanged
        if(width == this.width && height == this.height
                && leftMargin == this.leftMargin && topMargin == this.topMargin
                && rightMargin == this.rightMargin && bottomMargin == this.bottomMargin){
            CustomLog.w(TAG, "\u5f53\u524d\u8bbe\u7f6e\u5bbd\u9ad8\u4e0e\u5df2\u6709\u5bbd\u9ad8\u76f8\u7b49\uff0c\u4e0d\u5904\u7406");
            return;
        }

        this.width = width;
        this.height = height;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;

        // The 1x1 sizes passed to the constructor are overwritten at once by the real values.
        LayoutParams params = new LayoutParams(1, 1);
        params.width = width;
        params.height = height;
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        params.rightMargin = rightMargin;

        // The overlay receives both the window size and the tile size, since it may have changed
        // since creation.
        if(mBackGroundView != null){
            mBackGroundView.setWindowSize(windowWidth, windowHeight);
            mBackGroundView.setParentSize(width, height);
        }

        // full-window view uses the large name/mic layout
        if (width == windowWidth && height == windowHeight) {
            setMicAndNameParam(true);
        }else {
            setMicAndNameParam(false);
        }

        // Clears the border before resetting the children to MATCH_PARENT, so a tile leaving the
        // small size loses its border and its inset.
        if(width != picWidth){
            setBackground(null);
        }

        LayoutParams surfaceViewParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        if (mSurfaceView != null) {
            mSurfaceView.setLayoutParams(surfaceViewParams);
        }
        if(mBackGroundView != null){
            mBackGroundView.setLayoutParams(surfaceViewParams);
        }

        setLayoutParams(params);

        // Runs after the fields are updated, because setBackgroundEdge reads this.width and
        // this.height to compute the 6 px inset.
        if(width == picWidth){
            setBackgroundEdge(EDGE_TYPE_SMALL);
        }



        // Loading-image size by tile class: full-window x123, small x30, other x60. A 1-pixel tile
        // hides the image instead, but still re-adds it with its old params.
        if (mNetLoadingView != null) {
            mNetLoadingViewParams = (FrameLayout.LayoutParams) mNetLoadingView.getLayoutParams();

            if (width == windowWidth && height == windowHeight) {
                mNetLoadingViewParams.width = (int) mContext.getResources().getDimension(R.dimen.x123);
                mNetLoadingViewParams.height = (int) mContext.getResources().getDimension(R.dimen.x123);

            } else if (width == picWidth) {
                mNetLoadingViewParams.width = (int) mContext.getResources().getDimension(R.dimen.x30);
                mNetLoadingViewParams.height = (int) mContext.getResources().getDimension(R.dimen.x30);
            } else if(width == 1 || height == 1){
                removeNetLoadingView();

            }else{
                mNetLoadingViewParams.width = (int) mContext.getResources().getDimension(R.dimen.x60);
                mNetLoadingViewParams.height = (int) mContext.getResources().getDimension(R.dimen.x60);

            }
            mNetLoadingView.setLayoutParams(mNetLoadingViewParams);

            // Re-adding moves the loading image above the layers re-stacked earlier. A visible
            // image gets its rotation restarted through showNetLoadingView.
            removeFromParent(mNetLoadingView);
            addView(mNetLoadingView);

            if(mNetLoadingView.getVisibility() == View.VISIBLE){
                showNetLoadingView();
            }

            showNetState(mLastNetState);
        }

        // Both control icons are re-added last so they draw above the surface, overlay and loading
        // image.
        if(remoteCtrlIv != null){
            removeFromParent(remoteCtrlIv);
            addView(remoteCtrlIv,meetingIconLP);
        }

        if(remoteSimulationCtrlIv != null){
            removeFromParent(remoteSimulationCtrlIv);
            addView(remoteSimulationCtrlIv,meetingIconLP);
        }

    }

    /**
     * Shrinks the surface view to fit inside the small window border.
     */
    public void setSurfaceViewMathParent() {
        if(width == 1 || height == 1){
            CustomLog.e(TAG,"setSurfaceViewMathParent \u5bbd\u6216\u9ad8\u4f4d1 \u4e0d\u5904\u7406!");
            return;
        }
        LayoutParams surfaceViewParams = new LayoutParams(width - 6,
                height  - 6);
        surfaceViewParams.gravity = Gravity.CENTER;
        if (mSurfaceView != null) {
            mSurfaceView.setLayoutParams(surfaceViewParams);
        }
    }

    /**
     * Acts only when the state differs from mLastNetState. Excellent hides the icon and gives the
     * name a right margin of x10; normal, bad and worst set their drawable, show the icon and
     * narrow the margin to x5. Any other value shows the icon with its previous drawable and is
     * still recorded. Before createView, netStateImage is null and only the state is recorded.
     */
    public void showNetState(int netState) {
        CustomLog.d(TAG, "showNetState(), accountId =" + accountId + ", netState =" + netState
                + ", mLastNetState =" + mLastNetState);

        if (netState != mLastNetState) {
            if (netStateImage != null) {
                if (netState == NET_STATE_EXCELLENT) {
                    netStateImage.setBackgroundResource(R.drawable.iv_net_level_excellent);
                    netStateImage.setVisibility(View.GONE);
                    mTextLP.rightMargin = (int) getResources().getDimension(R.dimen.x10);
                    mTextView.setLayoutParams(mTextLP);
                } else {
                    if (netState == NET_STATE_NORMAL) {
                        netStateImage.setBackgroundResource(R.drawable.iv_net_level_normal);
                    } else if (netState == NET_STATE_BAD) {
                        netStateImage.setBackgroundResource(R.drawable.iv_net_level_bad);
                    } else if (netState == NET_STATE_WORST) {
                        netStateImage.setBackgroundResource(R.drawable.iv_net_level_worst);
                    }
                    netStateImage.setVisibility(View.VISIBLE);
                    mTextLP.rightMargin = (int) getResources().getDimension(R.dimen.x5);
                    mTextView.setLayoutParams(mTextLP);
                }
            }

            mLastNetState = netState;
        }
    }

    /**
     * Stores the state for media type 1 to 5; any other type is ignored. It does not update the
     * display; getWorstNetState combines the stored values.
     */
    public void setNetState(int netState,int mediaType) {
        CustomLog.i(TAG, "setNetState(),  netState =" + netState
                + ", mediaType ="+ mediaType);
        if (mediaType == 1){
            videoNetState = netState;
        }else if (mediaType == 2){
            audioNetState = netState;
        }else if (mediaType == 3){
            docVideoNetState = netState;
        }else if (mediaType == 4){
            docAudioNetState = netState;
        }else if (mediaType == 5){
            docVideo2NetState = netState;
        }

    }

    /**
     * On first use it creates the image, adds it, then hides it, which also clears the rotation
     * started at creation. The code after that restarts the rotation and makes it visible, so the
     * first call shows a freshly started animation.
     */
    public void showNetLoadingView() {
        if (mNetLoadingView == null) {
            initNetLoadingView();
            addView(mNetLoadingView);
            removeNetLoadingView();
        }

        if (mRotateAnimation == null) {
            mRotateAnimation = CommonUtil.getRotateAnimation();
        }

        mNetLoadingView.clearAnimation();
        mNetLoadingView.startAnimation(mRotateAnimation);
        mNetLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading image and stops its rotation, but keeps it as a child so
     * showNetLoadingView can reuse it.
     */
    public void removeNetLoadingView() {
        if (mNetLoadingView != null) {
            mNetLoadingView.clearAnimation();
            mNetLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs createView to have run, since it uses mTextLP and micType; shared-document tiles are
     * left alone. A closed mic shows the closed icon with a left gap of x5, and an open mic hides
     * it with x10. The right margin is reset to x10 only while the network icon is hidden, so the
     * x5 set by showNetState is kept otherwise.
     */
    public void setMicState(boolean bMicOpen) {
        if (!bMicOpen) {
            if(mDocView){
                return;
            }
            mTextLP.leftMargin = (int) getResources().getDimension(R.dimen.x5);
            if (mLastNetState == NET_STATE_EXCELLENT) {
                mTextLP.rightMargin = (int) getResources().getDimension(R.dimen.x10);
            }
            mTextView.setLayoutParams(mTextLP);
            micType.setVisibility(View.VISIBLE);
            micType.setBackgroundResource(R.drawable.icon_mic_close);
        } else {
            if (micType != null) {
                if(mDocView){
                    return;
                }
                mTextLP.leftMargin = (int) getResources().getDimension(R.dimen.x10);
                if (mLastNetState == NET_STATE_EXCELLENT) {
                    mTextLP.rightMargin = (int) getResources().getDimension(R.dimen.x10);
                }
                mTextView.setLayoutParams(mTextLP);
                micType.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Records the flag that getCameraStatus returns, then runs showNetState with the stored state.
     */
    public void setCameraState(boolean bCameraOpen) {
        mOpenCamera = bCameraOpen;

        showNetState(mLastNetState);
    }

    /**
     * Updates the label only when initContent has built it; the name is stored either way.
     */
    public void setName(String name) {
        this.name = name;
        if(mTextView != null){
            mTextView.setText(name);
        }
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId(){
        return accountId;
    }

    public String getName(){
        return name;
    }

    public void setPageType(int pagetype){this.pagetype = pagetype;}

    public void setViewType(int viewtype){this.viewType = viewtype;}

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public boolean isSecondShareView(){
        return secondShareViewFlag;
    }

    /**
     * Places the mic/name bar at the top centre in full-window mode, bottom-left otherwise.
     * @param isShow whether the view fills the window
     */
    public void setMicAndNameParam(boolean isShow){
        CustomLog.d(TAG, "setMicAndNameParam isFullWindow =" + isShow);
        if (isShow) {
            if(mLinearLayout == null){
                return;
            }
            mediaViewBgLP.gravity = Gravity.CENTER_HORIZONTAL;
            mediaViewBgLP.topMargin = (int) getResources().getDimension(R.dimen.y10);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x24));
            mLinearLayout.setLayoutParams(mediaViewBgLP);
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if(mLinearLayout == null){
                return;
            }
            mediaViewBgLP.gravity = Gravity.BOTTOM;
            mediaViewBgLP.leftMargin = (int) getResources().getDimension(R.dimen.x15);
            mediaViewBgLP.bottomMargin = (int) getResources().getDimension(R.dimen.y8);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x17));
            mLinearLayout.setLayoutParams(mediaViewBgLP);
            mLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the camera control and simulation control icons.
     */
    private void initRemoteCtrlIcon(){
        CustomLog.d(TAG,"initRemoteCtrlIcon");
        remoteCtrlIv = new ImageView(mContext);
        remoteSimulationCtrlIv = new ImageView(mContext);
        meetingIconLP = new FrameLayout.LayoutParams((int) getResources()
                .getDimension(R.dimen.x35), (int) getResources().getDimension(R.dimen.x35));
        meetingIconLP.gravity = Gravity.TOP | Gravity.LEFT;
        meetingIconLP.leftMargin = (int) getResources().getDimension(R.dimen.x19);
        meetingIconLP.topMargin = (int) getResources().getDimension(R.dimen.y19);

        addView(remoteCtrlIv, meetingIconLP);
        remoteCtrlIv.setVisibility(View.INVISIBLE);

        addView(remoteSimulationCtrlIv, meetingIconLP);
        remoteSimulationCtrlIv.setVisibility(View.INVISIBLE);

        if (ctrlType == 1){
            showCameraCtrlIcon();
        }

        if (ctrlSimulationType == 1) {
            showSimulationIcon();
        }

        // On click it looks up this tile's participant in the SDK participant map and then the
        // account recorded as controlling its camera. It shows that account's name followed by a
        // localized suffix. No participant means no toast; a missing controller leaves only the
        // suffix; ctrlType 0 shows an empty toast.
        remoteCtrlIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, BTUserInfo>  mConferenceUserList = MeetingOuterManager.getInstance().getConferenceSDK().getParticipantsMap();
                BTUserInfo userInfo = mConferenceUserList.get(accountId);
                if (userInfo != null) {
                    String nickname = "";
                    if (ctrlType == 1) {
                        CustomLog.d(TAG, "showCameraCtrlIcon cameraControlAccount=" + userInfo.cameraControlAccount);
                        BTUserInfo cameraControlInfo = mConferenceUserList.get(userInfo.cameraControlAccount);
                        if (cameraControlInfo != null){
                            nickname = cameraControlInfo.accountName;
                        }
                        nickname +=  OemUtils.getTextName(mContext, R.string.remote_control_current_screen, "remote_control_current_screen");

                    }
                    CustomToast.show(mContext, nickname, Toast.LENGTH_SHORT);
                }
            }
        });

        // Same lookup as the camera icon, but it follows simulationControlAccount and uses the
        // simulation suffix string.
        remoteSimulationCtrlIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, BTUserInfo>  mConferenceUserList = MeetingOuterManager.getInstance().getConferenceSDK().getParticipantsMap();
                BTUserInfo userInfo = mConferenceUserList.get(accountId);
                if (userInfo != null) {
                    String nickname =  "";
                    if (ctrlSimulationType == 1) {
                        CustomLog.d(TAG, "showSimulationIcon simulationControlAccount=" + userInfo.simulationControlAccount);
                        BTUserInfo simulationControlInfo = mConferenceUserList.get(userInfo.simulationControlAccount);
                        if (simulationControlInfo != null){
                            nickname = simulationControlInfo.accountName;
                        }
                        nickname +=  OemUtils.getTextName(mContext, R.string.simulation_control_current_screen, "simulation_control_current_screen");
                    }
                    CustomToast.show(mContext, nickname, Toast.LENGTH_SHORT);

                }
            }
        });
    }

    public boolean getCameraStatus() {
        return mOpenCamera;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void setLoadingStatus(boolean isLoading) {
        mIsLoading = isLoading;
    }

    public int getShareType() {
        return mShareType;
    }

    public void setShareType(int shareType) {
        mShareType = shareType;
    }

    public void setShareFlag(boolean ShareFlag) {
        shareFlag = ShareFlag;
    }

    public boolean getShareFlag() {
        return shareFlag;
    }

    /**
     * Returns the tile width last set by setSpeakerItemViewParams (0 before the first call), not
     * the surface's own measured size.
     */
    public int getSurfaceWidth(){
        return width;
    }


    public int getSurfaceHeight(){
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        accountId.equals(MeetingOuterManager.getInstance().getAccountID());
    }


    public boolean isMove() {
        return isMove;
    }


    /**
     * Removes only the border drawable; the 6 px inset on the surface and overlay stays until the
     * size or edge type is set again.
     */
    public void clearBackgroundEdge() {
        setBackground(null);
    }

    /**
     * Needs createView to have created the overlay; before that the call only logs.
     */
    public void setBackGroundState(int state) {
        CustomLog.d(TAG, "setBackGroundState accountId=" + accountId + " state=" + state);
        if (mBackGroundView != null) {
            if (state == SpeakerItemView.NORMAL_STATE) {
                mBackGroundView.dismiss();
            } else {
                mBackGroundView.show();
            }
        }
    }

    /**
     * Shows the remote camera control icon.
     */
    public void showCameraCtrlIcon(){
        CustomLog.i(TAG,"showCameraCtrlIcon()");
        ctrlType = 1;
        if(remoteCtrlIv == null){
            return;
        }
        remoteCtrlIv.setImageResource(R.drawable.meeting_camera_control_iv);
        remoteCtrlIv.setVisibility(View.VISIBLE);
        removeFromParent(remoteCtrlIv);
        addView(remoteCtrlIv,meetingIconLP);

    }

    /**
     * Hides the remote camera control icon.
     */
    public void dismissCameraCtrlIcon(){
        CustomLog.i(TAG,"dismissCameraCtrlIcon()");
        ctrlType = 0;
        if(remoteCtrlIv == null){
            return;
        }
        remoteCtrlIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the simulation control icon.
     */
    public void showSimulationIcon(){
        CustomLog.i(TAG,"showSimulationIcon()");
        ctrlSimulationType = 1;
        if(remoteSimulationCtrlIv == null){
            return;
        }
        remoteSimulationCtrlIv.setImageResource(R.drawable.meeting_remote_control_iv);
        remoteSimulationCtrlIv.setVisibility(View.VISIBLE);
        removeFromParent(remoteSimulationCtrlIv);
        addView(remoteSimulationCtrlIv, meetingIconLP);

    }


    /**
     * Hides the simulation control icon.
     */
    public void dismissSimulationIcon(){
        CustomLog.i(TAG,"dismissSimulationIcon()");
        ctrlSimulationType = 0;
        if(remoteSimulationCtrlIv == null){
            return;
        }
        remoteSimulationCtrlIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the meeting icon of the given type.
     @param type IconType.MASTER host, IconType.LOCK locked
     */
    public void showMeetingIcon(IconType type){
        CustomLog.i(TAG,"showMeetingIcon(), type ="+ type);
        if (type== IconType.MASTER){
            if(materIv != null){
                materIv.setVisibility(View.VISIBLE);
            }
            if(lockIv != null){
                lockIv.setVisibility(View.GONE);
            }
        }else if(type == IconType.LOCK){
            if(materIv != null){
                materIv.setVisibility(View.GONE);
            }
            if(lockIv != null) {
                lockIv.setVisibility(View.VISIBLE);
            }
        }
        if((netStateImage != null) && (netStateImage.getVisibility() == View.GONE)){
            if(mTextView != null) {
                mTextLP.leftMargin = (int) mContext.getResources().getDimension(R.dimen.x5);
                mTextView.setLayoutParams(mTextLP);
            }
        }

    }

    /**
     * Hides the meeting icons.
     */
    public void disMissMeetingIcon(){
        CustomLog.i(TAG,"disMissMeetingIcon()");
        if(materIv != null){
            materIv.setVisibility(View.GONE);
        }
        if(lockIv != null) {
            lockIv.setVisibility(View.GONE);
        }
    }

    /**
     * Per-media states written by setNetState, one for each media type 1 to 5, all starting
     * excellent.
     */
    public int videoNetState = NET_STATE_EXCELLENT;
    public int audioNetState = NET_STATE_EXCELLENT;
    public int docVideoNetState = NET_STATE_EXCELLENT;
    public int docAudioNetState = NET_STATE_EXCELLENT;
    public int docVideo2NetState = NET_STATE_EXCELLENT;

    /**
     * Returns the worst network state over all media types.
     */
    public int getWorstNetState(){
        return CommonUtil.Max(new int []{videoNetState,audioNetState,docVideoNetState,docAudioNetState,docVideo2NetState });
    }

    /**
     * Updates the screen size used by this view.
     * @param windowWidth
     * @param windowHeight
     */
    public void updateScreenSize(int windowWidth,int windowHeight){
        CustomLog.d(TAG,"updateScreenSize accountId = " + accountId +",screenWith = " + windowWidth +",screenHeight = "+ windowHeight);
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

    public View getBackGroundView() {
        return mBackGroundView;
    }


    /**
     * Stores the reference only; unlike addSurfaceView it neither attaches the surface nor changes
     * the state field.
     */
    public void setBTVideoView(BTVideoView btVideoView){
        mBTVideoView = btVideoView;
    }

    public BTVideoView getBTVideoView() {
        return mBTVideoView;
    }
}
