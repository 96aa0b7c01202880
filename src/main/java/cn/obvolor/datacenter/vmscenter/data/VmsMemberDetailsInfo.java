package cn.obvolor.datacenter.vmscenter.data;

/**
 * Details of one VMS member (VmsGetMemberDetails).
 */
public class VmsMemberDetailsInfo {
    public String id;
    public String nickname;
    public String mobile;
    public String meetingnube;
    public String description;
}
