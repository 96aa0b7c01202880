/*
 * Shows a head-mounted camera's name and type, passed in by the scan screen, and lets the user
 * start a test meeting through the Flutter channel manager while a cancelable loading dialog is
 * shown. A broadcast receiver for join-meeting results is registered in onCreate and unregistered
 * in onDestroy. For each result it removes the loading view, and on failure it shows a toast and
 * reports an abnormal-info code. The meeting-creation path stores a returned meeting id in
 * mPendingJoinMeetingId. It then joins at once if the meeting module is initialized, or waits for
 * mOnInitListener, which reads that same field and joins when initialization reports 0.
 */
package cn.galnefen.redmeeting.headcamera.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import cn.galnefen.redmeeting.MedicalApplication
import cn.galnefen.redmeeting.R
import cn.galnefen.redmeeting.base.BaseActivity
import cn.galnefen.redmeeting.channelmanager.GalnefenFlutterChannelManager
import cn.galnefen.redmeeting.databinding.ActivityHeadCameraInfoBinding
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage
import cn.galnefen.redmeeting.util.oem.OemManager
import cn.obvolor.datacenter.vmscenter.VmsCreateMeeting
import cn.obvolor.log.CustomLog
import cn.obvolor.network.httprequest.HttpErrorCode
import cn.obvolor.util.CustomToast
import cn.obvolor.util.ReceiverUtil

class HeadCameraInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityHeadCameraInfoBinding
    private val tag = "HeadCameraInfoActivity"
    /**
     * Filled from intent extras in onCreate and null when an extra is absent; both are only shown
     * in TextViews.
     */
    private var cameraName:String? = ""
    private var cameraType:String? = ""
    private val iscarema:Boolean = true
    private val ismic:Boolean = true

    /**
     * 创建会议后等待加入的会议号，会议模块初始化完成后加入
     */
    private var mPendingJoinMeetingId = ""

    /**
     * 会议模块初始化回调监听
     */
    private val mOnInitListener = MedicalMeetingManage.OnInitListener { valueDes, valueCode ->
        CustomLog.d(tag, "收到会议进程初始化成功回调: onInit, valueDes =$valueDes, valueCode =$valueCode")
        // An empty pending id means this screen has created no meeting, so init callbacks arriving
        // then do nothing.
        if (TextUtils.isEmpty(mPendingJoinMeetingId)) {
            return@OnInitListener
        }
        // Code 0 joins the pending meeting and a negative code reports failure; a positive code
        // does neither, and the loading view stays up.
        if (valueCode == 0) {
            CustomLog.i(tag, "会议进程初始化成功")
            removeLoadingView()
            joinMeeting(mPendingJoinMeetingId)
        } else if (valueCode < 0) {
            CustomLog.e(tag, "会议进程初始化失败, valueCode =$valueCode")
            removeLoadingView()
            CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_convene_meeting_fail, "toast_outer_convene_meeting_fail"), Toast.LENGTH_SHORT)
            // Uses the same 1008/2003 pair as join failures from the receiver, but passes -1 where
            // the receiver passes the broadcast's valueCode.
            MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1008, 2003,
                    -1, "加入会议失败")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHeadCameraInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CustomLog.d(tag, "onCreate()")

        // HeadCameraScanActivity puts the model name under "cameraName" and the serial number
        // under "cameraType".
        cameraName = intent.getStringExtra("cameraName")
        cameraType = intent.getStringExtra("cameraType")
        initWidget()
        //会议加入监听
        val filter = IntentFilter()
        // The receiver checks this same action string again before reading extras, so the two must
        // match.
        filter.addAction("cn.obvolor.jmeetingsdk.onjoinmeeting")
        // Paired with the unregister in onDestroy, so results are still received while the
        // activity is stopped.
        ReceiverUtil.registerReceiver(this, joinMeetingReceiver, filter)
    }

    override fun onStart() {
        super.onStart()
        CustomLog.d(tag, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        CustomLog.d(tag, "onResume()")
    }

    override fun onPause() {
        super.onPause()
        CustomLog.d(tag, "onPause()")
    }

    override fun onStop() {
        super.onStop()
        CustomLog.d(tag, "onStop()")
    }

    override fun onDestroy() {
        super.onDestroy()
        CustomLog.d(tag, "onDestroy()")
        ReceiverUtil.unregisterReceiver(this, joinMeetingReceiver)
    }

    private fun initWidget() {
        CustomLog.i(tag, "initWidget()")
        titleBar.setTitle("配置头戴式摄像头")
        titleBar.enableBack()
        titleBar.setBack("", View.OnClickListener {
            onBackPressed()
        })
        binding.tvCameraName.text = cameraName
        binding.tvCameraType.text = cameraType
        binding.tvTestCamera.setOnClickListener {
            // Only starts the test; the outcome arrives later through joinMeetingReceiver, which
            // is what removes the loading view.
            GalnefenFlutterChannelManager.getInstance().testHeadCameraCreateMeeting()
            // The dialog is cancelable and its cancel listener only removes the view; nothing
            // started by the click is stopped.
            showLoadingView("请稍后", DialogInterface.OnCancelListener {
                removeLoadingView()
            }, true)
        }
    }

    override fun onBackPressed() {
        CustomLog.i(tag, "onBackPressed()")
        // Finishes directly instead of calling super.onBackPressed; the title bar's back button
        // also routes here.
        finish()
    }

    /**
     * 创建并加入视频会议
     */
    private fun createAndJoinVideoMeeting() {
        CustomLog.i(tag, "创建并加入视频会议")
        // A non-empty active meeting id blocks a second meeting: the user gets a "wait and retry"
        // toast and no loading view is shown.
        if (!TextUtils.isEmpty(MedicalMeetingManage.getInstance().activeMeetingId)) {
            // 存在活动的会议实例，无需创建新的会议实例
            CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_is_vedio_wait_try, "toast_outer_is_vedio_wait_try"), Toast.LENGTH_SHORT)
            return
        }

        // 创建视频会议实例，然后加入到该会议实例中
        val createMeeting = object : VmsCreateMeeting() {
            override fun onSuccess(response: String) {
                CustomLog.d(tag, "VmsCreateMeeting, onSuccess(), meetingId =$response")
                // An empty response counts as a creation failure and is reported with 1007/2003
                // and status -1.
                if (!TextUtils.isEmpty(response)) {
                    mPendingJoinMeetingId = response
                    val initState = MedicalMeetingManage.getInstance().initState
                    CustomLog.i(tag, "当前会议模块的初始化状态：" + initState.name)
                    // SUCCESS joins immediately. NONE or FAILED call reInit and then register the
                    // listener. Any other state only registers the listener and waits for its
                    // callback.
                    if (MedicalMeetingManage.initState.SUCCESS == initState) {
                        CustomLog.i(tag, "当前会议模块已经初始化，直接加入会议")
                        removeLoadingView()
                        joinMeeting(mPendingJoinMeetingId)
                    } else {
                        CustomLog.e(tag, "当前会议模块没有初始化或者初始化失败了，需要重新初始化")
                        if (MedicalMeetingManage.initState.NONE == initState || MedicalMeetingManage.initState.FAILED == initState) {
                            MedicalMeetingManage.getInstance().reInit()
                        }
                        MedicalMeetingManage.getInstance().addMeetingFragmentOnInitListener(mOnInitListener)
                    }
                } else {
                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_convene_meeting_fail, "toast_outer_convene_meeting_fail"), Toast.LENGTH_SHORT)
                    removeLoadingView()

                    MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1007, 2003,
                            -1, "创建会议失败")
                }
            }

            override fun onFail(statusCode: Int, statusInfo: String) {
                CustomLog.e(tag, "VmsCreateMeeting, onFail, statusCode =" + statusCode + ", statusInfo =" + statusInfo)
                removeLoadingView()
                // Network errors get a long network toast and no report; -80098 returns with
                // neither toast nor report. Any other code gets the failure toast and is reported
                // with the HTTP status and info.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG)
                    return
                }
                if (statusCode == -80098) {
                    return
                }
                CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_convene_meeting_fail, "toast_outer_convene_meeting_fail"), Toast.LENGTH_SHORT)

                MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1007, 2003,
                        statusCode, statusInfo)
            }
        }
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_please_later, "toast_out_please_later"), DialogInterface.OnCancelListener { removeLoadingView() }, true)
        val oemPreferences = getSharedPreferences("oem", Context.MODE_PRIVATE)
        val infoId = oemPreferences.getString("id", "0000")

    }


    /**
     * 加入会议
     */
    private fun joinMeeting(meetingId: String) {
        // Both join paths, the direct one and the init callback, remove the loading view before
        // calling this.
        CustomLog.i(tag, "joinMeeting(), meetingId =$meetingId")
    }

    /**
     * 加入会议的监听
     */
    private var joinMeetingReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("cn.obvolor.jmeetingsdk.onjoinmeeting" == intent.action) {
                // A missing valueCode defaults to 0, so a broadcast without it is treated as
                // success.
                val valueCode = intent.getIntExtra("valueCode", 0)
                val msg = intent.getStringExtra("msg")
                val meetingId = intent.getStringExtra("meetingId")
                CustomLog.i(tag, "收到加入会议广播：valueCode =" + valueCode + ", msg =" + msg + ", meetingId =" + meetingId)
                // Removed for every result, including success, since the test button's dialog
                // waits on this broadcast.
                removeLoadingView()
                // 0 shows nothing. -2012 means the meeting is locked, -2061 means the participant
                // limit is reached, and -2062 means a wrong password, each with a fixed text.
                // Every other code uses the localized join-failed text.
                when (valueCode) {
                    0 -> {
                    }
                    -2012 -> CustomToast.show(MedicalApplication.shareInstance(), "会议已加锁", Toast.LENGTH_SHORT)
                    -2061 -> CustomToast.show(MedicalApplication.shareInstance(), "会议方数达到上限", Toast.LENGTH_SHORT)
                    -2062 -> CustomToast.show(MedicalApplication.shareInstance(), "会议密码错误", Toast.LENGTH_SHORT)
                    else -> CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_inner_join_meeting_failed, "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT)
                }

                // Only non-zero codes are reported, using the same 1008/2003 pair as init
                // failures.
                if (valueCode != 0) {
                    MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1008, 2003,
                            valueCode, "加入会议失败")
                }
            }
        }
    }

}
