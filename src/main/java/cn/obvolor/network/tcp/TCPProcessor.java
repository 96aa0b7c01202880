/*
 * Keeps one text connection to a TCP server and reconnects after it fails or drops. init stores
 * the address and starts a SocketConnectThread, which opens the socket and, under the processor's
 * lock, publishes its streams and sets state to INIT, then posts MSG_SOCKET_CONNECT to mHandler.
 * mHandler then starts a SocketReceiveThread, whose chunks come back through mHandler to
 * tcpReceiver.process. sendMsg queues text on a HandlerThread that writes it to the socket. On a
 * failed connect or a lost connection, mHandler calls destroy and then reConnect, which starts a
 * new connect thread and a new send thread.
 */
package cn.obvolor.network.tcp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.obvolor.log.CustomLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

/**
 * TCP处理器
 */
public class TCPProcessor {

    static final String tag = TCPProcessor.class.getName();

    static final int CMD_BUFFER = 1;
    private static final int MSG_TIME_SEND = 1;
    private static final int MSG_SOCKET_CONNECT = 2;
    private static final int MSG_SOCKET_DISCONNECT = 3;
    private static final int MSG_SOCKET_CONNECTFAIL = 4;
    private static final int MSG_RECEIVE_DATA = 5;
    private static final int MSG_SEND_DATA = 6;

    /**
     * Set by the connect thread while it holds the processor's lock and cleared by destroy, which
     * holds the same lock; other threads read them without it.
     */
    private InputStream mInputStream;
    private OutputStream mOutputStream;
    private Socket mSocket;
    private SocketConnectThread mConnectThread;
    private SocketReceiveThread mRecvThread;// 收取消息线程
    private int mServerPort;
    private String mServerAddress;
    /**
     * Stays DESTROY until a connect thread has opened its socket, so init only refuses a second
     * call once a connection exists.
     */
    private ProcessorStatus state = ProcessorStatus.DESTROY;
    /**
     * Recreated by init and by every reConnect and quit by destroy, so each connection attempt has
     * its own send thread.
     */
    private HandlerThread mHandlerThread;
    private Handler mSubThreadHandler;
    private TCPReceiver tcpReceiver;

    /***
     * 构造函数，需要声明Receiver用于回调
     * @param channelReceiver
     */
    public TCPProcessor(TCPReceiver channelReceiver) {
        this.tcpReceiver = channelReceiver;
    }

    /*** 接收线程，收取TCP服务器消息
     *
     */
    class SocketReceiveThread extends Thread {
        /**
         * Volatile because destroy sets it from mHandler's thread while this thread reads it
         * between reads.
         */
        private volatile boolean threadExit = false;

        public SocketReceiveThread() {
        }

        public void run() {
            // Each read returns at most 1024 characters, so one server message may reach process()
            // split over several calls, or several messages may arrive in one call.
            char[] huoduan = new char[1024];
            String longString;
            int len;
            // Taken once: destroy later nulls the field, but this thread keeps the stream it
            // started with until a read fails.
            InputStream in = mInputStream;
            if (null == in) {
                return;
            }
            // The reader keeps a partly received character until the rest of its bytes arrive.
            InputStreamReader reader = new InputStreamReader(in);

            while (!threadExit) {
                try {
                    if (null == tcpReceiver) {
                        CustomLog.w(tag, "no receiver handler, ignore data");
                        continue;
                    }
                    len = reader.read(huoduan);

                    // -1 means the server closed its end; the thread reports a disconnect and
                    // ends.
                    if (len != -1) {
                        longString = new String(huoduan, 0, len);
                        CustomLog.d(tag, "read buffer:" + longString + ",count="
                                + len);
                        
                        // Handing the text to mHandler makes process run on mHandler's thread
                        // rather than on this reading thread.
                        Message msg = new Message();
                        msg.what = MSG_RECEIVE_DATA;
                        msg.obj = longString;
                        mHandler.sendMessage(msg);

                    } else {
                        CustomLog.w(tag, "read read -1");
                        mHandler.sendEmptyMessage(MSG_SOCKET_DISCONNECT);
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    CustomLog.e(tag, "read fail " + e.toString());
                    // After destroy has set the flag, the read fails because destroy closed the
                    // stream; skipping the message then stops a closed connection from starting
                    // another reconnect.
                    if (!threadExit) {
                        mHandler.sendEmptyMessage(MSG_SOCKET_DISCONNECT);
                    }
                    break;
                }
            }
        }

        // 结束线程
        void threadExit() {
            threadExit = true;
        }
    }

    /**
     * 连接线程， 连接服务器
     */
    class SocketConnectThread extends Thread {

        public void run() {
            try {
                // The constructor blocks until the connection is made or fails, so init returns
                // before the outcome is known.
                Socket socket = new Socket(mServerAddress, mServerPort);
                synchronized (TCPProcessor.this) {
                    // If destroy or a newer attempt replaced mConnectThread while this one was
                    // connecting, the new socket is closed and dropped so it cannot overwrite the
                    // current connection.
                    if (mConnectThread != this) {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                        return;
                    }
                    mSocket = socket;
                    if (mSocket != null) {
                        mOutputStream = mSocket.getOutputStream();
                        mInputStream = mSocket.getInputStream();
                        state = ProcessorStatus.INIT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomLog.e(tag, "connect fail " + e.toString());
                // The failure is handled after a one second delay, so a server that refuses at
                // once is retried about once per second.
                mHandler.sendEmptyMessageDelayed(MSG_SOCKET_CONNECTFAIL, 1000);
                return;
            }
            CustomLog.d(tag, "connect success");
            mHandler.sendEmptyMessage(MSG_SOCKET_CONNECT);

        }

    }

    /** 向TCP服务器发送定时消息 */
    class SendHandler extends Handler {
        public SendHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MSG_TIME_SEND) {
                if (ProcessorStatus.INIT != state) {
                    CustomLog.e(tag, "TCPProcessor don't init");
                    return;
                }
                try {
                    mOutputStream.write(((String) msg.obj).getBytes());
                    mOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomLog.e(tag, "writeMsg fail " + e.toString());
                }
            }
        }
    }


