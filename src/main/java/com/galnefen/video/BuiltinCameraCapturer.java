/*
 * Runs built-in camera capture through VideoCaptureSession objects created on a dedicated handler
 * thread. Public calls (start, stop, format change, switch, background and foreground) change
 * shared state under stateLock and post session creation or stopping to that thread. Session
 * callbacks run there and update the same state. initialize must run first, because it sets the
 * stream id, the SurfaceTexture and the thread handler that later calls use. A switch requested
 * while a session is still opening is stored and replayed when the opening completes. A session
 * dropped in the background or on disconnect is rebuilt when the app comes to the front.
 */
package com.galnefen.video;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import cn.obvolor.log.CustomLog;

/**
 * 本地相机视频帧获取
 */
public class BuiltinCameraCapturer implements VideoCapturer {

    private static final String TAG = "Video~BuiltinCamera";

    /**
     * Attempts per start or resume. Starting at 3, one try runs immediately and up to two retries
     * follow, OPEN_CAMERA_DELAY_MS apart, before onFailure gives up.
     */
    private static final int MAX_OPEN_CAMERA_ATTEMPTS = 3;

    private static final int OPEN_CAMERA_DELAY_MS = 1000;

    enum SwitchState {
        IDLE, // No switch requested.
        PENDING, // Waiting for previous capture session to open.
        IN_PROGRESS, // Waiting for new switched capture session to start.
    }

    /**
     * PENDING marks a session that was dropped and must be reopened when the app returns to the
     * front. While it is set, changeCaptureFormat only caches the format.
     */
    enum ResumeState {
        IDLE,
        PENDING
    }

    /**
     * Set by initialize; startCapture refuses to run while it is zero or negative.
     */
    private int streamID;
    private HandlerThread cameraThread;
    private Handler cameraThreadHandler;
    private VideoCaptureSession currentSession;
    private String cameraName;
    /**
     * Last requested format. The camera thread reads it when each session is created, and
     * onCameraError reuses it to restart.
     */
    private int width;
    private int height;
    private int framerate;
    /**
     * Reset for every new session, so the first-frame log appears once per session.
     */
    private boolean firstFrameObserved;
    /**
     * Created per session in onDone and released whenever that session is dropped, so it is
     * non-null exactly while currentSession is.
     */
    private CameraStatistics cameraStatistics;

    // Camera API provider.
    private final VideoCapturerEnumerator cameraEnumerator;


    /**
     * Every session renders into this texture; startCapture requires it to be non-null.
     */
    private SurfaceTexture surfaceTexture;

    private boolean isAppInBackground = false;

    public BuiltinCameraCapturer(String cameraName, VideoCapturerEnumerator enumerator) {
        cameraEnumerator = enumerator;
        this.cameraName = cameraName;
    }

    /**
     * Receives the result of each creation attempt on the camera thread. onDone always clears
     * sessionOpening, and onFailure clears it once attempts run out. Both then notify stateLock,
     * so a stopCapture blocked waiting can go on.
     */
    private final VideoCaptureSession.CreateSessionCallback createSessionCallback = new VideoCaptureSession.CreateSessionCallback() {
        @Override
        public void onDone(VideoCaptureSession session) {
            checkIsOnCameraThread();
            CustomLog.d(TAG, "Create session done. Switch state: " + switchState);
            synchronized (stateLock) {
                sessionOpening = false;
                currentSession = session;
                cameraStatistics = new CameraStatistics(cameraSessionEventsHandler, cameraThreadHandler);
                firstFrameObserved = false;
                stateLock.notifyAll();

                // Replays a switch queued while this session was opening. switchCameraInternal
                // takes stateLock again, which works because the lock is reentrant on this thread.
                if (switchState == SwitchState.IN_PROGRESS) {
                    switchState = SwitchState.IDLE;
                    CustomLog.i(TAG, "switch to " + cameraName + " success");
                } else if (switchState == SwitchState.PENDING) {
                    switchState = SwitchState.IDLE;
                    switchCameraInternal(pendingCameraName, pendingWidth, pendingHeight, pendingFramerate);
                }
            }
        }

        @Override
        public void onFailure(VideoCaptureSession.FailureType failureType, String error) {
            checkIsOnCameraThread();
            synchronized (stateLock) {
                // Example: starting from 3, the first failure leaves 2 and schedules a retry after
                // 1000 ms, and the third failure leaves 0 and gives up. A switch sets 1, so its
                // first failure is final.
                openAttemptsRemaining--;
                if (openAttemptsRemaining <= 0) {
                    CustomLog.w(TAG, "Opening camera failed, passing: " + error);
                    sessionOpening = false;
                    stateLock.notifyAll();

                    // A failed switch ends with no session at all, because the old session was
                    // already stopped before the new one was attempted.
                    if (switchState != SwitchState.IDLE) {
                        CustomLog.i(TAG, "switch to " + cameraName + " failed. " + error);
                        switchState = SwitchState.IDLE;
                    }

                    CustomLog.e(TAG, "create capture session failed");
                    VideoCaptureFactory.onState(6,"相机异常");

                } else {
                    CustomLog.w(TAG, "Opening camera failed, retry: " + error);
                    // sessionOpening stays true during retries, so stopCapture keeps waiting and
                    // startCapture keeps refusing.
                    createSessionInternal(OPEN_CAMERA_DELAY_MS);
                }
            }
        }
    };

