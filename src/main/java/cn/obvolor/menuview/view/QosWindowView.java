/*
 * Shows a floating network-quality panel for a conference. getQosInfoData parses a JSON QoS report
 * with Gson, copies the first base entry into a header object and turns each member entry into
 * display rows for an upstream list and a downstream list. The two lists are the same objects
 * handed to the two QosWindowAdapter instances in initWidget, so the method fills them in place.
 * It then posts messages to mhandler, which writes the header TextViews (what 1) and the
 * downstream summary line and adapter refreshes (what 2). Subclasses supply isQosWindowViewShow,
 * which show and dismiss call after the base class.
 */
package cn.obvolor.menuview.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.menuview.adapter.QosWindowAdapter;
import cn.obvolor.menuview.vo.BasicQosData;
import cn.obvolor.menuview.vo.QosBaseInfo;
import cn.obvolor.menuview.vo.QosMemberInfo;
import cn.obvolor.menuview.vo.QosRawData;
import cn.obvolor.menuview.vo.WindowQosData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络质量悬浮窗
 */

public abstract class QosWindowView extends BaseMenuView {


    /**
     * Field names keep their own spelling (mcontext, mhandler, upqos…); lookups
     * elsewhere in this file use them as written.
     */
    private final String TAG = "QosWindowView";
    /**
     * Context kept for the adapters and layout managers built in initWidget.
     */
    private Context mcontext;
    private TextView tvCpuMemory;
    private TextView tvBandWidthUp;
    private TextView tvFlowUp;
    private TextView tvBandWidthDown;
    private TextView tvFlowDown;
    private TextView tvNetworkType;
    /**
     * Receives the downstream summary text built from the five counters when message 2 is handled.
     */
    private TextView downNum;
    private RecyclerView recycleUpView;
    private RecyclerView recycleDownView;
    /**
     * Adapters over upQosInfoList and downQosInfoList; they see every change to those lists at
     * once, but redraw only when message 2 calls notifyDataSetChanged.
     */
    private QosWindowAdapter upqosWindowAdapter;
    private QosWindowAdapter downqosWindowAdapter;

    /**
     * One instance reused for every report; message 1 carries this same object, so the handler
     * reads whatever values it holds when the message is handled, not a copy taken at send time.
     */
    private BasicQosData basicQosData = new BasicQosData();
    /**
     * Row lists shared with the adapters; getQosInfoData clears and refills them on each call, so
     * they never carry rows from an earlier report.
     */
    private List<WindowQosData> upQosInfoList = new ArrayList<>();
    private List<WindowQosData> downQosInfoList = new ArrayList<>();
    private ConferenceSDK mconferenceSDK;

    /**
     * Per-report tallies of downstream rows by kind, reset inside getQosInfoData when the report
     * parses and read by message 2 for the summary text. Rows for closed streams (subResID "-1")
     * are listed but never counted here.
     */
    private int num_v_cam_100 = 0;
    private int num_v_cam_101 = 0;
    private int num_v_cam_102 = 0;
    private int num_a_cam_200 = 0;
    private int num_v_doc_300 = 0;

    /**
     * The layout id goes to the base constructor and initWidget then looks views up by id, so it
     * has to follow the super call.
     */
    public QosWindowView(Context context, ConferenceSDK conferenceSDK) {
        super(context, R.layout.meeting_room_menu_qos_window_view);
        mcontext = context;
        mconferenceSDK = conferenceSDK;
        initWidget();

    }

