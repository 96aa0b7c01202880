/*
 * Creates and releases meeting proxies by type. Only HttpDNS is handled: it maps to the
 * HttpDNSMeetingProxy singleton, initialised with the given context, and any other type returns
 * null.
 */
package galnefen.net.meetingproxymanager;

import android.content.Context;

import galnefen.net.meetingproxy.MeetingProxy;
import galnefen.net.meetingproxy.MeetingProxyType;

public class MeetingProxyManager {

    public MeetingProxy createMeetingProxy(Context context, MeetingProxyType proxyType){
        MeetingProxy proxy = null;
        if(proxyType == MeetingProxyType.HttpDNS){
            proxy = HttpDNSMeetingProxy.getInstance();
            if (proxy != null) {
                ((HttpDNSMeetingProxy)proxy).init(context);
            }
        }
      return proxy;
    }

    /**
     * Always returns 0; other types are a no-op.
     */
    public int releaseMeetingProxy(MeetingProxyType proxyType){
        if(proxyType == MeetingProxyType.HttpDNS) {
            HttpDNSMeetingProxy.getInstance().release();
        }
        return 0;
    }
}
