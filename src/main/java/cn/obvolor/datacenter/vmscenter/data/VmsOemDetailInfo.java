/*
 * Holds the settings of one OEM product: names, device and product models, picture and icon
 * addresses, policy and agreement URLs, an SMS prefix and a platform code. Each field is public
 * and paired with a getter and setter that only read or write it; the fields are declared after
 * the methods, which Java allows. toString lists the sixteen commented fields and leaves out
 * detailInfoString. Every field starts null, or 0 for platform.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsOemDetailInfo {
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProductalias() {
        return productalias;
    }

    public void setProductalias(String productalias) {
        this.productalias = productalias;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getDevmodel() {
        return devmodel;
    }

    public void setDevmodel(String devmodel) {
        this.devmodel = devmodel;
    }

    public String getProductmodel() {
        return productmodel;
    }

    public void setProductmodel(String productmodel) {
        this.productmodel = productmodel;
    }

    public String getDevinitpic() {
        return devinitpic;
    }

    public void setDevinitpic(String devinitpic) {
        this.devinitpic = devinitpic;
    }

    public String getStartuppic() {
        return startuppic;
    }

    public void setStartuppic(String startuppic) {
        this.startuppic = startuppic;
    }

    public String getUpgradeinfo() {
        return upgradeinfo;
    }

    public void setUpgradeinfo(String upgradeinfo) {
        this.upgradeinfo = upgradeinfo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNpsurl() {
        return npsurl;
    }

    public void setNpsurl(String npsurl) {
        this.npsurl = npsurl;
    }

    public String getSmsprefix() {
        return smsprefix;
    }

    public void setSmsprefix(String smsprefix) {
        this.smsprefix = smsprefix;
    }

    /**
     * platform is an int, so an unset object reports 0, which matches neither of the codes listed
     * on the field.
     */
    public int getPlatform() {
        return platform;
    }

    /**
     * Any int is stored as given; there is no check against the listed codes.
     */
    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPrivacypoliciesurl() {
        return privacypoliciesurl;
    }

    public void setPrivacypoliciesurl(String privacypoliciesurl) {
        this.privacypoliciesurl = privacypoliciesurl;
    }

    public String getUseragreementurl() {
        return useragreementurl;
    }

    public void setUseragreementurl(String useragreementurl) {
        this.useragreementurl = useragreementurl;
    }

    public String getWrittenoffprotocolurl() {
        return writtenoffprotocolurl;
    }

    public void setWrittenoffprotocolurl(String writtenoffprotocolurl) {
        this.writtenoffprotocolurl = writtenoffprotocolurl;
    }

    public String getMuiurl() {
        return muiurl;
    }

    public void setMuiurl(String muiurl) {
        this.muiurl = muiurl;
    }

    /**
     * detailInfoString can be reached only through this pair and the public field; nothing in this
     * class builds it from the other fields.
     */
    public String getDetailInfoString() {
        return detailInfoString;
    }

    public void setDetailInfoString(String detailInfoString) {
        this.detailInfoString = detailInfoString;
    }

    /**
     * String fields print in quotes and platform prints bare; for example, with only version "1.0"
     * and platform 1 set, the output starts VmsOemDetailInfo{version='1.0', productalias='null',
     * and later contains platform=1.
     */
    @Override
    public String toString() {
        return "VmsOemDetailInfo{" +
                "version='" + version + '\'' +
                ", productalias='" + productalias + '\'' +
                ", appname='" + appname + '\'' +
                ", devmodel='" + devmodel + '\'' +
                ", productmodel='" + productmodel + '\'' +
                ", devinitpic='" + devinitpic + '\'' +
                ", startuppic='" + startuppic + '\'' +
                ", upgradeinfo='" + upgradeinfo + '\'' +
                ", icon='" + icon + '\'' +
                ", npsurl='" + npsurl + '\'' +
                ", smsprefix='" + smsprefix + '\'' +
                ", platform=" + platform +
                ", privacypoliciesurl='" + privacypoliciesurl + '\'' +
                ", useragreementurl='" + useragreementurl + '\'' +
                ", writtenoffprotocolurl='" + writtenoffprotocolurl + '\'' +
                ", muiurl='" + muiurl + '\'' +
                '}';
    }
    //版本号
    public String version;
    //OEM产品别名（即发布包标识）
    public String productalias;
    //应用名称
    public String appname;
    //设备型号
    public String devmodel;
    //产品型号
    public String productmodel;
    //产品初始界面图标地址
    public String devinitpic;
    //启动页小图标
    public String startuppic;
    //升级文案地址
    public String upgradeinfo;
    //产品展示图标
    public String icon;
    //NPS问卷地址
    public String npsurl;
    //短信前缀
    public String smsprefix;
    //操作系统类型：Android=1, iOS=2
    public int platform;
    //隐私政策地址
    public String privacypoliciesurl;
    //用户协议地址
    public String useragreementurl;
    //注销协议地址
    public String writtenoffprotocolurl;
    //MUI地址
    public String muiurl;

    /**
     * A free-form detail string with no default, kept out of toString, so it never appears in the
     * printed form.
     */
    public String detailInfoString;
}
