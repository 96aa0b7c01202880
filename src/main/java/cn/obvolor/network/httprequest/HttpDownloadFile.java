/*
 * Downloads a URL into a local file with resume support. downloadFile sends a GET with a Range
 * header starting at a given byte offset and installs an anonymous AsyncHttpGet whose callbacks
 * open the file at that offset, append each chunk, and close the file on finish or failure. A
 * RUNNING/NONE flag blocks a second download while one is active and gates the Handler. The
 * Handler turns write failures and progress, posted from the read callbacks, into calls of
 * OnDownloadFail and onDownloadProgress. Callers should call cancel when they leave; it stops the
 * request and closes the file.
 */
package cn.obvolor.network.httprequest;

import android.os.Handler;
import android.os.Message;

import cn.obvolor.log.CustomLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;

/********
 * 
 * <pre>
 * 此类的功能是通过HTTP下载文件，支持断点续传。
 * 
 * 使用此类的类在退出时，应调用cancel
 * 
 * <pre>
 * 
 */
public abstract class HttpDownloadFile {

    private final String tag = HttpDownloadFile.class.getName();

    private AsyncHttpGet httpGet;// HTTP GET的操作对象
    private RandomAccessFile randomAccessFile; // 指向一个随机访问的文件

    /**
     * Code passed to OnDownloadFail for local file errors; 0x1000 is 4096, a positive value,
     * unlike the negative HttpErrorCode constants.
     */
    public final int WRITE_FILE_FAILED = 0x1000; // 写文件失败，交给用户处理
    enum DownloadStatus {
        NONE, RUNNING ;// 如果没有下载，或下载已完成,则为NONE，下载时为RUNNING
    };

    /**
     * Set to RUNNING just before the request is sent, and back to NONE on finish, failure, write
     * error or cancel.
     */
    private DownloadStatus downloadStatus = DownloadStatus.NONE;// 下载状态，当前没有下载(None)，下载(Running)
    private final int WRITE_FILE_FAILED_MESSAGE = 1;// 写文件失败消息
    private final int WRITE_FILE_SIZE_MESSAGE = 2;// 写了文件大小消息
    /**
     * Taken from the length given to onStart; -1 means unknown and suppresses progress messages.
     */
    private int fileSize = 0; // 远程文件大小
    /**
     * Starts at the resume offset, not zero, so progress counts bytes already on disk: resuming at
     * 1000 and then reading 500 bytes reports 1500.
     */
    private int writeFileSize = 0;// 写到本地的文件大小

