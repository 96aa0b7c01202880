/*
 * Runs the annotation toolbar shown over a shared screen or whiteboard in a meeting. It turns
 * drawing mode on and off, lets the user pick a tool, a color and a line width, and passes each
 * choice to ConferenceSDK through operateSelect. updateScreenView must run first, because it binds
 * every view through initView and places the toolbar; show, startToDraw and the click handlers
 * rely on those fields. The fields paintType, paintColor and paintLineWidth hold the tool state
 * shared by the click handler, the seek bar and showPaintView, while left and top track the
 * toolbar's position as it is dragged or shifted for the color panel. It also checks share and
 * compose permissions, opens a dialog to change or switch the composite picture layout, and can
 * ask to stop screen sharing after a confirm dialog.
 */
package cn.obvolor.modeview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.ComposeInfo;

import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.ModeEventListener;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

import java.util.List;

/**
 * Extends MeetingModeBaseView with the meeting_room_paint_view layout. mContext, mConferenceSDK,
 * mAccountId, modeEventListener, mScreenwidth, mScreenheight and timestamp are not declared here,
 * so they come from the base class.
 */
public class PaintView extends MeetingModeBaseView {

    private static final String TAG = "PaintView";

    // 白板标注入口按钮
    private RelativeLayout whiteBoardBtn;
    // 结束按钮
    private Button finishbtn;
    // 画笔按钮
    private Button brushBtn;
    // 箭头按钮
    private Button arrowBtn;
    // 橡皮擦按钮
    private Button rubberBtn;
    // 关闭白板标注按钮
    private Button closePaintViewBtn;
    //选择颜色按钮
    private Button colorSelectBtn;
    // 变换组合源按钮
    private Button btn_change_compose;
    // 标注画笔工具包
    private LinearLayout mPaintView;
    //结束布局
    private LinearLayout finishLy;
    //画笔布局
    private LinearLayout brushLy;
    // 箭头布局
    private LinearLayout arrowLy;
    //橡皮擦布局
    private LinearLayout rubberLy;
    // 标注工具颜色面板布局
    private RelativeLayout paintRlt;
    // 白板
    private Button btn_white_board;
    // 颜色板
    private RelativeLayout colorBoardRlt;
    // 绿色、黄色、蓝色、红色按钮
    private Button greenBtn, yellowBtn, blueBtn, redBtn;
    // 绿色、黄色、蓝色、红色按钮的背景View
    private View greenBtnSelectBg, yellowBtnSelectBg, blueBtnSelectBg, redBtnSelectBg;
    // 第一、二、三条线粗细的按钮
    private ImageView lineFrist, lineSecond, lineThird;
    /**
     * Seek bar for the line width. When the finger lifts, its progress is snapped back to 0, 50 or
     * 100.
     */
    public SeekBar lineSeekBar;

    private FrameLayout lineFristFLt, lineSecondFLt, lineThirdFLt;

    private RelativeLayout rl_change_mode;

    private boolean mInitView = false;
    /**
     * Last snapped seek bar step, one of 0, 50 or 100, matching widths 3, 6 and 9. The start value
     * 50 matches the default middle width. onStopTrackingTouch restores the bar to this step, and
     * showPaintView recomputes it from paintLineWidth.
     */
    private int progressNum = 50;

    /**
     * The four colors are sent unchanged to operateSelect and are also the case labels
     * showPaintView uses to restore the color selector.
     */
    private static final int PAINT_GREEN 	= 0xFF00C244; // 画笔颜色：绿色
    private static final int PAINT_YELLOW 	= 0xFFFEFF00; // 画笔颜色：黄色
    private static final int PAINT_BLUE 	= 0xFF00F1E9; // 画笔颜色：蓝色
    private static final int PAINT_RED 		= 0xFFE9142D; // 画笔颜色：红色

    /**
     * Widths sent to operateSelect. The three width icons and the seek bar steps 0, 50 and 100 map
     * onto these in order.
     */
    private static final int LINE_WIDTH_FIRST 	= 3; // 画笔宽度：第一个选项
    private static final int LINE_WIDTH_SECOND 	= 6; // 画笔宽度：第二个选项
    private static final int LINE_WIDTH_THIRD 	= 9; // 画笔宽度：第三个选项

    private boolean isShowColorRlt = false; // 是否显示颜色选择面板，初始值是隐藏颜色选择面板

    /**
     * The click handler and exitDraw use only the values 2, 1 and 21, which operateSelect receives
     * unchanged.
     */
    private int paintType = 2; // SDK的画笔类型，初始的画笔类型：画笔--2
    private int paintColor = PAINT_RED; // SDK的画笔颜色，初始的画笔颜色：红色--(Argb：0xFFE9142D)
    private int paintLineWidth = LINE_WIDTH_SECOND; // SDK的画笔宽度，初始的画笔宽度：第二个选项--6

    private float mRawX = 0.0f;
    private float mRawY = 0.0f;
    private int nowX = 0, nowY = 0;
    private float mStartX = 0.0f, mStartY = 0.0f, mEndX = 0.0f, mEndY = 0.0f;
    private int mDownInScreenX = 0, mDownInScreenY = 0;
    /**
     * Copied from the base class size in updateScreenView. They bound the toolbar drag and center
     * its start position, so they stay 0 until that call.
     */
    private int screenWidth = 0, screenHeight = 0;
    /**
     * Current top-left corner of the toolbar inside its parent. It is set by
     * initPaintViewPosition, by dragging and by controlColorBoardRlt, and controlColorBoardRlt
     * reads top to decide where the toolbar moves. right and bottom are only used during a drag.
     */
    private int left = 0, right = 0, top = 0, bottom = 0;
    private float moveDX = 0.0f, moveDY = 0.0f;

