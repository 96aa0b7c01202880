/*
 * Enumerates proxy kinds; HttpDNS is the only one.
 */
package galnefen.net.meetingproxy;

/**
 * MeetingProxy代理类型
 */
public enum  MeetingProxyType {
    HttpDNS
}
