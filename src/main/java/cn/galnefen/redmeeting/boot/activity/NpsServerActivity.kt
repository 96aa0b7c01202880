/*
 * Keeps a list of NPS server entries, lets the user pick exactly one, add entries by hand or from
 * a scanned QR code, and remove entries by swiping. In onCreate the list is loaded as Gson JSON
 * from the "NPS_SERVER_LIST_PREFS" preferences, or seeded with one entry from NpsChooser when
 * nothing is stored, and is then bound to a SwipeRecyclerView. npsDataList is shared by the
 * adapter and every handler, and each change is followed by notifyDataSetChanged. On back, if an
 * entry is checked, the list is saved, and the checked master URL is returned as the activity
 * result when it or its app key differs from the stored selection; the activity finishes either
 * way.
 */
package cn.galnefen.redmeeting.boot.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galnefen.redmeeting.MedicalApplication
import cn.galnefen.redmeeting.R
import cn.galnefen.redmeeting.base.BaseActivity
import cn.galnefen.redmeeting.boot.NpsChooser
import cn.galnefen.redmeeting.boot.adapter.NpsRecyclerViewAdapter
import cn.galnefen.redmeeting.boot.adapter.OnCheckedChangedListener
import cn.galnefen.redmeeting.boot.bean.EnvironmentEnty
import cn.galnefen.redmeeting.util.CommonUtil
import cn.galnefen.redmeeting.util.CustomDialog
import cn.galnefen.redmeeting.util.CustomToast
import cn.galnefen.redmeeting.util.MultiEditDialog
import cn.galnefen.redmeeting.util.TitleBar
import cn.galnefen.redmeeting.util.oem.OemManager
import cn.obvolor.log.CustomLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.android.synthetic.main.activity_nps_server.*
import org.greenrobot.eventbus.EventBus

/**
 * NPS 服务器选择界面
 * 包含手动添加，扫码添加，滑动删除，选择三部分功能
 */
class NpsServerActivity : BaseActivity(), OnCheckedChangedListener {

    /**
     * Log tag built from the runtime class name.
     */
    private val tag = javaClass.simpleName

    private lateinit var adapter: NpsRecyclerViewAdapter

    /**
     * The same list instance is passed to the adapter, so changes here reach the screen after
     * notifyDataSetChanged. Its indexes match the RecyclerView positions used by swipe-delete and
     * onChecked.
     */
    private val npsDataList: ArrayList<NpsAddressData> = ArrayList()

    private var gson: Gson = Gson()

    /**
     * Matched against requestCode in onRequestPermissionsResult to recognise the camera request.
     */
    private val CAMERA_PERMISSION_REQUEST_CODE = 100

    /**
     * readNpsData must run before initRecyclerView, because the adapter and setUnRemoveData both
     * read npsDataList when the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nps_server)

        initTitlebar()

        readNpsData()

        initRecyclerView()
    }

    private fun initRecyclerView() {
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        adapter = NpsRecyclerViewAdapter(this, npsDataList, this)
        npsRecyclerView.layoutManager = layoutManager
        npsRecyclerView.setSwipeMenuCreator(swipeMenuCreator)
        npsRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener)
        // Runs once at load time, so the disabled swipe menus follow the positions the entries had
        // when they were read.
        setUnRemoveData(npsRecyclerView)
        npsRecyclerView.adapter = adapter;
        adapter.notifyDataSetChanged()
    }


    // 设置固定的预设数据 NPS ，因此不能进行删除操作
    private fun setUnRemoveData(npsRecyclerView: SwipeRecyclerView) {
        // Walks by index because setSwipeItemMenuEnabled takes an adapter position rather than an
        // entry.
        val size: Int = npsDataList.size
        for (index in 0 until size) {
            val element: NpsAddressData = npsDataList[index]
            if (element.notDelete) {
                npsRecyclerView.setSwipeItemMenuEnabled(index, false)
            }
        }
    }

    /**
     * A stored non-empty JSON string is parsed and appended; an empty one (the default "") puts a
     * single entry from NpsChooser.getFlavorNpsData in the list. Inside listStr?.apply the
     * receiver is the String, which is why length refers to it and the activity must be named as
     * this@NpsServerActivity.
     */
    private fun readNpsData() {
        val preferences = getSharedPreferences("NPS_SERVER_LIST_PREFS", Context.MODE_PRIVATE)
        val listStr = preferences.getString("NPS_LIST_INFO_KEY", "")
        listStr?.apply {
            if (length > 0) {
                // The anonymous TypeToken subclass keeps the generic element type so Gson builds
                // NpsAddressData objects instead of generic maps.
                val npsListType = object : TypeToken<List<NpsAddressData>>() {}.type
                val oldNpsAddrList = gson.fromJson<ArrayList<NpsAddressData>>(listStr, npsListType)
                npsDataList.addAll(oldNpsAddrList)
            } else {
                CustomLog.i(TAG, "读取到的 NPS 列表缓存为空，使用默认的 NPS 地址填充列表")
                val npsChooser = NpsChooser(this@NpsServerActivity)
                val flavorNpsData: NpsAddressData = npsChooser.getFlavorNpsData()
                npsDataList.add(flavorNpsData)
            }
        }
    }

