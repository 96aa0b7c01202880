package cn.obvolor.menuview.view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import galnefen.net.conference.ConferenceSDK
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog

abstract class ParticipatorListView protected constructor(
    val mContext: Context, 
    val mAccountId: String, 
    val mConferenceSDK: ConferenceSDK
) : BaseMenuView() {

    private lateinit var operationView: LinearLayout

    private val TAG: String = ParticipatorListView::class.java.simpleName
	
	// 当屏幕切换时，更新UI布局
    override fun updateViewLayout(isLandScape: Boolean) {
        super.updateScreenView(isLandScape)
        CustomLog.i(TAG, "updateViewLayout(), isLandScape =$isLandScape")

        if (isLandScape) {
            updateLayout(R.layout.meeting_room_participator_list_view)
        } else {
            updateLayout(R.layout.meeting_room_participator_list_view_portrait)
        }
        // initView must run after updateLayout and before operationView is read, since the
        // lateinit field would throw if it were never set.
        initView()
        val params: ViewGroup.LayoutParams = operationView.layoutParams
        if (isLandScape) {
            // In landscape the panel takes half the width, so a 1920-pixel-wide screen gives 960,
            // at full height.
            params.width = mScreenWidth / 2
            params.height = mScreenHeight
        } else {
            params.width = mScreenWidth
            params.height = mScreenHeight

        }
        operationView.layoutParams = params

        if (isShowing()) {// 如果当前正在显示，则继续显示
            CustomLog.i(TAG, "当前正在显示 参会方列表，切换屏幕后继续显示")
            // While visible, it is hidden and shown again on the new layout, then its data is
            // reloaded.
            dismissParticipatorListView()
            super.show()
            getParticipatorData()
            visibilityChanged()
        }
    }
}
