/*
 * A report record; the constructor fills ret 0, msg Success, system Android and operator_time 0,
 * while every other field keeps Java's default of 0 or null.
 */
package jni.sdkDataStructure;

public class QCInfo {
    public int ret;
    public String msg;
    public long starttime;
    public long endtime;
    public String[] targets;
    public String context;
    public String meeting_id;
    public String groupid;
    public String event_id;
    public String product_id;
    public String version;
    public int operator_time;
    public String system;
    public String nuber;
    public String imei;
    public String device_type;

    public QCInfo() {
        operator_time = 0;
        ret = 0;
        msg = "Success";
        system = "Android";
    }
}
