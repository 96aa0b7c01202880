package cn.obvolor.menuview.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.BTUserInfo
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.OemUtils

abstract class ParticipatorListView(private val mContext: Context, private val mConferenceSDK: ConferenceSDK, private val mAccountId: String) : BaseMenuView() {

    private val TAG = ParticipatorListView::class.java.simpleName
    private val handsUpMap = HashMap<String, Participator>()              //举手参会方
    private val speakerMap = HashMap<String, Participator>()              //拥有发言权的会议方
    private val coHostMap = HashMap<String, Participator>()               //联席主持人
    private val otherMap = HashMap<String, Participator>()                //已入会的其他参会方
    private val isCameraControlledMap = HashMap<String, Participator>()             //正在被控制的摄像头
    private val isSupportPTZMap = HashMap<String, Participator>()                 //摄像头是PTZ摄像头的会议方
    private val isSimulationControlledMap = HashMap<String, Participator>()       //正在模拟键盘被控制的设备
    private var hasMasterFlag = false                                           //会议是否有主持人
    private var hasCoHostFlag = false                                           //会议是否有联席主持人

    private lateinit var userInfoMap: HashMap<String, BTUserInfo>                //所有参会方的用户信息

    private lateinit var master: Participator
    private lateinit var myself: Participator

    private var isShowSearchView: Boolean = false                               //是否从搜索视图切入
    private lateinit var masterId: String
    private lateinit var dialog: Dialog

    /**
     * 显示转授主持人弹窗
     * @param participator 被操作的参会方实例
     */
    private fun showHandOverHostDiaLog(participator: Participator) {
        CustomLog.i(TAG, "showParticipatorDiaLog()")

        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_hand_over_host_dialog, null)
        val tvTransferMaster = view.findViewById<View>(R.id.tv_transfer_master) as TextView
        tvTransferMaster.text = OemUtils.getTextName(context,
                R.string.in_meeting_attendes_menu_handover_host, "in_meeting_attendes_menu_handover_host")

        val cancelBtn = view.findViewById<View>(R.id.tv_cancel_master) as TextView
        cancelBtn.text = OemUtils.getTextName(context,
                R.string.user_info_btn_cancle, "user_info_btn_cancle")

        // dialog is lateinit and must be created before this runs.
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        tvTransferMaster.setOnClickListener {
            CustomLog.d(TAG, "点击了转授主持人")
            // Both buttons close the dialog and then the whole participant list.
            dialog.dismiss()
            doTransferHostOperation(participator)
            // When opened from search, the search text is cleared after a transfer.
            if (isShowSearchView) {
                clearSearchContent()
            }
            dismissParticipatorListView()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
            dismissParticipatorListView()
        }

        val dialogWindow = dialog.window
        // The dialog is shown only when it has a window to size.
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
        CustomLog.i(TAG, "initData()")
        // The maps are rebuilt on each call, so they are cleared first to drop participants who
        // have left.
        speakerMap.clear()
        handsUpMap.clear()
        otherMap.clear()
        coHostMap.clear()
        isCameraControlledMap.clear()
        isSupportPTZMap.clear()
        isSimulationControlledMap.clear()

        //创建主持人对象
        val masterInfo = userInfoMap[mConferenceSDK.masterAccountId]
        // master is lateinit and set only here, so check hasMasterFlag before reading it; without
        // a prior assignment the read throws.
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
            val mBTUserInfo = userInfoMap[mAccountId]
            if (mBTUserInfo != null) {
                myself = getParticipator(mAccountId)
                CustomLog.i(TAG, "创建我自己：mAccountId =$mAccountId, mAccountName =${myself.accountName}, joinSeq =${myself.joinSeq}, speakSeq =${myself.speakSeq}")
            }
        }

        //构建联席主持人对象
        for (cHostId in mConferenceSDK.coHostList) {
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
        for (item in userInfoMap.entries) {
            val joinInfo = item.value
            val pNum = item.key
            val participator = getParticipator(pNum)

            //将正在被摄像头控制和模拟键盘控制的参会方分别添加到对应的map中
            if (joinInfo.cameraControlStatus == 1 && joinInfo.cameraControlAccount.isNotEmpty()) {
                // These control and PTZ maps take every participant, including master, self and
                // co-hosts, because they are filled before the exclusion check.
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
                    // As host or co-host, the presenter, the locked-window participant and the
                    // sharing participant are left out, and speakers with a raised hand go to
                    // handsUpMap.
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
                        speakerMap[pNum] = participator
                    }

                    //非发言人
                } else {
                    //如果自己是普通参会方
                    if (mAccountId != mConferenceSDK.masterAccountId && !mConferenceSDK.coHostList.contains(mAccountId)) {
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
}
