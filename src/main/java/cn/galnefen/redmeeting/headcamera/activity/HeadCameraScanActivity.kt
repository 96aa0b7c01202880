/*
 * Shows a QR code built from a network name and password and polls every two seconds for head
 * cameras reported by the meeting manager, listing them for the user. onCreate reads the ssid and
 * pwd extras. onResume rebuilds the QR image and restarts polling, and onStop and onDestroy stop
 * it. Each tick of a Timer hands a list request to MainHandler, and results arrive in
 * onGetHeadCameraListener, which refills cameraList and rebinds the list view. Tapping a row opens
 * HeadCameraInfoActivity with that camera's fields.
 */
package cn.galnefen.redmeeting.headcamera.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import galnefen.net.conference.uitl.MainHandler

import cn.galnefen.redmeeting.R
import cn.galnefen.redmeeting.base.BaseActivity
import cn.galnefen.redmeeting.databinding.ActivityHeadCameraScanBinding
import cn.galnefen.redmeeting.headcamera.adapter.HeadCameraListAdapter
import cn.galnefen.redmeeting.headcamera.bean.CamInfo
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage
import cn.galnefen.redmeeting.util.CommonUtil
import cn.obvolor.log.CustomLog

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

class HeadCameraScanActivity : BaseActivity() {
    private lateinit var binding: ActivityHeadCameraScanBinding
    private val tag = "HeadCameraScanActivity"

    private var ssid: String? = ""
    private var pwd: String? = ""
    private var phoneId: String? = ""
    private val bTcpType = true
    private var qrCodeString: String? = null
    private val typeStr = "tcp"

    private lateinit var listAdapter: HeadCameraListAdapter
    /**
     * Read by position in the item click handler and refilled by the camera listener; every
     * adapter created here wraps this same list instance.
     */
    private var cameraList: CopyOnWriteArrayList<CamInfo> = CopyOnWriteArrayList()

    /**
     * 定时器，定时获取当前机器上连接的摄像头设备
     */
    private var mGetVideoDeviceTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHeadCameraScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CustomLog.d(tag, "onCreate()")
        ssid = intent.getStringExtra("ssid")
        pwd = intent.getStringExtra("pwd")
        initWidget()
    }

    override fun onStart() {
        super.onStart()
        CustomLog.d(tag, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        CustomLog.d(tag, "onResume()")
        initData()
        startGetVideoDevice()
    }

    override fun onPause() {
        super.onPause()
        CustomLog.d(tag, "onPause()")
    }

    /**
     * 开始获取是否有插入摄像头
     */
    private fun startGetVideoDevice() {
        // onResume can run many times, so an existing timer is stopped first to keep only one
        // polling timer alive.
        if (mGetVideoDeviceTimer != null) {
            // 定时器已经开启，先停止再重新开启
            stopGetVideoDevice()
        }

        mGetVideoDeviceTimer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                val mainHandler = MainHandler.getInstance()
                // TimerTask.run executes on the Timer's own thread; the request is handed to
                // MainHandler instead of being made from that thread.
                mainHandler.post(Runnable {
                    MedicalMeetingManage.getInstance().startGetHeadCameraList(onGetHeadCameraListener)
                })

            }
        }
        // Zero delay and a 2000 ms period: the first request goes out at once, then one every two
        // seconds until cancel.
        mGetVideoDeviceTimer!!.schedule(task, 0, 2000.toLong())
    }

    /**
     * 停止获取摄像头
     */
    private fun stopGetVideoDevice() {
        if (mGetVideoDeviceTimer != null) {
            // Stops the manager's listing, then cancels the timer. Nulling the field lets later
            // calls see that polling is off, so repeated stops do nothing.
            MedicalMeetingManage.getInstance().stopGetHeadCameraList()
            mGetVideoDeviceTimer!!.cancel()
            mGetVideoDeviceTimer = null
        }
    }

    private fun initWidget() {
        CustomLog.i(tag, "initWidget()")
        titleBar.setTitle("配置头戴式摄像头")
        titleBar.enableBack()
        titleBar.setBack("", View.OnClickListener {
            onBackPressed()
        })

        listAdapter = HeadCameraListAdapter(this, cameraList)
        binding.lvCameras.adapter = listAdapter
        binding.lvCameras.setOnItemClickListener { _, _, position, _ ->
            CustomLog.d(TAG, "onItemClick, position =$position")
            // The position indexes cameraList directly, which holds because the list view's
            // adapter always wraps that list.
            val camInfo = cameraList[position]
            val intent = Intent(this, HeadCameraInfoActivity::class.java)
            intent.putExtra("cameraName", camInfo.modelName)
            // The serial number travels under the "cameraType" key and is shown as the type on the
            // info screen.
            intent.putExtra("cameraType", camInfo.serialNumber)
            startActivity(intent)
        }

    }

    /**
     * Joins four fields with "|": for ssid "lab", pwd "abc" and type "tcp" the result is
     * "17|lab|abc|tcp". A null ssid or pwd is appended as the text "null".
     */
    fun generateQRCode(ssid: String?, pwd: String?, phoneId: String?, stream_Type: String): String {
        var result = StringBuilder()
        val value = "17"
        val separator = "|"
        result.append(value).append(separator).append(ssid).append(separator).append(pwd)
                .append(separator).append(stream_Type)
        return result.toString()
    }

    private fun initData() {
        CustomLog.i(tag, "initData()")
        // Rebuilt on every resume from the extras read in onCreate and the fixed "tcp" type.
        qrCodeString = generateQRCode(ssid, pwd, phoneId, typeStr)
        CustomLog.i(tag, "生成的网络信息的二维码字符串已生成, ssid = $ssid")
        //生成二维码图片
        val createQRCodeBitmap: Bitmap = CommonUtil.createQRCodeBitmap(qrCodeString, resources.getDimension(R.dimen.x384).toInt(), resources.getDimension(R.dimen.x384).toInt())
        binding.ivQrcode.setImageBitmap(createQRCodeBitmap)
    }


    override fun onBackPressed() {
        CustomLog.i(tag, "onBackPressed()")
        finish()
    }


    var onGetHeadCameraListener: MedicalMeetingManage.OnGetHeadCameraListener = MedicalMeetingManage.OnGetHeadCameraListener { camList ->
        // 刷新摄像头列表
        cameraList.clear()
        if (null != camList) {
            val deviceLen = camList.size
            for (i in 0 until deviceLen) {
                val deviceName = camList[i]
                val camInfo = CamInfo()
                // Only modelName is filled from each reported device name.
                camInfo.modelName = deviceName
                cameraList.add(camInfo)
            }
        }
        // A fresh adapter over the same list is set on every callback, so the view redraws even
        // without notifyDataSetChanged.
        listAdapter = HeadCameraListAdapter(this@HeadCameraScanActivity, cameraList)
        binding.lvCameras.adapter = listAdapter
        listAdapter.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        CustomLog.d(tag, "onStop()")
        // Polling stops whenever the screen is no longer visible, and onResume starts it again.
        stopGetVideoDevice()
    }

    override fun onDestroy() {
        super.onDestroy()
        CustomLog.d(tag, "onDestroy()")
        stopGetVideoDevice()
    }
}