    /**
     * TCPProcessor初始化,包括连接连接server
     * @param svr_ip server IP
     * @param svr_port server port
     * @return 0 成功, -1 报错
     */
    public int init(String svr_ip, int svr_port) {
        CustomLog.d(tag, "TCPProcessor init");
        if (ProcessorStatus.DESTROY != state) {
            CustomLog.e(tag, "TCPProcessor has initialized");
            return -1;
        }

        mServerAddress = svr_ip;
        mServerPort = svr_port;

        mConnectThread = new SocketConnectThread();
        mConnectThread.start();

        initHandlerThread();

        return 0;
    }

    // 连接成功后进行相应操作
    private Handler mHandler = new Handler() {

        // Created with the processor, so this runs on the Looper of the constructing thread, and
        // the receiver's process is called there.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case MSG_SOCKET_CONNECT: {
                    //连接成功
                    mRecvThread = new SocketReceiveThread();
                    mRecvThread.start();
                    break;
                }
                case MSG_RECEIVE_DATA: {
                    //接收数据
                    tcpReceiver.process((String) msg.obj);
                    break;
                }
                case MSG_SOCKET_CONNECTFAIL: {
                    //连接服务器失败，需要回收资源
                    destroy();
                    reConnect();
                    break;
                }
                case MSG_SOCKET_DISCONNECT: {
                    //与服务器已断路
                    destroy();
                    reConnect();
                    break;
                }

            }

        }
    };

    private void reConnect() {
        mConnectThread = new SocketConnectThread();
        mConnectThread.start();
        initHandlerThread();
    }

    /***
     * destroy ，需要关闭接收线程，释放socket及文件流等资源
     */
    public synchronized void destroy() {
    	
    	CustomLog.d(tag, "TCPProcessor destroy");
    	// Done before the state check, so the send thread is quit even when no connection was
    	// made; quitting discards any message still queued.
    	if(null != mHandlerThread) {
    		mHandlerThread.quit();
    		mHandlerThread = null;
    		mSubThreadHandler = null;
    	}

        // Clearing this makes a connect thread still blocked in its Socket constructor discard its
        // socket when it finishes.
        mConnectThread = null;

        if (ProcessorStatus.DESTROY == state) {
            CustomLog.e(tag, "TCPProcessor has destroyed");
            return;
        }

        state = ProcessorStatus.DESTROY;

        // 线程销毁
        if(null!=mRecvThread) {
        	mRecvThread.threadExit();
        	mRecvThread = null;
        }

        // 关闭文件流和socket
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
            if (mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
            }
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            CustomLog.e(tag, "destroy fail " + e.toString());
        } 

    }

    /***
     * 发送消息，交由子线程异步发送
     * @param msg
     */
    public void sendMsg(String msg) {
        // These checks run on the caller's thread; the write itself happens later on the send
        // thread, where a failure is only logged.
        if (ProcessorStatus.INIT != state) {
            CustomLog.e(tag, "TCPProcessor don't init");
            return;
        }
        if (mOutputStream == null) {
            CustomLog.e(tag, "TCPProcessor mOutputStream==NULL");
            return;
        }
        if (msg.length() == 0) {
            CustomLog.e(tag, "TCPProcessor msg.length()==0");
            return;
        }
        Message threadMsg = new Message();
        threadMsg.what = MSG_SEND_DATA;
        threadMsg.obj = msg;
        mSubThreadHandler.sendMessage(threadMsg);
    }

    /**
     * 执行TCP写入操作
     * @param msg
     */
    private void writeMsg(String msg) {
        CustomLog.d(tag, "writeMsg msg=" + msg);
        // Checked again because destroy may have closed and cleared the stream after the message
        // was queued.
        if (msg.length() == 0) {
            return;
        }
        if (mOutputStream != null) {
            try {

                // getBytes uses the platform default charset, as does the InputStreamReader that
                // reads replies.
                mOutputStream.write(msg.getBytes());
                mOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                CustomLog.e(tag, "writeMsg fail " + e.toString());
            }

        }
    }

    /*
     * 检测SOCKET是否可用
     */
    private Boolean isServerClose(Socket socket) {
        try {
            socket.sendUrgentData(0xFF);

            return false;
        } catch (Exception se) {
            return true;

        }
    }

    private void initHandlerThread() {
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        // getLooper blocks until the new thread has started its Looper, so the handler can be
        // created right away.
        Looper looper = mHandlerThread.getLooper();
        mSubThreadHandler = new Handler(looper){

            @Override
            public void handleMessage(Message msg) {
                CustomLog.d(tag, "mSubThreadHandler handleMessage thread:"+Thread.currentThread());
                if (msg.what == MSG_SEND_DATA) {
                    writeMsg((String) msg.obj);
                }
            }

        };
    }
}
