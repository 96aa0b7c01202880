package cn.obvolor.datacenter.sptcenter.data.template;

/**
 * Reply data filled by SPTGetDiseaselist.
 */
public class SPTDiseaseInfo {
    public String diseaseName;
    public String diseaseId;
}
