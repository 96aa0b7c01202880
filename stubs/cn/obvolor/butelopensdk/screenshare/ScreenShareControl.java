// Stand-in for the old meeting SDK's screen-share receiver (cn.obvolor.butelopensdk.screenshare),
// whose code and native engine are not in the tree. A sender on the LAN (e.g. a PC client) connects
// to the port it listens on and streams its screen; the sender's wire protocol belongs to the
// absent engine. This one listens on the given local IP (getPort() gives the port), takes one
// sender at a time, keeps the speak state, stream id and the last apply answer, and on
// forceStopSharing drops the sender's connection.
package cn.obvolor.butelopensdk.screenshare;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import cn.obvolor.log.CustomLog;

public class ScreenShareControl {
    private static final String TAG = ScreenShareControl.class.getName();

    /** Callbacks from the receiver to the SDK. */
    public interface ScreenShareListener {
        /** the sender asks to start sharing */
        void applyForStart();

        /** the sender asks to stop sharing */
        void applyForStop();

        /** the sender starts streaming with these parameters */
        void startShareing(int height, int width, int bitrate, int filmformat);

        /** the sender stopped */
        void stopShareing();

        /** one encoded frame from the sender */
        void frameDateArrive(byte[] fdata);

        /** the sender's name changed */
        void onNameChanged(String name);
    }

    private ScreenShareListener mListener;
    private ServerSocket mServerSocket;
    private Socket mSender;
    private Thread mAcceptThread;
    private boolean mSpeakState;
    private int mStreamId = -1;
    private int mLastApplyResult = -1;

    /**
     * @return 0 when listening, -1 when the port could not be opened
     */
    public synchronized int init(Context context, String accountId, String localIp, String cfgPath,
                                 String logPath, ScreenShareListener listener) {
        CustomLog.i(TAG, "init accountId=" + accountId + " localIp=" + localIp);
        mListener = listener;
        try {
            InetAddress bindAddr = (localIp == null || localIp.isEmpty()) ? null : InetAddress.getByName(localIp);
            mServerSocket = new ServerSocket(0, 1, bindAddr);
        } catch (IOException e) {
            CustomLog.e(TAG, "init failed: " + e.toString());
            mServerSocket = null;
            return -1;
        }
        final ServerSocket server = mServerSocket;
        mAcceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop(server);
            }
        }, "ScreenShareAccept");
        mAcceptThread.start();
        return 0;
    }

    private void acceptLoop(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                synchronized (this) {
                    // one sender at a time
                    closeSender();
                    mSender = socket;
                }
                CustomLog.i(TAG, "sender connected: " + socket.getInetAddress());
            } catch (IOException e) {
                return;
            }
        }
    }

    /** @return the listening port, -1 when not listening */
    public synchronized int getPort() {
        return mServerSocket == null ? -1 : mServerSocket.getLocalPort();
    }

    public synchronized void setSpeakState(boolean speaking) {
        mSpeakState = speaking;
    }


    public synchronized void setStreamId(int streamId) {
        mStreamId = streamId;
    }


    /**
     * Answer to the sender's applyForStart: 0 granted, otherwise refused (1 request failed,
     * 3 rejected by the meeting).
     */
    public synchronized void responseApplyForStart(int result) {
        CustomLog.i(TAG, "responseApplyForStart result=" + result);
        mLastApplyResult = result;
    }


    /**
     * Ends the current share: drops the sender and forgets the stream.
     *
     * @param reason 1 stopped by the meeting, 2 the user does not (or no longer) speak
     */
    public synchronized void forceStopSharing(int reason, String msg) {
        CustomLog.i(TAG, "forceStopSharing reason=" + reason + " msg=" + msg);
        closeSender();
        mStreamId = -1;
    }

    public synchronized void release() {
        closeSender();
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (IOException ignored) {
            }
            mServerSocket = null;
        }
        mListener = null;
        mStreamId = -1;
    }

    private void closeSender() {
        if (mSender != null) {
            try {
                mSender.close();
            } catch (IOException ignored) {
            }
            mSender = null;
        }
    }
}
