/*
 * Checks camera, microphone and storage access through system permission queries and, on older
 * systems, by probing the hardware directly. selfPermissionGranted is the entry point: on Android
 * M and later it asks the system, below M it opens the camera, checks storage mount state or tries
 * to record. The public audio fields configure the recording probe in isHasPermission.
 * isHasAudioRecordingPermission uses the fixed static settings instead and inspects real samples.
 */
package cn.obvolor.util;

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

public class PermissionTool {

    private Context mContext;

    /**
     * Request codes exposed for callers; their values are all distinct, so a result can be matched
     * to the request that produced it.
     */
    public static final int CAMERA_CODE = 10000;
    public static final int RECORD_CODE = 10001;
    public static final int CAMERA_RECORD_CODE = 10002;
    public static final int STORAGE_CAMERA_RECORD_CODE = 10003;
    public static final int STORAGE_RECORD_CODE = 10004;
    public static final int STORAGE_CODE = 10005;
    public static final int STORAGE_CAMERA_CODE = 10006;

    public static final int OPEN_CAMERA_CODE = 20000;

    public static final int OPEN_MIC_CODE = 20001;

    public static final int OPEN_BLUETOOTH_CONNECT = 20002;

    private static final String TAG = "PermissionTool";
    /**
     * Microphone source used by isHasPermission; it and the fields below can be changed before
     * probing.
     */
    @SuppressWarnings("deprecation")
	public int audioSource = MediaRecorder.AudioSource.MIC;
    //设置音频采样率，44100是目前的标准，但是某些设备仍然支持22050，16000，11025
    /** whether the voice sampling loop is running */
    boolean         isGetVoiceRun;
    static final int SAMPLE_RATE_IN_HZ = 44100;
    public int       sampleRateInHz = SAMPLE_RATE_IN_HZ;
    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    public int       channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public int       audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //缓冲区字节大小
    public int       bufferSizeInBytes = 0;

    /**
     * Computed once at class load for the fixed mono-default, 16-bit, 44100 Hz setup;
     * AudioRecord.getMinBufferSize returns a negative error code when that configuration is not
     * supported.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    private boolean isHasPermission;
    private int count = 0;
    /**
     * Used only to sleep 5 ms between empty reads in isHasAudioRecordingPermission.
     */
    private Object mLock;

    @SuppressWarnings("deprecation")
	public PermissionTool(Context context){
        this.mContext = context;
        mLock = new Object();
    }

    /**
     * Treats the camera as usable if camera 0 opens and accepts a parameter round trip. Any
     * exception, including a camera already held elsewhere or no camera at all, gives false. The
     * camera is released on both paths so the probe never keeps it.
     */
    public static boolean isCameraPermission() {
        boolean canUse = false;
        Camera mCamera = null;
        try {
            mCamera = Camera.open(0);
            mCamera.setDisplayOrientation(90);
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            canUse = true;
        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
        if (canUse == true) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    public boolean checkPermissonAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext,permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean selfPermissionGranted(Context context,String permission) {
        boolean result = true;
        // If the package lookup fails, this stays 1, which sends an M+ device down the
        // PermissionChecker branch.
        int targetSdkVersion = 1;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
            if(result){
                return true;
            }else {
                return false;
            }
        }
        else{
            // Below M there are no runtime permission prompts, so each known permission is checked
            // by trying the resource it guards.
            if(permission.equalsIgnoreCase(Manifest.permission.CAMERA)){
                Camera mCam = null;
                try{
                    mCam = Camera.open(0);
                    Camera.Parameters mParameters = mCam.getParameters();
                    mCam.release();
                    mCam = null;
                }
                catch(Exception e){
                    if (mCam != null) {
                        mCam.release();
                        mCam = null;
                    }
                    return false;
                }

                return true;
            }
            else if(permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // Storage is reported as usable exactly when external storage is mounted; no
                // permission is queried.
                String sdCardCanUse = Environment.getExternalStorageState();
                if(sdCardCanUse.equals(Environment.MEDIA_MOUNTED)){ 
                    return true;
                }
                else{
                    return false;
                }
            }
            else if(permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)){
                String sdCardCanUse = Environment.getExternalStorageState();
                if(sdCardCanUse.equals(Environment.MEDIA_MOUNTED)){ 
                    return true;
                }
                else{
                    return false;
                }
            }
            else if(permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)){

            	// Probes with mContext from the constructor, not with the context argument.
            	return isHasPermission(mContext);
            }
        }
        // Reached only below M, for permissions other than the four handled above.
        return true;
    }



    /**
     * Success means the recorder actually entered the recording state with the configured rate,
     * channels and format; the buffer is the minimum size for that configuration. The recorder is
     * stopped and released before returning either way.
     */
    public boolean isHasPermission(Context context){
    	bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
	                channelConfig, audioFormat);
	        AudioRecord audioRecord  = new AudioRecord(audioSource, sampleRateInHz,
	                channelConfig, audioFormat, bufferSizeInBytes);
        
	    try{
            // An uninitialized recorder throws here; the exception is swallowed so the state check
            // below decides the result.
            audioRecord.startRecording();
        }
        catch(IllegalStateException e ){
            e.printStackTrace();

        }

        if(audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING){
            audioRecord.release();
            return false;
        }

        audioRecord.stop();
        audioRecord.release();

        return true;
    }
    
    
    private AudioRecord mAudioRecord = null;
    /**
     * Records with the static settings and returns true as soon as a buffer holds any non-zero
     * sample, since a blocked microphone delivers silence. Count rises twice per pass: after pass
     * k it is 2k and the check sees 2k-1. The loop flag is therefore cleared in pass 6, which
     * still reads, so at most six buffers are tried with 5 ms pauses. All-silent reads give false.
     */
    public boolean isHasAudioRecordingPermission(Context context){
    	isHasPermission = false;
		count = 0;
    	mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT,
    			AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
    	isGetVoiceRun = true;
			try{
	            mAudioRecord.startRecording();

				short[] buffer = new short[BUFFER_SIZE];
				while (isGetVoiceRun) {
					count++;
					if (count++ > 10) {
						isGetVoiceRun = false;
				           
					}

					int bufferReadResult = mAudioRecord.read(buffer, 0, BUFFER_SIZE);

					long v = 0;
					for (int i = 0; i < buffer.length; i++) {
						// Each square is at most 32768 squared, which fits in an int, and the
						// total accumulates in a long.
						v += buffer[i] * buffer[i];
					}
					double mean = v / (double) bufferReadResult;
					double volume = 10 * Math.log10(mean);
					// Requires both a positive read count and non-zero energy; an error code from
					// read fails this test.
					if(v>0 && bufferReadResult>0){
						isHasPermission = true;
						mAudioRecord.stop();
						mAudioRecord.release();
						mAudioRecord = null;
						return true;
					}else{
						synchronized (mLock) {
							try {
								mLock.wait(5);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}

			   mAudioRecord.stop();
        	   mAudioRecord.release();
	           mAudioRecord = null;

			}catch (Exception e) {
				// Any failure, including startRecording on a recorder that did not initialize,
				// releases the recorder and returns the current value of isHasPermission.
				if (mAudioRecord != null) {
					mAudioRecord.release();
					mAudioRecord = null;
				}
				
			}
	    return isHasPermission;
    }
}
