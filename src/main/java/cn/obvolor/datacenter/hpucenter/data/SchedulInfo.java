/*
 * One schedule slot held entirely as strings, including the counts num and curNum and the flags.
 */
package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetSchedulBydate.
 */
public class SchedulInfo {
    public String schedulId;
    public String range;
    public String num;
    public String curNum;
    public String status;
    public String userNames;
    public String enableFLg;
}
