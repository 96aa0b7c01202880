/*
 * A conference menu panel that captures snapshots of each speaker's camera and shared-document
 * streams, records received audio to raw PCM files, and sends a meeting invitation to an
 * 8-character account number. The constructor binds the widgets, registers mConferenceListener
 * with the SDK, and prepares the pic and audio folders, trimming each one to the file limit.
 * Turning recording on passes the typed sample rate and channels to the SDK and enables audio
 * delivery. The listener then opens a file from a delivered chunk and appends later chunks until
 * recording is turned off or release() closes the file. release() unregisters the listener and
 * stops recording.
 */
package cn.obvolor.menuview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import cn.obvolor.jmeetingsdk.ConferenceSDKAgent;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public abstract class MeetingSecretView extends BaseMenuView implements View.OnClickListener {
    private final String TAG = MeetingSecretView.class.getSimpleName();


    private Context mContext;
    private ConferenceSDK mConferenceSDK;

    private String mAccountid;
    private int mMeetingid;

    private Dialog dialog = null;
    private TextView systemTime;
    private Timer mTimer;
    private ImageView mRecordLocalAudioImg;
    private EditText audioParamSampleRate;
    private EditText audioParamChannels;
    private Button mTakePicBtn;
    /**
     * Local copy of the recording switch. updateUI overwrites it from the SDK, onClick flips it,
     * and the audio callback opens a new file only while it is true.
     */
    private boolean mRecordLocalAudioFlag = false;
    private Button hideViewBtn;
    private EditText et_accountId;
    private Button btn_invite;

    /**
     * Folder for recordings, built in the constructor. New .pcm files under it are named
     * time_account_samplerate_channels_bits.
     */
    private String audioPath;
    /**
     * Open stream and file of the current recording. When both are null no file is open, so the
     * next audio callback creates one if recording is on.
     */
    private FileOutputStream audioOutputStream;
    private File audioFile;
    private String picPath;
    // 限制目录下的文件个数
    private int limitFileCounts = 50;

    public MeetingSecretView(Context context, String accountid, int meetingid, ConferenceSDK conferenceSDK) {
        super(context, R.layout.meeting_secret_view);

        mContext = context;
        mAccountid = accountid;
        mMeetingid = meetingid;
        mConferenceSDK = conferenceSDK;

        initWidget();

        mConferenceSDK.addConferenceListener(mConferenceListener);

        // Pictures and audio go under the app's external files directory, in a subfolder named
        // after the package. Each folder is created if it is absent and then trimmed so that a new
        // file fits under the limit.
        String localDataPath = mContext.getExternalFilesDir(mContext.getPackageName()).getPath();
        picPath = localDataPath + "/jmeetingsdk/pic";
        File picFile = new File(picPath);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        checkFileCounts(picPath);
        audioPath = localDataPath + "/jmeetingsdk/audio";
        // This local File only names the audio folder. It shadows the field audioFile, which stays
        // null here.
        File audioFile = new File(audioPath);
        if (!audioFile.exists()) {
            audioFile.mkdirs();
        }
        checkFileCounts(audioPath);

    }

    /**
     * Re-inflates the layout and rebinds the widgets, because the old views are gone. If the panel
     * was visible, it is dismissed and shown again, which closes any open dialog, cancels the
     * timer and refreshes the switch icon.
     */
    public void updateViewLayout(boolean isLandScape) {
        CustomLog.i(TAG, "updateViewLayout(), isLandScape = " + isLandScape);

        // Both orientations load the same layout resource.
        if (isLandScape) {
            updateLayout(R.layout.meeting_secret_view);
        } else {
            updateLayout(R.layout.meeting_secret_view);
        }

        initWidget();

        if (isShowing()) {
            CustomLog.i(TAG, "当前正在显示 会议设置页面，切换屏幕后继续显示");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dismiss();
            show();
        }
    }

    private void initWidget() {
        CustomLog.i(TAG, "initWidget()");

        hideViewBtn = (Button) contentView.findViewById(R.id.hide_view_btn);
        hideViewBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTakePicBtn = (Button) contentView.findViewById(R.id.take_pic_btn);
        mTakePicBtn.setOnClickListener(this);
        mRecordLocalAudioImg = (ImageView) contentView.findViewById(R.id.record_local_audio_iv);
        mRecordLocalAudioImg.setOnClickListener(this);
        audioParamSampleRate = (EditText) contentView.findViewById(R.id.audio_record_param_sampleRate);
        audioParamChannels = (EditText) contentView.findViewById(R.id.audio_record_param_channels);
        systemTime = (TextView) contentView.findViewById(R.id.systemTime);

        et_accountId = (EditText)findViewById(R.id.et_accountid);
        btn_invite = (Button) findViewById(R.id.btn_invite);
        btn_invite.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        updateUI();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Each time the panel is hidden, the timer is cancelled and dropped if one exists.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void refreshUI() {
        CustomLog.i(TAG, "refreshUI()");
        updateUI();
    }

    private void updateUI() {
        CustomLog.i(TAG, "updateUI()");

        // The switch icon follows the SDK's recording state rather than the local flag, so
        // reopening the panel shows the SDK's state. The local flag is resynced at the same time.
        if (mConferenceSDK != null) {
            mRecordLocalAudioFlag = mConferenceSDK.getRecordLocalAudioState();
            if (mRecordLocalAudioFlag) {
                Drawable recordLocalAudioDrawable = getResources().
                        getDrawable(R.drawable.switch_true);
                mRecordLocalAudioImg.setImageDrawable(recordLocalAudioDrawable);
            } else {
                Drawable recordLocalAudioDrawable = getResources().
                        getDrawable(R.drawable.switch_false);
                mRecordLocalAudioImg.setImageDrawable(recordLocalAudioDrawable);
            }
        }

        // The soft keyboard is hidden each time the panel is shown or refreshed.
        hideSoftInputFromWindow(mContext);
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.take_pic_btn) {
            CustomLog.d(TAG, "点击拍照按钮");
            // Tags encode the speaker index and the stream kind: the speaker at index 2 gets tag
            // 102 for its camera and 202 for its shared document. OnTakePicture does not read the
            // tag.
            List<SpeakerInfo> speakerInfoList = mConferenceSDK.getSpeakers();

            for (int i = 0; i < speakerInfoList.size(); i++) {
                SpeakerInfo speakerInfo = speakerInfoList.get(i);
                // 1：摄像头画面，3：共享文档
                StreamInfo streamInfoCamera = speakerInfo.getStreamInfoByMediaType(1);
                StreamInfo streamInfoShare = speakerInfo.getStreamInfoByMediaType(3);

                if (null != streamInfoCamera) {
                    // File names start with a time string followed by the account id and name.
                    // checkFileCounts later sorts by this full path to choose which files to
                    // delete.
                    mConferenceSDK.takePicture(100 + i, speakerInfo.getAccountId(),
                            1, picPath+ "/"
                                    + GalnefenCommonUtil.getSystemTime() + "_" + speakerInfo.getAccountId() + "_"
                                    + speakerInfo.getAccountName() + "_人像.png");
                }

                if (null != streamInfoShare) {
                    mConferenceSDK.takePicture(200 + i, speakerInfo.getAccountId(),
                            3, picPath + "/"
                                    + GalnefenCommonUtil.getSystemMilliTime() + "_" +
                                    speakerInfo.getAccountId() + "_"
                                    + speakerInfo.getAccountName() + "_文档.png");
                }
            }
        } else if (viewID == R.id.record_local_audio_iv) {
            // The flag and icon change first. Enabling then applies the typed parameters and
            // disabling closes the open file, and only after that is the SDK told the new state.
            mRecordLocalAudioFlag = !mRecordLocalAudioFlag;
            if (mRecordLocalAudioFlag) {
                Drawable recordLocalAudioDrawable = getResources().
                        getDrawable(R.drawable.switch_true);
                mRecordLocalAudioImg.setImageDrawable(recordLocalAudioDrawable);
            } else {
                Drawable recordLocalAudioDrawable = getResources().
                        getDrawable(R.drawable.switch_false);
                mRecordLocalAudioImg.setImageDrawable(recordLocalAudioDrawable);
            }
            CustomLog.d(TAG, "点击录制音频按钮 mRecordLocalAudioFlag=" + mRecordLocalAudioFlag);
            if (mRecordLocalAudioFlag) {
                // If the parameters are missing or are not integers, setRecordInfo only logs, and
                // recording is still switched on without new parameters.
                setRecordInfo();
            } else {
                closeAudioFile();
            }
            mConferenceSDK.setRecordLocalAudioData(mRecordLocalAudioFlag);
        } else if (viewID == R.id.btn_invite) {
            String strAccountId = et_accountId.getText().toString().trim();
            // The account number must be exactly 8 characters after trimming. For example,
            // "1234567" is rejected before any request is sent.
            if(TextUtils.isEmpty(strAccountId)||strAccountId.length() != 8){
                CustomToast.show(mContext, "请输入正确的视讯号", Toast.LENGTH_LONG);
                return;
            }

            ConferenceSDKAgent.getInstance().inviteCallRequest(strAccountId, mConferenceSDK.getCurrentMeetingId(), "", "",
                    new ConferenceSDKAgent.InviteCallRequestCallBack() {
                @Override
                public void onSuccess() {
                    CustomLog.d(TAG, "inviteCallRequest, onSuccess");
                }

                @Override
                public void onFailed(int code, String msg) {
                    CustomLog.d(TAG, "inviteCallRequest, onFailed, code =" + code + ", msg =" + msg);
                }
            });

            // This toast is shown as soon as the request is issued, whatever the callback later
            // reports. The callback result is only logged.
            CustomToast.show(mContext, "已发出会议邀请", Toast.LENGTH_LONG);

        }
    }

    /**
     * Sends the two typed values to the SDK only when both are non-empty integers. For example,
     * "16000" and "1" become sampleRate 16000 and channels 1, while "16k" is logged and ignored.
     */
    private void setRecordInfo() {
        String sampleRate = audioParamSampleRate.getText().toString();
        String channels = audioParamChannels.getText().toString();
        if (TextUtils.isEmpty(sampleRate) || TextUtils.isEmpty(channels)) {
            CustomLog.e(TAG, "setRecordInfo error 未设置参数");
            return;
        }
        AudioRecordParam audioRecordParam = new AudioRecordParam();
        try {
            audioRecordParam.sampleRate = Integer.parseInt(sampleRate);
            audioRecordParam.channels = Integer.parseInt(channels);
        } catch (NumberFormatException e) {
            CustomLog.e(TAG, "setRecordInfo error 参数格式错误 e=" + e.toString());
            return;
        }
        mConferenceSDK.setAudioRecordParam(audioRecordParam);
    }

    /**
     * Receives audio chunks and snapshot results from the SDK. It is registered in the constructor
     * and removed in release().
     */
    private ConferenceListener mConferenceListener = new ConferenceListener() {

        @Override
        public void OnReceiveAudioData(String fromAccountId, byte[]data, int
                samplerate, int channel, int
                bitspersample) {
            super.OnReceiveAudioData(fromAccountId,data,samplerate,channel,bitspersample);
            // An open stream means a recording is underway, so the chunk is appended and flushed
            // at once. A write error is only logged, and later chunks keep trying.
            if (audioFile != null && audioOutputStream != null) {
                try {
                    audioOutputStream.write(data);
                    audioOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    CustomLog.e(TAG, "OnReceiveAudioData 写文件错误 e=" + e.toString());
                }
            } else {
                // With no open file, a file is created only while recording is on. Its name
                // records the sender and the audio format of this chunk, and later chunks go into
                // the same file even if their format differs.
                if (mRecordLocalAudioFlag) {
                    String filePath = audioPath + "/" +
                            GalnefenCommonUtil.getSystemTime() + "_"
                            + fromAccountId + "_" + samplerate + "_" + channel + "_" + bitspersample + ".pcm";
                    CustomLog.d(TAG, "创建音频文件：" + filePath);
                    audioFile = new File(filePath);
                    try {
                        audioOutputStream = new FileOutputStream(audioFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        CustomLog.e(TAG, "开始录制创建文件输出流失败 e=" + e.toString());
                    }
                }
            }
        }

        @Override
        public void OnTakePicture(int result, int tag, String path) {
            super.OnTakePicture(result, tag, path);
            // Shows only the part of the path after "pic/". For a path without it, the split
            // returns a single element and the index throws, so the toast starts with an empty
            // name.
            String tempPath = "";
            try {
                if (!TextUtils.isEmpty(path)) {
                    tempPath = path.split("pic/")[1];
                }
            } catch (Exception e) {

            }
            // A result of 0 is shown as success, and any other value as failure.
            if (0 == result) {
                CustomToast.show(mContext, tempPath + " 拍照成功",
                        Toast.LENGTH_LONG);
            } else {
                CustomToast.show(mContext, tempPath + " 拍照失败",
                        Toast.LENGTH_LONG);
            }
        }
    };

    /**
     * Unregisters the listener, switches SDK audio delivery off if recording was on, and closes
     * any open file. After this the panel stops receiving SDK callbacks.
     */
    @Override
    public void release() {
        super.release();
        if (mConferenceListener != null) {
            mConferenceSDK.removeConferenceListener(mConferenceListener);
        }
        if (mRecordLocalAudioFlag) {
            mRecordLocalAudioFlag = false;
            mConferenceSDK.setRecordLocalAudioData(false);
        }
        closeAudioFile();
    }

    /**
     * Closes the stream if it is open and clears both fields, so the next recording opens a fresh
     * file. Close errors are only printed.
     */
    private void closeAudioFile() {
        if (audioOutputStream != null) {
            try {
                audioOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            audioOutputStream = null;
        }
        audioFile = null;
    }

    /**
     * 检测录制文件夹下的文件个数，如果超过50个文件，将按照录制时间，删除最老的文件
     */
    private void checkFileCounts(String filePath) {
        CustomLog.d(TAG, "checkFileCounts filePath=" + filePath);
        if (-1 == limitFileCounts) {
            // -1 表示不删除
            return;
        }
        File folder = new File(filePath);
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // trimmed.
        File files[] = folder.listFiles();
        if (null == files) {
            CustomLog.d(TAG, "checkFileCounts files == null");
            return;
        }
        CustomLog.d(TAG, "checkFileCounts num=" + files.length + " limitFileCounts=" + limitFileCounts);
        // Trimming starts once the folder holds the limit or more, which leaves room for one new
        // file.
        if (files.length < limitFileCounts) {
            return;
        }
        List<String> fileList = new ArrayList<String>();
        for (File file : files) {
            fileList.add(file.getAbsolutePath());
        }
        // Paths are ordered by plain string comparison, so the files deleted are those whose full
        // paths sort first.
        Collections.sort(fileList);
        // With the limit of 50, a folder of 50 files gets 1 deletion and a folder of 53 gets 4;
        // both are left with 49.
        int deleteCounts = fileList.size() - limitFileCounts + 1;
        for (int i = 0; i < fileList.size(); i++) {
            if (i < deleteCounts) {
                File file = new File(fileList.get(i));
                file.delete();
            }
        }
    }
}