    /////////////////////////////////  Recycler View 删除功能接口实现 ///////////////////////////////////

    private val mMenuItemClickListener = object : OnItemMenuClickListener {
        // The menu is closed first, then a confirmation dialog is shown; the entry is removed only
        // if the user confirms.
        override fun onItemClick(menuBridge: SwipeMenuBridge, position: Int) {
            menuBridge.closeMenu()
            showAddNpsAddrDelDialog(position)
        }
    }

    /**
     * Builds one right-side menu item per swipeable row: a delete label from OemManager, x192
     * pixels wide and as tall as the row.
     */
    private val swipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ ->
        val width = resources.getDimensionPixelSize(R.dimen.x192)
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        val closeItem = SwipeMenuItem(applicationContext)
                .setBackgroundColor(resources.getColor(R.color.delete_bg_color))
                .setText(OemManager.getInstance().getTextName(R.string.server_set_delete, "server_set_delete"))
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height)
        swipeRightMenu.addMenuItem(closeItem)
    }

    ///////////////////////////////////   自定义 Title Bar 设置  //////////////////////////////////////

    private fun initTitlebar() {
        // The right button opens the add-method sheet, and the custom back button goes through
        // onBackPressed so it runs the same select-and-save logic as the system back key.
        titleBar.enableBack()
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.server_set_title, "server_set_title"))
        titleBar.enableRightBtn(OemManager.getInstance().getTextName(R.string.server_set_add, "server_set_add"), TitleBar.NOT_NEED_ICON) {
            showchoseDialog()
        }
        titleBar.setBack("") {
            onBackPressed()
        }
    }

    /**
     * The stored JSON is read before saveNpsList replaces it; apply() updates the in-memory
     * preferences at once, so reading afterwards would return the new list and hide any change.
     * When the stored string is empty, fromJson returns null and the old list becomes empty.
     */
    private fun diffNpsSelectedResult() {
        CustomLog.i(tag, "diffNpsSelectedResult()")
        val newNpsAddrList = gson.toJson(npsDataList)
        val preferences = getSharedPreferences("NPS_SERVER_LIST_PREFS", Context.MODE_PRIVATE)
        val listStr = preferences.getString("NPS_LIST_INFO_KEY", "")
        val npsListType = object : TypeToken<List<NpsAddressData>>() {}.type
        // 缓存为空时没有旧列表
        val oldNpsAddrList = gson.fromJson<List<NpsAddressData>>(listStr, npsListType) ?: emptyList()
        // 无论 NPS 是否发生变化，新的列表都要无脑保存
        saveNpsList(newNpsAddrList)
        // The result intent is set only when the selection changed; otherwise no result is set
        // here.
        if (isDifferent(oldNpsAddrList, npsDataList)) {
            // 1. 选中的 NPS 列表发生了变化
            // 2. 按返回键的过程中，选中任意一对数据
            CustomLog.i(tag, "修改 NPS 成功，当前 npsDataList = $npsDataList")
            setCurrentSelectResult()
        }
    }

    /**
     * Compares only the first checked entry of each list by masterNpsUrl and appKey. Example: old
     * checked {a.com, k1} and new checked {a.com, k2} gives true. With no old selection the old
     * values stay "", so any new checked entry with a non-empty URL or key counts as changed. A
     * new list with nothing checked gives false.
     */
    private fun isDifferent(oldNpsAddrList: List<NpsAddressData>, newNpsAddrList: List<NpsAddressData>): Boolean {
        var diff = false
        var oldSelectedContent = ""
        var oldSelectAppKey = ""
        // 查看自己原来选中了哪个
        for (oldNps in oldNpsAddrList) {
            if (oldNps.isChecked) {
                oldSelectedContent = oldNps.masterNpsUrl
                oldSelectAppKey = oldNps.appKey
                break
            }
        }
        // 新数据中以新选择的为准
        for (newNps in newNpsAddrList) {
            if (!newNps.isChecked) {
                continue
            }
            // 新选中的
            if (!(newNps.masterNpsUrl == oldSelectedContent && newNps.appKey == oldSelectAppKey)) {
                // 地址或 appKey 与原来选中的不一样，认为发生了变化
                diff = true
            }
            // 循环结束
            break
        }
        CustomLog.i(tag, "选中的 NPS 地址是否发生了变更 = $diff")
        return diff
    }

    // 保存新的列表信息
    private fun saveNpsList(npsJSONStr: String) {
        // apply() stores the value in memory immediately and writes it to disk in the background.
        CustomLog.i(TAG, "新保存的 NPS 列表为 = $npsJSONStr")
        val preferences = getSharedPreferences("NPS_SERVER_LIST_PREFS", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("NPS_LIST_INFO_KEY", npsJSONStr)
        editor.apply()
    }

    private fun clearNpsRequestResultPrefs() {
        val editor = getSharedPreferences("CACHE_NPS_CONFIG", Context.MODE_PRIVATE).edit()
        editor.clear().apply()
    }

    // 手动添加
    private fun showAddNpsAddrDialog() {
        // The three fields are returned in the same order as listed: name, address, appkey.
        CustomLog.i(tag, "showAddNpsAddrDialog()")
        MultiEditDialog(this).show {
            title(R.string.server_set_add_hand_alert_title)
            listEditText(listOf(OemManager.getInstance().getTextName(R.string.server_set_add_hand_alert_server_name, "server_set_add_hand_alert_server_name"),
                    OemManager.getInstance().getTextName(R.string.server_set_add_hand_alert_server_address, "server_set_add_hand_alert_server_address"),
                    "appkey"))
            onOkButtonClick(R.string.server_set_add_hand_alert_confirm, object : MultiEditDialog.ButtonClickListener {
                override fun onClicked(inputResults: ArrayList<String>) {
                    // Only the app key is checked here; addNpsListData then rejects the input if
                    // any of the three values is empty.
                    if (TextUtils.isEmpty(inputResults.last())) {
                        CustomToast.show(this@NpsServerActivity, "Appkey不能为空", Toast.LENGTH_LONG)
                    } else {
                        // With three fields, first(), [1] and last() are the name, the address and
                        // the app key.
                        addNpsListData(inputResults.first(), inputResults[1], inputResults.last())
                    }
                }
            })
            onCancelButtonClick(R.string.server_set_add_hand_alert_cancel)
        }
    }

    /**
     * Shared by manual entry and QR scanning. Any empty value shows a toast and adds nothing.
     * Otherwise all entries are unchecked and the new one is appended already checked, so it
     * becomes the current selection.
     */
    private fun addNpsListData(npsName: String, npsUrlRaw: String, appKey: String) {
        CustomLog.i(tag, "用户输入的 NPS 地址原始数据 $npsUrlRaw")
        if (npsUrlRaw.isEmpty() || npsName.isEmpty() || appKey.isEmpty()) {
            CustomToast.show(this, OemManager.getInstance().getTextName(R.string.toast_outer_info_not_complete, "toast_outer_info_not_complete"), Toast.LENGTH_SHORT)
            return
        }
        // Unchecking first keeps at most one entry checked, since the new entry is created
        // checked.
        clearPreviousCheck()
        // 主备 NPS 之间用特殊字符 % 分割
        if (npsUrlRaw.contains("%")) {
            // "m.com%s.com" gives "m.com" and "s.com" as the two address arguments; with more than
            // one %, only the first and last pieces are used. Without %, the raw text fills both
            // address arguments.
            val npsMasterSlaveList = npsUrlRaw.split("%")
            npsDataList.add(NpsAddressData(npsName, npsMasterSlaveList.first(), npsMasterSlaveList.last(), appKey, true))
        } else {
            npsDataList.add(NpsAddressData(npsName, npsUrlRaw, npsUrlRaw, appKey, true))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears every checked flag; the caller checks the entry it adds next.
     */
    private fun clearPreviousCheck() {
        for (nps in npsDataList) {
            if (nps.isChecked) {
                nps.isChecked = false
            }
        }
    }

    /**
     * The position is captured when the swipe menu is tapped and used for removeAt only if OK is
     * pressed.
     */
    private fun showAddNpsAddrDelDialog(position: Int) {
        val dialog = CustomDialog(this)
        dialog.setOkBtnOnClickListener(object : CustomDialog.OKBtnOnClickListener {
            override fun onClick(it: CustomDialog) {
                dialog.dismiss()
                npsDataList.removeAt(position)
                adapter.notifyDataSetChanged()
            }
        })
        dialog.setCancelBtnOnClickListener(object : CustomDialog.CancelBtnOnClickListener {
            override fun onClick(it: CustomDialog) {
                dialog.dismiss()
            }
        })
        dialog.tip = OemManager.getInstance().getTextName(R.string.toast_outer_whether_delete_nps, "toast_outer_whether_delete_nps")
        dialog.okBtnText = OemManager.getInstance().getTextName(R.string.server_set_add_hand_alert_confirm, "server_set_add_hand_alert_confirm")
        dialog.cancelBtnText = OemManager.getInstance().getTextName(R.string.server_set_add_hand_alert_cancel, "server_set_add_hand_alert_cancel")
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * The isChecked argument is ignored: the entry at pos is always checked and all others
     * unchecked, so a tap always selects. The chosen name is posted on EventBus at once, while the
     * list is saved only later on back.
     */
    override fun onChecked(pos: Int, isChecked: Boolean) {
        // 保证只能选中一个
        val size = npsDataList.size
        for (index in 0 until size) {
            npsDataList[index].isChecked = index == pos
        }
        EventBus.getDefault().post(EnvironmentEnty(npsDataList[pos].name))
        adapter.notifyDataSetChanged()
    }

    /**
     * With nothing checked, only a toast is shown and the list is not saved; onBackPressed still
     * finishes, so adds and deletes from this visit are not stored.
     */
    private fun checkAtLeastOneSelect() {
        var atLeastHasOneCheck = false
        for (nps in npsDataList) {
            if (nps.isChecked) {
                atLeastHasOneCheck = true
                break
            }
        }
        if (!atLeastHasOneCheck) {
            // 至少选中一个
            CustomToast.show(applicationContext, OemManager.getInstance().getTextName(R.string.toast_outer_at_least_select_one_nps, "toast_outer_at_least_select_one_nps"), Toast.LENGTH_SHORT)
            return
        }
        diffNpsSelectedResult()
    }

    /**
     * super.onBackPressed is not called; finish() closes the screen after the check and save.
     */
    override fun onBackPressed() {
        checkAtLeastOneSelect()
        this@NpsServerActivity.finish()
    }

    // 设置选择的 NPS——一定是真正地选中的 NPS
    private fun setCurrentSelectResult() {
        // Takes the master URL of the checked entry; since onChecked and addNpsListData keep one
        // selection, only one entry matches.
        var selectedNps = ""
        for (nps in npsDataList) {
            if (nps.isChecked) {
                selectedNps = nps.masterNpsUrl
            }
        }
        val intent = Intent()
        intent.putExtra("SELECT_NPS_ADDR_INTENT_KEY", selectedNps)
        setResult(Activity.RESULT_OK, intent)
    }

    /////////////////////////////////////  扫码功能设置  ///////////////////////////////////////

    private fun onScanQrcode() {
        // From Android M the camera permission is requested at run time and the result arrives in
        // onRequestPermissionsResult. Below M permissions are granted at install, so a missing one
        // can only be changed in app settings.
        CustomLog.i(tag, "onScanQrcode()")
        val cameraResult = CommonUtil.selfPermissionGranted(this, Manifest.permission.CAMERA)
        if (!cameraResult) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
            } else {
                val textName = OemManager.getInstance().getTextName(R.string.alert_no_camera_permission_dialog_content, "alert_no_camera_permission_dialog_content")
                openAppDetails(textName)
            }
        } else {
            goToScannerActivity()
        }
    }

    private fun goToScannerActivity() {
        CustomLog.i(TAG, "goToScannerActivity")
        val startScan = Intent(this, CaptureActivity::class.java)
        // Request code 101 is the one onActivityResult checks for a scan result.
        startActivityForResult(startScan, 101)
    }

    @SuppressLint("InflateParams")
    private fun showchoseDialog() {
        CustomLog.i(tag, "showchoseDialog()")
        // A bottom-aligned, full-width sheet with manual add, scan and cancel; each option also
        // dismisses the sheet.
        val dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        // The layout is inflated with the application context and no parent.
        val inflater = LayoutInflater.from(MedicalApplication.shareInstance())
        val inflate = inflater.inflate(R.layout.nps_chose_dialog, null)
        val tvManualAdd = inflate.findViewById<TextView>(R.id.sd_add_tv)
        tvManualAdd.setOnClickListener {
            showAddNpsAddrDialog()
            dialog.dismiss()
        }
        val tvCamera = inflate.findViewById<TextView>(R.id.sm_add_tv)
        tvCamera.setOnClickListener {
            onScanQrcode()
            dialog.dismiss()
        }
        val tvCancel = inflate.findViewById<TextView>(R.id.cancel_tv)
        tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(inflate)
        val dialogWindow = dialog.window
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        dialogWindow?.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        dialog.show()
    }

    /**
     * 扫码返回的结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CustomLog.d(tag, "onActivityResult, requestCode =$requestCode, resultCode =$resultCode")
        // The scan text is trimmed and split on commas, e.g. "Office,m.com%s.com,key1" gives name
        // "Office", address "m.com%s.com" and key "key1". Fields after the third are ignored, and
        // fewer than three shows a toast.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            val bundle = data?.extras
            if (bundle != null && bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                var resultString: String? = bundle.getString("result_string")
                resultString = resultString?.trim()
                CustomLog.i(tag, "扫码获取的数据为$resultString")
                val npslist: List<String>? = resultString?.split(",")
                if (npslist!!.size >= 3) {
                    addNpsListData(npslist[0], npslist[1], npslist[2])
                } else {
                    CustomToast.show(this, "解析数据不完整", Toast.LENGTH_LONG)
                }
            }
        }
    }

    /**
     * 权限申请的结果回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // One denied entry is enough to show the settings dialog and skip the scanner; when
        // nothing is denied the scanner opens.
        CustomLog.d(tag, "onRequestPermissionsResult(), requestCode =$requestCode")
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            var result = true
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    result = false
                    val textName = OemManager.getInstance().getTextName(R.string.alert_no_camera_permission_dialog_content, "alert_no_camera_permission_dialog_content")
                    openAppDetails(textName)
                    break
                }
            }
            if (result) {
                goToScannerActivity()
            }
        }
    }

    /**
     * Shows the tip followed by a settings hint. OK opens this package's app-details settings page
     * in a new task without history, and any exception from startActivity is only logged.
     */
    private fun openAppDetails(tip: String) {
        val dialog = CustomDialog(this)
        dialog.setCancelBtnOnClickListener(object : CustomDialog.CancelBtnOnClickListener {
            override fun onClick(it: CustomDialog) {
                dialog.dismiss()
            }
        })
        dialog.setOkBtnOnClickListener(object : CustomDialog.OKBtnOnClickListener {
            override fun onClick(it: CustomDialog) {
                dialog.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:$packageName")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                try {
                    startActivity(intent)
                } catch (ex: Exception) {
                    CustomLog.d(tag, "跳转到设置权限界面异常 Exception：${ex.message}")
                }
            }
        })
        dialog.tip = tip + OemManager.getInstance().getTextName(R.string.permission_setting, "permission_setting")
        dialog.centerBtnText = OemManager.getInstance().getTextName(R.string.iknow, "iknow")
        dialog.okBtnText = OemManager.getInstance().getTextName(R.string.permission_handsetting, "permission_handsetting")
        dialog.show()
    }
}
