package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetSchedulListOrgs.
 */
public class InstitutionInfo {
    public String name;
    public String id;
}
