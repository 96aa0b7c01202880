/*
 * Holds one network check item: a fixed name plus a result string. setCheckResult replaces that
 * result as the check moves through its states.
 */
package cn.galnefen.redmeeting.profiles.bean;

/**
 * 网络检测的一项：检测项名称和结果（空为等待，"start" 检测中，"fail" 失败，其他为结果文字）
 */
public class NetWorkBean {
    private String checkName;
    private String checkResult;

    public NetWorkBean(String checkName, String checkResult) {
        this.checkName = checkName;
        this.checkResult = checkResult;
    }

    public String getCheckName() {
        return checkName;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }
}
