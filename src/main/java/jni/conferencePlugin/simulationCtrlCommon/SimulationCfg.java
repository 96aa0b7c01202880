/*
 * Names a local camera and its control device as two strings.
 */
package jni.conferencePlugin.simulationCtrlCommon;

/*简要：
	 * 本地摄像机配置
	 */
public class SimulationCfg {
    /*视频设备标识*/
    public String cameraname;
    /*控制设备名*/
    public String control_dev_name;

    /**
     * Leaves both names null.
     */
    public SimulationCfg() {

    }

    public SimulationCfg(String cameraname, String control_dev_name) {
        this.cameraname = cameraname;
        this.control_dev_name = control_dev_name;
    }
}