    /**
     * Session events arrive here on the camera thread. Error, disconnect, close and frame events
     * are compared with currentSession, so events from a session that was already replaced are
     * ignored.
     */
    private final VideoCaptureSession.Events cameraSessionEventsHandler = new VideoCaptureSession.Events() {

        @Override
        public void onCameraOpening() {
            checkIsOnCameraThread();

            synchronized (stateLock) {
                if (currentSession != null) {
                    CustomLog.w(TAG, "onCameraOpening while session was open.");
                    return;
                }
                CustomLog.i(TAG, "opening camera " + cameraName);
            }
        }

        @Override
        public void onCameraError(VideoCaptureSession session, String error) {
            checkIsOnCameraThread();
            synchronized (stateLock) {
                if (session != currentSession) {
                    CustomLog.w(TAG, "onCameraError from another session: " + error);
                    return;
                }
                CustomLog.e(TAG,"on camera error "+error);
                // Restarts with the stored format. stopCapture does not block here: the erroring
                // session is current, and sessionOpening is never true while a session is current.
                stopCapture();


                CustomLog.w(TAG,"try to instantiate a new one");
                startCapture(width,height,framerate,0);
            }
        }

        @Override
        public void onCameraDisconnected(VideoCaptureSession session) {

            checkIsOnCameraThread();

            synchronized (stateLock) {

                if (session != currentSession) {

                    CustomLog.w(TAG, "onCameraDisconnected from another session.");
                    return;
                }

                CustomLog.i(TAG,"on camera disconnected");
                stopCapture();

                // Unlike an error, a disconnect does not reopen now. notifyAppInBackground(false)
                // rebuilds the session when it sees PENDING.
                resumeState = ResumeState.PENDING;
            }

        }

        // Only logs and reports. It neither checks the session nor stops capture.
        @Override
        public void onCameraFreezed(String error) {

            CustomLog.e(TAG,"on camera freezed "+ cameraName +". reason "+error);
            VideoCaptureFactory.onState(6,"相机异常");
        }

        @Override
        public void onCameraClosed(VideoCaptureSession session) {
            checkIsOnCameraThread();
            synchronized (stateLock) {
                // Also passes when no session is current, the state left after stopCapture or a
                // switch has nulled currentSession.
                if (session != currentSession && currentSession != null) {
                    CustomLog.d(TAG, "onCameraClosed from another session.");
                    return;
                }
                CustomLog.i(TAG,"on camera closed");
            }
        }

        @Override
        public void onFrameCaptured(VideoCaptureSession session, VideoFrame frame) {
            checkIsOnCameraThread();
            synchronized (stateLock) {
                if (session != currentSession) {
                    CustomLog.w(TAG, "onFrameCaptured from another session.");
                    return;
                }
                if (!firstFrameObserved) {
                    CustomLog.i(TAG, "on camera first frame observed");
                    firstFrameObserved = true;
                }
                cameraStatistics.addFrame();
            }
        }
    };

    /**
     * Starts a new HandlerThread on each call. Session creation, session stops and switches all
     * run on its looper.
     */
    @Override
    public void initialize(int streamID,SurfaceTexture surfaceTexture) {

        CustomLog.d(TAG, "initialize with streamID "+streamID);

        this.streamID = streamID;
        this.surfaceTexture = surfaceTexture;


        // initialize handler
        cameraThread = new HandlerThread("BuiltinCamera");
        cameraThread.start();
        this.cameraThreadHandler = new Handler(cameraThread.getLooper());

    }

