/*
 * A subclass overrides only onPostProgress; this class has no state or other methods.
 */
package cn.obvolor.network.httprequest;

/**
 * 上传进度回调，percent为已上传的百分比(0-100)
 */
public abstract class PostContentProgress {
    public abstract void onPostProgress(int percent);
}
