/*
 * A page indicator for a meeting mode view. It shows two or three selectable dots followed by a
 * seek bar whose top segment marks the current gallery page. Callers call init first, which
 * inflates the layout and looks up the child views. After that they push state through
 * setHasDoubleDocFlag, updateCurPageIndex and updateDotView. curPageInGalleyMode and mCurrentPos
 * carry values from one update call to the next. Clicks on the dots or the bar are forwarded as
 * int codes to the ModeEventListener. show() stays hidden while the drawing or control-view flags
 * are set.
 */
package cn.obvolor.modeview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.ModeEventListener;

public class IndicatorView extends MeetingModeBaseView {

	private String TAG = "IndicatorView";
	private LinearLayout indicatorll;
	private ImageView firstDot;
	private ImageView secondDot;
	private ImageView thirdDot;
	private ImageView seekBarImageBottom;
	private ImageView seekBarImageTop;
	private RelativeLayout seekBarRl;
	
	/**
	 * Full width of the bar's bottom track, read from a dimension resource; the top segment's
	 * width and offset are fractions of it.
	 */
	private int bottomWidth;
	/**
	 * Lower bound for the top segment's width, so that many pages still leave a visible segment.
	 */
	private int topMinWidth;
	/**
	 * Last position passed to updateDotView with isShow true; updateTotalDot reuses it when only
	 * the count changes.
	 */
	private int mCurrentPos;
	
	/**
	 * When true, the third dot is visible and can be selected, and seek-bar clicks report
	 * SEEKBAR_DOUBLE instead of SEEKBAR.
	 */
	private boolean hasDoubleDocFlag;
	/**
	 * One-based page index stored by updateCurPageIndex; updateDotView reads it to place the top
	 * segment, and with the default of 1 the offset is 0.
	 */
	private int curPageInGalleyMode = 1;

	/**
	 * One listener serves all three dots and the seek-bar container; it maps the clicked view id
	 * to a code. Without a ModeEventListener, a click is only logged.
	 */
	private OnClickListener mOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int viewId=v.getId();
			
