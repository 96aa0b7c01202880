package cn.obvolor.menuview.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.BTUserInfo
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.jmeetingsdk.databinding.MeetingRoomAllMuteConfirmViewBinding
import cn.obvolor.jmeetingsdk.databinding.MeetingRoomSetMuteViewBinding
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.CustomToast
import cn.obvolor.util.OemUtils
import cn.obvolor.util.PinyinUtil

abstract class ParticipatorListView : BaseMenuView() {

    /**
     * 是否允许与会者自行解除静音
     */
    private var allowOpenMic = false


    /**
     * 设置全员静音
     */
    private fun showSetAllMuteDialog(){
        CustomLog.i(TAG, "showSetAllMuteDialog()")
        val inflater = LayoutInflater.from(mContext)
        val menuBinding = MeetingRoomSetMuteViewBinding.inflate(inflater)
        val mMuteView = menuBinding.root
        menuBinding.tvTitle.text=OemUtils.getTextName(mContext,R.string.alert_attendes_will_mute , "alert_attendes_will_mute")
        menuBinding.inMeetingSettingUnmuteTv.text=OemUtils.getTextName(mContext,R.string.in_meeting_setting_unmute , "in_meeting_setting_unmute")
        menuBinding.tvCancelMute.text=OemUtils.getTextName(mContext,R.string.alert_btn_cancel , "alert_btn_cancel")
        menuBinding.tvAllMute.text=OemUtils.getTextName(mContext,R.string.in_meeting_attendes_menu_mute_all , "in_meeting_attendes_menu_mute_all")
        dialog.setContentView(mMuteView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // 会议处于静音状态时，按会议设置决定是否允许与会者自行解除静音
        if(mConferenceSDK.meetingMuteStatus == 1){
            // The field changes only while the meeting is muted. Otherwise it keeps the value from
            // the last time this dialog opened, so the checkbox starts from that earlier choice.
            allowOpenMic = mConferenceSDK.allowOpenMicFlag ==1
        }
        if (allowOpenMic) {
            menuBinding.ivMuteCheckbox.setImageResource(R.drawable.iv_selected_true)
        } else {
            menuBinding.ivMuteCheckbox.setImageResource(R.drawable.iv_selected_false)
        }
        // The checkbox edits this local copy, not the field. Closing with cancel or by touching
        // outside throws the choice away, and only the mute button sends it.
        var openFlag = allowOpenMic

        menuBinding.llAllowOpenMic.setOnClickListener{
            if (openFlag) {
                menuBinding.ivMuteCheckbox.setImageResource(R.drawable.iv_selected_false)
            } else {
                menuBinding.ivMuteCheckbox.setImageResource(R.drawable.iv_selected_true)
            }
            // The image is set before the flip, so it always shows the state openFlag holds after
            // the click.
            openFlag = !openFlag
        }

        menuBinding.tvAllMute.setOnClickListener {
            dialog.dismiss()
            // The dialog closes before the request is sent, so a failure is reported only by the
            // toast from masterSetAllMute.
            masterSetAllMute(openFlag) //全员静音
        }


        menuBinding.tvCancelMute.setOnClickListener {
            dialog.dismiss()
        }

        // show() is called inside this block, so the dialog never appears when it has no window.
        dialog.window?.let {
            it.setGravity(Gravity.CENTER)
            val layoutParams = it.attributes
            layoutParams.width = mContext.resources.getDimension(R.dimen.x518).toInt()
            layoutParams.height = mContext.resources.getDimension(R.dimen.y269).toInt()
            it.attributes = layoutParams
            dialog.show()
        }
    }

    /**
     * 全员静音确认提示框，点击确认后关闭
     */
    private fun showForceAllMuteConfirmDialog() {
        CustomLog.i(TAG, "showForceAllMuteConfirmDialog()")
        val inflater = LayoutInflater.from(mContext)
        val menuBinding = MeetingRoomAllMuteConfirmViewBinding.inflate(inflater)
        val mMuteView = menuBinding.root
        dialog.setContentView(mMuteView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        menuBinding.tvConfirm.setOnClickListener {
            dialog.dismiss()
        }

         dialog.window?.let {
            it.setGravity(Gravity.CENTER)
            val layoutParams = it.attributes
            layoutParams.width = mContext.resources.getDimension(R.dimen.x518).toInt()
            layoutParams.height = mContext.resources.getDimension(R.dimen.y269).toInt()
            it.attributes = layoutParams
            dialog.show()
        }
    }

    /**
     * [主持人: 底部操作面板]
     */
    private fun showMasterOperations(){
        CustomLog.i(TAG, "showMasterOperations()")
        val masterView: View = if(isCurLandScape) {
            LayoutInflater.from(mContext).inflate(R.layout.meeting_room_master_operation_view,null)
        }else{
            LayoutInflater.from(mContext).inflate(R.layout.meeting_room_master_operation_view_portrait,null)
        }
        dialog.setContentView(masterView)
        val tvCancelAllMute = masterView.findViewById<TextView>(R.id.tv_cancel_all_mute)
        val tvAllHandsUp = masterView.findViewById<TextView>(R.id.tv_all_hands_put_down)
        val tvCancel = masterView.findViewById<TextView>(R.id.tv_cancel)
        val vAllHandsUp = masterView.findViewById<View>(R.id.divider_master_operate)

        tvCancelAllMute.text = OemUtils.getTextName(context, R.string.in_meeting_attendes_menu_unmute_all, "in_meeting_attendes_menu_unmute_all")
        tvAllHandsUp.text = OemUtils.getTextName(context, R.string.in_meeting_attendes_menu_all_hand_down, "in_meeting_attendes_menu_all_hand_down")
        tvCancel.text = OemUtils.getTextName(context, R.string.in_meeting_attendes_cancel, "in_meeting_attendes_cancel")


        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        //显示“放下所有手”按钮
        //先判断是否有参会者举手，遍历参会者hashmap，若有即显示
        userInfoMap = mConferenceSDK.participantsMap as HashMap<String, BTUserInfo>
        var isAnyHandUp = false
        // The loop stops at the first raised hand. An empty map leaves the item hidden.
        for (user in userInfoMap.entries) {
            if (user.value.isHandup) {
                isAnyHandUp = true
                break
            }
        }

        // The divider is shown and hidden together with the button, so no separator is left
        // without its item.
        if(isAnyHandUp) {
            tvAllHandsUp.visibility = View.VISIBLE
            vAllHandsUp.visibility = View.VISIBLE
        }else{
            tvAllHandsUp.visibility = View.GONE
            vAllHandsUp.visibility = View.GONE
        }

        tvCancelAllMute.setOnClickListener{
            masterCancelAllMute()
            dialog.dismiss()
        }

        tvAllHandsUp.setOnClickListener{
            masterSetAllHandsPutDown()
            dialog.dismiss()
        }

        tvCancel.setOnClickListener{
            dialog.dismiss()
        }

        dialog.window?.let {
            if (isCurLandScape) {
                it.setGravity(Gravity.END or Gravity.BOTTOM)
                // The landscape panel has zero decor padding, so its fixed x422 width is the full
                // panel width. The portrait branch adds x19 insets on the sides and bottom
                // instead.
                it.decorView.setPadding(
                    0,
                    0,
                    0,
                    0
                )
                val layoutParams = it.attributes
                layoutParams.width = mContext.resources.getDimension(R.dimen.x422).toInt()
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

                // Because gravity is END|BOTTOM, these values are offsets from the right and
                // bottom edges of the screen.
                layoutParams.x = mContext.resources.getDimension(R.dimen.x75).toInt()
                layoutParams.y = mContext.resources.getDimension(R.dimen.y30).toInt()

                it.attributes = layoutParams

            } else {
                it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                it.decorView.setPadding(
                    mContext.resources.getDimension(R.dimen.x19).toInt(), 0,
                    mContext.resources.getDimension(R.dimen.x19).toInt(), mContext.resources.getDimension(
                        R.dimen.x19).toInt()
                )
                val layoutParams = it.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = layoutParams
            }

            dialog.show()
        }
    }

    /**
     * [给每个与会者对应拼音]
     */
    private fun buildPinyinData(participatorList: MutableList<Participator>) {
        CustomLog.i(TAG, "buildPinyinData")
        // The Participator objects are changed in place. Callers see fullPin and pinHeadChar on
        // the same instances they passed in.
        val size = participatorList.size
        for (i in 0 until size) {
            val pinYin = PinyinUtil.getPinYin(participatorList[i].accountName)
            val pinYinHeadChar = PinyinUtil.getPinYinHeadChar(participatorList[i].accountName)
            participatorList[i].fullPin = pinYin
            participatorList[i].pinHeadChar = pinYinHeadChar
        }
        CustomLog.d(TAG, "当前会内人数：" + dataList.size)
    }

    /**
     * 通知adapter刷新数据
     */
    fun notifyDataSetChanged() {
        CustomLog.i(TAG, "notifyDataSetChanged()")
        // Each refresh resets the view to list mode by hiding the empty-search hint and stopping
        // the loading spinner.
        participators.visibility = View.VISIBLE
        noSearchResult.visibility = View.GONE
        ivLoading.clearAnimation()
        onLoading.visibility = View.GONE
        // dataList is always rebuilt from mParticipatorsList, even when the adapter is not updated
        // below.
        dataList.clear()
        dataList.addAll(mParticipatorsList)
        // 未在滑动且未显示搜索界面时才刷新列表
        if (!isScrolling && !isShowSearchView) {
            listAdapter.updateData(dataList)
            listAdapter.notifyDataSetChanged()
        }
        CustomLog.i(TAG, "当前会议内参会方人数：" + dataList.size)
    }

    /**
     * [主持人: 设置全员静音]
     */
    private fun masterSetAllMute(canCancelByUser: Boolean) {
        CustomLog.i(TAG, "masterSetAllMute(), canCancelByUser =$canCancelByUser")

        // The first argument turns meeting mute on. The second is passed on as whether
        // participants may unmute themselves. The button style and the list change only in
        // onSuccess, so a failed request leaves the button as it was.
        this.mConferenceSDK.masterSetMeetingMute(true, canCancelByUser, object : ConferenceSDK.MasterSetAllowOpenMicListener {
            override fun onSuccess() {
                CustomLog.d(TAG, "masterSetMeetingMute, onSuccess")
                CustomToast.show(getMContext(),
                        OemUtils.getTextName(getMContext(), R.string.toast_inner_set_mute_all_success,"toast_inner_set_mute_all_success"),
                        Toast.LENGTH_SHORT)
                btnAllMute.setBackgroundResource(R.drawable.shape_all_mute_bg)
                btnAllMute.setTextColor(getMContext().resources.getColor(R.color.color_white))
                notifyDataSetChanged()
            }

            override fun onFailed(code: Int, msg: String?) {
                CustomLog.e(TAG, "masterSetMeetingMute, onFailed, code =$code, msg =$msg")
                CustomToast.show(getMContext(), OemUtils.getTextName(getMContext(), R.string.toast_inner_set_mute_all_fail, "toast_inner_set_mute_all_fail"),
                        Toast.LENGTH_SHORT)
            }
        })
    }

    /**
     * [主持人: 取消全员静音]
     */
    private fun masterCancelAllMute() {
        CustomLog.i(TAG, "masterCancelAllMute()")
        // Lifting meeting mute always sends true for the self-unmute permission.
        this.mConferenceSDK.masterSetMeetingMute(false, true, object : ConferenceSDK.MasterSetAllowOpenMicListener {
            override fun onSuccess() {
                CustomLog.d(TAG, "masterSetMeetingMute, onSuccess")
                CustomToast.show(getMContext(), OemUtils.getTextName(getMContext(), R.string.toast_inner_host_force_all_unmute,"toast_inner_host_force_all_unmute"),
                        Toast.LENGTH_SHORT)
                btnAllMute.setBackgroundResource(R.drawable.shape_cancel_all_mute_bg)
                btnAllMute.setTextColor(getMContext().resources.getColor(R.color.all_mute_bg_color))
                notifyDataSetChanged()
            }

            override fun onFailed(code: Int, msg: String?) {
                CustomLog.e(TAG, "masterSetMeetingMute, onFailed, code =$code, msg =$msg")
                CustomToast.show(getMContext(), OemUtils.getTextName(getMContext(), R.string.toast_inner_cancel_mute_all_fail,"toast_inner_cancel_mute_all_fail"),
                        Toast.LENGTH_SHORT)
            }
        })
    }
}
