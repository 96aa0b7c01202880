/*
 * Pairs an account id with its VMS token through plain getters and setters that do no checks. Both
 * values start null, and toString includes both of them.
 */
package galnefen.net.conference.data;

/**
 * @ClassName: VmsInfo
 * @Description: VMS用户信息
 */

public class VmsInfo {

    private String accountId;
    private String vmsToken;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getVmsToken() {
        return vmsToken;
    }

    public void setVmsToken(String vmsToken) {
        this.vmsToken = vmsToken;
    }

    @Override
    public String toString() {
        return "VmsInfo{" +
                "accountId='" + accountId + '\'' +
                ", vmsToken='" + vmsToken + '\'' +
                '}';
    }
}
