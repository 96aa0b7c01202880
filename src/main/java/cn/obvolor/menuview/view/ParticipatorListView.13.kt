package cn.obvolor.menuview.view

import android.app.Dialog
import galnefen.net.conference.ConferenceSDK
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator

/**
 * Base for the participant list menu. Participants are kept in maps keyed by accountId, plus the
 * master and myself slots. Each handler edits these and then rebuilds or redraws the list.
 */
abstract class ParticipatorListView : BaseMenuView {

    private var hasCoHostFlag = false
    private var hasMasterFlag = false
    private var hasPresenterFlag = false
    private var hasSharedFlag = false
    private lateinit var presenter: Participator
    private lateinit var sharedPerson: Participator
    private val mAccountId: String
    private val mConferenceSDK: ConferenceSDK
    private val TAG: String

    private val coHostMap = HashMap<String, Participator>()
    private val speakerMap = HashMap<String, Participator>()
    private val handsUpMap = HashMap<String, Participator>()
    private val otherMap = HashMap<String, Participator>()
    private var master: Participator
    private var myself: Participator
    private var dialog: Dialog? = null

    /**
     * Called when a participant stops speaking. It returns early when the person is already marked
     * silent, so the list is not sorted again.
     */
    private fun handleStopSpeak(p: Participator) {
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
        // The host keeps its own slot. Setting userType to 1 marks it as no longer speaking
        // instead of moving it.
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
        CustomLog.i(TAG, "handleMeetingCoHostChange()")
        // Meeting info is refreshed before the roles are compared.
        getMeetingBaseInfo()

        val p = getParticipator(accountId)
        if (isCoHost) {
            CustomLog.i(TAG, "$accountId" + "被设置为联席主持人身份")
            if (mAccountId == master.accountId || coHostMap.containsKey(mAccountId)) {
                // 我是主持人或者具备联席主持人身份
                if (accountId != mAccountId) {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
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
                        // hasPresenterFlag guards the read of presenter, because reading a
                        // lateinit property before it is assigned throws.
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

                    // Co-hosts have their own group, so they are never kept as raised hands.
                    for (coHostId in mConferenceSDK.getCoHostList()) {
                        if (handsUpMap.containsKey(coHostId)) {
                            handsUpMap.remove(coHostId)
                        }
                    }

                } else {
                    removePerson(p)
                    coHostMap.put(accountId, p)
                }
            }
            hasCoHostFlag = true
        } else {
            CustomLog.i(TAG, "$accountId" + "被取消联席主持人身份")

            if (mAccountId == accountId) {
                // 演讲人和共享人员重新加入讲话列表
                if (hasPresenterFlag && mAccountId != presenter.accountId) {
                    speakerMap.put(presenter.accountId, presenter)
                }
                if (hasSharedFlag && mAccountId != sharedPerson.accountId) {
                    speakerMap.put(sharedPerson.accountId, sharedPerson)
                }
                // Losing the role drains the hands-up group. Anyone with speaker info becomes a
                // speaker with userType 0, the rest go to the other group with userType 1, and the
                // group is emptied.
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
            coHostMap.remove(accountId)
            // The flag follows the SDK's co-host list, which may still hold other co-hosts.
            hasCoHostFlag = mConferenceSDK.getCoHostList().size != 0
        }
        buildParticipatorListData()
    }

    private fun handleMasterChange() {
        CustomLog.i(TAG, "handleMasterChange()")
        getMeetingBaseInfo()

        // At this point master still names the previous host, and this method assigns the new one
        // only near its end, from getMasterAccountId(). So this branch runs for the host who has
        // just handed over.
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
            }

        } else {
            CustomLog.i(TAG, "主持人转授给了别人")
            val part = getParticipator(master.accountId)
            if (mAccountId == mConferenceSDK.getMasterAccountId()) {
                // 当前我是主持人
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                // The outgoing host is placed by speaker info, unless it is also the presenter,
                // the locked window or the sharer.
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
        // An empty accountId from getParticipator is taken as no host found, so master and
        // hasMasterFlag stay unchanged.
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
        CustomLog.i(TAG, "handleMeetingModeChange(), mode =$mode")
        getMeetingBaseInfo()
        // Only mode 1 re-reads speaker states in bulk. Other modes just redraw.
        if (mode == 1) {
            handleSpeakerBatchStateChange()
        }
        notifyDataSetChanged()
    }

}
