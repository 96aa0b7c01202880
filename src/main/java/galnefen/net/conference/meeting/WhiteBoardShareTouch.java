/*
 * Turns touches on a whiteboard SurfaceView into drawing commands for the native conference
 * service. operateSelect picks a drawing tool through the service and, when the result is zero,
 * attaches this object once as the view's touch listener; stopDraw detaches it. setSurfaceView
 * must be called before operateSelect, or no listener is attached. onTouch forwards down, move and
 * up positions as commands 1, 2 and 3.
 */
package galnefen.net.conference.meeting;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import cn.obvolor.log.CustomLog;

import jni.ConferenceService;

/**
 * description:实现对白板的在线画图
 */
public class WhiteBoardShareTouch implements View.OnTouchListener {
    public static int GEO_DOWN = 1;
    public static int GEO_DOWNMOVE = 2;
    public static int GEO_UP = 3;
    // 显示白板的视图
    private SurfaceView mSurfaceView;
    // 是否已经设置了listener
    private boolean mIsSetListener = false;
    // 触摸是否已经按下
    private boolean mDown = false;
    private ConferenceService mConferenceService;

    public WhiteBoardShareTouch(ConferenceService conferenceService) {
        mConferenceService = conferenceService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is compared unmasked, so a second finger's pointer events carry index bits,
        // fall into default and send nothing.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDown = true;
                // Coordinates are truncated to whole view pixels, for example 120.7 becomes 120.
                touchCommand(GEO_DOWN, (int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are sent only between a down and an up, so a stroke always begins with
                // GEO_DOWN.
                if (mDown) {
                    touchCommand(GEO_DOWNMOVE, (int) event.getX(), (int) event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                mDown = false;
                touchCommand(GEO_UP, (int) event.getX(), (int) event.getY());
                break;
            default:
                break;
        }
        // 返回false，不消费触摸事件
        return false;
    }

    /**
     * 设置surfaceView
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    /**
     * 白板在线画图可用入口
     *
     * @param operateType 操作类型
     * @param drawWidth 画笔宽度
     * @param drawColor 画笔颜色
     * @return 会议服务返回值，服务不存在时为-1
     */
    public int operateSelect(int operateType, int drawWidth, int drawColor) {
        if (mConferenceService == null) {
            return -1;
        }
        int result = mConferenceService.operateSelect(operateType, String.valueOf(drawWidth), drawColor);
        //成功调用操作选择返回时设置设置listener
        if (result == 0) {
            // The flag stops repeated tool changes from registering the listener again; with no
            // view set it stays false, so a later call after setSurfaceView can still attach it.
            if (!mIsSetListener && mSurfaceView != null) {
                CustomLog.d("WhiteBoardShareTouch", "OperateSelect set listener");
                mIsSetListener = true;
                // Making the view clickable lets its own touch handling accept the down event,
                // because onTouch returns false; without that, later move and up events would not
                // arrive.
                mSurfaceView.setClickable(true);
                mSurfaceView.setOnTouchListener(this);
            }
        }
        return result;
    }

    /**
     * 停止画图的同时将View中设置的listener去掉
     *
     * @return 0
     */
    public int stopDraw() {

        // 设置了listener时进行清除
        if (mIsSetListener && mSurfaceView != null) {
            mSurfaceView.setClickable(false);
            mSurfaceView.setOnTouchListener(null);
            // Resetting the flag lets the next successful operateSelect attach the listener again.
            mIsSetListener = false;
        }
        return 0;
    }

    /**
     * 触摸事件命令
     *
     * @param command 触摸事件命令 GEO_DOWN = 1; GEO_DOWNMOVE = 2; GEO_UP = 3
     * @param x x轴坐标
     * @param y y轴坐标
     */
    public void touchCommand(int command, int x, int y) {
        if (mConferenceService == null) {
            return;
        }
        mConferenceService.touch_command(command, x, y);

    }

    /**
     * 开始画图，不与会议SDK交互
     *
     * @return 0
     */
    public int startDraw() {
        // Always returns 0; drawing is actually enabled by operateSelect.
        return 0;
    }
}
