package cn.obvolor.datacenter.vmscenter.data;

/**
 * One member of a VMS group (VmsGetMemberList).
 */
public class VmsMemberInfo {
    public String id;
    public String nickname;
    public String membertype;
    public String meetingnube;
}
