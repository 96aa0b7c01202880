/*
 * Menu panel that shows CPU, memory, network speed and stream QoS statistics, refreshed by a
 * 2-second timer that preInitQOSInfo starts and release cancels. Every timer tick hops to the UI
 * thread through getCpuMemAndNetFlowInfo, which reads SDK counters and updates the speed labels.
 * It then calls fetchRawQosData, which hands a summary string to the subclass through
 * sendQosInfoData and pushes the data into QosDataModel. That model's summary and details lists
 * back the two RecyclerView adapters. Every fifth tick also fetches fresh stream QoS text and may
 * post a CPU and memory report over HTTP from the timer thread.
 */
package cn.obvolor.menuview.view

import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.CpuMemInfo

import cn.obvolor.jmeetingsdk.MeetingOuterManager
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.jmeetingsdk.databinding.MeetingRoomMenuQosViewBinding
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.adapter.QosAdapter
import cn.obvolor.menuview.model.QosDataModel

import com.talrovan.perfdectlibrary.SystemInfoManager

import java.net.HttpURLConnection
import java.net.URL
import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.runOnUiThread

/**
 * Subclasses must implement sendQosInfoData, which receives the CPU and memory string and the raw
 * QoS text on every refresh.
 */
abstract class QosInfoView(
    private val mContext: Context,
    private val sdk: ConferenceSDK
) :BaseMenuView(mContext, R.layout.meeting_room_menu_qos_view) {

    private val TAG = "RedMeeting_QosInfoView"
    private var mQosTimer: Timer? = null
    private var Binding: MeetingRoomMenuQosViewBinding
    private lateinit var qosSummaryAdapter: QosAdapter
    private lateinit var qosDetailsAdapter: QosAdapter
    /**
     * The adapters are built on this model's summaryListData and detailsListData, so each pushData
     * call changes what the two lists display.
     */
    private val dataModel = QosDataModel(sdk)
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    private val uiHandler = Handler()
    /**
     * Assigned on every refresh before fetchRawQosData reads it, falling back to an empty
     * CpuMemInfo when the SDK has none.
     */
    private lateinit var cpuMemInfo: CpuMemInfo

    /**
     * When true, the five-tick refresh runs even while the panel itself is not showing.
     */
    private var isQosWindowShow = false
    var count = 0
    /**
     * Cached stream QoS text. When it is empty, fetchRawQosData fetches new text whatever flag it
     * is given.
     */
    var rawQOSData: String = ""

    init {
        // Inflates into this view and attaches the layout to it, so the binding's widgets are
        // children of the panel.
        Binding =
            MeetingRoomMenuQosViewBinding.inflate(LayoutInflater.from(context), this, true)
        initWidget()
        rawQOSData = ""
    }

    fun preInitQOSInfo() {
        initTimer()
    }

    private fun initTimer() {
        CustomLog.d(
            "QosInfoView", "initTimer" +
                    " ispfmmonitor=" + MeetingOuterManager.getInstance().isOpenMonitorReport +
                    " uploadurl=" + MeetingOuterManager.getInstance().reportUrl
        )
        // Tick counter held by the task. Ticks 1 to 4 do a light refresh, and tick 5 does the full
        // one and resets the counter. The first run is immediate, so the full refresh first comes
        // on run 5 (about 8 s) and then every 10 s.
        var num = 0
        mQosTimer = Timer()
        val mTimerTask: TimerTask = object : TimerTask() {
            override fun run() {
                num++
                if (num >= 5) {
                    // Runs on the Timer thread, so the blocking HTTP post in monitor stays off the
                    // UI thread. It is skipped unless reporting is enabled and the SDK has CPU and
                    // memory data.
                    if (MeetingOuterManager.getInstance().isOpenMonitorReport && MeetingOuterManager.getInstance().conferenceSDK != null && MeetingOuterManager.getInstance().conferenceSDK.cpuMemInfo != null) {
                        monitor(MeetingOuterManager.getInstance().conferenceSDK.cpuMemInfo)
                    }
                    // Both branches request fresh stream QoS data. The full refresh happens if
                    // either the QoS window flag is set or the panel is showing.
                    if (isQosWindowShow) {
                        getCpuMemAndNetFlowInfo(true)
                    } else if (isShowing) {
                        getCpuMemAndNetFlowInfo(true)
                    }
                    num = 0
                } else {
                    // A light refresh only while the panel is showing. It reuses the cached
                    // rawQOSData instead of querying the SDK.
                    if (isShowing) {
                        getCpuMemAndNetFlowInfo(false)
                    }
                }

            }
        }
        // Starts at once with no delay and then repeats every 2000 ms.
        mQosTimer!!.schedule(mTimerTask, 0, 2000)
    }

    fun getCpuMemAndNetFlowInfo(needGetQosStream: Boolean) {
        // The widgets are touched here, so all work is posted to the UI thread, including the
        // fetch and the model update further down.
        mContext.runOnUiThread {
            var cpuMemInfo: CpuMemInfo? = null
            if (MeetingOuterManager.getInstance().conferenceSDK != null && MeetingOuterManager.getInstance().conferenceSDK.cpuMemInfo != null) {
                cpuMemInfo = MeetingOuterManager.getInstance().conferenceSDK.cpuMemInfo
            }
            if (cpuMemInfo != null) {
                this@QosInfoView.cpuMemInfo = cpuMemInfo
            } else {
                this@QosInfoView.cpuMemInfo = CpuMemInfo()
            }
            val netFlow =
                MeetingOuterManager.getInstance().conferenceSDK?.netFlowInfo
            // If flow data is missing or cannot be read, both speed labels are hidden rather than
            // left showing old values.
            if (netFlow != null && netFlow.canReadFlowInfo) {
                Binding.tvUpflowSpeed.visibility = VISIBLE
                Binding.tvDlflowSpeed.visibility = VISIBLE
                // Speeds are shown as the raw number with a "k/s" suffix, e.g. 120 becomes
                // "120k/s".
                Binding.tvUpflowSpeed.text = netFlow.uploadFlowSpeed.toString() + "k/s"
                Binding.tvDlflowSpeed.text = netFlow.downloadFlowSpeed.toString() + "k/s"
            } else {
                Binding.tvUpflowSpeed.visibility = GONE
                Binding.tvDlflowSpeed.visibility = GONE
            }
            fetchRawQosData(this@QosInfoView.cpuMemInfo, needGetQosStream)
        }
    }

    /**
     * 上报 CPU 与内存使用数据
     */
    fun monitor(cpuMemInfo: CpuMemInfo) {
        CustomLog.d("QosInfoView", "开始回报")
        try {
            // A bad or missing report URL throws here and ends in the catch below, so nothing is
            // sent.
            val url = URL(MeetingOuterManager.getInstance().reportUrl)
            val conn = url.openConnection() as HttpURLConnection
            // Connect and read each time out after 3 s. Any failure is only logged in the catch
            // below, so that report is dropped.
            conn.connectTimeout = 3000
            conn.readTimeout = conn.connectTimeout
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.connect()
            // The account ID and the device model are joined with every space removed from the
            // model, e.g. model "AB 12" gives accountID_AB12.
            val deviceName = MeetingOuterManager.getInstance().accountID + "_" +
                    Build.MODEL.toString().replace(" ", "")
            // The body is "android,deviceName=..." followed by one space and then the
            // comma-separated fields, for example "android,deviceName=x cpu=5,totalCpu=30,...".
            val sb = StringBuilder()
            sb.append("android")
            sb.append(",").append("deviceName=").append(deviceName)
            sb.append(" ").append("cpu=").append(cpuMemInfo.curProcessCpuUsePercent)
            sb.append(",").append("totalCpu=").append(cpuMemInfo.totalCpuUsePercent)
            sb.append(",").append("memory=").append(cpuMemInfo.curProcessUseMem)
            sb.append(",").append("percent=").append(cpuMemInfo.curProcessUseMemPercent)
            sb.append(",").append("totalMemory=").append(cpuMemInfo.totalUseMem)
            sb.append(",").append("totalPercent=").append(cpuMemInfo.totalUseMemPercent)
            val strRequest = sb.toString()
            CustomLog.i(TAG, "数据   ---$strRequest")
            val connOut = conn.outputStream
            // Kotlin's toByteArray encodes as UTF-8.
            val bytes = strRequest.toByteArray()
            connOut.write(bytes, 0, bytes.size)
            // Reading responseCode completes the request and waits for the server's reply, up to
            // the 3 s read timeout.
            CustomLog.d(
                "QosInfoView",
                "汇报完成 responseCode:" + conn.responseCode + " responseMessage:" + conn.responseMessage
            )
            connOut.flush()
            connOut.close()
            conn.disconnect()
        } catch (e: java.lang.Exception) {
            CustomLog.e("QosInfoView", "monitor exception e=$e")
        }
    }

    private fun fetchRawQosData(
        cpuMemInfo: CpuMemInfo,
        needGetStreamQosInfo: Boolean
    ) {
        // Queries the SDK only on a full refresh or when nothing is cached yet. Otherwise the last
        // stream QoS text is reused.
        if (needGetStreamQosInfo || rawQOSData.isEmpty()) {
            rawQOSData = sdk.streamQosInfo
        }
        CustomLog.d(TAG, rawQOSData)
        // Pipe-separated in a fixed order: process CPU %, total CPU %, process memory, total
        // memory, e.g. "12|40|150|2048".
        val cpumeninfo =
            "${cpuMemInfo.curProcessCpuUsePercent}|${cpuMemInfo.totalCpuUsePercent}|" +
                    "${cpuMemInfo.curProcessUseMem}|${cpuMemInfo.totalUseMem}"
        // The subclass gets the data before the on-screen lists are rebuilt.
        sendQosInfoData(cpumeninfo, rawQOSData)
        buildQosListData(rawQOSData, cpuMemInfo)
    }

    private fun buildQosListData(rawQOSData: String, cpuMemInfo: CpuMemInfo) {
        dataModel.pushData(rawQOSData, cpuMemInfo)
        // Both adapters are refreshed together after the model has changed both lists.
        uiHandler.post {
            qosSummaryAdapter.notifyDataSetChanged()
            qosDetailsAdapter.notifyDataSetChanged()
        }
    }

    abstract fun sendQosInfoData(cpumeninfo: String, rawQOSData: String)

    private fun initWidget() {
        // Tab headers: 1 selects the summary list and 2 the details list.
        Binding.qosSummaryTv.setOnClickListener {
            changeTextColor(1)
        }
        Binding.detailsSummaryTv.setOnClickListener {
            changeTextColor(2)
        }
        Binding.hideViewQosBtn.setOnClickListener {
            dismiss()
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView does not accept
        // a layout manager that is already attached to another one.
        var manager = LinearLayoutManager(mContext)
        qosSummaryAdapter = QosAdapter(mContext, dataModel.summaryListData)
        Binding.qosSummaryRecyclerView.layoutManager = manager
        Binding.qosSummaryRecyclerView.adapter = qosSummaryAdapter

        manager = LinearLayoutManager(mContext)
        qosDetailsAdapter = QosAdapter(mContext, dataModel.detailsListData)
        Binding.qosDetailsRecyclerView.layoutManager = manager
        Binding.qosDetailsRecyclerView.adapter = qosDetailsAdapter
    }

    /**
     * Position 1 shows the summary list. Any other value shows the details list and swaps the
     * highlight colours.
     */
    private fun changeTextColor(position: Int) {
        if (position == 1) {
            Binding.qosSummaryTv.setTextColor(mContext.resources.getColor(R.color.jmeetingsdk_text_color))
            Binding.detailsSummaryTv.setTextColor(mContext.resources.getColor(R.color.white))
            Binding.qosSummaryRecyclerView.visibility = VISIBLE
            Binding.qosDetailsRecyclerView.visibility = GONE
        } else {
            Binding.qosSummaryTv.setTextColor(mContext.resources.getColor(R.color.white))
            Binding.detailsSummaryTv.setTextColor(mContext.resources.getColor(R.color.jmeetingsdk_text_color))
            Binding.qosSummaryRecyclerView.visibility = GONE
            Binding.qosDetailsRecyclerView.visibility = VISIBLE
        }
    }

    fun setQosWindowType(isShow: Boolean) {
        isQosWindowShow = isShow
    }

    override fun release() {
        // Stops the SystemInfoManager readers and cancels the timer. After this, no refresh or
        // report runs until preInitQOSInfo starts a new timer.
        SystemInfoManager.getInstance(mContext).stopReadCpuMemAll()
        SystemInfoManager.getInstance(mContext).stopReadNetFlowAll()
        SystemInfoManager.getInstance(mContext).stop()
        if (mQosTimer != null) {
            mQosTimer!!.cancel()
            mQosTimer = null
        }
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
