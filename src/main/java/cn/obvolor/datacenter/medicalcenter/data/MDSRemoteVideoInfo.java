package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSAddRemoteVideo, MDSGetRemoteVideo.
 */
public class MDSRemoteVideoInfo {
    public String account;
    public String hospital;
    public String department;
    public String roomName;
    public String id;
}
