/*
 * Polling settings: interval, whether to poll everyone, the m_polling_nube list, mode, limit and
 * view mode.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class MCPollingParam {
	public MCPollingParam() {}
    public MCPollingParam(int inteval, boolean all, String[] nube, int polling_mode, int max_polling_num, int view_mode) {
        m_interval = inteval;
        m_polling_all = all;
        m_polling_nube = nube;
        m_pollingMode = polling_mode;
        m_max_polling_num = max_polling_num;
        m_view_mode = view_mode;
    }

    public int m_interval;
    /**
     * Starts false with the no-argument constructor; the other fields stay zero or null.
     */
    public boolean m_polling_all = false;
    public String[] m_polling_nube;
    public int m_pollingMode;
    public int m_max_polling_num;
    public int m_view_mode;
}
