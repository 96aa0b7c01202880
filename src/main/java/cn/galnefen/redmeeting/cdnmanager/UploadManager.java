/*
 * Holds a lazily created singleton. releaseInstance, or release, drops it so the next getInstance
 * builds a new one. Both getInstance and releaseInstance lock the class.
 */
package cn.galnefen.redmeeting.cdnmanager;

/**
 * 缓存上传单例：登录期间存在，退出登录时 release 释放
 */
public class UploadManager {
    private static UploadManager mInstance;

    private UploadManager() {
    }

    public static synchronized UploadManager getInstance() {
        if (mInstance == null) {
            mInstance = new UploadManager();
        }
        return mInstance;
    }

    public static synchronized void releaseInstance() {
        mInstance = null;
    }

    public void release() {
        releaseInstance();
    }
}
