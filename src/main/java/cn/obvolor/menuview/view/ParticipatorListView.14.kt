package cn.obvolor.menuview.view

import android.view.animation.RotateAnimation
import android.widget.Button
import galnefen.net.conference.ConferenceSDK
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.CommonUtil
import java.util.HashMap

/**
 * Keeps the participant list grouped by role. Master, presenter, locked person and sharer are
 * single slots, each valid only while its has*Flag is true. Co-hosts, speakers, raised hands and
 * onlookers are maps keyed by accountId. userType 0 marks a speaker and 1 an onlooker. Only when
 * the local user is the master or a co-host are people moved between groups; otherwise handlers
 * just refresh the view.
 */
abstract class ParticipatorListView : BaseMenuView() {
    private val TAG: String

    /**
     * 该字段用来保存主持人
     */
    private var master: Participator
    /**
     * 该字段用来保存我自己
     */
    private var myself: Participator

    /**
     * 该字段用来标识master是否存在
     */
    private var hasMasterFlag: Boolean = false
    /**
     * 所有联席主持人列表 key:accountId value：Participator
     */
    private val coHostMap = HashMap<String, Participator>()

    /**
     * Set false by removePerson when the last co-host is removed from coHostMap.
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
     * 处于举手状态的人  key:accountId value：Participator
     */
    private val handsUpMap = HashMap<String, Participator>()

    /**
     * 旁观者列表
     * 目前定义的 只要不是发言者和主讲人，都是旁观者
     */
    private val otherMap = HashMap<String, Participator>()

    private val mAccountId: String
    private val mConferenceSDK: ConferenceSDK

    /**
     * 该变量用来控制各种切换
     */
    private  var clickCount: Int = 0

    /**
     * 操作举手按钮
     */
    private lateinit var btnHandOperation: Button

