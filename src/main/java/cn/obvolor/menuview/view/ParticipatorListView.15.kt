package cn.obvolor.menuview.view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import galnefen.net.conference.ConferenceListener
import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.BTErrorInfo
import galnefen.net.conference.data.BTPresetInfo
import galnefen.net.conference.data.BTUserInfo

import cn.obvolor.butelopensdk.constconfig.PtzInfo
import cn.obvolor.dialog.CustomDialogManager
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.adapter.ParticipatorListAdapter
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.CustomToast
import cn.obvolor.util.OemUtils

import java.util.HashMap

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 参会人列表界面
 */
abstract class ParticipatorListView:BaseMenuView() {

    private lateinit var mContext: Context
    /**
     * Besides 0 and 1, selectParticipatorPerson sets 2 for handing over the host role.
     */
    private var viewType = 0//0表示参会人，1表示IM
    /**
     * 当前成员列表的adapter
     */
    private lateinit var listAdapter: ParticipatorListAdapter
    private lateinit var mConferenceSDK: ConferenceSDK
    /**
     * DEBUG标记
     */
    private lateinit var TAG: String
    /**
     * 自己的id
     */
    private lateinit var mAccountId: String
    /**
     * 是否能发言
     */
    private var allowOpenMic = false

    /**
     * Reset to 0 whenever the list is dismissed.
     */
    var clickCount = 0//从搜索列表返回时的点击次数

    /**
     * 保存支持PTZ控制的参会人列表
     */
    private lateinit var isSupportPTZMap: HashMap<String, Participator>

    /**
     * 保存收到PTZ开始控制的参会人列表
     */
    private lateinit var isCameraControlledMap: HashMap<String, Participator>

    /**
     * 保存收到模拟操作开始控制的参会人列表
     */
    private lateinit var isSimulationControlledMap: HashMap<String, Participator>

    /**
     * 搜索框内容
     */
    private lateinit var mSearchContent: String

    /**
     * 保存上一个主持人id
     */
    private lateinit var masterId: String
    /**
     * 申请主持人的标记位
     */
    private var askedToBeMasterFlag = false
    /**
     * 收回主持人的标记位
     */
    private var isTakeBackFlag = false
    /**
     * 转交主持人的标记位
     */
    private var isTransferFlag = false

    private lateinit var dialog: Dialog

    private fun getParticipatorData() {
        CustomLog.i(TAG, "getParticipatorData()")
        // The adapter takes viewType before the data load, so the rows are built for the mode the
        // caller just chose.
        listAdapter.setViewType(viewType)
        getMeetingBaseInfo()
        // initData runs off the main thread; notifyDataSetChanged waits in uiThread until it has
        // finished, so the adapter is never told to redraw half-built data.
        doAsync {
            initData()
            uiThread {
                listAdapter.notifyDataSetChanged()
            }
        }
        // The listener is added on every fetch, refreshUI included, and removed in
        // dismissParticipatorListView and release, so the list keeps following SDK callbacks only
        // while it is open.
        mConferenceSDK.addConferenceListener(mConferenceListener)
    }

    private fun dismissParticipatorListView() {
        CustomLog.i(TAG, "dismissParticipatorListView()")
        hideSoftInputFromWindow(mContext)
        // Dismisses the inner dialog only when it is showing; dialog must be assigned before this
        // point.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        // Search text and click count are cleared so the next open starts from an unfiltered list.
        mSearchContent = ""
        clickCount = 0
        clearSearchContent()
        // The listener is removed before dismiss, so callbacks stop reaching a hidden list.
        mConferenceSDK.removeConferenceListener(mConferenceListener)

        dismiss()
    }

    private fun isSpeaking(accountId: String): Boolean {
        // True whenever the SDK has speaker info for the account.
        return mConferenceSDK.getSpeakerInfoById(accountId) != null
    }

