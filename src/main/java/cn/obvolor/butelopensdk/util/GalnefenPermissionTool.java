/*
 * Decides whether the app can use the camera, microphone or storage. It uses the platform
 * permission API where one exists and otherwise probes the hardware. selfPermissionGranted picks
 * its path from the device SDK level and the app's targetSdkVersion. Below API 23 it opens the
 * camera, checks that external storage is mounted, or calls isHasPermission to start a brief
 * AudioRecord. isHasAudioRecordingPermission is a separate, stricter probe: it reads microphone
 * samples and reports access only when non-silent audio arrives. Because it blocks between reads,
 * it belongs off the main thread.
 */
package cn.obvolor.butelopensdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import cn.obvolor.log.CustomLog;

public class GalnefenPermissionTool {
    /**
     * Request codes are distinct ints, 10000 to 10006 and 20000 to 20001, that callers can match
     * against permission results.
     */
    public final static int CAMERA_CODE = 10000;
    public final static int STORAGE_CODE = CAMERA_CODE + 5;

    public final static int RECORD_CODE = CAMERA_CODE + 1;
    public final static int CAMERA_RECORD_CODE = CAMERA_CODE + 2;

    public final static int STORAGE_RECORD_CODE = CAMERA_CODE + 4;
    public final static int STORAGE_CAMERA_RECORD_CODE = CAMERA_CODE + 3;
    public final static int STORAGE_CAMERA_CODE = CAMERA_CODE + 6;

    public final static int OPEN_CAMERA_CODE = 20000;
    public final static int OPEN_MIC_CODE = OPEN_CAMERA_CODE + 1;

    private static final String TAG = "GalnefenPermissionTool";

    private boolean isHasPermission;
    private Object mLock;
    private Context mContext;
    private int count = 0;

    /**
     * These public fields configure only the isHasPermission probe. Callers may change them before
     * calling it.
     */
    public int audioSource = MediaRecorder.AudioSource.MIC;
    //设置音频的采样频率
    public int sampleRateInHz = 44100;
    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    public int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //缓冲区字节大小
    public int bufferSizeInBytes = 0;

    boolean isGetVoiceRun;
    static final int SAMPLE_RATE_IN_HZ = 44100;
    /**
     * Computed once at class load. If the device rejects this format, getMinBufferSize returns a
     * negative error code, and the probe that uses it then fails inside its try block and reports
     * false.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private AudioRecord mAudioRecord;

    public GalnefenPermissionTool(Context context) {
        mContext = context;
        mLock = new Object();
    }

    /**
     * An empty array yields true. The loop stops at the first permission that is not granted.
     */
    public boolean checkPermissonAllGranted(String[] permissions) {
        boolean grant = true;
        for (String permmison:permissions
             ) {
            if (ContextCompat.checkSelfPermission(mContext, permmison) != PackageManager.PERMISSION_GRANTED) {
                grant = false;
                break;
            }
        }
        return grant;
    }

    /**
     * Access counts as granted only if camera 0 opens and its parameters can be read and written
     * back. Any exception means false. The camera is released whenever it was opened.
     */
    public static boolean isCameraPermission() {
        boolean result = false;
        Camera mCamera = null;
        try
        {
            mCamera = Camera.open(0);

            mCamera.setDisplayOrientation(90);
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            result = true;
        }
        catch (Exception e)
        {
        }
        if(mCamera != null){
            mCamera.release();
        }
        return result;
    }

    // 检测特定权限，目前仅支持Camera IO Mic的权限检测
    public  boolean selfPermissionGranted(Context context, String checkPermission) {

        // A null context is treated as granted, not as an error.
        if(context == null) {

            CustomLog.e(TAG, "selfPermissionGranted context==null");
            return true;
        }

        // If the package lookup fails, the value stays 1, which sends API 23+ devices down the
        // PermissionChecker branch.
        int targetSdkVersion = 1;

        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {

            CustomLog.e(TAG, "selfPermissionGranted error e=" + e.toString());
        }


        boolean result = false;

        if (Build.VERSION.SDK_INT >= 23) {

            // For apps targeting below 23, the platform check reports install-time grants.
            // PermissionChecker also takes app-op settings into account, so it can report a denial
            // the plain check would miss.
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= 23, 使用原生API进行判断
                result = context.checkSelfPermission(checkPermission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < 23, 使用PermissionChecker进行判定
                result = (PermissionChecker.checkSelfPermission(context, checkPermission) == PermissionChecker.PERMISSION_GRANTED);
            }

        } else {

            // Below API 23 there are no runtime grants, so successfully opening camera 0 and
            // reading its parameters counts as access.
            if (checkPermission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                Camera camera = null;
                try{
                    camera = Camera.open(0);
                    Camera.Parameters parameters=camera.getParameters();
                    camera.release();
                    result = true;
                }
                catch (Exception e){
                    if (camera != null) {
                        camera.release();
                    }
                    result = false;
                }

            }else if(checkPermission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // On old devices, storage access is taken to mean that external storage is
                // mounted.
                result = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            } else if(checkPermission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)){
                result = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            }else if (checkPermission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {

                // Uses the context given to the constructor; isHasPermission ignores its own
                // argument.
                result = isHasPermission(mContext);

            }
            //其他6.0以下的默认
            else {
                // Any permission not named above is assumed granted on pre-23 devices.
                result = true;
            }
        }

        return result;
    }

    /**
     * Access counts as granted only if the recorder reaches RECORDSTATE_RECORDING after
     * startRecording. An IllegalStateException from starting is caught, so the state check then
     * returns false.
     */
    public boolean isHasPermission(Context context) {
        //缓冲区大小取getMinBufferSize的返回值
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        //实例化AudioRecord
        AudioRecord record = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        //开始录制
        try {
            record.startRecording();

        } catch (IllegalStateException e) {
            e.printStackTrace();

        }
        //判断是否有录音权限
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            return false;
        }


        //停止
        record.stop();
        //释放资源
        record.release();
        record = null;

        return true;
    }

    //检测的时候建议放在子线程中
    public boolean isHasAudioRecordingPermission(Context context) {
        // Resets the result and the pass counter so repeated calls start fresh.
        isHasPermission = false;
        count = 0;
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        isGetVoiceRun = true;
        try {
            mAudioRecord.startRecording();
            short[] buffer = new short[BUFFER_SIZE];
            while (isGetVoiceRun) {
                count++;
                //计数每轮加2，超过10后结束尝试
                if(count++ > 10){
                    isGetVoiceRun = false;
                }
                // read returns a negative error code on failure, which the r > 0 test below
                // rejects.
                int r = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                long v = 0;
                for (int i = 0; i < buffer.length; i++) {
                    // The sum of squared samples stays 0 when the microphone delivers only
                    // silence.
                    v += buffer[i] * buffer[i];
                }
                double mean = v / (double) r;
                double volume = 10 * Math.log10(mean);
                // Success needs at least one non-zero sample and a positive read count; the first
                // such pass stops the loop.
                if (v > 0 && r > 0) {
                    isHasPermission = true;
                    isGetVoiceRun = false;
                    break;
                }
                // A timed 5 ms wait on the private lock acts as a pause between reads.
                synchronized (mLock) {
                    try {
                        mLock.wait(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The normal exit releases the recorder here. The catch block releases it if an
            // exception was thrown after construction.
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        } catch (Exception e) {
            //AudioRecord录音异常
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
        }
        return isHasPermission;
    }

}
