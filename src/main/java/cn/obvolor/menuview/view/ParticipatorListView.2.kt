package cn.obvolor.menuview.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import galnefen.net.conference.ConferenceListener
import galnefen.net.conference.ConferenceSDK
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.PermissionTool
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class ParticipatorListView(
    private val mContext: Context,
    private val mAccountId: String,
    private val mConferenceSDK: ConferenceSDK
) : BaseMenuView(mContext, R.layout.meeting_room_participator_list_view) {

    private val TAG = "RedMeeting_ParticipatorListView"

    /**
     * Iterators of a CopyOnWriteArrayList work on a snapshot, so the list can be modified during a
     * loop without a ConcurrentModificationException. Every write copies the whole array.
     */
    private val mParticipatorsList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()

    private val searchResultContacts = CopyOnWriteArrayList<Participator>()

    /**
     * These maps are keyed by accountId. A second put for the same account replaces the earlier
     * Participator, so each account appears at most once per map.
     */
    private val coHostMap: HashMap<String, Participator> = HashMap()
    private val speakerMap: HashMap<String, Participator> = HashMap()
    private val handsUpMap: HashMap<String, Participator> = HashMap()
    private val otherMap: HashMap<String, Participator> = HashMap()
    private val isSimulationControlledMap = HashMap<String, Participator>()
    private val isSupportPTZMap = HashMap<String, Participator>()
    private val isCameraControlledMap = HashMap<String, Participator>()

    /**
     * These lists hold the per-category results built from the maps above. dataList is what the
     * view presents.
     */
    private val realSpeakerList = CopyOnWriteArrayList<Participator>()
    private val coHostList = CopyOnWriteArrayList<Participator>()
    private val batchSpeakerList = CopyOnWriteArrayList<Participator>()
    private val handsUpList = CopyOnWriteArrayList<Participator>()
    private val othersList = CopyOnWriteArrayList<Participator>()

    private val isSimulationControlledList = CopyOnWriteArrayList<Participator>()
    private val isSupportPTZList = CopyOnWriteArrayList<Participator>()
    private val isCameraControlledList = CopyOnWriteArrayList<Participator>()
    /**
     * master and myself start as empty Participator objects, not null, so reads before the first
     * update see default values.
     */
    private var master: Participator = Participator()

    private var myself: Participator = Participator()

    private var MAX_SPEAKING_PERSON = 9

    private var dataList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()

    private var mSearchContent: String = ""
    private var mCurrentMeetingMode = 2

    private var masterAccountId = ""
    private var masterId = ""

    private var allowOpenMic = true

    /**
     * These what codes, 1001 to 1020, must stay distinct, because the handler picks its branch by
     * value alone.
     */
    private val MSG_USER_IN = 1001
    private val MSG_USER_LEAVE = 1002
    private val MSG_START_SPEAK = 1003
    private val MSG_STOP_SPEAK = 1004

    private val MSG_CAMERA_OPEN = 1005
    private val MSG_CAMERA_CLOSE = 1006
    private val MSG_MIC_OPEN = 1007
    private val MSG_MIC_CLOSE = 1008
    private val MSG_MASTER_CHANGE = 1009
    private val MSG_MEETING_MODE_CHANGE = 1010
    private val MSG_LOCK_WINDOW_CHANGE = 1011
    private val MSG_PRESENTER_ID_WINDOW_CHANGE = 1012
    private val MSG_OPEN_SHARE = 1013
    private val MSG_CLOSE_SHARE = 1014
    private val MSG_MUTE_STATE_CHANGE = 1015
    private val MSG_USER_HAND_STATE_CHANGE = 1016
    private val MSG_SPEAKER_BATCH_STATE_CHANGE = 1017
    private val MSG_MASTER_SET_COHOST_CHANGE = 1018
    private val MSG_CAMERA_CONTROL_CHANGE = 1019  // 摄像头远控权限
    private val MSG_SIMULATION_CONTROL_CHANGE = 1020  // 仿真远控权限

    /**
     * Every listener callback below posts here instead of changing the list itself. The
     * no-argument Handler binds to the Looper of the thread that constructs this view, so the
     * handle* methods run on that thread one at a time, in the order the callbacks arrived.
     */
    private val mHandler = object : Handler() {
        // Each what carries its payload in a fixed slot: a Participator or an account id String in
        // obj, an Int in arg1, or a Bundle for the co-host change. The casts throw if a sender
        // uses another type, and a what not listed here is silently dropped.
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_USER_IN) {
                handleUserIn(msg.obj as Participator)
            } else if (msg.what == MSG_USER_LEAVE) {
                handleUserLeave(msg.obj as Participator)
            } else if (msg.what == MSG_START_SPEAK) {
                handleStartSpeak(msg.obj as Participator)
            } else if (msg.what == MSG_STOP_SPEAK) {
                handleStopSpeak(msg.obj as Participator)
            } else if (msg.what == MSG_CAMERA_OPEN) {
                handleCameraOpen()
            } else if (msg.what == MSG_CAMERA_CLOSE) {
                handleCameraClose()
            } else if (msg.what == MSG_MIC_OPEN) {
                handleMicOpen()
            } else if (msg.what == MSG_MIC_CLOSE) {
                handleMicClose()
            } else if (msg.what == MSG_MASTER_SET_COHOST_CHANGE) {
                // The keys "accountId" and "isCoHost" must match the ones onMeetingCoHostChanged
                // puts into the Bundle.
                val data = msg.data
                val accountId = data["accountId"] as String
                val isCoHost = data["isCoHost"] as Boolean
                handleMeetingCoHostChange(accountId, isCoHost)
            } else if (msg.what == MSG_MASTER_CHANGE) {
                handleMasterChange()
            } else if (msg.what == MSG_MEETING_MODE_CHANGE) {
                handleMeetingModeChange(msg.arg1)
            } else if (msg.what == MSG_LOCK_WINDOW_CHANGE) {
                handleLockWindowChange(msg.obj as String)
            } else if (msg.what == MSG_PRESENTER_ID_WINDOW_CHANGE) {
                handlePresentIdChange(msg.obj as String)
            } else if (msg.what == MSG_OPEN_SHARE) {
                handleOpenShare(msg.obj as Participator)
            } else if (msg.what == MSG_CLOSE_SHARE) {
                handleCloseShare(msg.obj as Participator)
            } else if (msg.what == MSG_MUTE_STATE_CHANGE) {
                handleMuteStateChange(msg.arg1)
            } else if (msg.what == MSG_USER_HAND_STATE_CHANGE) {
                handleUserHandStateChange(msg.obj as String, msg.arg1)
            } else if (msg.what == MSG_SPEAKER_BATCH_STATE_CHANGE) {
                handleSpeakerBatchStateChange()
            } else if (msg.what == MSG_CAMERA_CONTROL_CHANGE) {
                handleUserCameraControlStateChange(msg.obj as String, msg.arg1)
            } else if (msg.what == MSG_SIMULATION_CONTROL_CHANGE) {
                handleUserSimulationControlStateChange(msg.obj as String, msg.arg1)
            }

        }
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so initView() runs before
     * dialog, commonDialog, permissionTool and mConferenceListener are assigned. It must not use
     * them; mHandler and the collections above are already set.
     */
    init {
        initView()
    }

    private var dialog: Dialog? = Dialog(mContext, R.style.CommonDialogTheme)
    private var commonDialog: Dialog? = Dialog(mContext, R.style.CommonDialogTheme)

    private var permissionTool: PermissionTool? = PermissionTool(mContext)

    var mConferenceListener: ConferenceListener? = object : ConferenceListener() {

        override fun onUserJoin(accountId: String?, accountName: String?) {
            // The Participator is resolved before posting, so the handler receives the object
            // whose joinSeq is logged.
            val participator: Participator = getParticipator(accountId)
            CustomLog.d(TAG, "onUserJoin, accountId =" + accountId
                    + ", accountName=" + accountName + ", joinSeq =" + participator.joinSeq)
            var message = Message()
            message.what = MSG_USER_IN
            message.obj = participator
            mHandler.sendMessage(message)
        }

        /**
         * 用户离会
         */
        override fun onUserLeave(accountId: String?, accountName: String?) {
            CustomLog.d(TAG, "onUserLeave, accountId =" + accountId
                    + ", accountName=" + accountName)
            // This builds a new Participator that holds only the account id instead of looking it
            // up with getParticipator. A null accountId throws here, so nothing is posted for it.
            var participator = Participator(accountId!!)
            var message = Message()
            message.what = MSG_USER_LEAVE
            message.obj = participator
            mHandler.sendMessage(message)
        }

        /**
         * 发言状态改变
         */
        override fun onStartSpeak(accountId: String?, accountName: String?, cmdFlag: Int) {
            // The remote-control lists are refreshed in the callback, before the message is
            // queued. Speak, camera and share events do this; mic, hand and mode events do not.
            var participator: Participator = getParticipator(accountId)
            updateRemoteControlList(participator)
            CustomLog.d(TAG, "onStartSpeak, accountId =" + accountId
                    + ", accountName =" + accountName + ", speakSeq =" + participator.speakSeq)
            var message = Message()
            message.what = MSG_START_SPEAK
            // 获取到participator的speakSeq
            message.obj = participator
            mHandler.sendMessage(message)
        }

        override fun onStopSpeak(accountId: String?, accountName: String?, cmdFlag: Int) {
            CustomLog.d(TAG, "onStopSpeak, accountId =" + accountId
                    + ", accountName =" + accountName)
            // 更新摄像头远控权限
            var participator: Participator = getParticipator(accountId)
            updateRemoteControlList(participator)
            var message = Message()
            message.what = MSG_STOP_SPEAK
            // 获取到participator的speakSeq
            message.obj = participator
            mHandler.sendMessage(message)
        }

        override fun onUserOpenCamera(accountId: String?) {
            CustomLog.d(TAG, "onUserOpenCamera(), accountId =" + accountId)
            // 更新摄像头远控权限
            var participator: Participator = getParticipator(accountId)
            updateRemoteControlList(participator)
            // 通知房间刷新视频窗口
            var message = Message()
            message.what = MSG_CAMERA_OPEN
            mHandler.sendMessage(message)
        }

        override fun onUserCloseCamera(accountId: String?) {
            CustomLog.d(TAG, "onUserCloseCamera(), accountId =" + accountId)
            // 更新摄像头远控权限
            var participator: Participator = getParticipator(accountId)
            updateRemoteControlList(participator)
            // 通知房间刷新视频窗口
            var message = Message()
            message.what = MSG_CAMERA_CLOSE
            mHandler.sendMessage(message)
        }

        override fun onUserOpenMic(accountId: String?) {
            CustomLog.d(TAG, "onUserOpenMic(), accountId =" + accountId)
            // Mic messages carry no account id, so handleMicOpen and handleMicClose cannot tell
            // whose mic changed.
            var message = Message()
            message.what = MSG_MIC_OPEN
            mHandler.sendMessage(message)
        }

        override fun onUserCloseMic(accountId: String?) {
            CustomLog.d(TAG, "onUserCloseMic(), accountId =" + accountId)
            var message = Message()
            message.what = MSG_MIC_CLOSE
            mHandler.sendMessage(message)
        }

        override fun onUserOpenShare(accountId: String?, shareType: Int, sourceType: Int) {
            /**
             * @param accountId 打开共享用户Id
             * */
            CustomLog.d(TAG, "onUserOpenShare(), accountId =" + accountId)
            // 更新摄像头远控权限
            var participator: Participator = getParticipator(accountId)
            updateRemoteControlList(participator)

            var message = Message()
            message.what = MSG_OPEN_SHARE
            message.obj = participator
            mHandler.sendMessage(message)
        }

        override fun onUserCloseShare(accountId: String?) {
            /**
             * @param accountId 关闭者ID
             * */
            CustomLog.d(TAG, "onUserCloseShare(), accountId =" + accountId)
            // 更新摄像头远控权限
            var participator: Participator = getParticipator(accountId)
            updateRemoteControlList(participator)

            var message = Message()
            message.what = MSG_CLOSE_SHARE
            message.obj = participator
            mHandler.sendMessage(message)
        }

        override fun onUserHandStateChange (accountId: String?, state: Int) {
            CustomLog.d(TAG, "onUserHandStateChange, accountId =" + accountId + ", state =" + state)
            var message = Message()
            message.what = MSG_USER_HAND_STATE_CHANGE
            message.obj = accountId
            message.arg1 = state
            mHandler.sendMessage(message)
        }

        /**
         *
         * @param mode           会议模式
         */
        override fun onMeetingModeChange(mode: Int) {
            CustomLog.d(TAG, "onMeetingModeChange, mode =" + mode)
            var message = Message()
            message.what = MSG_MEETING_MODE_CHANGE
            message.arg1 = mode
            mHandler.sendMessage(message)
        }

        /**
         * 联席主持人改变
         */
        override fun onMeetingCoHostChanged(accountId: String?, isCoHost: Boolean) {
            super.onMeetingCoHostChanged(accountId, isCoHost)
            CustomLog.d(TAG, "onMeetingCoHostChanged, accountId =" + accountId + ", isCoHost =" + isCoHost)
            // A null or empty id is dropped, so the handler's String cast always receives a value.
            if (accountId.isNullOrEmpty()) {
                CustomLog.e(TAG, "accountId is null return")
                return
            }
            var message = Message()
            message.what = MSG_MASTER_SET_COHOST_CHANGE
            val data = Bundle()
            data.putString("accountId", accountId)
            data.putBoolean("isCoHost", isCoHost)

            message.setData(data)
            mHandler.sendMessage(message)
        }

        override fun onMasterIdChanged(newMasterId: String?, newMasterName: String?) {
            CustomLog.d(TAG, "onMasterIdChanged, newMasterId =" + newMasterId + ", newMasterName=" + newMasterName)
            // 筛去SDK异常情况下newMasterId为空
            if (newMasterId.isNullOrEmpty()) {
                CustomLog.e(TAG, "newMasterId isNullOrEmpty, return!")
                return
            }

            // 筛去重复消息
            if (newMasterId== masterAccountId) {
                CustomLog.e(TAG, "newMasterId == masterAccountId, return!")
                return
            }
            masterAccountId = newMasterId

            var message = Message()
            message.what = MSG_MASTER_CHANGE
            mHandler.sendMessage(message)
        }

        override fun onLockWindowChange(accountId: String?) {
            CustomLog.d(TAG, "onLockWindowChange, accountId =" + accountId)
            var message = Message()
            message.what = MSG_LOCK_WINDOW_CHANGE
            message.obj = accountId
            mHandler.sendMessage(message)
        }

        override fun onPresenterChange(accountId: String?) {
            CustomLog.d(TAG, "onPresenterChange, accountId =" + accountId)
            var message = Message()
            message.what = MSG_PRESENTER_ID_WINDOW_CHANGE
            message.obj = accountId
            mHandler.sendMessage(message)
        }

        /**
         * 摄像头远程操控
         * @param accountId 被控制人Id
         * @param status    控制状态 0：收回控制权  其他：获得控制权
         * @param mainControlAccount  主控制人Id
         */
        override fun onUserCameraControlStatusChanged(accountId: String?, status: Int, mainControlAccount: String?) {
            super.onUserCameraControlStatusChanged(accountId, status, mainControlAccount)

            CustomLog.i(
                TAG, "onUserCameraControlStatusChanged, accountId = " + accountId +
                        ", status = " + status + ", mainControlAccount = " + mainControlAccount
            )

            // isCameraControlledMap is changed here in the callback, not in the handler. Status 0
            // removes the entry and any other value adds or replaces it, keyed by accountId.
            val participator = getParticipator(accountId)
            if (status == 0) {
                isCameraControlledMap.remove(participator.accountId)
            } else {
                isCameraControlledMap.put(participator.accountId, participator)
            }

            val message = Message()
            message.what = MSG_CAMERA_CONTROL_CHANGE
            message.obj = accountId
            message.arg1 = status
            mHandler.sendMessage(message)

        }

        /**
         * 仿真远程操控
         * @param accountId 被控制人Id
         * @param status    控制状态 0：收回控制权  其他：获得控制权
         * @param mainControlAccount  主控制人Id
         */
        override fun onUserSimulationControlStatusChanged(
            accountId: String?,
            status: Int,
            mainControlAccount: String?
        ) {
            super.onUserSimulationControlStatusChanged(accountId, status, mainControlAccount)

            CustomLog.i(
                TAG, "onUserSimulationControlStatusChanged, accountId = " + accountId +
                        ", status = " + status + ", mainControlAccount = " + mainControlAccount
            )

            // Same rule as camera control: status 0 removes from isSimulationControlledMap and any
            // other value puts, and this happens before the message is posted.
            val participator = getParticipator(accountId)
            if (status == 0) {
                isSimulationControlledMap.remove(participator.accountId)
            } else {
                isSimulationControlledMap.put(participator.accountId, participator)
            }
            // 发送消息 更新本地数据集
            val message = Message()
            message.what = MSG_SIMULATION_CONTROL_CHANGE
            message.obj = accountId
            message.arg1 = status
            mHandler.sendMessage(message)
        }

        override fun onMeetingMuteStateChange(muteState: Int, allowOpenMicFlag: Int) {
            CustomLog.d(TAG, "onMeetingMuteStateChange, muteState =" + muteState + ", allowOpenMicFlag =" + allowOpenMicFlag)
            // Only muteState reaches the handler, in arg1. allowOpenMicFlag is logged and not
            // forwarded.
            var message = Message()
            message.what = MSG_MUTE_STATE_CHANGE
            message.arg1 = muteState
            mHandler.sendMessage(message)
        }

        // Only the event is posted; reasonCode is logged and then discarded.
        override fun onSpeakersStateBatchChange(reasonCode: Int) {
            CustomLog.d(TAG, "onSpeakersStateBatchChange, reasonCode =" + reasonCode)
            var message = Message()
            message.what = MSG_SPEAKER_BATCH_STATE_CHANGE
            mHandler.sendMessage(message)
        }
    }


}
