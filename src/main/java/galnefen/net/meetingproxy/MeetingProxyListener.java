package galnefen.net.meetingproxy;

/**
 * 代理回调
 */
public interface MeetingProxyListener {
    /**
     * 请求会议代理成功
     * @param proxyAddress 代理地址
     */
    void onSuccess(String proxyAddress);

    /**
     * 请求会议代理失败
     */
    void onFailed(int errCode, String errMsg);
}