    /**
     * Binds the header TextViews and gives each RecyclerView a vertical LinearLayoutManager and
     * its adapter; the adapters are built over the field lists so later in-place edits reach them.
     */
    private void initWidget() {
        tvCpuMemory = findViewById(R.id.tv_cpu_memory);
        tvBandWidthUp = findViewById(R.id.tv_bandWidth_up);
        tvFlowUp = findViewById(R.id.tv_flow_up);
        tvBandWidthDown = findViewById(R.id.tv_bandWidth_down);
        tvFlowDown = findViewById(R.id.tv_flow_down);
        tvNetworkType = findViewById(R.id.tv_network_type);
        downNum = findViewById(R.id.down_num);
        recycleUpView = findViewById(R.id.recycle_up_view);
        recycleDownView = findViewById(R.id.recycle_down_view);

        upqosWindowAdapter = new QosWindowAdapter(upQosInfoList, mcontext);
        downqosWindowAdapter = new QosWindowAdapter(downQosInfoList, mcontext);
        recycleUpView.setLayoutManager(new LinearLayoutManager(mcontext));
        recycleDownView.setLayoutManager(new LinearLayoutManager(mcontext));
        recycleUpView.setAdapter(upqosWindowAdapter);
        recycleDownView.setAdapter(downqosWindowAdapter);

    }