    /**
     * 判断是否支持远程控制
     */
    private fun updateRemoteControlList(participator: Participator) {
        CustomLog.i(TAG, "updateRemoteControlList(), participator =$participator")
        // If the account is no longer in participantsMap, none of the three maps change.
        val btUserInfo = mConferenceSDK.participantsMap[participator.accountId]
        if (btUserInfo != null) {
            // 是否支持远程摄像头
            if (btUserInfo.isSupportPTZ()) {
                isSupportPTZMap[participator.accountId] = participator
            } else {
                isSupportPTZMap.remove(participator.accountId)
            }
            // 是否被PTZ远程控制
            if (btUserInfo.cameraControlStatus == 0) {
                isCameraControlledMap.remove(participator.accountId)
            } else if (btUserInfo.cameraControlStatus == 1) {
                isCameraControlledMap[participator.accountId] = participator
            }
            // 是否被模拟操作远程控制
            if (btUserInfo.simulationControlStatus == 0) {
                isSimulationControlledMap.remove(participator.accountId)
            } else if (btUserInfo.simulationControlStatus == 1) {
                isSimulationControlledMap[participator.accountId] = participator
            }
        }
    }

    /**
     * Returns an empty Participator when the account is not in participantsMap. The speaking field
     * is 0 when the SDK has speaker info for the account and 1 otherwise.
     */
    private fun getParticipator(accountId: String): Participator {
        val btUserInfo = mConferenceSDK.participantsMap[accountId]
        if (btUserInfo != null) {
            return Participator(btUserInfo.accountId,
                btUserInfo.accountName,
                "",
                if (mConferenceSDK.getSpeakerInfoById(btUserInfo.accountId) != null) 0 else 1,
                "",
                "",
                btUserInfo.isCreator,
                btUserInfo.isCoHost,
                false,
                btUserInfo.isHandup,
                btUserInfo.handupTime,
                btUserInfo.joinSeq,
                btUserInfo.speakSeq,
                btUserInfo.isSupportPTZ(),
                btUserInfo.isSupportSimulation
            )
        }
        return Participator()
    }

