package cn.obvolor.datacenter.vmscenter.data;

/**
 * One member found by VmsGetMemberSearchInfo.
 */
public class VmsMemberSearchInfo {
    public String id;
    public String nickname;
    public String membertype;
    public String meetingnube;
}