    /**
     * Rebuilds the panel from one report; message must be JSON matching QosRawData. cpuMemInfo
     * only acts as a switch for the header, and its own text is never shown, since the CPU/memory
     * value comes from the JSON. A null or empty message parses to null: the lists stay empty, the
     * counters keep their previous values and message 2 still refreshes. Must not be called after
     * release, which sets mhandler to null.
     */
    public void getQosInfoData(String cpuMemInfo, String message) {
        // Cleared before parsing, so a report with no members leaves both lists empty.
        upQosInfoList.clear();
        downQosInfoList.clear();
        Gson gson = new Gson();
        QosRawData qosRawData = gson.fromJson(message, QosRawData.class);
        if (qosRawData != null) {
            // component1 holds base entries and component2 member entries; only the first base
            // entry is used below.
            ArrayList<QosBaseInfo> qosBaseInfoList = qosRawData.component1();
            ArrayList<QosMemberInfo> qosMemberInfoList = qosRawData.component2();
            if (qosBaseInfoList != null && !qosBaseInfoList.isEmpty()) {
                QosBaseInfo qosBaseInfo = qosBaseInfoList.get(0);
                // The header is refreshed only when CPU and memory info is given. Member rows are
                // built either way.
                if (qosBaseInfo != null && !TextUtils.isEmpty(cpuMemInfo)) {
                    // Header values are copied as given, with no formatting; the handler sets them
                    // straight into the TextViews.
                    basicQosData.setCpuMen(qosBaseInfo.getCPU_MEM());
                    basicQosData.setUpbw(qosBaseInfo.getUpBW());
                    basicQosData.setUpStream(qosBaseInfo.getUpSpeed());
                    basicQosData.setDownbw(qosBaseInfo.getDownBW());
                    basicQosData.setDownStream(qosBaseInfo.getDownSpeed());
                    basicQosData.setNetwork(qosBaseInfo.getSignal());
                    // Message.obtain takes a pooled message; what 1 tells the handler to fill the
                    // header from obj.
                    Message mess = Message.obtain();
                    mess.what = 1;
                    mess.obj = basicQosData;
                    mhandler.sendMessage(mess);
                }
            }
            //重置初始值
            num_v_cam_100 = 0;
            num_v_cam_101 = 0;
            num_v_cam_102 = 0;
            num_a_cam_200 = 0;
            num_v_doc_300 = 0;
            // A null member list yields no rows, yet message 2 is still sent at the end.
            if (qosMemberInfoList != null) {
                // Each UP member becomes up to four upstream rows, one per stream whose level is
                // non-empty, in the order big, small, medium video, then audio. Members whose
                // status is neither UP nor DOWN add nothing.
                for (int i = 0; i < qosMemberInfoList.size(); i++) {
                    //UP
                    if (qosMemberInfoList.get(i).getStatus().equals("UP")) {
                        //视频大流
                        if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_CAM_100_level())) {
                            // Name and gears are resolved per row, so a member with three video
                            // levels causes three name lookups through the SDK.
                            WindowQosData windowQosData = new WindowQosData();
                            windowQosData.setTvSubName("视频大流");
                            windowQosData.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                            windowQosData.setTvGears(getGears(qosMemberInfoList.get(i).getV_CAM_100_level()));
                            windowQosData.setTvBandWidth(qosMemberInfoList.get(i).getV_CAM_100_CurUseBW());
                            windowQosData.setTvCodeRate(qosMemberInfoList.get(i).getV_CAM_100_zbiteRate());
                            windowQosData.setTvFrameRate(qosMemberInfoList.get(i).getV_CAM_100_zframRate());
                            windowQosData.setTvResolutionRatio(qosMemberInfoList.get(i).getV_CAM_100_zpicFormat());
                            windowQosData.setTvPacketLoss(qosMemberInfoList.get(i).getV_CAM_100_zlossInfo());
                            windowQosData.setTvServer(qosMemberInfoList.get(i).getServer());
                            upQosInfoList.add(windowQosData);
                        }
                        //小流
                        if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_CAM_101_level())) {
                            WindowQosData windowQosData = new WindowQosData();
                            windowQosData.setTvSubName("视频小流");
                            windowQosData.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                            windowQosData.setTvGears(getGears(qosMemberInfoList.get(i).getV_CAM_101_level()));
                            windowQosData.setTvBandWidth(qosMemberInfoList.get(i).getV_CAM_101_CurUseBW());
                            windowQosData.setTvCodeRate(qosMemberInfoList.get(i).getV_CAM_101_zbiteRate());
                            windowQosData.setTvFrameRate(qosMemberInfoList.get(i).getV_CAM_101_zframRate());
                            windowQosData.setTvResolutionRatio(qosMemberInfoList.get(i).getV_CAM_101_zpicFormat());
                            windowQosData.setTvPacketLoss(qosMemberInfoList.get(i).getV_CAM_101_zlossInfo());
                            windowQosData.setTvServer(qosMemberInfoList.get(i).getServer());
                            upQosInfoList.add(windowQosData);
                        }
                        //中流
                        if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_CAM_102_level())) {
                            WindowQosData windowQosData = new WindowQosData();
                            windowQosData.setTvSubName("视频中流");
                            windowQosData.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                            windowQosData.setTvGears(getGears(qosMemberInfoList.get(i).getV_CAM_102_level()));
                            windowQosData.setTvBandWidth(qosMemberInfoList.get(i).getV_CAM_102_CurUseBW());
                            windowQosData.setTvCodeRate(qosMemberInfoList.get(i).getV_CAM_102_zbiteRate());
                            windowQosData.setTvFrameRate(qosMemberInfoList.get(i).getV_CAM_102_zframRate());
                            windowQosData.setTvResolutionRatio(qosMemberInfoList.get(i).getV_CAM_102_zpicFormat());
                            windowQosData.setTvPacketLoss(qosMemberInfoList.get(i).getV_CAM_102_zlossInfo());
                            windowQosData.setTvServer(qosMemberInfoList.get(i).getServer());
                            upQosInfoList.add(windowQosData);
                        }
                        //音频流
                        if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getA_CAM_200_level())) {
                            // Audio rows set only bandwidth, packet loss and server; code rate,
                            // frame rate and resolution stay unset.
                            WindowQosData windowQosData = new WindowQosData();
                            windowQosData.setTvSubName("音频流");
                            windowQosData.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                            windowQosData.setTvGears(getGears(qosMemberInfoList.get(i).getA_CAM_200_level()));
                            windowQosData.setTvBandWidth(qosMemberInfoList.get(i).getA_CAM_200_CurUseBW());
                            windowQosData.setTvPacketLoss(qosMemberInfoList.get(i).getA_CAM_200_zlossInfo());
                            windowQosData.setTvServer(qosMemberInfoList.get(i).getServer());
                            upQosInfoList.add(windowQosData);
                        }

                        //DOWN
                    } else if (qosMemberInfoList.get(i).getStatus().equals("DOWN")) {
                        //视频流
                        if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_CAM_100_subResID())) {
                            // For downstream video, V_CAM_100_subResID picks only the label and
                            // the counter; every branch reads the V_CAM_100 metrics. Example:
                            // subResID "101" adds one to num_v_cam_101 and labels the row 视频小流,
                            // with bandwidth and frame rate taken from the V_CAM_100 getters. A
                            // subResID other than 100, 101, 102 or -1 adds no row and no count.
                            WindowQosData windowQosData1 = new WindowQosData();
                            //大流
                            if (qosMemberInfoList.get(i).getV_CAM_100_subResID().equals("100")) {
                                num_v_cam_100 = num_v_cam_100 + 1;
                                windowQosData1.setTvSubName("视频大流");
                                windowQosData1.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                                // Gears stays unset when the level is empty, whereas UP rows are
                                // skipped entirely in that case.
                                if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_CAM_100_level())) {
                                    windowQosData1.setTvGears(getGears(qosMemberInfoList.get(i).getV_CAM_100_level()));
                                }
                                windowQosData1.setTvBandWidth(qosMemberInfoList.get(i).getV_CAM_100_CurUseBW());
                                windowQosData1.setTvCodeRate(qosMemberInfoList.get(i).getV_CAM_100_zbiteRate());
                                windowQosData1.setTvFrameRate(qosMemberInfoList.get(i).getV_CAM_100_zframRate());
                                windowQosData1.setTvResolutionRatio(qosMemberInfoList.get(i).getV_CAM_100_zpicFormat());
                                windowQosData1.setTvPacketLoss(qosMemberInfoList.get(i).getV_CAM_100_zlossInfo());
                                windowQosData1.setTvServer(qosMemberInfoList.get(i).getServer());
                                downQosInfoList.add(windowQosData1);
                                //小流
                            } else if (qosMemberInfoList.get(i).getV_CAM_100_subResID().equals("101")) {
                                num_v_cam_101 = num_v_cam_101 + 1;
                                windowQosData1.setTvSubName("视频小流");
                                windowQosData1.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                                if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_CAM_100_level())) {
                                    windowQosData1.setTvGears(getGears(qosMemberInfoList.get(i).getV_CAM_100_level()));
                                }
                                windowQosData1.setTvBandWidth(qosMemberInfoList.get(i).getV_CAM_100_CurUseBW());
                                windowQosData1.setTvCodeRate(qosMemberInfoList.get(i).getV_CAM_100_zbiteRate());
                                windowQosData1.setTvFrameRate(qosMemberInfoList.get(i).getV_CAM_100_zframRate());
                                windowQosData1.setTvResolutionRatio(qosMemberInfoList.get(i).getV_CAM_100_zpicFormat());
                                windowQosData1.setTvPacketLoss(qosMemberInfoList.get(i).getV_CAM_100_zlossInfo());
                                windowQosData1.setTvServer(qosMemberInfoList.get(i).getServer());
                                downQosInfoList.add(windowQosData1);
                                //占位流
                            } else if (qosMemberInfoList.get(i).getV_CAM_100_subResID().equals("102")) {
                                num_v_cam_102 = num_v_cam_102 + 1;
                                windowQosData1.setTvSubName("占位流");
                                windowQosData1.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                                if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_CAM_100_level())) {
                                    windowQosData1.setTvGears(getGears(qosMemberInfoList.get(i).getV_CAM_100_level()));
                                }
                                windowQosData1.setTvBandWidth(qosMemberInfoList.get(i).getV_CAM_100_CurUseBW());
                                windowQosData1.setTvCodeRate(qosMemberInfoList.get(i).getV_CAM_100_zbiteRate());
                                windowQosData1.setTvFrameRate(qosMemberInfoList.get(i).getV_CAM_100_zframRate());
                                windowQosData1.setTvResolutionRatio(qosMemberInfoList.get(i).getV_CAM_100_zpicFormat());
                                windowQosData1.setTvPacketLoss(qosMemberInfoList.get(i).getV_CAM_100_zlossInfo());
                                windowQosData1.setTvServer(qosMemberInfoList.get(i).getServer());
                                downQosInfoList.add(windowQosData1);
                                //关闭流
                            } else if (qosMemberInfoList.get(i).getV_CAM_100_subResID().equals("-1")) {
                                // A closed stream is listed as 关闭, but no counter moves, so it is
                                // absent from the summary numbers.
                                windowQosData1.setTvSubName("关闭");
                                windowQosData1.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                                if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_CAM_100_level())) {
                                    windowQosData1.setTvGears(getGears(qosMemberInfoList.get(i).getV_CAM_100_level()));
                                }
                                windowQosData1.setTvBandWidth(qosMemberInfoList.get(i).getV_CAM_100_CurUseBW());
                                windowQosData1.setTvCodeRate(qosMemberInfoList.get(i).getV_CAM_100_zbiteRate());
                                windowQosData1.setTvFrameRate(qosMemberInfoList.get(i).getV_CAM_100_zframRate());
                                windowQosData1.setTvResolutionRatio(qosMemberInfoList.get(i).getV_CAM_100_zpicFormat());
                                windowQosData1.setTvPacketLoss(qosMemberInfoList.get(i).getV_CAM_100_zlossInfo());
                                windowQosData1.setTvServer(qosMemberInfoList.get(i).getServer());
                                downQosInfoList.add(windowQosData1);
                            }
                        }
                        //文档流
                        if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_DOC_300_subResID())) {
                            // Document rows follow the same pattern with the V_DOC_300 fields:
                            // "300" lists and counts the stream, "-1" lists it as closed without
                            // counting, and other values add nothing.
                            if (qosMemberInfoList.get(i).getV_DOC_300_subResID().equals("300")) {
                                WindowQosData windowQosData = new WindowQosData();
                                num_v_doc_300 = num_v_doc_300 + 1;
                                windowQosData.setTvSubName("文档流");
                                windowQosData.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                                if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_DOC_300_level())) {
                                    windowQosData.setTvGears(getGears(qosMemberInfoList.get(i).getV_DOC_300_level()));
                                }
                                windowQosData.setTvBandWidth(qosMemberInfoList.get(i).getV_DOC_300_CurUseBW());
                                windowQosData.setTvCodeRate(qosMemberInfoList.get(i).getV_DOC_300_zbiteRate());
                                windowQosData.setTvFrameRate(qosMemberInfoList.get(i).getV_DOC_300_zframRate());
                                windowQosData.setTvResolutionRatio(qosMemberInfoList.get(i).getV_DOC_300_zpicFormat());
                                windowQosData.setTvPacketLoss(qosMemberInfoList.get(i).getV_DOC_300_zlossInfo());
                                windowQosData.setTvServer(qosMemberInfoList.get(i).getServer());
                                downQosInfoList.add(windowQosData);
                            }
                            //文档流关闭
                            if (qosMemberInfoList.get(i).getV_DOC_300_subResID().equals("-1")) {
                                WindowQosData windowQosData = new WindowQosData();
                                windowQosData.setTvSubName("文档流关闭");
                                windowQosData.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                                if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getV_DOC_300_level())) {
                                    windowQosData.setTvGears(getGears(qosMemberInfoList.get(i).getV_DOC_300_level()));
                                }
                                windowQosData.setTvBandWidth(qosMemberInfoList.get(i).getV_DOC_300_CurUseBW());
                                windowQosData.setTvCodeRate(qosMemberInfoList.get(i).getV_DOC_300_zbiteRate());
                                windowQosData.setTvFrameRate(qosMemberInfoList.get(i).getV_DOC_300_zframRate());
                                windowQosData.setTvResolutionRatio(qosMemberInfoList.get(i).getV_DOC_300_zpicFormat());
                                windowQosData.setTvPacketLoss(qosMemberInfoList.get(i).getV_DOC_300_zlossInfo());
                                windowQosData.setTvServer(qosMemberInfoList.get(i).getServer());
                                downQosInfoList.add(windowQosData);
                            }
                        }
                        //音频流
                        if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getA_CAM_200_level())) {
                            // A downstream audio row is added whenever its level is non-empty,
                            // independent of the video and document sub-resource ids, and each one
                            // counts toward num_a_cam_200.
                            WindowQosData windowQosData = new WindowQosData();
                            num_a_cam_200 = num_a_cam_200 + 1;
                            windowQosData.setTvSubName("音频流");
                            windowQosData.setTvuserName(getPartiesName(qosMemberInfoList.get(i).getUserid()));
                            if (!TextUtils.isEmpty(qosMemberInfoList.get(i).getA_CAM_200_level())) {
                                windowQosData.setTvGears(getGears(qosMemberInfoList.get(i).getA_CAM_200_level()));
                            }
                            windowQosData.setTvBandWidth(qosMemberInfoList.get(i).getA_CAM_200_CurUseBW());
                            windowQosData.setTvPacketLoss(qosMemberInfoList.get(i).getA_CAM_200_zlossInfo());
                            windowQosData.setTvServer(qosMemberInfoList.get(i).getServer());
                            downQosInfoList.add(windowQosData);
                        }
                    }
                }
            }
        }
        //刷新下行统计与列表
        mhandler.sendEmptyMessage(2);

    }

    //刷新页面
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The local shadows the field but is the same object posted from
                    // getQosInfoData.
                    BasicQosData basicQosData = (BasicQosData) msg.obj;
                    tvCpuMemory.setText(basicQosData.getCpuMen());
                    tvBandWidthUp.setText(basicQosData.getUpbw());
                    tvFlowUp.setText(basicQosData.getUpStream());
                    tvBandWidthDown.setText(basicQosData.getDownbw());
                    tvFlowDown.setText(basicQosData.getDownStream());
                    tvNetworkType.setText(basicQosData.getNetwork());
                    break;
                case 2:
                    // Example: counters 2, 0, 0, 3, 1 give "2个视频大流、0个视频小流、0个占位流、3个音频流、1个文档流".
                    downNum.setText(num_v_cam_100+"个视频大流、"+num_v_cam_101+"个视频小流、"+num_v_cam_102+"个占位流、"+num_a_cam_200+"个音频流、"+num_v_doc_300+"个文档流");
                    upqosWindowAdapter.notifyDataSetChanged();
                    downqosWindowAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The hook is called after super.show() returns, with true; dismiss mirrors this with false.
     */
    @Override
    public void show() {
        super.show();
        isQosWindowViewShow(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isQosWindowViewShow(false);
    }

    /**
     * Returning false never intercepts, so child views keep receiving touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Not consuming the event lets it return to the parent, so the panel itself does not react to
     * touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Drops pending header and list updates, then clears the handler so nothing more is posted to
     * it.
     */
    @Override
    public void release() {
        if (mhandler != null) {
            mhandler.removeMessages(1);
            mhandler.removeMessages(2);
            mhandler = null;
        }
    }

    /**
     * 获取档位
     *
     * @param level
     * @return
     */
    public String getGears(String level) {
        String gears = "";
        String l_level = level.split("\\|")[0];
        switch (l_level) {
            case "0":
                gears = "档位正常";
                break;
            case "-1":
                gears = "带宽不足关闭";
                break;
            case "-2":
                gears = "自适应关闭";
                break;
            case "-3":
                gears = "暂停接收";
                break;
            case "-4":
                gears = "cpu高关闭";
                break;
            case "-5":
                gears = "无人订阅";
                break;
            default:
                break;
        }
        return gears;
    }

    /**
     * 根据UserId （accountId）获取用户名称
     *
     * @param userId
     * @return
     */
    public String getPartiesName(String userId) {
        String userName = "";
        SpeakerInfo speakerInfoById = mconferenceSDK.getSpeakerInfoById(userId);
        if (null != speakerInfoById) {
            userName = speakerInfoById.getAccountName();
        } else
            userName = userId;
        return userName;
    }

    /**
     * Receives true after show and false after dismiss, letting a subclass track whether the panel
     * is visible.
     */
    public abstract void isQosWindowViewShow(boolean isShow);
}
