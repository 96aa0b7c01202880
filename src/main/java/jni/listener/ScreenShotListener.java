package jni.listener;

/**
 * 截屏的回调接口
 *
 */
public interface ScreenShotListener {
    /**
     * 截屏成功回调
     * @param roomId 房间id
     * @param sourceId 源id
     * @param bWithDec 是否含装饰窗口
     * @param path 图片保存路径
     */
    void onScreenShotSuccess(String roomId,int sourceId,boolean bWithDec,String path);

    /**
     * 截屏失败回调
     * @param errCode 错误码
     * @param roomId 房间id
     * @param sourceId 源id
     * @param bWithDec 是否含装饰窗口
     * @param path 图片保存路径
     */
    void onScreenShotFailed(int errCode,String roomId,int sourceId,boolean bWithDec,String path);
}
