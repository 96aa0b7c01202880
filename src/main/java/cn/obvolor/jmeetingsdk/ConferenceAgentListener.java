/*
 * Base listener whose methods are all empty, so a subclass overrides only the callbacks it needs.
 * The four nested interfaces carry the answers to the request methods, each with one success path
 * and one failure path that has an error code and message.
 */
package cn.obvolor.jmeetingsdk;

import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;

/**
 * 会议外部代理监听：会议进程（MeetingOuterManager）通过它把会中事件通知出去，并向外部请求会议信息、
 * 分享链接、设置会议密码、微信分享。子类覆盖需要的方法；请求类方法的结果经对应的Listener返回。
 */
public class ConferenceAgentListener {

    public interface GetMeetingInfoListener {
        void onSuccess(VmsMeetingInfo vmsMeetingInfo);

        void onFailed(int errorCode, String errorMsg);
    }

    public interface GetMeetingShareUrlListener {
        void onSuccess(String shareUrl);

        void onFailed(int errorCode, String errorMsg);
    }

    public interface SetMeetingPwdListener {
        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    public interface ShareMeetingByWxListener {
        void onSuccess();

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * Event callbacks such as this one return nothing, and by default they ignore the event.
     */
    public void onReceiveCustomMsg(String orgAccountId, String msgData) {
    }

    public void onMeetingException(int code, String msg) {
    }

    public void onMeetingFinish() {
    }

    public void onKickedOut() {
    }

    public void onOffLine() {
    }

    /**
     * With this empty default no listener method is called. A subclass that handles the request
     * answers through listener's onSuccess or onFailed.
     */
    public void onSetMeetingPwd(String meetingId, String meetingPwd, SetMeetingPwdListener listener) {
    }

    public void onGetMeetingInfo(String meetingId, GetMeetingInfoListener listener) {
    }

    public void onGetMeetingShareUrl(String meetingId, GetMeetingShareUrlListener listener) {
    }

    public void onShareMeetingByWx(String content, ShareMeetingByWxListener listener) {
    }
}
