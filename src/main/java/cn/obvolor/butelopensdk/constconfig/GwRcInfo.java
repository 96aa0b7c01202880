/*
 * Holds an RC login's user id, app key, group, area code, network id and gwRcList.
 */
package cn.obvolor.butelopensdk.constconfig;

import java.util.List;

public class GwRcInfo {

    /**
     * RC对应的用户id
     */
    public String userId;

    /**
     * RC对应登录的APPKEY
     */
    public String appkey;

    /**
     * RC对应的登录group
     */
    public String group;

    /**
     * 用户对应的区域码
     */
    public String areaCode;

    /**
     * RC服务所在的网络
     */
    public int netId;

    /**
     * Left out of toString, so logged output never shows this list.
     */
    public List<String> gwRcList;


    /**
     * A null string field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "GwRcInfo{" +
                "userId='" + userId + '\'' +
                ", appkey='" + appkey + '\'' +
                ", group='" + group + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", netId=" + netId +
                '}';
    }
}
