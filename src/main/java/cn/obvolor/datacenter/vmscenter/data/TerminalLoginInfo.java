/*
 * Holds one terminal login record: device identity (imei, uuid, model, devicetype), the account
 * and enterprise fields, two tokens, and expiry data. Every field is public and also has a
 * matching getter and setter that only read or write it, so both routes see the same state. Only
 * remaindays and groupId get explicit defaults. toString prints every field in declaration order.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class TerminalLoginInfo {
    public String token;
    public String uuid;
    public String imei;
    public String name;
    public String description;
    public String appKey;
    public int status;
    public String model;
    public String expires;
    /**
     * Set to 0 explicitly, which is the same as Java's default for an int field, so an unset
     * record reports zero days; setRemaindays accepts any int, including negative values.
     */
    public int remaindays = 0;
    public int devicetype;
    public String nubenumber;
    public String entname;
    /**
     * The meeting token, its timestamp and its version are all kept as Strings; nothing in this
     * class parses them or checks them against each other.
     */
    public String meetingtoken;
    public String meetingtokentimestamp;
    public String meetingtokenversion;

    /**
     * The only String field with a non-null default, so getGroupId returns "" instead of null
     * until it is set; setGroupId(null) still stores null.
     */
    public String groupId = "";

    public String getToken() {
        return token;
    }

    /**
     * Stores the value exactly as given; none of the setters here validate or trim their input.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNubenumber() {
        return nubenumber;
    }

    public void setNubenumber(String nubenumber) {
        this.nubenumber = nubenumber;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getEntname() {
        return entname;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public int getRemaindays() {
        return remaindays;
    }

    public void setRemaindays(int remaindays) {
        this.remaindays = remaindays;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMeetingtoken() {
        return meetingtoken;
    }

    public void setMeetingtoken(String meetingtoken) {
        this.meetingtoken = meetingtoken;
    }

    public String getMeetingtokentimestamp() {
        return meetingtokentimestamp;
    }

    public void setMeetingtokentimestamp(String meetingtokentimestamp) {
        this.meetingtokentimestamp = meetingtokentimestamp;
    }

    public String getMeetingtokenversion() {
        return meetingtokenversion;
    }

    public void setMeetingtokenversion(String meetingtokenversion) {
        this.meetingtokenversion = meetingtokenversion;
    }

    /**
     * Builds a one-line dump that includes the token and meetingtoken values verbatim; String
     * fields are wrapped in single quotes, while status, remaindays and devicetype are printed
     * bare.
     */
    @Override
    public String toString() {
        // A null String prints as 'null'; for example, token "t1" with uuid unset gives
        // TerminalLoginInfo{token='t1', uuid='null', ..., remaindays=0, ..., groupId=''} for an
        // otherwise fresh object.
        return "TerminalLoginInfo{" +
                "token='" + token + '\'' +
                ", uuid='" + uuid + '\'' +
                ", imei='" + imei + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", appKey='" + appKey + '\'' +
                ", status=" + status +
                ", model='" + model + '\'' +
                ", expires='" + expires + '\'' +
                ", remaindays=" + remaindays +
                ", devicetype=" + devicetype +
                ", nubenumber='" + nubenumber + '\'' +
                ", entname='" + entname + '\'' +
                ", meetingtoken='" + meetingtoken + '\'' +
                ", meetingtokentimestamp='" + meetingtokentimestamp + '\'' +
                ", meetingtokenversion='" + meetingtokenversion + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
