package cn.obvolor.datacenter.friendValidation.data;

/**
 * Reply data filled by SyncFriend, friends.
 */
public class friendInfo {
    public String nube;
    public String nickName;
    public int status;
}
