/*
 * Full-screen page shown while an outgoing quality-control/assist call waits for an answer.
 * onCreate reads the call info from the intent, fills in the receiver's name, starts ringing,
 * registers for the "handled" and "timeout" broadcasts, and sets the assist-call-request flag in
 * CallReminderManager. The page closes on hang-up, on either broadcast, or when the user shrinks
 * it to the small floating view. Shrinking needs overlay permission, which is requested through a
 * two-button dialog if it is missing. onDestroy stops the ring, unregisters the receiver and
 * dismisses any dialog, and the back key does not close the page.
 */
package cn.galnefen.redmeeting.remotecall

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import galnefen.net.conference.data.RemoteCallMsgInfo
import galnefen.net.conference.uitl.MainHandler

import cn.galnefen.redmeeting.R
import cn.galnefen.redmeeting.callreminder.CallReminderManager
import cn.galnefen.redmeeting.callreminder.CallRingManager
import cn.galnefen.redmeeting.channelmanager.GalnefenFlutterChannelManager
import cn.galnefen.redmeeting.databinding.ActivityAssistCallBinding
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage
import cn.galnefen.redmeeting.util.CommonUtil
import cn.obvolor.log.CustomLog
import cn.obvolor.util.ReceiverUtil

import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils

import java.util.Timer
import java.util.TimerTask

/**
 * 质控（协助）呼叫页面
 */
class AssistCallActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before initView or any click listener uses it.
     */
    private lateinit var binding: ActivityAssistCallBinding
    private val tag: String = AssistCallActivity::class.java.simpleName
    /**
     * Holds the permission dialog currently shown, if any. It is replaced on each showing, cleared
     * when either button is clicked, and dismissed in onDestroy.
     */
    private var commonDialog: Dialog? = null
    private var remoteCallMsgInfo: RemoteCallMsgInfo? = null

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, so this has to
        // come before the binding is set as content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityAssistCallBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        CustomLog.d(tag, "onCreate()")


        // The nullable cast turns a missing extra into null instead of throwing. An extra of some
        // other type would still fail the cast.
        remoteCallMsgInfo = intent.getSerializableExtra("remoteCallMsgInfo") as RemoteCallMsgInfo?

        if (remoteCallMsgInfo == null) {
            CustomLog.e(tag, "发起的质控/协助呼叫信息为空，不显示质控/协助呼叫页面")
            // Returning here means no ring, receiver registration or request flag is set up for a
            // page without call info.
            finish()
            return
        }
        initView()

        // 响铃
        CallRingManager.getInstance().startCallRing(this)

        // 注册广播接收者，监听 “质控/协助呼叫回应已处理、超时” 广播；防止质控/协助呼叫未接电话，还在本机响铃
        val filter = IntentFilter()
        filter.addAction("cn.obvolor.jmeetingsdk.assistcall.response.handling")
        filter.addAction("cn.obvolor.jmeetingsdk.assistcall.timeout")
        // Both actions close the page (see receiver). The registration is undone in onDestroy.
        ReceiverUtil.registerReceiver(this, receiver, filter)

        // 标志当前正在呼叫质控/协助呼叫
        CallReminderManager.getInstance().setAssistCallRequestFlag(true)
    }

    override fun onResume() {
        super.onResume()
        CustomLog.d(tag, "onResume()")
        // Each resume hands this instance to CallReminderManager as its activity context and
        // passes false to notifyOriginActivityInBackGround, so the manager is updated again after
        // the page returns to the foreground.
        CallReminderManager.getInstance().setActivityContext(this)
        //再每次onResume()方法中都主动通知一遍
        CallReminderManager.getInstance().notifyOriginActivityInBackGround(false)
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        CustomLog.i(tag, "initView()")
        // The large label shows refactorContent(2, ...) applied to the receiver's name, while the
        // small label below shows the name unchanged.
        binding!!.tvNameBig.text = CommonUtil.refactorContent(2, remoteCallMsgInfo!!.receiverAccountName)
        binding!!.tvNameSmall.text = remoteCallMsgInfo!!.receiverAccountName

        // 点击 “缩小图标”，显示小悬浮窗
        binding!!.iconZoomIn.setOnClickListener {
            // 判断是否悬浮窗权限
            if (!PermissionUtils.checkPermission(this@AssistCallActivity)) {
                CustomLog.e(tag, "未授权，需要弹出悬浮窗授权申请弹框")
                showRequestPermissionDialog()
            } else {
                CustomLog.w(tag, "已经授权浮窗权限，直接显示")
                // The small view gets the same call info. Finishing then runs onDestroy, which
                // stops the ring on this page.
                CallReminderManager.getInstance().showAssistCallSmallView(remoteCallMsgInfo)
                //点击小按钮再关闭当前界面
                finish()
            }
        }

        // 点击 “挂断” 按钮，取消呼叫质控/协助
        binding!!.ivHangUpCall.setOnClickListener {
            // Hang-up runs in this order: cancel the request to receiverAccountId, drop the
            // timeout handling, clear the request flag, then close. The broadcast and small-view
            // exits do not do these steps here.
            MedicalMeetingManage.getInstance().cancelCallRequest(remoteCallMsgInfo!!.receiverAccountId)
            // 移除超时未处理定时
            GalnefenFlutterChannelManager.getInstance().removeAssistCallTimeoutHandling()
            // 标志当前为没有呼叫质控/协助呼叫
            CallReminderManager.getInstance().setAssistCallRequestFlag(false)
            finish()
        }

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
        // 停止音频铃声
        CallRingManager.getInstance().stopCallRing()
        // 反注册广播接收者
        ReceiverUtil.unregisterReceiver(this, receiver)
        // Dismissing here keeps the dialog from staying attached to the window of a destroyed
        // activity.
        commonDialog?.dismiss()
        commonDialog = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back presses are only logged and never reach super, so they do not close the page. Every
        // other key goes to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            CustomLog.e(tag, "质控/协助呼叫页面不响应返回按键事件")
            return false
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 广播接收者，监听 “质控/协助呼叫回应已处理、超时” 广播；防止质控/协助呼叫未接电话，还在本机响铃
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent, or any action other than the two below, leaves the page open.
            if (intent == null) {
                return
            }
            CustomLog.d(tag, "onReceive(), action =" + intent.action)
            if ("cn.obvolor.jmeetingsdk.assistcall.response.handling" == intent.action) {
                // 收到质控/协助呼叫回应已处理广播，关闭当前呼叫页面
                CustomLog.i(tag, "收到质控/协助呼叫回应已处理广播，关闭当前呼叫页面")
                finish()
            } else if ("cn.obvolor.jmeetingsdk.assistcall.timeout" == intent.action) {
                // 收到质控/协助呼叫超时广播，关闭当前呼叫页面
                CustomLog.i(tag, "收到质控/协助呼叫超时广播，关闭当前呼叫页面")
                finish()
            }
        }
    }

    /**
     * 显示请求权限弹框
     */
    private fun showRequestPermissionDialog() {
        CustomLog.i(tag, "showResumeMeetingDialog()");
        // Posting to MainHandler builds and shows the dialog on the main thread, after the current
        // click handler returns.
        MainHandler.getInstance().post {
            val context = this@AssistCallActivity
            // Any dialog still on screen is dismissed before it is replaced, so at most one stays
            // open.
            if (commonDialog != null && commonDialog!!.isShowing) {
                commonDialog!!.dismiss()
            }
            commonDialog = null
            commonDialog = Dialog(context, R.style.CommonDialogTheme)
            val view = LayoutInflater.from(context).inflate(R.layout.meeting_room_common_dialog_view, null)
            // 初始化控件
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            val llTwoBtn = view.findViewById<LinearLayout>(R.id.ll_two_button)
            val llOneBtn = view.findViewById<LinearLayout>(R.id.ll_one_button)
            val btnLeft = view.findViewById<Button>(R.id.btn_left)
            val btnRight = view.findViewById<Button>(R.id.btn_right)
            // 显示，隐藏控件
            llOneBtn.visibility = View.GONE
            // The shared dialog layout has one-button and two-button variants, and only the
            // two-button row is used here.
            llTwoBtn.visibility = View.VISIBLE
            // 赋值
            tvContent.text = "授权提醒\n使用接听提醒功能，需要您授权悬浮窗权限。"
            btnLeft.text = "取消"
            btnRight.text = "去授权"
            btnLeft.setOnClickListener(View.OnClickListener {
                commonDialog!!.dismiss()
                commonDialog = null
                CustomLog.d(tag, "点击了取消按钮")
            })
            btnRight.setOnClickListener(View.OnClickListener {
                // Both buttons dismiss and forget the dialog; only this one goes on to request the
                // permission.
                commonDialog!!.dismiss()
                commonDialog = null
                CustomLog.d(tag, "点击了去授权按钮")
                // 申请悬浮窗权限
                applyForFloatPermission();
            })

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            commonDialog!!.setContentView(view)
            // The back key can cancel the dialog, but touches outside it cannot.
            commonDialog!!.setCancelable(true)
            // 设置点击外部不可以取消 dialog
            commonDialog!!.setCanceledOnTouchOutside(false)
            //适配尺寸
            val window = commonDialog!!.window
            if (window != null) {
                val decorView = window.decorView
                decorView.setPadding(0, 0, 0, 0)
                window.setGravity(Gravity.CENTER)
                val lp = window.attributes
                // The dialog size comes from the x518/y269 dimension resources. The dialog is
                // shown only when it has a window to size.
                lp.width = resources.getDimension(R.dimen.x518).toInt()
                lp.height = resources.getDimension(R.dimen.y269).toInt()
                window.attributes = lp
                // 显示弹框
                commonDialog!!.show()
            }
        }
    }

    /**
     * 申请悬浮窗权限
     */
    private fun applyForFloatPermission() {
        CustomLog.i(tag, "applyForFloatPermission()")
        PermissionUtils.requestPermission(this, object : OnPermissionResult {
            override fun permissionResult(isOpen: Boolean) {
                CustomLog.d(tag, "permissionResult(), isOpen =" + isOpen)
                // On grant, the page hands over to the small view and finishes. On denial it stays
                // open and keeps ringing.
                if (isOpen) {
                    CallReminderManager.getInstance().showAssistCallSmallView(remoteCallMsgInfo)
                    // 关闭当前页面
                    finish()
                }
            }
        })
    }
}
