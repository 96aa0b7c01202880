package cn.obvolor.datacenter.vmscenter.data;

/**
 * One update package of an app (VmsCheckAppVersion, VmsGetAppList): type, download url, hash and
 * OTA type.
 */
public class AppUpdateInfo {
    private String type;
    private String url;
    private String hash;
    private String otatype;

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setOtatype(String otatype) {
        this.otatype = otatype;
    }
}
