/*
 * Five group-level names plus a group id, all strings that stay null until filled.
 */
package cn.obvolor.datacenter.JecCenter.data;

/**
 * Reply data filled by GetOrgiInfo.
 */
public class OrgiInfo {
    public String firstGroup;
    public String secondGroup;
    public String thirdGroup;
    public String fourthGroup;
    public String fiveGroup;
    public String groupId;
}
