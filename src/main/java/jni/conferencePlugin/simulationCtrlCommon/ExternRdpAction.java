/*
 * Carries an action type together with x and y coordinates.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class ExternRdpAction {
	public ExternRdpAction() {}
	public ExternRdpAction(int type, int nX, int nY, int ctrl_version) { 
		this.type = type;
		this.x = nX;
		this.y = nY;
        this.ctrl_version = ctrl_version;
    }
	public int type;
	public int x;
	public int y;
    /**
     * Stays 2 with the no-argument constructor; the four-argument constructor overwrites it.
     */
    public int ctrl_version = 2;
}
