/*
 * Bean with one settable contextId, which stays null until setContextId is called.
 */
package cn.obvolor.jmeetingsdk;

/**
 * 调用会议接口时由调用方携带的上下文，结果回调时原样带回，用于区分是哪次调用
 */
public class MeetingAgentContext {
    private String contextId;

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getContextId() {
        return contextId;
    }
}
