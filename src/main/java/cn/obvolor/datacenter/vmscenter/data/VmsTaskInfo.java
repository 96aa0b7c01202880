/*
 * Holds one task's cmdId, cmd, params and context as Strings that start empty; VmsReportResponse
 * keeps a list of these.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsTaskInfo {
    public String cmdId = "";
    public String cmd = "";
    public String params = "";
    public String context = "";

    @Override
    public String toString() {
        // Values are printed as stored, so any quote characters inside params or context appear in
        // the output unescaped.
        return "VmsTaskInfo{" +
                "cmdId='" + cmdId + '\'' +
                ", cmd='" + cmd + '\'' +
                ", params='" + params + '\'' +
                ", context='" + context + '\'' +
                '}';
    }
}
