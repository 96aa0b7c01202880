package cn.obvolor.datacenter.meetingmanage;

/**
 * Reply data filled by PlayRefresher.
 */
public class PlayInfo {
    public int opt;
    public String src;
}
