package cn.obvolor.menuview.view

import android.Manifest
import android.content.Context
import android.widget.Button
import android.widget.Toast
import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.ConferenceSDK.AskForCloseMicListener
import galnefen.net.conference.ConferenceSDK.AskForOpenMicListener
import galnefen.net.conference.ConferenceSDK.MasterOperateUserMicListener
import galnefen.net.conference.ConferenceSDK.MasterSetUserDownHandListener
import galnefen.net.conference.ConferenceSDK.MasterSetUserStartSpeakListener
import galnefen.net.conference.ConferenceSDK.MasterSetUserStopSpeakListener
import galnefen.net.conference.ConferenceSDK.UseAskForDownHandListener
import galnefen.net.conference.ConferenceSDK.UserAskForRaiseHandListener
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.CustomToast
import cn.obvolor.util.OemUtils
import cn.obvolor.util.PermissionTool
import java.util.HashMap

/**
 * Handles the participant list actions of hand raising, speaking and mic control by checking the
 * caller's role and the SDK state, then calling the SDK. Every failure shows a toast.
 */
abstract class ParticipatorListView(
    context: Context,
    accountId: String,
    conferenceSDK: ConferenceSDK
) : BaseMenuView() {
    /** 容器 */
    val mContext: Context = context
    /** 自己的accountId */
    val mAccountId: String = accountId
    /** 三方调用对象 */
    val mConferenceSDK: ConferenceSDK = conferenceSDK
    /** 请求权限工具类 */
    private lateinit var permissionTool: PermissionTool
    /** TAG */
    private val TAG = ParticipatorListView::class.java.simpleName

    /** 保存各种用户信息的数据类型 */
    private val speakerMap = HashMap<String, Participator>()
    /**
     * Each account is meant to sit in exactly one of speakerMap, handsUpMap or otherMap; moving an
     * account means removing it from one and putting it into another.
     */
    private val handsUpMap = HashMap<String, Participator>()
    private val otherMap = HashMap<String, Participator>()
    /** 会场最大发言人数 */
    private var MAX_SPEAKING_PERSON = 0
    /** 会议模式 */
    private var mCurrentMeetingMode: Int = 0
    /** 举手/手放下操作按钮 */
    private lateinit var btnHandOperation: Button
    /**
     * Asks the SDK to put every raised hand down, then re-files the raised hands into the speaker
     * or other map.
     */
    private fun masterSetAllHandsPutDown() {
        CustomLog.i(TAG, "masterSetAllHandsPutDown()")
        // On success the master's own maps are updated from the hands map; on failure the maps are
        // left untouched and only a toast is shown.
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
                    // Only the master re-files the raised hands locally and rebuilds the list;
                    // everyone else just refreshes the view and leaves the maps as they are.
                    if (mAccountId == mConferenceSDK.masterAccountId) {
                        val iterator = handsUpMap.entries.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            val accountId = entry.key
                            val participator = entry.value
                            // The own account, presenter, locked-window account and sharing
                            // account are not moved into either map here, so once the hands map is
                            // cleared they are in none of the three maps.
                            if (!listOf(
                                    mAccountId,
                                    mConferenceSDK.presenterId,
                                    mConferenceSDK.lockWindowId, mConferenceSDK.shareAccountId
                                ).contains(accountId)
                            ) {
                                // An account still in the SDK speaker list goes back to the
                                // speakers with user type 0; any other goes to the others with
                                // user type 1.
                                if (mConferenceSDK.getSpeakerInfoById(accountId) != null) {
                                    participator.setUserType(0)
                                    speakerMap.put(accountId, participator)
                                } else {
                                    participator.setUserType(1)
                                    otherMap.put(accountId, participator)
                                }
                            }
                        }
                        // Cleared after the loop rather than removed entry by entry, so the
                        // iterator stays valid and every entry is re-filed first.
                        handsUpMap.clear()
                        // Rebuilds the list from the three maps, so it must come after they have
                        // been updated.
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

    /**
     * Toggles the hand state of the chosen participant, checking whether the caller is a host.
     */
    private fun doHandsUpOrHandsDown(participator: Participator) {
        CustomLog.i(TAG, "doHandsUpOrHandsDown(), beOperatedAccount =" + participator.getAccountId())
        // The master and co-hosts never have a hand state to toggle, so choosing them only logs.
        if (participator.getAccountId() != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(participator.getAccountId())) {
            // The target's current hand state decides the direction: raised means lower it,
            // lowered means raise it.
            if (mConferenceSDK.getUserHandStauts(participator.getAccountId())) {
                CustomLog.i(TAG, "当前是举手状态，操作手放下")
                // A host can lower anyone's hand by account id; a plain member can only ask to
                // lower a hand, and that call takes no account id.
                if (mAccountId == mConferenceSDK.getMasterAccountId() || mConferenceSDK.getCoHostList().contains(mAccountId)) {
                    mConferenceSDK.masterSetUserDownHand(participator.getAccountId(),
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
                    // The button label changes only after the SDK confirms, so a failed request
                    // leaves it showing the old action.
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
                // A host has no raised-hand state, so a host never sends a raise request.
                if (mAccountId == mConferenceSDK.getMasterAccountId() || mConferenceSDK.getCoHostList().contains(mAccountId)) {
                    CustomLog.e(TAG, "当前自己是主持人/联席主持人身份了，不能操作自己或者他人举手")
                    return
                }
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

    /**
     * Starts or stops speaking for a participant, depending on the meeting mode, the caller's role
     * and whether the participant already speaks.
     */
    private fun doStartOrStopSpeakOperation(participator: Participator) {
        CustomLog.i(TAG, "doStartOrStopSpeakOperation(), beOperatedAccount =" + participator.getAccountId())
        // Meeting mode 1 has no assigned speakers, so nothing is done in it.
        if (mConferenceSDK.getMeetingMode() == 1) {
            CustomLog.e(TAG, "自由模式下没有指定发言和取消发言操作")
            return
        }
        // Acting on yourself follows the meeting mode and your role; acting on someone else only
        // toggles their speaking state.
        if (mAccountId == participator.getAccountId()) {
            if (mConferenceSDK.getSpeakerInfoById(mAccountId) != null) {
                // In mode 2 only a host can end their own speaking; a member gets a toast instead.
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
                    // In mode 2 a member who is not speaking raises a hand to ask to speak, while
                    // a host makes themselves a speaker directly.
                    2 -> if (mAccountId == mConferenceSDK.getMasterAccountId() || mConferenceSDK.getCoHostList().contains(mAccountId)) {
                        operateMasterSetUserStartSpeak(participator)
                    } else {
                        operateRaiseHand(participator)
                    }
                    else -> {
                        val speakerlist = mConferenceSDK.getSpeakers()
                        // When the speaker count has reached the limit the speaker choice window
                        // opens instead; a null speaker list skips the check and starts speaking.
                        if (speakerlist != null && speakerlist.size >= MAX_SPEAKING_PERSON) {
                            showSpecifySpeakWindowView(mAccountId)
                        } else {
                            operateStartSpeak(participator)
                        }
                    }
                }
            }
        } else {
            // Speaking or not is read from the SDK speaker list, not from the local maps.
            if (mConferenceSDK.getSpeakerInfoById(participator.getAccountId()) != null) {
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
        CustomLog.i(TAG, "operateMasterSetUserStartSpeak(), beSpeakedUserId =" + participator.getAccountId())
        mConferenceSDK.masterSetUserStartSpeak(participator.getAccountId(), "",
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
        CustomLog.i(TAG, "operateMasterSetUserStopSpeak(), beSpeakedUserId =" + participator.getAccountId())
        mConferenceSDK.masterSetUserStopSpeak(participator.getAccountId(),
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
        CustomLog.i(TAG, "doMuteOperation()")
        // Only speakers have a mic status, so anyone else is ignored.
        val speakInfo = mConferenceSDK.getSpeakerInfoById(participator.getAccountId())
        if (speakInfo == null) {
            CustomLog.e(TAG, "当前该参会方没有发言，不处理静音或者取消静音操作")
            return
        }
        // 麦克风状态：1 已打开，2 已关闭
        var status = speakInfo.getMICStatus()
        // handleType 0 asks to open and 1 to close; a request that matches the current state
        // returns early. Any other handleType passes both checks and toggles the mic.
        if (handleType == 0 && status == 1) {
            CustomLog.e(TAG, "当前已经打开了麦克风")
            return
        }
        if (handleType == 1 && status == 2) {
            CustomLog.e(TAG, "当前已经关闭了麦克风")
            return
        }
        // For yourself the ask APIs are used; for another speaker the host call
        // masterOperateUserMic is used.
        if (mAccountId == participator.getAccountId()) {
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
                    // When the allow-open flag is 0, a member who is neither master nor co-host
                    // may not unmute and gets the force-mute dialog instead.
                    if (mConferenceSDK.getAllowOpenMicFlag() == 0 && mAccountId != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(mAccountId)) {
                        showForceAllMuteConfirmDialog()
                    } else {
                        // RECORD_AUDIO is checked before asking to open the mic; without it
                        // permissions are requested and the mic is left closed.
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
                // The code passed is the state to set: 2 closes and 1 opens, the same values as
                // the mic status. A status other than 1 or 2 matches no branch and nothing is
                // sent.
                1 -> mConferenceSDK.masterOperateUserMic(participator.getAccountId(), 2,
                    object : MasterOperateUserMicListener {
                        override fun onSuccess() {
                            CustomLog.d(TAG, "masterOperateUserMic, close mic, onSuccess")
                        }

                        override fun onFailed(code: Int, msg: String?) {
                            CustomLog.e(TAG, "masterOperateUserMic, close mic, onFailed, code =$code, msg =$msg")
                            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_close_mic_fail, "toast_inner_close_mic_fail"), Toast.LENGTH_SHORT)
                        }
                    })
                2 -> mConferenceSDK.masterOperateUserMic(participator.getAccountId(), 1,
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

}
