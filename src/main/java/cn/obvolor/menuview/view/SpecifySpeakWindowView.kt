/*
 * Shows a pop-up list of the conference members who are speaking right now, so that tapping one
 * hands that speaking slot to the member whose number was given to setPendingReplacedNube. Opening
 * it through show() reads the participant map from ConferenceSDK and sorts everyone except the
 * host and the local user into speakerMap or otherMap, and only speakerMap feeds the adapter.
 * While shown, SDK callbacks become Participator messages posted through mHandler, whose handlers
 * move members between the maps and rebuild the list. setPendingReplacedNube must be called before
 * a row is tapped, and the listener registered in show() is removed again on dismiss or release.
 */
package cn.obvolor.menuview.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import galnefen.net.conference.ConferenceListener
import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.BTUserInfo

import cn.obvolor.jmeetingsdk.R
import cn.obvolor.jmeetingsdk.databinding.MeetingRoomSpecifyUserSpeakViewBinding
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.adapter.SpecifySpeakListAdapter
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.CustomToast
import cn.obvolor.util.OemUtils

/**
 * 指定发言页面
 */
abstract class SpecifySpeakWindowView constructor(
  private val mContext: Context,
  private val mAccountId: String,
  private val mConferenceSDK: ConferenceSDK
) : BaseMenuView(mContext, R.layout.meeting_room_specify_user_speak_view) {
  private val TAG = "RedMeeting_SpecifySpeakView"

  /**
   * Backing list shared with SpecifySpeakListAdapter; buildParticipatorListData clears and refills
   * this same instance, so the adapter never needs a new reference.
   */
  private val mParticipatorsList = ArrayList<Participator>()
  /**
   * 正在发言人
   */
  private val speakerMap = HashMap<String, Participator>()
  /**
   * 已举手 or 等待组长同意
   */
  private val handsUpMap = HashMap<String, Participator>()
  /**
   * 其他人
   */
  private val otherMap = HashMap<String, Participator>()

  /**
   * 会议中有主持人 true ， 没有主持人或主持人已离开 false
   */
  private var hasMasterFlag = true

  /**
   * Host and local user are kept outside the three maps by initData and handleMasterChange, so
   * they never appear in the list; their userType (0 speaking, 1 not) is used to ignore repeated
   * start and stop events.
   */
  private lateinit var master: Participator
  /**
   * Built only when the local user is not the host and is found in participantsMap.
   */
  private lateinit var myself: Participator

  /**
   * 2 means host mode, as getMeetingBaseInfo treats it; this default holds until the first
   * refresh.
   */
  private var mCurrentMeetingMode = 2       // 当期会议模式

  /**
   * Message what codes used by mHandler to route listener callbacks onto its thread.
   */
  private val MSG_USER_IN = 1001    // 有参会方加入
  private val MSG_USER_LEAVE = 1002    // 有参会方离开
  private val MSG_START_SPEAK = 1003
  private val MSG_STOP_SPEAK = 1004
  private val MSG_RAISE_HAND = 1005
  private val MSG_MASTER_CHANGE = 1006
  private val MSG_MEETING_MODE_CHANGE = 1007
  private val MSG_LOCK_WINDOW_CHANGE = 1008

  private lateinit var binding: MeetingRoomSpecifyUserSpeakViewBinding

  private lateinit var listAdapter: SpecifySpeakListAdapter

  /**
   * Assigned by getMeetingBaseInfo, which initData calls before reading it.
   */
  private lateinit var participantsMap: HashMap<String, BTUserInfo>

  init {
    // 初始化布局
    binding = MeetingRoomSpecifyUserSpeakViewBinding.inflate(
      LayoutInflater.from(context),
      this,
      true
    )
    // Property initializers and init blocks run in declaration order, so isDoOperate,
    // pendingReplacedPersonNube, mConferenceListener and mHandler are assigned after initView;
    // that is fine because initView only installs click listeners that read them later.
    initView()
  }

  /**
   * This number becomes the first argument of masterSetUserStartSpeak, the member who takes over
   * the tapped speaker's slot.
   */
  fun setPendingReplacedNube(nube: String) {
    CustomLog.i(TAG, "setPendingReplacedNube(), nube =${nube}")
    pendingReplacedPersonNube = nube
  }

  private fun initView() {
    CustomLog.i(TAG, "initView()")
    binding.tvTitle.text = OemUtils.getTextName(
      mContext, R.string.in_meeting_specify_speak_window,
      "in_meeting_specify_speak_window"
    )

    // Closing through this button also unregisters the conference listener.
    binding.hideViewBtn.setOnClickListener {
      dismissSpecifySpeakView()
    }

    listAdapter = SpecifySpeakListAdapter(mContext, mParticipatorsList, mConferenceSDK)
    binding.lvParticipators.adapter = listAdapter

    // 设置列表item点击事件
    binding.lvParticipators.setOnItemClickListener { adapterView, view, position, id ->
      dismissSpecifySpeakView()
      // While one request is pending, a second tap only shows a toast; the flag is cleared by the
      // SDK callback or by a synchronous failure below.
      if (isDoOperate) {
        CustomToast.show(
          mContext, OemUtils.getTextName(
            mContext, R.string.toast_inner_apply_too_much,
            "toast_inner_apply_too_much"
          ), Toast.LENGTH_SHORT
        )
      } else {
        isDoOperate = true
        val participator = mParticipatorsList.get(position)
        participator.isWaiting = true
        CustomLog.d(
          TAG, "onItemClick, accountId =${participator.accountId}, accountName =" +
              "${participator.accountName}"
        )
        CustomLog.d(TAG, "指定窗口发言, 被替换成员信息： ${participator.accountId}")
        CustomLog.d(TAG, "新的发言人极讯号 =   ${pendingReplacedPersonNube}")

        // 0：正在发言
        if (participator.userType != 0) {
          CustomLog.e(
            TAG,
            "该参会方没有发言，不处理点击监听事件"
          )
          return@setOnItemClickListener
        }
        var ret = -1
        // When the local user is the host, the host-mode SDK call is used; otherwise the free-mode
        // path.
        if (mAccountId == mConferenceSDK.masterAccountId) {
          ret = replaceInMasterMode(participator.accountId, participator.accountName)
        } else {
          ret = replaceInFreeMode(participator.accountId)
        }
        // A negative result means the request was rejected at once, so the flags are reset and the
        // row can be tapped again.
        if (ret < 0) {
          CustomLog.e(TAG, "指定发言失败 ")
          isDoOperate = false
          participator.isWaiting = false
          CustomToast.show(
            mContext, OemUtils.getTextName(
              mContext, R.string.toast_inner_appoint_speak_failed,
              "toast_inner_appoint_speak_failed"
            ), Toast.LENGTH_SHORT
          )
        }
        // Redraw so the changed isWaiting state of the row is shown.
        notifyDataSetChanged()
      }
    }

  }

  /**
   * Rebuilds all maps from scratch each time the view is shown.
   */
  private fun initData() {
    CustomLog.i(TAG, "initData()")
    getMeetingBaseInfo()
    speakerMap.clear()
    handsUpMap.clear()
    otherMap.clear()

    var masterAccountId = ""
    var mMasterAccountName = ""
    // If the host id is missing from participantsMap, hasMasterFlag becomes false and master keeps
    // whatever it held before.
    participantsMap.get(mConferenceSDK.masterAccountId)?.let {
      hasMasterFlag = true
      masterAccountId = it.accountId
      mMasterAccountName = it.accountName

      // 0 when the SDK has speaker info for the account, otherwise 1; the same rule is used for
      // myself and every other member.
      val pendingState =
        if (mConferenceSDK.getSpeakerInfoById(it.accountId) != null) 0 else 1
      master = Participator(masterAccountId, mMasterAccountName, "", pendingState, "", "", false)
      CustomLog.i(
        TAG,
        "创建主持人：masterAccountId =${it.accountId}, masterAccountName =${it.accountName}"
      )
    } ?: let {
      hasMasterFlag = false
    }

    // 被指定发言的人和主持人分开添加，不在participantsMap遍历体内实现
    if (mAccountId != mConferenceSDK.masterAccountId) {
      participantsMap.get(mAccountId)?.let {
        val pendingState =
          if (mConferenceSDK.getSpeakerInfoById(mAccountId) != null) 0 else 1
        myself = Participator(mAccountId, "我", "", pendingState, "", "", false)
        CustomLog.i(
          TAG,
          "创建我自己：mAccountId =${mAccountId}, mAccountName =${myself.accountName}"
        )
      }
    }

    // 筛选
    val set = participantsMap.entries
    var allPersonPosition = 1
    for (entry in set) {
      val accountId = entry.key
      val accountName = entry.value.accountName
      CustomLog.i(TAG, "参会方${allPersonPosition}：视讯号：${accountId}, 昵称：$accountName")
      allPersonPosition++

      // 主持人和自己不在遍历中筛选
      if (accountId != mConferenceSDK.masterAccountId && accountId != mAccountId) {
        val info = entry.value
        if (mConferenceSDK.getSpeakerInfoById(accountId) != null) {
          val participator = Participator(info.accountId, info.accountName, "", 0, "", "", false)
          speakerMap.put(accountId, participator)
        } else {
          val participator = Participator(info.accountId, info.accountName, "", 1, "", "", false)
          otherMap.put(accountId, participator)
        }
      }
    }

    buildParticipatorListData()
  }

  /**
   * Refreshes meeting mode, title, host icon and participantsMap; called before any handler that
   * needs current SDK state.
   */
  private fun getMeetingBaseInfo() {
    CustomLog.i(TAG, "getMeetingBaseInfo()")
    mCurrentMeetingMode = mConferenceSDK.meetingMode
    CustomLog.i(TAG, "当前会议模式：$mCurrentMeetingMode")

    // 2：主持模式
    if (mCurrentMeetingMode == 2) {
      binding.tvTitle.text = OemUtils.getTextName(
        mContext, R.string.in_meeting_specify_mode_master,
        "in_meeting_specify_mode_master"
      )
      binding.ivMasterFlag.visibility = View.VISIBLE
    } else {
      binding.tvTitle.text = OemUtils.getTextName(
        mContext, R.string.in_meeting_specify_mode_free,
        "in_meeting_specify_mode_free"
      )
      binding.ivMasterFlag.visibility = View.GONE
    }

    mConferenceSDK.getMeetingLockStauts()

    // Re-read on every refresh so later lookups use the SDK's current participants.
    participantsMap = mConferenceSDK.participantsMap as HashMap<String, BTUserInfo>
    val masterAccountId = mConferenceSDK.masterAccountId
    CustomLog.i(
      TAG,
      "当前参会方人数：${participantsMap.size}, masterAccountId =${masterAccountId}, mAccountId =${mAccountId}"
    )
  }

  private fun notifyDataSetChanged() {
    CustomLog.i(TAG, "notifyDataSetChanged()")
    listAdapter.notifyDataSetChanged()
  }

  /**
   * True from a tap until the SDK answers or the request fails at once.
   */
  private var isDoOperate = false

  private var pendingReplacedPersonNube = ""

  /**
   * 主持模式替换成员发言
   */
  private fun replaceInMasterMode(beReplacedAccountId: String, beReplacedAccountName: String): Int {
    CustomLog.i(
      TAG,
      "replaceInMasterMode(), beReplacedAccountId =${beReplacedAccountId}, beReplacedAccountName =${beReplacedAccountName}"
    )
    // ret is the immediate result; the listener reports the final outcome later.
    var ret = mConferenceSDK.masterSetUserStartSpeak(
      pendingReplacedPersonNube,
      beReplacedAccountId,
      object : ConferenceSDK.MasterSetUserStartSpeakListener {
        override fun onSuccess() {
          CustomLog.d(TAG, "masterSetUserStartSpeak, onSuccess")
          isDoOperate = false
        }

        override fun onFailed(code: Int, msg: String?) {
          CustomLog.e(TAG, "masterSetUserStartSpeak, onFailed, code =${code}, msg =${msg}")
          isDoOperate = false
          notifyDataSetChanged()
          // Code -982 gets the network-failure toast; every other code gets the generic failure
          // toast.
          if (code == -982) {
            CustomToast.show(
              mContext, OemUtils.getTextName(
                mContext, R.string.toast_network_fail,
                "toast_network_fail"
              ), Toast.LENGTH_LONG
            )
          } else {
            CustomToast.show(
              mContext,
              OemUtils.getTextName(
                mContext, R.string.toast_inner_appoint_speak_failed,
                "toast_inner_appoint_speak_failed"
              ),
              Toast.LENGTH_SHORT
            )
          }
        }
      })
    return ret
  }

  /**
   * 自由模式替换成员发言
   */
  private fun replaceInFreeMode(beReplacedAccountId: String): Int {
    CustomLog.i(TAG, "replaceInFreeMode(), beReplacedAccountId =${beReplacedAccountId}")

    var ret = -1
    return ret
  }

  /**
   * 根据正在发言人构造列表数据
   */
  private fun buildParticipatorListData() {
    CustomLog.i(TAG, "buildParticipatorData()")
    // Refilled in place from speakerMap alone, so members in the other maps are not listed.
    mParticipatorsList.clear()

    mParticipatorsList.addAll(speakerMap.values)

    notifyDataSetChanged()
  }

  /**
   * 有成员加入
   */
  private fun handleUserIn(participator: Participator) {
    CustomLog.i(TAG, "handleUserIn()")
    getMeetingBaseInfo()

    // The member from onUserJoin carries userType 1, so it joins as not speaking.
    otherMap.put(participator.accountId, participator)
    buildParticipatorListData()
  }

  /**
   * 有成员离开
   */
  private fun handleUserLeave(participator: Participator) {
    CustomLog.i(TAG, "handleUserLeave()")
    getMeetingBaseInfo()

    removePerson(participator)
    buildParticipatorListData()
  }

  /**
   * 通过发言改变人员列表
   */
  private fun handleStartSpeak(participator: Participator) {
    CustomLog.i(TAG, "handleStartSpeak()")

    // 当前主持人已经在发言了,列表内容不作处理
    if (participator.accountId == mConferenceSDK.masterAccountId && master.userType == 0) {
      CustomLog.e(TAG, "当前主持人已经在发言了，列表内容不作处理")
      return
    }

    // 我不是主持人且已经在发言了，列表内容不作处理
    if (participator.accountId == mAccountId && mAccountId != mConferenceSDK.masterAccountId && myself.userType == 0) {
      CustomLog.e(TAG, "当前我已经在发言了，列表内容不作处理")
      return
    }

    // A member already in speakerMap is already listed, so nothing changes.
    if (speakerMap.containsKey(participator.accountId)) {
      CustomLog.e(TAG, "当前已经在发言了，列表内容不作处理")
      return
    }

    // Branches are matched in order, so when the local user is the host the host branch wins and
    // myself is untouched.
    when (participator.accountId) {
      // 主持人发言
      mConferenceSDK.masterAccountId -> {
        master.userType = 0
      }

      // 自己发言
      mAccountId -> {
        if (mAccountId != mConferenceSDK.masterAccountId) {
          myself.userType = 0
        }
      }

      else -> {
        // Example: B sits in otherMap; a start event removes B there and adds B to speakerMap, so
        // the list becomes A and B.
        removePerson(participator)
        speakerMap.put(participator.accountId, participator)
      }
    }

    buildParticipatorListData()
  }

  /**
   * 通过取消发言改变人员列表
   */
  private fun handleStopSpeak(participator: Participator) {
    CustomLog.i(TAG, "handleStopSpeak()")
    // 当前主持人已经不在发言了,列表内容不作处理
    if (participator.accountId == mConferenceSDK.masterAccountId && master.userType == 1) {
      CustomLog.e(TAG, "当前主持人已经没有发言了，列表内容不作处理")
      return
    }

    // 我不是主持人且已经不在发言了，列表内容不作处理
    if (participator.accountId == mAccountId && mAccountId != mConferenceSDK.masterAccountId && myself.userType == 1) {
      CustomLog.e(TAG, "当前我已经没有发言了，列表内容不作处理")
      return
    }

    // Presence in otherMap already means not speaking.
    if (otherMap.containsKey(participator.accountId)) {
      CustomLog.e(TAG, "当前已经没有发言了，列表内容不作处理")
      return
    }

    when (participator.accountId) {
      // 主持人取消发言
      mConferenceSDK.masterAccountId -> {
        master.userType = 1
      }

      // 自己取消发言
      mAccountId -> {
        if (mAccountId != mConferenceSDK.masterAccountId) {
          myself.userType = 1
        }
      }

      else -> {
        // Moving the member to otherMap takes them out of the list on the next rebuild.
        removePerson(participator)
        otherMap.put(participator.accountId, participator)
      }
    }

    buildParticipatorListData()
  }

  /**
   * 主持人变化
   */
  private fun handleMasterChange() {
    CustomLog.i(TAG, "handleMasterChange()")
    getMeetingBaseInfo()

    // master still describes the previous host here; it is overwritten only further down.
    if (hasMasterFlag && mAccountId == master.accountId) {   // 原主持人是我自己
      val pendingState =
        if (mConferenceSDK.getSpeakerInfoById(mAccountId) != null) 0 else 1
      myself = Participator(mAccountId, "我", "", pendingState, "", "", false)
    } else if (hasMasterFlag) {
      // A copy is put into the maps, because the master object itself is reused for the new host.
      val participator = Participator(master.accountId, master.accountName, "", master.userType, master.pinHeadChar, master.fullPin, false)

      if (mConferenceSDK.getSpeakerInfoById(master.accountId) != null) {
        participator.userType = 0
        speakerMap.put(participator.accountId, participator)
      } else {
        participator.userType = 1
        otherMap.put(participator.accountId, participator)
      }
    }

    // master may never have been set if no host was present when initData ran.
    if (!::master.isInitialized) {
      master = Participator(mConferenceSDK.masterAccountId, mConferenceSDK.masterName, "", 0, "", "", false)
    }
    master.accountId = mConferenceSDK.masterAccountId
    master.accountName = mConferenceSDK.masterName
    master.userType = 0
    // removePerson clears hasMasterFlag when the ids match, so the flag is set back to true
    // afterwards.
    removePerson(master)
    hasMasterFlag = true
    buildParticipatorListData()
  }

  private fun handleMeetingModeChange(mode: Int) {
    CustomLog.i(TAG, "handleMeetingModeChange(), mode =$mode")

    getMeetingBaseInfo()
  }

  private fun handleLockWindowChange() {
    CustomLog.i(TAG, "handleLockWindowChange()")

    notifyDataSetChanged()
  }

  /**
   * Removes the id from the first map holding it, since when stops at the first true branch; an id
   * is expected in at most one map.
   */
  private fun removePerson(p: Participator) {
    CustomLog.d(TAG, "removePerson")
    if (hasMasterFlag && master.accountId == p.accountId) {
      hasMasterFlag = false
    }

    when {
      speakerMap.containsKey(p.accountId) -> {
        speakerMap.remove(p.accountId)
      }
      handsUpMap.containsKey(p.accountId) -> {
        handsUpMap.remove(p.accountId)
      }
      otherMap.containsKey(p.accountId) -> {
        otherMap.remove(p.accountId)
      }
    }
  }
  /**
   * Data is rebuilt before the listener is added, so incoming events act on fresh maps.
   */
  public override fun show() {
    super.show()
    initData()
    mConferenceSDK.addConferenceListener(mConferenceListener)
  }

  private fun dismissSpecifySpeakView() {
    CustomLog.i(TAG, "dismissSpecifySpeakView()")
    dismiss()
    mConferenceSDK.removeConferenceListener(mConferenceListener)
  }

  override fun release() {
    super.release()
    if (mConferenceSDK != null) {
      mConferenceSDK.removeConferenceListener(mConferenceListener)
    }
  }

  /**
   * jmeeting方法回调监听
   */
  private var mConferenceListener: ConferenceListener? = null

  /**
   * Each callback is turned into a message instead of touching the maps directly; the !! operators
   * throw NullPointerException if the SDK passes a null id or name.
   */
  init {
    mConferenceListener = object : ConferenceListener() {
      override fun onStartSpeak(accountId: String?, accountName: String?, cmdFlag: Int) {
        CustomLog.d(TAG, "onStartSpeak, accountId =${accountId}, accountName=${accountName}")

        val participator = Participator(accountId!!, accountName!!, "", 0, "", "", false)
        mHandler.obtainMessage(MSG_START_SPEAK, participator).sendToTarget()
      }

      override fun onStopSpeak(accountId: String?, accountName: String?, cmdFlag: Int) {
        CustomLog.d(TAG, "onStopSpeak, accountId =${accountId}, accountName=${accountName}")

        val participator = Participator(accountId!!, accountName!!, "", 1, "", "", false)
        mHandler.obtainMessage(MSG_STOP_SPEAK, participator).sendToTarget()
      }

      override fun onUserJoin(accountId: String?, accountName: String?) {
        CustomLog.d(TAG, "onUserJoin, accountId =${accountId}, accountName=${accountName}")

        val participator = Participator(accountId!!, accountName!!, "", 1, "", "", false)
        mHandler.obtainMessage(MSG_USER_IN, participator).sendToTarget()
      }

      override fun onUserLeave(accountId: String?, accountName: String?) {
        CustomLog.d(TAG, "onUserLeave, accountId =${accountId}, accountName=${accountName}")

        val participator = Participator(accountId!!, accountName!!, "", 1, "", "", false)
        mHandler.obtainMessage(MSG_USER_LEAVE, participator).sendToTarget()
      }

      override fun onUserRaiseHand(accountId: String?, accountName: String?) {
        CustomLog.d(TAG, "onUserRaiseHand, accountId =${accountId}, accountName=${accountName}")
      }

      override fun onMeetingModeChange(mode: Int) {
        CustomLog.d(TAG, "onMeetingModeChange, mode =${mode}")

        // The new mode travels in arg1.
        mHandler.obtainMessage(MSG_MEETING_MODE_CHANGE, mode, 0).sendToTarget()
      }

      override fun onMasterIdChanged(newMasterId: String?, newMasterName: String?) {
        CustomLog.d(TAG, "onMasterIdChanged, newMasterId =${newMasterId}, newMasterName=${newMasterName}")
        // The new id and name are not sent; handleMasterChange reads them from the SDK.
        mHandler.obtainMessage(MSG_MASTER_CHANGE).sendToTarget()
      }

      override fun onLockWindowChange(accountId: String?) {
        CustomLog.d(TAG, "onLockWindowChange, accountId =${accountId}")

        mHandler.obtainMessage(MSG_LOCK_WINDOW_CHANGE).sendToTarget()
      }
    }
  }

  /**
   * Handler() without a Looper binds to the thread that creates this view, so all map and list
   * changes run there whatever thread the SDK calls from.
   */
  private val mHandler = object : Handler() {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        MSG_USER_IN -> {
          handleUserIn(msg.obj as Participator)
        }
        MSG_USER_LEAVE -> {
          handleUserLeave(msg.obj as Participator)
        }
        MSG_START_SPEAK -> {
          handleStartSpeak(msg.obj as Participator)
        }
        MSG_STOP_SPEAK -> {
          handleStopSpeak(msg.obj as Participator)
        }
        MSG_RAISE_HAND -> {

        }
        MSG_MASTER_CHANGE -> {
          handleMasterChange()
        }
        MSG_MEETING_MODE_CHANGE -> {
          handleMeetingModeChange(msg.arg1)
        }
        MSG_LOCK_WINDOW_CHANGE -> {
          handleLockWindowChange()
        }
      }
    }
  }
}