    /**
     * Returns with no change if a session is open or opening. Otherwise it stores the format,
     * resets the attempt budget and schedules the first attempt with no delay.
     */
    @Override
    public void startCapture(int width, int height, int framerate,int index) {
        CustomLog.d(TAG, "startCapture: " + width + "x" + height + "@" + framerate);

        if (streamID <= 0 || surfaceTexture == null) {
            throw new RuntimeException("CameraCapturer must be initialized before calling startCapture.");
        }

        synchronized (stateLock) {
            if (sessionOpening || currentSession != null) {
                CustomLog.w(TAG, "Session already open");
                return;
            }

            this.width = width;
            this.height = height;
            this.framerate = framerate;


            sessionOpening = true;
            openAttemptsRemaining = MAX_OPEN_CAMERA_ATTEMPTS;
            createSessionInternal(0);
        }
    }

    @Override
    public int takeScreenShot(String strPngFilePath,int format) {
        CustomLog.e(TAG, "builtin camera does not support screen short");
        return -1;
    }

    @Override
    public void startScreenAudio() {

    }

    /**
     * The Runnable reads cameraName and the format fields when it runs, not when it is posted, so
     * a retry after a delay uses the values current at that time.
     */
    private void createSessionInternal(int delayMs) {
        cameraThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                createCameraSession(createSessionCallback, cameraSessionEventsHandler,
                        surfaceTexture, cameraName, width, height, framerate);
            }
        }, delayMs);
    }

    /**
     * Blocks the caller until an opening session finishes or fails, then posts the session's stop
     * to the camera thread and clears currentSession at once. If interrupted while waiting, it
     * restores the interrupt flag and returns with state unchanged.
     */
    @Override
    public void stopCapture() {
        CustomLog.d(TAG, "Stop capture");
        synchronized (stateLock) {
            while (sessionOpening) {
                CustomLog.d(TAG, "Stop capture: Waiting for session to open");
                try {
                    stateLock.wait();
                } catch (InterruptedException e) {
                    CustomLog.w(TAG, "Stop capture interrupted while waiting for the session to open.");
                    Thread.currentThread().interrupt();
                    return;
                }
            }

            if (currentSession != null) {
                CustomLog.d(TAG, "Stop capture: Nulling session");
                cameraStatistics.release();
                cameraStatistics = null;
                // The session is captured in a local because currentSession is nulled before the
                // posted stop runs.
                final VideoCaptureSession old=currentSession;

                cameraThreadHandler.post(new Runnable() {
                    @Override public void run() {
                        old.stop();
                    }
                });
                currentSession = null;
            } else {
                CustomLog.d(TAG, "Stop capture: No session open");
            }
        }
        CustomLog.d(TAG, "Stop capture done");
    }

    /**
     * While a resume is pending, only the format is cached, and the session reopened on return
     * uses it. Otherwise capture is stopped and started again with the new values.
     */
    @Override
    public void changeCaptureFormat(final int width, final int height, final int framerate,int index) {
        CustomLog.d(TAG, "changeCaptureFormat: " + width + "x" + height + "@" + framerate);

        synchronized (stateLock) {

            if (resumeState == ResumeState.PENDING) {

                this.width = width;
                this.height = height;
                this.framerate = framerate;
                CustomLog.d(TAG, "app is in background, just cache changed capture formats and return");
                return;
            }

            stopCapture();
            startCapture(width, height, framerate,index);
        }
    }

    /**
     * Stops capture, then lets the camera thread finish messages already due, such as the old
     * session's stop, and waits up to one second for it to end. The handler is nulled, so
     * initialize must run again before any further use.
     */
    @Override
    public void dispose() {
        CustomLog.d(TAG, "dispose");
        stopCapture();

        cameraThread.quitSafely();
        try {
            cameraThread.join(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        cameraThread=null;
        cameraThreadHandler=null;
    }

    /**
     * The switch is posted, so it runs on the camera thread after work already queued there, such
     * as a pending session creation.
     */
    @Override
    public void switchCamera(final String deviceName,final int width,final int height,final int framerate,int index) {
        CustomLog.d(TAG, "switchCamera");
        cameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                switchCameraInternal(deviceName,width,height,framerate);

            }
        });
    }

    /**
     * Going to the background drops an open session and marks a resume. Coming to the front
     * reopens it with the stored format. A session that is still opening is left alone and opens
     * normally, and resumeState stays IDLE.
     */
    @Override
    public void notifyAppInBackground(boolean inBackground)
    {

        synchronized (stateLock) {

            if (inBackground && !sessionOpening && currentSession != null) {

                CustomLog.d(TAG, "app come in background, Stop capture: Nulling session");
                cameraStatistics.release();
                cameraStatistics = null;
                final VideoCaptureSession old = currentSession;

                cameraThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        old.stop();
                    }
                });
                currentSession = null;

                resumeState = ResumeState.PENDING;
            }

            if (!inBackground) {

                if (resumeState == ResumeState.PENDING) {

                    CustomLog.w(TAG, "app come in front, resume lost camera session.");

                    // This early return skips the reset of resumeState and the isAppInBackground
                    // update below.
                    if (sessionOpening || currentSession != null) {
                        CustomLog.w(TAG, "Session already open");
                        return;
                    }


                    sessionOpening = true;
                    openAttemptsRemaining = MAX_OPEN_CAMERA_ATTEMPTS;
                    createSessionInternal(0);

                    resumeState = ResumeState.IDLE;

                }
            }

            isAppInBackground = inBackground;
        }
    }

    @Override
    public String getCapturerName() {
        synchronized (stateLock) {
            return cameraName;
        }
    }

    @Override
    public CaptureFormat getCapturerFormat() {
        synchronized (stateLock) {

            if (currentSession != null) {
                return currentSession.getCaptureFormat();
            }
            // With no current session, reports the stored request as NV21.
            return new CaptureFormat(width,height,framerate, ImageFormat.NV21);
        }
    }

    /**
     * Three outcomes. The request is rejected if a switch is active or nothing is running. It is
     * queued as PENDING if a session is still opening, and onDone replays it. Otherwise the
     * current session is stopped and the new camera opened with one attempt, and onDone or
     * onFailure clears IN_PROGRESS.
     */
    private void switchCameraInternal(String cameraName,int width,int height,int framerate) {

        CustomLog.d(TAG, "switchCamera internal");

        synchronized (stateLock) {
            if (switchState != SwitchState.IDLE) {
                CustomLog.e(TAG, "Camera switch already in progress.");
                return;
            }
            if (!sessionOpening && currentSession == null) {
                CustomLog.e(TAG, "switchCamera: camera is not running.");
                return;
            }

            if (sessionOpening) {

                pendingWidth = width;
                pendingHeight = height;
                pendingFramerate = framerate;
                pendingCameraName = cameraName;
                switchState = SwitchState.PENDING;
                return;
            }

            this.width = width;
            this.height = height;
            this.framerate = framerate;

            switchState = SwitchState.IN_PROGRESS;

            CustomLog.d(TAG, "switchCamera: Stopping session");
            cameraStatistics.release();
            cameraStatistics = null;
            final VideoCaptureSession old=currentSession;
            cameraThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    old.stop();
                }
            });
            currentSession = null;

            this.cameraName=cameraName;

            sessionOpening = true;
            openAttemptsRemaining = 1;
            createSessionInternal(0);
        }

        CustomLog.d(TAG, "switchCamera done");
    }

    /**
     * Maps the camera name to an index through BuiltinCameraEnumerator and asks
     * BuiltinCameraSession to build the session. The result arrives through the given callbacks.
     */
    private void createCameraSession(VideoCaptureSession.CreateSessionCallback createSessionCallback, VideoCaptureSession.Events events,
            SurfaceTexture surfaceTexture, String cameraName,int width, int height, int framerate) {
        BuiltinCameraSession.create(streamID,createSessionCallback, events, true,surfaceTexture,
                BuiltinCameraEnumerator.getCameraIndex(cameraName), width, height, framerate);
    }

    /**
     * Camera and format of a switch requested while a session was opening. Only onDone reads them,
     * when switchState is PENDING.
     */
    private int pendingWidth;
    private int pendingHeight;
    private int pendingFramerate;
    private String pendingCameraName;
    /**
     * True from a scheduled creation until onDone or the final onFailure. While it is true,
     * currentSession is null and stopCapture waits on stateLock.
     */
    private boolean sessionOpening;
    private int openAttemptsRemaining;
    /**
     * Guards every session and state field. It is also the monitor that stopCapture waits on and
     * that the creation callbacks notify.
     */
    private final Object stateLock = new Object();
    private SwitchState switchState = SwitchState.IDLE;
    private ResumeState resumeState = ResumeState.IDLE;


    private void checkIsOnCameraThread() {
    }

}
