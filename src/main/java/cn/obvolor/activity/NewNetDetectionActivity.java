/*
 * Runs a network connectivity check through NetworkDetectionManager, lists each server check in a
 * RecyclerView, and writes the results to a log file the user can share. onCreate builds the
 * views, adapter, log writer and manager, registers the listener, then starts a run. Manager
 * callbacks update the shared mDetectData list and the checkSuccess and isDetecting flags, then
 * post a message to mHandler, which refreshes the list or switches to the result panel. While
 * isDetecting is true, back press, swipe-back and the panel buttons are ignored.
 */
package cn.obvolor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galnefen.net.conference.netplane.NetWorkDetectionListener;
import galnefen.net.conference.netplane.NetworkDetectionManager;

import cn.obvolor.adapter.NetDetectionAdapter;
import cn.obvolor.entity.ConnectTaskResultEntity;
import cn.obvolor.entity.DetectTaskEntity;
import cn.obvolor.jmeetingsdk.BaseActivity;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CommonUtil;
import cn.obvolor.util.Constant;
import cn.obvolor.util.LogWrite;
import cn.obvolor.util.OemUtils;

import com.blankj.utilcode.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewNetDetectionActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NewNetDetectionActivity";
    private TextView networkDetectionTitle, networkDetectionIngTitleTv, detectionTypeTv, detectionResultTv;
    private RelativeLayout detectionStartRl, shareRl, detectionResultRl;
    NetworkDetectionManager mDetectionManager;
    /**
     * Message codes for mHandler: 0 and 1 only refresh the list, 2 shows the final verdict, and 3
     * also swaps the list for the no-network panel.
     */
    private final int DETECT_TASKS_CALLBACK = 0, CONNECT_TASK_RESULT = 1, CHECK_FINISH = 2, CHECK_FAIL_NO_NET = 3;
    private RecyclerView rvParentServ;
    private List<DetectTaskEntity> mDetectData = new ArrayList<>();
    private NetDetectionAdapter mAdapter;
    private LinearLayout llNoNet;
    /**
     * Full path of the result log, set in initView under the directory given to LogWrite.logStart;
     * showShareFileDialog shares this file.
     */
    private String LOG_FILE = "";
    private Integer mTaskId;
    private ImageView lodingImg, shareImg;
    private Button againCheckBtn, backBtn;
    /**
     * checkSuccess becomes true when a non-empty task list arrives and false on any failed
     * sub-task or on checkFailPost; interNetResult reads it for the verdict. isDetecting is true
     * from startDetect until the end flag or a failure.
     */
    private boolean checkSuccess = false, isDetecting = false;
    /**
     * Return value of initNetDetectionManager; getDetectData treats any non-zero value as failure
     * and never calls startDetect.
     */
    private int initDetectRet;

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity;
     * listener callbacks only change data and flags and leave view updates to handleMessage.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DETECT_TASKS_CALLBACK:
                case CONNECT_TASK_RESULT:
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case CHECK_FINISH:
                    // isDetecting was cleared before this message was sent, so changeUiState takes
                    // its finished branch.
                    changeUiState();
                    interNetResult();
                    break;
                case CHECK_FAIL_NO_NET:
                    // checkFailPost already cleared isDetecting, so the buttons become clickable
                    // again here as well.
                    llNoNet.setVisibility(View.VISIBLE);
                    rvParentServ.setVisibility(View.GONE);
                    changeUiState();
                    interNetResult();
                    break;
            }
        }
    };

    /**
     * Chooses a panel from isDetecting. While running, the share, again and back controls stop
     * taking clicks and the loading image spins; the linear interpolator keeps the rotation speed
     * constant instead of easing at each turn.
     */
    private void changeUiState() {
        CustomLog.d(TAG, "changeUiState() isDetecting: " + isDetecting);
        if (isDetecting) {
            detectionStartRl.setVisibility(View.VISIBLE);
            detectionResultRl.setVisibility(View.GONE);
            shareImg.setImageDrawable(getResources().getDrawable(R.drawable.share_img_off));
            shareRl.setClickable(false);
            againCheckBtn.setClickable(false);
            backBtn.setClickable(false);
            final Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            lodingImg.startAnimation(operatingAnim);
        } else {
            detectionStartRl.setVisibility(View.GONE);
            detectionResultRl.setVisibility(View.VISIBLE);
            // Stops the spin started in the running branch; otherwise the hidden image would keep
            // animating.
            lodingImg.clearAnimation();
            shareImg.setImageDrawable(getResources().getDrawable(R.drawable.share_img_on));
            shareRl.setClickable(true);
            againCheckBtn.setClickable(true);
            backBtn.setClickable(true);
        }
    }

    @Override
    public void onBackPressed() {
        CustomLog.d(TAG, "onBackPressed() isDetecting: " + isDetecting);
        // Back presses are dropped while a run is in progress; otherwise the log writer is stopped
        // before leaving.
        if (!isDetecting) {
            LogWrite.getInstance().logWriteStop();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_net_work_detection);

        // Order matters: initView creates mAdapter and, through initNetManager, mDetectionManager,
        // and both initListener and getDetectData dereference them.
        initView();
        initListener();
        getDetectData();
        useBackLastPag = true;
    }

    private void initListener() {
        mDetectionManager.setNetWorkDetectionListener(new NetWorkDetectionListener() {

            @Override
            public void detectTasksCallback(int taskId, String taskEntitiesJson) {
                CustomLog.d(TAG, "detectTasksCallback   taskId: " + taskId);
                mTaskId = taskId;
                if (!TextUtils.isEmpty(taskEntitiesJson)) {
                    // getListType supplies the List<DetectTaskEntity> type so Gson builds typed
                    // entities rather than generic maps.
                    List<DetectTaskEntity> taskEntities = GsonUtils.fromJson(taskEntitiesJson, GsonUtils.getListType(DetectTaskEntity.class));
                    CustomLog.d(TAG, "detectTasksCallback   taskEntities: " + taskEntities.toString());
                    if (taskEntities.size() == 0) {
                        checkFailPost();
                    } else {
                        mDetectData.clear();
                        mDetectData.addAll(taskEntities);
                        checkSuccess = true;
                        Message msg = Message.obtain();
                        msg.what = DETECT_TASKS_CALLBACK;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    checkFailPost();
                }
            }

            @Override
            public void detectConnectTaskResultCallback(int taskId, int detect_sub_task_id, String result, int is_end) {
                CustomLog.d(TAG, "detectConnectTaskResultCallback   taskId: " + taskId + "   detect_sub_task_id: " + detect_sub_task_id + "  result: " + result + "  is_end:" + is_end);
                ConnectTaskResultEntity entity = GsonUtils.fromJson(result, ConnectTaskResultEntity.class);
                refreshTaskData(detect_sub_task_id, entity);
                if (is_end == 1) {
                    CustomLog.d(TAG, "detectConnectTaskResultCallback() is_end：" + is_end);
                    isDetecting = false;
                    Message msg = Message.obtain();
                    msg.what = CHECK_FINISH;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void detectBandwidthTaskResultCallback(int taskId, int detect_sub_task_id, String
                    result, int is_end) {

            }
        });
    }

    /**
     * Shared failure path for an empty task list, a missing JSON string and a failed manager init:
     * clears both flags, then posts CHECK_FAIL_NO_NET.
     */
    private void checkFailPost() {
        CustomLog.d(TAG, "checkFailPost() CHECK_FAIL_NO_NET");
        checkSuccess = false;
        isDetecting = false;
        Message msg = Message.obtain();
        msg.what = CHECK_FAIL_NO_NET;
        mHandler.sendMessage(msg);
    }

    /**
     * Finds the first entry with a matching detectSubTaskId and appends its server name, type,
     * time, code and description to the log. Code 0 marks it "0". Any other code marks it "2" and
     * clears checkSuccess, so one failure makes the whole verdict abnormal. A list refresh is
     * posted even when no entry matches.
     */
    private void refreshTaskData(int detect_sub_task_id, ConnectTaskResultEntity entity) {
        CustomLog.d(TAG, "refreshTaskData()  detect_sub_task_id: " + detect_sub_task_id + "\nConnectTaskResultEntity: " + entity.toString());
        if (mDetectData.size() > 0) {
            for (int i = 0; i < mDetectData.size(); i++) {
                if (mDetectData.get(i).detectSubTaskId == detect_sub_task_id) {
                    LogWrite.getInstance().logWrite("\n检测项：" + mDetectData.get(i).serverName + "\nserverType：" + mDetectData.get(i).serverType + "\ntime：" + entity.time + "ms" + "\ncode：" + entity.code + "\ndecs：" + entity.desc + "\n");
                    if (entity.code == 0) {//成功
                        mDetectData.get(i).checkResult = "0";
                    } else {//失败
                        mDetectData.get(i).checkResult = "2";
                        if (checkSuccess) {
                            checkSuccess = false;
                        }
                        if (!TextUtils.isEmpty(entity.desc)) {
                            CustomLog.d(TAG, "refreshTaskData()  decs:" + entity.desc + "  servName: " + mDetectData.get(i).serverName);
                            List<DetectTaskEntity> childDetectTasks = new ArrayList<>();
                            // Splits on CRLF, LF or CR. The CRLF alternative is tried first, so
                            // "a\r\nb" yields ["a","b"] rather than an empty middle piece; every
                            // line becomes a child entry marked "2".
                            String[] splits = entity.desc.split("\\r\\n|\\n|\\r");
                            for (int j = 0; j < splits.length; j++) {
                                String split = splits[j];
                                DetectTaskEntity taskEntity = new DetectTaskEntity();
                                taskEntity.serverName = split;
                                taskEntity.checkResult = "2";
                                taskEntity.isChild = true;
                                childDetectTasks.add(taskEntity);
                            }
                            mDetectData.get(i).childDetectTasks = childDetectTasks;
                        }
                    }
                    // Marks the following entry "1" after the current one is done. With three
                    // entries, results for index 0 and 1 mark index 1 and 2; for index 2, 2 > 3-2,
                    // so nothing past the end is touched.
                    if (i <= mDetectData.size() - 2) {
                        mDetectData.get(i + 1).checkResult = "1";
                    }
                    break;
                }
            }
        }
        Message msg = Message.obtain();
        msg.what = CONNECT_TASK_RESULT;
        mHandler.sendMessage(msg);
    }

    /**
     * The verdict label comes from OemUtils using a string resource and its key name, with a green
     * or red background; the detail line is fixed text.
     */
    private void interNetResult() {
        CustomLog.d(TAG, "interNetResult()");
        detectionStartRl.setVisibility(View.GONE);
        detectionResultRl.setVisibility(View.VISIBLE);
        if (checkSuccess) {
            detectionTypeTv.setText(OemUtils.getTextName(NewNetDetectionActivity.this, R.string.network_detection_normal, "network_detection_normal"));//正常/异常
            detectionTypeTv.setBackground(getResources().getDrawable(R.drawable.type_bg_green));
            detectionResultTv.setText("完成检测，当前网络状况良好");
        } else {
            detectionTypeTv.setText(OemUtils.getTextName(NewNetDetectionActivity.this, R.string.network_detection_abnormal, "network_detection_abnormal"));//正常/异常
            detectionTypeTv.setBackground(getResources().getDrawable(R.drawable.type_bg_red));
            detectionResultTv.setText("完成检测，建议更换其他良好网络");
        }
    }

    /**
     * Used for the first run and for the again button. The list is cleared and redrawn first so
     * old results vanish; a failed init goes straight to the failure panel. Later runs reuse the
     * same manager and the initDetectRet from its single init.
     */
    private void getDetectData() {
        CustomLog.d(TAG, "getDetectData()");
        mDetectData.clear();
        mAdapter.notifyDataSetChanged();
        if (initDetectRet != 0) {
            CustomLog.d(TAG, "getDetectData() NetworkDetectionManager初始化失败");
            checkFailPost();
        } else {
            isDetecting = true;
            changeUiState();
            llNoNet.setVisibility(View.GONE);
            rvParentServ.setVisibility(View.VISIBLE);
            mDetectionManager.startDetect();
        }
    }


    private void initView() {
        CustomLog.d(TAG, "initView()");
        networkDetectionTitle = findViewById(R.id.network_detection_title);
        networkDetectionIngTitleTv = findViewById(R.id.network_detection_ing_title_tv);
        lodingImg = findViewById(R.id.loding_img);
        detectionStartRl = findViewById(R.id.detection_start_rl);
        detectionResultRl = findViewById(R.id.detection_result_rl);
        detectionTypeTv = findViewById(R.id.detection_type_tv);
        detectionResultTv = findViewById(R.id.detection_result_tv);
        rvParentServ = findViewById(R.id.rv_parent_serv);
        llNoNet = findViewById(R.id.ll_no_net);

        shareRl = findViewById(R.id.share_rl);
        shareRl.setOnClickListener(this);

        againCheckBtn = findViewById(R.id.againCheck_btn);
        againCheckBtn.setOnClickListener(this);

        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        shareImg = findViewById(R.id.share_img);

        networkDetectionTitle.setText(OemUtils.getTextName(NewNetDetectionActivity.this, R.string.network_detection_title, "network_detection_title"));
        networkDetectionIngTitleTv.setText(OemUtils.getTextName(NewNetDetectionActivity.this, R.string.network_detection_ing_title, "network_detection_ing_title"));

        mAdapter = new NetDetectionAdapter(NewNetDetectionActivity.this, mDetectData);
        rvParentServ.setLayoutManager(new LinearLayoutManager(this));
        rvParentServ.setAdapter(mAdapter);

        // LogWrite starts writing under this directory; LOG_FILE names the result file inside it.
        // The authority must match the app's registered FileProvider, or getUriForFile throws
        // IllegalArgumentException.
        String logdir = CommonUtil.getFilePath(this, getPackageName() + "/main/networklog");
        LogWrite.getInstance().logStart(logdir);
        LOG_FILE = logdir + "/networkresultlog.txt";
        FILE_PROVIDER_AUTHORITY = getPackageName()
                + ".fileprovider";

        initNetManager();
    }

    /**
     * Reads the proxy and main server from intent extras. A missing or empty port becomes 0, and a
     * non-numeric port makes parseInt throw NumberFormatException. The proxy is set whenever
     * proxyIp is present, even if empty.
     */
    private void initNetManager() {
        CustomLog.d(TAG, "initNetManager()");
        mDetectionManager = new NetworkDetectionManager();
        String proxyIP = this.getIntent().getStringExtra("proxyIp");
        String proxyPORT = this.getIntent().getStringExtra("proxyPORT");

        int port = 0;
        if (TextUtils.isEmpty(proxyPORT)) {
            port = 0;
        } else {
            port = Integer.parseInt(proxyPORT);
        }
        CustomLog.d(TAG, "initNetManager() proxyIp=" + proxyIP + "   proxyPORT=" + proxyPORT);
        if (proxyIP != null) {
            mDetectionManager.setProxyInfo(1, proxyIP, port);
        }
        String mainNPS = null;
        ArrayList<String> nps = new ArrayList<String>();
        mainNPS = this.getIntent().getStringExtra("mainNps");
        // The server list holds exactly the mainNps extra, which is null when the extra is absent.
        nps.add(mainNPS);

        // Result is kept for getDetectData; the setter calls that follow run whatever the result.
        initDetectRet = mDetectionManager.initNetDetectionManager(nps, Constant.Companion.getDevMode(), this);
        CustomLog.d(TAG, "initNetManager() initDetectRet: " + initDetectRet);
        mDetectionManager.setUserGroupInfo();
        mDetectionManager.setConnectednessDetectMode(1);
        mDetectionManager.setHttpProxyInfo();

    }

    @Override
    protected void onDestroy() {
        CustomLog.d(TAG, "onDestroy()");
        if (mDetectionManager != null) {
            // Releases the manager's detection resources; the null check covers a destroy before
            // initNetManager has run.
            mDetectionManager.releaseDetect();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // The back button has the same effect as onBackPressed, and changeUiState keeps all three
        // controls unclickable during a run.
        int id = v.getId();
        if (id == R.id.back_btn) {
            LogWrite.getInstance().logWriteStop();
            finish();
        } else if (id == R.id.share_rl) {
            CustomLog.d(TAG, "点击分享");
            showShareFileDialog();
        } else if (id == R.id.againCheck_btn) {
            CustomLog.d(TAG, "点击重新检测");
            getDetectData();
        }
    }

    //给其他分享app传递文件
    private void showShareFileDialog() {
        Log.i(TAG, "showShareFileDialog()");
        File file = new File(LOG_FILE);
        Intent shareIntent = new Intent("android.intent.action.SEND");// Intent.ACTION_SEND
        int sdkVersion = Build.VERSION.SDK_INT;
        Uri fileUri;
        if (sdkVersion >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The MIME type is derived from the log file's name so receiving apps can filter what they
        // accept.
        shareIntent.setType(CommonUtil.getMimeType(LOG_FILE));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The chooser lets the user pick the receiving app each time instead of using a saved
        // default.
        startActivity(Intent.createChooser(shareIntent, "分享文件"));
    }


    /**
     * Set in initView to the package name plus ".fileprovider".
     */
    private String FILE_PROVIDER_AUTHORITY;

    @Override
    public void doBackLastPage(float distance_x, float distance_y) {
        boolean isOk = super.checkIsNeedBackPage(distance_x, distance_y);
        if (isOk) {
            if (!isDetecting) {
                CustomLog.d(TAG, "back to last page");
                LogWrite.getInstance().logWriteStop();
                finish();
            }
        }

    }

}
