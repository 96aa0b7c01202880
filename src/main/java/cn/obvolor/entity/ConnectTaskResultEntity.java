package cn.obvolor.entity;

/**
 * Result of one connection check (Gson from the engine): code 0 = ok, time in ms, desc lines on
 * failure.
 */
public class ConnectTaskResultEntity {
    public int code;
    public int time;
    public String desc;

    @Override
    public String toString() {
        return "ConnectTaskResultEntity{code=" + code + ", time=" + time + ", desc='" + desc + "'}";
    }
}