    /**
     * Reset to 0 on every show().
     */
    private var viewType = 0

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleLockWindowChange(accountId : String) {
        CustomLog.i(TAG, "handleLockWindowChange(), accountId =" + accountId)
        // An empty accountId means the lock was cleared. The previous locked person is then put
        // back into a group and no new one is set.
        if (accountId.isNotEmpty()) {
            if (hasLockedFlag) {
                val tmp = getParticipator(lockedPerson.accountId)
                if (tmp != null) {
                    // The previous locked person is placed back first. Otherwise they would be in
                    // no group once the slot moves to someone else.
                    if (tmp.accountId != mAccountId && (tmp.accountId != mConferenceSDK.masterAccountId
                                    || !mConferenceSDK.coHostList.contains(tmp.accountId))) {
                        if (mConferenceSDK.getSpeakerInfoById(tmp.accountId) != null) {
                            // Re-placement rule used throughout: if the SDK has speaker info for
                            // the account, it becomes a speaker (0). Otherwise it becomes an
                            // onlooker (1), but only if the accountId is non-empty.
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

            //获得最新的锁定者信息
            val p = getParticipator(accountId)

            // The local user, the master and co-hosts keep their own rows. Only others are taken
            // out of their group before filling the slot.
            if (mAccountId != p.accountId && mConferenceSDK.masterAccountId != p
                            .accountId && !mConferenceSDK.coHostList.contains(p.accountId)) {
                removePerson(p)
            }

            // Assigned only after removePerson. If p is already the locked person and sits in none
            // of the maps, removePerson clears hasLockedFlag, and these two lines then set it
            // again. Reversing the order would leave the flag false.
            this.lockedPerson = p
            hasLockedFlag = true
        } else {
            if (hasLockedFlag) {
                val tmp = getParticipator(lockedPerson.accountId)
                if (tmp != null) {
                    if (tmp.accountId != mAccountId && (tmp.accountId != mConferenceSDK.masterAccountId
                                    || !mConferenceSDK.coHostList.contains(tmp.accountId))) {
                        // Reads as (not master and not co-host) || not hand-up. So a hand-up
                        // person goes back to handsUpMap only when the local user is the master or
                        // a co-host; everyone else goes to speakers or onlookers.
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
        buildParticipatorListData()
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handlePresentIdChange(accountId : String) {
        CustomLog.i(TAG, "handlePresentIdChange(), accountId =" + accountId)
        if (accountId.isNotEmpty()) {
            /// 设置主讲人时，将主持人或联席主持人低头，未举手者放置在旁观者列表中，举手者放置在举手列表中
            //获得最新的主讲人信息
            val p = getParticipator(accountId)

            // A local user who is neither master nor co-host only records the presenter and
            // redraws. The groups are not reshuffled.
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
                            // When the presenter is cleared, a hand-up former presenter returns to
                            // the raised-hands group. That happens only for a master or co-host
                            // local user, and it takes priority over speaker or onlooker
                            // placement.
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
        CustomLog.i(TAG, "handleOpenShare()")

        val tmp = getParticipator(p.accountId)
        // Same split as the presenter: only a master or co-host local user moves the sharer
        // between groups.
        if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
            this.sharedPerson = tmp
            hasSharedFlag = true
            notifyDataSetChanged()
        } else {
            if (hasSharedFlag) {
                val tmp2 = getParticipator(sharedPerson.accountId)
                if (tmp2 != null) {
                    val speakerInfo = mConferenceSDK.getSpeakerInfoById(tmp2.accountId)
                    if (speakerInfo != null) {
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

            if (mAccountId != tmp.accountId) {
                if (mConferenceSDK.masterAccountId != tmp.accountId && !mConferenceSDK.coHostList.contains(tmp
                                .accountId)) {
                    removePerson(tmp)
                }
            }

            this.sharedPerson = tmp
            hasSharedFlag = true

            buildParticipatorListData()
        }
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleCloseShare(p : Participator) {
        CustomLog.i(TAG, "handleCloseShare()")
        if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
            notifyDataSetChanged()
        } else {
            /// 先取消共享，再将共享者设为举手或发言者

            if (hasSharedFlag) {
                val tmp2 = getParticipator(sharedPerson.accountId)
                if (tmp2 != null) {
                    if (tmp2.accountId != mAccountId) {
                        // A sharer whose hand is still up goes back to raised hands ahead of the
                        // speaker check. The local user is never re-placed here.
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

            // Cleared even when the slot was already empty, so the rebuild never shows a sharer.
            hasSharedFlag = false
            buildParticipatorListData()
        }
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     */
    private fun handleMuteStateChange(state : Int) {
        CustomLog.i(TAG, "handleMuteStateChange(), state =" + state)
        notifyDataSetChanged()
    }

    /**
     * 该方法中处理公共部分的View的逻辑
     *
     * @param state     0:放手  1:举手
     */
    private fun handleUserHandStateChange(accountId : String, state : Int) {
        CustomLog.i(TAG, "handleUserHandStateChange, accountId =" + accountId + ", state =" + state)
        if (accountId.isNotEmpty()) {
            //本地处理Participator列表，并更新视图
            val participator = getParticipator(accountId)

            when (state) {
                0 -> {
                    /// 接收到放手消息 添加到发言人列表
                    if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
                        // Only the local user's own hand-down resets the button text.
                        if (accountId == mAccountId) {
                            //同步我举单手的状态
                            btnHandOperation.text = "举手"
                        }
                        notifyDataSetChanged()
                    } else {
                        // Removed from raised hands before the exemption check. An exempt account
                        // (self, master, co-host, presenter, locked, sharer) leaves this group but
                        // is not added to another.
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
                        // Only accounts outside these roles are placed as speaker or onlooker.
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
                            // A non-exempt account is taken out of its current group before being
                            // added to raised hands, so it is not listed twice.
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
                    val list = listOf(
                            mAccountId,
                            mConferenceSDK.masterAccountId,
                            *mConferenceSDK.coHostList.toTypedArray(),
                            mConferenceSDK.presenterId,
                            mConferenceSDK.lockWindowId,
                            mConferenceSDK.shareAccountId
                                     )
                    if (!list.contains(userID)) {
                        // Each id comes from handsUpMap, which is built from getParticipator
                        // results, so the lookup is by a known accountId.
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
        CustomLog.i(TAG, "handleSpeakerBatchStateChange()")

        // The local user becomes a speaker unless they are the master.
        if (mAccountId != mConferenceSDK.masterAccountId) {
            myself.userType = 0
        }

        if (hasMasterFlag) {
            master.userType = 0
        }

        // With no onlookers nothing is rebuilt, even though userType on myself or master may have
        // changed above.
        if (otherMap.size > 0) {
            for ((key, value) in otherMap) {
                //把所有旁观者放入发言人列表中
                value.userType = 0
                // Every moved onlooker gets the same speakSeq of 0.
                value.speakSeq = 0
                speakerMap.put(key, value)
            }
            // Cleared after the loop so the map is not changed during iteration. Afterwards
            // everyone who was an onlooker is a speaker.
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
        // Stops at the first group that holds the account, checked in the order master, co-hosts,
        // speakers, hands-up, onlookers. The presenter, locked and shared slots are cleared only
        // when none of those matched, and more than one of them can be cleared in the same call.
        CustomLog.d(TAG, "removePerson, p.accountId =" + p.accountId)

        //主持人层级删除判断
        if (hasMasterFlag && master.accountId == p.accountId) {
            hasMasterFlag = false
            CustomLog.i(TAG, "移除了主持人")
            return
        }

        //联席主持人层级删除判断
        if (hasCoHostFlag && coHostMap.containsKey(p.accountId)) {
            coHostMap.remove(p.accountId)
            // hasCoHostFlag stays true only while coHostMap has entries.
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
        super.show()
        visibilityChanged()
        // clickCount and viewType are reset before loading, so each show starts from the first
        // view state.
        clickCount = 0
        viewType = 0
        getParticipatorData()
    }

    override fun dismiss()  {
        super.dismiss()
        visibilityChanged()
    }
}
