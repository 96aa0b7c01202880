/*
 * Runs a staged network diagnosis and shows each stage's result in status labels and two
 * collapsible lists. The chain goes: fetch meeting-service addresses, build the row and URL lists,
 * check the internet permission, check local connectivity plus two public web probes, time one
 * POST to the first server address, then POST to every server address one at a time. Background
 * callbacks post Messages to mHandler, which refreshes both lists and updates labels on the main
 * thread, so each stage hands control to the next through it. Results go through LogWrite into a
 * text file the user can share once a run ends, and the retry button resets the shared counters
 * and flags before running the chain again.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.callreminder.CallReminderManager;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.profiles.LogWrite;
import cn.galnefen.redmeeting.profiles.adapter.NetWorkAdapter;
import cn.galnefen.redmeeting.profiles.bean.NetWorkBean;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.HttpCallbackListener;
import cn.galnefen.redmeeting.util.HttpEventListener;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.meetingmanage.AcquireParameter;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkDetection extends AppCompatActivity implements View.OnClickListener {
    private final static String TAG = "NetWorkDetection";
    private TextView networkDetectionTitle;
    private Button backBtn;
    private RelativeLayout shareRl;
    private ImageView shareImg;
    private RelativeLayout detectionStartRl;
    private ImageView lodingImg;
    private RelativeLayout detectionResultRl;
    private TextView detectionTypeTv;
    private TextView detectionResultTv;
    private RelativeLayout line1Rly;
    private ImageView line1Img;
    private RecyclerView line1Rcy;
    private RelativeLayout line2Rly;
    private ImageView line2Img;
    private RecyclerView line2Rcy;
    /**
     * Expanded state of the two result lists. Each click on a header flips its flag, toggles that
     * list's visibility and swaps the arrow image. Both start false, matching the lists that
     * initWidght sets to GONE.
     */
    private boolean line1_rly_type = false;
    private boolean line2_rly_type = false;
    /**
     * Three rows for the connectivity stage. Rows 0 and 1 take the local check result and row 2
     * takes the web probe result, so initData must have filled this list before
     * CheckNetWorkConnect runs.
     */
    private ArrayList<NetWorkBean> list1 = new ArrayList<NetWorkBean>();
    /**
     * Ten rows for the server stage, in the same order as npslist, so row i shows the result of
     * probing URL i.
     */
    private ArrayList<NetWorkBean> list2 = new ArrayList<NetWorkBean>();
    private NetWorkAdapter NetWorkAdapter1;
    private NetWorkAdapter NetWorkAdapter2;
    private TextView networkPermiss;
    private TextView networkConnect;
    private TextView domainTime;
    private TextView sercerConnect;
    /**
     * Shared by every timed request. starttime is set just before a request is enqueued and
     * finishtime is set in its callback, so getms(starttime, finishtime) gives the elapsed time of
     * the request in flight. The isNext gate in startCheck keeps only one probe outstanding at a
     * time.
     */
    private long starttime,finishtime;
    /**
     * Probe URLs filled by initData. Entry 0 is timed alone in CheckNpsServiceConnect, and all ten
     * are posted in order by startCheck.
     */
    private ArrayList<String> npslist = new ArrayList<String>();
    /**
     * Set by any failed probe in startCheck. The last probe's success path reads it to choose
     * between the abnormal and the normal summary, and againCheck clears it.
     */
    private boolean ishavefail = false;
    private Button againCheckBtn;
    private TextView networkDetectionIngTitleTv;
    private TextView networkDetectionAccessTv;
    private TextView networkDetectionConnectionTv;
    private TextView networkDetectionTimeDomainTv;
    private TextView networkDetectionServerConnectionTv;
    /**
     * Counts successes in the connectivity stage: one for the local check and one per web probe
     * that returns a body. The handler starts the server stage only on the message whose what
     * equals 2. For example, local ok gives 1 and the first web reply gives 2; a second web reply
     * would give 3 and be ignored.
     */
    private int NetWorkConnectNum = 0;
    /**
     * Counts failed web probes. The internet row is marked abnormal only once both probes have
     * errored, so one reachable site is enough for success. Only againCheck resets it.
     */
    private int finishNum=0;
    private volatile boolean isNext = true; // read by the probe thread while callbacks set it
    private boolean isAgainCheck = false;//判断是否为重新检测
    private String LOG_FILE = "";//本地文档保存路径
    /**
     * Meeting-service base URLs read from the fetched parameters. initData appends the service
     * path to them, so they must be set before initData runs. When the fetch fails or is skipped
     * they keep their previous values, which are empty on the first run.
     */
    private String MASTER_MS_URL = "";
    private String SLAVE_MS_URL = "";

    /**
     * Marks the whole server stage as failed without sending any request. Every list2 row becomes
     * "fail", the domain-time and server labels show the abnormal text in red, and the result
     * panel replaces the progress panel with a red badge and the advice to change networks.
     * Callers enable the share and retry controls themselves afterwards.
     */
    private void interNetFail() {
        for (int i = 0; i < list2.size(); i++) {
            list2.get(i).setCheckResult("fail");
        }
        domainTime.setText(OemManager.getInstance().getTextName(R.string.network_detection_abnormal , "network_detection_abnormal"));
        domainTime.setTextColor(getResources().getColor(R.color.detection_red));

        sercerConnect.setText(OemManager.getInstance().getTextName(R.string.network_detection_abnormal , "network_detection_abnormal"));
        sercerConnect.setTextColor(getResources().getColor(R.color.detection_red));

        detectionStartRl.setVisibility(View.GONE);
        detectionResultRl.setVisibility(View.VISIBLE);
        detectionTypeTv.setText(OemManager.getInstance().getTextName(R.string.network_detection_abnormal , "network_detection_abnormal"));

        detectionTypeTv.setBackground(getResources().getDrawable(R.mipmap.type_bg_red));
        detectionResultTv.setText("完成检测，建议更换其他良好网络");
    }

    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so it
     * binds to the main Looper; callback threads hand results here for UI work. arg1 selects the
     * stage: 1 is connectivity, 2 is the server summary, 3 is the domain time. Any other value,
     * such as the empty messages from startCheck whose arg1 is 0, only refreshes the two lists.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Refreshes first for every message, because the callbacks change row results directly
            // before sending.
            NetWorkAdapter1.notifyDataSetChanged();
            NetWorkAdapter2.notifyDataSetChanged();
            if (msg.arg1 == 1) {
                // Connectivity failure ends the chain here: the server stage is marked failed
                // without requests, and share and retry are unlocked.
                if (msg.obj.equals("失败")) {
                    networkConnect.setText(OemManager.getInstance().getTextName(R.string.network_detection_abnormal , "network_detection_abnormal"));
                    networkConnect.setTextColor(getResources().getColor(R.color.detection_red));
                    interNetFail();
                    shareRl.setEnabled(true);
                    againCheckBtn.setEnabled(true);
                    shareImg.setImageDrawable(getResources().getDrawable(R.mipmap.share_img_on));
                    LogWrite.getInstance().logWrite("网络连接情况异常");
                } else if (msg.obj.equals("成功")) {
                    // Only the second success starts the server stage; the first (what 1) only
                    // refreshes. Resetting the count to 0 here means a later success reaches only
                    // 1 and cannot start the stage again.
                    if (msg.what == 2) {
                        NetWorkConnectNum = 0;
                        networkConnect.setText(OemManager.getInstance().getTextName(R.string.network_detection_normal , "network_detection_normal"));
                        networkConnect.setTextColor(getResources().getColor(R.color.detection_green));
                        // Index 2 is the internet row, set by whichever web probe answered.
                        LogWrite.getInstance().logWrite(list1.get(2).getCheckName() + "正常");
                        LogWrite.getInstance().logWrite("网络连接情况正常");
                        CheckNpsServiceConnect();
                    }
                }
            } else if (msg.arg1 == 2) {
                // Handles the server stage summary: the progress panel gives way to the result
                // panel, and the spinner stops whatever the outcome.
                detectionStartRl.setVisibility(View.GONE);
                detectionResultRl.setVisibility(View.VISIBLE);
                lodingImg.clearAnimation();
                if (msg.obj.equals("异常")) {
                    // Every abnormal summary is sent with what 9, either from the last probe or
                    // from the probe thread's exception handler.
                    if (msg.what == 9) {
                        sercerConnect.setText(OemManager.getInstance().getTextName(R.string.network_detection_abnormal , "network_detection_abnormal"));
                        sercerConnect.setTextColor(getResources().getColor(R.color.detection_red));
                        detectionTypeTv.setText(OemManager.getInstance().getTextName(R.string.network_detection_abnormal , "network_detection_abnormal"));

                        detectionTypeTv.setBackground(getResources().getDrawable(R.mipmap.type_bg_red));
                        detectionResultTv.setText("完成检测，建议更换其他良好网络");
                        shareRl.setEnabled(true);
                        againCheckBtn.setEnabled(true);
                        shareImg.setImageDrawable(getResources().getDrawable(R.mipmap.share_img_on));

                        LogWrite.getInstance().logWrite("服务器连接情况 异常");
                        LogWrite.getInstance().logWrite("检测结果:完成检测，建议更换其他良好网络");

                    }
                } else if (msg.obj.equals("成功")) {
                    sercerConnect.setText(OemManager.getInstance().getTextName(R.string.network_detection_normal , "network_detection_normal"));
                    sercerConnect.setTextColor(getResources().getColor(R.color.detection_green));

                    detectionTypeTv.setText(OemManager.getInstance().getTextName(R.string.network_detection_normal , "network_detection_normal"));
                    detectionTypeTv.setBackground(getResources().getDrawable(R.mipmap.type_bg_green));
                    detectionResultTv.setText("完成检测，当前网络状况良好");
                    shareRl.setEnabled(true);
                    againCheckBtn.setEnabled(true);
                    shareImg.setImageDrawable(getResources().getDrawable(R.mipmap.share_img_on));

                    LogWrite.getInstance().logWrite("服务器连接情况 正常");
                    LogWrite.getInstance().logWrite("检测结果:完成检测，当前网络状况良好");
                }
            } else if (msg.arg1 == 3) {
                // The value is either the abnormal marker or the elapsed text from getms, such as
                // "250ms", which is shown as is in green.
                if (msg.obj.equals("异常")) {
                    domainTime.setText("--");
                    domainTime.setTextColor(getResources().getColor(R.color.detection_red));
                } else {
                    domainTime.setText(msg.obj.toString());
                    domainTime.setTextColor(getResources().getColor(R.color.detection_green));
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_detection);
        CustomLog.i(TAG, "onCreate()");
        // Must run before AcquireMeetingNps. initData and the handler use the adapters and labels
        // created here, and AcquireMeetingNps runs the checks directly when no meeting key is set.
        initWidght();
        AcquireMeetingNps();//获取后台设置的会议服务地址
        // In this class LOG_FILE is read only by showShareFileDialog.
        LOG_FILE = CommonUtil.getFilePath(NetWorkDetection.this, getPackageName() + "/main/networklog") + "/networkresultlog.txt";//本地文档保存路径
    }

    /*
    初始化UI
     */
    private void initWidght() {
        networkDetectionTitle = (TextView) findViewById(R.id.network_detection_title);
        networkDetectionIngTitleTv = (TextView) findViewById(R.id.network_detection_ing_title_tv);
        networkDetectionAccessTv = (TextView) findViewById(R.id.network_detection_access_tv);
        networkDetectionConnectionTv = (TextView) findViewById(R.id.network_detection_connection_tv);
        networkDetectionTimeDomainTv = (TextView) findViewById(R.id.network_detection_time_domain_tv);
        networkDetectionServerConnectionTv = (TextView) findViewById(R.id.network_detection_server_connection_tv);

        againCheckBtn = (Button) findViewById(R.id.againCheck_btn);

        networkPermiss = (TextView) findViewById(R.id.network_permiss);
        networkConnect = (TextView) findViewById(R.id.network_connect);
        domainTime = (TextView) findViewById(R.id.domain_time);
        sercerConnect = (TextView) findViewById(R.id.sercer_connect);

        // Texts come from OemManager by resource id and key name.
        networkDetectionTitle.setText(OemManager.getInstance().getTextName(R.string.network_detection_title , "network_detection_title"));
        networkDetectionIngTitleTv.setText(OemManager.getInstance().getTextName(R.string.network_detection_ing_title , "network_detection_ing_title"));
        networkDetectionAccessTv.setText(OemManager.getInstance().getTextName(R.string.network_detection_access ,"network_detection_access"));
        networkDetectionConnectionTv.setText(OemManager.getInstance().getTextName(R.string.network_detection_connection ,"network_detection_connection"));
        networkDetectionTimeDomainTv.setText(OemManager.getInstance().getTextName(R.string.network_detection_time_domain ,"network_detection_time_domain"));
        networkDetectionServerConnectionTv.setText(OemManager.getInstance().getTextName(R.string.network_detection_server_connection ,"network_detection_server_connection"));
        againCheckBtn.setText(OemManager.getInstance().getTextName(R.string.network_detection_retry ,"network_detection_retry"));

        // All four status labels start in the waiting state until their stage sets its own text.
        networkPermiss.setText(OemManager.getInstance().getTextName(R.string.network_detection_waiting ,"network_detection_waiting"));
        networkConnect.setText(OemManager.getInstance().getTextName(R.string.network_detection_waiting ,"network_detection_waiting"));
        domainTime.setText(OemManager.getInstance().getTextName(R.string.network_detection_waiting ,"network_detection_waiting"));
        sercerConnect.setText(OemManager.getInstance().getTextName(R.string.network_detection_waiting ,"network_detection_waiting"));


        lodingImg = (ImageView) findViewById(R.id.loding_img);

        backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        shareRl = (RelativeLayout) findViewById(R.id.share_rl);
        shareRl.setOnClickListener(this);
        shareImg = (ImageView) findViewById(R.id.share_img);
        detectionStartRl = (RelativeLayout) findViewById(R.id.detection_start_rl);
        detectionResultRl = (RelativeLayout) findViewById(R.id.detection_result_rl);
        detectionTypeTv = (TextView) findViewById(R.id.detection_type_tv);
        detectionResultTv = (TextView) findViewById(R.id.detection_result_tv);

        line1Rly = (RelativeLayout) findViewById(R.id.line1_rly);
        line1Rly.setOnClickListener(this);
        line1Img = (ImageView) findViewById(R.id.line1_img);

        line1Rcy = (RecyclerView) findViewById(R.id.line1_rcy);
        line1Rcy.setVisibility(View.GONE);
        line2Rly = (RelativeLayout) findViewById(R.id.line2_rly);
        line2Rly.setOnClickListener(this);

        line2Img = (ImageView) findViewById(R.id.line2_img);

        line2Rcy = (RecyclerView) findViewById(R.id.line2_rcy);
        line2Rcy.setVisibility(View.GONE);

        // Share and retry stay disabled while a run is active. Each end of the chain enables them
        // again: connectivity failure, an empty first address, or the server summary.
        shareRl.setEnabled(false);

        againCheckBtn.setOnClickListener(this);
        againCheckBtn.setEnabled(false);
        // The spinner runs from creation until the handler's summary branch clears it; againCheck
        // restarts it.
        Animation operatingAnim = AnimationUtils.loadAnimation(NetWorkDetection.this, R.anim.rotate);//开启旋转动画
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            lodingImg.startAnimation(operatingAnim);
        }

        // Each list gets its own adapter over its row list. Rows are changed in place, and the
        // adapters are notified after changes through mHandler or initData.
        NetWorkAdapter1 = new NetWorkAdapter(NetWorkDetection.this, list1);
        NetWorkAdapter2 = new NetWorkAdapter(NetWorkDetection.this, list2);
        // Vertical scrolling is turned off so that each list does not scroll inside its own area.
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(NetWorkDetection.this) {
            @Override
            public boolean canScrollVertically() {
                return false;//竖直方向是否可以滚动
            }
        };
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(NetWorkDetection.this) {
            @Override
            public boolean canScrollVertically() {
                return false;//竖直方向是否可以滚动
            }
        };

        line1Rcy.setLayoutManager(mLayoutManager1);
        line2Rcy.setLayoutManager(mLayoutManager2);
        line1Rcy.addItemDecoration(new SimpleItemDecoration());
        line2Rcy.addItemDecoration(new SimpleItemDecoration());
        line1Rcy.setAdapter(NetWorkAdapter1);
        line2Rcy.setAdapter(NetWorkAdapter2);
    }

    //检测权限
    private void CheckPermission() {

        // On a retry, a separator line is written before the start entry so runs stay apart in the
        // log file. The flag is cleared so only the first start of a retry gets the separator.
        if (isAgainCheck) {
            LogWrite.getInstance().logWrite("---------------------------------------------------------------------");
            LogWrite.getInstance().logWrite("开始检测");

            isAgainCheck = false;
        } else {
            LogWrite.getInstance().logWrite("开始检测");

        }

        networkPermiss.setText("正在检测");
        networkPermiss.setTextColor(Color.parseColor("#333333"));
        // The chain moves on to the connectivity stage only when the permission is granted.
        // Otherwise nothing further runs and the label keeps the checking text.
        if (CommonUtil.selfPermissionGranted(NetWorkDetection.this, Manifest.permission.INTERNET)) {

            networkPermiss.setText(OemManager.getInstance().getTextName(R.string.network_detection_normal , "network_detection_normal"));
            networkPermiss.setTextColor(Color.parseColor("#45CE00"));

            LogWrite.getInstance().logWrite("网络权限正常");
            CheckNetWorkConnect();
        }
    }

    /*
    网络连接情况
     */
    private void CheckNetWorkConnect() {

        networkConnect.setText("正在检测");
        networkConnect.setTextColor(Color.parseColor("#333333"));

        // Rows 0 and 1 both take the local check result; "start" marks a row as in progress.
        list1.get(0).setCheckResult("start");
        list1.get(1).setCheckResult("start");
        // checkNet returns the failure marker only when no network type is found. Any other
        // result, such as an IP address, counts as success.
        if (!checkNet().equals("失败")) {
            list1.get(0).setCheckResult(OemManager.getInstance().getTextName(R.string.network_detection_normal , "network_detection_normal"));
            list1.get(1).setCheckResult(OemManager.getInstance().getTextName(R.string.network_detection_normal ,"network_detection_normal"));
            // The first success counted by the handler; it is sent with what 1, which only
            // refreshes the lists.
            NetWorkConnectNum++;
            Message msg = Message.obtain();
            msg.arg1 = 1;
            msg.what = NetWorkConnectNum;
            msg.obj = "成功";
            mHandler.sendMessage(msg);

            LogWrite.getInstance().logWrite(list1.get(0).getCheckName() + "正常");
            LogWrite.getInstance().logWrite(list1.get(1).getCheckName() + "正常");
        } else {
            Message msg = Message.obtain();
            msg.arg1 = 1;
            msg.obj = "失败";
            mHandler.sendMessage(msg);
            list1.get(0).setCheckResult(OemManager.getInstance().getTextName(R.string.network_detection_abnormal, "network_detection_abnormal"));
            list1.get(1).setCheckResult(OemManager.getInstance().getTextName(R.string.network_detection_abnormal, "network_detection_abnormal"));

            LogWrite.getInstance().logWrite(list1.get(0).getCheckName() + "异常");
            LogWrite.getInstance().logWrite(list1.get(1).getCheckName() + "异常");
        }
        // Two web probes run. Either reply with a body sets the internet row normal and adds a
        // success, while failure needs both probes to error, counted by finishNum.
        list1.get(2).setCheckResult("start");
        CommonUtil.sendHttpRequest("http://www.bing.com/", new HttpCallbackListener() {
            @Override
            public void onFinish(String response) {
                // An empty body counts neither as a success nor as an error, so that probe adds to
                // neither counter.
                if (!TextUtils.isEmpty(response)) {
                    list1.get(2).setCheckResult(OemManager.getInstance().getTextName(R.string.network_detection_normal , "network_detection_normal"));
                    NetWorkConnectNum++;
                    Message msg = Message.obtain();
                    msg.arg1 = 1;
                    msg.what = NetWorkConnectNum;
                    msg.obj = "成功";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Exception e) {
                finishNum++;
                // Only the second error reports failure. For example, the first error makes
                // finishNum 1 and waits; the second makes it 2 and sends the failure message.
                if(finishNum>=2) {
                    Message msg = Message.obtain();
                    msg.arg1 = 1;
                    msg.obj = "失败";
                    mHandler.sendMessage(msg);
                    list1.get(2).setCheckResult(OemManager.getInstance().getTextName(R.string.network_detection_abnormal , "network_detection_abnormal"));
                }
            }
        });
        // Handled the same way as the probe above, sharing both counters with it.
        CommonUtil.sendHttpRequest("http://www.baidu.com/", new HttpCallbackListener() {
            @Override
            public void onFinish(String response) {
                if (!TextUtils.isEmpty(response)) {
                    list1.get(2).setCheckResult(OemManager.getInstance().getTextName(R.string.network_detection_normal , "network_detection_normal"));
                    NetWorkConnectNum++;
                    Message msg = Message.obtain();
                    msg.arg1 = 1;
                    msg.what = NetWorkConnectNum;
                    msg.obj = "成功";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Exception e) {
                finishNum++;
                if(finishNum>=2) {
                    Message msg = Message.obtain();
                    msg.arg1 = 1;
                    msg.obj = "失败";
                    mHandler.sendMessage(msg);
                    list1.get(2).setCheckResult(OemManager.getInstance().getTextName(R.string.network_detection_abnormal , "network_detection_abnormal"));
                }
            }
        });
    }

    /*
    NPS服务器连接情况  域名响应时间
     */
    private void CheckNpsServiceConnect() {
        // Times one request to the first probe URL as the domain response time. It then hands over
        // to startCheck whichever way that request ends.
        sercerConnect.setText("正在检测");
        sercerConnect.setTextColor(getResources().getColor(R.color.detection_black));

        // An empty first address fails the whole server stage at once and unlocks the controls;
        // startCheck is not run.
        if(npslist.get(0).equals("")){
            CustomToast.show(NetWorkDetection.this,"nps地址为空",Toast.LENGTH_LONG);
            domainTime.setText("--");
            domainTime.setTextColor(getResources().getColor(R.color.detection_red));
            interNetFail();
            shareRl.setEnabled(true);
            againCheckBtn.setEnabled(true);
            shareImg.setImageDrawable(getResources().getDrawable(R.mipmap.share_img_on));
        }else {
            // The 10-second connect and read limits bound how long a dead host can hold the stage.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .eventListenerFactory(HttpEventListener.FACTORY)
                    .build();
            // An empty form body, so the request is a POST with no fields; only reachability and
            // elapsed time are used.
            FormBody body = new FormBody.Builder()

                    .build();

            Request request = new Request.Builder()
                    .url(npslist.get(0))
                    .post(body)
                    .build();
            // starttime is shared with startCheck, which sets it again before each of its probes.
            starttime = System.currentTimeMillis();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed timing request shows "--" in red but does not stop the chain;
                    // startCheck still runs and probes entry 0 again.
                    Message msg = Message.obtain();
                    msg.arg1 = 3;
                    msg.obj = "异常";
                    mHandler.sendMessage(msg);

                    LogWrite.getInstance().logWrite("域名解析异常");
                    startCheck();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    finishtime = System.currentTimeMillis();
                    // The body is closed unread, since only the time until a response counts. For
                    // example, start 1000 and finish 1250 give "250ms".
                    response.close();
                    String diffms = getms(starttime, finishtime);
                    Message msg = Message.obtain();
                    msg.arg1 = 3;
                    msg.obj = diffms;
                    mHandler.sendMessage(msg);
                    LogWrite.getInstance().logWrite("域名解析耗时 " + diffms);
                    startCheck();
                }
            });
        }

    }

    /*
    各功能模块接口检测
     */
    private void startCheck(){
        CustomLog.i(TAG,"startCheck()  ");
        // Row 0 is set in progress first. Each callback then marks the next row in progress before
        // releasing the loop.
        list2.get(0).setCheckResult("start");

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .eventListenerFactory(HttpEventListener.FACTORY)
                .build();

        // A background thread walks npslist in order, with isNext acting as a one-slot gate. The
        // loop enqueues a request only when isNext is true, clears it and advances i. It then
        // spins until that request's callback sets isNext true again, so at most one probe is in
        // flight and starttime belongs to it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    int i = 0;
                    while (i < npslist.size()) {
                        if (isNext) {
                            isNext = false;
                            FormBody body = new FormBody.Builder()

                                    .build();
                            Request request = new Request.Builder()
                                    .url(npslist.get(i))
                                    .post(body)
                                    .build();
                            starttime = System.currentTimeMillis();
                            // A final copy of i for the callbacks, which run after the loop has
                            // already advanced.
                            final int index = i;

                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // Failure marks the row "fail" and sets ishavefail, so the
                                    // last probe's summary reports abnormal.
                                    list2.get(index).setCheckResult("fail");
                                    ishavefail = true;

                                    LogWrite.getInstance().logWrite(list2.get(index).getCheckName() + "异常");
                                    // Index 9 is the last of the ten URLs, so its callback sends
                                    // the stage summary instead of advancing to the next row.
                                    if (index == 9) {
                                        Message msg = Message.obtain();
                                        msg.arg1 = 2;
                                        msg.obj = "异常";
                                        msg.what = 9;
                                        mHandler.sendMessage(msg);
                                    } else {
                                        list2.get(index + 1).setCheckResult("start");
                                        // An empty message has arg1 0, so the handler only
                                        // refreshes the lists to show the new row states.
                                        mHandler.sendEmptyMessage(1);
                                    }

                                    // The gate is released last, after the rows and the message,
                                    // so the next probe starts only once this one is fully
                                    // recorded.
                                    isNext = true;
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    finishtime = System.currentTimeMillis();
                                    response.close();
                                    final String diffms = getms(starttime, finishtime);
                                    // The row shows the elapsed text, such as "250ms", as its
                                    // result.
                                    list2.get(index).setCheckResult(diffms);

                                    LogWrite.getInstance().logWrite(npslist.get(index) + " " + list2.get(index).getCheckName() + " " + diffms);

                                    if (index == 9) {
                                        Message msg = Message.obtain();
                                        msg.arg1 = 2;
                                        // Success of the last probe still reports abnormal if any
                                        // earlier probe failed. Without failures the summary is
                                        // success, and what keeps its default.
                                        if (ishavefail) {
                                            msg.obj = "异常";
                                            msg.what = 9;
                                        } else {
                                            msg.obj = "成功";
                                        }
                                        mHandler.sendMessage(msg);
                                    } else {
                                        list2.get(index + 1).setCheckResult("start");
                                        mHandler.sendEmptyMessage(1);
                                    }
                                    isNext = true;
                                }
                            });
                            i++;
                        }
                    }
                }catch (Exception e){
                    // Any exception while building or enqueuing, such as a URL that OkHttp cannot
                    // parse, ends the loop. It reports an abnormal summary with what 9, so the
                    // handler still unlocks the controls.
                    CustomLog.e(TAG,"网络探测异常 e="+e.toString());
                    Message msg = Message.obtain();
                    msg.arg1 = 2;
                    msg.obj = "异常";
                    msg.what = 9;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /*
    从服务器获取会议服务地址
     */
    private void AcquireMeetingNps() {
        // Requests the parameter group by that name. On success its meeting-service URLs are read.
        // Both outcomes go on to initData and CheckPermission, so the checks always run, even
        // without the fetched URLs.
        List<String> paramList = new ArrayList<String>();
        paramList.add("X1MeetingCommon");
        AcquireParameter acquire = new AcquireParameter() {
            @Override
            protected void onSuccess(JSONObject data) {
                super.onSuccess(data);
                if (data != null) {
                    getMasterMeetingUrl(data.toString());
                }
                initData();
                CheckPermission();
            }

            @Override
            protected void onFail(int errorCode, String errorInfo) {
                super.onFail(errorCode, errorInfo);
                initData();
                CheckPermission();
            }
        };

        // Without a meeting key or meeting number, no request is made and the checks start at once
        // with the current URLs.
        if (TextUtils.isEmpty(SettingData.getInstance().meetingInfo.meetingAppKey) || TextUtils.isEmpty(SettingData.getInstance().meetingInfo.meetingNube)) {
            initData();
            CheckPermission();
        } else {
            acquire.acquire(paramList, SettingData.devMode, SettingData.VIRTUAL_DEVICE_NUM, SettingData.getInstance().appkey, SettingData.getInstance().meetingInfo.meetingNube);
        }
    }

    /**
     * Reads paramList, then the X1MeetingCommon entry re-parsed from its string form, and takes
     * MS_URL as the master URL. A missing or empty SLAVE_MS_URL falls back to the master URL held
     * in SettingData. Any JSONException, for example when paramList is absent, is printed and
     * leaves both URLs unchanged.
     */
    private void getMasterMeetingUrl(String response) {
        try {
            JSONObject result = new JSONObject(response);
            JSONObject JsonParamList = (JSONObject) result.get("paramList");
            if (JsonParamList != null) {
                JSONObject JsonX1Meeting = new JSONObject(JsonParamList.get("X1MeetingCommon").toString());
                MASTER_MS_URL = JsonX1Meeting.optString("MS_URL");
                if (!JsonX1Meeting.optString("SLAVE_MS_URL").equals("")) {
                    SLAVE_MS_URL = JsonX1Meeting.optString("SLAVE_MS_URL");
                } else {
                    SLAVE_MS_URL = SettingData.getInstance().MASTER_MS_URL;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    初始化数据
     */
    private void initData() {
        // Clears and rebuilds all three lists, so a retry starts from blank rows. list2 and
        // npslist are filled in the same order and must stay aligned at ten entries each, because
        // the probe loop uses one index for both and treats index 9 as the last.
        list1.clear();
        list2.clear();
        npslist.clear();
        list1.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_local , "network_detection_local"), ""));
        list1.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_lan , "network_detection_lan"), ""));
        list1.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_internet , "network_detection_internet"), ""));

        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_main_nps , "network_detection_time_main_nps"), ""));
        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_slave_nps , "network_detection_time_slave_nps"), ""));
        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_main_user_center , "network_detection_time_main_user_center"), ""));
        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_slave_user_center , "network_detection_time_slave_user_center"), ""));
        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_main_upgrade , "network_detection_time_main_upgrade"), ""));
        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_slave_upgrade,"network_detection_time_slave_upgrade" ), ""));
        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_main_conference , "network_detection_time_main_conference"), ""));
        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_slave_conference , "network_detection_time_slave_conference"), ""));
        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_main_cdn , "network_detection_time_main_cdn"), ""));
        list2.add(new NetWorkBean(OemManager.getInstance().getTextName(R.string.network_detection_time_slave_cdn , "network_detection_time_slave_cdn"), ""));

        npslist.add(SettingData.getInstance().masterNps);
        npslist.add(SettingData.getInstance().slaveNps);
        npslist.add(SettingData.getInstance().mainUserCenter + "internalService?service=servicehealthstatus");
        npslist.add(SettingData.getInstance().slaveUserCenter + "internalService?service=servicehealthstatus");
        npslist.add(SettingData.getInstance().mainUpgrade + "callService?service=CheckVersion");
        npslist.add(SettingData.getInstance().slaveUpgrade + "callService?service=CheckVersion");
        npslist.add(MASTER_MS_URL + "MeetingManage/callService?service=GetState");
        npslist.add(SLAVE_MS_URL + "MeetingManage/callService?service=GetState");

        if (TextUtils.isEmpty(SettingData.getInstance().mainCDN)) {
            npslist.add("1");
        } else {
            npslist.add(SettingData.getInstance().mainCDN);
        }

        if (TextUtils.isEmpty(SettingData.getInstance().slaveCDN)) {

            npslist.add("1");
        } else {
            npslist.add(SettingData.getInstance().slaveCDN);
        }

        for (int i = 0; i < npslist.size(); i++)
        {
            if (!npslist.get(i).contains("http://") && !npslist.get(i).equals("") && !npslist.get(i).contains("https://"))
            {
                String copyUrl = npslist.get(i);
                npslist.remove(i);
                npslist.add(i, "http://" + copyUrl);
            }
            CustomLog.i(TAG,"-----" +npslist.get(i));

        }
        NetWorkAdapter1.notifyDataSetChanged();
        NetWorkAdapter2.notifyDataSetChanged();
    }

    /*
     * 获取网络类型
     */
    private String checkNet() {
        // Maps NetConnectHelper's network type to text: the failure marker when there is none, a
        // fixed wired label for type 1, and otherwise the local IP address, using this activity as
        // context for type 2. The caller only compares the result with the failure marker.
        if (NetConnectHelper.getNetWorkType(MedicalApplication.getContext()) == NetConnectHelper.NETWORK_NONE) {
            return "失败";
        } else if (NetConnectHelper.getNetWorkType(MedicalApplication.getContext()) == 1) {
            return "有线";
        } else if (NetConnectHelper.getNetWorkType(MedicalApplication.getContext()) == 2) {
            return CommonUtil.getLocalIpAddress(NetWorkDetection.this);
        } else {
            return CommonUtil.getLocalIpAddress();
        }
    }

    /**
     * Returns the difference of two millisecond timestamps as text with an "ms" suffix. For
     * example, 5000 and 5083 give "83ms".
     */
    private String getms(long l1, long l2) {
        return String.valueOf(l2 - l1) + "ms";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Log writing is stopped before leaving, the same as in onKeyDown.
                LogWrite.getInstance().logWriteStop();
                finish();
                break;
            case R.id.share_rl:
                showShareFileDialog();
                break;
            case R.id.line1_rly:
                if (line1_rly_type) {
                    line1_rly_type = false;
                    line1Rcy.setVisibility(View.GONE);

                    line1Img.setImageResource(R.mipmap.pull_down_img);
                } else {
                    line1_rly_type = true;
                    line1Rcy.setVisibility(View.VISIBLE);
                    line1Img.setImageResource(R.mipmap.pull_up_img);

                }
                break;
            case R.id.line2_rly:
                if (line2_rly_type) {
                    line2_rly_type = false;
                    line2Rcy.setVisibility(View.GONE);
                    line2Img.setImageResource(R.mipmap.pull_down_img);
                } else {
                    line2_rly_type = true;
                    line2Rcy.setVisibility(View.VISIBLE);

                    line2Img.setImageResource(R.mipmap.pull_up_img);
                }
                break;
            case R.id.againCheck_btn:
                // The flag makes CheckPermission write a separator line for this run.
                isAgainCheck = true;
                againCheck();
                break;

        }
    }

    /*
    重新检测
     */
    private void againCheck() {
        // Locks share and retry and resets the counters, failure flag and probe gate left by the
        // previous run. It then restarts the spinner and the whole chain from the parameter fetch.
        shareRl.setEnabled(false);
        againCheckBtn.setEnabled(false);
        shareImg.setImageDrawable(getResources().getDrawable(R.mipmap.share_img_off));

        ishavefail = false;
        NetWorkConnectNum = 0;
        finishNum = 0;

        isNext = true;
        detectionStartRl.setVisibility(View.VISIBLE);
        detectionResultRl.setVisibility(View.GONE);
        Animation operatingAnim = AnimationUtils.loadAnimation(NetWorkDetection.this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            lodingImg.startAnimation(operatingAnim);
        }
        AcquireMeetingNps();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the back button: log writing stops and the activity
        // finishes. Other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogWrite.getInstance().logWriteStop();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*
    分享log文档
     */
    private void showShareFileDialog() {
        Log.i(TAG, "showShareFileDialog()");
        File file = new File(LOG_FILE);
        Intent startIntent = new Intent(Intent.ACTION_SEND);
        Uri fileUri;
        // From Android N on, a file Uri placed in an Intent raises FileUriExposedException, so a
        // content Uri from FileProvider is used. FileProvider needs this authority to match a
        // declared provider. Older versions pass the file Uri directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "cn.galnefen.redmeeting.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        startIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The MIME type is derived from the log file path.
        startIntent.setType(CommonUtil.getMimeType(LOG_FILE));
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(startIntent, "分享文件"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives CallReminderManager this activity as its current context and reports it in the
        // foreground; onStop reports it in the background.
        CallReminderManager.getInstance().setActivityContext(NetWorkDetection.this);
        CallReminderManager.getInstance().notifyOriginActivityInBackGround(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CallReminderManager.getInstance().notifyOriginActivityInBackGround(true);
    }
}
