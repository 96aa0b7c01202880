/*
 * Public record holding an id, remote session, status and remote user, with toString for logging.
 */
package cn.obvolor.butelopensdk.constconfig;

public class SimulationInfo {
    public int id;
    /**
     * Session, status and user start at 0 and "" so toString never prints null for them.
     */
    public int remoteSession = 0;
    public int status = 0;
    public String remoteUser = "";

    @Override
    public String toString() {
        return "SimulationInfo{" +
                "id=" + id +
                ", remoteSession=" + remoteSession +
                ", status=" + status +
                ", remoteUser='" + remoteUser + '\'' +
                '}';
    }
}
