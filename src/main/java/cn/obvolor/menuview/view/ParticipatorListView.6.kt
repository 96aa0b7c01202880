package cn.obvolor.menuview.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.BTUserInfo
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.OemUtils
import java.util.HashMap

abstract class ParticipatorListView(context: Context?, callBack: MenuViewParticipatorListCallback?) : BaseMenuView(context, callBack) {

    private val TAG: String

    private val mContext: Context
    private val mConferenceSDK: ConferenceSDK
    private lateinit var masterOperationView: RelativeLayout
    private lateinit var masterFlag: ImageView
    private lateinit var btnAllMute: Button
    private lateinit var btnHandOperation: Button
    private lateinit var moreView: RelativeLayout
    private var mCurrentMeetingMode = 0
    private lateinit var userInfoMap: HashMap<String, BTUserInfo>
    private lateinit var etSearch: EditText
    private lateinit var ivBack: ImageView
    private lateinit var searchView: RelativeLayout
    private lateinit var title: TextView
    private var viewType = 0
    private lateinit var meetingLockTip: TextView
    private var masterAccountId: String = ""
    private val mAccountId: String

    private var hasPresenterFlag = false//是否存在主讲人标识
    private var hasLockedFlag = false //是否本地视频锁定参会方标识
    private var hasSharedFlag = false//是否共享方标识
    private var presenter: Participator? = null //主讲人
    private var lockedPerson: Participator? = null //本地窗口锁定的参会方
    private var sharedPerson: Participator? = null//共享人


    private var isShowSearchView = false