    private int width;
    private int height;
    private long t1 = 0, t2 = 0;
    private int moveX = 0, moveY = 0;

    /**
     * Recomputed in showPaintView by comparing mAccountId with the share account id. The click
     * handler and exitDraw read it to choose between the flat highlight and the left_oval_bg
     * drawable for the brush row.
     */
    private boolean isMyShare = true; // 是否是当前自己在共享， true：是自己共享，false：不是自己共享
    private boolean isCurLandScape = false; // false:竖屏；true:横屏

    private Dialog commonDialog;
    /**
     * Set by startToDraw and cleared by stopToDraw. stopToDraw returns early while it is false, so
     * a second stop does not notify the listener or call stopDraw again.
     */
    private boolean isDrawState = false; // 是否正在标注的状态，false：没有标注，true：正在标注

    private ChangeComposeDialog composeDialog;
    private List<ComposeInfo> composeInfoList;
    /**
     * The entry of the last list whose composeIU is 1. If a newer list has no such entry, the old
     * value is kept.
     */
    private ComposeInfo mComposeInfo;
    /**
     * Mode number sent by the latest changeComposeMode request. composeModeListener writes it into
     * mComposeInfo when the request succeeds.
     */
    private int composeModeType;

    /**
     * One listener shared by every toolbar control, dispatching on the view id. Each tool, color
     * or width choice updates its field and then resends the whole triple paintType, paintColor,
     * paintLineWidth through operateSelect, so the SDK gets the full current state rather than
     * only the changed value.
     */
    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // 结束按钮
            if (v.getId() == R.id.finish_btn) {
                showStopWhiteBoardShareDialog();
            }
            // 白板
            else if (v.getId() == R.id.rl_white_board
                    || v.getId() == R.id.btn_white_board) {
                // A data video style of 0 stops here with a long toast and drawing does not start;
                // any other style goes on to startToDraw.
                int dataVideoStyle = mConferenceSDK.getDataVideoStyle();
                CustomLog.i(TAG, "当前共享数据源的状态：" + dataVideoStyle);
                if (dataVideoStyle == 0) {
                    CustomToast.show(mContext, "组合画面，请先双击放大目标源再进行标注", Toast.LENGTH_LONG);
                    return;
                }

                startToDraw();
            }
            // 关闭按钮
            else if (v.getId() == R.id.close_paint_btn) {
                stopToDraw();
            }
            // 颜色选择器按钮
            else if (v.getId() == R.id.color_select_btn) {
                // Toggles the color panel. controlColorBoardRlt also moves the toolbar up or down
                // by y240 to make room for the panel.
                isShowColorRlt = !isShowColorRlt;
                controlColorBoardRlt(isShowColorRlt);
            }
            // 画笔按钮
            else if (v.getId() == R.id.brush_btn) {
                // The sharer gets the flat highlight and other users get the left_oval_bg
                // drawable. The flag comes from the last showPaintView call.
                if (isMyShare) {
                    brushLy.setBackgroundColor(Color.parseColor("#4C4C4C"));
                } else {
                    brushLy.setBackground(getResources().getDrawable(R.drawable.left_oval_bg));
                }
                arrowLy.setBackgroundColor(Color.parseColor("#00000000"));
                rubberLy.setBackgroundColor(Color.parseColor("#00000000"));

                paintType = 2; // 画笔
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
                // 是否显示颜色选择面板，如果标注工具被点击，隐藏颜色选择面板
                if (isShowColorRlt) {
                    isShowColorRlt = false;
                    controlColorBoardRlt(isShowColorRlt);
                }
            }
            // 箭头按钮
            else if (v.getId() == R.id.arrow_btn) {
                brushLy.setBackgroundColor(Color.parseColor("#00000000"));
                arrowLy.setBackgroundColor(Color.parseColor("#4C4C4C"));
                rubberLy.setBackgroundColor(Color.parseColor("#00000000"));
                paintType = 1; // 箭头
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
                // 是否显示颜色选择面板，如果标注工具被点击，隐藏颜色选择面板
                if (isShowColorRlt) {
                    isShowColorRlt = false;
                    controlColorBoardRlt(isShowColorRlt);
                }
            }
            // 橡皮擦按钮
            else if (v.getId() == R.id.rubber_btn) {
                brushLy.setBackgroundColor(Color.parseColor("#00000000"));
                arrowLy.setBackgroundColor(Color.parseColor("#00000000"));
                rubberLy.setBackgroundColor(Color.parseColor("#4C4C4C"));
                paintType = 21; // 橡皮擦
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
                // 是否显示颜色选择面板，如果标注工具被点击，隐藏颜色选择面板
                if (isShowColorRlt) {
                    isShowColorRlt = false;
                    controlColorBoardRlt(isShowColorRlt);
                }
            }
            // 画笔按钮的布局
            else if (v.getId() == R.id.brush_ly) {
                brushLy.setBackgroundColor(Color.parseColor("#4C4C4C"));
                arrowLy.setBackgroundColor(Color.parseColor("#00000000"));
                rubberLy.setBackgroundColor(Color.parseColor("#00000000"));

                paintType = 2; // 画笔
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
                // 是否显示颜色选择面板，如果标注工具被点击，隐藏颜色选择面板
                if (isShowColorRlt) {
                    isShowColorRlt = false;
                    controlColorBoardRlt(isShowColorRlt);
                }
            }
            // 箭头按钮的布局
            else if (v.getId() == R.id.arrow_ly) {
                brushLy.setBackgroundColor(Color.parseColor("#00000000"));
                arrowLy.setBackgroundColor(Color.parseColor("#4C4C4C"));
                rubberLy.setBackgroundColor(Color.parseColor("#00000000"));
                paintType = 1; // 箭头
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
                // 是否显示颜色选择面板，如果标注工具被点击，隐藏颜色选择面板
                if (isShowColorRlt) {
                    isShowColorRlt = false;
                    controlColorBoardRlt(isShowColorRlt);
                }
            }
            // 橡皮擦按钮的布局
            else if (v.getId() == R.id.rubber_ly) {
                brushLy.setBackgroundColor(Color.parseColor("#00000000"));
                arrowLy.setBackgroundColor(Color.parseColor("#00000000"));
                rubberLy.setBackgroundColor(Color.parseColor("#4C4C4C"));
                paintType = 21; // 橡皮擦
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
                // 是否显示颜色选择面板，如果标注工具被点击，隐藏颜色选择面板
                if (isShowColorRlt) {
                    isShowColorRlt = false;
                    controlColorBoardRlt(isShowColorRlt);
                }
            }
            // 绿色按钮
            else if (v.getId() == R.id.green_btn) {
                // Color choice: the selector button takes the chosen color, exactly one of the
                // four selection rings is visible, and the tool type and width stay unchanged.
                colorSelectBtn.setBackgroundResource(R.drawable.main_btn_view_rectangle_green);
                greenBtnSelectBg.setVisibility(View.VISIBLE);
                yellowBtnSelectBg.setVisibility(View.GONE);
                blueBtnSelectBg.setVisibility(View.GONE);
                redBtnSelectBg.setVisibility(View.GONE);
                paintColor = PAINT_GREEN;
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
            }
            // 黄色按钮
            else if (v.getId() == R.id.yellow_btn) {
                colorSelectBtn.setBackgroundResource(R.drawable.main_btn_view_rectangle_yellow);
                greenBtnSelectBg.setVisibility(View.GONE);
                yellowBtnSelectBg.setVisibility(View.VISIBLE);
                blueBtnSelectBg.setVisibility(View.GONE);
                redBtnSelectBg.setVisibility(View.GONE);
                paintColor = PAINT_YELLOW;
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
            }
            // 蓝色按钮
            else if (v.getId() == R.id.blue_btn) {
                colorSelectBtn.setBackgroundResource(R.drawable.main_btn_view_rectangle_blue);
                greenBtnSelectBg.setVisibility(View.GONE);
                yellowBtnSelectBg.setVisibility(View.GONE);
                blueBtnSelectBg.setVisibility(View.VISIBLE);
                redBtnSelectBg.setVisibility(View.GONE);
                paintColor = PAINT_BLUE;
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
            }
            // 红色按钮
            else if (v.getId() == R.id.red_btn) {
                colorSelectBtn.setBackgroundResource(R.drawable.main_btn_view_rectangle_red);
                greenBtnSelectBg.setVisibility(View.GONE);
                yellowBtnSelectBg.setVisibility(View.GONE);
                blueBtnSelectBg.setVisibility(View.GONE);
                redBtnSelectBg.setVisibility(View.VISIBLE);
                paintColor = PAINT_RED;
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
            }
            // 第一个按钮
            else if (v.getId() == R.id.line_width_frist) {
                // Width choice: the chosen option's plain icon is hidden and its selected frame is
                // shown, and the other two options are reset. Width 3 is then sent with the
                // current tool and color.
                lineFrist.setVisibility(View.GONE);
                lineFristFLt.setVisibility(View.VISIBLE);
                lineSecond.setVisibility(View.VISIBLE);
                lineSecondFLt.setVisibility(View.GONE);
                lineThird.setVisibility(View.VISIBLE);
                lineThirdFLt.setVisibility(View.GONE);
                paintLineWidth = LINE_WIDTH_FIRST;
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
            }
            // 第二个按钮
            else if (v.getId() == R.id.line_width_second) {
                lineFrist.setVisibility(View.VISIBLE);
                lineFristFLt.setVisibility(View.GONE);
                lineSecond.setVisibility(View.GONE);
                lineSecondFLt.setVisibility(View.VISIBLE);
                lineThird.setVisibility(View.VISIBLE);
                lineThirdFLt.setVisibility(View.GONE);
                paintLineWidth = LINE_WIDTH_SECOND;
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
            }
            // 第三个按钮
            else if (v.getId() == R.id.line_width_third) {
                lineFrist.setVisibility(View.VISIBLE);
                lineFristFLt.setVisibility(View.GONE);
                lineSecond.setVisibility(View.VISIBLE);
                lineSecondFLt.setVisibility(View.GONE);
                lineThird.setVisibility(View.GONE);
                lineThirdFLt.setVisibility(View.VISIBLE);
                paintLineWidth = LINE_WIDTH_THIRD;
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
            }
            // 改变布局按钮
            else if (v.getId() == R.id.rl_change_mode
                    || v.getId() == R.id.btn_change_mode) {
                // Runs the permission check first. The compose dialog opens only from that check's
                // success callback.
                getSafeSetting();
            }
        }
    };

    /**
     * Hands the paint view layout to the base class. No views are bound here, so updateScreenView
     * must run before any other method touches the toolbar fields.
     */
    public PaintView(Context context, ConferenceSDK mConferenceSDK, ModeEventListener modeEventListener,
                     String mAccountId) {
        super(context, mConferenceSDK, modeEventListener, mAccountId,
                R.layout.meeting_room_paint_view, false);
    }

    /**
     * Asks the SDK whether the current sharer allows sharing and compose changes. The request time
     * goes into the inherited timestamp. A denial or a failure resets it to 0, and onSuccess acts
     * only while it is above 0. If either permission is granted, showComposeLayout opens with both
     * flags; if both are false, a toast is shown instead.
     */
    private void getSafeSetting() {
        timestamp = System.currentTimeMillis();
        mConferenceSDK.sendGetSafeSetting(timestamp, mConferenceSDK.getShareAccountId(), new ConferenceSDK.GetSafeSettingListener() {
            @Override
            public void onSuccess(boolean canShare, boolean canCompose) {
                if (timestamp > 0) {
                    if (canShare == false && canCompose == false) {
                        CustomToast.show(mContext, "对方未授权使用", Toast.LENGTH_LONG);
                        timestamp = 0;
                    } else {
                        showComposeLayout(canShare, canCompose);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                CustomLog.e(TAG, "getSafeSetting onFailed code = " + errorCode + ",msg = " + errorMsg);
                // The SDK's error text is shown to the user unchanged, and timestamp is reset so a
                // late success for this request is ignored.
                CustomToast.show(mContext, errorMsg, Toast.LENGTH_LONG);
                timestamp = 0;
            }
        });
    }

    @Override
    public void updateScreenView(boolean isLandScape) {
        super.updateScreenView(isLandScape);
        CustomLog.d(TAG, "updateScreenView(), isLandScape =" + isLandScape);

        screenWidth = mScreenwidth;
        screenHeight = mScreenheight;

        // 计算大小
        CustomLog.e(TAG, "PaintView---" + screenWidth + "*" + screenHeight);
        initView();
        initPaintViewPosition();
    }

    /**
     * 初始化View
     */
    private void initView() {
        whiteBoardBtn = (RelativeLayout) findViewById(R.id.rl_white_board);
        btn_white_board = (Button) findViewById(R.id.btn_white_board);
        mPaintView = (LinearLayout) findViewById(R.id.paint_lyt);
        // Makes the toolbar draggable. On down it records the raw screen point. On each move it
        // shifts the view by the raw distance since the previous event, clamps it to screenWidth
        // by screenHeight, and places it with left and top margins. Moves are ignored while the
        // color panel is open. The listener returns true, so the toolbar consumes every event it
        // gets.
        mPaintView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                CustomLog.d(TAG, "mPaintView onTouch");
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownInScreenX = (int) event.getRawX();
                        mDownInScreenY = (int) event.getRawY();
                        mStartX = event.getX();
                        mStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isShowColorRlt) {
                            return true;
                        }

                        // 拖动工具包，并限制在屏幕范围内
                        int x = (int) event.getRawX() - mDownInScreenX;
                        int y = (int) event.getRawY() - mDownInScreenY;
                        left = view.getLeft() + x;
                        top = view.getTop() + y;
                        right = view.getRight() + x;
                        bottom = view.getBottom() + y;

                        if (left < 0) {
                            left = 0;
                            right = left + view.getWidth();
                        }
                        if (right > screenWidth) {
                            right = screenWidth;
                            left = right - view.getWidth();
                            CustomLog.e(TAG, "left---" + screenWidth);
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + view.getHeight();
                        }
                        if (bottom > screenHeight) {
                            bottom = screenHeight;
                            top = bottom - view.getHeight();
                            CustomLog.e(TAG, "top---" + screenHeight);
                        }
                        // The new FrameLayout params copy the size and margins but carry no
                        // gravity. The margins therefore place the toolbar from the parent's
                        // top-left, replacing the bottom-center gravity set in
                        // initPaintViewPosition.
                        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
                        margin.setMargins(left, top, 0, 0);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
                        view.setLayoutParams(layoutParams);
                        // The reference point moves to the current finger position, so the next
                        // move applies only its own new distance.
                        mDownInScreenX = (int) event.getRawX();
                        mDownInScreenY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });
        colorBoardRlt = (RelativeLayout) findViewById(R.id.color_board_rlt);
        greenBtn = (Button) findViewById(R.id.green_btn);
        yellowBtn = (Button) findViewById(R.id.yellow_btn);
        blueBtn = (Button) findViewById(R.id.blue_btn);
        redBtn = (Button) findViewById(R.id.red_btn);
        greenBtnSelectBg = findViewById(R.id.green_btn_select_bg);
        yellowBtnSelectBg = findViewById(R.id.yellow_btn_select_bg);
        blueBtnSelectBg = findViewById(R.id.blue_btn_select_bg);
        redBtnSelectBg = findViewById(R.id.red_btn_select_bg);
        lineFrist = (ImageView) findViewById(R.id.line_width_frist);
        lineSecond = (ImageView) findViewById(R.id.line_width_second);
        lineThird = (ImageView) findViewById(R.id.line_width_third);

        lineSeekBar = (SeekBar) findViewById(R.id.main_view_seekBar);

        lineFristFLt = (FrameLayout) findViewById(R.id.line_width_frist_select);
        lineSecondFLt = (FrameLayout) findViewById(R.id.line_width_second_select);
        lineThirdFLt = (FrameLayout) findViewById(R.id.line_width_third_select);
        paintRlt = (RelativeLayout) findViewById(R.id.paint_rlt);
        finishbtn = (Button) findViewById(R.id.finish_btn);
        brushBtn = (Button) findViewById(R.id.brush_btn);
        arrowBtn = (Button) findViewById(R.id.arrow_btn);
        rubberBtn = (Button) findViewById(R.id.rubber_btn);

        finishLy = (LinearLayout) findViewById(R.id.finish_ly);
        brushLy = (LinearLayout) findViewById(R.id.brush_ly);
        arrowLy = (LinearLayout) findViewById(R.id.arrow_ly);
        rubberLy = (LinearLayout) findViewById(R.id.rubber_ly);
        colorSelectBtn = (Button) findViewById(R.id.color_select_btn);
        closePaintViewBtn = (Button) findViewById(R.id.close_paint_btn);

        whiteBoardBtn.setOnClickListener(onClickListener);
        btn_white_board.setOnClickListener(onClickListener);
        closePaintViewBtn.setOnClickListener(onClickListener);
        colorSelectBtn.setOnClickListener(onClickListener);
        finishbtn.setOnClickListener(onClickListener);
        brushBtn.setOnClickListener(onClickListener);
        arrowBtn.setOnClickListener(onClickListener);
        rubberBtn.setOnClickListener(onClickListener);
        colorSelectBtn.setOnClickListener(onClickListener);
        redBtn.setOnClickListener(onClickListener);
        yellowBtn.setOnClickListener(onClickListener);
        blueBtn.setOnClickListener(onClickListener);
        greenBtn.setOnClickListener(onClickListener);
        lineFrist.setOnClickListener(onClickListener);
        lineSecond.setOnClickListener(onClickListener);
        lineThird.setOnClickListener(onClickListener);
        // Stops parent views from intercepting the seek bar drag. Returning false lets the seek
        // bar still handle the event itself.
        lineSeekBar.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        lineSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // When the finger lifts, the bar jumps to the step chosen in onProgressChanged.
            public void onStopTrackingTouch(SeekBar bar) {
                CustomLog.d(TAG, "onStopTrackingTouch");
                lineSeekBar.setProgress(progressNum);
            }

            public void onStartTrackingTouch(SeekBar bar) {
                CustomLog.d(TAG, "onStartTrackingTouch");
            }

            /** 将进度归到三个档位，对应三种画笔宽度 */
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                CustomLog.d(TAG, "onProgressChanged");
                int num;
                // Example: progress 30 is above 25 and at most 75, so the step is 50 and the width
                // 6. Progress 25 gives step 0 and width 3, and progress 80 gives step 100 and
                // width 9. Every change resends the tool triple, including changes made from code
                // through setProgress.
                if (progress <= 25) {
                    num = 0;
                    paintLineWidth = LINE_WIDTH_FIRST;
                } else if (progress > 25 && progress <= 75) {
                    num = 50;
                    paintLineWidth = LINE_WIDTH_SECOND;
                } else {
                    num = 100;
                    paintLineWidth = LINE_WIDTH_THIRD;
                }
                mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
                progressNum = num;
            }
        });

        rl_change_mode = (RelativeLayout) findViewById(R.id.rl_change_mode);
        btn_change_compose = (Button) findViewById(R.id.btn_change_mode);
        rl_change_mode.setOnClickListener(onClickListener);
        btn_change_compose.setOnClickListener(onClickListener);

        mInitView = true;
    }

    @Override
    public void show() {
        CustomLog.d(TAG, "show()");
        // 只有自己在发言，白板才显示
        BTUserInfo btUserInfo = mConferenceSDK.getParticipantsMap().get(mAccountId);
        if (whiteBoardBtn != null && btUserInfo != null) {
            if (btUserInfo.speakerType == 1) {
                CustomLog.i(TAG, "当前自己正在发言，显示白板标注工具包");
                super.show();
            } else if (btUserInfo.speakerType == 2) {
                CustomLog.i(TAG, "当前自己没有发言，隐藏白板标注工具包");
                super.dismiss();
            }

            if (modeEventListener != null) {
                modeEventListener.onDrawStateChange(false);
            }
        }
    }

    /**
     * 退出标注
     */
    public void exitDraw() {
        // Stops drawing if it is active, then restores the default tool, the red color and the
        // middle width. Only the fields change here; the SDK receives them at the next
        // operateSelect, which startToDraw sends.
        CustomLog.i(TAG, "exitDraw()");
        stopToDraw();
        paintType = 2; // 画笔
        paintColor = PAINT_RED;
        paintLineWidth = LINE_WIDTH_SECOND;
        if (isMyShare) {
            brushLy.setBackgroundColor(Color.parseColor("#4C4C4C"));
        } else {
            brushLy.setBackground(getResources().getDrawable(R.drawable.left_oval_bg));
        }
        arrowLy.setBackgroundColor(Color.parseColor("#00000000"));
        rubberLy.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * 启动标注
     */
    public void startToDraw() {
        CustomLog.i(TAG, "startToDraw()");
        // While the floating window is open, drawing does not start, and neither the listener nor
        // isDrawState changes.
        boolean isFloatWindowOpen = MeetingOuterManager.getInstance().isShowFloatWindow();
        if (isFloatWindowOpen) {
            CustomLog.d(TAG, "悬浮窗开启，不能标注");
            return;
        }
        if (modeEventListener != null) {
            modeEventListener.onDrawStateChange(true);
        }
        showPaintView();

        // The saved tool, color and width are pushed right after startDraw, so a new drawing
        // session resumes the previous choices.
        mConferenceSDK.startDraw();
        mConferenceSDK.operateSelect(paintType, paintColor, paintLineWidth);
        isDrawState = true;
    }

    /**
     * 停止标注
     */
    public void stopToDraw() {
        CustomLog.i(TAG, "stopToDraw()");
        if (!isDrawState) {
            CustomLog.e(TAG, "当前不是在绘制状态，不需要停止绘制");
            return;
        }
        if (modeEventListener != null) {
            modeEventListener.onDrawStateChange(false);
        }
        hidePaintView();
        mConferenceSDK.stopDraw();
        isDrawState = false;
    }

    /**
     * 显示标注画笔工具包
     */
    private void showPaintView() {
        // Brings every toolbar control in line with the saved fields before the user sees it: the
        // color selector and ring from paintColor, the seek bar from paintLineWidth, and the
        // finish row and brush highlight from whether this account is the sharer. It ends by
        // recomputing the start position, so the toolbar reopens at the bottom center even if it
        // was dragged away.
        CustomLog.i(TAG, "showPaintView()");
        whiteBoardBtn.setVisibility(View.GONE);
        mPaintView.setVisibility(View.VISIBLE);

        // A paintColor that matches none of the four constants leaves the selector and rings as
        // they were.
        switch (paintColor) {
            case PAINT_GREEN:
                colorSelectBtn.setBackgroundResource(R.drawable.main_btn_view_rectangle_green);
                greenBtnSelectBg.setVisibility(View.VISIBLE);
                yellowBtnSelectBg.setVisibility(View.GONE);
                blueBtnSelectBg.setVisibility(View.GONE);
                redBtnSelectBg.setVisibility(View.GONE);
                break;
            case PAINT_YELLOW:
                colorSelectBtn.setBackgroundResource(R.drawable.main_btn_view_rectangle_yellow);
                greenBtnSelectBg.setVisibility(View.GONE);
                yellowBtnSelectBg.setVisibility(View.VISIBLE);
                blueBtnSelectBg.setVisibility(View.GONE);
                redBtnSelectBg.setVisibility(View.GONE);
                break;
            case PAINT_BLUE:
                colorSelectBtn.setBackgroundResource(R.drawable.main_btn_view_rectangle_blue);
                greenBtnSelectBg.setVisibility(View.GONE);
                yellowBtnSelectBg.setVisibility(View.GONE);
                blueBtnSelectBg.setVisibility(View.VISIBLE);
                redBtnSelectBg.setVisibility(View.GONE);
                break;
            case PAINT_RED:
                colorSelectBtn.setBackgroundResource(R.drawable.main_btn_view_rectangle_red);
                greenBtnSelectBg.setVisibility(View.GONE);
                yellowBtnSelectBg.setVisibility(View.GONE);
                blueBtnSelectBg.setVisibility(View.GONE);
                redBtnSelectBg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Any width other than 3 or 6 maps to step 100.
        if (paintLineWidth == LINE_WIDTH_FIRST) {
            progressNum = 0;
        } else if (paintLineWidth == LINE_WIDTH_SECOND) {
            progressNum = 50;
        } else {
            progressNum = 100;
        }
        lineSeekBar.setProgress(progressNum);

        // Only the sharer sees the finish row, which opens the dialog that ends the share.
        if (mAccountId.equals(mConferenceSDK.getShareAccountId())) {
            isMyShare = true;
            finishLy.setVisibility(View.VISIBLE);
            if (paintType == 2) {
                brushLy.setBackgroundColor(Color.parseColor("#4C4C4C"));
            }
        } else {
            isMyShare = false;
            finishLy.setVisibility(View.GONE);
            if (paintType == 2) {
                brushLy.setBackground(getResources().getDrawable(R.drawable.left_oval_bg));
            }
        }

        initPaintViewPosition();
    }

    private void initPaintViewPosition() {
        // Places the toolbar at the bottom center with width x670, measures its natural height,
        // then sets left and top to that same spot in top-left coordinates for later drags and
        // panel shifts. Example: screenWidth 1080 with x670 at 670 px gives left 205; screenHeight
        // 1920 with a 200 px tall toolbar gives top 1720.
        CustomLog.d(TAG, "initPaintViewPosition()===");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.x670), FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mPaintView.setLayoutParams(layoutParams);
        paintRlt.setGravity(Gravity.RIGHT);
        mPaintView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = mPaintView.getMeasuredWidth();// 获取宽度
        int measuredHeight = mPaintView.getMeasuredHeight();// 获取高度
        CustomLog.i(TAG, "白板绘制工具包的宽：" + measuredWidth + ", 高：" + measuredHeight);

        // 初始化白板标注工具的位置
        left = (screenWidth - (int)getResources().getDimension(R.dimen.x670)) / 2;
        top = screenHeight - measuredHeight;
        CustomLog.i(TAG, "left =" + left + ", top =" + top);
    }

    /**
     * 隐藏标注画笔工具包
     */
    private void hidePaintView() {
        // Clears isShowColorRlt without moving the toolbar back, because the next showPaintView
        // places it again from scratch.
        CustomLog.i(TAG, "hidePaintView()");
        isShowColorRlt = false;
        whiteBoardBtn.setVisibility(View.VISIBLE);
        colorBoardRlt.setVisibility(View.GONE);
        mPaintView.setVisibility(View.GONE);
    }

    /**
     * 显示、隐藏颜色选择面板
     * @param isShowColorRlt 是否显示颜色选择面板，true:显示；false:隐藏
     */
    private void controlColorBoardRlt(boolean isShowColorRlt) {
        // Opening the panel lifts the toolbar by y240, or pins it to top 0 when top is below y240.
        // Closing it lowers the toolbar by y240 in both branches. Example with y240 at 240 px: top
        // 1720 goes to 1480, then back to 1720; top 100 goes to 0, then to 240. The parameter
        // shadows the field of the same name.
        CustomLog.i(TAG, "controlColorBoardRlt(), isShowColorRlt =" + isShowColorRlt);
        int y240 = getResources().getDimensionPixelOffset(R.dimen.y240);
        int marginTop = getResources().getDimensionPixelOffset(R.dimen.y240);

        if (isShowColorRlt) {
            colorBoardRlt.setVisibility(View.VISIBLE);
            if (top < marginTop) {
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mPaintView.getLayoutParams());
                margin.setMargins(left, 0, 0, 0);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
                mPaintView.setLayoutParams(layoutParams);
                top = 0;
            } else {
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mPaintView.getLayoutParams());
                margin.setMargins(left, top - y240, 0, 0);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
                mPaintView.setLayoutParams(layoutParams);
                top = top - y240;
            }
        } else {
            colorBoardRlt.setVisibility(View.GONE);
            if (left == 0 && top == 0) {
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mPaintView.getLayoutParams());
                margin.setMargins(left, top + y240, 0, 0);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
                mPaintView.setLayoutParams(layoutParams);
                top = top + y240;
            } else {
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mPaintView.getLayoutParams());
                margin.setMargins(left, top + y240, 0, 0);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
                mPaintView.setLayoutParams(layoutParams);
                top = top + y240;
            }
        }
    }

    /**
     * 显示停止共享白板确认框
     */
    private void showStopWhiteBoardShareDialog() {
        // A dialog that is still showing is dismissed before a new one is built, so only one is on
        // screen.
        CustomLog.i(TAG, "showStopWhiteBoardShareDialog()");
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
        commonDialog = new Dialog(mContext, R.style.CommonDialogTheme);
        LayoutInflater flater = LayoutInflater.from(mContext);
        View view = flater.inflate(R.layout.meeting_room_common_dialog_view, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        LinearLayout llTwoButton = (LinearLayout) view.findViewById(R.id.ll_two_button);
        LinearLayout llOneButton = (LinearLayout) view.findViewById(R.id.ll_one_button);
        Button btn_left = (Button) view.findViewById(R.id.btn_left);
        Button btn_right = (Button) view.findViewById(R.id.btn_right);
        Button btn_center = (Button) view.findViewById(R.id.btn_center);
        tv_content.setText(OemUtils.getTextName(mContext, R.string.alert_exit_whiteboard_warning,
                "alert_exit_whiteboard_warning"));
        btn_left.setText(OemUtils.getTextName(mContext, R.string.alert_btn_cancel,
                "alert_btn_cancel"));
        btn_right.setText(OemUtils.getTextName(mContext, R.string.alert_dnd_sharing,
                "alert_dnd_sharing"));
        llTwoButton.setVisibility(View.VISIBLE);
        llOneButton.setVisibility(View.GONE);
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves drawing first, then asks the SDK to stop sharing. The result arrives in
                // mAskForStopScreenSharingListener.
                exitDraw();
                commonDialog.dismiss();
                mConferenceSDK.askForStopScreenSharing(mAskForStopScreenSharingListener);
            }
        });
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        commonDialog.setContentView(view);
        // The back key closes the dialog, but a tap outside it does not.
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = commonDialog.getWindow();
        // The dialog is sized to x518 by y269, and it is shown only when it has a window.
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) getResources().getDimension(R.dimen.x518);
            lp.height = (int) getResources().getDimension(R.dimen.y269);
            dialogWindow.setAttributes(lp);
            commonDialog.show();
        }
    }

    /**
     * On success the listener is told that drawing is off. On failure only a toast is shown; the
     * local draw state was already cleared by exitDraw before the request.
     */
    private ConferenceSDK.AskForStopScreenSharingListener mAskForStopScreenSharingListener = new ConferenceSDK.AskForStopScreenSharingListener() {

        public void onSuccess() {
            CustomLog.d(TAG, "AskForStopScreenSharingListener, onSuccess");
            if (modeEventListener != null) {
                modeEventListener.onDrawStateChange(false);
            }
        }

        public void onFailed(int errorCode, String errorMsg) {
            CustomLog.e(TAG, "AskForStopScreenSharingListener, onFailed, code =" + errorCode + ", msg =" + errorMsg);
            CustomToast.show(mContext,
                    OemUtils.getTextName(mContext, R.string.toast_inner_close_share_fail, "toast_inner_close_share_fail")
                    , Toast.LENGTH_LONG);
        }
    };

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name. It returns that pixel size,
        // or 0 when no such id is found.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        CustomLog.i(TAG, "getStatusBarHeight(), result =" + statusBarHeight);
        return statusBarHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a finger is down on this view, the parent is told not to intercept, so drags on
        // the toolbar or the seek bar are not taken over by an enclosing container. Up and cancel
        // hand control back, and the event is then dispatched as usual.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 当底部、顶部的菜单隐藏打开时
     * 隐藏或显示白板标注的入口按钮
     * @param isShowMorePop 底部、顶部菜单的显隐
     */
    public void notifyShowMorePopMenu(boolean isShowMorePop) {
        // Requires initView to have run, because whiteBoardBtn is null before that.
        CustomLog.i(TAG, "notifyShowMorePopMenu(), isShowMorePop =" + isShowMorePop);
        if (isShowMorePop) {
            whiteBoardBtn.setVisibility(View.GONE);
        } else {
            CustomLog.i(TAG, "点击屏幕顶部和底部菜单关闭，需要显示绘制按钮");
            whiteBoardBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * visibility:View.VISIBLE\View.GONE\View.INVISIBLE
     */
    public void setPaintBtnVisible(int visibility) {
        whiteBoardBtn.setVisibility(visibility);
    }

    public void setChangeComposeVisible(int visibility) {
        // Does nothing before initView. Without a current compose entry the button stays hidden,
        // whatever visibility is passed in.
        if (rl_change_mode != null) {
            if (mComposeInfo == null) {
                rl_change_mode.setVisibility(View.GONE);
            } else {
                rl_change_mode.setVisibility(visibility);
            }
        }
    }

    /**
     * 显示布局类型弹窗
     */
    private void showComposeLayout(boolean share, boolean compose) {
        // Reuses one dialog instance but attaches fresh listeners on each call. It then shows the
        // dialog and fills in the permissions, the current entry and the list.
        if (mComposeInfo == null) {
            CustomLog.d(TAG, "mComposeInfo == null");
            return;
        }

        if (composeDialog == null) {
            composeDialog = new ChangeComposeDialog(mContext, R.style.dialog_full_screen);
        }
        composeDialog.addComposeModeClick(new ChangeComposeDialog.ComposeModeListener() {
            @Override
            public void onClick(View v) {
                // Layout changes need a data video style of 0; any other style is refused with a
                // toast.
                int dataVideoStyle = mConferenceSDK.getDataVideoStyle();
                CustomLog.i(TAG, "改变布局, 当前共享数据源的状态：" + dataVideoStyle);
                if (dataVideoStyle != 0) {
                    CustomToast.show(mContext, "仅支持对完整组合源画面时使用", Toast.LENGTH_LONG);
                    return;
                }

                if (v.getId() == R.id.rl_divide_equal) {
                    composeModeType = 1;
                    mConferenceSDK.changeComposeMode(mConferenceSDK.getShareAccountId(), mComposeInfo.getComposeName(), mComposeInfo.getScale(), mComposeInfo.getComposeVN(), 1, composeModeListener);
                } else if (v.getId() == R.id.rl_top_bottom) {
                    composeModeType = 2;
                    mConferenceSDK.changeComposeMode(mConferenceSDK.getShareAccountId(), mComposeInfo.getComposeName(), mComposeInfo.getScale(), mComposeInfo.getComposeVN(), 2, composeModeListener);
                } else if (v.getId() == R.id.rl_left_big) {
                    // Example: with 2 sources, left_big sends mode 2; with 3 sources at scale 1 it
                    // sends 4; otherwise it sends 3. right_big maps the same cases to 3, 6 and 4.
                    int modeType;
                    if (mComposeInfo.getComposeVN() == 2) {
                        modeType = 2;
                    } else if (mComposeInfo.getComposeVN() == 3 && mComposeInfo.getScale() == 1) {
                        modeType = 4;
                    } else {
                        modeType = 3;
                    }
                    composeModeType = modeType;
                    mConferenceSDK.changeComposeMode(mConferenceSDK.getShareAccountId(), mComposeInfo.getComposeName(), mComposeInfo.getScale(), mComposeInfo.getComposeVN(), modeType, composeModeListener);
                } else if (v.getId() == R.id.rl_right_big) {
                    int modeType;
                    if (mComposeInfo.getComposeVN() == 2) {
                        modeType = 3;
                    } else if (mComposeInfo.getComposeVN() == 3 && mComposeInfo.getScale() == 1) {
                        modeType = 6;
                    } else {
                        modeType = 4;
                    }
                    composeModeType = modeType;
                    mConferenceSDK.changeComposeMode(mConferenceSDK.getShareAccountId(), mComposeInfo.getComposeName(), mComposeInfo.getScale(), mComposeInfo.getComposeVN(), modeType, composeModeListener);
                }
            }
        });
        composeDialog.addSwitchComposeListener(new ChangeComposeDialog.SwitchComposeListener() {
            @Override
            public void onClick(ComposeInfo composeInfo) {
                // Reruns the permission check, whose success path calls showComposeLayout again.
                // The switch is requested only when the picked entry is not already the one in
                // use, that is, when composeIU is not 1.
                getSafeSetting();

                if (composeInfo.getComposeIU() != 1) {
                    CustomToast.show(mContext, "切换中...", Toast.LENGTH_SHORT);
                    mConferenceSDK.switchCompose(mConferenceSDK.getShareAccountId(), composeInfo.getComposeName(), 1);
                }
            }
        });
        composeDialog.show();
        composeDialog.setComposePermission(share, compose);
        composeDialog.updateComposeInfo(mComposeInfo);
        composeDialog.updateComposeList(composeInfoList);
    }

    public void updateComposeList(List<ComposeInfo> composeInfoList) {
        // The list must not be null. The first entry with composeIU 1 becomes mComposeInfo, and
        // the loop stops there. The change button, and a dialog that already exists, are refreshed
        // only when a current entry exists and the views are bound.
        this.composeInfoList = composeInfoList;
        for (ComposeInfo composeInfo : composeInfoList) {
            if (composeInfo.getComposeIU() == 1) {
                mComposeInfo = composeInfo;
                CustomLog.d(TAG, "当前使用的组合源 = " + composeInfo.toString());
                break;
            }
        }

        if (mComposeInfo != null && rl_change_mode != null) {
            rl_change_mode.setVisibility(View.VISIBLE);
            if (composeDialog != null) {
                composeDialog.updateComposeInfo(mComposeInfo);
                composeDialog.updateComposeList(composeInfoList);
            }
        } else {
            if (rl_change_mode != null) {
                rl_change_mode.setVisibility(View.GONE);
            }
        }
    }

    private ConferenceSDK.ChangeComposeModeListener composeModeListener = new ConferenceSDK.ChangeComposeModeListener() {
        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "改变组合源布局模式成功");
            // Stores the mode from the latest request. If another request was sent before this
            // reply arrived, the later request's mode is the one stored.
            mComposeInfo.setComposeLM(composeModeType);
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            CustomLog.d(TAG, "改变组合源布局模式失败 = " + errorMsg);
        }
    };

    @Override
    public void release() {
        // Closes and drops the compose dialog after the base class cleanup, so a later
        // showComposeLayout builds a new one.
        super.release();
        if (composeDialog != null) {
            composeDialog.dismiss();
            composeDialog = null;
        }
    }
}
