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

// A menu view that tracks meeting participants, their roles and their states.
abstract class ParticipatorListView(
    private val mContext: Context,
    private val mAccountId: String,
    private val mConferenceSDK: ConferenceSDK
) : BaseMenuView() {
    private val TAG: String = "ceshi"
    private var isShowSearchView = false
    //参会成员主持人的标志
    private var masterFlag: ImageView? = null
    //与会成员处于什么模式下操作面板
    private var operationView: LinearLayout? = null
    //主持人操作面板
    private var masterOperationView: RelativeLayout? = null
    //与会成员被选中的时候操作面板
    private var moreView: RelativeLayout? = null
    //搜索布局
    private var searchView: RelativeLayout? = null
    /**
     * Every write copies the backing array, so an iteration works on a snapshot and never throws
     * ConcurrentModificationException, even if the list changes meanwhile.
     */
    private val mParticipatorsList = CopyOnWriteArrayList<Participator>()
    //与会成员搜索btn
    private var ivSearch: ImageView? = null
    //会议全体静音操作
    private var btnAllMute: Button? = null
    //内容搜索关键字
    private var mSearchContent: String? = null
    //与会成员搜索的内容
    private var etSearch: EditText? = null
    //与会成员
    private var participators: ListView? = null
    //搜索结果集联系人
    private val searchResultContacts = CopyOnWriteArrayList<Participator>()
    //当前会议模式
    private var mCurrentMeetingMode = 0

    //点击计数
    private var clickCount = 0
    //与会成员加载布局
    private var onLoading: RelativeLayout? = null
    private var ivLoading: ImageView? = null
    //会控管理（主持人、副主持人可见）
    private var btnHandOperation: Button? = null
    //隐藏与会成员布局
    private var hideViewBtn: Button? = null
    //返回按钮
    private var ivBack: ImageView? = null
    private var masterId: String? = null
    //取消搜索提示
    private var cancelSearch: TextView? = null
    //无搜索结果提示
    private var noSearchResult: TextView? = null
    //搜索删除按钮
    private var ivDelete: ImageView? = null
    private var isScrolling = false

    /**
     * These per-role lists are copy-on-write like the main list, so each add or remove copies the
     * whole list.
     */
    private val realSpeakerList = CopyOnWriteArrayList<Participator>()
    private val coHostList = CopyOnWriteArrayList<Participator>()
    private val batchSpeakerList = CopyOnWriteArrayList<Participator>()
    private val handsUpList = CopyOnWriteArrayList<Participator>()
    private val othersList = CopyOnWriteArrayList<Participator>()
    private val isSimulationControlledList = CopyOnWriteArrayList<Participator>()
    private val isSupportPTZList = CopyOnWriteArrayList<Participator>()
    private val isCameraControlledList = CopyOnWriteArrayList<Participator>()
    private var dialog: Dialog? = null

    /**
     * Stays null until assigned, so every read must handle null.
     */
    private var userInfoMap: HashMap<String, BTUserInfo>? = null

    private var master: Participator? = null
    private var presenter: Participator? = null//演讲者
    private var myself: Participator? = null//自己
    /**
     * Starts at 0 and is never set in this class, so any check against it sees 0 until it is
     * assigned elsewhere.
     */
    private var MAX_SPEAKING_PERSON = 0//最大讲话组人数

    //副主持人
    private val coHostMap = HashMap<String, Participator>()
    //讲话组
    private val speakerMap = HashMap<String, Participator>()
    //举手与会者
    private val handsUpMap = HashMap<String, Participator>()
    //其他与会者
    private val otherMap = HashMap<String, Participator>()
    //可以仿真控制的成员map
    private val isSimulationControlledMap = HashMap<String, Participator>()
    //所有支持摄像头控制的成员map
    private val isSupportPTZMap = HashMap<String, Participator>()
    //所有可以对摄像头的控制的成员map
    private val isCameraControlledMap = HashMap<String, Participator>()

    /**
     * Stays null until assigned, so every read must handle null.
     */
    private var dataList: CopyOnWriteArrayList<Participator>? = null

    //控制与会成员列表加载加载动态效果
    private var mRotateAnimation: RotateAnimation? = null
    //与会成员列表的适配器
    private var listAdapter: ParticipatorListAdapter? = null
    //标题
    private var title: TextView? = null
    //会议锁定的文字显示
    private var meetingLockTip: TextView? = null
    //标题
    private var chengyuan: TextView? = null

    private var viewType = 0

    //是否有主持人
    private var hasMasterFlag = false
    //是否有副主持人
    private var hasCoHostFlag = false
    //是否有分享者
    private var hasPresenterFlag = false
    //是否已分享，用于打开或者关闭分享
    private var hasSharedFlag = false

    // 是否锁定置标志
    private var hasLockedFlag = false

    private var lockedPerson: Participator? = null

    private var isAllMute = false

    private var sharedPerson: Participator? = null

    private var allowOpenMic = false

    //MSG
    private val MSG_USER_IN = 10001
    private val MSG_USER_LEAVE = 10002
    private val MSG_START_SPEAK = 10003
    private val MSG_STOP_SPEAK = 10004
    private val MSG_CAMERA_OPEN = 10005
    private val MSG_CAMERA_CLOSE = 10006
    private val MSG_MIC_OPEN = 10007
    private val MSG_MIC_CLOSE = 10008
    private val MSG_MASTER_CHANGE = 10009
    private val MSG_MEETING_MODE_CHANGE = 10010
    private val MSG_LOCK_WINDOW_CHANGE = 10011
    private val MSG_PRESENTER_ID_WINDOW_CHANGE = 10012
    private val MSG_OPEN_SHARE = 10013
    private val MSG_CLOSE_SHARE = 10014
    private val MSG_MUTE_STATE_CHANGE = 10015
    private val MSG_USER_HAND_STATE_CHANGE = 10016
    private val MSG_SPEAKER_BATCH_STATE_CHANGE = 10017
    private val MSG_MASTER_SET_COHOST_CHANGE = 10018
    private val MSG_CAMERA_CONTROL_CHANGE = 10019
    private val MSG_SIMULATION_CONTROL_CHANGE = 10020

    private var masterAccountId: String? = null
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread and may touch the
     * views directly.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {}

    //是否收回
    private var isTakeBackFlag = false
    //是否转让
    private var isTransferFlag = false
    //是否已申请成为主持人
    private var askedToBeMasterFlag = false

    //权限工具
    private var permissionTool: PermissionTool? = null
    private var mConferenceListener: ConferenceListener? = null

    private var commonDialog: Dialog? = null

    companion object {
        /**
         * The camera and mic codes share the values 0 and 1, so a raw int does not say which pair
         * it came from; compare it only against constants of its own pair.
         */
        const val PRE_TO_OPEN_CAMERA = 0
        const val PRE_TO_CLOSE_CAMERA = 1
        const val PRE_TO_OPEN_MIC = 0
        const val PRE_TO_CLOSE_MIC = 1
        /**
         * The allow-open flag and the meeting-mute flag both use 1 for on and 0 for off.
         */
        const val ALLOW_OPEN_FLAG_ON = 1
        const val ALLOW_OPEN_FLAG_OFF = 0
        const val MEETING_MUTE_ON = 1
        const val MEETING_MUTE_OFF = 0
    }

}
