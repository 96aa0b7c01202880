/*
 * Gson fills this bean by reflection, matching each JSON key to the private field with the same
 * name. The field names are therefore the wire format, and no setters exist. Callers read values
 * only through the getters, which return the stored text unchanged. Every value, numbers included,
 * is kept as a String, so parsing, units and formatting belong to the code that shows them.
 */
package cn.obvolor.menuview.vo;

/**
 * One member's stream QoS (an entry of the engine's StreamQosInfo JSON, bound by Gson): account,
 * relay server, direction status ("UP" for the local sender, "DOWN" for a received member), up/down
 * speed, and per stream (audio A_CAM_200, camera V_CAM_100..102, shared document V_DOC_300..351)
 * bitrate, frame rate, loss, picture format, level, used bandwidth and subscribed resolution id.
 * Absent streams stay null.
 */
public class QosMemberInfo {
    /**
     * Renaming any field changes the JSON key it binds to. That value would then stay null without
     * any error.
     */
    private String userid;
    private String server;
    private String status;
    private String upNetSpeed;
    private String downNetSpeed;
    private String A_CAM_200_CurUseBW;
    private String A_CAM_200_biteRate;
    private String A_CAM_200_level;
    private String A_CAM_200_zlossInfo;
    /**
     * Camera stream 100 is the only camera entry with a subResID. Streams 101 and 102 otherwise
     * have the same six fields.
     */
    private String V_CAM_100_CurUseBW;
    private String V_CAM_100_level;
    private String V_CAM_100_subResID;
    private String V_CAM_100_zbiteRate;
    private String V_CAM_100_zframRate;
    private String V_CAM_100_zlossInfo;
    private String V_CAM_100_zpicFormat;
    private String V_CAM_101_CurUseBW;
    private String V_CAM_101_level;
    private String V_CAM_101_zbiteRate;
    private String V_CAM_101_zframRate;
    private String V_CAM_101_zlossInfo;
    private String V_CAM_101_zpicFormat;
    private String V_CAM_102_CurUseBW;
    private String V_CAM_102_level;
    private String V_CAM_102_zbiteRate;
    private String V_CAM_102_zframRate;
    private String V_CAM_102_zlossInfo;
    private String V_CAM_102_zpicFormat;
    /**
     * Document stream 300 has the full field set, like camera 100. Streams 301, 350 and 351 carry
     * only bitrate, frame rate, loss and picture format.
     */
    private String V_DOC_300_CurUseBW;
    private String V_DOC_300_level;
    private String V_DOC_300_subResID;
    private String V_DOC_300_zbiteRate;
    private String V_DOC_300_zframRate;
    private String V_DOC_300_zlossInfo;
    private String V_DOC_300_zpicFormat;
    private String V_DOC_301_zbiteRate;
    private String V_DOC_301_zframRate;
    private String V_DOC_301_zlossInfo;
    private String V_DOC_301_zpicFormat;
    private String V_DOC_350_zbiteRate;
    private String V_DOC_350_zframRate;
    private String V_DOC_350_zlossInfo;
    private String V_DOC_350_zpicFormat;
    private String V_DOC_351_zbiteRate;
    private String V_DOC_351_zframRate;
    private String V_DOC_351_zlossInfo;
    private String V_DOC_351_zpicFormat;

    /**
     * Each getter returns the bound text as is. It is null when the key was absent from this
     * member's entry.
     */
    public String getUserid() {
        return userid;
    }

    public String getServer() {
        return server;
    }

    /**
     * Compare status by value, for example "UP".equals(getStatus()), because it may be null.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Speeds arrive as text. A missing or non-numeric value makes Integer.parseInt throw, so
     * convert with care.
     */
    public String getUpNetSpeed() {
        return upNetSpeed;
    }

    public String getDownNetSpeed() {
        return downNetSpeed;
    }

    public String getA_CAM_200_CurUseBW() {
        return A_CAM_200_CurUseBW;
    }

    /**
     * The audio bitrate key has no z prefix, unlike the video ones, so its getter does not follow
     * the video pattern.
     */
    public String getA_CAM_200_biteRate() {
        return A_CAM_200_biteRate;
    }

    public String getA_CAM_200_level() {
        return A_CAM_200_level;
    }