    /**
     * 远程控制监听器
     */
    private var mConferenceListener: ConferenceListener = object : ConferenceListener {

        override fun onDataScreenJoin(p0: Boolean) {

        }

        override fun onPushRouteUrlChange(p0: String?) {
            CustomLog.e("TAG", "onPushRouteUrlChange")
        }

        override fun onPushStreamSuccess() {
            CustomLog.e("TAG", "onPushStreamSuccess")
        }

        override fun onPushStreamError(info: BTErrorInfo) {
            CustomLog.e("TAG", "onPushStreamError")
        }

        override fun onPushStreamFailed(errMsg: BTErrorInfo) {
            CustomLog.e("TAG", "onPushStreamFailed")
        }

        override fun onPushStreamFinish() {
            CustomLog.e("TAG", "onPushStreamFinish")
        }

        override fun onPushStreamMagneticInterference() {
            CustomLog.e("TAG", "onPushStreamMagneticInterference")
        }

        override fun onPushStreamWeak() {
            CustomLog.e("TAG", "onPushStreamWeak")
        }

        override fun onPushStreamParamsOptimize() {
            CustomLog.e("TAG", "onPushStreamParamsOptimize")
        }

        override fun onPushStreamParamsOptimizeFinish() {
            CustomLog.e("TAG", "onPushStreamParamsOptimizeFinish")
        }

        override fun onScreenRecordingStart() {
            CustomLog.e("TAG", "onScreenRecordingStart")
        }

        override fun onScreenRecordingStop() {
            CustomLog.e("TAG", "onScreenRecordingStop")
        }

        override fun onBroadcastStatusChanged(isOpen: Boolean) {
            CustomLog.e("TAG", "onBroadcastStatusChanged")
        }

        override fun onRemotePushStreamSuccess(p0: BTUserInfo?) {
            CustomLog.e("TAG", "onRemotePushStreamSuccess")
        }

        override fun onRemotePushStreamFaild(p0: BTUserInfo?, p1: String?) {
            CustomLog.e("TAG", "onRemotePushStreamFaild")
        }

        override fun onRemotePushStreamFinish(p0: BTUserInfo?, p1: String?) {
            CustomLog.e("TAG", "onRemotePushStreamFinish")
        }

        override fun onPresenter(userInfo: BTUserInfo?) {
            CustomLog.e("TAG", "onPresenter")
        }

        override fun onPauserInfo(userInfo: BTUserInfo?) {
            CustomLog.e("TAG", "onPauserInfo")
        }

        override fun onCameraJoinResult(): Boolean {
            CustomLog.e("TAG", "onCameraJoinResult")
            return true
        }

        override fun onSetCoHostRouteFail(info: BTErrorInfo) {
            CustomLog.e("TAG", "onSetCoHostRouteFail")
        }

        override fun onLiveAddress(p0: String?) {
            CustomLog.e("TAG", "onLiveAddress")
        }

        override fun onPresentationUrl(url: String?) {
            CustomLog.e("TAG", "onPresentationUrl")
        }

        override fun onCloseScreenShareSEI(info: BTErrorInfo) {
            CustomLog.e("TAG", "onCloseScreenShareSEI")
        }

        override fun onAssistInfo(userId: String?, assistType: Int) {
            CustomLog.e("TAG", "onAssistInfo")
        }

        override fun onSetAssistFail(info: BTErrorInfo) {
            CustomLog.e("TAG", "onSetAssistFail")
        }

        override fun onSetPresentationFail(info: BTErrorInfo) {
            CustomLog.e("TAG", "onSetPresentationFail")
        }

        override fun onScreenMixOpenResult(info: BTErrorInfo) {
            CustomLog.e("TAG", "onScreenMixOpenResult")
        }

        override fun onScreenMixCloseResult(info: BTErrorInfo) {
            CustomLog.e("TAG", "onScreenMixCloseResult")
        }

        override fun onScreenOperStart(nickName: String?, accountId: String?) {
            CustomLog.e("TAG", "onScreenOperStart")
        }

        override fun onDataScreenExit() {
            CustomLog.e("TAG", "onDataScreenExit")
        }

        override fun onSelectPresentationCallback(errorInfo: BTErrorInfo) {

        }

        override fun onSelectPresentationOverCallback(errorInfo: BTErrorInfo) {

        }

        override fun onMeetingStartFail(errMsg: BTErrorInfo) {

        }

        // 开启摄像头
        override fun onCameraResult(): Boolean {
            CustomLog.i(TAG, "onCameraResult()")
            return true
        }

        override fun onAudioResult(): Boolean {
            return true
        }

        override fun onBackgroundBlur(errorInfo: BTErrorInfo) {

        }

        override fun onSetGalleryGridNumberFromContent(errorInfo: BTErrorInfo) {

        }

        override fun onPCAudienceListCallback(errorInfo: BTErrorInfo) {

        }

        override fun onPCCloseAudienceCallback(errorInfo: BTErrorInfo) {

        }

        override fun onPCStartAudienceCallback(errorInfo: BTErrorInfo) {

        }

        override fun onH5AudienceListCallback(errorInfo: BTErrorInfo) {

        }

        override fun onH5CloseAudienceCallback(errorInfo: BTErrorInfo) {

        }

        override fun onH5StartAudienceCallback(errorInfo: BTErrorInfo) {

        }

        override fun onMediaSetCallback(errorInfo: BTErrorInfo) {

        }

        override fun onNoKeyHearing() {

        }

        override fun onNoBottomSound() {

        }

        override fun onHometownRecommended() {

        }

        override fun onGetCameraZoomCallback(errorInfo: BTErrorInfo, ptzinfo: PtzInfo) {

        }

        override fun onTimeExtendCallback(errorInfo: BTErrorInfo) {

        }

        override fun onForceOperationEndMeeting(accountId: String, sequence: Int) {

        }

        // Status 0 drops the account and hides the bar, and status 1 records it and shows the
        // camera bar. Any other value only reaches the resync below, which rebuilds all three maps
        // from participantsMap.
        override fun onCameraControlApprovedCallback(errorInfo: BTErrorInfo, userInfo: BTUserInfo) {
            CustomLog.i("ControlView", "onCameraControlApprovedCallback,cameraControlStatus:" + userInfo.cameraControlStatus + "   simulationControlStatus:" + userInfo.simulationControlStatus)
            if (userInfo.cameraControlStatus == 0) {//不控制
                isCameraControlledMap.remove(userInfo.accountId)
                hideRemoteControlBar()
            } else if (userInfo.cameraControlStatus == 1) {
                isCameraControlledMap[userInfo.accountId] = getParticipator(userInfo.accountId)
                showRemoteControlBar(REMOTE_CAMERA_CONTROL)
            }
            updateRemoteControlList(getParticipator(userInfo.accountId))
        }

        override fun onGetCameraPresetCallback(errorInfo: BTErrorInfo, presetInfo: BTPresetInfo) {

        }

        // Same rules as the camera callback, applied to simulation control.
        override fun onSimulationControlApprovedCallback(errorInfo: BTErrorInfo, userInfo: BTUserInfo) {
            CustomLog.i("ControlView", "onSimulationControlApprovedCallback,cameraControlStatus:" + userInfo.cameraControlStatus + "   simulationControlStatus:" + userInfo.simulationControlStatus)

            if (userInfo.simulationControlStatus == 0) {//不控制
                isSimulationControlledMap.remove(userInfo.accountId)
                hideRemoteControlBar()
            } else if (userInfo.simulationControlStatus == 1) {
                isSimulationControlledMap[userInfo.accountId] = getParticipator(userInfo.accountId)
                showRemoteControlBar(REMOTE_SIMULATION_CONTROL)

            }
            updateRemoteControlList(getParticipator(userInfo.accountId))
        }

        // name and id are read before posting, and the request dialog is shown from mHandlerDlg's
        // queue rather than inside the SDK callback.
        override fun onControlApplyCallback(errorInfo: BTErrorInfo, info: BTUserInfo) {
            val name = info.accountName
            val id = info.accountId
            //弹出对话框
            mHandlerDlg.post {
                showCameraCtrlReqView(id, name)
            }
        }
    }