    /**
     * Refreshes title, buttons and presenter, lock and share state from the SDK, so it should run
     * whenever the meeting state may have changed.
     */
    private fun getMeetingBaseInfo() {
        CustomLog.i(TAG, "getMeetingBaseInfo()")
        mCurrentMeetingMode = mConferenceSDK.meetingMode
        CustomLog.i(TAG, "当前会议模式：$mCurrentMeetingMode")
        // viewType 0 and 2 title the list by the user's role. Every other viewType uses the chat
        // "send to" title.
        when (viewType) {
            0, 2 -> {
                //判断本人是否为主持/副持
                if (mAccountId == mConferenceSDK.masterAccountId || mConferenceSDK.coHostList.contains(
                        mAccountId
                    )
                ) {
                    title.text = OemUtils.getTextName(
                        mContext,
                        R.string.in_meeting_mode_master,
                        "in_meeting_mode_master"
                    )
                    //会议模式为2时,主持人显示小标识
                    if (mCurrentMeetingMode == 2) {
                        masterFlag.visibility = View.VISIBLE
                    } else {
                        masterFlag.visibility = View.GONE
                    }
                } else {
                    title.text = OemUtils.getTextName(
                        mContext,
                        R.string.in_meeting_people,
                        "in_meeting_people"
                    )
                    masterFlag.visibility = View.GONE
                }
            }
            else -> {
                title.text = OemUtils.getTextName(
                    mContext,
                    R.string.in_meeting_chat_send_to,
                    "in_meeting_chat_send_to"
                )
                masterFlag.visibility = View.GONE
            }
        }
        // The `as` cast throws ClassCastException if participantsMap is not a HashMap at runtime.
        userInfoMap = mConferenceSDK.participantsMap as HashMap<String, BTUserInfo>
        contentView.findViewById<TextView>(R.id.tv_participator_number).setText("" + userInfoMap.size)
        masterAccountId = mConferenceSDK.masterAccountId
        CustomLog.i(
            TAG,
            "当前参会方人数：" + userInfoMap.size + ", masterAccountId =" + masterAccountId + ", mAccountId =" + mAccountId
        )
        // Host or co-host gets the all-mute button and the more menu, but only in viewType 0.
        // Everyone else gets the hand button, also only in viewType 0.
        if (mAccountId == masterAccountId || mConferenceSDK.coHostList.contains(mAccountId)) {
            if (viewType == 0) {
                btnAllMute.visibility = View.VISIBLE
                btnHandOperation.visibility = View.GONE
                moreView.visibility = View.VISIBLE
            } else {
                btnAllMute.visibility = View.GONE
                btnHandOperation.visibility = View.GONE
                moreView.visibility = View.GONE
            }
        } else {
            btnAllMute.visibility = View.GONE
            if (viewType == 0) {
                btnHandOperation.visibility = View.VISIBLE
            } else {
                btnHandOperation.visibility = View.GONE
            }
            moreView.visibility = View.GONE
        }
        // While the search view is open, the panels are left as they are. In modes 0 and 2 the
        // back button still follows orientation and is hidden in landscape. In mode 1 it is only
        // shown when not searching. Any other viewType changes nothing here.
        when (viewType) {
            2, 0 -> {
                if (!isShowSearchView) {
                    masterOperationView.visibility = View.VISIBLE
                    searchView.visibility = View.GONE
                }
                ivBack.visibility = if (isCurLandScape) View.GONE else View.VISIBLE
            }
            1 -> if (!isShowSearchView) {
                masterOperationView.visibility = View.VISIBLE
                searchView.visibility = View.GONE
                ivBack.visibility = View.VISIBLE
            }
            else -> {}
        }
        // Status 1 uses the filled all-mute style. Any other value uses the cancel style.
        if (mConferenceSDK.meetingMuteStatus == 1) {
            btnAllMute.setBackgroundResource(R.drawable.shape_all_mute_bg)
            btnAllMute.setTextColor(mContext.resources.getColor(R.color.color_white))
        } else {
            btnAllMute.setBackgroundResource(R.drawable.shape_cancel_all_mute_bg)
            btnAllMute.setTextColor(mContext.resources.getColor(R.color.all_mute_bg_color))
        }
        if (mConferenceSDK.getUserHandStauts(mAccountId)) {
            btnHandOperation.text = "手放下"
        } else {
            btnHandOperation.text = "举手"
        }
        // Only lock status 1 shows the lock tip.
        if (mConferenceSDK.meetingLockStauts == 1) {
            meetingLockTip.visibility = View.VISIBLE
        } else {
            meetingLockTip.visibility = View.GONE
        }


        //判断当前会议是否存在主讲人
        if (mConferenceSDK.presenterId.isNotEmpty() && mConferenceSDK.getSpeakerInfoById(mConferenceSDK.presenterId) != null) {
            CustomLog.i(TAG, "当前存在主讲人：" + mConferenceSDK.presenterId)
            hasPresenterFlag = true
            hasLockedFlag = false
            presenter = getParticipator(mConferenceSDK.presenterId)
        } else {
            CustomLog.i(TAG, "当前不存在主讲人")
            hasPresenterFlag = false
        }

        //判断当前本地视频是否存在锁定
        if (mConferenceSDK.lockWindowId.isNotEmpty() && mConferenceSDK.getSpeakerInfoById(mConferenceSDK.lockWindowId) != null) {
            CustomLog.i(TAG, "当前存在本地视频锁定：" + mConferenceSDK.lockWindowId)
            hasLockedFlag = true
            hasPresenterFlag = false
            lockedPerson = getParticipator(mConferenceSDK.lockWindowId)
        } else {
            CustomLog.i(TAG, "当前不存在本地锁定视频")
            hasLockedFlag = false
        }

        //判断当前是否存在共享视频
        if (mConferenceSDK.shareAccountId.isNotEmpty()) {
            if (mConferenceSDK.getSpeakerInfoById(mConferenceSDK.shareAccountId) != null) {
                CustomLog.i(TAG, "当前存在共享视频：" + mConferenceSDK.shareAccountId)
                hasSharedFlag = true
                sharedPerson = getParticipator(mConferenceSDK.shareAccountId)
                // The share check is the last step, so returning here only skips the fallback
                // below that clears hasSharedFlag.
                return
            }
        }
        //没有找到共享人
        CustomLog.i(TAG, "当前不存在共享视频")
        hasSharedFlag = false
    }

    private fun initSearchEditText() { // 设置搜索文本监听
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The search reruns on every edit, including when the field is cleared.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchContacts(etSearch.getText().toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // 设置软键盘的搜索按钮可用
        etSearch.setOnEditorActionListener label@{ v, actionId, event ->
            if (actionId != EditorInfo.IME_FLAG_NO_EXTRACT_UI && actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEARCH
                && (event == null || KeyEvent.KEYCODE_ENTER != event.keyCode || event.action != KeyEvent.ACTION_DOWN)
            ) {
                return@label false
            }
            CustomLog.i(TAG, "")
            true
        }
    }

}
