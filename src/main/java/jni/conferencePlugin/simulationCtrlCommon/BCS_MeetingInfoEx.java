/*
 * Holds extended meeting state: recording flags and start times, live state, polling settings and
 * chat mode. The no-argument constructor leaves each field at its Java default except
 * m_max_polling_num, which starts at 64. The full constructor overwrites all twelve fields,
 * including that one.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class BCS_MeetingInfoEx {
    public BCS_MeetingInfoEx() {}
    /**
     * Parameter names differ from field names: polling goes to m_polling_sts, living to
     * m_is_living, local_start to m_record_start_time and cloud_start to m_cloud_start_time.
     */
    public BCS_MeetingInfoEx(boolean local_record_sts, boolean cloud_record_sts
            , boolean polling, boolean living, long local_start
            , long cloud_start, int polling_interval, String[] polling_ids
            , int polling_mode, int polling_view, int chat_mode, int max_polling_num) {
        m_local_record_sts = local_record_sts;
        m_cloud_record_sts = cloud_record_sts;
        m_polling_sts = polling;
        m_is_living = living;
        m_record_start_time = local_start;
        m_cloud_start_time = cloud_start;
        m_polling_interval = polling_interval;
        // The array is stored by reference, so later changes the caller makes to it show through
        // here.
        m_polling_ids = polling_ids;
        m_polling_mode = polling_mode;
        m_polling_view = polling_view;
        m_chat_mode = chat_mode;
        m_max_polling_num = max_polling_num;
    }

    public boolean m_local_record_sts;
    public boolean m_cloud_record_sts;
    public boolean m_polling_sts;
    public boolean m_is_living;
    public long m_record_start_time;
    public long m_cloud_start_time;
    public int m_polling_interval;
    public String[] m_polling_ids;
    public int m_polling_mode;
    public int m_polling_view;
    public int m_chat_mode;
    public int m_max_polling_num = 64;
}
