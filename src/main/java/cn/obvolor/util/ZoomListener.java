/*
 * Turns raw touch events on a view into tap, double-tap, pinch-zoom, pan and horizontal-swipe
 * gestures, and reports them through abstract callbacks that a subclass implements. The listener
 * keeps the accumulated zoom factor and the picture's centre point, while the static rectangle
 * state in ZoomUtils records where the zoomed picture lies relative to a 16:9 area fitted to the
 * display. The constructor runs initScreenData so ZoomUtils has an area to scale before the first
 * touch. Each accepted pinch or pan step updates both the centre and ZoomUtils. Lifting the finger
 * then clamps the factor, or re-centres the picture when its edges no longer cover the area.
 */
package cn.obvolor.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import cn.obvolor.log.CustomLog;

public abstract class ZoomListener implements View.OnTouchListener
{
	private final static String TAG = "ZoomListener";
	
	/**
	 * Number of pointers currently down: set to 1 on the first down, raised and lowered by pointer
	 * down and up, and cleared on the final up; two or more means a pinch.
	 */
	private int mode = 0;//进行类型  
    private float textSize = 0;
	/**
	 * Time in milliseconds of the last first-finger down; it stays 0 until the first touch, which
	 * keeps the very first tap from counting as a double tap.
	 */
	private long last_click_time = 0;
    
    /**
     * Ratio of the current finger distance to the previous one for the latest pinch step only, not
     * the accumulated zoom.
     */
    private double mZoomFactor = 1.d;
    
    /** 以放大或缩小后中心点坐标为准 */
    private double centerX = 0.d;
    private double centerY = 0.d;
    /**
     * Accumulated zoom, held to 1..5 by the pinch and up handling; one-finger panning is skipped
     * when it equals 1, and page swipes happen only when it equals 1.
     */
    private double realZoomFactor = 1.d;
    
    /**
     * Set on a down that comes within 300 ms and 50 px of the previous down, and read on the
     * matching up.
     */
    private boolean doubleClick = false;
    
    /** 当前手势类型 */
    private int gestureType = 0;
    /**
     * Carries the delayed single-tap message (what = 1); a double-tap down, an extra finger or a
     * move removes it, so onSingleClick runs only for a lone tap.
     */
    private Handler handler;
    
    private Context mContext;
    
    /////////////////////////////////////////////////////////
    //手势识别枚举类型，包括按下，抬起，放大，缩小
    private enum GestureType {
    	TYPE_DOWN, TYPE_UP, TYPE_MAGNIFY, TYPE_SHRINK;
    }
    /**
     * Kind of the current touch sequence; it stays on magnify or shrink until the final up, so a
     * leftover one-finger move after a pinch does not pan.
     */
    private GestureType mGestureType = GestureType.TYPE_UP;
    private final int MAGNIFY = 1;
	private final int SHRINK  = -1;
	private final int DOWN    = 2;
	/**
	 * Pixel tolerance: a second tap within this distance of the first counts as a double tap, and
	 * an up farther than x_limit horizontally from the down counts as a swipe.
	 */
	float x_limit			=50; //默认50
	float y_limit           =50; //默认50
	/////////////////////////////////////////////////////////
    private int mTouchSlop;
	
