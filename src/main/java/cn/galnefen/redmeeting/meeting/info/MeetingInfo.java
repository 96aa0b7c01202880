/*
 * Mutable holder for the connection and identity settings of a meeting session, with public fields
 * and no logic besides toString.
 */
package cn.galnefen.redmeeting.meeting.info;

public class MeetingInfo{
    public String token;
    public String userId;
    public  String meetingNube;
    public  String phoneNumber;
    public  String productModel;
    public  String userName;
    public  String headUrl;
    public  String meetingAppKey;//项目key
    public  String meetingToken;
    /**
     * Kept as a string, not a number, like meetingversion.
     */
    public  String meetingtimestamp;
    public  String meetingversion;
    /**
     * Defaults to an empty string, like the VMS URLs, deviceType and the two trailing keys, so
     * those fields print as '' instead of null when unset.
     */
    public  String domain="";
    /**
     * Zero until set; no default port is assigned.
     */
    public  int port ;
    public  String groupId;
    public  String masterNps;
    public  String slaveNps;
    public String vmsMasterServerUrl = "";
    public String vmsSlaveServerUrl = "";
    public String deviceType="";
    public String isCloseHttpsCer ="";
    public String userProjectAppKey=""; //用户项目的key

    @Override
    public String toString() {
        return "MeetingInfo{" +
                "token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", meetingNube='" + meetingNube + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", productModel='" + productModel + '\'' +
                ", userName='" + userName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", meetingAppKey='" + meetingAppKey + '\'' +
                ", meetingToken='" + meetingToken + '\'' +
                ", meetingtimestamp='" + meetingtimestamp + '\'' +
                ", meetingversion='" + meetingversion + '\'' +
                ", domain='" + domain + '\'' +
                ", port=" + port +
                ", groupId='" + groupId + '\'' +
                ", masterNps='" + masterNps + '\'' +
                ", slaveNps='" + slaveNps + '\'' +
                ", vmsMasterServerUrl='" + vmsMasterServerUrl + '\'' +
                ", vmsSlaveServerUrl='" + vmsSlaveServerUrl + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", isCloseHttpsCer='" + isCloseHttpsCer + '\'' +
                ", userProjectAppKey='" + userProjectAppKey + '\'' +
                '}';
    }
}
