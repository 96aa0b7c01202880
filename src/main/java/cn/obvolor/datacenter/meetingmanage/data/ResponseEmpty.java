package cn.obvolor.datacenter.meetingmanage.data;

/**
 * Result of a request whose successful reply carries no data.
 */
public class ResponseEmpty {
}
