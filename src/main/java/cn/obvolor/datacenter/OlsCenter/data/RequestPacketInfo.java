package cn.obvolor.datacenter.OlsCenter.data;

/**
 * A package whose upgrade GetPackageInfo asks for: its name and installed version.
 */
public class RequestPacketInfo {
    private String name;
    private String version;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
