/*
 * Screen for switching the head-mounted camera setting and entering a Wi-Fi name and password,
 * which it then hands to HeadCameraScanActivity. onCreate inflates the binding, initWidget
 * attaches all listeners, and only then does initData restore the switch from the "setting"
 * preferences and try to pre-fill the network name from the phone's current Wi-Fi. The switch
 * state lives in headCameraOpen; saveData copies it to MedicalMeetingManage and to the preferences
 * whenever the switch changes and on back press. When fine location permission is missing, a
 * dialog leads to the system request, and onRequestPermissionsResult fills the name once the
 * permission is granted.
 */
package cn.galnefen.redmeeting.headcamera.activity

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import cn.galnefen.redmeeting.R
import cn.galnefen.redmeeting.base.BaseActivity
import cn.galnefen.redmeeting.databinding.ActivitySettingHeadCameraBinding
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage
import cn.galnefen.redmeeting.util.CommonUtil
import cn.galnefen.redmeeting.util.permissions.PermissionDialog
import cn.obvolor.log.CustomLog
import cn.obvolor.util.CustomToast

/**
 * 配置头戴式摄像头页面
 */
class SettingHeadCameraActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingHeadCameraBinding
    /**
     * Mirrors the switch: initData reads it from preferences, the switch listener writes it, and
     * saveData persists it.
     */
    private var headCameraOpen = false //是否打开头戴式摄像头
    private val tag = "SettingHeadCameraActivity"
    /**
     * Only results carrying this code lead to the SSID being filled in onRequestPermissionsResult.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingHeadCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CustomLog.d(tag, "onCreate()")
        // Listeners must exist before initData, so that setting the SSID text fires the
        // TextWatchers, showing the clear icon and updating the "下一步" button.
        initWidget()
        initData()
    }

    /**
     * 控件初始化
     */
    private fun initWidget() {
        CustomLog.i(tag, "initWidget()")
        //标题
        titleBar.setTitle("配置头戴式摄像头")
        //显示返回按钮
        titleBar.enableBack()
        //返回按钮监听器
        titleBar.setBack("") { onBackPressed() }
        //标题栏默认不可点击（主动设置可点）
        titleBar.enableRightBtn("下一步", -1) {
            //跳转到扫描页面
            val networkName = binding.etNetworkName.text.toString()
            val networkPwd = binding.etNetworkPwd.text.toString()
            // This repeats the enable rule as a guard, so an empty field shows a toast and the
            // scan page is not opened.
            if (networkName.isEmpty() || networkPwd.isEmpty()) {
                CustomToast.show(this , "请输入网络名和密码" , Toast.LENGTH_LONG)
                return@enableRightBtn
            }
            // The scan page reads the values under the keys "ssid" and "pwd".
            val intent = Intent(this , HeadCameraScanActivity::class.java)
            intent.putExtra("ssid" , networkName)
            intent.putExtra("pwd" , networkPwd)
            startActivity(intent)
        }
        // The button starts disabled and is enabled only by afterTextChanged once both fields hold
        // text.
        titleBar.setenableRightBtnIsEnabled(false)
        titleBar.setenableRightBtnTxtColor("#2380F9")



        //开关
        binding.sbHeadCamera.setOnBackgroundResource(R.drawable.switch_true)
        binding.sbHeadCamera.setOffBackgroundResource(R.drawable.switch_false)
        // Every toggle is saved at once, not only when leaving the page.
        binding.sbHeadCamera.setOnCheckedChangeListener { buttonView, isChecked ->
            headCameraOpen = isChecked
            //保存数据
            saveData()
        }

        //监听输入框
        binding.etNetworkName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence , start: Int , count: Int , after: Int) {

            }

            // The clear icon is shown only while the name field has text.
            override fun onTextChanged(s: CharSequence , start: Int , before: Int , count: Int) {
                if (binding.etNetworkName.text.toString().isNotEmpty()) {
                    binding.ivClearName.visibility = View.VISIBLE
                } else {
                    binding.ivClearName.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Both fields must be non-empty; the password watcher runs the same check, so
                // editing either field updates the button.
                if (binding.etNetworkName.text.toString().isNotEmpty() && binding.etNetworkPwd.text.toString().isNotEmpty()) {
                    titleBar.setenableRightBtnIsEnabled(true)
                } else {
                    titleBar.setenableRightBtnIsEnabled(false)
                }
            }
        })
        binding.etNetworkPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence , start: Int , count: Int , after: Int) {

            }

            override fun onTextChanged(s: CharSequence , start: Int , before: Int , count: Int) {
                if (binding.etNetworkPwd.text.toString().isNotEmpty()) {
                    binding.ivClearPwd.visibility = View.VISIBLE
                } else {
                    binding.ivClearPwd.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (binding.etNetworkName.text.toString().isNotEmpty() && binding.etNetworkPwd.text.toString().isNotEmpty()) {
                    titleBar.setenableRightBtnIsEnabled(true)
                } else {
                    titleBar.setenableRightBtnIsEnabled(false)
                }
            }
        })
        //清除
        binding.ivClearName.setOnClickListener {
            // Clearing through setText fires the watchers, which hide the icon and disable the
            // button.
            binding.etNetworkName.setText("")
        }
        binding.ivClearPwd.setOnClickListener {
            binding.etNetworkPwd.setText("")
        }
    }

    private fun initData() {
        CustomLog.i(tag, "initData()")
        // Defaults to false when the key has never been written.
        headCameraOpen = getSettingSharePreference().getBoolean(
                "headCameraOpen" ,
                false
        )
        binding.sbHeadCamera.isChecked = headCameraOpen
        // If the permission is missing, checkLocationPermission shows its dialog and returns
        // false, so filling waits for onRequestPermissionsResult.
        if (checkLocationPermission()) {
            getCurConnectedWIFIName()
        }
    }

    private fun getSettingSharePreference(): SharedPreferences {
        // Reads and writes both use this file and the key "headCameraOpen", so they stay in step.
        return getSharedPreferences("setting" , MODE_PRIVATE)
    }

    override fun onBackPressed() {
        CustomLog.i(tag, "onBackPressed()")
        // Saving here persists the state even if the switch was never touched in this visit.
        saveData()
        finish()
    }

    /**
     * 获取手机端连接的WIFI的名称
     */
    private fun getCurConnectedWIFIName() {
        CustomLog.i(tag, "getCurConnectedWIFIName()")
        var ssid = CommonUtil.getConnectedSsid(this)
        CustomLog.i(
                TAG ,
                "获取手机端连接的WIFI的名称为：${ssid}"
        )

        // 去掉双引号防止系统给字符串加上双引号
        if (ssid.startsWith("\"")) {
            if (ssid.endsWith("\"")) {
                ssid = ssid.substring(1 , ssid.length - 1)
            }
        }
        binding.etNetworkName.setText(ssid)
        // Puts the cursor after the filled-in name.
        binding.etNetworkName.setSelection(ssid.length)


    }

    override fun onStart() {
        super.onStart()
        CustomLog.d(tag, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        CustomLog.d(tag, "onResume()")
    }

    private fun saveData() {
        CustomLog.i(tag, "saveData")
        // The manager gets the value in memory first; apply then writes the preferences without
        // blocking.
        MedicalMeetingManage.getInstance().setUseHeadCamera(headCameraOpen)
        //获取sp编辑器
        val sp = getSettingSharePreference().edit()
        //向sp写入键值对
        sp.putBoolean("headCameraOpen" , headCameraOpen)
        //提交数据
        sp.apply()
    }


    override fun onPause() {
        super.onPause()
        CustomLog.d(tag, "onPause()")
    }

    override fun onRequestPermissionsResult(
            requestCode: Int ,
            permissions: Array<out String> ,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode , permissions , grantResults)
        CustomLog.d(
                tag ,
                "onRequestPermissionsResult(), requestCode =$requestCode, grantResults =$grantResults"
        )
        // 检查权限结果
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                // Only the first result is checked because exactly one permission is requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurConnectedWIFIName()
                }
            }

            else -> {}
        }
    }

    /**
     * 检查是否缺少获取位置信息权限
     */
    private fun checkLocationPermission(): Boolean {
        //位置信息权限状态
        var locationPermissionStatus = true
        // Below API 23 there is no runtime check, so the method returns true and the SSID is read
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionList: MutableList<String> = ArrayList()
            if (ActivityCompat.checkSelfPermission(
                            this ,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                locationPermissionStatus = false
            }
            // The dialog's trailing lambda issues the system permission request with
            // LOCATION_PERMISSION_REQUEST_CODE.
            if (!locationPermissionStatus) {
                //申请权限
                val permissionDialog = PermissionDialog(
                        this ,
                        "“红云会议”想申请获取位置信息" ,
                        "用于获取当前连接的WIFI的名称，并自动填充" ,
                        "暂不开启" ,
                        null ,
                        "去开启"
                ) {
                    ActivityCompat.requestPermissions(
                            this@SettingHeadCameraActivity,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            LOCATION_PERMISSION_REQUEST_CODE
                    )
                }
                permissionDialog.show()
            }
        }
        // Returns false while the dialog is pending; the grant itself arrives later through
        // onRequestPermissionsResult.
        return locationPermissionStatus
    }

    override fun onStop() {
        super.onStop()
        CustomLog.d(tag, "onStop()")
    }

    override fun onDestroy() {
        super.onDestroy()
        CustomLog.d(tag, "onDestroy()")
    }
}
