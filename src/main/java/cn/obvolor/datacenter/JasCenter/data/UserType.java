package cn.obvolor.datacenter.JasCenter.data;

/**
 * User type codes. UserInfo.type carries them as the strings "1" and "2".
 */
public class UserType {

    /** 内部用户*/
    public static final int INTER_USER = 1;

    /** 外部用户*/
    public static final int OUTER_USER = 2;
}
