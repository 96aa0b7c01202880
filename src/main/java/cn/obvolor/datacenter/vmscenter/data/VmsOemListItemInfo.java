package cn.obvolor.datacenter.vmscenter.data;

/**
 * One OEM brand of VmsGetOemList: id, name and owner.
 */
public class VmsOemListItemInfo {
    private String id;
    private String name;
    private String owner;

    public VmsOemListItemInfo(String id, String name, String owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
