/*
 * Describes one attendee by type, name and nube; the constructor sets all three, replacing the
 * empty-string defaults, and VmsMeetingInfo keeps a list of these.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsAttendeesInfo {
    public String type = "";
    public String name = "";
    public String nube = "";

    public VmsAttendeesInfo(String type, String name, String nube) {
        this.type = type;
        this.name = name;
        this.nube = nube;
    }
}
