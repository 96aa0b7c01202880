/*
 * Describes a composition request: ratio, account, share type, simulation configs, source info,
 * request index, device list and an update flag.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class ComposeSourceInfo {
    public ComposeSourceInfo() {}
    public ComposeSourceInfo(int ratio, String account_id, int share_type
            , SimulationCfg[] sim_cfgs, SourceInfo[] cs_info, int req_index
            , ShareDevInfo[] device_infos, boolean is_update) {
        m_ratio = ratio;
        m_account_id = account_id;
        m_share_type = share_type;
        m_simulation_cfgs = sim_cfgs;
        m_cs_info = cs_info;
        m_req_index = req_index;
        // The device_infos parameter is stored in m_device_list; this constructor keeps every
        // array by reference, not as a copy.
        m_device_list = device_infos;
        m_is_update = is_update;
    }

    public int m_ratio;
    public String m_account_id;
    public int m_share_type;
    public SimulationCfg[] m_simulation_cfgs;
    public SourceInfo[] m_cs_info;
    public int m_req_index;
    public ShareDevInfo[] m_device_list;
    public boolean m_is_update;
}