    protected abstract fun visibilityChanged()

    fun setAllowOpenMic(openFlag: Boolean) {
        CustomLog.i(TAG, "setAllowOpenMic(), openFlag =$openFlag")
        allowOpenMic = openFlag
    }

    /**
     * show and visibilityChanged run first, then the mode is set and the data fetched.
     */
    fun selectIMPerson() {
        CustomLog.i(TAG, "selectIMPerson()")
        super.show()

        visibilityChanged()
        viewType = 1
        getParticipatorData()
    }
    fun selectParticipatorPerson() {
        CustomLog.i(TAG, "selectParticipatorPerson()")
        // With a single entry in participantsMap there is no one to hand over to, so a toast is
        // shown and the view stays closed.
        if(mConferenceSDK.participantsMap.size == 1) {
            CustomToast.show(context, "会议中无人可移交", 0)
            return
        }
        super.show()

        visibilityChanged()
        viewType = 2
        getParticipatorData()
    }

    fun refreshUI() {
        CustomLog.i(TAG, "refreshUI()")
        getParticipatorData()
    }

    /**
     * 强提示确认弹框
     */
    private lateinit var commonDialog:Dialog
    /**
     * commonDialog must be assigned before this call. The dialog can be closed with back but not
     * by touching outside, and it is shown only when it has a window.
     */
    fun showForceConfirmDialog(info: String) {
        CustomLog.d(TAG, "showForceConfirmDialog info=$info")
        val contentView = LayoutInflater.from(context).inflate(R.layout.meeting_room_common_dialog_view, null)
        val tvContent = contentView.findViewById(R.id.tv_content) as TextView
        val llTwoButton = contentView.findViewById<LinearLayout>(R.id.ll_two_button)
        val llOneButton = contentView.findViewById<LinearLayout>(R.id.ll_one_button)
        val btLeft = contentView.findViewById(R.id.btn_left) as Button
        val btRight = contentView.findViewById(R.id.btn_right) as Button
        val btnCenter = contentView.findViewById(R.id.btn_center) as Button

        tvContent.text = info
        btnCenter.text = OemUtils.getTextName(context,R.string.alert_btn_sure,"alert_btn_sure")

        llTwoButton.visibility = View.GONE
        llOneButton.visibility = View.VISIBLE

        btnCenter.setOnClickListener { commonDialog.dismiss() }
        commonDialog.setContentView(contentView)
        commonDialog.setCancelable(true)
        commonDialog.setCanceledOnTouchOutside(false)
        val dialogWindow = commonDialog.window
        if (null != dialogWindow) {
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            dialogWindow.setGravity(Gravity.CENTER)
            val lp = dialogWindow.attributes
            // Width and height come from dimension resources instead of wrap_content, so the
            // dialog size is fixed.
            lp.width = (resources.getDimension(R.dimen.x518)).toInt()
            lp.height = (resources.getDimension(R.dimen.y269)).toInt()
            dialogWindow.attributes = lp
            commonDialog.show()
        }
    }