	public ZoomListener(Context context)
	{
		 mContext = context;
		 mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop(); // 获取触发移动事件最小距离
		handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				onSingleClick();
				return false;
			}
		});
		 initScreenData();
	}
	
	 public void initScreenData() {
			CustomLog.i(TAG, "initScreenData()");
			
			Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			
			// The display size is read only while a stored dimension is still zero, so later calls
			// keep the earlier dimensions.
			if (windowWidth == 0.d)
				windowWidth = size.x;
			if (windowHeight == 0.d)
				windowHeight = size.y;
			
			//android手机屏幕，通常是铺满的，例如480x800即是最大的像素了，而我们的视频比例多半是16:9，
			//为了保证等比例缩放，需要将屏幕的尺寸作调整，depend on 后面delta 坐标的移动需要
			//在不等于16:9比例的情况下，多余的像素不用参与调整位置
			if (windowWidth > windowHeight * 16.0 / 9.0)
			{ //调整宽，高不变
				windowWidth = Math.ceil(windowHeight * 16.0 / 9.0);
			}
			else
			{ //调整高，宽不变
				windowHeight =  Math.ceil(windowWidth * 9.0 / 16.0);
			}
			
			//中心点定为在视频控件的正中央，且为屏幕的左上角为坐标原点
			centerX = windowWidth * 0.5d;
			centerY = windowHeight * 0.5d;
			// Re-initialising drops any current zoom: the factor returns to 1 and ZoomUtils
			// rebuilds both rectangles around the new centre.
			realZoomFactor = 1.d;
			ZoomUtils.init(centerX, centerY);
			CustomLog.i(TAG, "屏幕的宽： "+ windowWidth + ", 屏幕的高： "+ windowHeight  + ", 中心点坐标："
					+ centerX + "x" + centerY + ", size x = " + size.x + ", size y = " + size.y);
		}

	float firstDownX, firstDownY;  //按下点和松开点的横向距离超出阈值时，认为是左滑右划
	float upX, upY;                //松开时看两次点击事件的间隔，间隔如果过长，不算数
	/**
	 * Last position used for panning; each move takes its delta from here and then replaces it, so
	 * the deltas are incremental.
	 */
	float downX, downY;
	float moveX, moveY;
	private double oldDist;
    private double windowWidth;
    private double windowHeight;
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// ACTION_MASK strips the pointer index so second-finger down and up events match their
		// cases.
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
        	//在有放大缩小等操作时，handler会有存消息
        	CustomLog.d(TAG, "=========MotionEvent.ACTION_DOWN=========");
        	
        	long current_click_time = System.currentTimeMillis();
			long time_space = (current_click_time) - (last_click_time);
			
			double x_space = Math.abs(event.getX() - firstDownX); // 可数十像素，暂设置为50
			double y_space = Math.abs(event.getY() - firstDownY); // 可数十像素，暂设置为50
			
			// Example: a down 250 ms and 20 px from the previous one cancels the pending single
			// tap and marks a double tap; at 350 ms it starts a fresh tap.
			if (last_click_time > 0 && time_space <= 300  && x_space < x_limit && y_space < y_limit)
			{
				handler.removeMessages(1);
				doubleClick = true;
			}
			else
				doubleClick = false;
			
			downX = firstDownX = event.getX();
			downY = firstDownY = event.getY();
			last_click_time = current_click_time;
			
            mode = 1;
            gestureType = DOWN;
            mGestureType = GestureType.TYPE_DOWN;
            break;
            
        case MotionEvent.ACTION_POINTER_DOWN:
        	handler.removeMessages(1);
        	//两个点第二个点按下的时候，两个点之间的距离也就是oldDist要记录下来了
            oldDist = spacing(event);
            mode += 1;
            break;

        case MotionEvent.ACTION_POINTER_UP:
            mode -= 1;
            break;
          
        case MotionEvent.ACTION_MOVE:
        	handler.removeMessages(1);
        	if (mode >= 2) {
        		 //当两个点有着一定距离的时候，是放大还是缩小得看记录的oldDist和新的点距离大小
	            double newDist = spacing(event);
	            double midPointX = (event.getX(0) + event.getX(1)) / 2;
	            double midPointY = (event.getY(0) + event.getY(1)) / 2;
	            
	            // A change of 1 px or less in finger distance is ignored, so small jitter does not
	            // zoom.
	            if(newDist > oldDist + 1) {
	            	// Example: fingers going from 200 to 220 px apart give a step of 1.1, so a
	            	// factor of 1 becomes 1.1.
	            	mZoomFactor = newDist / oldDist;
	            	CustomLog.d(TAG, "=========MotionEvent.ACTION_MOVE========= 放大");
	            	
	            	realZoomFactor = realZoom(true, mZoomFactor);
	            	// Past 5 the factor is pinned and ZoomUtils is not told, so its rectangles
	            	// stay at the last allowed zoom.
	            	if(realZoomFactor <= 5) {//放大的最大数限制
	            		CoordinateInfo coord = ZoomUtils.magnify(midPointX, midPointY, mZoomFactor, centerX, centerY);
	            		if(coord != null) {
	            			centerX = coord.getX();
	            			centerY = coord.getY();
	            			onZoomResult((int)midPointX, (int)midPointY, centerX + "x" + centerY, realZoomFactor, false);
	            		}
	            		
	            		oldDist = newDist;
	            	} else {
	            		realZoomFactor = 5;
	            		oldDist = newDist;
	            	}
	            	gestureType = MAGNIFY;
	            	mGestureType = GestureType.TYPE_MAGNIFY;
	            } else if (newDist < oldDist - 1) {
	            	
	            	mZoomFactor = newDist / oldDist;
	            	CustomLog.d(TAG, "=========MotionEvent.ACTION_MOVE========= 缩小");

	            	realZoomFactor = realZoom(false, mZoomFactor);
	            	// Below 1 the factor is pinned to 1 without calling ZoomUtils, so the picture
	            	// never gets smaller than the fitted area.
	            	if (realZoomFactor >= 1) {
	            		CoordinateInfo coord = ZoomUtils.shrink(midPointX, midPointY, mZoomFactor, centerX, centerY);
	            		
	            		if(coord != null) {
	            			centerX = coord.getX();
	            			centerY = coord.getY();
	            			onZoomResult((int)midPointX, (int)midPointY, centerX + "x" + centerY, realZoomFactor, false);
	            			
	            		}
	            	} else {
	            		realZoomFactor = 1;
	            	}
	            	
	            	oldDist = newDist;

	            	gestureType = SHRINK;
	            	mGestureType = GestureType.TYPE_SHRINK;
	            }
        	}
			else 
			{
					// One finger pans only when no pinch happened in this touch sequence and the
					// picture is zoomed.
					if (mGestureType == GestureType.TYPE_MAGNIFY || mGestureType == GestureType.TYPE_SHRINK)
						break;
					
					if (realZoomFactor == 1.d)
						break;
					
					moveX = event.getX();
					moveY = event.getY();
					
					//两次点击坐标的差值，其中x为两次坐标相对于原坐标绝对值的差值，且
					//以视频控件左上角为坐标原点
					double deltaX = (moveX - downX);
					double deltaY = (moveY - downY);
					downX = moveX;
					downY = moveY;
					
					//中心点的坐标，centerX和centerY以视频控件左上角为坐标原点
					CoordinateInfo coord = ZoomUtils.move(centerX, centerY, realZoomFactor, deltaX, deltaY);
					centerX = coord.getX();
					centerY = coord.getY();
					
					onZoomResult((int)moveX, (int)moveY, centerX + "x" + centerY, realZoomFactor, false);
				}
            break;
            
        case MotionEvent.ACTION_UP:
        	CustomLog.d(TAG, "=========MotionEvent.ACTION_UP=========");
        	
			upX = event.getX();
			upY = event.getY();
			
			float move_space_x = upX - firstDownX; // 如果down和up的距离小于则表示没动，将其屏蔽掉。
			long click_space = System.currentTimeMillis() - last_click_time; // 按下到松开的时长
			// Example: an up 80 px to the right of the down, within 500 ms, unzoomed and not after
			// a shrink, calls switchToPageLeft; 80 px to the left calls switchToPageRight.
			if (move_space_x > x_limit || move_space_x < -x_limit)  //可数十像素，暂设置为50
			{
				if (realZoomFactor == 1 && click_space <= 500  && (mGestureType != GestureType.TYPE_SHRINK) )  //如果realZoomFactor == 1是适应屏幕的，判断是否是翻页操作
				{
					if (move_space_x > 0)
						switchToPageLeft();
					else
						switchToPageRight();
				}
			}
        	else if (doubleClick)
        	{
				// A double tap toggles: from any zoom above 1 it resets to fitted with bReset
				// true, otherwise it zooms to 2 around the second tap's down point.
				if (realZoomFactor > 1.d)
				{
					realZoomFactor = 1.d;
					centerX = windowWidth * 0.5d;;
					centerY = windowHeight * 0.5d;
					onZoomResult((int)upX, (int)upY, centerX + "x" + centerY, realZoomFactor, true);
					//大图复原后坐标数据不对，重置一下。
					ZoomUtils.init(centerX, centerY);
				}
				else
				{
					realZoomFactor = 2.d;
					CoordinateInfo coord = ZoomUtils.magnify(downX, downY, 2.d, centerX, centerY);
					centerX = coord.getX();
					centerY = coord.getY();
					onZoomResult((int)upX, (int)upY, centerX + "x" + centerY, realZoomFactor, true);
				}
			} 
        	else
			{
				// Only a press of 300 ms or less queues a single tap, and that tap fires 500 ms
				// later unless a double-tap down or a move cancels it.
				if (click_space <=  300){
					handler.removeMessages(1);
					handler.sendEmptyMessageDelayed(1, 500);  // 延迟500ms执行单击，期间出现双击则取消
				}
			}
        	
            // After every up the factor is brought back into 1..5; within that range, a picture
            // whose edges no longer cover the area is re-centred and re-zoomed at the same factor.
            if (realZoomFactor < 1.d)
            {
            	realZoomFactor = 1.d;
            	centerX = windowWidth  * 0.5d;
            	centerY = windowHeight * 0.5d;
            	
            	//大图复原后坐标数据不对，重置一下。
            	ZoomUtils.init(centerX, centerY);
            	onZoomResult((int)upX, (int)upY, centerX + "x" + centerY, realZoomFactor, false);
				
            }
            else if (realZoomFactor > 5.d)
            {
            	realZoomFactor = 5.d;
            }
            else
            {
            	//缩放后，检查当前视频是否会出现黑色边，如果出现则不合法不能进入
            	if (!ZoomUtils.isShrinkValid())
            	{
            		CustomLog.i(TAG, "缩放出现黑边，无效，需要重新处理");
            		centerX = windowWidth  * 0.5d;
                	centerY = windowHeight * 0.5d;
                	onZoomResult((int)upX, (int)upY, centerX + "x" + centerY, realZoomFactor, false);
            		
                	//大图复原后坐标数据不对，重置一下。
                	ZoomUtils.init(centerX, centerY);
                	
                	//按当前比例重新放大一次，刷新坐标数据
					// With the center as the touch point, no quadrant branch matches, so the
					// rectangle grows evenly around the center. The returned point is discarded.
					ZoomUtils.magnify(centerX, centerY, realZoomFactor, centerX, centerY);

            	}            	
            }

            mode = 0;
            gestureType = 0;
            mGestureType = GestureType.TYPE_UP;
            break;

        default:
            // Other actions, such as cancel, are not consumed and leave all state unchanged.
            return false;
        }
        
        return true;
	}
	
	private void zoom(double zoomFactor)
	{
		mZoomFactor = zoomFactor;
	}
	
	/**
	 * Multiplies the accumulated factor by the step ratio in both directions; the flag does not
	 * change the result.
	 */
	private double realZoom(boolean bMagnify, double factor)
	{
		realZoomFactor *= factor;
		return realZoomFactor;
	}
	
	///////////////////////////////////////////////
    /** 
     * 计算两个手指间的距离 
     */  
    private double spacing(MotionEvent event) {  
        // Straight-line distance between the first two pointers: 30 px across and 40 px down give
        // 50.
        double x = Math.abs(event.getX(0) - event.getX(1));  
        double y = Math.abs(event.getY(0) - event.getY(1));  
        return Math.sqrt(x * x + y * y);  
    }  
	///////////////////////////////////////////////
    
    protected abstract void onDoubleClick();
    
    protected abstract void onSingleClick();

    protected  abstract void onZoomResult(int touchX, int touchY, String centerPoint, double zoomFactor, boolean bReset);
    protected abstract void switchToPageLeft();
    protected abstract void switchToPageRight();
    
    
    
	
    /* 根据手机当前方向，重新计算屏幕尺寸 和 中心点坐标
     * ①：因为界面切换为竖屏的时候，不是以原来的坐标系界面放大，而是整个
     *    页面需要刷新，所以比例要变化
     *    
     * ②：物理屏幕尺寸和视频的尺寸，理论上是有差异，而且很大。为了方便缩
     *    放得以准确定位，需要以视频的尺寸去计算
     *    
     */
    public void updateScreenView(boolean isLandScape)
    {
    	CustomLog.e(TAG, "updateScreenView(), isLandScape =" + isLandScape);
    	//根据屏幕的尺寸换算得到视频的尺寸，等比例

    	initScreenData();
    	
		// Pushes the reset state to the subclass with touch point 0,0; the orientation flag is
		// only logged.
		onZoomResult(0, 0, centerX + "x" + centerY, realZoomFactor, false);
    }
}
