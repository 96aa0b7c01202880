package cn.obvolor.menuview.view

import galnefen.net.conference.ConferenceSDK
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import java.util.concurrent.CopyOnWriteArrayList
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * presenter, lockedPerson and sharedPerson are lateinit. Each read is preceded by its has*Flag in
 * a short-circuit condition, so a flag must only become true after its property has been assigned;
 * otherwise UninitializedPropertyAccessException is thrown.
 */
abstract class ParticipatorListView(
    /** 当前用户accountId */
    val mAccountId: String,
    /** SDK的引用 */
    val mConferenceSDK: ConferenceSDK
) : BaseMenuView() {
    //主持人
    private var master: Participator = Participator("", "")
    /**
     * While false, master is the empty placeholder and is never added to the list.
     */
    private var hasMasterFlag = false
    //主持人的accountId
    private var masterAccountId: String? = null
    //联席主持人相关状态信息
    private val coHostMap: HashMap<String, Participator> = HashMap()
    //发言人相关状态信息
    private val speakerMap: HashMap<String, Participator> = HashMap()
    //举手相关状态信息
    private val handsUpMap: HashMap<String, Participator> = HashMap()
    //其余人员相关状态信息
    private val otherMap: HashMap<String, Participator> = HashMap()
    //自己
    private var myself: Participator = Participator("", "")
    //主讲人
    private lateinit var presenter: Participator
    //视频锁定者
    private lateinit var lockedPerson: Participator
    //当前共享人
    private lateinit var sharedPerson: Participator
    //模拟控制
    private val isSimulationControlledMap: HashMap<String, Participator> = HashMap()
    //支持云台的与会人
    private val isSupportPTZMap: HashMap<String, Participator> = HashMap()
    //摄像头控制
    private val isCameraControlledMap: HashMap<String, Participator> = HashMap()
    //真实发言人
    private val realSpeakerList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //联席主持人
    private val coHostList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //麦序参会方
    private val batchSpeakerList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //举手参会方
    private val handsUpList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //其他人员
    private val othersList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //模拟控制
    private val isSimulationControlledList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //支持云台
    private val isSupportPTZList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    //摄像头控制
    private val isCameraControlledList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()

    /** 主讲人是否存在标识 */
    private var hasPresenterFlag = false

    /** 双流是否存在标识 */
    private var hasSharedFlag = false

    /** 视频锁定是否存在标识 */
    private var hasLockedFlag = false

    /** 界面类型，1 时在列表首位加入“所有人”项 */
    private var viewType = 0

    /** 联席主持人是否存在标识 */
    private var hasCoHostFlag = false

    private val TAG: String = "ParticipatorListView"

    //人员发生变化时重新建表
    private val mParticipatorsList = CopyOnWriteArrayList<Participator>()

    /**
     * 在后台建立与会人列表显示数据，完成后在主线程刷新
     */
    public fun buildParticipatorListData() {
        CustomLog.i(TAG, "buildParticipatorData()")
        doAsync {
            // The list is cleared and refilled on a background thread. Only notifyDataSetChanged
            // runs on the main thread.
            mParticipatorsList.clear()

            //自己不是主持人，将自己放入列表
            if (mAccountId != masterAccountId) {
                this@ParticipatorListView.mParticipatorsList.add(myself)
            }
            //存在主持人将主持人放入列表
            if (hasMasterFlag) {
                this@ParticipatorListView.mParticipatorsList.add(master)
            }
            //有联席主持人时将其放入列表
            if (hasCoHostFlag) {
                // The sort lists are rebuilt from their maps on every pass. Sorting by accountId
                // gives a stable order, because HashMap iteration order is unspecified.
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
                    this@ParticipatorListView.mParticipatorsList.add(lockedPerson)
                }
            }
            //将发言人加入到列表里
            val values = speakerMap.values
            realSpeakerList.clear()
            batchSpeakerList.clear()
            //speakSeq 为 0 的放入麦序列表，其余为真实发言人
            for (realMcuSpeaker in values) {
                // The split by speakSeq keeps real speakers ahead of the queue. For example,
                // speakSeq 3, 0, 1 gives real speakers [1, 3], then the speakSeq 0 entry in the
                // queue list.
                if (0L == realMcuSpeaker.speakSeq) {
                    batchSpeakerList.add(realMcuSpeaker)
                } else {
                    realSpeakerList.add(realMcuSpeaker)
                }
            }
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
            if (viewType == 1) {
                // This entry is inserted after removeDuplicate, so de-duplication never touches
                // it.
                val participator = Participator("99999999", "所有人")
                mParticipatorsList.add(0, participator)
            }
            //将人员按照首字母排序
            buildPinyinData(mParticipatorsList)
            uiThread {
                notifyDataSetChanged()
            }
        }

    }

    /**
     * 处理新增与会人事件，列表中已存在该与会人时不处理
     */
    private fun handleUserIn(participator: Participator?) {
        CustomLog.i(TAG, "handleUserIn()")
        // Null input and an empty accountId are ignored.
        if (participator != null && participator.accountId.isNotEmpty()) {
            // Duplicates are checked against the built list, not against the maps.
            for (existing in mParticipatorsList) {
                if (existing != null && existing.accountId.isNotEmpty() && existing.accountId == participator.accountId) {
                    CustomLog.i(TAG, "当前参会方列表已经存在该参会方，不处理列表")
                    return
                }
            }
            getMeetingBaseInfo()
            // put replaces any earlier otherMap entry with the same accountId.
            otherMap.put(participator.accountId, participator)
            buildParticipatorListData()
        }
    }

    /**
     * 处理人员退出事件
     */
    private fun handleUserLeave(user: Participator) {
        CustomLog.i(TAG, "handleUserLeave()")
        removePerson(user)
        getMeetingBaseInfo()
        buildParticipatorListData()
    }

    /**
     * 处理开始发言事件，按角色更新与会人数据后重建列表
     */

    private fun handleStartSpeak(speaker: Participator) {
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
                    // break only stops the scan. Processing continues with the checks below
                    // instead of returning.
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
            // A speaking co-host only sets hasCoHostFlag here. It is not the local user in the
            // check below, so it falls into the else branch and is stored in speakerMap.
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
            // The local user, when neither master nor co-host, is only marked as speaking. It
            // stays out of speakerMap because myself is listed separately.
            if (mAccountId == speaker.accountId && mAccountId != mConferenceSDK.getMasterAccountId() && !mConferenceSDK.getCoHostList().contains(mAccountId)) {
                myself.userType = 0
            } else {
                //先从原来的列表中去重
                removePerson(speaker)
                //普通人员发言重新放入到发言队列中
                speakerMap.put(speaker.accountId, speaker)
            }
        }
        buildParticipatorListData()

    }

}
