/*
 * Shows the meeting's participants as a list menu fed by ConferenceSDK state and
 * ConferenceListener callbacks. Each callback takes a Participator snapshot through
 * getParticipator and posts a Message to mHandler. The matching handle* method regroups the role
 * maps and single slots, then buildParticipatorListData posts a rebuild that flattens them into
 * mParticipatorsList, and notifyDataSetChanged copies that into dataList for the adapter. Row taps
 * open a role-dependent action sheet whose rows call ConferenceSDK, and the list changes only when
 * the SDK reports back through the listener. The listener is added in getParticipatorData and
 * removed on dismissal, and getMeetingBaseInfo must run before initData because it assigns
 * userInfoMap.
 */
package cn.obvolor.menuview.view

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import galnefen.net.conference.ConferenceListener
import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.BTUserInfo
import cn.obvolor.menuview.adapter.ParticipatorListAdapter
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.PermissionTool
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import android.os.Bundle
import android.os.Message
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import android.view.ViewGroup
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView.OnItemClickListener
import android.widget.Toast
import cn.obvolor.util.CustomToast
import cn.obvolor.util.OemUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.text.TextUtils
import java.util.regex.Pattern
import cn.obvolor.jmeetingsdk.databinding.MeetingRoomAllMuteConfirmViewBinding
import cn.obvolor.jmeetingsdk.databinding.MeetingRoomSetMuteViewBinding
import cn.obvolor.util.PinyinUtil
import android.Manifest
import galnefen.net.conference.ConferenceSDK.AskForCloseMicListener
import galnefen.net.conference.ConferenceSDK.AskForOpenMicListener
import galnefen.net.conference.ConferenceSDK.MasterOperateUserMicListener
import galnefen.net.conference.ConferenceSDK.MasterSetUserDownHandListener
import galnefen.net.conference.ConferenceSDK.MasterSetUserStartSpeakListener
import galnefen.net.conference.ConferenceSDK.MasterSetUserStopSpeakListener
import galnefen.net.conference.ConferenceSDK.UseAskForDownHandListener
import galnefen.net.conference.ConferenceSDK.UserAskForRaiseHandListener
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import cn.obvolor.util.CommonUtil
import android.app.Activity
import androidx.core.app.ActivityCompat
import cn.obvolor.butelopensdk.constconfig.PtzInfo
import cn.obvolor.dialog.CustomDialogManager

/**
 * A menu view that tracks meeting participants, their roles and their states.
 *
 * Participant menu that serves three modes set by viewType: management, group-chat target
 * selection and host handover. The same list and click handler serve all three.
 *
 * Participant list menu. showOperationDialog builds a per-participant action sheet whose rows
 * depend on the local user's role: host, co-host or neither.
 *
 * Handles the participant list actions of hand raising, speaking and mic control by checking the
 * caller's role and the SDK state, then calling the SDK. Every failure shows a toast.
 *
 * Host actions on a selected participator in the meeting menu. Each action is one ConferenceSDK
 * call whose result shows up only in logs and toasts. The only local state changed is
 * isTransferFlag and isTakeBackFlag.
 *
 * presenter, lockedPerson and sharedPerson are lateinit. Each read is preceded by its has*Flag in
 * a short-circuit condition, so a flag must only become true after its property has been assigned;
 * otherwise UninitializedPropertyAccessException is thrown.
 *
 * Base for the participant list menu. Participants are kept in maps keyed by accountId, plus the
 * master and myself slots. Each handler edits these and then rebuilds or redraws the list.
 *
 * Keeps the participant list grouped by role. Master, presenter, locked person and sharer are
 * single slots, each valid only while its has*Flag is true. Co-hosts, speakers, raised hands and
 * onlookers are maps keyed by accountId. userType 0 marks a speaker and 1 an onlooker. Only when
 * the local user is the master or a co-host are people moved between groups; otherwise handlers
 * just refresh the view.
 *
 * 参会人列表界面
 */
