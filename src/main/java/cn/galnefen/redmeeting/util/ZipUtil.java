/*
 * Compresses a file or folder into a zip and extracts a zip into a folder, each on its own worker
 * thread. The workers report outcomes as messages to mHandler, which calls the ZipFileListener on
 * the handler's thread. zipFolder recurses through zipFiles to write entries. unZipFile places
 * each file through getRealFileName and checks every target with isInsideFolder so that nothing
 * lands outside the destination. Extraction deletes the source archive when it succeeds or fails
 * with an IOException.
 */
package cn.galnefen.redmeeting.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import cn.obvolor.log.CustomLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    private static final String TAG = "ZipUtil";

    private Context mContext;

    private ZipFileListener zipFileListener;

    /**
     * Read when a zip message is delivered, not while the work runs, so setting it after zipFolder
     * starts still hides the result; unzip callbacks ignore it.
     */
    private boolean cancelFlag = false;

    /**
     * Message codes that the worker threads send to mHandler; each code selects one listener
     * callback.
     */
    private static final int ZIP_SUCCESS = 10001;
    private static final int ZIP_FAILED = 10002;
    private static final int UNZIP_SUCCESS = 10003;
    private static final int UNZIP_FAILED = 10004;

    public interface ZipFileListener{

        void onZipSuccess();

        void onZipFailed(String reason);

        void onUnZipSuccess();

        void onUnZipFailed();
    }

    /**
     * A null listener is allowed, because every callback in mHandler is guarded by a null check.
     */
    public ZipUtil(Context mContext, ZipFileListener listener){
        this.mContext = mContext;
        this.zipFileListener = listener;
    }

    /**
     * 压缩文件
     * @param srcFileString 要压缩的文件或文件夹
     * @param zipFileString 压缩完成的zip路径
     */
    public void zipFolder(final String srcFileString,final String zipFileString){
        CustomLog.i(TAG, "zipFolder(), srcFileString =" + srcFileString + ", zipFileString =" + zipFileString);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //创建zip
                    File fileSrc = new File(srcFileString);
                    File fileZip = new File(zipFileString);
                    // A previous archive at the target path is removed before the new stream opens
                    // it.
                    if(fileZip.exists()){
                        fileZip.delete();
                        fileZip = new File(zipFileString);
                    }

                    // Entry names start with the source's own name, so zipping /sdcard/logs that
                    // holds a.txt yields the entries logs/ and logs/a.txt.
                    ZipOutputStream outZip = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(fileZip), new CRC32()));
                    //压缩
                    zipFiles(fileSrc.getName(), fileSrc, outZip);
                    //完成和关闭
                    outZip.flush();
                    // Closing writes the zip's central directory, and success is reported only
                    // after that.
                    outZip.close();
                    Message message = new Message();
                    message.what = ZIP_SUCCESS;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // zipFiles rethrows any failure as a RuntimeException, which lands here and is
                    // reported as ZIP_FAILED with its toString text.
                    Message message = new Message();
                    message.what = ZIP_FAILED;
                    message.obj = e.toString();
                    mHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 压缩文件/压缩文件夹
     * @param fileRelativePath
     * @param file
     * @param zipOutputSteam
     */
    private void zipFiles(String fileRelativePath, File file ,ZipOutputStream zipOutputSteam) {
        try {
            if (file.isDirectory()) {//判断是否为文件夹
                CustomLog.i(TAG ,"需要压缩的地址是目录");
                File[] files = file.listFiles();
                // The trailing slash marks the entry as a folder in the zip format, and empty
                // folders still get their own entry; each child is recursed with its name appended
                // to this path.
                fileRelativePath = fileRelativePath + "/";
                zipOutputSteam.putNextEntry(new ZipEntry(fileRelativePath));
                CustomLog.i(TAG ,"目录名："+fileRelativePath);
                for (File f : files) {
                    zipFiles(fileRelativePath + f.getName(),f,zipOutputSteam);
                }
            } else {
                CustomLog.i(TAG ,"需要压缩的地址是文件");
                ZipEntry zipEntry = new ZipEntry(fileRelativePath);
                zipOutputSteam.putNextEntry(zipEntry);
                CustomLog.i(TAG ,"文件名："+fileRelativePath);
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[4096];// 定义数据缓冲区
                    int len = -1;
                    // Copies the file in 4096-byte chunks; read returns -1 only at end of file.
                    while((len = inputStream.read(buffer)) != -1) {
                        zipOutputSteam.write(buffer,0,len);
                    }
                    zipOutputSteam.flush();
                } finally {
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Checked exceptions are wrapped so that the recursion stops at the first failure and
            // zipFolder's catch reports it.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * 解压文件
     * @param zipFilePath 要解压的zip文件路径
     * @param folderPath 解压完成的文件存放的文件夹路径
     * @throws IOException
     */
    public void unZipFile(final String zipFilePath, final String folderPath) throws IOException {
        // Returns as soon as the thread starts; extraction failures reach the caller through
        // onUnZipFailed, not as exceptions from this call.
        CustomLog.i(TAG, "upZipFile(), zipFilePath =" + zipFilePath + ", folderPath =" + folderPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZipFile zipFile = null;
                BufferedInputStream inBuff = null;
                BufferedOutputStream outBuff = null;
                try {
                    int BUFFER = 1024;
                    File file = new File(zipFilePath);

                    // The ZipFile constructor that takes a charset exists only from API 24; older
                    // releases open with the default and re-decode names later.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        zipFile = new ZipFile(file, Charset.forName("GBK"));//防止中文目录，乱码
                    } else {
                        zipFile = new ZipFile(file);
                    }
                    //获取压缩包中的条目
                    Enumeration<?> emu = zipFile.entries();
                    byte[] buffer = new byte[BUFFER];
                    //解压后的文件保存的路径
                    String outPath = "";
                    //每次读取的字节数
                    int readedBytes = 0;
                    while (emu.hasMoreElements()) {
                        ZipEntry ze = (ZipEntry) emu.nextElement();
                        // folderPath is joined to the entry name with no separator added, so a
                        // directory entry lands inside folderPath only when folderPath ends with a
                        // separator; otherwise the containment check skips it.
                        outPath = folderPath + ze.getName();
                        //判断路径是否存在,否则创建文件路径
                        if (ze.isDirectory()) {
                            CustomLog.d(TAG, "ze.getName() = " + ze.getName());
                            // Below API 24, re-decodes the name's ISO-8859-1 bytes as GB2312, the same way
                            // getRealFileName treats file entries.
                            String str = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? outPath : new String(outPath.getBytes("8859_1"), "GB2312");
                            CustomLog.d(TAG, "str = " + str);
                            File decompressDirFile = new File(str);
                            // A directory entry outside the target folder is skipped silently,
                            // while a file entry outside it aborts extraction; mkdir makes one
                            // level only.
                            if (isInsideFolder(folderPath, decompressDirFile)) {
                                decompressDirFile.mkdir();
                            }
                            continue;
                        } else {
                            CustomLog.d(TAG, "ze.getName() = " + ze.getName());
                            File outFile = getRealFileName(folderPath, ze.getName());
                            if (!isInsideFolder(folderPath, outFile)) {
                                // For example, with folder /data/out an entry ../x.txt resolves to
                                // /data/x.txt, fails the check, and extraction ends as
                                // UNZIP_FAILED.
                                throw new IOException("Zip entry is outside of the target folder: " + ze.getName());
                            }
                            // Each entry gets fresh streams; the fields keep only the latest pair,
                            // so the finally block can close them if a copy fails midway.
                            outBuff = new BufferedOutputStream(new FileOutputStream(outFile));
                            inBuff = new BufferedInputStream(zipFile.getInputStream(ze));
                            readedBytes = 0;
                            while ((readedBytes = inBuff.read(buffer, 0, BUFFER)) != -1) {
                                outBuff.write(buffer, 0, readedBytes);
                            }
                            inBuff.close();
                            outBuff.close();
                        }
                    }
                    zipFile.close();
                    Message message = new Message();
                    message.what = UNZIP_SUCCESS;
                    mHandler.sendMessage(message);
                    // The archive is deleted after success is reported, and the catch below also
                    // deletes it after an IOException.
                    File archiveFile = new File(zipFilePath);
                    if(archiveFile.exists()){
                        archiveFile.delete();
                    }
                }catch(IOException e){
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = UNZIP_FAILED;
                    message.obj = e.toString();
                    mHandler.sendMessage(message);
                    File archiveFile = new File(zipFilePath);
                    if(archiveFile.exists()){
                        archiveFile.delete();
                    }
                } finally {
                    // closeQuietly skips nulls and swallows IOExceptions from close, so cleanup
                    // cannot replace the outcome already sent to mHandler.
                    closeQuietly(inBuff);
                    closeQuietly(outBuff);
                    closeQuietly(zipFile);
                }
            }
        }).start();
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断文件是否位于指定文件夹内
     */
    private static boolean isInsideFolder(String folder, File target) throws IOException {
        // Both paths are made canonical, which resolves .. segments and symbolic links before they
        // are compared.
        String base = new File(folder).getCanonicalPath();
        String path = target.getCanonicalPath();
        // The separator suffix stops a sibling such as /data/out2 from passing as inside
        // /data/out; the folder itself also counts as inside.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * 获取解压后文件的实际存放路径
     * @param folder
     * @param straEntyName
     * @return
     */
    private File getRealFileName(String folder ,String straEntyName) {
        // Splits the entry name on "/", below API 24 re-decodes every segment from ISO-8859-1 bytes to GB2312,
        // and creates the parent directories. For example, "a/b/c.txt" creates folder/a/b and
        // returns folder/a/b/c.txt.
        String str = "";
        // split drops trailing empty strings, so a name made only of slashes gives an empty array
        // and the folder itself is returned.
        String[] text = straEntyName.split("/");
        File ret = new File(folder);
        /**判断解压文件的存放路径是否存在，若不存在，则执行创建*/
        if (text.length >= 1) {
            /**循环创建文件路径*/
            for (int i = 0; i < text.length - 1; i++) {
                str = text[i];
                try {
                    str = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? str : new String(str.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, str);
            }
            CustomLog.d(TAG, "1ret = " + ret);
            if(!ret.exists()){
                // mkdirs creates every missing level at once, so file entries do not depend on
                // earlier directory entries.
                ret.mkdirs();
            }
            String substr = text[text.length - 1];
            try {
                substr = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? substr : new String(substr.getBytes("8859_1"), "GB2312");
                CustomLog.d(TAG, "substr = " + substr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            CustomLog.d(TAG, "2ret = " + ret);
        } else {
            return ret;
        }
        return ret;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs ZipUtil, so
     * listener callbacks run on that thread, and that thread must have a looper.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what) {
                case ZIP_SUCCESS:
                    CustomLog.i(TAG, "ZIP_SUCCESS");
                    if(zipFileListener != null && !cancelFlag){
                        zipFileListener.onZipSuccess();
                    }
                    break;
                case ZIP_FAILED:
                    String reason = (String) msg.obj;
                    CustomLog.e(TAG, "ZIP_FAILED, reason =" + reason);

                    if(zipFileListener != null && !cancelFlag){
                        zipFileListener.onZipFailed(reason);
                    }
                    break;
                case UNZIP_SUCCESS:
                    if(zipFileListener != null){
                        zipFileListener.onUnZipSuccess();
                    }
                    break;
                case UNZIP_FAILED:
                    if(zipFileListener != null){
                        zipFileListener.onUnZipFailed();
                    }
                    break;
            }
        }
    };

    /** 设置是否取消的标识 */
    public void setCancelFlag(boolean flag){
        CustomLog.i(TAG, "setCancelFlag(), flag =" + flag);
        // Only the zip callbacks read the flag, and it stays set until it is set back to false.
        this.cancelFlag = flag;
    }

}
