package cn.obvolor.datacenter.vmscenter.data;

/**
 * One group of the VMS address book (VmsGetGroupList).
 */
public class VmsGroupInfo {
    public String id;
    public String name;
    public boolean haschildren;
}