abstract class ParticipatorListView(
    private val mContext: Context,
    private val mAccountId: String,
    private val mConferenceSDK: ConferenceSDK
) : BaseMenuView(mContext, R.layout.meeting_room_participator_list_view) {
    //内容搜索关键字
    private var mSearchContent: String? = null
    //当前会议模式
    private var mCurrentMeetingMode = 0

    //点击计数
    private var clickCount = 0
    /**
     * Set to true by the scroll listener in initView for touch and fling scrolling, and back to
     * false when idle. While it is true, notifyDataSetChanged still refills dataList but does not
     * push it to the adapter; the SCROLL_STATE_IDLE branch pushes the held-back data once
     * scrolling stops, so rows do not shift under the user's finger.
     */
    private var isScrolling = false

    /**
     * Speakers from speakerMap whose speakSeq is not 0, sorted by speakSeq in
     * buildParticipatorListData. It is cleared and refilled on every rebuild and carries no state
     * between rebuilds.
     */
    private val realSpeakerList = CopyOnWriteArrayList<Participator>()
    /**
     * Scratch copy of coHostMap values, sorted by accountId on each rebuild so co-hosts keep a
     * stable order whatever the HashMap iteration order is.
     */
    private val coHostList = CopyOnWriteArrayList<Participator>()
    //可以仿真控制的成员map
    private val isSimulationControlledMap = HashMap<String, Participator>()
    //所有支持摄像头控制的成员map
    private val isSupportPTZMap = HashMap<String, Participator>()
    //所有可以对摄像头的控制的成员map
    private val isCameraControlledMap = HashMap<String, Participator>()

    //控制与会成员列表加载加载动态效果
    private var mRotateAnimation: RotateAnimation? = null

    private var isAllMute = false

    /**
     * Seeds the "participants may unmute themselves" checkbox in showSetAllMuteDialog. It is
     * overwritten from the SDK only while the meeting is already muted; otherwise it keeps what
     * setAllowOpenMic or the last muted state left. Toggling the checkbox in the dialog does not
     * write back here.
     */
    private var allowOpenMic = false

    //是否收回
    private var isTakeBackFlag = false
    //是否转让
    private var isTransferFlag = false

    /**
     * Flattened, de-duplicated list produced by buildParticipatorListData in group order. It is
     * the source both for dataList and for searchContacts, so search results always reflect the
     * last finished rebuild.
     */
    private val mParticipatorsList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()

    /**
     * Co-hosts other than the master, keyed by accountId. Filled by initData and
     * handleMeetingCoHostChange; removePerson takes entries out and clears hasCoHostFlag when the
     * map becomes empty.
     */
    private val coHostMap: HashMap<String, Participator> = HashMap()

    /**
     * Scratch copy of isSimulationControlledMap values sorted by accountId; a rebuild only uses it
     * when the local user is master or co-host.
     */
    private val isSimulationControlledList = CopyOnWriteArrayList<Participator>()
    /**
     * Master slot. It starts as a default Participator and is meaningful only while hasMasterFlag
     * is true. removePerson clears the flag but leaves the object, so handleMasterChange can still
     * read the previous master's accountId after the slot was emptied.
     */
    private var master: Participator = Participator()

    /**
     * Local user's own row. initData assigns it only when the local user is not the master and is
     * present in userInfoMap; handleMasterChange reassigns it when the local user stops being
     * master. initData never puts the local user into speakerMap or otherMap, so this object's
     * userType is where the local user's speaking state is tracked.
     */
    private var myself: Participator = Participator()

    /**
     * What the adapter shows outside search: a copy of mParticipatorsList made in
     * notifyDataSetChanged. Outside an active search, item-click positions index into this list.
     */
    private var dataList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    /**
     * Master accountId as of the last initData or notifyCurMasterIdChanged.
     * notifyCurMasterIdChanged compares it with mAccountId to tell whether the local user was
     * master before the change, and only then updates it.
     */
    private var masterId = ""

    /**
     * Message codes sent by mConferenceListener and dispatched in mHandler.handleMessage. The
     * queue handles them in send order, so a join followed by a start-speak for the same user is
     * applied join-first.
     */
    private val MSG_USER_IN = 1001
    private val MSG_USER_LEAVE = 1002
    private val MSG_START_SPEAK = 1003
    private val MSG_STOP_SPEAK = 1004

    /**
     * Camera and mic codes carry no payload; their handlers only redraw the list.
     */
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
     * Handler() without a Looper argument binds to the Looper of the thread that constructs this
     * view. Every ConferenceListener event reaches the handle* methods through this queue, and
     * buildParticipatorListData and getParticipatorData post onto it too, so regrouping and
     * rebuilding run one at a time on that thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // msg.obj holds a Participator for join, leave, speak and share events and a String
            // accountId for lock, presenter, hand and remote-control events; arg1 holds the mode,
            // mute state, hand state or control status. The casts below depend on
            // mConferenceListener filling the message in that same layout.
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
                // Co-host changes travel in a Bundle because they need both a String and a
                // Boolean; the keys must match those written in onMeetingCoHostChanged.
                val data = msg.data
                val accountId = data["accountId"] as String
                val isCoHost = data["isCoHost"] as Boolean
                handleMeetingCoHostChange(accountId, isCoHost)
            } else if (msg.what == MSG_MASTER_CHANGE) {
                handleMasterChange()
            } else if (msg.what == MSG_MEETING_MODE_CHANGE) {
                // arg1 carries the new meeting mode, read by handleMeetingModeChange.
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
                // obj is the accountId whose hand changed and arg1 the new state; an empty
                // accountId reaches the handler as the "all hands down" case.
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
     * Shared by every action sheet, confirmation and mute dialog. Each show replaces its content
     * with setContentView, so only one of them is visible at a time and opening a new one discards
     * the previous sheet. The role-change handlers dismiss it so that a sheet built for the old
     * role does not stay open.
     */
    private var dialog: Dialog = Dialog(mContext, R.style.CommonDialogTheme)
    /**
     * Kept apart from dialog so a notice from showForceConfirmDialog does not replace an action
     * sheet already built on dialog.
     */
    private var commonDialog: Dialog = Dialog(mContext, R.style.CommonDialogTheme)

    /**
     * Checks CAMERA and RECORD_AUDIO before the local user asks the SDK to open them; when a
     * permission is missing, obtainAllRights asks the Activity for it instead.
     */
    private var permissionTool: PermissionTool = PermissionTool(mContext)

    /**
     * Registered with the SDK by getParticipatorData and removed by dismissParticipatorListView,
     * release and the secret search code. The callbacks keep their own work small: build a
     * Participator snapshot, update the remote-control maps where needed, and post a Message,
     * leaving all regrouping to mHandler.
     */
    var mConferenceListener: ConferenceListener? = object : ConferenceListener() {

        override fun onUserJoin(accountId: String?, accountName: String?) {
            // The snapshot is read from participantsMap when the callback fires, so its joinSeq,
            // speakSeq and hand state are those of that moment, not of when the handler runs.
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
            // removePerson matches groups by accountId alone, so a Participator holding only the
            // id is enough and does not depend on the user still being in participantsMap. A null
            // accountId throws here.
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
            var participator: Participator = getParticipator(accountId)
            // The PTZ, camera-control and simulation-control maps are refreshed before posting, so
            // the rebuild triggered by the speak handler already groups this user by their current
            // control state.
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
            // Camera open or close only causes a redraw, but the control maps are refreshed first
            // so that the next rebuild sees this user's current PTZ and control state.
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

        // Mic events carry no Participator; the handler only redraws, and nobody changes group.
        override fun onUserOpenMic(accountId: String?) {
            CustomLog.d(TAG, "onUserOpenMic(), accountId =" + accountId)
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
            // The control maps are refreshed for the new sharer before handleOpenShare moves them
            // into the sharedPerson slot.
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
            // A null or empty accountId is dropped here, before any Bundle is built, so
            // handleMeetingCoHostChange always receives a non-empty id.
            super.onMeetingCoHostChanged(accountId, isCoHost)
            CustomLog.d(TAG, "onMeetingCoHostChanged, accountId =" + accountId + ", isCoHost =" + isCoHost)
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
            // Set on the callback thread before the message is posted, so a second identical
            // callback that arrives before the handler runs is already filtered out by the
            // equality check above. getMeetingBaseInfo later overwrites it from the SDK.
            masterAccountId = newMasterId

            var message = Message()
            message.what = MSG_MASTER_CHANGE
            mHandler.sendMessage(message)
        }

        // An empty accountId is read by handleLockWindowChange as the lock being released.
        override fun onLockWindowChange(accountId: String?) {
            CustomLog.d(TAG, "onLockWindowChange, accountId =" + accountId)
            var message = Message()
            message.what = MSG_LOCK_WINDOW_CHANGE
            message.obj = accountId
            mHandler.sendMessage(message)
        }

        // As with the lock, an empty accountId is read by handlePresentIdChange as the presenter
        // being cleared.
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

            // The camera-control map is updated here, on the callback thread, so the posted
            // message only needs to trigger a rebuild; handleUserCameraControlStateChange does
            // nothing else with accountId and status.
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

            // Same scheme as camera control: the simulation map is updated here and the handler
            // only rebuilds.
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

        // Only muteState is forwarded. allowOpenMicFlag is logged and dropped;
        // showSetAllMuteDialog and doMuteOperation read the flag from the SDK themselves.
        override fun onMeetingMuteStateChange(muteState: Int, allowOpenMicFlag: Int) {
            CustomLog.d(TAG, "onMeetingMuteStateChange, muteState =" + muteState + ", allowOpenMicFlag =" + allowOpenMicFlag)
            var message = Message()
            message.what = MSG_MUTE_STATE_CHANGE
            message.arg1 = muteState
            mHandler.sendMessage(message)
        }

        // reasonCode is logged only; handleSpeakerBatchStateChange moves every onlooker into
        // speakerMap whatever the reason.
        override fun onSpeakersStateBatchChange(reasonCode: Int) {
            CustomLog.d(TAG, "onSpeakersStateBatchChange, reasonCode =" + reasonCode)
            var message = Message()
            message.what = MSG_SPEAKER_BATCH_STATE_CHANGE
            mHandler.sendMessage(message)
        }
    }


    /**
     * Root panel whose LayoutParams updateViewLayout resizes on rotation.
     */
    private lateinit var operationView: LinearLayout

    /**
     * 显示视图类型：0，管理视图；1，群聊视图；2，房主设置视图
     */
    private var viewType = 0

    /**
     * Current search matches, de-duplicated by removeDuplicate. While the search view is open and
     * this list is non-empty, item-click positions index into it instead of dataList.
     */
    private val searchResultContacts = CopyOnWriteArrayList<Participator>()
    private lateinit var title: TextView
    private lateinit var meetingLockTip: TextView
    private lateinit var moreView: RelativeLayout
    private lateinit var btnAllMute: Button
    private lateinit var chengyuan: TextView
    private lateinit var cancelSearch: TextView
    private lateinit var hideViewBtn: Button
    private lateinit var masterFlag: ImageView
    private lateinit var ivDelete: ImageView
    private lateinit var ivSearch: ImageView
    private lateinit var participators: ListView
    private lateinit var noSearchResult: TextView
    private lateinit var onLoading: RelativeLayout
    private lateinit var ivLoading: ImageView
    private lateinit var ivBack: ImageView
    private lateinit var masterOperationView: RelativeLayout

    private val TAG = ParticipatorListView::class.java.simpleName

    /**
     * Assigned from mConferenceSDK.participantsMap in getMeetingBaseInfo and again in
     * showMasterOperations. initData iterates it, so reading it before getMeetingBaseInfo has run
     * throws UninitializedPropertyAccessException; getParticipatorData keeps that order.
     */
    private lateinit var userInfoMap: HashMap<String, BTUserInfo>                //所有参会方的用户信息
    /**
     * Master id as last read from the SDK or from onMasterIdChanged. buildParticipatorListData
     * uses it to decide whether the myself row is shown, and onMasterIdChanged uses it to drop
     * repeated callbacks.
     */
    private var masterAccountId: String = ""


    /**
     * True from the search-icon tap until clearSearchContent. While it is true,
     * notifyDataSetChanged and the scroll listener leave the adapter's search list alone,
     * getMeetingBaseInfo keeps the search bar instead of the header, and item clicks may index
     * searchResultContacts.
     */
    private var isShowSearchView = false

    private lateinit var searchView: RelativeLayout

    private lateinit var etSearch: EditText
    /**
     * Raised hands, keyed by accountId. It is only filled while the local user is master or
     * co-host; for ordinary users raised hands stay in speakerMap or otherMap and hand events just
     * redraw.
     */
    private val handsUpMap = HashMap<String, Participator>()
    /** 会场最大发言人数 */
    private var MAX_SPEAKING_PERSON = 0
    //麦序参会方
    private val batchSpeakerList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //举手参会方
    private val handsUpList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //其他人员
    private val othersList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //支持云台
    private val isSupportPTZList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //摄像头控制
    private val isCameraControlledList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()

    /**
     * 该字段用来标识master是否存在
     */
    private var hasMasterFlag: Boolean = false

    /**
     * buildParticipatorListData adds the coHostMap group only while this is true.
     */
    private var hasCoHostFlag: Boolean = false
    /**
     * 该字段用来保存主讲人
     */
    private lateinit var presenter: Participator
    /**
     * 该字段用来标识presenter是否存在
     */
    private var hasPresenterFlag: Boolean = false

    /**
     * 该字段用来保存本地视频锁定者
     */
    private lateinit var lockedPerson: Participator
    /**
     * 该字段用来标识本地视频锁定者是否存在
     */
    private var hasLockedFlag: Boolean = false

    /**
     * 该字段用来保存视频共享者
     */
    private lateinit var sharedPerson: Participator
    /**
     * 该字段用来标识视频共享者是否存在
     */
    private var hasSharedFlag: Boolean = false

    /**
     * 发言人列表 key:accountId value：Participator
     */
    private val speakerMap = HashMap<String, Participator>()

    /**
     * 旁观者列表
     * 目前定义的 只要不是发言者和主讲人，都是旁观者
     */
    private val otherMap = HashMap<String, Participator>()

    /**
     * 操作举手按钮
     */
    private lateinit var btnHandOperation: Button
    /**
     * 当前成员列表的adapter
     */
    private lateinit var listAdapter: ParticipatorListAdapter
    /**
     * 申请主持人的标记位
     */
    private var askedToBeMasterFlag = false

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block stays after the
     * last property: when initView() runs, dialog, commonDialog, permissionTool, mConferenceListener,
     * mHandler and the collections above are already set.
     */
    init {
        initView()
    }
	
	// 当屏幕切换时，更新UI布局
    fun updateViewLayout(isLandScape: Boolean) {
        // Rebuilds the menu for a new orientation. It swaps the layout, re-binds every view and
        // listener through initView (which also makes a new adapter on dataList), and sizes the
        // panel to half the screen width in landscape or the full width in portrait, full height
        // in both. For a 1920×1080 landscape screen the panel becomes 960×1080.
        super.updateScreenView(isLandScape)
        CustomLog.i(TAG, "updateViewLayout(), isLandScape =$isLandScape")

        if (isLandScape) {
            updateLayout(R.layout.meeting_room_participator_list_view)
        } else {
            updateLayout(R.layout.meeting_room_participator_list_view_portrait)
        }
        // initView must run after updateLayout, because every lateinit view still points into the
        // old layout until it is looked up again here.
        initView()
        val params: ViewGroup.LayoutParams = operationView.layoutParams
        if (isLandScape) {
            params.width = mScreenWidth / 2
            params.height = mScreenHeight
        } else {
            params.width = mScreenWidth
            params.height = mScreenHeight

        }
        operationView.layoutParams = params

        // An open menu is closed and reopened with super.show() rather than show(), because show()
        // would reset viewType to 0 and drop an IM-target or host-handover session.
        // dismissParticipatorListView removes the SDK listener, and getParticipatorData adds it
        // back and reloads the data.
        if (isShowing()) {// 如果当前正在显示，则继续显示
            CustomLog.i(TAG, "当前正在显示 参会方列表，切换屏幕后继续显示")
            dismissParticipatorListView()
            super.show()
            getParticipatorData()
            visibilityChanged()
        }
    }

    /**
     * Looks up every view in contentView, sets the OEM-specific texts, wires the click, search and
     * scroll listeners and creates a fresh ParticipatorListAdapter on dataList. It ends in the
     * loading state: the list and the "no result" text are hidden and the spinner turns until
     * notifyDataSetChanged replaces it with the list. It runs once from init and again after each
     * layout swap in updateViewLayout.
     */
    private fun initView() {
        CustomLog.i(TAG, "initView()")
        operationView = contentView.findViewById(R.id.ll_operation_view)
        title = contentView.findViewById(R.id.tv_title)
        title.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_mode_master,
                "in_meeting_mode_master"
        )
        meetingLockTip = contentView.findViewById(R.id.tv_meeting_lock_tip)
        meetingLockTip.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_lock_hint,
                "in_meeting_attendes_lock_hint"
        )
        btnAllMute = contentView.findViewById(R.id.btn_all_mute)
        btnAllMute.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_menu_mute_all,
                "in_meeting_attendes_menu_mute_all"
        )
        chengyuan = contentView.findViewById(R.id.tv_chengyuan)
        chengyuan.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_menu_member,
                "in_meeting_attendes_menu_member"
        )
        etSearch = contentView.findViewById(R.id.et_search)
        etSearch.hint = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_find_people_hint,
                "in_meeting_attendes_find_people_hint"
        )
        cancelSearch = contentView.findViewById(R.id.tv_cancel_search)
        cancelSearch.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_cancel,
                "in_meeting_attendes_cancel"
        )
        // Read on each initView; doStartOrStopSpeakOperation compares the SDK's current speaker
        // count against it.
        MAX_SPEAKING_PERSON = mConferenceSDK.meetingMaxSpeakerNum
        CustomLog.i(TAG, "会议配置的最大发言方人数为：$MAX_SPEAKING_PERSON")
        hideViewBtn = contentView.findViewById(R.id.hide_view_btn)
        hideViewBtn.setOnClickListener { dismissParticipatorListView() }
        // Three clicks on the title within two seconds open the QoS window
        title.setOnClickListener {
            clickCount++
            mHandler.postDelayed( Runnable {
                clickCount = 0
            } , 2000);
            // Reaching three opens the QoS window and closes this menu, and that dismissal resets
            // clickCount.
            if (clickCount >= 3) {
                showQosWindowView()
                dismissParticipatorListView()
            }
        }
        masterFlag = contentView.findViewById(R.id.iv_master_flag)
        masterFlag.setOnClickListener {
            CustomToast.show(
                    mContext,
                    OemUtils.getTextName(
                            mContext,
                            R.string.toast_inner_in_mode_master,
                            "toast_inner_in_mode_master"
                    ),
                    Toast.LENGTH_SHORT
            )
        }
        moreView = contentView.findViewById<RelativeLayout>(R.id.rl_more)
        moreView.setOnClickListener { showMasterOperations() }
        btnAllMute.setOnClickListener { showSetAllMuteDialog() }
        btnHandOperation = contentView.findViewById(R.id.btn_hands_operation)
        // Acts on the myself row. The button is only visible to non-hosts in management mode, who
        // are the users for whom initData builds myself.
        btnHandOperation.setOnClickListener { doHandsUpOrHandsDown(myself) }
        ivSearch = contentView.findViewById(R.id.iv_search)
        masterOperationView =
            contentView.findViewById<RelativeLayout>(R.id.rl_master_operation_view)
        searchView = contentView.findViewById<RelativeLayout>(R.id.rl_search_view)
        // Swaps the header for the search bar; the text watcher from initSearchEditText then runs
        // a search on each keystroke.
        ivSearch.setOnClickListener {
            masterOperationView.visibility = View.GONE
            searchView.visibility = View.VISIBLE
            isShowSearchView = true
        }
        ivDelete = contentView.findViewById(R.id.iv_delete)
        participators = contentView.findViewById<ListView>(R.id.lv_participators)
        noSearchResult = contentView.findViewById(R.id.tv_no_search_result)
        // setText("") already runs searchContacts("") through the text watcher; the explicit
        // resets here also bring the list back if the previous search had shown "no result".
        ivDelete.setOnClickListener {
            etSearch.setText("")
            ivDelete.visibility = View.INVISIBLE
            participators.visibility = View.VISIBLE
            noSearchResult.visibility = View.GONE
            searchResultContacts.clear()
            listAdapter.updateSearchList("", dataList)
        }
        cancelSearch.setOnClickListener { clearSearchContent() }
        ivBack = contentView.findViewById(R.id.iv_back)
        ivBack.setOnClickListener {
            // In IM-target mode, leaving with the back arrow passes an empty session id to
            // setIMSession before closing.
            if (viewType==1){
                setIMSession("")
            }
            dismissParticipatorListView()
        }
        initSearchEditText()
        listAdapter = ParticipatorListAdapter(mContext, mConferenceSDK, mAccountId)
        listAdapter.updateData(dataList)
        listAdapter.updateScreenOrientation(isCurLandScape)
        participators.adapter = listAdapter
        // One click handler serves all three modes: viewType 1 picks a chat target and closes,
        // viewType 2 opens the host-handover confirmation, and viewType 0 opens the
        // per-participant action sheet. Each branch checks position against the list it reads, so
        // a click on a row that is past the end of that list is ignored.
        participators.onItemClickListener =
                OnItemClickListener { parent, view, position, id ->
                    if (viewType == 1) {
                        // With an open search that found something, positions refer to
                        // searchResultContacts; otherwise they refer to dataList.
                        if (isShowSearchView && searchResultContacts.size > 0) {
                            if (searchResultContacts.size > 0) {
                                if (position >= searchResultContacts.size) {
                                    return@OnItemClickListener
                                }
                                // The "everyone" entry that buildParticipatorListData inserts in
                                // viewType 1 is also part of mParticipatorsList, so a search can
                                // return it; its accountId selects the public session instead of a
                                // person.
                                if ("99999999" == searchResultContacts[position].accountId) {
                                    setIMSession("PUBLIC_COMMUNICATE")
                                } else {
                                    setIMSession(searchResultContacts[position].accountId)
                                }
                            }
                        } else {
                            if (position >= dataList.size) {
                                return@OnItemClickListener
                            }
                            // In viewType 1, row 0 of dataList is that "everyone" entry, because
                            // buildParticipatorListData inserts it at index 0 after
                            // de-duplication.
                            if (position == 0) {
                                setIMSession("PUBLIC_COMMUNICATE")
                            } else {
                                setIMSession(dataList[position].accountId)
                            }
                        }
                        dismissParticipatorListView()
                        return@OnItemClickListener
                    } else if (viewType == 2) {
                        if (isShowSearchView && searchResultContacts.size > 0) {
                            if (searchResultContacts.size > 0) {
                                if (position >= searchResultContacts.size) {
                                    return@OnItemClickListener
                                }
                            }
                            // Host handover only asks for confirmation here; the SDK call is made
                            // by the confirm button in showHandOverHostDiaLog.
                            showHandOverHostDiaLog(searchResultContacts[position])
                        } else {
                            if (position >= dataList.size) {
                                return@OnItemClickListener
                            }
                            showHandOverHostDiaLog(dataList[position])
                        }
                        return@OnItemClickListener
                    }
                    // Management mode takes the participant from searchResultContacts when a
                    // search has matches, otherwise from dataList.
                    var participator: Participator? = null
                    if (isShowSearchView) {
                        if (searchResultContacts.size > 0) {
                            if (position >= searchResultContacts.size) {
                                return@OnItemClickListener
                            }
                            participator = searchResultContacts[position]
                        } else {
                            if (position >= dataList.size) {
                                return@OnItemClickListener
                            }
                            participator = dataList[position]
                        }
                    } else {
                        if (position >= dataList.size) {
                            return@OnItemClickListener
                        }
                        participator = dataList[position]
                    }
                    CustomLog.d(
                            TAG, "onItemClick, accountId =" + participator.accountId
                            + ", accountName =" + participator.accountName
                    )
                    showOperationDialog(participator)
                }
        // Tracks touch and fling scrolling so that list refreshes wait until the list is idle.
        participators.setOnScrollListener(object : AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                when(scrollState){
                    AbsListView.OnScrollListener.SCROLL_STATE_FLING->isScrolling=true
                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE->{
                        isScrolling=false
                        if(!isShowSearchView){
                            // When scrolling ends, the data that notifyDataSetChanged held back
                            // reaches the adapter; during a search the adapter keeps showing the
                            // search list.
                            listAdapter.updateData(dataList)
                            listAdapter.notifyDataSetChanged()
                        }
                    }
                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL->isScrolling=true
                }

            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }

        })
        // Loading state: the list stays hidden and the spinner runs until the first
        // notifyDataSetChanged after data arrives.
        participators.visibility = View.GONE
        noSearchResult.visibility = View.GONE
        onLoading = contentView.findViewById(R.id.rl_loading)
        onLoading.visibility = View.VISIBLE
        ivLoading = contentView.findViewById(R.id.iv_loading)
        // Posted so the animation starts after the current pass of the view's message queue, once
        // the ImageView is attached.
        ivLoading.post(Runnable { ivLoading.startAnimation(getRotateAnimation()) })
    }

    /**
     * 显示转授主持人弹窗
     * @param participator 被操作的参会方实例
     */
    private fun showHandOverHostDiaLog(participator: Participator) {
        // Host-handover confirmation on the shared dialog. Confirming calls
        // doTransferHostOperation and closes both the sheet and the whole list, clearing any
        // search first. Cancelling closes the sheet and the list without any SDK call.
        CustomLog.i(TAG, "showParticipatorDiaLog()")

        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_hand_over_host_dialog, null)
        val tvTransferMaster = view.findViewById<View>(R.id.tv_transfer_master) as TextView
        tvTransferMaster.text = OemUtils.getTextName(context,
                R.string.in_meeting_attendes_menu_handover_host, "in_meeting_attendes_menu_handover_host")

        val cancelBtn = view.findViewById<View>(R.id.tv_cancel_master) as TextView
        cancelBtn.text = OemUtils.getTextName(context,
                R.string.user_info_btn_cancle, "user_info_btn_cancle")

        // Setting the content replaces whatever sheet dialog held before.
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        tvTransferMaster.setOnClickListener {
            CustomLog.d(TAG, "点击了转授主持人")
            dialog.dismiss()
            doTransferHostOperation(participator)
            if (isShowSearchView) {
                clearSearchContent()
            }
            dismissParticipatorListView()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
            dismissParticipatorListView()
        }

        // The dialog is only sized and shown when it has a window; without one nothing appears.
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER) //出现的位置
            val window = dialogWindow.decorView
            window.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT //分别指定宽和高
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
            dialog.show()
        }
    }

    /**
     * 初始化参会方数据
     *
     */
    private fun initData() {
        // Rebuilds every role map from userInfoMap and the SDK's role ids. Master and myself go
        // into their slots, co-hosts into coHostMap, and every other participant into handsUpMap,
        // speakerMap or otherMap according to the local user's role. Example: with the local user
        // as host, a speaking participant with a raised hand goes to handsUpMap and a speaking
        // presenter goes to no map, since the presenter slot shows them; with the local user as an
        // ordinary participant, the same raised-hand speaker goes to speakerMap.
        // getMeetingBaseInfo must have run first.
        CustomLog.i(TAG, "initData()")
        speakerMap.clear()
        handsUpMap.clear()
        otherMap.clear()
        coHostMap.clear()
        isCameraControlledMap.clear()
        isSupportPTZMap.clear()
        isSimulationControlledMap.clear()

        //创建主持人对象
        val masterInfo = userInfoMap[mConferenceSDK.masterAccountId]
        // The master slot exists only if the SDK's master id is a current participant; otherwise
        // the rebuild has no master row.
        if (masterInfo != null) {
            hasMasterFlag = true
            val masterAccountId = masterInfo.accountId
            val masterAccountName = masterInfo.accountName
            master = getParticipator(masterInfo.accountId)
            CustomLog.i(TAG, "创建主持人：masterAccountId =$masterAccountId, masterAccountName =$masterAccountName, joinSeq =${master.joinSeq}, speakSeq =${master.speakSeq}")
        } else {
            hasMasterFlag = false
        }

        //记录主持人id
        masterId = mConferenceSDK.masterAccountId

        //构建自己的参会方对象
        if (mAccountId != mConferenceSDK.masterAccountId) {
            // Skipped when the local user is master, so myself keeps its previous value;
            // buildParticipatorListData does not show the myself row in that case.
            val mBTUserInfo = userInfoMap[mAccountId]
            if (mBTUserInfo != null) {
                myself = getParticipator(mAccountId)
                CustomLog.i(TAG, "创建我自己：mAccountId =$mAccountId, mAccountName =${myself.accountName}, joinSeq =${myself.joinSeq}, speakSeq =${myself.speakSeq}")
            }
        }

        //构建联席主持人对象
        for (cHostId in mConferenceSDK.coHostList) {
            // Co-host ids equal to the master are skipped; every other co-host id gets a fresh
            // snapshot in coHostMap.
            if (cHostId != mConferenceSDK.masterAccountId && mConferenceSDK.coHostList.size != 0) {
                hasCoHostFlag = true
                val coHost = getParticipator(cHostId)
                CustomLog.i(TAG, "创建联席主持人：mCHostId =$cHostId, mCHostIdName =${coHost.accountName}, joinSeq =${coHost.joinSeq}, speakSeq =${coHost.speakSeq}")
                coHostMap[cHostId] = coHost
            } else {
                hasCoHostFlag = false
            }
        }

        //迭代所有参会方数据,构建其他参会方对象
        var i = 1//方便打印日志
        // Every participant, including master, self and co-hosts, is checked for remote-control
        // and PTZ state before the role filter below.
        for (item in userInfoMap.entries) {
            val joinInfo = item.value
            val pNum = item.key
            val participator = getParticipator(pNum)

            //将正在被摄像头控制和模拟键盘控制的参会方分别添加到对应的map中
            if (joinInfo.cameraControlStatus == 1 && joinInfo.cameraControlAccount.isNotEmpty()) {
                // Only status 1 with a non-empty controller account counts as controlled here.
                isCameraControlledMap[pNum] = participator
            }
            if (joinInfo.simulationControlStatus == 1 && joinInfo.simulationControlAccount.isNotEmpty()) {
                isSimulationControlledMap[pNum] = participator
            }

            //将PTZ摄像头接入的参会方添加到isSupportPTZMap中
            if (joinInfo.isSupportPTZ) {
                isSupportPTZMap[pNum] = participator
            }

            CustomLog.i(TAG, "参会方$i：视讯号：${pNum}, 昵称：${participator.accountName}, joinSeq =${participator.joinSeq}, speakSeq =${participator.speakSeq}, isSupportPTZ =${participator.isSupportPTZ} , isSupportSimulation =${participator.isSupportSimulation}")
            i++

            //排除主持人、自己和联席主持人
            if (pNum != mConferenceSDK.masterAccountId && pNum != mAccountId && !mConferenceSDK.coHostList.contains(pNum)) {
                //如果是发言人
                if (mConferenceSDK.getSpeakerInfoById(pNum) != null) {
                    // Host and co-host view: presenter, local lock and sharer stay out of the maps
                    // because getMeetingBaseInfo put them in their own slots, and a raised hand
                    // wins over speaking.
                    if (mAccountId == mConferenceSDK.masterAccountId || mConferenceSDK.coHostList.contains(mAccountId)) {
                        //如果自己是主持人或者联席主持人，主讲人、锁屏的和演示的参会方不添加到map中;
                        // 普通参会方，锁屏的参会方不在列表中
                        if (pNum !in listOf(mConferenceSDK.presenterId, mConferenceSDK.lockWindowId, mConferenceSDK.shareAccountId)) {
                            if (participator.isHandUp) {
                                handsUpMap[pNum] = participator
                            } else {
                                speakerMap[pNum] = participator
                            }
                        }
                    } else if (pNum != mConferenceSDK.lockWindowId) {
                        // Ordinary view: only the locally locked speaker is held back, for the
                        // lockedPerson slot; raised hands are not separated.
                        speakerMap[pNum] = participator
                    }

                    //非发言人
                } else {
                    //如果自己是普通参会方
                    if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
                        // An ordinary user sees every non-speaker as an onlooker, hand raised or
                        // not.
                        otherMap[pNum] = participator

                        //如果自己是主持人或者联席主持人
                    } else {
                        //举手的参会方放到"举手"组里
                        if (participator.isHandUp) {
                            handsUpMap[pNum] = participator
                        } else {
                            otherMap[pNum] = participator
                        }

                    }

                }
            }
        }


    }

    private fun getMeetingBaseInfo() {
        // Syncs header and slot state from the SDK: meeting mode, title and master badge,
        // participant count, which buttons show for the local role and viewType, the mute button
        // style, the hand button text and the lock tip, and then the presenter, locked and shared
        // slots. It also assigns userInfoMap and masterAccountId, which is why initData and most
        // handle* methods call it first.
        CustomLog.i(TAG, "getMeetingBaseInfo()")
        mCurrentMeetingMode = mConferenceSDK.meetingMode
        CustomLog.i(TAG, "当前会议模式：$mCurrentMeetingMode")
        // viewType 0 and 2 share the role-based title; viewType 1 always titles the list as the
        // chat "send to" picker.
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
                        // The master badge shows only when the local user is master or co-host and
                        // the meeting mode is 2.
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
        // The cast is unchecked: participantsMap must be a HashMap at run time, or this throws
        // ClassCastException.
        userInfoMap = mConferenceSDK.participantsMap as HashMap<String, BTUserInfo>
        contentView.findViewById<TextView>(R.id.tv_participator_number).setText("" + userInfoMap.size)
        masterAccountId = mConferenceSDK.masterAccountId
        CustomLog.i(
            TAG,
            "当前参会方人数：" + userInfoMap.size + ", masterAccountId =" + masterAccountId + ", mAccountId =" + mAccountId
        )
        // Button matrix: a host or co-host in management mode sees mute-all and the "more" menu;
        // an ordinary user in management mode sees only the hand button; in IM-target or handover
        // mode none of the three is shown.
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
        when (viewType) {
            2, 0 -> {
                if (!isShowSearchView) {
                    masterOperationView.visibility = View.VISIBLE
                    searchView.visibility = View.GONE
                }
                // Modes 0 and 2 hide the back arrow in landscape, while mode 1 always shows it so
                // a chat target can be abandoned. None of this touches the header while the search
                // bar is open.
                ivBack.visibility = if (isCurLandScape) View.GONE else View.VISIBLE
            }
            1 -> if (!isShowSearchView) {
                masterOperationView.visibility = View.VISIBLE
                searchView.visibility = View.GONE
                ivBack.visibility = View.VISIBLE
            }
            else -> {}
        }
        // meetingMuteStatus 1 gets the filled mute-all style and any other value the outlined
        // style, the same pair that masterSetAllMute and masterCancelAllMute apply on success.
        if (mConferenceSDK.meetingMuteStatus == 1) {
            btnAllMute.setBackgroundResource(R.drawable.shape_all_mute_bg)
            btnAllMute.setTextColor(mContext.resources.getColor(R.color.color_white))
        } else {
            btnAllMute.setBackgroundResource(R.drawable.shape_cancel_all_mute_bg)
            btnAllMute.setTextColor(mContext.resources.getColor(R.color.all_mute_bg_color))
        }
        // The text follows the SDK's hand state for the local user; the hand success callbacks and
        // handleUserHandStateChange also rewrite it between refreshes.
        if (mConferenceSDK.getUserHandStauts(mAccountId)) {
            btnHandOperation.text = "手放下"
        } else {
            btnHandOperation.text = "举手"
        }
        if (mConferenceSDK.meetingLockStauts == 1) {
            meetingLockTip.visibility = View.VISIBLE
        } else {
            meetingLockTip.visibility = View.GONE
        }


        //判断当前会议是否存在主讲人
        if (mConferenceSDK.presenterId.isNotEmpty() && mConferenceSDK.getSpeakerInfoById(mConferenceSDK.presenterId) != null) {
            // The presenter counts only while also a speaker. The checks run in order and each one
            // clears the other's flag, so at most one of presenter and locked person is set: with
            // both a speaking presenter P and a speaking lock L, this method ends with
            // hasLockedFlag true and hasPresenterFlag false.
            CustomLog.i(TAG, "当前存在主讲人：" + mConferenceSDK.presenterId)
            hasPresenterFlag = true
            hasLockedFlag = false
            // The flag is set before the lateinit slot within this step, and no read of presenter
            // happens between the two.
            presenter = getParticipator(mConferenceSDK.presenterId)
        } else {
            CustomLog.i(TAG, "当前不存在主讲人")
            hasPresenterFlag = false
        }

        //判断当前本地视频是否存在锁定
        if (mConferenceSDK.lockWindowId.isNotEmpty() && mConferenceSDK.getSpeakerInfoById(mConferenceSDK.lockWindowId) != null) {
            // A lock found here overrides a presenter found just above.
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
            // The sharer must also be a speaker. The early return is the only path that leaves
            // hasSharedFlag true; every other path falls through and clears it.
            if (mConferenceSDK.getSpeakerInfoById(mConferenceSDK.shareAccountId) != null) {
                CustomLog.i(TAG, "当前存在共享视频：" + mConferenceSDK.shareAccountId)
                hasSharedFlag = true
                sharedPerson = getParticipator(mConferenceSDK.shareAccountId)
                return
            }
        }
        //没有找到共享人
        CustomLog.i(TAG, "当前不存在共享视频")
        hasSharedFlag = false
    }

    private fun initSearchEditText() { // 设置搜索文本监听
        // Runs a full search on every text change, reading the EditText rather than s; clearing
        // the text with setText("") therefore runs searchContacts("") as well.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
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
                // Actions other than done, search or an Enter key-down return false so the system
                // handles them; those three are consumed without a further search, since
                // searchContacts already ran on each change.
                return@label false
            }
            CustomLog.i(TAG, "")
            true
        }
    }

    /**
     * 搜索框根据用户输入内容查询联系人
     */
    private fun searchContacts(searchContent: String) {

        // Case-insensitive search over mParticipatorsList. All-digit input matches names only;
        // other input matches names and, when longer than one character, also the pinyin initials
        // and full pinyin filled in by buildPinyinData. A participant hit by several of these
        // checks is listed once after removeDuplicate. With input "ab", a participant whose
        // pinHeadChar contains "ab" is found even if the name does not contain it.
        CustomLog.d(TAG, "searchContacts(), searchContent =" + searchContent)

        // Results are cleared first, so every keystroke starts a fresh search.
        searchResultContacts.clear()
        // Empty input gives the adapter the full dataList again and hides the delete icon.
        if (TextUtils.isEmpty(searchContent)) {
            listAdapter.updateSearchList("", dataList)
            ivDelete.setVisibility(View.INVISIBLE)
            mSearchContent = ""
            return
        }

        // 特殊搜索码：打开QoS信息界面
        if ("1010101010" == searchContent) {
            listAdapter.updateSearchList("", dataList)
            ivDelete.setVisibility(View.INVISIBLE)
            mSearchContent = ""
            showQosInfoView()
            return
        }

        // 特殊搜索码：关闭当前界面并打开秘籍界面
        if ("0101010101" == searchContent) {
            CustomLog.d(TAG, "打开秘籍view")
            listAdapter.updateSearchList("", dataList)
            ivDelete.setVisibility(View.INVISIBLE)
            mSearchContent = ""
            // This input removes the SDK listener and closes the menu before handing over to
            // showSecretView.
            mConferenceSDK.removeConferenceListener(mConferenceListener)
            dismiss()
            showSecretView()
            return
        }

        // Any other input is a real search: the delete icon appears and the lowercased text is
        // kept in mSearchContent.
        ivDelete.setVisibility(View.VISIBLE)

        mSearchContent = searchContent.lowercase()

        val length = mSearchContent!!.length

        if (mParticipatorsList.size > 0) {
            // isNumeric never sees an empty string here, because empty input returned above.
            if (this.isNumeric(mSearchContent!!)) {  //如果是数字，则只搜索名称
                for (i in 0 until mParticipatorsList.size) {
                    val accountName = mParticipatorsList.get(i).accountName.lowercase()
                    if (accountName.contains(mSearchContent!!)) {
                        searchResultContacts.add(mParticipatorsList.get(i))
                    }
                }
            } else { //否则搜索名称，并在输入多于一个字符时搜索拼音
                for (i in 0 until mParticipatorsList.size) {
                    val accountName = mParticipatorsList.get(i).accountName.lowercase()
                    if (accountName.contains(mSearchContent!!)) {
                        searchResultContacts.add(mParticipatorsList.get(i))
                    }
                }
                // Single-character input skips the pinyin checks. Longer input adds pinyin-initial
                // and full-pinyin matches after the name matches, which can list the same person
                // more than once before removeDuplicate.
                if (length > 1) {
                    for (i in 0 until mParticipatorsList.size) {
                        val headChar = mParticipatorsList.get(i).pinHeadChar.lowercase()
                        if (headChar.contains(mSearchContent!!)) {
                            searchResultContacts.add(mParticipatorsList.get(i))
                        }
                    }
                    for (i in 0 until mParticipatorsList.size) {
                        val fullPin = mParticipatorsList.get(i).fullPin.lowercase()
                        if (fullPin.contains(mSearchContent!!)) {
                            searchResultContacts.add(mParticipatorsList.get(i))
                        }
                    }
                }
            }
        }

        // Also drops the local user in viewType 1 and 2.
        removeDuplicate(searchResultContacts)

        // An empty result hides the list and shows the "no result" text; the list comes back
        // through the delete icon or clearSearchContent.
        if (searchResultContacts.size > 0) {
            listAdapter.updateSearchList(searchContent, searchResultContacts)
            participators.setVisibility(View.VISIBLE)
            noSearchResult.setVisibility(View.GONE)
        } else {
            noSearchResult.setVisibility(View.VISIBLE)
            participators.setVisibility(View.GONE)
        }
    }

    private fun clearSearchContent() {
        // setText("") triggers searchContacts("") through the watcher before the explicit resets
        // below.
        etSearch.setText("")
        ivDelete.setVisibility(View.INVISIBLE)
        masterOperationView.setVisibility(View.VISIBLE)
        searchView.setVisibility(View.GONE)
        participators.setVisibility(View.VISIBLE)
        noSearchResult.setVisibility(View.GONE)
        searchResultContacts.clear()
        listAdapter.updateSearchList("", dataList)
        isShowSearchView = false

        // Hides the keyboard once the search bar is replaced by the header.
        hideSoftInputFromWindow(mContext)
    }


    /**
     * 去除重复联系人，viewType为1或2时同时去掉自己的账号
     */
    private fun removeDuplicate(memberlist: CopyOnWriteArrayList<Participator>) {
        // Keeps the first entry for each accountId in list order and drops entries with an empty
        // accountId; in viewType 1 and 2 it also drops the local user. Because the first
        // occurrence wins, the group that buildParticipatorListData adds earliest decides where a
        // person appears. Example in viewType 2: [A, B, A, me, ""] becomes [A, B]. Each candidate
        // is checked by scanning tmplist, so the cost grows with the square of the list length.
        CustomLog.i(TAG, "removeDuplicate, origin list.size =" + memberlist.size)
        var tmplist: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
        for (participator in memberlist) {
            if (participator != null && !TextUtils.isEmpty(participator.accountId)) {
                if (viewType == 1 || viewType == 2) {
                    if (mAccountId != participator.accountId) { //去掉自己
                        if (tmplist.size > 0) {
                            var flag = true
                            //CopyOnWriteArrayList集合添加或删除元素时，不是直接操作原内容，而是创建新的副本
                            for (memer in tmplist) {
                                if (memer.accountId == participator.accountId) {
                                    flag = false
                                    break
                                }
                            }
                            if (flag) {
                                tmplist.add(participator)
                            }
                        } else {
                            tmplist.add(participator)
                        }
                    }
                } else if (tmplist.size > 0) {
                    var flag = true
                    for (memer in tmplist) {
                        if (memer.accountId == participator.accountId) {
                            flag = false
                            break
                        }
                    }
                    if (flag) {
                        tmplist.add(participator)
                    }
                } else {
                    tmplist.add(participator)
                }
            }
        }
        // clear and addAll act on the caller's list, so mParticipatorsList and
        // searchResultContacts are updated without being reassigned.
        memberlist.clear()
        memberlist.addAll(tmplist)
    }

    /**
     * 判断该字符串是否只由数字组成
     */
    private fun isNumeric(str: String): Boolean {
        // "[0-9]*" with matches() requires the whole string to be ASCII digits, and it would also
        // accept "".
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    private fun showOperationDialog(participator: Participator) {
        // Builds the action sheet for one participant on the shared dialog. Row visibility depends
        // on the local role (master, co-host or neither), on whether the tapped row is the local
        // user, and on whether the target is speaking; labels then follow the target's current
        // hand, mic, camera, co-host, presenter and lock state. Listeners capture participator and
        // the mic and camera flags as they are now, so a later tap acts on this snapshot. It
        // returns without showing anything when a speaking target is missing from participantsMap,
        // or when an ordinary user taps a non-speaker.
        CustomLog.i(TAG, "showOperationDialog()")
        val operationDialogView: View
        if (isCurLandScape) {
            operationDialogView = LayoutInflater.from(mContext).inflate(R.layout.meeting_room_participator_operation_view, null)
        } else {
            operationDialogView = LayoutInflater.from(mContext).inflate(R.layout.meeting_room_participator_operation_view_portrait, null)
        }
        val takeBackOperationText = operationDialogView
                .findViewById<View>(R.id.tv_take_back_operation) as TextView
        val cameraOperationText = operationDialogView
                .findViewById<View>(R.id.tv_camera_operation) as TextView
        val endSimulationOperationText = operationDialogView
                .findViewById<View>(R.id.tv_end_simulation_operation) as TextView
        val endCameraOperationText = operationDialogView
                .findViewById<View>(R.id.tv_end_camera_operation) as TextView
        val handsOperationText = operationDialogView
                .findViewById<View>(R.id.tv_hands_operation) as TextView
        val muteOperationText = operationDialogView
                .findViewById<View>(R.id.tv_mute_operation) as TextView
        val videoOperationText = operationDialogView
                .findViewById<View>(R.id.tv_video_operation) as TextView
        val coHostOperationText = operationDialogView
                .findViewById<View>(R.id.tv_co_host_operation) as TextView
        val speakOperationText = operationDialogView
                .findViewById<View>(R.id.tv_speak_operation) as TextView
        val masterVideoOperationText = operationDialogView
                .findViewById<View>(R.id.tv_master_video_operation) as TextView
        val lockVideoOperationText = operationDialogView
                .findViewById<View>(R.id.tv_lock_video_operation) as TextView
        val transferHostText = operationDialogView
                .findViewById<View>(R.id.tv_transfer_host) as TextView
        val kickOutText = operationDialogView.findViewById<View>(R.id.tv_kick_out) as TextView
        val cancelText = operationDialogView.findViewById<View>(R.id.tv_cancel) as TextView

        // Setting the content replaces any sheet dialog held before.
        dialog.setContentView(operationDialogView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        takeBackOperationText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_take_back_master_operation,
            "in_meeting_attendes_menu_take_back_master_operation"
        )
        cameraOperationText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_camera_operation,
            "in_meeting_attendes_menu_camera_operation"
        )
        endSimulationOperationText.text = OemUtils.getTextName(mContext, R.string.in_meeting_end_simulation_control, "in_meeting_end_simulation_control")
        endCameraOperationText.text = OemUtils.getTextName(mContext, R.string.in_meeting_end_camera_control, "in_meeting_end_camera_control")
        handsOperationText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_hand_up,
            "in_meeting_attendes_menu_hand_up"
        )
        muteOperationText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_mute,
            "in_meeting_attendes_menu_mute"
        )
        videoOperationText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_close_camera,
            "in_meeting_attendes_menu_close_camera"
        )
        coHostOperationText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_set_co_host,
            "in_meeting_attendes_menu_set_co_host"
        )
        speakOperationText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_cancel_speak,
            "in_meeting_attendes_menu_cancel_speak"
        )
        masterVideoOperationText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_set_presenter,
            "in_meeting_attendes_menu_set_presenter"
        )
        lockVideoOperationText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_lock_video,
            "in_meeting_attendes_menu_lock_video"
        )
        transferHostText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_handover_host,
            "in_meeting_attendes_menu_handover_host"
        )
        kickOutText.text = OemUtils.getTextName(
            getContext(),
            R.string.in_meeting_attendes_menu_please_leave_room,
            "in_meeting_attendes_menu_please_leave_room"
        )
        cancelText.text = OemUtils.getTextName(
            getContext(),
            R.string.alert_btn_cancel,
            "alert_btn_cancel"
        )

        // Speaking state read once for the row decisions; the label code further down queries the
        // SDK again.
        val speakerInfo = mConferenceSDK.getSpeakerInfoById(participator.accountId)

        val rlHandsOperation = operationDialogView.findViewById<View>(R.id.rl_hands_operation)
        val rlSpeakOperation = operationDialogView.findViewById<View>(R.id.rl_speak_operation)
        val rlMuteOperation = operationDialogView.findViewById<View>(R.id.rl_mute_operation)
        val rlVideoOperation = operationDialogView.findViewById<View>(R.id.rl_video_operation)
        val rlCameraOperation = operationDialogView.findViewById<View>(R.id.rl_camera_operation)
        val rlEndCameraOperation = operationDialogView.findViewById<View>(R.id.rl_end_camera_operation)
        val rlEndSimulationOperation = operationDialogView.findViewById<View>(R.id.rl_end_simulation_operation)
        val rlTakeBackOperation = operationDialogView.findViewById<View>(R.id.rl_take_back_operation)
        val rlMasterVideoOperation = operationDialogView.findViewById<View>(R.id.rl_master_video_operation)
        val rlLockVideoOperation = operationDialogView.findViewById<View>(R.id.rl_lock_video_operation)
        val rlTransferHostOperation = operationDialogView.findViewById<View>(R.id.rl_transfer_host_operation)
        val rlKickOutOperation = operationDialogView.findViewById<View>(R.id.rl_kick_out_operation)
        val rlCoHostOperation = operationDialogView.findViewById<View>(R.id.rl_co_host_operation)

        // Master branch. Tapping oneself offers speak (mode 2 only), presenter, and the mic and
        // camera rows while speaking. Tapping someone else offers every control, with the camera,
        // lock, mic and video rows only for speakers and kick-out hidden for co-hosts.
        if (mAccountId == mConferenceSDK.getMasterAccountId()) {
            // 主持人相关的操作
            if (mAccountId == participator.accountId) { // 点击的是我自己，可以操作自己发言或者取消发言(自由会议)，打开或者关闭摄像头、麦克风，设置主讲
                CustomLog.i(TAG, "当前我是主持人，点击的是我自己，可以操作自己发言或者取消发言(自由会议)，打开或者关闭摄像头、麦克风，设置主讲")
                rlHandsOperation.visibility = View.GONE

                if (mCurrentMeetingMode == 2) {
                    rlSpeakOperation.visibility = View.VISIBLE
                } else {
                    rlSpeakOperation.visibility = View.GONE
                }
                if (mConferenceSDK.getSpeakerInfoById(mAccountId) != null) { //主持人正在发言
                    rlMuteOperation.visibility = View.VISIBLE
                    rlVideoOperation.visibility = View.VISIBLE
                    speakOperationText.text = OemUtils.getTextName(
                        getContext(),
                        R.string.in_meeting_attendes_menu_cancel_speak,
                        "in_meeting_attendes_menu_cancel_speak"
                    )
                } else {
                    rlMuteOperation.visibility = View.GONE
                    rlVideoOperation.visibility = View.GONE
                    speakOperationText.text = OemUtils.getTextName(
                        getContext(),
                        R.string.in_meeting_attendes_menu_command_speak,
                        "in_meeting_attendes_menu_command_speak"
                    )
                }

                rlCameraOperation.visibility = View.GONE
                rlEndCameraOperation.visibility = View.GONE
                rlEndSimulationOperation.visibility = View.GONE
                rlTakeBackOperation.visibility = View.GONE
                rlMasterVideoOperation.visibility = View.VISIBLE
                rlLockVideoOperation.visibility = View.GONE
                rlTransferHostOperation.visibility = View.GONE
                rlKickOutOperation.visibility = View.GONE
                rlCoHostOperation.visibility = View.GONE
            } else { //点击的是别人
                CustomLog.i(TAG, "当前我是主持人，点击的是别人，可以进行所有操作(但是自由会议中没有取消发言)")
                // The hand row shows only while the target's hand is raised, so the host can put a
                // hand down but never raise one.
                if (mConferenceSDK.getUserHandStauts(participator.accountId)) { // 举手
                    rlHandsOperation.visibility = View.VISIBLE
                } else { // 没有举手
                    rlHandsOperation.visibility = View.GONE
                }

                if (mCurrentMeetingMode == 2) {
                    rlSpeakOperation.visibility = View.VISIBLE
                } else {
                    rlSpeakOperation.visibility = View.GONE
                }

                if (speakerInfo != null) { // 正在发言
                    // A speaker missing from participantsMap ends the method here, before the
                    // dialog is shown.
                    val btUserInfo = mConferenceSDK.getParticipantsMap()[participator.accountId]
                        ?: return
                    if (btUserInfo.isSupportPTZ) {
                        rlCameraOperation.visibility = View.VISIBLE
                    } else {
                        rlCameraOperation.visibility = View.GONE
                    }
                    // The end-control rows appear only while the SDK reports status 1 for that
                    // control.
                    rlEndCameraOperation.visibility = if (btUserInfo.cameraControlStatus == 1) View.VISIBLE else View.GONE
                    rlEndSimulationOperation.visibility = if (btUserInfo.simulationControlStatus == 1) View.VISIBLE else View.GONE
                    rlMuteOperation.visibility = View.VISIBLE
                    rlVideoOperation.visibility = View.VISIBLE
                    rlLockVideoOperation.visibility = View.VISIBLE
                    speakOperationText.text = OemUtils.getTextName(
                        getContext(),
                        R.string.in_meeting_attendes_menu_cancel_speak,
                        "in_meeting_attendes_menu_cancel_speak"
                    )
                } else { // 未发言
                    rlCameraOperation.visibility = View.GONE
                    rlEndCameraOperation.visibility = View.GONE
                    rlEndSimulationOperation.visibility = View.GONE
                    rlMuteOperation.visibility = View.GONE
                    rlVideoOperation.visibility = View.GONE
                    rlLockVideoOperation.visibility = View.GONE
                    speakOperationText.text = OemUtils.getTextName(
                        getContext(),
                        R.string.in_meeting_attendes_menu_command_speak,
                        "in_meeting_attendes_menu_command_speak"
                    )
                }
                // The co-host, presenter and handover rows are always offered to the master for
                // other participants.
                rlCoHostOperation.visibility = View.VISIBLE
                rlMasterVideoOperation.visibility = View.VISIBLE
                rlTransferHostOperation.visibility = View.VISIBLE
                if (mConferenceSDK.getCoHostList().contains(participator.accountId)) {
                    rlKickOutOperation.visibility = View.GONE
                } else {
                    rlKickOutOperation.visibility = View.VISIBLE
                }
                rlTakeBackOperation.visibility = View.GONE
            }
        } else { // 当前不是主持人
            // Co-host branch: same as the master's view, except there are no co-host or handover
            // rows, take-back is offered only to oneself as meeting creator, and kick-out only for
            // participants who are neither master nor co-host.
            if (mConferenceSDK.getCoHostList().contains(mAccountId)) { // 我是联席主持人
                if (mAccountId == participator.accountId) { // 点击的是我自己，可以操作自己发言或者取消发言(自由会议)，打开或者关闭摄像头、麦克风，设置主讲
                    CustomLog.i(TAG, "我是联席主持人，点击的是我自己，可以操作自己发言或者取消发言(自由会议)，打开或者关闭摄像头、麦克风，设置主讲")
                    rlHandsOperation.visibility = View.GONE

                    if (mCurrentMeetingMode == 2) {
                        rlSpeakOperation.visibility = View.VISIBLE
                    } else {
                        rlSpeakOperation.visibility = View.GONE
                    }

                    if (mConferenceSDK.getSpeakerInfoById(mAccountId) != null) { //联席主持人正在发言
                        rlMuteOperation.visibility = View.VISIBLE
                        rlVideoOperation.visibility = View.VISIBLE
                        speakOperationText.text = OemUtils.getTextName(
                            getContext(),
                            R.string.in_meeting_attendes_menu_cancel_speak,
                            "in_meeting_attendes_menu_cancel_speak"
                        )
                    } else {
                        rlMuteOperation.visibility = View.GONE
                        rlVideoOperation.visibility = View.GONE
                        speakOperationText.text = OemUtils.getTextName(
                            getContext(),
                            R.string.in_meeting_attendes_menu_command_speak,
                            "in_meeting_attendes_menu_command_speak"
                        )
                    }
                    // Take-back shows only to the meeting creator; doTakeBackMasterOperation then
                    // asks the SDK to make the tapped row, here oneself, master again.
                    if (mAccountId == mConferenceSDK.getMeetingCreatorId()) {
                        rlTakeBackOperation.visibility = View.VISIBLE
                    } else {
                        rlTakeBackOperation.visibility = View.GONE
                    }
                    rlCameraOperation.visibility = View.GONE
                    rlEndCameraOperation.visibility = View.GONE
                    rlEndSimulationOperation.visibility = View.GONE

                    rlMasterVideoOperation.visibility = View.VISIBLE
                    rlLockVideoOperation.visibility = View.GONE
                    rlTransferHostOperation.visibility = View.GONE

                    rlKickOutOperation.visibility = View.GONE // 联席主持人不能踢出自己
                    rlCoHostOperation.visibility = View.GONE // 不能操作自己设置联席主持人
                } else { //点击的是别人
                    CustomLog.i(TAG, "当前我是联席主持人，点击的是别人，可以进行所有操作(但是自由会议中没有取消发言 & 不可以对主持人和其他联席主持人请出会议室)")
                    if (mConferenceSDK.getUserHandStauts(participator.accountId)) { // 举手
                        rlHandsOperation.visibility = View.VISIBLE
                    } else { // 没有举手
                        rlHandsOperation.visibility = View.GONE
                    }

                    if (mCurrentMeetingMode == 2) {
                        rlSpeakOperation.visibility = View.VISIBLE
                    } else {
                        rlSpeakOperation.visibility = View.GONE
                    }
                    if (speakerInfo != null) { // 正在发言
                        val btUserInfo = mConferenceSDK.getParticipantsMap()[participator.accountId]
                            ?: return

                        if (btUserInfo.isSupportPTZ) {
                            rlCameraOperation.visibility = View.VISIBLE
                        } else {
                            rlCameraOperation.visibility = View.GONE
                        }
                        rlEndCameraOperation.visibility = if (btUserInfo.cameraControlStatus == 1) View.VISIBLE else View.GONE
                        rlEndSimulationOperation.visibility = if (btUserInfo.simulationControlStatus == 1) View.VISIBLE else View.GONE
                        rlMuteOperation.visibility = View.VISIBLE
                        rlVideoOperation.visibility = View.VISIBLE
                        rlLockVideoOperation.visibility = View.VISIBLE
                        speakOperationText.text = OemUtils.getTextName(
                            getContext(),
                            R.string.in_meeting_attendes_menu_cancel_speak,
                            "in_meeting_attendes_menu_cancel_speak"
                        )
                    } else { // 未发言
                        rlCameraOperation.visibility = View.GONE
                        rlEndCameraOperation.visibility = View.GONE
                        rlEndSimulationOperation.visibility = View.GONE
                        rlMuteOperation.visibility = View.GONE
                        rlVideoOperation.visibility = View.GONE
                        rlLockVideoOperation.visibility = View.GONE
                        speakOperationText.text = OemUtils.getTextName(
                            getContext(),
                            R.string.in_meeting_attendes_menu_command_speak,
                            "in_meeting_attendes_menu_command_speak"
                        )
                    }
                    rlTakeBackOperation.visibility = View.GONE
                    rlCoHostOperation.visibility = View.GONE
                    rlMasterVideoOperation.visibility = View.VISIBLE
                    rlTransferHostOperation.visibility = View.GONE
                    if (participator.accountId != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(participator.accountId)) {
                        rlKickOutOperation.visibility = View.VISIBLE
                    } else {
                        rlKickOutOperation.visibility = View.GONE
                    }
                }
            } else {
                if (mAccountId == participator.accountId) { // 点击的是我自己，可以操作收回主持人
                    // Ordinary branch, self: the hand row always, the mic and camera rows while
                    // speaking, and take-back only as meeting creator.
                    CustomLog.i(TAG, "当前不是主持人, 但我是会议创建者，点击的是我自己，可以操作收回主持人")
                    if (mConferenceSDK.getSpeakerInfoById(mAccountId) != null) {
                        rlMuteOperation.visibility = View.VISIBLE
                        rlVideoOperation.visibility = View.VISIBLE
                    } else {
                        rlMuteOperation.visibility = View.GONE
                        rlVideoOperation.visibility = View.GONE
                    }
                    if (mAccountId == mConferenceSDK.getMeetingCreatorId()) {
                        rlTakeBackOperation.visibility = View.VISIBLE
                    } else {
                        rlTakeBackOperation.visibility = View.GONE
                    }
                    rlCameraOperation.visibility = View.GONE
                    rlEndCameraOperation.visibility = View.GONE
                    rlEndSimulationOperation.visibility = View.GONE
                    rlHandsOperation.visibility = View.VISIBLE
                    rlSpeakOperation.visibility = View.GONE
                    rlMasterVideoOperation.visibility = View.GONE
                    rlLockVideoOperation.visibility = View.GONE
                    rlTransferHostOperation.visibility = View.GONE
                    rlKickOutOperation.visibility = View.GONE
                    rlCoHostOperation.visibility = View.GONE
                } else {
                    // Ordinary users get no sheet for non-speakers; for speakers they get the
                    // local lock row and, when the target supports PTZ, the camera request row.
                    if (speakerInfo == null) {
                        // 该参会方没有发言，不处理点击监听事件
                        CustomLog.e(TAG, "该参会方没有发言，不处理点击监听事件")
                        return
                    } else {
                        val btUserInfo = mConferenceSDK.getParticipantsMap()[participator.accountId]
                            ?: return
                        if (btUserInfo.isSupportPTZ()) {
                            rlCameraOperation.visibility = View.VISIBLE
                        } else {
                            rlCameraOperation.visibility = View.GONE
                        }
                    }
                    rlEndCameraOperation.visibility = View.GONE
                    rlEndSimulationOperation.visibility = View.GONE
                    rlHandsOperation.visibility = View.GONE
                    rlSpeakOperation.visibility = View.GONE
                    rlMuteOperation.visibility = View.GONE
                    rlVideoOperation.visibility = View.GONE
                    rlMasterVideoOperation.visibility = View.GONE
                    rlLockVideoOperation.visibility = View.VISIBLE
                    rlTransferHostOperation.visibility = View.GONE
                    rlKickOutOperation.visibility = View.GONE
                    rlTakeBackOperation.visibility = View.GONE
                    rlCoHostOperation.visibility = View.GONE
                }
            }
        }

        (operationDialogView.findViewById<View>(R.id.tv_operated_name) as TextView)
                .text = participator.accountName

        // The hand label is set in every branch, even when its row is hidden.
        if (mConferenceSDK.getUserHandStauts(participator.accountId)) {
            handsOperationText.text = OemUtils.getTextName(
                getContext(),
                R.string.in_meeting_attendes_menu_hand_down,
                "in_meeting_attendes_menu_hand_down"
            )
        } else {
            handsOperationText.text = OemUtils.getTextName(
                getContext(),
                R.string.in_meeting_attendes_menu_hand_up,
                "in_meeting_attendes_menu_hand_up"
            )
        }

        // preMuteFlag records the mic state at open time: 1 means it was open, so the tap asks to
        // close it; 0, also the value for non-speakers, asks to open it. doMuteOperation checks
        // the live status again before acting.
        var preMuteFlag = 0
        if (mConferenceSDK.getSpeakerInfoById(participator.accountId) != null) { // 正在发言
            if (mConferenceSDK.getSpeakerInfoById(participator.accountId).getMICStatus() == 1) { // 点击发言之后，麦克风是打开的
                preMuteFlag = 1 // 点击操作执行关闭麦克风
                muteOperationText.setText(OemUtils.getTextName(
                    getContext(),
                    R.string.in_meeting_attendes_menu_mute,
                    "in_meeting_attendes_menu_mute"
                ))
            } else { // 点击发言之后，麦克风是关闭的
                preMuteFlag = 0 // 点击操作执行打开麦克风
                muteOperationText.setText(OemUtils.getTextName(
                    getContext(),
                    R.string.in_meeting_attendes_menu_cancel_mute,
                    "in_meeting_attendes_menu_cancel_mute"
                ))
            }
        }

        // Same scheme for the camera: 1 means it is open now and the tap closes it, 0 means the
        // tap opens it.
        var preCameraFlag = 0
        if (mConferenceSDK.getSpeakerInfoById(participator.accountId) != null) { // 正在发言
            if (mConferenceSDK.getSpeakerInfoById(participator.accountId).getCamStatus() == 1) { // 点击发言之后，摄像头是打开的
                preCameraFlag = 1 // 点击操作之后是关闭摄像头
                videoOperationText.setText(OemUtils.getTextName(
                    getContext(),
                    R.string.in_meeting_attendes_menu_close_camera,
                    "in_meeting_attendes_menu_close_camera"
                ))
            } else { // 点击发言之后，摄像头是关闭的
                preCameraFlag = 0 // 点击操作之后是打开摄像头
                videoOperationText.setText(OemUtils.getTextName(
                    getContext(),
                    R.string.in_meeting_attendes_menu_turn_on_camera,
                    "in_meeting_attendes_menu_turn_on_camera"
                ))
            }
        }
        // Label only; whether the row is visible was decided in the role branches above.
        val coHostIds = mConferenceSDK.getCoHostList()

        if (coHostIds.isNotEmpty() && mConferenceSDK.getCoHostList().contains(participator.accountId)) { // 联席主持人
            coHostOperationText.setText(OemUtils.getTextName(
                getContext(),
                R.string.in_meeting_atteneds_menu_cancel_co_host,
                "in_meeting_atteneds_menu_cancel_co_host"
            ))
        } else {
            coHostOperationText.setText(OemUtils.getTextName(
                getContext(),
                R.string.in_meeting_attendes_menu_set_co_host,
                "in_meeting_attendes_menu_set_co_host"
            ))
        }

        val presenterId = mConferenceSDK.getPresenterId()
        // Labels compare against the SDK ids at open time; the do*Operation methods read the ids
        // again when tapped, so a change in between is judged there.
        if (presenterId.isNotEmpty() && mConferenceSDK.getPresenterId() == participator.accountId) { // 主讲人
            masterVideoOperationText.setText(OemUtils.getTextName(
                getContext(),
                R.string.in_meeting_attendes_menu_cancel_presenter,
                "in_meeting_attendes_menu_cancel_presenter"
            ))
        } else {
            masterVideoOperationText.setText(OemUtils.getTextName(
                getContext(),
                R.string.in_meeting_attendes_menu_set_presenter,
                "in_meeting_attendes_menu_set_presenter"
            ))
        }

        val lockWindowId = mConferenceSDK.getLockWindowId()
        if (lockWindowId.isNotEmpty() && mConferenceSDK.getLockWindowId() == participator.accountId) { // 锁定某画面
            lockVideoOperationText.setText(OemUtils.getTextName(
                getContext(),
                R.string.in_meeting_attendes_menu_cancel_lock_video,
                "in_meeting_attendes_menu_cancel_lock_video"
            ))
        } else {
            lockVideoOperationText.setText(OemUtils.getTextName(
                getContext(),
                R.string.in_meeting_attendes_menu_lock_video,
                "in_meeting_attendes_menu_lock_video"
            ))
        }

        // The row listeners close the sheet before starting their action, and most of them also
        // clear an open search, so the list is back to normal when the SDK's answer arrives
        // through the listener.
        rlTakeBackOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                doTakeBackMasterOperation(participator) // 收回主持人
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlCameraOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Camera control is refused while someone else holds it (status 1). Otherwise the
                // whole list is closed, which also dismisses the sheet, and the subclass opens the
                // control request screen.
                val btUserInfo = mConferenceSDK.getParticipantsMap()[participator.accountId]
                        ?: return
                if (btUserInfo.cameraControlStatus == 1) {
                    CustomToast.show(
                        mContext, "当前有其他参会方正在调整该摄像头", Toast.LENGTH_LONG
                    )
                    return
                }
                dismissParticipatorListView()
                showCameraCtrlReqView(participator.accountId, participator.accountName)
            }
        })

        rlEndCameraOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                doMasterCancelCameraControl(participator.accountId) // 结束当前参会方的云台控制权
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlEndSimulationOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                doMasterCancelSimulationControl(participator.accountId) // 结束当前参会方的模拟控制权
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        // doHandsUpOrHandsDown chooses between the host request and the self request by role.
        rlHandsOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                doHandsUpOrHandsDown(participator)
                dialog.dismiss()
            }
        })

        rlSpeakOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                doStartOrStopSpeakOperation(participator)
                dialog.dismiss()
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlMuteOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                doMuteOperation(preMuteFlag, participator)
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlVideoOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                doVideoOperation(preCameraFlag, participator)
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlCoHostOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                doCoHostOperation(participator)
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlMasterVideoOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                doMasterVideoOperation(participator)
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlLockVideoOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                doLockVideoOperation(participator)
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlTransferHostOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                doTransferHostOperation(participator)
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlKickOutOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                doKickOperation(participator)
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        cancelText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })

        // In landscape the layout's background view also dismisses the sheet.
        if (isCurLandScape) {
            operationDialogView.findViewById<View>(R.id.operation_dialog_bg_view)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
        }

        // Landscape centres a full-width sheet; portrait anchors it at the bottom with x19 padding
        // on the sides and the bottom.
        val window = this.dialog.getWindow()
        window?.let {
            if (isCurLandScape) {
                window.setGravity(Gravity.CENTER)
                window.getDecorView().setPadding(0, 0, 0, 0)
                val lp = window.getAttributes()
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setAttributes(lp)
            } else {
                window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                window.getDecorView().setPadding(mContext.getResources().getDimension(R.dimen.x19).toInt(), 0, mContext.getResources().getDimension(R.dimen.x19).toInt(), mContext.getResources().getDimension(R.dimen.x19).toInt())
                val lp = window.getAttributes()
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setAttributes(lp)
            }

            // show() runs only inside let, so without a window no sheet appears.
            dialog.show()
        }
    }


    /**
     * 设置全员静音
     */
    private fun showSetAllMuteDialog(){
        // Mute-all confirmation. The checkbox starts from allowOpenMic, which is refreshed from
        // the SDK only while the meeting is already muted, and toggles a local openFlag;
        // confirming passes openFlag to masterSetAllMute as whether participants may unmute
        // themselves.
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
            allowOpenMic = mConferenceSDK.allowOpenMicFlag ==1
        }
        if (allowOpenMic) {
            menuBinding.ivMuteCheckbox.setImageResource(R.drawable.iv_selected_true)
        } else {
            menuBinding.ivMuteCheckbox.setImageResource(R.drawable.iv_selected_false)
        }
        // openFlag belongs to this dialog only; toggling it leaves allowOpenMic unchanged, so
        // reopening starts again from allowOpenMic.
        var openFlag = allowOpenMic

        menuBinding.llAllowOpenMic.setOnClickListener{
            if (openFlag) {
                menuBinding.ivMuteCheckbox.setImageResource(R.drawable.iv_selected_false)
            } else {
                menuBinding.ivMuteCheckbox.setImageResource(R.drawable.iv_selected_true)
            }
            openFlag = !openFlag
        }

        menuBinding.tvAllMute.setOnClickListener {
            dialog.dismiss()
            masterSetAllMute(openFlag) //全员静音
        }


        menuBinding.tvCancelMute.setOnClickListener {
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
     * 全员静音确认提示框，点击确认后关闭
     */
    private fun showForceAllMuteConfirmDialog() {
        // One-button notice that doMuteOperation shows when an ordinary user tries to unmute while
        // the meeting's allow flag is 0.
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
        // Host's "more" menu: unmute all, put all hands down, cancel. The hands-down row and its
        // divider appear only when at least one participant in participantsMap has a raised hand.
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
        // The scan stops at the first raised hand; an empty map leaves the row hidden.
        var isAnyHandUp = false
        for (user in userInfoMap.entries) {
            if (user.value.isHandup) {
                isAnyHandUp = true
                break
            }
        }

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
                it.decorView.setPadding(
                    0,
                    0,
                    0,
                    0
                )
                val layoutParams = it.attributes
                layoutParams.width = mContext.resources.getDimension(R.dimen.x422).toInt()
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

                // In landscape the sheet is anchored to the bottom end and shifted from that
                // corner by x75 and y30.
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
        // Fills fullPin and pinHeadChar on each Participator in place for searchContacts; the list
        // order is left unchanged.
        CustomLog.i(TAG, "buildPinyinData")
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
        // Ends the loading state, copies mParticipatorsList into dataList and, unless the user is
        // scrolling or searching, hands dataList to the adapter and redraws. Held-back data
        // reaches the adapter later through the scroll-idle listener or clearSearchContent.
        // Handlers that only need a redraw, such as mic and camera changes, call this directly
        // instead of rebuilding.
        CustomLog.i(TAG, "notifyDataSetChanged()")
        participators.visibility = View.VISIBLE
        noSearchResult.visibility = View.GONE
        ivLoading.clearAnimation()
        onLoading.visibility = View.GONE
        // dataList is refilled in place, so click handlers reading it see the new rows even before
        // the adapter is updated.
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
        // Asks the SDK to mute everyone; canCancelByUser decides whether participants may unmute
        // themselves. On success the mute-all button gets the muted style and the list redraws; on
        // failure only a toast appears.
        CustomLog.i(TAG, "masterSetAllMute(), canCancelByUser =$canCancelByUser")

        this.mConferenceSDK.masterSetMeetingMute(true, canCancelByUser, object : ConferenceSDK.MasterSetAllowOpenMicListener {
            override fun onSuccess() {
                CustomLog.d(TAG, "masterSetMeetingMute, onSuccess")
                CustomToast.show(mContext,
                        OemUtils.getTextName(mContext, R.string.toast_inner_set_mute_all_success,"toast_inner_set_mute_all_success"),
                        Toast.LENGTH_SHORT)
                btnAllMute.setBackgroundResource(R.drawable.shape_all_mute_bg)
                btnAllMute.setTextColor(mContext.resources.getColor(R.color.color_white))
                notifyDataSetChanged()
            }

            override fun onFailed(code: Int, msg: String?) {
                CustomLog.e(TAG, "masterSetMeetingMute, onFailed, code =$code, msg =$msg")
                CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_set_mute_all_fail, "toast_inner_set_mute_all_fail"),
                        Toast.LENGTH_SHORT)
            }
        })
    }

    /**
     * [主持人: 取消全员静音]
     */
    private fun masterCancelAllMute() {
        CustomLog.i(TAG, "masterCancelAllMute()")
        // Unmuting passes true for the allow flag, so participants may open their own mic
        // afterwards.
        this.mConferenceSDK.masterSetMeetingMute(false, true, object : ConferenceSDK.MasterSetAllowOpenMicListener {
            override fun onSuccess() {
                CustomLog.d(TAG, "masterSetMeetingMute, onSuccess")
                CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_host_force_all_unmute,"toast_inner_host_force_all_unmute"),
                        Toast.LENGTH_SHORT)
                btnAllMute.setBackgroundResource(R.drawable.shape_cancel_all_mute_bg)
                btnAllMute.setTextColor(mContext.resources.getColor(R.color.all_mute_bg_color))
                notifyDataSetChanged()
            }

            override fun onFailed(code: Int, msg: String?) {
                CustomLog.e(TAG, "masterSetMeetingMute, onFailed, code =$code, msg =$msg")
                CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_cancel_mute_all_fail,"toast_inner_cancel_mute_all_fail"),
                        Toast.LENGTH_SHORT)
            }
        })
    }
    private fun masterSetAllHandsPutDown() {
        // Passes an empty accountId where doHandsUpOrHandsDown passes one participant's id.
        CustomLog.i(TAG, "masterSetAllHandsPutDown()")
        mConferenceSDK.masterSetUserDownHand("",
            object : MasterSetUserDownHandListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "masterSetAllHandsPutDown, onSuccess")
                    CustomToast.show(
                        mContext,
                        OemUtils.getTextName(
                            mContext,
                            R.string.toast_inner_have_set_hand_down,
                            "toast_inner_have_set_hand_down"
                        ),
                        Toast.LENGTH_SHORT
                    )
                    // Only the master regroups locally on success: each raised hand except self,
                    // presenter, lock and sharer moves to speakerMap or otherMap by speaking
                    // state, and then the whole map is cleared, those exceptions included. A
                    // co-host only redraws and leaves regrouping to the hand-state events.
                    if (mAccountId == mConferenceSDK.masterAccountId) {
                        val iterator = handsUpMap.entries.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            val accountId = entry.key
                            val participator = entry.value
                            if (!listOf(
                                    mAccountId,
                                    mConferenceSDK.presenterId,
                                    mConferenceSDK.lockWindowId, mConferenceSDK.shareAccountId
                                ).contains(accountId)
                            ) {
                                if (mConferenceSDK.getSpeakerInfoById(accountId) != null) {
                                    participator.userType = 0
                                    speakerMap.put(accountId, participator)
                                } else {
                                    participator.userType = 1
                                    otherMap.put(accountId, participator)
                                }
                            }
                        }
                        handsUpMap.clear()
                        buildParticipatorListData()
                    } else {
                        notifyDataSetChanged()
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    CustomLog.d(
                        TAG,
                        "masterSetAllHandsPutDown, onFailed, code =" + code + ", msg =" + msg
                    )
                    CustomToast.show(
                        mContext,
                        OemUtils.getTextName(
                            mContext,
                            R.string.toast_inner_set_all_hand_down_fail,
                            "toast_inner_set_all_hand_down_fail"
                        ),
                        Toast.LENGTH_SHORT
                    )
                }
            })
    }

    private fun doHandsUpOrHandsDown(participator: Participator) {
        // Hand action for the sheet's target or for the local hand button. Master and co-host
        // targets are ignored. A raised hand is put down by the host request when the local user
        // is master or co-host, otherwise by the local user's own request; a lowered hand can only
        // be raised by a non-host, for their own hand.
        CustomLog.i(TAG, "doHandsUpOrHandsDown(), beOperatedAccount =" + participator.accountId)
        if (participator.accountId != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(participator.accountId)) {
            if (mConferenceSDK.getUserHandStauts(participator.accountId)) {
                CustomLog.i(TAG, "当前是举手状态，操作手放下")
                if (mAccountId == mConferenceSDK.getMasterAccountId() || mConferenceSDK.getCoHostList().contains(mAccountId)) {
                    mConferenceSDK.masterSetUserDownHand(participator.accountId,
                        object : MasterSetUserDownHandListener {
                            override fun onSuccess() {
                                CustomLog.d(TAG, "masterSetUserDownHand, onSuccess")
                            }

                            override fun onFailed(code: Int, msg: String?) {
                                CustomLog.d(TAG, "masterSetUserDownHand, onFailed, code =$code, msg =$msg")
                                CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_set_hand_down_fail, "toast_inner_set_hand_down_fail"), Toast.LENGTH_SHORT)
                            }
                        })
                } else {
                    // useAskForDownHand takes no accountId, unlike masterSetUserDownHand; on
                    // success only the local hand button text changes.
                    mConferenceSDK.useAskForDownHand(object : UseAskForDownHandListener {
                        override fun onSuccess() {
                            CustomLog.d(TAG, "useAskForDownHand, onSuccess")
                            btnHandOperation.text = "举手"
                        }

                        override fun onFailed(code: Int, msg: String?) {
                            CustomLog.d(TAG, "useAskForDownHand, onFailed, code =$code, msg =$msg")
                            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_hand_down_fail, "toast_inner_hand_down_fail"), Toast.LENGTH_SHORT)
                        }
                    })
                }
            } else {
                CustomLog.i(TAG, "当前是手放下状态，操作举手")
                if (mAccountId == mConferenceSDK.getMasterAccountId() || mConferenceSDK.getCoHostList().contains(mAccountId)) {
                    CustomLog.e(TAG, "当前自己是主持人/联席主持人身份了，不能操作自己或者他人举手")
                    return
                }
                // userAskForRaiseHand takes no accountId either; the button flips to the put-down
                // text only after success.
                mConferenceSDK.userAskForRaiseHand(object : UserAskForRaiseHandListener {
                    override fun onSuccess() {
                        CustomLog.d(TAG, "userAskForRaiseHand, onSuccess")
                        btnHandOperation.text = "手放下"
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        CustomLog.e(TAG, "userAskForRaiseHand, onFailed, code =$code, msg =$msg")
                        CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_hand_up_fail, "toast_inner_hand_up_fail"), Toast.LENGTH_SHORT)
                    }
                })
            }
        } else {
            CustomLog.e(TAG, "当前自己是主持人身份了，自己没有举手或者手放下操作")
        }
    }

    private fun doStartOrStopSpeakOperation(participator: Participator) {
        // Start or stop speaking for the sheet's target, with no speak control in mode 1. For
        // oneself in mode 2, a host or co-host stops or starts directly, while an ordinary user is
        // told they already speak or raises a hand to apply; in other modes starting is blocked at
        // the speaker limit. For others, the host start or stop call is chosen by whether they are
        // speaking now.
        CustomLog.i(TAG, "doStartOrStopSpeakOperation(), beOperatedAccount =" + participator.accountId)
        if (mConferenceSDK.getMeetingMode() == 1) {
            CustomLog.e(TAG, "自由模式下没有指定发言和取消发言操作")
            return
        }
        if (mAccountId == participator.accountId) {
            if (mConferenceSDK.getSpeakerInfoById(mAccountId) != null) {
                if (mCurrentMeetingMode == 2) {
                    if (mAccountId == mConferenceSDK.getMasterAccountId() || mConferenceSDK.getCoHostList().contains(mAccountId)) {
                        operateMasterSetUserStopSpeak(participator)
                    } else {
                        CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_have_speaking, "toast_inner_have_speaking"), Toast.LENGTH_SHORT)
                    }
                } else {
                    prepareShowAskForStopSpeakMicView(participator)
                }
            } else {
                when (mCurrentMeetingMode) {
                    2 -> if (mAccountId == mConferenceSDK.getMasterAccountId() || mConferenceSDK.getCoHostList().contains(mAccountId)) {
                        operateMasterSetUserStartSpeak(participator)
                    } else {
                        operateRaiseHand(participator)
                    }
                    else -> {
                        val speakerlist = mConferenceSDK.getSpeakers()
                        // At the limit the subclass's speaker window opens instead; with
                        // MAX_SPEAKING_PERSON 6 and 6 current speakers, operateStartSpeak is not
                        // reached.
                        if (speakerlist != null && speakerlist.size >= MAX_SPEAKING_PERSON) {
                            showSpecifySpeakWindowView(mAccountId)
                        } else {
                            operateStartSpeak(participator)
                        }
                    }
                }
            }
        } else {
            if (mConferenceSDK.getSpeakerInfoById(participator.accountId) != null) {
                operateMasterSetUserStopSpeak(participator)
            } else {
                operateMasterSetUserStartSpeak(participator)
            }
        }
    }

    private fun prepareShowAskForStopSpeakMicView(participator: Participator?) {
        CustomLog.i(TAG, "prepareShowAskForStopSpeakMicView()")
        operateStopSpeak(participator)
    }

    private fun operateStartSpeak(participator: Participator) {
        CustomLog.i(TAG, "operateStartSpeak()")
    }

    private fun operateStopSpeak(participator: Participator?) {
        CustomLog.i(TAG, "operateStopSpeak()")
    }

    private fun operateRaiseHand(participator: Participator?) {
        CustomLog.i(TAG, "handleRaiseHand()")
        // Raising a hand is how an ordinary user applies to speak in mode 2, so failure shows the
        // apply-to-speak toast.
        mConferenceSDK.userAskForRaiseHand(object : UserAskForRaiseHandListener {
            override fun onSuccess() {
                CustomLog.d(TAG, "userAskForRaiseHand, onSuccess")
            }

            override fun onFailed(code: Int, msg: String?) {
                CustomLog.e(TAG, "userAskForRaiseHand, onFailed, code =$code, msg =$msg")
                CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_apply_speak_fail, "toast_inner_apply_speak_fail"), Toast.LENGTH_SHORT)
            }
        })
    }

    private fun operateMasterSetUserStartSpeak(participator: Participator) {
        CustomLog.i(TAG, "operateMasterSetUserStartSpeak(), beSpeakedUserId =" + participator.accountId)
        // The result only comes back through the listener: success is logged, and the list changes
        // when onStartSpeak arrives.
        mConferenceSDK.masterSetUserStartSpeak(participator.accountId, "",
            object : MasterSetUserStartSpeakListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "masterSetUserStartSpeak, onSuccess")
                }

                override fun onFailed(code: Int, msg: String?) {
                    CustomLog.e(TAG, "masterSetUserStartSpeak, onFailed, code =$code, msg =$msg")
                    CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_appoint_speak_failed, "toast_inner_appoint_speak_failed"), Toast.LENGTH_SHORT)
                }
            })
    }

    private fun operateMasterSetUserStopSpeak(participator: Participator) {
        // Stop counterpart: the list moves the user to onlookers when onStopSpeak arrives.
        CustomLog.i(TAG, "operateMasterSetUserStopSpeak(), beSpeakedUserId =" + participator.accountId)
        mConferenceSDK.masterSetUserStopSpeak(participator.accountId,
            object : MasterSetUserStopSpeakListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "masterSetUserStopSpeak, onSuccess")
                }

                override fun onFailed(code: Int, msg: String?) {
                    CustomLog.e(TAG, "masterSetUserStopSpeak, onFailed, code =$code, msg =$msg")
                    CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_stop_speak_fail, "toast_inner_stop_speak_fail"), Toast.LENGTH_SHORT)
                }
            })
    }

    /**
     * 指定麦克风静音与关闭
     *
     * @param handleType
     * 静音与关闭处理类型
     * @param participator
     * 指定用户
     */
    private fun doMuteOperation(handleType: Int, participator: Participator) {
        // Opens or closes a speaker's mic. handleType is the open-time flag from
        // showOperationDialog; the live SDK status is read again and nothing is done if the mic
        // already matches what the tap wanted. Example: the sheet opened with the mic on (flag 1)
        // but the mic is off by tap time (status 2), so the method returns. For oneself the self
        // requests are used, with the unmute rule and the audio permission checked before opening;
        // for others the host call is used.
        CustomLog.i(TAG, "doMuteOperation()")
        val speakInfo = mConferenceSDK.getSpeakerInfoById(participator.accountId)
        if (speakInfo == null) {
            CustomLog.e(TAG, "当前该参会方没有发言，不处理静音或者取消静音操作")
            return
        }
        // 麦克风状态：1 已打开，2 已关闭
        var status = speakInfo.getMICStatus()
        if (handleType == 0 && status == 1) {
            CustomLog.e(TAG, "当前已经打开了麦克风")
            return
        }
        if (handleType == 1 && status == 2) {
            CustomLog.e(TAG, "当前已经关闭了麦克风")
            return
        }
        if (mAccountId == participator.accountId) {
            when (status) {
                1 -> mConferenceSDK.askForCloseMic(object : AskForCloseMicListener {
                    override fun onSuccess() {
                        CustomLog.d(TAG, "askForCloseMic, onSuccess")
                    }

                    override fun onFailed(code: Int, msg: String) {
                        CustomLog.e(TAG, "askForCloseMic, onFailed, code =$code, msg =$msg")
                        CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_close_mic_fail, "toast_inner_close_mic_fail"), Toast.LENGTH_SHORT)
                    }
                })
                2 -> {
                    // An ordinary user may not unmute while the meeting's allow flag is 0; masters
                    // and co-hosts are exempt.
                    if (mConferenceSDK.getAllowOpenMicFlag() == 0 && mAccountId != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(mAccountId)) {
                        showForceAllMuteConfirmDialog()
                    } else {
                        // Without RECORD_AUDIO the SDK is not asked at all; obtainAllRights(1)
                        // requests the permission and the user has to tap again afterwards.
                        if (permissionTool.selfPermissionGranted(mContext, Manifest.permission.RECORD_AUDIO)) {
                            mConferenceSDK.askForOpenMic(object : AskForOpenMicListener {
                                override fun onSuccess() {
                                    CustomLog.d(TAG, "askForOpenMic, onSuccess")
                                }

                                override fun onFailed(code: Int, msg: String) {
                                    CustomLog.e(TAG, "askForOpenMic, onFailed, code =$code, msg =$msg")
                                    CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_open_mic_fail, "toast_inner_open_mic_fail"), Toast.LENGTH_SHORT)
                                }
                            })
                        } else {
                            CustomLog.e(TAG, "没有赋予麦克风权限，申请权限")
                            obtainAllRights(1)
                        }
                    }
                }
            }
        } else {
            when (status) {
                // Status 1 (open) sends 2 to close; status 2 (closed) sends 1 to open.
                1 -> mConferenceSDK.masterOperateUserMic(participator.accountId, 2,
                    object : MasterOperateUserMicListener {
                        override fun onSuccess() {
                            CustomLog.d(TAG, "masterOperateUserMic, close mic, onSuccess")
                        }

                        override fun onFailed(code: Int, msg: String?) {
                            CustomLog.e(TAG, "masterOperateUserMic, close mic, onFailed, code =$code, msg =$msg")
                            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_close_mic_fail, "toast_inner_close_mic_fail"), Toast.LENGTH_SHORT)
                        }
                    })
                2 -> mConferenceSDK.masterOperateUserMic(participator.accountId, 1,
                    object : MasterOperateUserMicListener {
                        override fun onSuccess() {
                            CustomLog.d(TAG, "masterOperateUserMic, open mic, onSuccess")
                        }

                        override fun onFailed(code: Int, msg: String?) {
                            CustomLog.e(TAG, "masterOperateUserMic, open mic, onFailed, code =$code, msg =$msg")
                            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_open_mic_fail, "toast_inner_open_mic_fail"), Toast.LENGTH_SHORT)
                        }
                    })
            }
        }
    }

    /**
     * 执行收回主持人操作
     * @param participator 选中的参会方
     */
    private fun doTakeBackMasterOperation(participator: Participator) {
        // Makes the tapped participant master through the creator's SDK call. isTakeBackFlag is
        // set before the call so that notifyCurMasterIdChanged, run when the master change
        // arrives, shows the "taken back by me" toast instead of the "you became host" dialog. A
        // non-zero synchronous code is reported at once: -18 shows a dedicated message and
        // anything else the generic failure text, which the asynchronous failure also uses.
        CustomLog.i(TAG, "doTakeBackMasterOperation()")

        isTakeBackFlag = true
        val code = mConferenceSDK.meetingCreatorSetMaster(participator.accountId,
            object : ConferenceSDK.MeetingCreatorSetMasterListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "meetingCreatorSetMaster onSuccess()")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    CustomLog.e(
                        TAG,
                        "meetingCreatorSetMaster onFailed(), code =$errorCode, msg =$errorMsg"
                    )
                    CustomToast.show(
                        mContext, "收回主持人失败",
                        Toast.LENGTH_LONG
                    )
                }

            })
        CustomLog.i(TAG, "收回主持人接口同步返回值：$code")
        if (code != 0) {
            if (code == -18) {
                CustomToast.show(
                    mContext,
                    OemUtils.getTextName(
                        mContext,
                        R.string.toast_in_meeting_othter_version_too_low_operation_fail,
                        "toast_in_meeting_othter_version_too_low_operation_fail"
                    ),
                    Toast.LENGTH_LONG
                )
            } else {
                CustomToast.show(
                    mContext, "收回主持人失败",
                    Toast.LENGTH_LONG
                )
            }
        }

    }


    /**
     * 取消远端摄像头控制
     * @param accountID 参会方id
     */
    private fun doMasterCancelCameraControl(accountID: String) {
        CustomLog.i(TAG, "doMasterCancelCameraControl()")
        // No result is checked here; the list only changes if the listener later reports a new
        // camera-control status.
        mConferenceSDK.masterCancelCameraCtrl(accountID)
    }

    /**
     * 取消远端模拟摄像头控制
     * @param accountID 参会方id
     */
    private fun doMasterCancelSimulationControl(accountID: String) {
        // Same as the camera case: nothing is checked here and the list follows the
        // simulation-control callback.
        CustomLog.i(TAG, "doMasterCancelSimulationControl()")
        mConferenceSDK.masterCancelSimulationCtrl(accountID)
    }


    /**
     * 处理打开或者关闭视频的功能
     * @param videoFlag 0：代表打开 1：代表关闭
     */
    private fun doVideoOperation(videoFlag: Int, participator: Participator) {
        // Opens or closes a speaker's camera in the same way as doMuteOperation: camStatus 1 is
        // open and 2 closed, and a tap whose intent already matches the live status does nothing.
        // Oneself uses the self requests, with the CAMERA permission checked before opening;
        // others get the host call with 2 to close and 1 to open.
        CustomLog.i(TAG, "doVideoOperation()")
        val speakerInfo = mConferenceSDK.getSpeakerInfoById(participator.accountId)
        if (speakerInfo == null) {
            CustomLog.e(TAG, "当前该参会方没有发言，不处理打开或者关闭视频操作")
            return
        }
        val camStatus = speakerInfo.camStatus
        if (videoFlag == 0 && camStatus == 1) {
            CustomLog.e(TAG, "当前已经打开了摄像头")
            return
        } else if (videoFlag == 1 && camStatus == 2) {
            CustomLog.e(TAG, "当前已经关闭了摄像头")
            return
        }

        if (mAccountId.equals(participator.accountId)) {
            //本地参会方操作摄像头开关
            when (camStatus) {
                1 -> {
                    mConferenceSDK.askForCloseCamera(object : ConferenceSDK.AskForCloseCameraListener{
                        override fun onSuccess() {
                            CustomLog.d(TAG, "askForCloseCamera, onSuccess")
                        }

                        override fun onFailed(errorCode: Int, errorMsg: String) {
                            CustomLog.e(TAG, "askForCloseCamera, onFailed, code =$errorCode, msg =$errorMsg")

                            CustomToast.show(
                                mContext, OemUtils.getTextName(
                                    mContext,
                                    R.string.toast_inner_close_camera_fail,
                                    "toast_inner_close_camera_fail"
                                ),
                                Toast.LENGTH_SHORT
                            )
                        }
                    })
                }
                2 -> {
                    //有摄像头权限时才打开摄像头
                    if (permissionTool.selfPermissionGranted(
                            mContext,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        mConferenceSDK.askForOpenCamera(object : ConferenceSDK.AskForOpenCameraListener {
                            override fun onSuccess() {
                                CustomLog.d(TAG, "askForOpenCamera, onSuccess")
                            }

                            override fun onFailed(errorCode: Int, errorMsg: String) {
                                CustomLog.e(TAG, "askForOpenCamera, onFailed, code =$errorCode, msg =$errorMsg")

                                CustomToast.show(
                                    mContext, OemUtils.getTextName(
                                        mContext,
                                        R.string.toast_inner_open_camera_fail,
                                        "toast_inner_open_camera_fail"
                                    ),
                                    Toast.LENGTH_SHORT
                                )
                            }

                        })
                    } else {
                        CustomLog.e(TAG, "没有赋予摄像头权限，申请权限")
                        // obtainAllRights(0) requests CAMERA; the open request is not repeated
                        // afterwards.
                        obtainAllRights(0)
                    }
                }
            }
        } else {
            //主持人操作其他人摄像头开关
            when (camStatus) {
                1 -> {
                    mConferenceSDK.masterOperateUserCamera(
                        participator.accountId, 2,
                        object : ConferenceSDK.MasterOperateUserCameraListener {
                            override fun onSuccess() {
                                CustomLog.d(TAG, "masterOperateUserCamera, close video, onSuccess")
                            }

                            override fun onFailed(errorCode: Int, errorMsg: String?) {
                                CustomLog.e(
                                    TAG,
                                    "masterOperateUserCamera, close video, onFailed, code =$errorCode, msg =$errorMsg"
                                )

                                CustomToast.show(
                                    mContext, OemUtils.getTextName(
                                        mContext,
                                        R.string.toast_inner_close_camera_fail,
                                        "toast_inner_close_camera_fail"
                                    ),
                                    Toast.LENGTH_SHORT
                                )
                            }

                        })
                }
                2 -> {
                    mConferenceSDK.masterOperateUserCamera(
                        participator.accountId, 1,
                        object : ConferenceSDK.MasterOperateUserCameraListener {
                            override fun onSuccess() {
                                CustomLog.d(TAG, "masterOperateUserCamera, open video, onSuccess")
                            }

                            override fun onFailed(errorCode: Int, errorMsg: String?) {
                                CustomLog.e(
                                    TAG,
                                    "masterOperateUserCamera, open video, onFailed, code =$errorCode, msg =$errorMsg"
                                )

                                CustomToast.show(
                                    mContext, OemUtils.getTextName(
                                        mContext,
                                        R.string.toast_inner_open_camera_fail,
                                        "toast_inner_open_camera_fail"
                                    ),
                                    Toast.LENGTH_SHORT
                                )
                            }

                        })
                }
            }
        }


    }

    /**
     * 设置/取消联席主持人
     * @param participator 当前选中的参会方
     */
    private fun doCoHostOperation(participator: Participator) {
        // Toggles co-host status from the SDK's live co-host list, not from the label shown in the
        // sheet. Both calls return a synchronous code: -18 shows a dedicated message and any other
        // non-zero code a generic failure toast. Success toasts come from the asynchronous
        // listener, and the list regroups when onMeetingCoHostChanged arrives.
        CustomLog.i(TAG, "doCoHostOperation()")
        if (mConferenceSDK.getCoHostList().contains(participator.accountId)) {
            val code =
                mConferenceSDK.masterCancelCoHost(participator.accountId, object : ConferenceSDK.MasterCancelCoHostListener {
                    override fun onSuccess() {
                        CustomLog.d(TAG, "masterCancelCoHost onSuccess")
                        CustomToast.show(
                            mContext, OemUtils.getTextName(
                                mContext,
                                R.string.toast_inner_cancel_co_host,
                                "toast_inner_cancel_co_host"
                            ),
                            Toast.LENGTH_SHORT
                        )
                    }

                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        CustomLog.e(TAG, "masterCancelCoHost onFailed, code =$errorCode, msg =$errorMsg")
                        CustomToast.show(
                            mContext, "取消联席主持人失败",
                            Toast.LENGTH_LONG
                        )

                    }

                })
            CustomLog.i(TAG, "取消联席主持人接口同步返回值：$code")
            if (code != 0) {
                if (code == -18) {
                    CustomToast.show(
                        mContext,
                        OemUtils.getTextName(
                            mContext,
                            R.string.toast_in_meeting_othter_version_too_low_operation_fail,
                            "toast_in_meeting_othter_version_too_low_operation_fail"
                        ),
                        Toast.LENGTH_LONG
                    )
                } else {
                    CustomToast.show(
                        mContext, "取消联席主持人失败",
                        Toast.LENGTH_LONG
                    )
                }
            }
        } else {
            val code = mConferenceSDK.masterSetCoHost(
                participator.accountId,
                object : ConferenceSDK.MasterSetCoHostListener {
                    override fun onSuccess() {
                        CustomLog.d(TAG, "masterSetCoHost onSuccess")
                        CustomToast.show(
                            mContext,
                            participator.accountName + OemUtils.getTextName(
                                mContext,
                                R.string.toast_inner_have_already_been_co_host,
                                "toast_inner_have_already_been_co_host"
                            ),
                            Toast.LENGTH_SHORT
                        )

                    }

                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        CustomLog.e(TAG, "masterSetCoHost onFailed, code =$errorCode, msg =$errorMsg")
                        CustomToast.show(
                            mContext, "设为联席主持人失败",
                            Toast.LENGTH_SHORT
                        )
                    }

                })
            CustomLog.i(TAG, "设置联席主持人接口同步返回值：$code")
            if (code != 0) {
                if (code == -18) {
                    CustomToast.show(
                        mContext,
                        OemUtils.getTextName(
                            mContext,
                            R.string.toast_in_meeting_othter_version_too_low_operation_fail,
                            "toast_in_meeting_othter_version_too_low_operation_fail"
                        ),
                        Toast.LENGTH_LONG
                    )
                } else {
                    CustomToast.show(
                        mContext, "设为联席主持人失败",
                        Toast.LENGTH_LONG
                    )
                }
            }
        }

    }

    /**
     * 执行主持人进行的视频操作：设为主屏或取消主屏
     * @param participator 选中的参会方
     */
    private fun doMasterVideoOperation(participator: Participator) {
        // Presenter toggle: with no presenter, or a different one, the target is set as presenter,
        // replacing any previous one; when the target already is presenter, the presenter is
        // cancelled.
        CustomLog.i(TAG, "doMasterVideoOperation()")
        val presenterId = mConferenceSDK.getPresenterId()
        if (presenterId.isNullOrEmpty()) {
            //当前无主屏
            mConferenceSDK.masterSetPresenter(participator.accountId, object : ConferenceSDK.MasterSetPresenterListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "masterSetPresenter, onSuccess")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    CustomLog.e(TAG, "masterSetPresenter, onFailed, code =$errorCode, msg =$errorMsg")
                    CustomToast.show(
                        mContext, OemUtils.getTextName(
                            mContext,
                            R.string.toast_inner_set_master_fail,
                            "toast_inner_set_master_fail"
                        ),
                        Toast.LENGTH_SHORT
                    )
                }

            })
        } else if (presenterId == participator.accountId) {
            //当前主屏即选中的参会方
            mConferenceSDK.masterCancelPresenter(object : ConferenceSDK.MasterCancelPresenterListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "masterCancelPresenter, onSuccess")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    CustomLog.e(TAG, "masterCancelPresenter, onFailed, code =$errorCode, msg =$errorMsg")
                    CustomToast.show(
                        mContext, OemUtils.getTextName(
                            mContext,
                            R.string.toast_inner_cancel_master_fail,
                            "toast_inner_cancel_master_fail"
                        ),
                        Toast.LENGTH_SHORT
                    )
                }

            })
        } else {
            //当前主屏不是选中的参会方
            mConferenceSDK.masterSetPresenter(participator.accountId, object : ConferenceSDK.MasterSetPresenterListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "masterSetPresenter, onSuccess")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    CustomLog.e(TAG, "masterSetPresenter, onFailed, code =$errorCode, msg =$errorMsg")
                    CustomToast.show(
                        mContext, OemUtils.getTextName(
                            mContext,
                            R.string.toast_inner_set_master_fail,
                            "toast_inner_set_master_fail"
                        ),
                        Toast.LENGTH_SHORT
                    )
                }

            })
        }
    }

    /**
     * 执行视频锁定功能  1、锁定远端 2、取消锁定远端
     * @param participator 选中的参会方
     */
    private fun doLockVideoOperation(participator: Participator) {
        // Local window lock. Only speakers can be locked, and locking is refused while a presenter
        // exists, with different toasts for the "no lock yet" and "someone else locked" cases;
        // unlocking the current lock is always allowed. Example: with no lock and presenter P
        // present, tapping lock on Q only shows a toast. The list only changes when
        // onLockWindowChange reports the new lock.
        CustomLog.i(TAG, "doLockVideoOperation()")
        if (!isSpeaking(participator.accountId)) {
            CustomLog.e(TAG, "当前该参会方没有发言，不处理设置或者取消视频锁定操作")
            return
        }

        //获取到lockAccountId
        val lockId = mConferenceSDK.getLockWindowId()
        if (lockId.isNullOrEmpty()) {
            //若主屏不为空 不可以锁定窗口
            val presenterId = mConferenceSDK.getPresenterId()
            if (presenterId.isNotEmpty()) {
                CustomToast.show(
                    mContext, OemUtils.getTextName(
                        mContext,
                        R.string.toast_inner_unable_lock_video,
                        "toast_inner_unable_lock_video"
                    ),
                    Toast.LENGTH_SHORT
                )
                return
            }
            //当前无锁定窗口
            mConferenceSDK.lockLocalWindow(participator.accountId)
        } else if (lockId == participator.accountId) {
            //当前锁定窗口是选中的用户
            mConferenceSDK.unlockLocalWindow()
        } else {
            //当前锁定窗口不是选中的用户
            //若主屏不为空 不可以锁定窗口
            val presenterId = mConferenceSDK.getPresenterId()
            if (presenterId.isNotEmpty()) {
                CustomToast.show(
                    mContext, OemUtils.getTextName(
                        mContext,
                        R.string.toast_inner_unable_lock_video_yourself,
                        "toast_inner_unable_lock_video_yourself"
                    ),
                    Toast.LENGTH_SHORT
                )
                return
            }
            mConferenceSDK.lockLocalWindow(participator.accountId)
        }
    }

    /**
     * 执行转让主持人操作
     * @param participator 选中的参会方
     */
    private fun doTransferHostOperation(participator: Participator) {
        CustomLog.i(TAG, "doTransferHostOperation()")
        // isTransferFlag keeps notifyCurMasterIdChanged from showing the "host taken back" dialog
        // for this change, and isTakeBackFlag is cleared so the take-back toast cannot fire
        // either; notifyCurMasterIdChanged resets both.
        isTakeBackFlag = false
        isTransferFlag = true
        mConferenceSDK.masterTransferMasterId(participator.accountId, object :
            ConferenceSDK.MasterTransferMasterIdListener {
            override fun onSuccess() {
                CustomLog.d(TAG, "masterTransferMasterId, onSuccess")
                CustomToast.show(
                    mContext,
                    participator.accountName + OemUtils.getTextName(
                        mContext,
                        R.string.toast_inner_have_already_been_master,
                        "toast_inner_have_already_been_master"
                    ),
                    Toast.LENGTH_SHORT
                )
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                CustomLog.d(TAG, "masterTransferMasterId, onFailed, code =$errorCode, msg =$errorMsg")
                CustomToast.show(
                    mContext, OemUtils.getTextName(
                        mContext,
                        R.string.toast_inner_transfer_host_failed,
                        "toast_inner_transfer_host_failed"
                    ),
                    Toast.LENGTH_SHORT
                )
            }

        })


    }

    /**
     * 执行踢出操作
     * @param participator 参会方对象
     */
    private fun doKickOperation(participator: Participator) {
        CustomLog.i(TAG, "doKickOperation()")
        // No local regrouping: the removed user leaves the list when onUserLeave arrives.
        mConferenceSDK.masterKickUser(participator.accountId, object : ConferenceSDK.MasterKickUserListener {
            override fun onSuccess() {
                CustomLog.d(TAG, "masterKickUser, onSuccess")
                CustomToast.show(
                    mContext,
                    participator.accountName + OemUtils.getTextName(
                        mContext,
                        R.string.toast_inner_have_kick_out_meeting,
                        "toast_inner_have_kick_out_meeting"
                    ),
                    Toast.LENGTH_SHORT
                )
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                CustomLog.e(TAG, "masterKickUser, onFailed, code =$errorCode, msg =$errorMsg")
                CustomToast.show(
                    mContext, OemUtils.getTextName(
                        mContext,
                        R.string.toast_inner_please_fail,
                        "toast_inner_please_fail"
                    ),
                    Toast.LENGTH_SHORT
                )
            }

        })

    }

    /**
     * 在 mHandler 所在线程（主线程）建立与会人列表显示数据并刷新
     */
    public fun buildParticipatorListData() {
        // Group order: myself unless master, master, co-hosts; for a host or co-host then
        // presenter, locked person and sharer unless they are the local user,
        // simulation-controlled, PTZ-capable and camera-controlled users, and raised hands; for
        // others only a locked person who is not the master. Speakers with a speakSeq follow in
        // speakSeq order, then speakers with speakSeq 0 and onlookers, each by accountId.
        // removeDuplicate keeps a person's first position, so a PTZ-capable speaker is listed in
        // the PTZ group rather than among the speakers.
        CustomLog.i(TAG, "buildParticipatorData()")
        // Posted to mHandler, so code that follows this call in the caller still sees the old
        // list.
        mHandler.post {
            // The list is cleared and refilled on the handler's thread, one rebuild at a time, so
            // it never runs alongside the handlers that edit the maps.
            mParticipatorsList.clear()

            //自己不是主持人，将自己放入列表
            if (mAccountId != masterAccountId) {
                // Compared with the masterAccountId field rather than the SDK, so it follows the
                // last getMeetingBaseInfo or onMasterIdChanged.
                this@ParticipatorListView.mParticipatorsList.add(myself)
            }
            //存在主持人将主持人放入列表
            if (hasMasterFlag) {
                this@ParticipatorListView.mParticipatorsList.add(master)
            }
            //有联席主持人时将其放入列表
            if (hasCoHostFlag) {
                coHostList.clear()
                coHostList.addAll(coHostMap.values)
                //参会方列表排序
                coHostList.sortBy { it.accountId }
                this@ParticipatorListView.mParticipatorsList.addAll(coHostList)
            }
            //自己是主持人或联席主持人时，显示主讲人、视频锁定者和共享人
            if (mAccountId == mConferenceSDK.getMasterAccountId() || mConferenceSDK.getCoHostList().contains(mAccountId)) {
                //若自己是主讲人，不显示主讲人用户项
                if (hasPresenterFlag && presenter.accountId != mAccountId) {
                    this@ParticipatorListView.mParticipatorsList.add(presenter)
                }
                //视频锁定者不是自己时放入列表
                if (hasLockedFlag && lockedPerson.accountId != mAccountId) {
                    this@ParticipatorListView.mParticipatorsList.add(lockedPerson)
                }
                //共享人不是自己时放入列表
                if (hasSharedFlag && sharedPerson.accountId != mAccountId) {
                    this@ParticipatorListView.mParticipatorsList.add(sharedPerson)
                }

                //模拟控制
                isSimulationControlledList.clear()
                isSimulationControlledList.addAll(isSimulationControlledMap.values)
                //参会方列表排序
                isSimulationControlledList.sortBy { it.accountId }
                //支持云台
                isSupportPTZList.clear()
                isSupportPTZList.addAll(isSupportPTZMap.values)
                //参会方列表排序
                isSupportPTZList.sortBy { it.accountId }
                //摄像头控制
                isCameraControlledList.clear()
                isCameraControlledList.addAll(isCameraControlledMap.values)
                //参会方列表排序
                isCameraControlledList.sortBy { it.accountId }
                // The three control groups come after the slots and before raised hands, in this
                // order; a person in several of them keeps only the first position.
                this@ParticipatorListView.mParticipatorsList.addAll(isSimulationControlledList)
                this@ParticipatorListView.mParticipatorsList.addAll(isSupportPTZList)
                this@ParticipatorListView.mParticipatorsList.addAll(isCameraControlledList)
                //将HandsUpMap添加到队列
                handsUpList.clear()
                handsUpList.addAll(handsUpMap.values)
                handsUpList.sortBy { it.accountId }
                this@ParticipatorListView.mParticipatorsList.addAll(handsUpList)
            } else {
                //普通与会人只显示不是主持人的视频锁定者
                if (hasLockedFlag && lockedPerson.accountId != mConferenceSDK.getMasterAccountId()) {
                    // An ordinary user sees the locked person as a separate row only when that
                    // person is not the master, whose row is already listed above.
                    this@ParticipatorListView.mParticipatorsList.add(lockedPerson)
                }
            }
            //将发言人加入到列表里
            val values = speakerMap.values
            // Speakers are split on every rebuild: speakSeq 0 goes to batchSpeakerList and the
            // rest are real speakers. handleSpeakerBatchStateChange sets speakSeq 0 on the
            // onlookers it moves, so they land in the batch group.
            realSpeakerList.clear()
            batchSpeakerList.clear()
            //speakSeq 为 0 的放入麦序列表，其余为真实发言人
            for (realMcuSpeaker in values) {
                if (0L == realMcuSpeaker.speakSeq) {
                    batchSpeakerList.add(realMcuSpeaker)
                } else {
                    realSpeakerList.add(realMcuSpeaker)
                }
            }
            // Example: speakers with speakSeq 3, 1 and 0 are listed as 1, then 3, then the 0 entry
            // inside the batch group ordered by accountId.
            realSpeakerList.sortBy { it.speakSeq }
            batchSpeakerList.sortBy { it.accountId }
            othersList.clear()
            othersList.addAll(otherMap.values)
            othersList.sortBy { it.accountId }
            CustomLog.i(TAG, "handsUpList: ${handsUpList.size}, realSpeakerList: ${realSpeakerList.size}, batchSpeakerList: ${batchSpeakerList.size}, othersList: ${othersList.size}")
            mParticipatorsList.addAll(realSpeakerList)
            mParticipatorsList.addAll(batchSpeakerList)
            mParticipatorsList.addAll(othersList)


            //从最终队列中去重
            removeDuplicate(mParticipatorsList)
            // Inserted after removeDuplicate so its fixed id is not filtered out; the click
            // handler treats row 0 as this entry.
            if (viewType == 1) {
                val participator = Participator("99999999", "所有人")
                mParticipatorsList.add(0, participator)
            }
            //将人员按照首字母排序
            buildPinyinData(mParticipatorsList)
            // Publishes the new list to dataList and, if the list is idle, to the adapter.
            notifyDataSetChanged()
        }

    }

    /**
     * 处理新增与会人事件，列表中已存在该与会人时不处理
     */
    private fun handleUserIn(participator: Participator?) {
        // A participant already in the flattened list is ignored. Otherwise the header is
        // refreshed and the newcomer always starts in otherMap, whatever their speaking or hand
        // state; later speak or hand events move them.
        CustomLog.i(TAG, "handleUserIn()")
        if (participator != null && participator.accountId.isNotEmpty()) {
            for (existing in mParticipatorsList) {
                if (existing != null && existing.accountId.isNotEmpty() && existing.accountId == participator.accountId) {
                    CustomLog.i(TAG, "当前参会方列表已经存在该参会方，不处理列表")
                    return
                }
            }
            getMeetingBaseInfo()
            otherMap.put(participator.accountId, participator)
            buildParticipatorListData()
        }
    }

    /**
     * 处理人员退出事件
     */
    private fun handleUserLeave(user: Participator) {
        // removePerson takes the user out of the first group that holds them; the count and slots
        // are then refreshed from the SDK before the rebuild.
        CustomLog.i(TAG, "handleUserLeave()")
        removePerson(user)
        getMeetingBaseInfo()
        buildParticipatorListData()
    }

    /**
     * 处理开始发言事件，按角色更新与会人数据后重建列表
     */

    private fun handleStartSpeak(speaker: Participator) {
        // Moves a participant into the speaking state. It returns early when the master or the
        // local ordinary user is already marked speaking (userType 0), when the person is already
        // in speakerMap, or, for the master's view, when their hand is raised, which keeps their
        // place and only redraws. The master is re-snapshotted into the master slot, a co-host is
        // taken out of coHostMap, the local ordinary user only gets userType 0, and anyone else,
        // co-hosts included, is moved into speakerMap.
        CustomLog.i(TAG, "handleStartSpeak()")
        if (hasMasterFlag && speaker.accountId == mConferenceSDK.getMasterAccountId()) {
            if (master.userType == 0) {
                CustomLog.e(TAG, "当前主持人已经在发言了，列表内容不作处理")
                return
            }
        }
        //这里不用返回，break跳出循环即可
        for ((key, value) in coHostMap) {
            val coHost = value
            if (hasCoHostFlag && speaker.accountId == key) {
                if (coHost.userType == 0) {
                    CustomLog.e(TAG, "当前联席主持人已经在发言了，列表内容不作处理")
                    break
                }
            }
        }
        if (speaker.accountId == mAccountId && mAccountId != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(mAccountId)) {
            if (myself.userType == 0) {
                CustomLog.e(TAG, "当前我已经在发言了，列表内容不作处理")
                return
            }
        }

        //已经在发言人列表了，那么就不用再进去了。
        if (speakerMap.containsKey(speaker.accountId)) {
            CustomLog.e(TAG, "当前已经在发言了，列表内容不作处理")
            return
        }
        //数据层检查该与会人是否举手
        if (handsUpMap.containsKey(speaker.accountId) && mAccountId == mConferenceSDK.getMasterAccountId()) {
            CustomLog.e(TAG, "当前正在举手，不处理排序逻辑")
            notifyDataSetChanged()
            return
        }
        //主持人发言,重新pick
        if (speaker.accountId == mConferenceSDK.getMasterAccountId()) {
            //去重
            removePerson(speaker);
            //放入到主持人变量中
            master = speaker
            //主持人标记设为true
            hasMasterFlag = true
        } else {
            if (mConferenceSDK.getCoHostList().contains(speaker.accountId)) { //联席主持人发言,重新pick
                //去重
                removePerson(speaker);
                //去重
                for ((key, value) in coHostMap) {
                    val participator = value
                    if (speaker.accountId == key) {
                        removePerson(participator)
                    }
                }
                //联席主持人标记设为true
                hasCoHostFlag = true
            }
            if (mAccountId == speaker.accountId && mAccountId != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(mAccountId)) {
                myself.userType = 0
            } else {
                //先从原来的列表中去重
                removePerson(speaker)
                //普通人员发言重新放入到发言队列中
                speakerMap.put(speaker.accountId, speaker)
            }
        }
        // The rebuild is posted after the maps and flags above have reached their final state for
        // this event.
        buildParticipatorListData()

    }

    private fun handleStopSpeak(p: Participator) {
        // Moves a participant out of the speaking state, mirroring handleStartSpeak. It returns
        // early when the master or the local ordinary user already has userType 1, when the person
        // is already in otherMap, or, in a host or co-host view, when their hand is raised, which
        // only redraws. The master stays in the slot with userType 1, co-hosts in coHostMap get
        // userType 1, and other users are moved to otherMap.
        CustomLog.i(TAG, "handleStopSpeak()")

        if (p.accountId == mConferenceSDK.getMasterAccountId() && master.userType == 1) {
            CustomLog.e(TAG, "当前主持人已经没有发言了，列表内容不作处理")
            return
        }
        for ((accountId, value) in coHostMap) {
            if (p.accountId == accountId && value.userType == 1) {
                CustomLog.e(TAG, "当前联席主持人已经没有发言了，列表内容不作处理")
                break
            }
        }
        if (p.accountId == mAccountId && mAccountId != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(mAccountId)) {
            if (myself.userType == 1) {
                CustomLog.e(TAG, "当前我已经没有发言了，列表内容不作处理")
                return
            }
        }
        if(otherMap.containsKey(p.accountId)){
            CustomLog.e(TAG, "当前已经没有发言了，列表内容不作处理")
            return
        }
        if (handsUpMap.containsKey(p.accountId) && (mAccountId == mConferenceSDK.getMasterAccountId() || mConferenceSDK.getCoHostList().contains(mAccountId))) {
            CustomLog.e(TAG, "当前正在举手，不处理排序逻辑")
            notifyDataSetChanged()
            return
        }
        if (p.accountId == mConferenceSDK.getMasterAccountId()) {
            master.userType = 1
        } else {
            // 联席主持人列表
            if (mConferenceSDK.getCoHostList().contains(p.accountId)) {
                for ((key, value) in coHostMap) {
                    if (p.accountId == key) {
                        value.userType = 1
                    }
                }
            }
            if (p.accountId == mAccountId && (mAccountId != mConferenceSDK.getMasterAccountId() || !mConferenceSDK.getCoHostList().contains(mAccountId))) {
                myself.userType = 1
            } else {
                // Anyone else leaves their current group, and an empty accountId is never put into
                // otherMap.
                removePerson(p)
                // 加入其它列表
                if (p.accountId.length > 0) {
                    otherMap.put(p.accountId, p)
                }
            }
        }

        buildParticipatorListData()
    }

    private fun handleCameraOpen() {
        // A camera change moves nobody between groups; a redraw is enough.
        CustomLog.i(TAG, "handleCameraOpen()")
        notifyDataSetChanged()
    }

    private fun handleCameraClose() {
        CustomLog.i(TAG, "handleCameraClose()")
        notifyDataSetChanged()
    }

    private fun handleMicOpen() {
        CustomLog.i(TAG, "handleMicOpen()")
        notifyDataSetChanged()
        for ((key, _) in speakerMap) {
            val speakerInfo = mConferenceSDK.getSpeakerInfoById(key)
            if (speakerInfo != null && speakerInfo.getMICStatus() == 2) {
                break
            }
        }

    }

    private fun handleMicClose() {
        CustomLog.i(TAG, "handleMicClose()")
        notifyDataSetChanged()
    }

    private fun handleMeetingCoHostChange(accountId: String, isCoHost: Boolean) {
        // Applies a co-host grant or removal. Host and co-host views move the person between
        // coHostMap and the other groups. When the local user is the one promoted, the list
        // switches to the host layout: presenter and sharer leave speakerMap for their slots, and
        // raised hands from participantsMap, apart from self, presenter, lock and sharer, go to
        // handsUpMap. When the local user is demoted, the reverse happens. Open sheets are
        // dismissed on a grant because their rows depend on role.
        CustomLog.i(TAG, "handleMeetingCoHostChange()")
        getMeetingBaseInfo()

        val p = getParticipator(accountId)
        if (isCoHost) {
            CustomLog.i(TAG, "$accountId" + "被设置为联席主持人身份")
            // Role is judged here from the master slot and coHostMap, not from the SDK lists that
            // getMeetingBaseInfo has just read.
            if (mAccountId == master.accountId || coHostMap.containsKey(mAccountId)) {
                // 我是主持人或者具备联席主持人身份
                if (accountId != mAccountId) {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    // A promoted participant other than the local user leaves whatever group they
                    // were in for coHostMap; the local user is never added, because their own row
                    // is the myself slot.
                    removePerson(p)
                    coHostMap.put(accountId, p)
                }
            } else {
                // 我是普通人
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                if (mAccountId == accountId) {
                    // 当前我选择了联席主持人，角色发生变化，重新排序

                    // 如果是普通人，则清理演讲人和共享人员
                    if (hasPresenterFlag) {
                        speakerMap.remove(presenter.accountId)
                    }
                    if (hasSharedFlag) {
                        speakerMap.remove(sharedPerson.accountId)
                    }

                    // 将所有会议人员列表中的举手状态更改到排序列表中
                    for ((key, userInfo) in mConferenceSDK.participantsMap) {
                        val part = getParticipator(key)

                        if (userInfo.isHandup && key != mAccountId && !listOf(mAccountId, mConferenceSDK.getPresenterId(), mConferenceSDK.getLockWindowId(), mConferenceSDK.getShareAccountId()).contains(key)) {
                            // 排除分享或会议演讲人
                            // handsUpMap中先不包含自己
                            speakerMap.remove(key)
                            otherMap.remove(key)
                            handsUpMap.put(key, part)
                        }
                    }

                    // The filter above does not test co-host ids, so co-holds found in handsUpMap
                    // are removed here.
                    for (coHostId in mConferenceSDK.getCoHostList()) {
                        if (handsUpMap.containsKey(coHostId)) {
                            handsUpMap.remove(coHostId)
                        }
                    }

                } else {
                    // Ordinary view: another user promoted to co-host likewise moves into
                    // coHostMap.
                    removePerson(p)
                    coHostMap.put(accountId, p)
                }
            }
            hasCoHostFlag = true
        } else {
            CustomLog.i(TAG, "$accountId" + "被取消联席主持人身份")

            // Local user demoted: presenter and sharer return to speakerMap unless they are the
            // local user, and each raised hand goes to speakerMap or otherMap by speaking state,
            // since ordinary users have no raised-hand group.
            if (mAccountId == accountId) {
                // 演讲人和共享人员重新加入讲话列表
                if (hasPresenterFlag && mAccountId != presenter.accountId) {
                    speakerMap.put(presenter.accountId, presenter)
                }
                if (hasSharedFlag && mAccountId != sharedPerson.accountId) {
                    speakerMap.put(sharedPerson.accountId, sharedPerson)
                }
                if (handsUpMap.size > 0) {
                    //将举手列表中的人员移至讲话或其它列表中
                    for ((key, part) in handsUpMap) {
                        if (mConferenceSDK.getSpeakerInfoById(key) != null) {
                            part.userType = 0
                            speakerMap.put(part.accountId, part)
                        } else if (part.accountId.length > 0) {
                            part.userType = 1
                            otherMap.put(part.accountId, part)
                        }
                    }
                    handsUpMap.clear()
                }

            } else if ((mAccountId != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(mAccountId)) || !p.isHandUp) {
                if (mConferenceSDK.getSpeakerInfoById(accountId) != null) {
                    p.userType = 0
                    speakerMap.put(p.accountId, p)
                } else if (p.accountId.length > 0) {
                    p.userType = 1
                    otherMap.put(p.accountId, p)
                }
            } else {
                handsUpMap.put(accountId, p)
            }
            // The demoted user leaves coHostMap in every case, and the flag is derived again from
            // the SDK's co-host list.
            coHostMap.remove(accountId)
            hasCoHostFlag = mConferenceSDK.getCoHostList().size != 0
        }
        buildParticipatorListData()
    }

    private fun handleMasterChange() {
        // Regroups after onMasterIdChanged, while master still holds the previous master. If that
        // was the local user, myself is rebuilt and the list returns to the ordinary layout:
        // presenter and sharer go back into speakerMap and raised hands are flushed into
        // speakerMap or otherMap. Otherwise the old master goes to speakerMap or otherMap, and if
        // the local user is the new master, presenter and sharer leave speakerMap and raised hands
        // from participantsMap are collected into handsUpMap. Finally the new master is pulled
        // into the master slot and out of handsUpMap.
        CustomLog.i(TAG, "handleMasterChange()")
        getMeetingBaseInfo()

        if (mAccountId == master.accountId) {
            CustomLog.i(TAG, "之前我是主持人，我转授主持人给了别人")
            // 我是上一个主持人
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }

            myself = getParticipator(mAccountId)
            if (hasPresenterFlag && mAccountId != presenter.accountId) {
                speakerMap.put(presenter.accountId, presenter)
            }
            if (hasSharedFlag && mAccountId != sharedPerson.accountId) {
                speakerMap.put(sharedPerson.accountId, sharedPerson)
            }

            // 处理举手列表场景
            if (handsUpMap.size > 0) {
                for ((key, part) in handsUpMap) {
                    if (mConferenceSDK.getSpeakerInfoById(key) != null) {
                        part.userType = 0
                        speakerMap.put(part.accountId, part)
                    } else if (part.accountId.length > 0) {
                        part.userType = 1
                        otherMap.put(part.accountId, part)
                    }
                }
                handsUpMap.clear()
            }

        } else {
            CustomLog.i(TAG, "主持人转授给了别人")
            val part = getParticipator(master.accountId)
            if (mAccountId == mConferenceSDK.getMasterAccountId()) {
                // 当前我是主持人
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                // The old master is left out of the maps when they are presenter, lock or sharer,
                // because those slots show them.
                if (!listOf(mConferenceSDK.getPresenterId(), mConferenceSDK.getLockWindowId(), mConferenceSDK.getShareAccountId()).contains(master.accountId)) {
                    if (mConferenceSDK.getSpeakerInfoById(master.accountId) != null) {
                        part.userType = 0
                        speakerMap.put(part.accountId, part)
                    } else if (part.accountId.length > 0) {
                        part.userType = 1
                        otherMap.put(part.accountId, part)
                    }
                }
                // 当前我是主持人，角色发生变化，重新排序

                // 演讲人和共享人员移出讲话列表
                if (hasPresenterFlag) {
                    speakerMap.remove(presenter.accountId)
                }

                if (hasSharedFlag) {
                    speakerMap.remove(sharedPerson.accountId)
                }

                // 将所有会议人员列表中的举手状态更改到排序列表中
                for ((key, userInfo) in mConferenceSDK.participantsMap) {
                    val part = getParticipator(key)

                    if (userInfo.isHandup && key != mAccountId && !listOf(mAccountId, mConferenceSDK.getPresenterId(), mConferenceSDK.getLockWindowId(), mConferenceSDK.getShareAccountId()).contains(key)) {
                        // 排除分享或会议演讲人
                        // handsUpMap中先不包含自己
                        speakerMap.remove(key)
                        otherMap.remove(key)
                        handsUpMap.put(key, part)
                    }
                }

            } else {
                // 我是成员，转授给了别人
                if (mConferenceSDK.getSpeakerInfoById(master.accountId) != null && master.accountId != mConferenceSDK.lockWindowId) {
                    part.userType = 0
                    speakerMap.put(part.accountId, part)
                } else if (part.accountId.length > 0 && master.accountId != mConferenceSDK.lockWindowId) {
                    part.userType = 1
                    otherMap.put(part.accountId, part)
                }
            }

        }

        // 及时更新排序列表
        var part = getParticipator(mConferenceSDK.getMasterAccountId())
        // Skipped when the snapshot has an empty accountId, leaving the master slot as it was.
        if (part.accountId.length > 0) {
            removePerson(part)
            master = part
            hasMasterFlag = true
        }

        // 举手列表删除主持人信息
        handsUpMap.remove(mConferenceSDK.getMasterAccountId())
        buildParticipatorListData()
    }

    private fun handleMeetingModeChange(mode: Int) {
        // Mode 1 moves every onlooker into the batch-speaker group through
        // handleSpeakerBatchStateChange; every mode then redraws, and the master badge follows the
        // new mode through getMeetingBaseInfo.
        CustomLog.i(TAG, "handleMeetingModeChange(), mode =$mode")
        getMeetingBaseInfo()
        if (mode == 1) {
            handleSpeakerBatchStateChange()
        }
        notifyDataSetChanged()
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleLockWindowChange(accountId : String) {
        // Moves people around the local window lock. A non-empty id returns the previous locked
        // person to speakerMap or otherMap, takes the new one out of their group unless they are
        // self, master or co-host, and fills the slot. An empty id releases the lock: the previous
        // locked person goes back to speakerMap, otherMap or, in a host view with their hand
        // raised, handsUpMap.
        CustomLog.i(TAG, "handleLockWindowChange(), accountId =" + accountId)
        if (accountId.isNotEmpty()) {
            if (hasLockedFlag) {
                val previousLocked = getParticipator(lockedPerson.accountId)
                if (previousLocked != null) {
                    if (previousLocked.accountId != mAccountId && (previousLocked.accountId != mConferenceSDK.masterAccountId
                                    || !mConferenceSDK.coHostList.contains(previousLocked.accountId))) {
                        if (mConferenceSDK.getSpeakerInfoById(previousLocked.accountId) != null) {
                            previousLocked.userType = 0
                            speakerMap.put(previousLocked.accountId, previousLocked)
                        } else {
                            if (previousLocked.accountId.isNotEmpty()) {
                                previousLocked.userType = 1
                                otherMap.put(previousLocked.accountId, previousLocked)
                            }
                        }
                    }
                }
            }

            //获得最新的锁定者信息
            val p = getParticipator(accountId)

            if (mAccountId != p.accountId && mConferenceSDK.masterAccountId != p
                            .accountId && !mConferenceSDK.coHostList.contains(p.accountId)) {
                removePerson(p)
            }

            // The slot is set before the flag; buildParticipatorListData reads the slot only while
            // the flag is true.
            this.lockedPerson = p
            hasLockedFlag = true
        } else {
            if (hasLockedFlag) {
                val tmp = getParticipator(lockedPerson.accountId)
                if (tmp != null) {
                    if (tmp.accountId != mAccountId && (tmp.accountId != mConferenceSDK.masterAccountId
                                    || !mConferenceSDK.coHostList.contains(tmp.accountId))) {
                        if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains
                                (mAccountId) || !tmp.isHandUp) {
                            if (mConferenceSDK.getSpeakerInfoById(tmp.accountId) != null) {
                                tmp.userType = 0
                                speakerMap.put(tmp.accountId, tmp)
                            } else {
                                if (tmp.accountId.isNotEmpty()) {
                                    tmp.userType = 1
                                    otherMap.put(tmp.accountId, tmp)
                                }
                            }
                        } else {
                            handsUpMap.put(tmp.accountId, tmp)
                        }
                    }
                }
            }
            hasLockedFlag = false
        }
        // Rebuilt in every case, since the locked row appears, moves or disappears.
        buildParticipatorListData()
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handlePresentIdChange(accountId : String) {
        // Presenter change. In an ordinary view only the slot and flag change and the list is
        // redrawn, because the presenter slot is not listed for ordinary users. In a host view the
        // previous presenter returns to speakerMap or otherMap, the new one leaves their group
        // unless they are self, master or co-host, and the list is rebuilt; on clearing, a
        // previous presenter with a raised hand goes to handsUpMap instead.
        CustomLog.i(TAG, "handlePresentIdChange(), accountId =" + accountId)
        if (accountId.isNotEmpty()) {
            /// 设置主讲人时，将主持人或联席主持人低头，未举手者放置在旁观者列表中，举手者放置在举手列表中
            //获得最新的主讲人信息
            val p = getParticipator(accountId)

            if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
                this.presenter = p
                hasPresenterFlag = true
                notifyDataSetChanged()
            } else {
                if (hasPresenterFlag) {
                    val tmp = getParticipator(presenter.accountId)
                    if (tmp != null) {
                        if (tmp.accountId != mAccountId) {
                            if (mConferenceSDK.getSpeakerInfoById(tmp.accountId) != null) {
                                tmp.userType = 0
                                speakerMap.put(tmp.accountId, tmp)
                            } else {
                                if (tmp.accountId.isNotEmpty()) {
                                    tmp.userType = 1
                                    otherMap.put(tmp.accountId, tmp)
                                }
                            }
                        }
                    }
                }

                if (mAccountId != p.accountId) {
                    if (mConferenceSDK.masterAccountId != p.accountId && !mConferenceSDK.coHostList.contains(p.accountId)) {
                        removePerson(p)
                    }
                }

                this.presenter = p
                hasPresenterFlag = true
                buildParticipatorListData()

            }
        } else {
            if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
                hasPresenterFlag = false
                notifyDataSetChanged()
            } else {
                if (hasPresenterFlag) {
                    val tmp = getParticipator(presenter.accountId)
                    if (tmp != null) {
                        if (tmp.accountId != mAccountId) {
                            if ((mAccountId == mConferenceSDK.masterAccountId || mConferenceSDK.coHostList.contains(
                                                    mAccountId)) && tmp.isHandUp) {
                                handsUpMap.put(tmp.accountId, tmp)
                            } else if (mConferenceSDK.getSpeakerInfoById(tmp.accountId) != null) {
                                tmp.userType = 0
                                speakerMap.put(tmp.accountId, tmp)
                            } else {
                                if (tmp.accountId.isNotEmpty()) {
                                    tmp.userType = 1
                                    otherMap.put(tmp.accountId, tmp)
                                }
                            }
                        }
                    }
                }

                hasPresenterFlag = false
                buildParticipatorListData()
            }
        }
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleOpenShare(p : Participator) {
        // Share start. An ordinary view only fills the slot and redraws. A host view returns the
        // previous sharer to speakerMap or otherMap, takes the new sharer out of their group
        // unless they are self, master or co-host, and rebuilds.
        CustomLog.i(TAG, "handleOpenShare()")

        val sharer = getParticipator(p.accountId)
        if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
            this.sharedPerson = sharer
            hasSharedFlag = true
            notifyDataSetChanged()
        } else {
            if (hasSharedFlag) {
                val previousSharer = getParticipator(sharedPerson.accountId)
                if (previousSharer != null) {
                    val speakerInfo = mConferenceSDK.getSpeakerInfoById(previousSharer.accountId)
                    if (speakerInfo != null) {
                        previousSharer.userType = 0
                        speakerMap.put(previousSharer.accountId, previousSharer)
                    } else {
                        if (previousSharer.accountId.isNotEmpty()) {
                            previousSharer.userType = 1
                            otherMap.put(previousSharer.accountId, previousSharer)
                        }
                    }
                }
            }

            if (mAccountId != sharer.accountId) {
                if (mConferenceSDK.masterAccountId != sharer.accountId && !mConferenceSDK.coHostList.contains(sharer
                                .accountId)) {
                    removePerson(sharer)
                }
            }

            this.sharedPerson = sharer
            hasSharedFlag = true

            buildParticipatorListData()
        }
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleCloseShare(p : Participator) {
        // Share stop. In a host view the former sharer, unless it is the local user, goes to
        // handsUpMap when their hand is up and otherwise to speakerMap or otherMap by speaking
        // state, and then the slot is cleared.
        CustomLog.i(TAG, "handleCloseShare()")
        if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
            notifyDataSetChanged()
        } else {
            /// 先取消共享，再将共享者设为举手或发言者

            if (hasSharedFlag) {
                val tmp2 = getParticipator(sharedPerson.accountId)
                if (tmp2 != null) {
                    if (tmp2.accountId != mAccountId) {
                        if (tmp2.isHandUp) {
                            handsUpMap.put(tmp2.accountId, tmp2)
                        } else if (mConferenceSDK.getSpeakerInfoById(tmp2.accountId) != null) {
                            tmp2.userType = 0
                            speakerMap.put(tmp2.accountId, tmp2)
                        } else {
                            if (tmp2.accountId.isNotEmpty()) {
                                tmp2.userType = 1
                                otherMap.put(tmp2.accountId, tmp2)
                            }
                        }
                    }
                }
            }

            hasSharedFlag = false
            buildParticipatorListData()
        }
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleMuteStateChange(state : Int) {
        // Only a redraw: the mute-all button style is set by getMeetingBaseInfo and the mute
        // success callbacks, not here.
        CustomLog.i(TAG, "handleMuteStateChange(), state =" + state)
        notifyDataSetChanged()
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     *
     * @param state     0:放手  1:举手
     */
    private fun handleUserHandStateChange(accountId : String, state : Int) {
        // An empty accountId is handled as all hands lowered. Ordinary views only redraw,
        // resetting the local hand button when the event concerns the local user. Host and co-host
        // views move the person between handsUpMap and speakerMap or otherMap, except self,
        // master, co-hosts, presenter, lock and sharer, who keep their rows.
        CustomLog.i(TAG, "handleUserHandStateChange, accountId =" + accountId + ", state =" + state)
        if (accountId.isNotEmpty()) {
            //本地处理Participator列表，并更新视图
            val participator = getParticipator(accountId)

            when (state) {
                0 -> {
                    /// 接收到放手消息 添加到发言人列表
                    if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
                        if (accountId == mAccountId) {
                            //同步我举单手的状态
                            btnHandOperation.text = "举手"
                        }
                        notifyDataSetChanged()
                    } else {
                        handsUpMap.remove(accountId)

                        /// 本人、主持人、联席主持人、主讲人、本地终端锁定者、共享者不移动
                        val list = listOf(
                                mAccountId,
                                mConferenceSDK.masterAccountId,
                                *mConferenceSDK.coHostList.toTypedArray(),
                                mConferenceSDK.presenterId,
                                mConferenceSDK.lockWindowId,
                                mConferenceSDK.shareAccountId
                                         )
                        // Example: when speaking participant S lowers a hand, S goes to speakerMap
                        // with userType 0; the same event for the presenter only redraws.
                        if (!list.contains(accountId)) {
                            /// 否则放在发言者或旁观者列表
                            if (mConferenceSDK.getSpeakerInfoById(accountId) != null) {
                                participator.userType = 0
                                speakerMap.put(accountId, participator)
                            } else {
                                if (participator.accountId.isNotEmpty()) {
                                    participator.userType = 1
                                    otherMap.put(accountId, participator)
                                }
                            }
                            buildParticipatorListData()
                        } else {
                            notifyDataSetChanged()
                        }
                    }
                }
                1 -> {
                    /// 接收到举手消息

                    if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
                        notifyDataSetChanged()
                    } else {
                        /// 本人、主持人、联席主持人、主讲人、本地终端锁定者、共享者不移动，其他人放在举手者列表
                        result@ run {
                            val list = listOf(
                                    mAccountId,
                                    mConferenceSDK.masterAccountId,
                                    *mConferenceSDK.coHostList.toTypedArray(),
                                    mConferenceSDK.presenterId,
                                    mConferenceSDK.lockWindowId,
                                    mConferenceSDK.shareAccountId
                                             )
                            // A raised hand moves the person out of their current group into
                            // handsUpMap.
                            if (!list.contains(accountId)) {
                                removePerson(participator)
                                handsUpMap.put(accountId, participator)
                                buildParticipatorListData()
                            } else {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        } else {
            //收到全员放手的消息
            if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
                btnHandOperation.text = "举手"
                notifyDataSetChanged()
            } else {
                /// 本人、主持人、联席主持人、主讲人、本地终端锁定者、共享者不移动
                for (userID in handsUpMap.keys) {
                    // The exempt list is built again for each hand; exempt people keep their rows
                    // but still leave handsUpMap through the clear below.
                    val list = listOf(
                            mAccountId,
                            mConferenceSDK.masterAccountId,
                            *mConferenceSDK.coHostList.toTypedArray(),
                            mConferenceSDK.presenterId,
                            mConferenceSDK.lockWindowId,
                            mConferenceSDK.shareAccountId
                                     )
                    if (!list.contains(userID)) {
                        val participator = getParticipator(userID)
                        if (mConferenceSDK.getSpeakerInfoById(userID) != null) {
                            participator.userType = 0
                            speakerMap.put(userID, participator)
                        } else {
                            if (participator.accountId.isNotEmpty()) {
                                participator.userType = 1
                                otherMap.put(userID, participator)
                            }
                        }
                    }
                }
                handsUpMap.clear()
                buildParticipatorListData()
            }
        }
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleSpeakerBatchStateChange() {
        // Puts every onlooker into speakerMap with speakSeq 0, so the rebuild lists them in the
        // batch-speaker group, and marks myself (when not master) and the master as speaking.
        // Nothing is rebuilt when otherMap is empty.
        CustomLog.i(TAG, "handleSpeakerBatchStateChange()")

        if (mAccountId != mConferenceSDK.masterAccountId) {
            myself.userType = 0
        }

        if (hasMasterFlag) {
            master.userType = 0
        }

        if (otherMap.size > 0) {
            for ((key, value) in otherMap) {
                //把所有旁观者放入发言人列表中
                value.userType = 0
                value.speakSeq = 0
                speakerMap.put(key, value)
            }
            otherMap.clear()

            //再刷新视图
            buildParticipatorListData()
        }
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleUserCameraControlStateChange(accountId : String, status : Int) {
        CustomLog.i(TAG, "handleUserCameraControlStateChange(), accountId = $accountId, status = $status")

        // The control maps were already updated in the listener; the rebuild moves the user into
        // or out of the control groups.
        buildParticipatorListData()
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleUserSimulationControlStateChange(accountId : String, status : Int) {
        CustomLog.i(TAG, "handleUserSimulationControlStateChange(), accountId = $accountId, status = $status")

        buildParticipatorListData()
    }

    /**
     * 该方法用来删除掉某个指定下级列表中的人
     */
    private fun removePerson(p : Participator) {
        // Removes a person from the first group that holds them, checking the master slot,
        // coHostMap, speakerMap, handsUpMap and otherMap in that order and returning at the first
        // hit. Only when none of them match are the presenter, locked and shared slots checked,
        // and then every matching slot is cleared. Example: presenter P who is also in speakerMap
        // loses the speakerMap entry and keeps the presenter slot. Clearing hasMasterFlag leaves
        // the master object in place.
        CustomLog.d(TAG, "removePerson, p.accountId =" + p.accountId)

        //主持人层级删除判断
        if (hasMasterFlag && master.accountId == p.accountId) {
            hasMasterFlag = false
            CustomLog.i(TAG, "移除了主持人")
            return
        }

        //联席主持人层级删除判断
        if (hasCoHostFlag && coHostMap.containsKey(p.accountId)) {
            // Emptying coHostMap also clears hasCoHostFlag, so the rebuild skips the co-host
            // group.
            coHostMap.remove(p.accountId)
            if (coHostMap.keys.isEmpty()) {
                hasCoHostFlag = false
            }
            CustomLog.i(TAG, "移除了联席主持人")
            return
        }

        if (speakerMap.containsKey(p.accountId)) {
            speakerMap.remove(p.accountId)
            CustomLog.i(TAG, "移除了发言者")
            return
        }

        if (handsUpMap.containsKey(p.accountId)) {
            handsUpMap.remove(p.accountId)
            CustomLog.i(TAG, "移除了举手者")
            return
        }

        if (otherMap.containsKey(p.accountId)) {
            otherMap.remove(p.accountId)
            CustomLog.i(TAG, "移除了旁观者")
            return
        }

        if (hasPresenterFlag && presenter.accountId == p.accountId) {
            hasPresenterFlag = false
            CustomLog.i(TAG, "移除了主讲人")
        }

        if (hasLockedFlag && lockedPerson.accountId == p.accountId) {
            hasLockedFlag = false
            CustomLog.i(TAG, "移除了本地视频锁定者")
        }

        if (hasSharedFlag && sharedPerson.accountId == p.accountId) {
            hasSharedFlag = false
            CustomLog.i(TAG, "移除了视频共享者")
        }
    }

    private fun getRotateAnimation(): RotateAnimation {
        return CommonUtil.getRotateAnimation()
    }

    override fun show()  {
        // Opens the menu in management mode; viewType is reset to 0 after super.show and
        // visibilityChanged and before getParticipatorData, which reads it.
        super.show()
        visibilityChanged()
        clickCount = 0
        viewType = 0
        getParticipatorData()
    }

    override fun dismiss()  {
        // Unlike dismissParticipatorListView, this keeps the SDK listener registered and leaves
        // the search state as it is.
        super.dismiss()
        visibilityChanged()
    }

    private fun getParticipatorData() {
        // Reloads everything: the adapter mode, the header and slots (which also assigns
        // userInfoMap), and then, on mHandler, the role maps and the list. addConferenceListener
        // is called again on every call.
        CustomLog.i(TAG, "getParticipatorData()")
        listAdapter.setViewType(viewType)
        getMeetingBaseInfo()
        // initData runs on the handler's thread, the same thread as the handlers that edit the
        // maps; notifyDataSetChanged waits until it has finished, so the adapter is never told to
        // redraw half-built data.
        mHandler.post {
            initData()
            // buildParticipatorListData posts its own runnable, so the flattening runs after this
            // block, and its notifyDataSetChanged publishes the result then.
            buildParticipatorListData()
            listAdapter.notifyDataSetChanged()
        }
        mConferenceSDK.addConferenceListener(mConferenceListener)
    }

    private fun dismissParticipatorListView() {
        // Closes the menu fully: keyboard, any open sheet, search state and the SDK listener, then
        // dismiss. The hide and back buttons, actions that leave the list, and updateViewLayout
        // before reopening all use it.
        CustomLog.i(TAG, "dismissParticipatorListView()")
        hideSoftInputFromWindow(mContext)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        mSearchContent = ""
        clickCount = 0
        // clearSearchContent also gives the adapter dataList again, so the next open does not
        // start in search results.
        clearSearchContent()
        mConferenceSDK.removeConferenceListener(mConferenceListener)

        dismiss()
    }

    private fun isSpeaking(accountId: String): Boolean {
        // A participant counts as speaking exactly when the SDK has speaker info for them.
        return mConferenceSDK.getSpeakerInfoById(accountId) != null
    }

    /**
     * 判断是否支持远程控制
     */
    private fun updateRemoteControlList(participator: Participator) {
        // Syncs one user's PTZ support and camera and simulation control status into the maps the
        // rebuild reads. Status 0 removes the entry, 1 adds it, and any other value leaves it as
        // it was; a user not in participantsMap changes nothing. Listener callbacks call it before
        // posting their message.
        CustomLog.i(TAG, "updateRemoteControlList(), participator =$participator")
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

    private fun getParticipator(accountId: String?): Participator {
        // Builds a new Participator on each call, so a change such as userType on one copy never
        // reaches another; the grouping code therefore compares accountIds, not objects. userType
        // is 0 when the SDK has speaker info and 1 otherwise. An id not in participantsMap gives a
        // default Participator(), and callers check its accountId before using it.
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
     * Called on every show and dismiss so the subclass can react to the menu opening or closing.
     */
    protected abstract fun visibilityChanged()

    fun setAllowOpenMic(openFlag: Boolean) {
        // Stores the flag that seeds the mute-all checkbox the next time showSetAllMuteDialog
        // opens while the meeting is not muted.
        CustomLog.i(TAG, "setAllowOpenMic(), openFlag =$openFlag")
        allowOpenMic = openFlag
    }

    fun selectIMPerson() {
        // Opens the menu as a chat-target picker. viewType becomes 1 before getParticipatorData,
        // so the picker title, the hidden buttons, the "everyone" row and the self-removal in
        // removeDuplicate all apply.
        CustomLog.i(TAG, "selectIMPerson()")
        super.show()

        visibilityChanged()
        viewType = 1
        getParticipatorData()
    }
    fun selectParticipatorPerson() {
        // Opens the host-handover picker. With only one entry in participantsMap there is nobody
        // to hand over to, so a toast appears and the menu stays closed.
        CustomLog.i(TAG, "selectParticipatorPerson()")
        if(mConferenceSDK.participantsMap.size == 1) {
            CustomToast.show(context, "会议中无人可移交", Toast.LENGTH_SHORT)
            return
        }
        super.show()

        visibilityChanged()
        viewType = 2
        getParticipatorData()
    }

    fun refreshUI() {
        // Reloads from the SDK in the current viewType and calls addConferenceListener again.
        CustomLog.i(TAG, "refreshUI()")
        getParticipatorData()
    }
    fun showForceConfirmDialog(info: String) {
        // Notice with a single confirm button on commonDialog; touching outside does not close it,
        // but Back does.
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
            lp.width = (resources.getDimension(R.dimen.x518)).toInt()
            lp.height = (resources.getDimension(R.dimen.y269)).toInt()
            dialogWindow.attributes = lp
            commonDialog.show()
        }
    }



    open fun hasAskedToBeMaster() {
        // Marks that the local user asked for the host role, so the next notifyCurMasterIdChanged
        // that makes them master skips the "you became host" dialog and clears the mark.
        CustomLog.i(TAG, "hasAskedToBeMaster()")
        askedToBeMasterFlag = true
    }

    fun notifyCurMasterIdChanged() {
        // Called after the master changes, to show the matching notice. After a take-back by this
        // user, a toast appears when the local user is now master and meeting creator. Otherwise
        // the "host taken back" dialog appears when the local user was master, did not transfer,
        // and the creator is now master; and the "you became host" dialog appears when the local
        // user is now master without having asked for it. masterId and both flags are then reset
        // for the next change.
        CustomLog.i(TAG, "notifyCurMasterIdChanged()")
        if(isTakeBackFlag) {
            if(mConferenceSDK.masterAccountId == mAccountId && mAccountId == mConferenceSDK.meetingCreatorId) {
                CustomLog.i(TAG,"我是创建者, 收回了主持人")
                CustomToast.show(mContext,OemUtils.getTextName(mContext,R.string.alert_take_back_master_me,"alert_take_back_master_me"), Toast.LENGTH_SHORT)
            }
        } else {
            if(!isTransferFlag && masterId == mAccountId && mConferenceSDK.masterAccountId == mConferenceSDK.meetingCreatorId) {
                CustomLog.i(TAG,"我是主持人被收回了")
                showForceConfirmDialog(mConferenceSDK.masterName + OemUtils.getTextName(context,R.string.alert_take_back_master, "alert_take_back_master"))
            }

            if(mConferenceSDK.masterAccountId == mAccountId) {
                CustomLog.i(TAG,"我成为了主持人")
                if(askedToBeMasterFlag) {
                    CustomLog.i(TAG,"自己是操作了申请主持人，不需要强提示弹框" )
                    askedToBeMasterFlag = false
                } else {
                    showForceConfirmDialog(OemUtils.getTextName(context,R.string.alert_become_host, "alert_become_host"))
                }

            }
        }
        // Updated last, so the comparisons above used the master from before this change.
        masterId = mConferenceSDK.masterAccountId
        isTakeBackFlag = false
        isTransferFlag = false
    }

    private fun obtainAllRights(permissionType: Int) {
        // mContext must be an Activity or the cast throws. The permission result goes to that
        // Activity under request code 10000 for the camera or 10001 for audio, and the action that
        // needed the permission is not started again from here.
        when(permissionType) {
            0 -> {//摄像头
                CustomDialogManager.getInstance().showCameraTip(mContext) {
                    ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.CAMERA), 10000)
                }
            }
            1 -> {//麦克
                CustomDialogManager.getInstance().showCameraTip(mContext) {
                    ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.RECORD_AUDIO), 10001)
                }
            }
        }
    }

    protected abstract fun showMeetingSettingView()

    /**
     * Opened by the secret search input after the listener is removed and the menu dismissed.
     */
    protected abstract fun showSecretView()

    protected abstract fun showAskForStopSpeakView()

    /**
     * Called instead of starting to speak once the speaker count has reached MAX_SPEAKING_PERSON;
     * it receives the local accountId.
     */
    protected abstract fun showSpecifySpeakWindowView(beOperatedAccountId: String)

    /**
     * Opened by the QoS search input.
     */
    protected abstract fun showQosInfoView()

    /**
     * Receives the chosen chat target in viewType 1: a participant's accountId,
     * "PUBLIC_COMMUNICATE" for the "everyone" row, or an empty string when the picker is left with
     * the back arrow.
     */
    protected abstract fun setIMSession(acId: String?)

    protected abstract fun showCameraControlPage(accountId: String, ptzInfoList: java.util.ArrayList<PtzInfo>)

    /**
     * Opened from the camera row once no one else controls that camera; this menu is already
     * closed at that point.
     */
    protected abstract fun showCameraCtrlReqView(accountId: String, accountName: String)

    /**
     * Opened by three quick taps on the title.
     */
    protected abstract fun showQosWindowView()

    override fun release(){
        // Removes the SDK listener after the base class releases, whether or not the menu was
        // dismissed first.
        super.release()
        mConferenceSDK?.removeConferenceListener(mConferenceListener)
    }

    /**
     * PRE_TO_* match the open-time flags passed to doVideoOperation and doMuteOperation, where 0
     * asks to open and 1 to close. ALLOW_OPEN_FLAG_OFF matches the allow flag value 0 that stops
     * an ordinary user from unmuting, and MEETING_MUTE_ON matches meetingMuteStatus 1, which
     * getMeetingBaseInfo styles as muted.
     */
    companion object {
        const val PRE_TO_OPEN_CAMERA = 0
        const val PRE_TO_CLOSE_CAMERA = 1
        const val PRE_TO_OPEN_MIC = 0
        const val PRE_TO_CLOSE_MIC = 1
        const val ALLOW_OPEN_FLAG_ON = 1
        const val ALLOW_OPEN_FLAG_OFF = 0
        const val MEETING_MUTE_ON = 1
        const val MEETING_MUTE_OFF = 0
    }
}