			if(viewId==R.id.first_dot){
				CustomLog.d(TAG,"onClick 点击第一个小圆点");
				if(modeEventListener!=null){
					modeEventListener.onIndicatorViewClick(IndicatorView.FIRST_DOT);
				}
			}
			else if(viewId==R.id.second_dot){
				CustomLog.d(TAG,"onClick 点击第二个小圆点");
				if(modeEventListener!=null){
					modeEventListener.onIndicatorViewClick(IndicatorView.SECOND_DOT);
				}
			}
			else if (viewId == R.id.third_dot) {
            	CustomLog.d(TAG, "onClick 点击第三个小圆点");
            	if (modeEventListener != null) {
            		modeEventListener.onIndicatorViewClick(IndicatorView.THIRD_DOT);
            	}
			}
			else if (viewId == R.id.seek_bar_rl) {
            	CustomLog.d(TAG, "onClick 点击seekBar");
            	if (modeEventListener != null) {
            		// The code sent depends on the double-stream flag at click time, not on which
            		// dots are currently shown.
            		if(hasDoubleDocFlag){
            			modeEventListener.onIndicatorViewClick(IndicatorView.SEEKBAR_DOUBLE);
            		}else{
            			modeEventListener.onIndicatorViewClick(IndicatorView.SEEKBAR);
            		}
            		
            	}
			}
		}
	};


	/**
	 * 第一个小圆点
	 */
	public static final int FIRST_DOT = 1;
	
	/**
	 * 第二个圆点
	 */
	public static final int SECOND_DOT = 2;
	
	/**
	 * 第三个圆点
	 */
	public static final int THIRD_DOT = 3;
	/**
	 * seekBar
	 */
	public static final int SEEKBAR = 3;
	/**
	 * seekBar具有双流情况
	 */
	public static final int SEEKBAR_DOUBLE = 4;

	/**
	 * Set through drawStateChange; while true, show() calls dismiss() instead of showing.
	 */
	private boolean mStartDraw = false;
	
	/**
	 * Set through isShowControlView; hides the indicator in show() the same way mStartDraw does.
	 */
	private boolean isShowControlView = false;
	
	public IndicatorView(Context context) {
		super(context);
	}

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Inflation must happen before initView, because initView looks up the inflated children by
	 * id; the listener is stored before initView as well.
	 */
	public void init(Context context, ModeEventListener listener) {
		super.init(context);

		// 1.加载布局文件
		LayoutInflater.from(context).inflate(R.layout.meeting_room_indicator_view, this,
				true);
		this.modeEventListener = listener;

		// 2.初始化View
		initView();
	}
	
	@Override
	public void show() {
		// Either flag wins over a show request, so the indicator is dismissed rather than shown
		// while drawing or while the control view is up.
		if(mStartDraw||isShowControlView){
			dismiss();
		}else{
			super.show();
		}
	}
	
	private void initView(){
		// The int cast truncates the pixel dimension, so all later width math is integer math.
		bottomWidth = (int) getResources().getDimension(R.dimen.x92);
		topMinWidth = (int) getResources().getDimension(R.dimen.x15);
		indicatorll = (LinearLayout) findViewById(R.id.indicator_ll);
		firstDot = (ImageView) findViewById(R.id.first_dot);
		secondDot = (ImageView) findViewById(R.id.second_dot);
		thirdDot = (ImageView) findViewById(R.id.third_dot);
		seekBarImageBottom = (ImageView)findViewById(R.id.seek_bar_image_bottom);
		seekBarImageTop = (ImageView) findViewById(R.id.seek_bar_image_top);
		seekBarRl = (RelativeLayout) findViewById(R.id.seek_bar_rl);
		// All dots share mOnClickListener, which tells them apart by view id.
		firstDot.setOnClickListener(mOnClickListener);
		secondDot.setOnClickListener(mOnClickListener);
        thirdDot.setOnClickListener(mOnClickListener);
        seekBarRl.setOnClickListener(mOnClickListener);
	}

	/********************************************************
	 * 函数名称： setHasDoubleDocFlag 功能说明：设置是否具有双流情况
	 *******************************************************/
	public void setHasDoubleDocFlag(boolean hasDoubleDocFlag){
		this.hasDoubleDocFlag = hasDoubleDocFlag;
		// Hiding the third dot also clears its selected state, so its selection does not persist
		// while it is hidden.
		if(hasDoubleDocFlag){
			thirdDot.setVisibility(View.VISIBLE);
		}else{
			thirdDot.setSelected(false);
			thirdDot.setVisibility(View.GONE);
		}
	}

	/********************************************************
	 * 函数名称： updateTotalDot 功能说明：更新小圆点总数
	 *******************************************************/
	public void updateTotalDot(int totalSize){
		CustomLog.d(TAG, "updateTotalDot totalSize=" + totalSize +" mCurrentPos="+mCurrentPos);
		// Keeps the current position, forces the indicator visible, and passes totalSize as size,
		// which decides between the dots-only and bar layouts.
		updateDotView(totalSize, mCurrentPos , true);
	}

	/********************************************************
	 * 函数名称： updateCurPageIndex 功能说明：更新当前所在哪一页
	 *******************************************************/
	public void updateCurPageIndex(int pageNum, int pageIndex){
		CustomLog.i(TAG, "updateCurPageIndex(), totalPageSize ="+pageNum+", pageIndex ="+pageIndex);
        // A zero count or index is ignored, which also keeps bottomWidth/pageNum away from a
        // division by zero.
        if (pageNum != 0 && pageIndex != 0) {
    		seekBarImageBottom.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) seekBarImageTop.getLayoutParams();
    		// Stored so that a later updateDotView in a bar position places the segment on this
    		// page.
    		curPageInGalleyMode = pageIndex;
            int topPosition = pageIndex - 1;
            // Integer division: with bottomWidth 92 and pageNum 4, topWidth is 23, and pageIndex 3
            // gives leftMargin 23*2 = 46.
            int topWidth = bottomWidth/pageNum;
            if (topWidth < topMinWidth) {
	            linearLayoutParams.width = topMinWidth;
            } else {
	            linearLayoutParams.width = topWidth;
            }
            // The offset uses the unclamped topWidth, so when topMinWidth applies, the segment is
            // wider than one step.
            int leftMargin = topWidth * topPosition;
            CustomLog.d(TAG, "bottomWidth="+bottomWidth+" topWidth="+topWidth);
            CustomLog.d(TAG, "updateDotView num="+pageNum+" topPosition="+topPosition+" leftMargin="+leftMargin);
            linearLayoutParams.leftMargin = leftMargin;
            seekBarImageTop.setLayoutParams(linearLayoutParams);
        }
	}

	/********************************************************
	 * 函数名称： updateDotView 功能说明：更新按钮状态
	 *******************************************************/
	public void updateDotView(int size, int position, boolean isShow) {
		CustomLog.d(TAG, "updateDotView size=" + size + " position=" + position + " isShow=" + isShow);
		// Hiding leaves mCurrentPos unchanged, so a later updateTotalDot restores the old
		// position.
		if(!isShow){
			indicatorll.setVisibility(View.GONE);
		}else{
            mCurrentPos = position;
			indicatorll.setVisibility(View.VISIBLE);
			if(hasDoubleDocFlag){// 双流情况
				// A size of 2 means there are no gallery pages, so both bar images are hidden and
				// only dot selection changes.
				if(size == 2){
					seekBarImageBottom.setVisibility(View.GONE);
					seekBarImageTop.setVisibility(View.GONE);
					if (position == 0) {
						firstDot.setSelected(true);
						secondDot.setSelected(false);
						thirdDot.setSelected(false);
					} else if (position == 1) {
						firstDot.setSelected(false);
						secondDot.setSelected(true);
						thirdDot.setSelected(false);
					} else if (position == 2) {
						firstDot.setSelected(false);
						secondDot.setSelected(false);
						thirdDot.setSelected(true);
					}
				}else{
					seekBarImageBottom.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) seekBarImageTop.getLayoutParams();
					if(position ==0){
						firstDot.setSelected(true);
						secondDot.setSelected(false);
						thirdDot.setSelected(false);
						seekBarImageTop.setVisibility(View.GONE);
						linearLayoutParams.leftMargin = 0;
					}else if(position ==1){
						firstDot.setSelected(false);
						secondDot.setSelected(true);
						thirdDot.setSelected(false);
						seekBarImageTop.setVisibility(View.GONE);
						linearLayoutParams.leftMargin = 0;
					}else if(position == 2){
						firstDot.setSelected(false);
						secondDot.setSelected(false);
						thirdDot.setSelected(true);
						seekBarImageTop.setVisibility(View.GONE);
						linearLayoutParams.leftMargin = 0;
					}else if(position == 3){
						firstDot.setSelected(false);
						secondDot.setSelected(false);
						thirdDot.setSelected(false);
						seekBarImageTop.setVisibility(View.VISIBLE);
						// The first two entries of size are the dots, so num is the page count:
						// size 6 gives 4 pages.
						int num = size - 2;
						
						// The page comes from curPageInGalleyMode, not from position, so
						// updateCurPageIndex must have run for the offset to be current.
						int topPosition = curPageInGalleyMode -1;
						int topWidth = bottomWidth/num;
						if(topWidth < topMinWidth){
							linearLayoutParams.width = topMinWidth;
						}else{
							linearLayoutParams.width = topWidth;
						}
						int leftMargin = topWidth*topPosition;
						CustomLog.d(TAG, "bottomWidth=" + bottomWidth + " topWidth=" + topWidth);
						CustomLog.d(TAG, "updateDotView num=" + num + " topPosition="+ topPosition + " leftMargin=" + leftMargin);
						linearLayoutParams.leftMargin = leftMargin;
					}
					// The params are applied in every branch, including the margin reset for dot
					// positions.
					seekBarImageTop.setLayoutParams(linearLayoutParams);
				}
			}else{// 单流情况
				if(size == 2){
					seekBarImageBottom.setVisibility(View.GONE);
					seekBarImageTop.setVisibility(View.GONE);
					if (position == 0) {
						firstDot.setSelected(true);
						secondDot.setSelected(false);
					} else if (position == 1) {
						firstDot.setSelected(false);
						secondDot.setSelected(true);
					} else if (position == 2) {
						firstDot.setSelected(false);
						secondDot.setSelected(false);
					}
				}else{
					seekBarImageBottom.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) seekBarImageTop.getLayoutParams();
					if(position ==0){
						firstDot.setSelected(true);
						secondDot.setSelected(false);
						seekBarImageTop.setVisibility(View.GONE);
						linearLayoutParams.leftMargin = 0;
					}else if(position ==1){
						firstDot.setSelected(false);
						secondDot.setSelected(true);
						seekBarImageTop.setVisibility(View.GONE);
						linearLayoutParams.leftMargin = 0;
					}else if(position == 2){
						firstDot.setSelected(false);
						secondDot.setSelected(false);
						thirdDot.setSelected(false);
						seekBarImageTop.setVisibility(View.VISIBLE);
						int num = size - 2;
						int topPosition = curPageInGalleyMode - 1;
						int topWidth = bottomWidth / num;
						if (topWidth < topMinWidth) {
							linearLayoutParams.width = topMinWidth;
						} else {
							linearLayoutParams.width = topWidth;
						}
						int leftMargin = topWidth * topPosition;
						CustomLog.d(TAG, "bottomWidth=" + bottomWidth + " topWidth=" + topWidth);
						CustomLog.d(TAG, "updateDotView num=" + num + " topPosition="+ topPosition + " leftMargin=" + leftMargin);
						linearLayoutParams.leftMargin = leftMargin;
					}else if(position == 3){
						firstDot.setSelected(false);
						secondDot.setSelected(false);
						thirdDot.setSelected(false);
						seekBarImageTop.setVisibility(View.VISIBLE);
						int num = size - 2;
						int topPosition = curPageInGalleyMode - 1;
						int topWidth = bottomWidth / num;
						if (topWidth < topMinWidth) {
							linearLayoutParams.width = topMinWidth;
						} else {
							linearLayoutParams.width = topWidth;
						}
						int leftMargin = topWidth * topPosition;
						CustomLog.d(TAG, "bottomWidth=" + bottomWidth + " topWidth=" + topWidth);
						CustomLog.d(TAG, "updateDotView num=" + num + " topPosition="+ topPosition + " leftMargin=" + leftMargin);
						linearLayoutParams.leftMargin = leftMargin;
					}
					seekBarImageTop.setLayoutParams(linearLayoutParams);
				}
			}
		}
	}

	/********************************************************
	 * 函数名称： drawStateChange 功能说明：记录是否处于绘制状态
	 *******************************************************/
	public void drawStateChange(boolean isDraw) {
		CustomLog.d(TAG, "drawStateChange isDraw="+isDraw);
		// Only stored; it takes effect the next time show() is called.
		mStartDraw = isDraw;
	}
	
	public void isShowControlView(boolean isShow){
		CustomLog.d(TAG, "isShowControlView isShow="+isShow);
		// Like drawStateChange, this is read only by show().
		isShowControlView = isShow;
	}
	
	/********************************************************
	 * 函数名称： getCurrentPos 功能说明：获取当前的页面
	 *******************************************************/
	public int getCurrentPos(){
        // Returns the last position given to updateDotView while shown, or 0 if none was.
        return mCurrentPos;
	}
}
