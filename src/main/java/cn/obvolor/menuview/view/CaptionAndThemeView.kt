/*
 * Renders the meeting theme banner and the caption strip as an overlay menu view, driven by
 * CaptionAndThemeStyle records from the conference SDK. At construction it draws whatever theme
 * and caption the SDK already holds. It then registers a listener that routes each later "theme"
 * or "caption" update to showThemeView or showCaptionView. The flags isShowingCaption and
 * isShowingTheme are shared by both paths, so hiding one part dismisses the whole view only when
 * the other is not on screen. release unregisters the listener.
 */
package cn.obvolor.menuview.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import galnefen.net.conference.ConferenceListener
import galnefen.net.conference.ConferenceSDK
import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.jmeetingsdk.databinding.CaptionThemeLayoutBinding
import cn.obvolor.log.CustomLog
import cn.obvolor.util.CommonUtil
import cn.obvolor.util.ScrollTextView

/**
 * Description: 主题和字幕显示界面
 */
class CaptionAndThemeView(val mContext: Context, val sdk: ConferenceSDK) :
    BaseMenuView(mContext, R.layout.caption_theme_layout), View.OnClickListener {
    private val TAG = javaClass.simpleName
    private val binding: CaptionThemeLayoutBinding = CaptionThemeLayoutBinding.inflate(
        LayoutInflater.from(context), this, true)
    /**
     * Set to true when content is drawn and to false when hidden; each hide path checks the other
     * flag before dismissing.
     */
    private var isShowingCaption = false
    private var isShowingTheme = false
    private val uiHandler = Handler()
    private var mConferenceListener: ConferenceListener? = null
    /**
     * With show true, both theme and caption are reloaded from the SDK's stored info. With false,
     * a synthetic style with state 0 hides only the caption, and only if the SDK has caption info
     * at all; the theme is left as it is.
     */
    fun changeCaption(show: Boolean){
        CustomLog.d(TAG, "show = $show")
        if(show == true){
            initCaptionAndThemeData()
        }else{
            if(sdk.meetingCaptionInfo != null){
                val info = CaptionAndThemeStyle()
                info.state = 0
                showCaptionView(info)
            }
        }
    }
    /**
     * Each part is drawn only when the SDK holds a style for it. show() is called first so the
     * view is visible, and with neither style present nothing changes.
     */
    private fun initCaptionAndThemeData() {
        CustomLog.i(TAG, "initCaptionAndThemeData")
        val captionAndThemeStyle: CaptionAndThemeStyle? = sdk.meetingThemeInfo
        val captionStyle: CaptionAndThemeStyle? = sdk.meetingCaptionInfo
        if(captionAndThemeStyle != null){
            show()
            showThemeView(captionAndThemeStyle)
        }
        if(captionStyle != null){
            show()
            showCaptionView(captionStyle)
        }
    }

    /**
     * State 1 draws the caption and state 0 removes it; any other state falls through both
     * branches and changes nothing. A state-1 style with empty content returns early, leaving any
     * caption already shown in place.
     */
    private fun showCaptionView(captionAndThemeStyle: CaptionAndThemeStyle) {
        CustomLog.i(TAG, "开始显示字幕，显示状态为：" + captionAndThemeStyle.state.toString()
                + " | 内容为：" + captionAndThemeStyle.content)
        val state = captionAndThemeStyle.state
        if (TextUtils.isEmpty(captionAndThemeStyle.content)&& state == 1) {
            return
        }

        if (state == 0) {// 隐藏字幕
            binding.meetingRoomCaption.removeAllViews()
            binding.meetingRoomCaption.visibility = View.GONE
            isShowingCaption = false
            // The whole view is dismissed only when the theme is not showing, so hiding the
            // caption never takes the theme down with it.
            if (!isShowingTheme) dismiss()
        } else if (1 == state) {// 显示字幕
            binding.meetingRoomCaption.visibility = View.VISIBLE
            // Old children are cleared before each render so repeated updates replace caption
            // views rather than stacking them.
            binding.meetingRoomCaption.removeAllViews()
            isShowingCaption = true
            // 字幕显示参数
            val content = captionAndThemeStyle.content
            val align = captionAndThemeStyle.align
            val bgopacity = captionAndThemeStyle.bgopacity
            val bgcolor = captionAndThemeStyle.bgcolor
            val color = captionAndThemeStyle.color
            val size = captionAndThemeStyle.size
            val speed = captionAndThemeStyle.speed

            // 底部外边距
            val bottomMargin = captionAndThemeStyle.bottomMargin
            val px: Int
            // Speed 0 means a static TextView positioned by align; any nonzero speed uses a
            // full-width ScrollTextView instead.
            if (speed == 0) {
                val captionView: TextView
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                captionView =
                    inflate(
                        mContext,
                        R.layout.still_theme_caption_layout,
                        null
                    ) as TextView
                // Alignment 0, 1 and 2 pin the text left, center or right. With any other value
                // the inflated view is never added, so the caption area stays empty.
                when (align) {
                    0 -> { // 居左
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        binding.meetingRoomCaption.addView(captionView, params)
                        binding.meetingRoomCaption.invalidate()
                    }
                    1 -> { // 居中
                        params.addRule(RelativeLayout.CENTER_IN_PARENT)
                        binding.meetingRoomCaption.addView(captionView, params)
                        binding.meetingRoomCaption.invalidate()
                    }
                    2 -> { // 居右
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        binding.meetingRoomCaption.addView(captionView, params)
                        binding.meetingRoomCaption.invalidate()
                    }
                }
                // 背景颜色
                if (!TextUtils.isEmpty(bgcolor)) {
                    binding.meetingRoomCaption.setBackgroundColor(Color.parseColor(bgcolor))
                }
                // Alpha is computed as 255 * (1 - bgopacity), so bgopacity 0 yields a fully opaque
                // 255 and bgopacity 1 yields 0. It applies to the container's background even when
                // no bgcolor was given.
                binding.meetingRoomCaption.getBackground()
                    .setAlpha((255 * (1 - bgopacity)).toInt())
                // 字体颜色
                if (!TextUtils.isEmpty(color)) {
                    captionView.setTextColor(Color.parseColor(color))
                }

                // 字体大小
                when (size) {
                    1 -> { // 小
                        px = CommonUtil.px2Sp(
                            mContext,
                            resources.getDimension(R.dimen.x43)
                        )
                        captionView.setTextSize(px.toFloat())
                    }
                    2 -> { // 中
                        px = CommonUtil.px2Sp(
                            mContext,
                            resources.getDimension(R.dimen.x53)
                        )
                        captionView.setTextSize(px.toFloat())
                    }
                    3 -> { // 大
                        px = CommonUtil.px2Sp(
                            mContext,
                            resources.getDimension(R.dimen.x67)
                        )
                        captionView.setTextSize(px.toFloat())
                    }
                }
                captionView.setText(content)
            } else { // 滚动字幕
                // A MATCH_PARENT width lets the scrolling text use the whole strip, and align is
                // not consulted on this path.
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // 滚动字幕
                val scrollTextView: ScrollTextView =
                    inflate(
                        mContext,
                        R.layout.rolling_caption_layout,
                        null
                    ) as ScrollTextView
                binding.meetingRoomCaption.addView(scrollTextView, params)

                // 字体颜色
                if (!TextUtils.isEmpty(color)) {
                    scrollTextView.setTextColor(Color.parseColor(color))
                }

                // 背景颜色
                if (!TextUtils.isEmpty(bgcolor)) {
                    binding.meetingRoomCaption.setBackgroundColor(Color.parseColor(bgcolor))
                }
                binding.meetingRoomCaption.getBackground()
                    .setAlpha((255 * (1 - bgopacity)).toInt())
                // 字体大小
                when (size) {
                    1 -> { // 小
                        px = CommonUtil.px2Sp(
                            mContext,
                            resources.getDimension(R.dimen.x43)
                        )
                        scrollTextView.setTextSize(px.toFloat())
                    }
                    2 -> { // 中
                        px = CommonUtil.px2Sp(
                            mContext,
                            resources.getDimension(R.dimen.x53)
                        )
                        scrollTextView.setTextSize(px.toFloat())
                    }
                    3 -> { // 大
                        px = CommonUtil.px2Sp(
                            mContext,
                            resources.getDimension(R.dimen.x67)
                        )
                        scrollTextView.setTextSize(px.toFloat())
                    }
                }
                // 字幕滚动速度
                when (speed) {
                    1 -> scrollTextView.setSpeed(25.0f)
                    2 -> scrollTextView.setSpeed(50.0f)
                    3 -> scrollTextView.setSpeed(100.0f)
                }
                scrollTextView.setTextContent(content)
            }
            // measure(0, 0) passes UNSPECIFIED specs so the container reports its natural height.
            // If that is still 0, a fixed 156 pixels is used so the margin calculation has a
            // height to subtract.
            binding.meetingRoomCaption.measure(0, 0)
            var measuredHeight = binding.meetingRoomCaption.getMeasuredHeight()
            if (measuredHeight == 0) {
                measuredHeight = 156
            }
            CustomLog.d(TAG, " meeting_room_caption  measuredHeight = " + measuredHeight)
            // 显示在屏幕的底部
            val displayHeight = resources.displayMetrics.heightPixels
            // The bottom margin is the free vertical space, screen height minus caption height,
            // scaled by bottomMargin / 100.
            val bmHeight = (((displayHeight - measuredHeight) * (bottomMargin / 100))).toInt()
            val layoutParamsCaption = binding.meetingRoomCaption.getLayoutParams()
                    as RelativeLayout.LayoutParams
            // The existing layout params object is mutated in place rather than replaced with a
            // new one.
            layoutParamsCaption.bottomMargin = bmHeight
        }
    }

    /**
     * Unlike showCaptionView, every state other than 0 draws the theme, and the theme is always a
     * single-line static TextView with no scrolling.
     */
    private fun showThemeView(captionAndThemeStyle: CaptionAndThemeStyle) {
        CustomLog.i(TAG, "开始显示主题，显示状态为：" + captionAndThemeStyle.state.toString()
                + " | 内容为：" + captionAndThemeStyle.content)
        val state = captionAndThemeStyle.state
        if (TextUtils.isEmpty(captionAndThemeStyle.content)&& state == 1) {
            return
        }
        if (state == 0) {// 隐藏主题
            binding.meetingRoomTheme.removeAllViews()
            binding.meetingRoomTheme.visibility = View.GONE
            isShowingTheme = false
            // As with the caption, the view is dismissed only when no caption is still visible.
            if (!isShowingCaption) dismiss()
        } else { // 显示主题
            binding.meetingRoomTheme.visibility = View.VISIBLE
            binding.meetingRoomTheme.removeAllViews()
            isShowingTheme = true
            val style = inflate(mContext, R.layout.still_theme_caption_layout, null) as TextView
            // 设置单行显示
            style.setSingleLine(true)
            val params =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // 静止主题字幕显示参数
            val content = captionAndThemeStyle.content
            val align = captionAndThemeStyle.align
            val bgopacity = captionAndThemeStyle.bgopacity
            val bgcolor = captionAndThemeStyle.bgcolor
            val color = captionAndThemeStyle.color
            val size = captionAndThemeStyle.size

            val px: Int

            when (align) {
                0 -> { // 居左
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    binding.meetingRoomTheme.addView(style, params)
                    binding.meetingRoomTheme.invalidate()
                }
                1 -> { // 居中
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    binding.meetingRoomTheme.addView(style, params)
                    binding.meetingRoomTheme.invalidate()
                }
                2 -> { // 居右
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    binding.meetingRoomTheme.addView(style, params)
                    binding.meetingRoomTheme.invalidate()
                }
            }

            // 背景颜色
            binding.meetingRoomTheme.setBackgroundColor(Color.parseColor(bgcolor))
            // 背景透明度
            binding.meetingRoomTheme.getBackground().setAlpha((255 * (1 - bgopacity)).toInt())

            // 字体颜色
            style.setTextColor(Color.parseColor(color))

            // 字体大小
            when (size) {
                1 -> {//小
                    px = CommonUtil.px2Sp(
                        mContext,
                        resources.getDimension(R.dimen.x43)
                    )
                    style.setTextSize(px.toFloat())
                }
                2 -> {//中
                    px = CommonUtil.px2Sp(
                        mContext,
                        resources.getDimension(R.dimen.x53)
                    )
                    style.setTextSize(px.toFloat())
                }
                3 -> {//大
                    px = CommonUtil.px2Sp(
                        mContext,
                        resources.getDimension(R.dimen.x67)
                    )
                    style.setTextSize(px.toFloat())
                }
            }
            style.setText(content)
        }
    }

    override fun onClick(v: View) {}
    /**
     * Removes the SDK listener added in init, so later theme or caption pushes no longer reach
     * this view.
     */
    override fun release(){
        super.release()
        if(mConferenceListener != null){
            sdk.removeConferenceListener(mConferenceListener)
        }
    }

    /**
     * Runs after the binding property above is initialised, so existing theme and caption data can
     * be drawn at once. The listener is registered afterwards and only handles updates from then
     * on.
     */
    init {
        initCaptionAndThemeData()
        mConferenceListener = object : ConferenceListener() {
            override fun onSetMeetingThemeAndCaption(displayType: String, captionAndThemeStyle: CaptionAndThemeStyle
            ) {
                CustomLog.d(TAG, "onSetMeetingThemeAndCaption, displayType =$displayType")
                // show() runs for every push, including unknown displayType values, which leave
                // the content unchanged but still make the view visible.
                show()
                if (displayType == "theme") {
                    showThemeView(captionAndThemeStyle)
                } else if (displayType == "caption") {
                    showCaptionView(captionAndThemeStyle)
                }
            }
        }
        sdk.addConferenceListener(mConferenceListener)
    }
}