    /**
     * Sets the flag that notifyCurMasterIdChanged reads to skip the "became host" dialog once.
     */
    open fun hasAskedToBeMaster() {
        CustomLog.i(TAG, "hasAskedToBeMaster()")
        askedToBeMasterFlag = true
    }

    /**
     * Runs on every host change and then clears the one-shot flags, so a flag set for one change
     * never carries over to the next. masterId must hold a value before the first call.
     */
    fun notifyCurMasterIdChanged() {
        CustomLog.i(TAG, "notifyCurMasterIdChanged()")
        if(isTakeBackFlag) {
            if(mConferenceSDK.masterAccountId == mAccountId && mAccountId == mConferenceSDK.meetingCreatorId) {
                CustomLog.i(TAG,"我是创建者, 收回了主持人")
                CustomToast.show(mContext,OemUtils.getTextName(mContext,R.string.alert_take_back_master_me,"alert_take_back_master_me"), 0)
            }
        } else {
            // Shows the "taken back" dialog only when no handover is under way, this user was the
            // previous host, and the host role has gone to the meeting creator.
            if(!isTransferFlag && masterId == mAccountId && mConferenceSDK.masterAccountId == mConferenceSDK.meetingCreatorId) {
                CustomLog.i(TAG,"我是主持人被收回了")
                showForceConfirmDialog(mConferenceSDK.masterName + OemUtils.getTextName(context,R.string.alert_take_back_master, "alert_take_back_master"))
            }

            if(mConferenceSDK.masterAccountId == mAccountId) {
                CustomLog.i(TAG,"我成为了主持人")
                // The dialog is skipped once after hasAskedToBeMaster, because this user asked for
                // the role; the flag is then cleared.
                if(askedToBeMasterFlag) {
                    CustomLog.i(TAG,"自己是操作了申请主持人，不需要强提示弹框" )
                    askedToBeMasterFlag = false
                } else {
                    showForceConfirmDialog(OemUtils.getTextName(context,R.string.alert_become_host, "alert_become_host"))
                }

            }
        }
        // Keeps the current host as the baseline for the next change.
        masterId = mConferenceSDK.masterAccountId
        isTakeBackFlag = false
        isTransferFlag = false
    }

    /**
     * mContext must be an Activity for the permission request. 10000 marks the camera request and
     * 10001 the microphone request when the result comes back; any other type does nothing.
     */
    private fun obtainAllRights(permissionType: Int) {
        when(permissionType) {
            0 -> {//摄像头
                CustomDialogManager.getInstance().showCameraTip(mContext) {
                    ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.CAMERA), 10000)
                }
            }
            1 -> {//麦克
                // The microphone request also goes through showCameraTip.
                CustomDialogManager.getInstance().showCameraTip(mContext) {
                    ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.RECORD_AUDIO), 10001)
                }
            }
        }
    }

    protected abstract fun showMeetingSettingView()

    protected abstract fun showSecretView()

    protected abstract fun showAskForStopSpeakView()

    protected abstract fun showSpecifySpeakWindowView(beOperatedAccountId: String)

    protected abstract fun showQosInfoView()

    protected abstract fun setIMSession(acId: String?)

    protected abstract fun showCameraControlPage(accountId: String, ptzInfoList: java.util.ArrayList<PtzInfo>)

    protected abstract fun showCameraCtrlReqView(accountId: String, accountName: String)

    protected abstract fun showQosWindowView()

    override fun release(){
        super.release()
        mConferenceSDK?.removeConferenceListener(mConferenceListener)
    }

    companion object

}
