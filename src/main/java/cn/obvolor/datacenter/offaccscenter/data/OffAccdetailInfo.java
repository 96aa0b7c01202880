/*
 * Stores the profile of one official account as public fields with getters and setters. The
 * profile covers identity, logo, introductions, service phone, business scope, theme background,
 * subscriber count, subscription flag, enterprise name, article intro and cover image, name
 * spelling and initial, and QR code URL. All string fields start empty and isSubscribe starts at
 * 0, so a new instance carries no nulls until one is written. The copy constructor copies all
 * seventeen fields, and because they are strings and an int, later changes to the copy leave the
 * source untouched.
 */
package cn.obvolor.datacenter.offaccscenter.data;

public class OffAccdetailInfo {
    /**
     * id and name are plain strings with no format constraint here; an empty string is their unset
     * state.
     */
    public String id = "";
    public String name = "";
    public String logoUrl = "";
    public String functionIntroduction = "";  //功能介绍
    public String serviceTel = "";  //服务电话
    public String businessScope = ""; //业务范围
    public String enterpriseIntroduction = "";
    public String themeBackgroundUrl = "";  //主题背景图
    public String introduction = "";
    /**
     * Held as a String, not an int, so a caller must parse it before comparing or adding counts.
     */
    public String subscribeNumber = "";

    /**
     * A plain int flag with 0 as its default; nothing in this class limits it to particular
     * values.
     */
    public int isSubscribe = 0; //是否已订阅

    public String entName = ""; //企业名称
    public String articleIntro = "";  //文章简介

    public String articlePreviewUrl = "";  //文章封面图
    public String nameSpell = ""; //名称拼音
    public String nameInitial = ""; // 名称首字符
    public String qrcodeUrl = "";

    public OffAccdetailInfo(){

    }
    /**
     * Throws NullPointerException on a null info. Any field added to the class needs a line here
     * too, or copies quietly fall back to that field's default.
     */
    public OffAccdetailInfo(OffAccdetailInfo info){
        id = info.id;
        name = info.name;
        logoUrl = info.logoUrl;
        functionIntroduction = info.functionIntroduction;
        serviceTel = info.serviceTel;
        businessScope = info.businessScope;
        enterpriseIntroduction = info.enterpriseIntroduction;
        themeBackgroundUrl = info.themeBackgroundUrl;
        introduction = info.introduction;
        subscribeNumber = info.subscribeNumber;
        isSubscribe = info.isSubscribe;
        entName = info.entName;
        articleIntro = info.articleIntro;
        articlePreviewUrl = info.articlePreviewUrl;
        // nameInitial and nameSpell are copied in the reverse of their declaration order. Each
        // assignment is independent, so the order has no effect.
        nameInitial = info.nameInitial;
        nameSpell = info.nameSpell;
        qrcodeUrl = info.qrcodeUrl;
    }
    /**
     * Like every setter in this class, the setters store whatever is passed, null included, with
     * no trimming or validation.
     */
    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
    public String getNameSpell() {
        return nameSpell;
    }

    public void setNameSpell(String nameSpell) {
        this.nameSpell = nameSpell;
    }

    public String getNameInitial() {
        return nameInitial;
    }

    public void setNameInitial(String nameInitial) {
        this.nameInitial = nameInitial;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getArticlePreviewUrl() {
        return articlePreviewUrl;
    }

    public void setArticlePreviewUrl(String articlePreviewUrl) {
        this.articlePreviewUrl = articlePreviewUrl;
    }

    public String getArticleIntro() {
        return articleIntro;
    }

    public void setArticleIntro(String articleIntro) {
        this.articleIntro = articleIntro;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getFunctionIntroduction() {
        return functionIntroduction;
    }

    public void setFunctionIntroduction(String functionIntroduction) {
        this.functionIntroduction = functionIntroduction;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getEnterpriseIntroduction() {
        return enterpriseIntroduction;
    }

    public void setEnterpriseIntroduction(String enterpriseIntroduction) {
        this.enterpriseIntroduction = enterpriseIntroduction;
    }

    public String getThemeBackgroundUrl() {
        return themeBackgroundUrl;
    }

    public void setThemeBackgroundUrl(String themeBackgroundUrl) {
        this.themeBackgroundUrl = themeBackgroundUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSubscribeNumber() {
        return subscribeNumber;
    }

    public void setSubscribeNumber(String subscribeNumber) {
        this.subscribeNumber = subscribeNumber;
    }
}