    public String getA_CAM_200_zlossInfo() {
        return A_CAM_200_zlossInfo;
    }

    public String getV_CAM_100_CurUseBW() {
        return V_CAM_100_CurUseBW;
    }

    public String getV_CAM_100_level() {
        return V_CAM_100_level;
    }

    /**
     * subResID is bound only for streams 100 and 300. No other stream has a getter for it.
     */
    public String getV_CAM_100_subResID() {
        return V_CAM_100_subResID;
    }

    public String getV_CAM_100_zbiteRate() {
        return V_CAM_100_zbiteRate;
    }

    public String getV_CAM_100_zframRate() {
        return V_CAM_100_zframRate;
    }

    public String getV_CAM_100_zlossInfo() {
        return V_CAM_100_zlossInfo;
    }

    public String getV_CAM_100_zpicFormat() {
        return V_CAM_100_zpicFormat;
    }

    public String getV_CAM_101_CurUseBW() {
        return V_CAM_101_CurUseBW;
    }

    public String getV_CAM_101_level() {
        return V_CAM_101_level;
    }

    public String getV_CAM_101_zbiteRate() {
        return V_CAM_101_zbiteRate;
    }

    public String getV_CAM_101_zframRate() {
        return V_CAM_101_zframRate;
    }

    public String getV_CAM_101_zlossInfo() {
        return V_CAM_101_zlossInfo;
    }

    public String getV_CAM_101_zpicFormat() {
        return V_CAM_101_zpicFormat;
    }

    public String getV_CAM_102_CurUseBW() {
        return V_CAM_102_CurUseBW;
    }

    public String getV_CAM_102_level() {
        return V_CAM_102_level;
    }

    public String getV_CAM_102_zbiteRate() {
        return V_CAM_102_zbiteRate;
    }

    public String getV_CAM_102_zframRate() {
        return V_CAM_102_zframRate;
    }

    public String getV_CAM_102_zlossInfo() {
        return V_CAM_102_zlossInfo;
    }

    public String getV_CAM_102_zpicFormat() {
        return V_CAM_102_zpicFormat;
    }

    public String getV_DOC_300_CurUseBW() {
        return V_DOC_300_CurUseBW;
    }

    public String getV_DOC_300_level() {
        return V_DOC_300_level;
    }

    public String getV_DOC_300_subResID() {
        return V_DOC_300_subResID;
    }

    public String getV_DOC_300_zbiteRate() {
        return V_DOC_300_zbiteRate;
    }

    public String getV_DOC_300_zframRate() {
        return V_DOC_300_zframRate;
    }

    public String getV_DOC_300_zlossInfo() {
        return V_DOC_300_zlossInfo;
    }

    public String getV_DOC_300_zpicFormat() {
        return V_DOC_300_zpicFormat;
    }

    /**
     * Each of the four 301, 350 and 351 values can be null on its own when its key is absent.
     */
    public String getV_DOC_301_zbiteRate() {
        return V_DOC_301_zbiteRate;
    }

    public String getV_DOC_301_zframRate() {
        return V_DOC_301_zframRate;
    }

    public String getV_DOC_301_zlossInfo() {
        return V_DOC_301_zlossInfo;
    }

    public String getV_DOC_301_zpicFormat() {
        return V_DOC_301_zpicFormat;
    }

    public String getV_DOC_350_zbiteRate() {
        return V_DOC_350_zbiteRate;
    }

    public String getV_DOC_350_zframRate() {
        return V_DOC_350_zframRate;
    }

    public String getV_DOC_350_zlossInfo() {
        return V_DOC_350_zlossInfo;
    }

    public String getV_DOC_350_zpicFormat() {
        return V_DOC_350_zpicFormat;
    }

    public String getV_DOC_351_zbiteRate() {
        return V_DOC_351_zbiteRate;
    }

    public String getV_DOC_351_zframRate() {
        return V_DOC_351_zframRate;
    }

    public String getV_DOC_351_zlossInfo() {
        return V_DOC_351_zlossInfo;
    }

    /**
     * Adding a stream needs both a private field named exactly after the JSON key and a getter,
     * because nothing else reads the fields.
     */
    public String getV_DOC_351_zpicFormat() {
        return V_DOC_351_zpicFormat;
    }
}
