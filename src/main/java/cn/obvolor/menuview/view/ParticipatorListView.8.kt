package cn.obvolor.menuview.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import galnefen.net.conference.ConferenceSDK
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.CustomToast
import cn.obvolor.util.OemUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Participant list menu. showOperationDialog builds a per-participant action sheet whose rows
 * depend on the local user's role: host, co-host or neither.
 */
abstract class ParticipatorListView : BaseMenuView {
    private val TAG: String
    private var mCurrentMeetingMode = 0
    private val mContext: Context
    private val mConferenceSDK: ConferenceSDK
    private val mAccountId: String
    private val coHostList: CopyOnWriteArrayList<Participator>

    private var isShowSearchView = false
    /**
     * One Dialog instance is shared by every call. setContentView swaps in a freshly inflated view
     * each time, so no row state or listener carries over from a previous participant.
     */
    private var dialog: Dialog

    /**
     * Fills and shows the action sheet for one participant. Every row's visibility is set in each
     * branch, because a new layout is inflated per call. Some paths return before listeners are
     * attached and before show(), and then no dialog appears.
     */
    private fun showOperationDialog(participator: Participator) {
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

        // The content is attached before the rows are configured. If a later early return fires,
        // the dialog has new content but is never shown.
        dialog.setContentView(operationDialogView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // These are default labels. The speak, hands, mute, video, co-host, presenter and lock
        // labels are overwritten further down from the participant's live state.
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

        // Read once and used for the "is speaking" checks when the clicked user is someone else.
        // When the clicked user is the local user, the branches query the SDK again with
        // mAccountId.
        val speakerInfo = mConferenceSDK.getSpeakerInfoById(participator.getAccountId())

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

        // The role checks run in order host, then co-host, then neither. A user who is host is
        // never treated as co-host here, even if also listed as one.
        if (mAccountId == mConferenceSDK.getMasterAccountId()) {
            // 主持人相关的操作
            if (mAccountId == participator.getAccountId()) { // 点击的是我自己，可以操作自己发言或者取消发言(自由会议)，打开或者关闭摄像头、麦克风，设置主讲
                CustomLog.i(TAG, "当前我是主持人，点击的是我自己，可以操作自己发言或者取消发言(自由会议)，打开或者关闭摄像头、麦克风，设置主讲")
                // The hands row is hidden when the host taps themself. Only other participants'
                // raised hands are handled from this sheet.
                rlHandsOperation.visibility = View.GONE

                // The speak row appears only when mCurrentMeetingMode is 2. This rule repeats in
                // every branch except the one for users who are neither host nor co-host.
                if (mCurrentMeetingMode == 2) {
                    rlSpeakOperation.visibility = View.VISIBLE
                } else {
                    rlSpeakOperation.visibility = View.GONE
                }
                // The mute and video rows are only useful while the host is an active speaker, so
                // they follow the speaker lookup for the host's own id.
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
                // The presenter row is the only extra row the host gets on their own entry.
                // Take-back, transfer, kick and co-host make no sense applied to oneself.
                rlMasterVideoOperation.visibility = View.VISIBLE
                rlLockVideoOperation.visibility = View.GONE
                rlTransferHostOperation.visibility = View.GONE
                rlKickOutOperation.visibility = View.GONE
                rlCoHostOperation.visibility = View.GONE
            } else { //点击的是别人
                CustomLog.i(TAG, "当前我是主持人，点击的是别人，可以进行所有操作(但是自由会议中没有取消发言)")
                // The hands row is shown only if this participant currently has a raised hand.
                if (mConferenceSDK.getUserHandStauts(participator.getAccountId())) { // 举手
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
                    // If the speaker is missing from the participants map, the method returns
                    // here. No listeners are attached and the dialog is not shown.
                    val btUserInfo = mConferenceSDK.getParticipantsMap()[participator.getAccountId()]
                        ?: return
                    // The camera (PTZ) row appears only for devices that report PTZ support.
                    if (btUserInfo.isSupportPTZ) {
                        rlCameraOperation.visibility = View.VISIBLE
                    } else {
                        rlCameraOperation.visibility = View.GONE
                    }
                    // A status value of 1 means control is currently held, so the matching "end
                    // control" row is offered.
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
                rlCoHostOperation.visibility = View.VISIBLE
                rlMasterVideoOperation.visibility = View.VISIBLE
                rlTransferHostOperation.visibility = View.VISIBLE
                // The host cannot kick a co-host from this sheet. The co-host role has to be
                // removed first.
                if (mConferenceSDK.getCoHostList().contains(participator.getAccountId())) {
                    rlKickOutOperation.visibility = View.GONE
                } else {
                    rlKickOutOperation.visibility = View.VISIBLE
                }
                rlTakeBackOperation.visibility = View.GONE
            }
        } else { // 当前不是主持人
            // Co-host rights apply only when the local account appears in the SDK's co-host list.
            if (mConferenceSDK.getCoHostList().contains(mAccountId)) { // 我是联席主持人
                if (mAccountId == participator.getAccountId()) { // 点击的是我自己，可以操作自己发言或者取消发言(自由会议)，打开或者关闭摄像头、麦克风，设置主讲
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
                    // A co-host who is also the meeting creator may take back the host role.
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

                    // A co-host never sees kick or co-host rows for themself.
                    rlKickOutOperation.visibility = View.GONE // 联席主持人不能踢出自己
                    rlCoHostOperation.visibility = View.GONE // 不能操作自己设置联席主持人
                } else { //点击的是别人
                    CustomLog.i(TAG, "当前我是联席主持人，点击的是别人，可以进行所有操作(但是自由会议中没有取消发言 & 不可以对主持人和其他联席主持人请出会议室)")
                    if (mConferenceSDK.getUserHandStauts(participator.getAccountId())) { // 举手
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
                        // The same map lookup as in the host branch. A missing entry ends the
                        // method without showing the dialog.
                        val btUserInfo = mConferenceSDK.getParticipantsMap()[participator.getAccountId()]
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
                    // A co-host cannot grant or revoke co-host or transfer the host role. Those
                    // rows belong to the host only.
                    rlCoHostOperation.visibility = View.GONE
                    rlMasterVideoOperation.visibility = View.VISIBLE
                    rlTransferHostOperation.visibility = View.GONE
                    // A co-host may kick only plain participants, never the host or another
                    // co-host.
                    if (participator.getAccountId() != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(participator.getAccountId())) {
                        rlKickOutOperation.visibility = View.VISIBLE
                    } else {
                        rlKickOutOperation.visibility = View.GONE
                    }
                }
            } else {
                // This branch covers every user who is neither host nor co-host. Take-back is
                // shown only to the meeting creator, and the hands row is always shown so the user
                // can raise or lower their own hand.
                if (mAccountId == participator.getAccountId()) { // 点击的是我自己，可以操作收回主持人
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
                    // Plain participants get no sheet for others who are not speaking, so the
                    // method returns before anything is shown.
                    if (speakerInfo == null) {
                        // 该参会方没有发言，不处理点击监听事件
                        CustomLog.e(TAG, "该参会方没有发言，不处理点击监听事件")
                        return
                    } else {
                        val btUserInfo = mConferenceSDK.getParticipantsMap()[participator.getAccountId()]
                            ?: return
                        // The camera row for a speaking participant still needs PTZ support. The
                        // lock row is the only other action offered to plain participants.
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
                .text = participator.getAccountName()

        // The hands label reflects the participant's current hand state: raised shows "hand down",
        // otherwise "hand up".
        if (mConferenceSDK.getUserHandStauts(participator.getAccountId())) {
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

        // The mic state is captured when the sheet opens and passed to doMuteOperation on click. 1
        // means the mic was open, so the click mutes; 0 means it unmutes. For non-speakers it
        // stays 0, but their mute row is hidden in every branch.
        var preMuteFlag = 0
        if (mConferenceSDK.getSpeakerInfoById(participator.getAccountId()) != null) { // 正在发言
            if (mConferenceSDK.getSpeakerInfoById(participator.getAccountId()).getMICStatus() == 1) { // 点击发言之后，麦克风是打开的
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

        // Same pattern for the camera: 1 means the camera was on, so the click turns it off; 0
        // means the click turns it on. The value is fixed when the dialog is built, not when the
        // row is clicked.
        var preCameraFlag = 0
        if (mConferenceSDK.getSpeakerInfoById(participator.getAccountId()) != null) { // 正在发言
            if (mConferenceSDK.getSpeakerInfoById(participator.getAccountId()).getCamStatus() == 1) { // 点击发言之后，摄像头是打开的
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
        val coHostIds = mConferenceSDK.getCoHostList()

        // The label switches to "cancel co-host" when the participant is already in the co-host
        // list.
        if (coHostIds.isNotEmpty() && mConferenceSDK.getCoHostList().contains(participator.getAccountId())) { // 联席主持人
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
        // The isNotEmpty check keeps an unset presenter id from matching any participant, so
        // "cancel presenter" shows only for the actual presenter.
        if (presenterId.isNotEmpty() && mConferenceSDK.getPresenterId() == participator.getAccountId()) { // 主讲人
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
        // Same guard for the locked window: an empty lock id never counts as this participant
        // being locked.
        if (lockWindowId.isNotEmpty() && mConferenceSDK.getLockWindowId() == participator.getAccountId()) { // 锁定某画面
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

        // Most handlers dismiss first, run the action, then clear the search box if it is showing,
        // so the list returns to its unfiltered state.
        rlTakeBackOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                doTakeBackMasterOperation(participator) // 收回主持人
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        // The participants map is looked up again at click time, because camera control may have
        // changed since the sheet opened.
        rlCameraOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val btUserInfo = mConferenceSDK.getParticipantsMap()[participator.getAccountId()]
                        ?: return
                // Status 1 means another party is already adjusting this camera. A toast is shown
                // and the sheet stays open.
                if (btUserInfo.cameraControlStatus == 1) {
                    CustomToast.show(
                        mContext, "当前有其他参会方正在调整该摄像头", 1
                    )
                    return
                }
                // This closes the whole participant list rather than only this dialog, then opens
                // the camera control request for this participant.
                dismissParticipatorListView()
                showCameraCtrlReqView(participator.getAccountId(), participator.getAccountName())
            }
        })

        rlEndCameraOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                doMasterCancelCameraControl(participator.getAccountId()) // 结束当前参会方的云台控制权
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        rlEndSimulationOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                doMasterCancelSimulationControl(participator.getAccountId()) // 结束当前参会方的模拟控制权
                if (isShowSearchView) {
                    clearSearchContent()
                }
            }
        })

        // Here the action runs before dismiss, and the search box is left untouched.
        rlHandsOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                doHandsUpOrHandsDown(participator)
                dialog.dismiss()
            }
        })

        // The speak toggle also runs before dismiss, and it clears the search afterwards.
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

        // Only the landscape layout has the background view that acts as a tap-outside area.
        // Portrait relies on setCanceledOnTouchOutside.
        if (isCurLandScape) {
            operationDialogView.findViewById<View>(R.id.operation_dialog_bg_view)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
        }

        // The dialog is shown only if it has a window. With a null window, nothing is displayed.
        val window = this.dialog.getWindow()
        window?.let {
            // Landscape centres a full-width sheet with no decor padding.
            if (isCurLandScape) {
                window.setGravity(Gravity.CENTER)
                window.getDecorView().setPadding(0, 0, 0, 0)
                val lp = window.getAttributes()
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setAttributes(lp)
            } else {
                // Portrait docks the sheet at the bottom and pads the left, right and bottom edges
                // by the x19 dimension. The top padding stays 0.
                window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                window.getDecorView().setPadding(mContext.getResources().getDimension(R.dimen.x19).toInt(), 0, mContext.getResources().getDimension(R.dimen.x19).toInt(), mContext.getResources().getDimension(R.dimen.x19).toInt())
                val lp = window.getAttributes()
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setAttributes(lp)
            }

            dialog.show()
        }
    }
}