    // handler消息处理机制
    private final Handler messageHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                    case WRITE_FILE_FAILED_MESSAGE:// 写文件失败，中止下载并调用callback接口
                        // The RUNNING check turns a second failure message, or one that arrives
                        // after cancel, into a no-op, so the request is cancelled and the failure
                        // reported only once per download.
                        if (DownloadStatus.RUNNING == downloadStatus) {
                            CustomLog.e(tag, "write buffer to file fail");
                            // 写文件失败，则中止下载
                            downloadStatus = DownloadStatus.NONE;

                            // 关闭获取远程文件下载的asyncHttpGet的链接
                            httpGet.cancel();
                            try {// 关闭本地上保存文件的RandomAccessFile方法
                                if (null != randomAccessFile) {
                                    randomAccessFile.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // 回调接口，写文件失败
                            OnDownloadFail(WRITE_FILE_FAILED);
                        }

                        break;
                    case WRITE_FILE_SIZE_MESSAGE:// 更新下载进度
                        if (DownloadStatus.RUNNING == downloadStatus) {
                            // arg1 carries the remote file size and arg2 the bytes written so far.
                            onDownloadProgress(msg.arg1, msg.arg2); // 回调progress函数
                        }
                }
        };
    };

    /********
     * 
     * <pre>
     * 当下载文件完成后，回调此函数
     * <pre>
     *
     *
     */
    protected abstract void OnDownloadFinish();

    /********
     * 
     * <pre>
     * 当下载文件失败后，回调此函数
     * 
     * <pre>
     *
     *
     * @param statusCode，如果是HTTP，则是HTTP响应error code
     */
    protected abstract void OnDownloadFail(int statusCode);

    /********
     * 
     * <pre>
     * 下载进度
     * 有时候不需要下载画面的处理，所以需要可以重载的
     * <pre>
     *
     *
     * @param allSize 远程文件大小
     * @param writeSize 已经写到本地的文件大小
     */
    protected void onDownloadProgress(int allSize, int writeSize) {

    }

    /********
     * 
     * <pre>
     * 通过HTTP方式下载文件
     * 定义类的匿名内部类，覆写相应方法
     * 
     * <pre>
     *
     *
     * @param url 远程文件资源URL，如："http://www.baidu.com/ssss/aa.exe"
     * @param localFileName 下载文件在本地保存路径，相对路径和绝对路径都是可以的
     * @param compelete 当前开始下载的位置,对应bytes range
     * @return =-1，已经下载中；否则为getDownload的返回值
     * @throws FileNotFoundException
     */
    public int downloadFile(String url, final String localFileName, final int compelete)
            throws FileNotFoundException {
        CustomLog.e(tag, "download file, url:" + url + ",localFileName:" + localFileName + " compelete "
                + compelete);

        // 如果正在下载,则返回-1
        if (DownloadStatus.RUNNING == downloadStatus) {
            CustomLog.e(tag, "already downloading...");
            // -1 tells the caller that a download is already running; the new URL is not used.
            return -1;
        }

        // Reset on each call, so a new download does not continue the previous byte count.
        writeFileSize = compelete;// 把开始下载的位置定义为要写到本地文件大小的标准
        // 重载HTTP GET。实现文件下载功能（含断点续传）
        httpGet = new AsyncHttpGet() {

            @Override
            protected void onStart(int Length) {
                // 获取下载文件的大小
                fileSize = Length;

                // 本地保存的文件
                File fileName = new File(localFileName);

                try {
                    // 文件不存在，则先创建
                    if (!fileName.exists()) {
                        fileName.createNewFile();
                    }

                    // 从头开始下载
                    if (0 == compelete) {

                        // An offset of 0 truncates any existing file so no old bytes remain past
                        // the new content; on a resume the existing bytes are kept. Mode "rwd"
                        // writes file content to the device synchronously on each update.
                        RandomAccessFile emptyFile = new RandomAccessFile(fileName, "rwd");
                        try {
                            emptyFile.setLength(0);
                        } finally {
                            emptyFile.close();
                        }
                    }

                    // 打开随机访问文件
                    randomAccessFile = new RandomAccessFile(localFileName, "rwd");
                    // 定位到指定位置开始写入
                    randomAccessFile.seek(compelete);
                } catch (IOException e) {
                    CustomLog.e(tag, "onStart " + e);
                    // A file error is sent through the handler, which cancels the request and
                    // reports WRITE_FILE_FAILED.
                    messageHandler.sendEmptyMessage(WRITE_FILE_FAILED_MESSAGE);
                }
            }

            // 读取数据缓冲
            protected void onReadData(byte[] data, int Length) {

                // Writes are skipped when no file has been opened.
                if (null == randomAccessFile) {
                    return;
                }
                try {
                    // 将缓冲数据写入文件，类似一般用的，写入文件流
                    randomAccessFile.write(data, 0, Length);
                    
                    // 当写了一次缓冲的数据长度之后，累加，总的写到本地的大小
                    writeFileSize = writeFileSize + Length;
                    
                    // 远程文件大小未知时不通知进度
                    if ((-1 == fileSize)) {
                        // This return comes after the byte count is updated, so writeFileSize
                        // stays correct even when no progress is sent.
                        return;
                    }

                    // 发消息给messageHandler处理进度
                    Message msg = Message.obtain();
                    msg.what = WRITE_FILE_SIZE_MESSAGE;
                    msg.arg1 = fileSize;
                    msg.arg2 = writeFileSize;
                    // Progress is posted rather than called directly, so onDownloadProgress runs
                    // on the handler's thread.
                    messageHandler.sendMessage(msg);
                    
                    // 写文件失败的话，发消息给messageHandler
                } catch (IOException e) {
                    messageHandler.sendEmptyMessage(WRITE_FILE_FAILED_MESSAGE);
                }
            }

            // 当文件下载完成后，回调此函数
            protected void onRequestFinished(HttpResponse response) {
                // 如果文件关闭失败
                try {
                    // 关闭文件
                    randomAccessFile.close();
                } catch (IOException e) {// 调用fail
                    // A close failure counts as a write failure, and the status is reset before
                    // the callback.
                    downloadStatus = DownloadStatus.NONE;
                    OnDownloadFail(WRITE_FILE_FAILED);
                    return;
                }

                CustomLog.i(tag, "download file ok");
                // NONE is set before OnDownloadFinish, so that callback can start another download
                // without getting -1.
                downloadStatus = DownloadStatus.NONE;
                // 回调finish函数

                OnDownloadFinish();
            }

            // Same close-and-report handling for responses delivered through HttpURLConnection.
            @Override
            protected void onRequestFinished(HttpURLConnection response) {
                // 如果文件关闭失败
                try {
                    // 关闭文件
                    randomAccessFile.close();
                } catch (IOException e) {// 调用fail
                    downloadStatus = DownloadStatus.NONE;
                    OnDownloadFail(WRITE_FILE_FAILED);
                    return;
                }

                CustomLog.i(tag, "download file ok");
                downloadStatus = DownloadStatus.NONE;
                // 回调finish函数

                OnDownloadFinish();
            }
            
            // String content is not used when downloading to a file.
            protected void onReadData(String content) {
                
            }

            // 当文件下载失败后，回调此函数
            protected void onRequestFailed(int statusCode) {
                // 下载或关文件失败
                CustomLog.e(tag, "download file fail, statusCode:" + statusCode);

                // The status is reset before OnDownloadFail, so the callback can retry at once.
                downloadStatus = DownloadStatus.NONE;

                if (null != randomAccessFile) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        CustomLog.e(tag, "onRequestFailed " + e);
                    }
                }
                
                // 回调fail函数
                OnDownloadFail(statusCode);
            }
        };

        // Set after the request object is built and before getDownload sends it, so the callbacks
        // see RUNNING.
        downloadStatus = DownloadStatus.RUNNING;

        // 设置下载地址
        httpGet.setURL(url);

        // 设置请求Range头，下载文件的范围从compelete开始
        httpGet.setHttpHeader("Range", "bytes=" + compelete + "-");

        // 最终触发对应实例重载的onRequestFinished，onRequestFailed函数
        return httpGet.getDownload();
    }

    /********
     * 
     * <pre>
     * 取消下载<p>
     * <pre>
     *
     *首先设置本地的下载状态为NONE，然后取消异步http get的运行，关闭文件。
     */
    public void cancel() {
        CustomLog.i(tag, "cancel download file");

        // 如果未下载
        if (DownloadStatus.NONE == downloadStatus) {
            CustomLog.w(tag, "don't download file");
            return;
        }

        // Setting NONE first makes the handler drop any write-failure or progress message already
        // queued.
        downloadStatus = DownloadStatus.NONE;
        // 关闭HTTP get的链接
        httpGet.cancel();

        // 关闭打开的文件流
        try {
            randomAccessFile.close();
        } catch (IOException e) {
            CustomLog.e(tag, "cancel " + e);
        }
    }
}
