package cn.galnefen.redmeeting.appinstall;

/**
 * 版本检测的结果回调
 */
public interface InstallCallBackListerner {
    /** 有可选的新版本（优化升级） */
    void needOptimizationInstall();

    /** 有必须安装的新版本（强制升级） */
    void needForcedInstall();

    /** 已是最新版本 */
    void noNeedInstall();

    /** 检测失败，reCode 为错误码 */
    void errorCondition(int reCode);

    /** 用户取消了可选升级 */
    void installcancel();
}
