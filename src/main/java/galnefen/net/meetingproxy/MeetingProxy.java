/*
 * Base proxy type whose address request has an empty body and calls no listener.
 */
package galnefen.net.meetingproxy;

public class MeetingProxy {
    /**
     * 获取代理地址
     */
    public void requestProxyInfo(Object object, MeetingProxyListener proxyListener) {
    }

}
