package cn.obvolor.datacenter.sptcenter.data.template;

/**
 * Reply data filled by SPTGetLogDetail, SPTGetLogTemplate, SPTLogDetailInfo, SPTSubmitLog, SPTTemplateInfo.
 */
public class SPTTemplateBaseInfo {
    public String nube;
    public String templateType;
    public String templateId;
    public String templateName;
    public String defaultValue;
    public String showName;
    public String tempKeyTip;
    public String templateValue;
}
