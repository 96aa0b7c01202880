package cn.obvolor.datacenter.usercenter.data;

/**
 * Status and message of a user center reply (status 0 is success).
 */
public class BasicInfo {
    private int status;
    private String message;

    public BasicInfo() {
    }

    public BasicInfo(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
