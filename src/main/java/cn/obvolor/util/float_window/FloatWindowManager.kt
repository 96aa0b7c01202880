/*
 * Manages one floating overlay window, held by a process-wide instance, that shows the active
 * speaker's video while the meeting room is in the background. showFloatWindow moves the caller's
 * view into a newly inflated window and adds that window through WindowManager. closeFloatWindow
 * removes the window and detaches the view so the room can take it back. A tap or the close button
 * goes through backToMeetingRoom, which sets the static clickWindow flag, closes the window and
 * brings the room activity to the front; showWindow and clickWindow are read and set through the
 * companion's accessors.
 */
package cn.obvolor.util.float_window

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import cn.obvolor.jmeetingsdk.R
import android.util.Log

/**
 * The meeting's small floating window: while the room is in the background it shows one speaker's
 * video (a SpeakerItemView, in layout_float_window) above other apps. It can be dragged; a tap brings the meeting room
 * back (clickWindow tells the room to restore its layout), the close button too.
 */
class FloatWindowManager private constructor(context: Context) {
    /**
     * The application context lets the instance outlive any activity and is also used to start the
     * room.
     */
    private val mContext: Context = context.applicationContext ?: context
    private val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var floatView: View? = null
    private var displayContainer: RelativeLayout? = null
    private var speakerView: View? = null

    companion object {
        private const val TAG = "FloatWindowManager"
        /**
         * Created on the first call and never cleared; the context passed to later calls is
         * ignored.
         */
        private var instance: FloatWindowManager? = null
        private var showWindow = false
        private var clickWindow = false

        fun getInstance(context: Context): FloatWindowManager {
            if (instance == null) {
                instance = FloatWindowManager(context)
            }
            return instance!!
        }

        @JvmStatic
        fun isShowWindow(): Boolean = showWindow

        fun setShowWindow(show: Boolean) {
            showWindow = show
        }

        fun getClickWindow(): Boolean = clickWindow

        fun setClickWindow(click: Boolean) {
            clickWindow = click
        }
    }

    /** Width of the video in the window: a third of the screen's shorter side. */
    fun getMinShowWidth(): Int {
        val metrics = mContext.resources.displayMetrics
        // e.g. a 1080 x 2340 screen gives 360 px wide and, through getMinShowHeight, 640 px high;
        // using the shorter side keeps the size the same in either orientation.
        return Math.min(metrics.widthPixels, metrics.heightPixels) / 3
    }

    /** Height for a 9:16 portrait video of getMinShowWidth. */
    fun getMinShowHeight(): Int = getMinShowWidth() * 16 / 9

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    fun showFloatWindow(view: View) {
        Log.i(TAG, "showFloatWindow()")
        // Only one window exists at a time: an earlier one is taken down first, which releases its
        // view.
        if (floatView != null) {
            closeFloatWindow(false)
        }
        val root = LayoutInflater.from(mContext).inflate(R.layout.layout_float_window, null)
        val container = root.findViewById<RelativeLayout>(R.id.fl_display_container)
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, RelativeLayout.LayoutParams(getMinShowWidth(), getMinShowHeight()))
        root.findViewById<Button>(R.id.btn_close).setOnClickListener { backToMeetingRoom() }

        val params = WindowManager.LayoutParams()
        // Drawing over other apps needs TYPE_APPLICATION_OVERLAY from Android O on; older releases
        // use TYPE_PHONE.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        params.format = PixelFormat.RGBA_8888
        // Not focusable, so keys and text input stay with the app underneath; no layout limits
        // lets the window be dragged partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        params.gravity = Gravity.TOP or Gravity.START
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Starts at the right edge, a quarter of the way down, e.g. x 720 and y 585 on a 1080 x
        // 2340 screen.
        params.x = mContext.resources.displayMetrics.widthPixels - getMinShowWidth()
        params.y = mContext.resources.displayMetrics.heightPixels / 4

        var downX = 0f
        var downY = 0f
        var startX = 0
        var startY = 0
        var moved = false
        // Pixels the finger must travel before a touch becomes a drag; below that, lifting the
        // finger counts as a tap.
        val touchSlop = 10
        val touch = View.OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX; downY = event.rawY
                    // The drag is measured from the window's position at touch-down, so the window
                    // follows the finger without drift.
                    startX = params.x; startY = params.y
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = (event.rawX - downX).toInt()
                    val dy = (event.rawY - downY).toInt()
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true
                    }
                    if (moved) {
                        params.x = startX + dx
                        params.y = startY + dy
                        windowManager.updateViewLayout(root, params)
                    }
                }
                MotionEvent.ACTION_UP -> if (!moved) backToMeetingRoom()
            }
            // Returning true consumes every event, so the video view's own click handling never
            // receives them.
            true
        }
        // Set on both the container and the video view, so touches on either one drag or tap the
        // window.
        container.setOnTouchListener(touch)
        view.setOnTouchListener(touch)

        try {
            // This can fail, e.g. without the draw-over-other-apps permission; then nothing is
            // recorded as shown.
            windowManager.addView(root, params)
        } catch (e: Exception) {
            Log.e(TAG, "showFloatWindow addView, e =" + e.toString())
            return
        }
        floatView = root
        displayContainer = container
        speakerView = view
        showWindow = true
    }

    /**
     * Takes the window down and hands the speaker view back (no longer in the window).
     * @param isExitMeeting the meeting is ending: the view is not wanted back
     */
    fun closeFloatWindow(isExitMeeting: Boolean) {
        Log.i(TAG, "closeFloatWindow() isExitMeeting=" + isExitMeeting)
        // The view is detached from the window's container before the window is removed, so the
        // caller can put it back into its own layout.
        speakerView?.setOnTouchListener(null)
        displayContainer?.removeAllViews()
        floatView?.let {
            try {
                // Immediate removal means the window is gone before this returns, so a new one can
                // be added at once.
                windowManager.removeViewImmediate(it)
            } catch (e: Exception) {
                Log.e(TAG, "closeFloatWindow removeView, e =" + e.toString())
            }
        }
        floatView = null
        displayContainer = null
        speakerView = null
        showWindow = false
    }

    /**
     * Closes the window from outside the room.
     * @param isExitMeeting leaving the meeting = true; show the meeting room = false
     */
    fun dismissWindow(isExitMeeting: Boolean) {
        Log.i(TAG, "dismissWindow() isExitMeeting=" + isExitMeeting)
        // Leaving the meeting only closes the window; otherwise the room is reopened just as after
        // a tap.
        if (isExitMeeting) {
            closeFloatWindow(true)
        } else {
            backToMeetingRoom()
        }
    }

    private fun backToMeetingRoom() {
        Log.i(TAG, "backToMeetingRoom()")
        // Set before closing, so the flag is already true when the room comes to the front.
        clickWindow = true
        closeFloatWindow(false)
        val intent = Intent().setClassName(mContext, "cn.obvolor.jmeetingsdk.MeetingRoomActivity")
        // NEW_TASK is required to start an activity from an application context; REORDER_TO_FRONT
        // brings an existing room instance forward instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        mContext.startActivity(intent)
    }
}
