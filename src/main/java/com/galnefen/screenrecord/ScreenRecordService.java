/*
 * Runs a bound and started Android service that drives a screen-sharing session from intents
 * handled in onStartCommand: start, stop, pause, resume, reconfigure, rotate, request a key frame,
 * or take a screenshot. Starting a session obtains a MediaProjection and creates virtual displays.
 * One display feeds a ScreenRecordEncoder for the stream, and on some API levels a second one
 * feeds an ImageReader for screenshots; a playback-audio capture thread can also be started.
 * Encoded frames, screenshot results and session events go to one ScreenRecordListener, while
 * audio frames go to VideoCaptureFactory. isRecording, guarded by mRecordFence, decides whether
 * encoder output reaches the listener.
 */
package com.galnefen.screenrecord;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import cn.obvolor.log.CustomLog;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnefen.utils.ContextUtils;
import com.galnefen.video.DataInfo;
import com.galnefen.video.SetInfo;
import com.galnefen.video.VideoCaptureFactory;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class ScreenRecordService extends Service implements ImageReader.OnImageAvailableListener {
    private static final String TAG = "ScreenRecord~Service";

    /**
     * The capture currently owned by the service; the audio thread compares it with its own
     * reference to learn that it has been replaced.
     */
    private AudioRecord audioRecord;
    /**
     * Built by configureAudioCapture from mMediaProjection and set only on API 29+;
     * startAudioRecording reads it, so it must be configured first.
     */
    private AudioPlaybackCaptureConfiguration captureConfig;
    private static final int AUDIO_SAMPLE_RATE = 48000; // 48K 的采样率
    private static final int AUDIO_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO; // 单声道
    private static final int AUDIO_ENCODING_FORMAT = AudioFormat.ENCODING_PCM_16BIT; // 编码格式

    /**
     * Static and zero until startAudioRecording sets 1 channel and 16 bits; the capture thread
     * passes both with every frame to VideoCaptureFactory.
     */
    private static int AUDIO_CHANNEL = 0;
    private static int AUDIO_BITS_PER_SAMPLE = 0;

    /**
     * Replaced on each attachRecorder and set to null by detachRecorder; pause, resume, change and
     * requestIDR call it after isRunning or isRecording checks rather than null checks.
     */
    private ScreenRecordEncoder mRecorder;
    /**
     * Comes from the start intent and is later replaced or mutated by change requests and
     * orientation flips; its screen size sizes the LiveScreen display and is stamped on every
     * forwarded encoded frame.
     */
    private ScreenRecordConfig mConfig;
    private ScreenRecordListener mListener;
    private MediaProjection mMediaProjection;
    /**
     * The "LiveScreen" display; it is created without a surface and draws into the encoder's input
     * surface once onInputSurfacePrepared supplies it.
     */
    private VirtualDisplay mVirtualDisplay;

    /**
     * Feeds mImageReader; created only on API 33 and below, so it stays null on 34 and above.
     */
    private VirtualDisplay mVirtualDisplayForScreenShot;

    /**
     * True from the end of startScreenShare until stopScreenShare; it gates pause, resume,
     * orientation handling and what the projection's onStop callback does.
     */
    private boolean isRunning = false;
    /**
     * True while an encoder is attached; read and written under mRecordFence so that encoder
     * callbacks stop forwarding as soon as detachRecorder clears it.
     */
    private boolean isRecording = false;

    private final Object            mRecordFence    = new Object();

    /**
     * Last Configuration orientation seen, -1 before the first start; onConfigurationChanged
     * compares against it to detect a flip.
     */
    private int mOrientation                        = -1;
    /**
     * Last rotation from a rotationchange intent, -1 when none has arrived; it is reapplied to
     * each recorder created by a start.
     */
    private int mRotation = -1;

    /**
     * Counts onMediaProjectionInvalid notifications; nothing here resets it, so the limit of three
     * spans the service's lifetime.
     */
    private int count = 0;

    /**
     * Geometry of the most recent screenshot image, written in onImageAvailable and read later by
     * onTakePic on the TakePicThread.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    private int imageRowPadding = 0;
    private int imagePixelStride = 0;

    private boolean isStartScreenAudio = false;

    /**
     * Pending screenshot requests in arrival order, guarded by lock; the head is served by the
     * next image the reader delivers.
     */
    private List<ScreenShotInfo> screenShotInfos = new ArrayList<>();
    private ImageReader mImageReader;
    private ReentrantLock lock = new ReentrantLock();

    /**
     * Created lazily by takeScreenShot and quit by stopScreenShare; its handler decodes and saves
     * screenshots off the image callback thread.
     */
    private HandlerThread mTakePicHandlerThread = null;
    private Handler mTakePicHandler = null;

    /**
     * Volatile because the service thread clears it while the audio thread polls it in its loop.
     */
    private volatile boolean isAudioRecording = false;

    /**
     * Hands bound clients the service itself, so they can call setListener and startScreenShare
     * directly.
     */
    public class ScreenRecordBinder extends Binder {
        public ScreenRecordService getRecordService() {

            return ScreenRecordService.this;
        }
    }

    public interface ScreenRecordListener {
        /**
         * 会话开始结束的回调
         */
        void onSessionStarted(ScreenRecordConfig config);

        /**
         * Delivered with the updated config after a change intent alters size, fps or bitrate, or
         * after an orientation flip while running.
         */
        void onSessionChanged(ScreenRecordConfig config);

        void onSessionStopped();

        /**
         * Raised from the projection's onStop while a session runs, at most three times over the
         * service's lifetime.
         */
        void onMediaProjectionInvalid();

        /**
         * 截屏的回调
         */
        void onScreenShot(boolean result, String filename);

        /**
         * 码流回调
         */
        void onEncodedDataAvailable(ByteBuffer buffer, short frameType, short buffIndex, short width, short height, long timeStamp, boolean keyFrame);
    }

    /**
     * Every call site checks the listener for null, so passing null silences all callbacks.
     */
    public synchronized void setListener(ScreenRecordListener listener) {
        CustomLog.i(TAG, "setListener " + listener);
        this.mListener = listener;
    }

    /**
     * Must run after mTakePicHandlerThread has started so its looper exists; only
     * STATE_TAKE_PIC_TYPE messages are handled, with the save mode in arg2 and a TakePicInfo in
     * obj. An exception from onTakePic is logged so the thread keeps serving later messages, and
     * in that case no onScreenShot callback is made.
     */
    private void initTakePicHandle() {
        mTakePicHandler = new Handler(mTakePicHandlerThread.getLooper()) {
            public void handleMessage(Message msg) {
                int eventType = msg.what;
                final Object pkg = msg.obj;
                switch (eventType) {
                    case Const.STATE_TAKE_PIC_TYPE:
                        CustomLog.w(TAG, "key event : take picture");
                        int type =  msg.arg2;
                        TakePicInfo picInfo = (TakePicInfo)pkg;
                        try {
                            onTakePic(picInfo.buffer, type, picInfo.filename);
                        } catch (Exception e) {
                            CustomLog.e(TAG, "TakePicThread thread error e=" + e);
                        }
                        break;
                }

            }
        };

    }

    /**
     * Pairs the target filename with a copy of the pixel data, so the handler thread never touches
     * the Image, which is closed before the message is handled.
     */
    private static final class TakePicInfo {

        public TakePicInfo(String filename, ByteBuffer buffer) {
            this.filename = filename;
            this.buffer = buffer;
        }
        public String filename;
        public ByteBuffer buffer;
    }

    /**
     * Mode 0 writes JPEG and any other value writes PNG, both with quality 90; any exception
     * yields false. If the file cannot be opened, bos stays null and the empty catch in the
     * finally block absorbs the failed close as well.
     */
    private boolean saveBitmap(Bitmap bitmap, String filePath, int mode) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            Bitmap.CompressFormat format;
            if (0 == mode) {
                format = Bitmap.CompressFormat.JPEG;
            } else {
                format = Bitmap.CompressFormat.PNG;
            }

            bitmap.compress(format, 90, bos); // 压缩质量0-100
            return true;
        } catch(Exception e) {
            return false;
        }
        finally {
            try {
                bos.close();
            } catch(Exception e1) {
            }
        }
    }

    /**
     * Called for each frame the screenshot display renders into the single-image reader. With no
     * pending request it still acquires and closes the latest image, which frees the reader's only
     * buffer so later frames, and later requests, can be delivered.
     */
    @Override
    public void onImageAvailable(ImageReader imageReader) {
        Image image = null;

        ScreenShotInfo screenShotInfo = null;
        lock.lock();
        // Only peeks at the head; removal happens in the finally block, so each image serves at
        // most one request.
        if ( !screenShotInfos.isEmpty() ) {
            screenShotInfo = screenShotInfos.get(0);
        }
        lock.unlock();

        if (screenShotInfo == null) {
            image = imageReader.acquireLatestImage();
            if (image != null) {
                image.close();
            }
            return;
        }
        try {

            image = imageReader.acquireLatestImage();

            // Returning here still runs the finally block, which drops the request without any
            // onScreenShot callback.
            if (image == null) {
                CustomLog.w(TAG, "no image now");
                return;
            }
            final Image.Plane[] planes = image.getPlanes();
            // An image without planes, or a first plane without a buffer, is reported as a failed
            // screenshot; the request is then removed by the finally block.
            if (planes.length <= 0) {
                if ( mListener != null ) {
                    mListener.onScreenShot(false, screenShotInfo.filename);
                }
                return;
            }
            if (planes[0].getBuffer() == null) {
                if ( mListener != null ) {
                    mListener.onScreenShot(false, screenShotInfo.filename);
                }
                return;
            }


            // Row padding is the stride bytes beyond the visible pixels: for width 1080, pixel
            // stride 4 and row stride 4352, padding is 4352 − 4 × 1080 = 32 bytes.
            imageWidth = image.getWidth();
            imageHeight = image.getHeight();
            final ByteBuffer planeBuffer = planes[0].getBuffer();
            // The plane buffer belongs to the Image, which the finally block closes before the
            // handler thread runs, so the pixels are copied into a heap buffer first.
            final ByteBuffer buffer = ByteBuffer.allocate(planeBuffer.remaining());
            buffer.put(planeBuffer);
            buffer.flip();
            //每个像素的间距
            imagePixelStride = planes[0].getPixelStride();
            //总的间距
            imageRowPadding = planes[0].getRowStride() - imagePixelStride * imageWidth;
            // Without a handler the request is still removed by the finally block and the caller
            // gets no callback.
            if (mTakePicHandler != null && !screenShotInfos.isEmpty()) {
                try {
                     TakePicInfo takePicInfo = new TakePicInfo(screenShotInfo.filename, buffer);
                     // arg2 carries the save mode (0 for JPEG, otherwise PNG); what must match the
                     // case in initTakePicHandle.
                     mTakePicHandler.sendMessage(mTakePicHandler.obtainMessage(
                         Const.STATE_TAKE_PIC_TYPE, 0, screenShotInfo.type, takePicInfo));
                } catch (Exception e) {
                    CustomLog.e(TAG, "Exception while processing image" + e);
                }
            } else {
                CustomLog.w(TAG, "mTakePicHandler is null or screenShotInfos is Empty");
            }
        } catch (Exception e) {
            // A failure is reported to the listener; the second remove in the finally block then
            // finds nothing and changes nothing.
            lock.lock();
            screenShotInfos.remove(screenShotInfo);
            lock.unlock();
            CustomLog.e(TAG, "take screen shot failed, filename : " + screenShotInfo.filename + e);
            if ( mListener != null ) {
                mListener.onScreenShot(false, screenShotInfo.filename);
            }
            e.printStackTrace();
        } finally {

            // Runs on every path, so the served request always leaves the queue and the Image
            // always goes back to the reader.
            lock.lock();
            screenShotInfos.remove(screenShotInfo);
            lock.unlock();
            if (image != null) {
                image.close();
            }

        }
    }


    /**
     * Runs on the TakePicThread. The bitmap is made wide enough to include the padding so each
     * padded buffer row maps onto one bitmap row; with the earlier numbers, 1080 + 32 / 4 = 1088
     * pixels. The visible 1080-pixel-wide area is then cropped out and saved. Both bitmaps are
     * recycled after the listener has been told the result.
     */
    private void onTakePic(ByteBuffer buffer, int type, String filename) {
        Bitmap bitmap = Bitmap.createBitmap(
                imageWidth + imageRowPadding / imagePixelStride, imageHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight);
        if (saveBitmap(croppedBitmap, filename, type)) {
            if ( mListener != null ) {
                mListener.onScreenShot(true, filename);
            }
        } else {
            if ( mListener != null ) {
                mListener.onScreenShot(false, filename);
            }
        }

        croppedBitmap.recycle();
        bitmap.recycle();
    }

    /**
     * Each bind gets a new binder, and each binder resolves to this same service instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        CustomLog.i(TAG, "onBind");
        return new ScreenRecordBinder();
    }

    @Override
    public void onCreate() {
        CustomLog.i(TAG, "onCreate");
        super.onCreate();


    }

    @Override
    public void onDestroy() {
        CustomLog.i(TAG, "onDestroy");
        super.onDestroy();

    }

    /**
     * START_STICKY lets the system recreate the service after it is killed; the redelivered null
     * intent is only logged and starts nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null == intent) {
            CustomLog.i(TAG, "null intent. Is the service was killed? " + mListener);
            return START_STICKY;
        }
        String action = intent.getAction();
        switch (action) {
            case "screenrecord.action.start":
                CustomLog.i(TAG, "key event: start recording");
                // The start action needs the class from SetInfo because the notification's content
                // intent targets it; without it, state 1 is reported and the service does not
                // enter the foreground.
                if (null == SetInfo.getInstance().getCls()) {
                    CustomLog.e(TAG, "screen sharing get class failed");
                    VideoCaptureFactory.onState(1,
                            "screen sharing get class failed");
                    break;
                }
                // The foreground notification is posted before the isRunning check, so a repeated
                // start re-posts it and leaves the running session untouched.
                startForegroundNotify();
                if (isRunning) {
                    CustomLog.w(TAG, "screen sharing service already active");
                    break;
                }
                // intent_data and intent_result carry the screen-capture consent result that
                // startProjection turns into a MediaProjection.
                mConfig = intent.getParcelableExtra("intent_config");
                CustomLog.i(TAG, "configure screen share session with " + mConfig.toString());
                mOrientation = getResources().getConfiguration().orientation;
                CustomLog.i(TAG, "screen is in "
                        + (mOrientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait"));
                Intent resultData = intent.getParcelableExtra("intent_data");
                int resultCode = intent.getIntExtra("intent_result", -1);
                isStartScreenAudio = intent.getBooleanExtra("intent_isaudio", false);
                startScreenShare(resultCode, resultData);
                // Reapplies a rotation received earlier to the recorder that startScreenShare has
                // just created.
                if (mRotation != -1) {
                    mRecorder.setRotation(mRotation);
                }
                break;
            case "screenrecord.action.stop":
                CustomLog.i(TAG, "key event: stop recording");
                stopScreenShare();
                break;
            case "screenrecord.action.pause":
                CustomLog.i(TAG, "key event: pause recording");
                pauseScreenShare();
                break;
            case "cscreenrecord.action.resume":
                CustomLog.i(TAG, "key event: resume recording");
                resumeScreenShare();
                break;

            // A size change rebuilds the encoder with the new config, and mConfig takes every
            // field of the new one. Otherwise fps and bitrate are adjusted in place; changeFPS and
            // changeBitrate return whether the value differed. The listener is told only when
            // something actually changed.
            case "screenrecord.action.change":
                CustomLog.i(TAG, "key event: change recording");
                if (!isRecording) {
                    CustomLog.e(TAG, "session inactive, ignore request SCREEN_RECORDING_CHANGE");
                    break;
                }
                ScreenRecordConfig newcfg = intent.getParcelableExtra("intent_config");
                CustomLog.i(TAG, "change config from " + mConfig.toString() + " to " + newcfg.toString());
                boolean configChanged = false;
                if (mConfig.isSizeChanged(newcfg.width, newcfg.height)) {
                    mConfig = newcfg;
                    detachRecorder();
                    attachRecorder();
                    configChanged = true;

                } else {
                    if (mConfig.changeFPS(newcfg.fps)) {
                        mRecorder.changeFPS(newcfg.fps);
                        configChanged = true;
                    }
                    if (mConfig.changeBitrate(newcfg.bitrate)) {
                        mRecorder.changeBitrate(newcfg.bitrate);
                        configChanged = true;
                    }
                }
                if ( configChanged ) {
                    if ( mListener != null ) {
                        mListener.onSessionChanged(mConfig);
                    }
                }
                break;

            // The rotation is stored even with no recorder, so a later start can apply it.
            case "screenrecord.action.rotationchange":
                int rotation = intent.getIntExtra("screenshot_rotation", 0);
                CustomLog.i(TAG, "key event: rotation change : " +  rotation);
                mRotation = rotation;
                if (mRecorder != null) {
                    mRecorder.setRotation(rotation);
                }
                break;
            // The type is the save mode; on the image reader path 0 means JPEG and any other value
            // PNG.
            case "screenrecord.action.screenshot":
                CustomLog.i(TAG, "key event: take screenshot");
                String filename = intent.getStringExtra("screenshot_name");
                int type = intent.getIntExtra("screenshot_type", 0);
                takeScreenShot(filename, type);
                break;
            // Asks the encoder for a key frame, only while a recorder is attached.
            case "screenrecord.action.requestIDR":
                CustomLog.i(TAG, "key event: request IDR");
                if (!isRecording) {
                    CustomLog.e(TAG, "session inactive, ignore request SCREEN_RECORDING_REQUEST_IDR");
                    break;
                }
                mRecorder.requestIDR();
                break;
            default:
                break;
        }
        return START_STICKY;
    }

    /**
     * The channel id and name are derived from the package name, and the channel is registered on
     * API 26 and above. API 31 and above requires the PendingIntent to declare mutability, hence
     * FLAG_IMMUTABLE. Title, text and icons come from SetInfo.
     */
    private void startForegroundNotify() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = getPackageName() + "channel_id";
        CharSequence channelName = getPackageName() + "channel_name";
        // 在 API 级别 26（即 Android 8.0）及更高版本中，必须注册通道。这使您的应用能够显示通知。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        Intent configIntent = new Intent(this, SetInfo.getInstance().getCls());
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, configIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, configIntent, 0);
        }
        String name = SetInfo.getInstance().getName();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(name)
                .setContentText(name + "正在屏幕共享")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(SetInfo.getInstance().getcap())
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), SetInfo.getInstance().getcap()))
                .setContentIntent(pendingIntent)
                .build();
        // Uses notification id 1, so a repeated call replaces the same notification.
        startForeground(1, notification);
        CustomLog.i(TAG, "===========开启会议前台服务===========");
    }

    /**
     * Because && binds tighter than ||, the encoder path is taken on API 33+ for non-special
     * models, on API 34+ for special models, and on API 26 and 27. Every other case queues the
     * request for the ImageReader: for example, API 30 on any model, or API 33 on a special model.
     */
    private void takeScreenShot(String filename, int type) {
        CustomLog.i(TAG, "takeScreenShot filename : " + filename + ", type : " + type);
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                && !DataInfo.getInstance().isSpecialmodels()) || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && DataInfo.getInstance().isSpecialmodels() || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O
                || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O_MR1) {
            if ( mRecorder != null ) {
                mRecorder.takeScreenShot(filename, type);
            } else {
                CustomLog.w(TAG, "takeScreenShot no screen recorder");
            }
        } else {
            // The thread is a daemon and started before initTakePicHandle, which needs its looper.
            if (mTakePicHandlerThread == null) {
                mTakePicHandlerThread = new HandlerThread("TakePicThread");
                mTakePicHandlerThread.setDaemon(true);
                mTakePicHandlerThread.start();
                initTakePicHandle();
            }


            // The request waits until the next onImageAvailable call takes it from the head of the
            // list.
            ScreenShotInfo info = new ScreenShotInfo(filename, type);
            lock.lock();
            screenShotInfos.add(info);
            lock.unlock();
        }

    }

    /**
     * A queued screenshot request; type is the save mode that is later passed to saveBitmap.
     */
    private static final class ScreenShotInfo {
        public String filename;
        public int type;
        public ScreenShotInfo(String filename, int type) {
            this.filename = filename;
            this.type = type;
        }
    }

    /**
     * Acts only on an orientation change during a session. On API 26 and below, the config's
     * dimensions are flipped, the encoder is detached, both displays are resized, and the encoder
     * is reattached at the new size. Above that, only the orientation field changes and the
     * encoder keeps running. The listener hears of the new config between the detach and the
     * reattach.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation_new = getResources().getConfiguration().orientation;

        if (isRunning && (orientation_new != mOrientation)) {
            CustomLog.w(TAG, "screen orientation changed, from "
                    + (mOrientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait") + " to "
                    + (orientation_new == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait"));
            mOrientation = orientation_new;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                mConfig.flipScreen();
                mConfig.orientation = 0;
            } else {
                mConfig.orientation = ScreenUtils.getScreenRotation((Activity) ContextUtils.getActivityContext());
            }
            CustomLog.w(TAG, "screen flipped, configuration changed to " + mConfig.toString());

            // Detaching before the listener call and the resize keeps the old encoder from
            // receiving frames at the new size.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                detachRecorder();
            }

            if ( mListener != null ) {
                mListener.onSessionChanged(mConfig);
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                mVirtualDisplay.resize(mConfig.screenWidth, mConfig.screenHeight, mConfig.screenDensityDpi);
                mVirtualDisplayForScreenShot.resize(mConfig.screenWidth, mConfig.screenHeight, mConfig.screenDensityDpi);
                attachRecorder();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // On API 27–33 the reader is sized to the real screen, so it is rebuilt. The
                // listener and the display's surface are detached before the reader is closed, so
                // the display never draws into a closed surface; the display is then resized and
                // the new reader attached.
                mImageReader.setOnImageAvailableListener(null, null);
                mVirtualDisplayForScreenShot.setSurface(null);
                mImageReader.close();
                mVirtualDisplayForScreenShot.resize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), ScreenUtils.getScreenDensityDpi());
                mImageReader = ImageReader.newInstance(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                        PixelFormat.RGBA_8888, 1);
                mVirtualDisplayForScreenShot.setSurface(mImageReader.getSurface());
                mImageReader.setOnImageAvailableListener(this, null);
            }
        } else {
            CustomLog.i(TAG, "screen orientation "
                    + (orientation_new == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait"));
            // When not running, or when the orientation did not change, the value is only recorded
            // for later comparison.
            mOrientation = orientation_new;
        }

        logScreenInfo();
    }

    /**
     * Start a screen share session
     */
    public void startScreenShare(int resultCode, Intent data) {
        if (isRunning) {
            CustomLog.e(TAG, "screen sharing service already active");
            return;
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            mConfig.orientation = 0;
        } else {
            mConfig.orientation = ScreenUtils.getScreenRotation((Activity) ContextUtils.getActivityContext());
        }

        CustomLog.i(TAG, "mConfig.orientation is " + mConfig.orientation);

        if ( mListener != null ) {
            mListener.onSessionStarted(mConfig);
        }

        startProjection(resultCode, data);
        attachRecorder();

        if (isStartScreenAudio) {
            configureAudioCapture();
            startAudioRecording();
        }

        isRunning = true;
    }

    /**
     * Stop the running screen share session
     */
    private void stopScreenShare() {
        if (mTakePicHandlerThread != null) {
            mTakePicHandlerThread.quitSafely();
            mTakePicHandlerThread = null;
        }

        if (!isRunning) {
            CustomLog.e(TAG, "screen sharing service is inactive");
            return;
        }

        isRunning = false;
        detachRecorder();
        stopProjection();
        stopAudioRecording();

        if ( mListener != null ) {
            mListener.onSessionStopped();
        }

        stopForeground(true);
    }

    /**
     * Delegates to the encoder; it only checks that a session runs.
     */
    private void pauseScreenShare() {
        if (!isRunning) {
            CustomLog.e(TAG, "screen sharing service is inactive");
            return;
        }

        mRecorder.pauseRecordinng();
    }

    private void resumeScreenShare() {
        if (!isRunning) {
            CustomLog.e(TAG, "screen sharing service is inactive");
            return;
        }

        mRecorder.resumeRecordinng();
    }

    /**
     * 启动屏幕共享的权限管理&虚拟层
     */
    private void startProjection(int resultCode, Intent data) {
        CustomLog.i(TAG, "start virtual layer projection");
        MediaProjectionManager mpManager = (MediaProjectionManager) getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE);
        mMediaProjection = mpManager.getMediaProjection(resultCode, data);
        // While running, the listener is notified on the first three stops. From the third on,
        // failure state 2 is reported: the third stop moves count from 2 to 3, notifies, and then
        // reports. Outside a session, the stop runs stopScreenShare, which finds nothing running.
        mMediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                CustomLog.i(TAG, "MediaProjection session is no longer valid");
                if (isRunning) {
                    if ( mListener != null && count < 3) {
                        count++;
                        mListener.onMediaProjectionInvalid();
                    }
                    if (count >= 3) {
                        VideoCaptureFactory.onState(2, "共享插件启动失败");
                    }
                } else {
                    stopScreenShare();
                }
            }
        }, null);

        // Three layouts follow. On API 26 and below, both displays use the config size. On 27–33,
        // the screenshot display uses the real screen size, and LiveScreen uses the config size
        // with an extra flag bit 128. On 34 and above only LiveScreen exists.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O) {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("LiveScreen",
                    mConfig.screenWidth, mConfig.screenHeight, mConfig.screenDensityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, null, null, null);

            //26以下新增加一块vd用于截屏
            mImageReader = ImageReader.newInstance(mConfig.screenWidth, mConfig.screenHeight,
                    PixelFormat.RGBA_8888, 1);

            mVirtualDisplayForScreenShot = mMediaProjection.createVirtualDisplay("ForScreenShot",
                    mConfig.screenWidth, mConfig.screenHeight, mConfig.screenDensityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
            mImageReader.setOnImageAvailableListener(this, null);
            CustomLog.i(TAG, "virtual display for screen shot : " + mVirtualDisplayForScreenShot.toString());
        } else if ((android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) && (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.TIRAMISU)) {
            mImageReader = ImageReader.newInstance(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), PixelFormat.RGBA_8888, 1);
            mVirtualDisplayForScreenShot = mMediaProjection.createVirtualDisplay("ForScreenShot",
                    ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), ScreenUtils.getScreenDensityDpi(),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
            mImageReader.setOnImageAvailableListener(this, null);
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("LiveScreen",
                    mConfig.screenWidth, mConfig.screenHeight, mConfig.screenDensityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR | 128,  null, null, null);
            CustomLog.i(TAG, "virtual display for screen shot : " + mVirtualDisplayForScreenShot.toString());
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

            mVirtualDisplay = mMediaProjection.createVirtualDisplay("LiveScreen",
                    mConfig.screenWidth, mConfig.screenHeight, mConfig.screenDensityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR | 128,  null, null, null);
        }
        CustomLog.i(TAG, "virtual display: " + mVirtualDisplay.toString());
    }

    /**
     * Each resource is checked and nulled, so repeated calls are harmless. The screenshot
     * display's surface is cleared before the reader is closed, and the projection is stopped
     * last, after everything created from it.
     */
    private void stopProjection() {
        CustomLog.i(TAG, "stop virtual layer projection");
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        if (mVirtualDisplayForScreenShot != null) {
            mVirtualDisplayForScreenShot.setSurface(null);
            mVirtualDisplayForScreenShot.release();
            mVirtualDisplayForScreenShot = null;
        }

        if (mImageReader != null) {
            mImageReader.setOnImageAvailableListener(null, null);
            mImageReader.close();
            mImageReader = null;
        }

        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
    }

    /**
     * 定义编码器及回调
     */
    private void attachRecorder() {
        CustomLog.i(TAG, "attach recorder");
        synchronized (mRecordFence) {
            if (isRecording) {
                CustomLog.e(TAG, "recorder already attached");
                return;
            }
        }
        mRecorder = new ScreenRecordEncoder();

        mRecorder.setDataCallback(new VideoEncoderCore.EncodedCallback() {

            /**
             * 将编码好的数据回调给监听者
             */
            @Override
            public void onEncodedDataAvailable(ByteBuffer dataBuffer,
                                               short frameType,
                                               short frmIdx,
                                               long timestampUs,
                                               boolean keyFrame) {
                // Width and height are cast to short, which holds sizes up to 32767. Timestamps go
                // from microseconds to milliseconds: 1,500,000 µs becomes 1500.
                if ( mListener != null ) {
                    synchronized (mRecordFence) {
                        if (isRecording) {
                            mListener.onEncodedDataAvailable(dataBuffer,
                                    frameType,
                                    frmIdx,
                                    (short) mConfig.screenWidth,
                                    (short) mConfig.screenHeight,
                                    timestampUs / 1000,
                                    keyFrame);
                        }
                    }
                }
            }

            @Override
            public void onScreenShot(boolean result, String filename) {
                if ( mListener != null ) {
                    synchronized (mRecordFence) {
                        mListener.onScreenShot(result, filename);
                    }
                }
            }
        });

        mRecorder.setSurfaceCallback(new ScreenRecordEncoder.SurfaceCallback() {
            @Override
            public void onInputSurfacePrepared(Surface iSurface) {
                CustomLog.i(TAG, "sets the surface that backs the virtual display.");
                mVirtualDisplay.setSurface(iSurface);
            }
        });

        mRecorder.startRecording(mConfig);
        synchronized (mRecordFence) {
            isRecording = true;
        }
    }

    /**
     * The flag is cleared under the fence first, so in-flight callbacks stop forwarding.
     * LiveScreen's surface is then detached before the encoder stops, so the display never draws
     * into a torn-down surface.
     */
    private void detachRecorder() {
        CustomLog.i(TAG, "detach recorder");
        synchronized (mRecordFence) {
            if (!isRecording) {
                CustomLog.e(TAG, "no recorder attached");
                return;
            }
            isRecording = false;
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.setSurface(null);
        }

        mRecorder.setDataCallback(null);
        mRecorder.setSurfaceCallback(null);
        mRecorder.stopRecording();
        mRecorder = null;

    }


    /**
     * Reports landscape when the default display is rotated 90 or 270 degrees.
     */
    private void logScreenInfo() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int rotate = wm.getDefaultDisplay().getRotation();
        String strInfo = String.format("size=%dx%d dpi=%d statusHeight=%d navHeight=%d ActionBarHeight=%d orientation=%s",
                ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), ScreenUtils.getScreenDensityDpi(), BarUtils.getStatusBarHeight(),
                BarUtils.getNavBarHeight(), BarUtils.getActionBarHeight(), (rotate == Surface.ROTATION_90 || rotate == Surface.ROTATION_270) ? "landscape" : "portrait");

        CustomLog.i(TAG, "print screen decoration " + strInfo);
    }

    /**
     * Playback capture needs API 29, so earlier levels return without recording, and
     * isAudioRecording stays as it was. The buffer size is the platform minimum for 48 kHz, mono,
     * 16-bit.
     */
    private void startAudioRecording() {

        CustomLog.i(TAG, "start Audio Recording");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            CustomLog.w(TAG, "playback audio capture needs API 29");
            return;
        }
        int bitsPerSample = 16;
        int bufferSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL_CONFIG, AUDIO_ENCODING_FORMAT);
        AUDIO_CHANNEL = 1;

        AUDIO_BITS_PER_SAMPLE = bitsPerSample;

        audioRecord = new AudioRecord.Builder()
                .setAudioPlaybackCaptureConfig(captureConfig)
                .setAudioFormat(new AudioFormat.Builder()
                        .setSampleRate(AUDIO_SAMPLE_RATE)
                        .setEncoding(AUDIO_ENCODING_FORMAT)
                        .setChannelMask(AUDIO_CHANNEL_CONFIG)
                        .build())
                .setBufferSizeInBytes(bufferSize)
                .build();
        audioRecord.startRecording();
        final AudioRecord record = audioRecord;

        isAudioRecording = true;
        // Bytes per 10 ms of 16-bit mono: 1 × 48000 × 16 / 8 / 100 = 960 bytes, which is 480
        // samples.
        final int intNumBytesPerFrame = AUDIO_CHANNEL * AUDIO_SAMPLE_RATE * AUDIO_BITS_PER_SAMPLE / 8 / 100; // 每10毫秒的数据量

        final byte[] bytePcmBuffer = new byte[intNumBytesPerFrame];

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each pass reads one 10 ms frame, stamped with uptime taken before the read.
                    // The loop ends when stopAudioRecording clears the flag or a newer capture
                    // replaces it, and this thread then stops and releases its AudioRecord itself.
                    while (isAudioRecording && audioRecord == record) {
                        // Converting milliseconds to milliseconds leaves the value unchanged, so
                        // ts is plain uptime in milliseconds.
                        long ts = TimeUnit.MILLISECONDS.toMillis(SystemClock.uptimeMillis());

                        // The read fills the buffer with up to one 10 ms frame. Its return value,
                        // which can be a negative error code, is passed on unchanged as the frame
                        // size.
                        int size = record.read(bytePcmBuffer, 0, bytePcmBuffer.length);

                        VideoCaptureFactory.onCaptureAudioFrame(bytePcmBuffer, size, ts, AUDIO_CHANNEL, AUDIO_SAMPLE_RATE, AUDIO_BITS_PER_SAMPLE);

                    }
                    record.stop();
                    record.release();
                    if (audioRecord == record) {
                        audioRecord = null;
                    }
                    CustomLog.d(TAG, "AudioRecording 停止录制");
                }
            }).start();
    }

    /**
     * Returns at once without waiting for the capture thread.
     */
    private void stopAudioRecording() {
        isAudioRecording = false;
    }

    /**
     * Captures only playback with USAGE_MEDIA and must run after startProjection. Below API 29,
     * captureConfig is left as it was.
     */
    private void configureAudioCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            captureConfig = new AudioPlaybackCaptureConfiguration.Builder(mMediaProjection)
                    .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                    .build();
        }
    }

}
