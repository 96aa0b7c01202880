/*
 * Serializable holder for one user's profile and authentication record, covering identity, current
 * state, guarantor details, review reason and three on/off flags. Every field is a String that
 * starts as an empty string, so a freshly built instance returns "" rather than null from each
 * getter until a setter stores something else. Numeric codes such as user type and guarantee mode
 * are kept as text, e.g. type "2" for an external user, and match UserType.OUTER_USER and
 * GuaranteeMode's 1 and 2 only by their string form.
 */
package cn.obvolor.datacenter.JasCenter.data;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**用户类型：1-内部用户  2-外部用户*/
    private String type = "";

    /**用户手机号码*/
    private String mobile = "";

    /**头像缩略图地址*/
    private String headThumUrl = "";

    /**用户nube号*/
    private String nube = "";

    /**用户姓名*/
    private String name = "";

    /**用户所属部门*/
    private String company = "";
    
    /**用户当前状态*/
    private String state = "";
    
    /**保证人方式：1-项目方邀请 2-对等方邀请*/
    private String guaranteeMode = "";
    
    /**用户保证人nube*/
    private String guarantorNube = "";

    /**用户保证人姓名*/
    private String guarantorName = "";

    /**保证人所属部门*/
    private String guarantorCompany = "";
    
    /**保证人手机号*/
    private String guarantorMobile = "";
    
    /**保证人群组id*/
    private String guarantorGroupId = "";
    
    /**审核原因*/
    private String reason = "";

    /** 开启或关闭授权标志
     * 0为未开启，1为开启*/
    private String authSign = "";
    
    /** 开启或关闭值班标志
     * 0为未开启，1为开启*/
    private String monitorSign = "";
    
    /** 是否存在此联系人的标志*/
    private String contactExistSign = "";
    
    
    public String getType() {
        return type;
    }

    /**
     * There is no validation, so passing null replaces the empty-string default and later callers
     * of getType() get null.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getHeadThumUrl() {
        return headThumUrl;
    }

    public void setHeadThumUrl(String headThumUrl) {
        this.headThumUrl = headThumUrl;
    }

    public String getNube() {
        return nube;
    }

    public void setNube(String nube) {
        this.nube = nube;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getState() {
        return state;
    }

    /**
     * The state is stored as free text, and nothing in this class ties it to AuthState's integer
     * codes, so callers must convert it themselves.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getGuarantorNube() {
        return guarantorNube;
    }

    public void setGuarantorNube(String guarantorNube) {
        this.guarantorNube = guarantorNube;
    }

    public String getGuarantorName() {
        return guarantorName;
    }

    public void setGuarantorName(String guarantorName) {
        this.guarantorName = guarantorName;
    }

    public String getGuarantorCompany() {
        return guarantorCompany;
    }

    public void setGuarantorCompany(String guarantorCompany) {
        this.guarantorCompany = guarantorCompany;
    }

    public String getGuarantorMobile() {
        return guarantorMobile;
    }

    public void setGuarantorMobile(String guarantorMobile) {
        this.guarantorMobile = guarantorMobile;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGuaranteeMode() {
        return guaranteeMode;
    }

    /**
     * The value is expected to be "1" or "2" as text, but any other string is accepted unchanged.
     */
    public void setGuaranteeMode(String guaranteeMode) {
        this.guaranteeMode = guaranteeMode;
    }

    public String getGuarantorGroupId() {
        return guarantorGroupId;
    }

    public void setGuarantorGroupId(String guarantorGroupId) {
        this.guarantorGroupId = guarantorGroupId;
    }

    public String getAuthSign() {
        return authSign;
    }

    public void setAuthSign(String authSign) {
        this.authSign = authSign;
    }

    public String getMonitorSign() {
        return monitorSign;
    }

    public void setMonitorSign(String monitorSign) {
        this.monitorSign = monitorSign;
    }

    public String getContactExistSign() {
        return contactExistSign;
    }

    /**
     * Like the other setters, this stores the argument as it is, so callers see an empty string
     * and null as distinct values.
     */
    public void setContactExistSign(String contactExistSign) {
        this.contactExistSign = contactExistSign;
    }

}
