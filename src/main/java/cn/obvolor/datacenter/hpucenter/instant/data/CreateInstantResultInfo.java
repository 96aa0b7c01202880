/*
 * Holds the id returned when an emergency consultation is created; it stays the empty string until
 * it is set.
 */
package cn.obvolor.datacenter.hpucenter.instant.data;

public class CreateInstantResultInfo {
    public String instantId = "";

    public String getInstantId() {
        return instantId;
    }

    public void setInstantId(String instantId) {
        this.instantId = instantId;
    }
}
