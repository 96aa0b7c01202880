package cn.obvolor.menuview.vo;

/**
 * One member's stream QoS (an entry of the engine's StreamQosInfo JSON, bound by Gson): account,
 * relay server, up/down speed, and per stream (audio A_CAM_200, camera V_CAM_100..102, shared
 * document V_DOC_300..351) bitrate, frame rate, loss and picture format. Absent streams stay null.
 */
public class QosMemberInfo {
    private String A_CAM_200_biteRate;
    private String A_CAM_200_zlossInfo;
    private String downNetSpeed;
    private String server;
    private String upNetSpeed;
    private String userid;
    private String V_CAM_100_zbiteRate;
    private String V_CAM_100_zframRate;
    private String V_CAM_100_zlossInfo;
    private String V_CAM_100_zpicFormat;
    private String V_CAM_101_zbiteRate;
    private String V_CAM_101_zframRate;
    private String V_CAM_101_zlossInfo;
    private String V_CAM_101_zpicFormat;
    private String V_CAM_102_zbiteRate;
    private String V_CAM_102_zframRate;
    private String V_CAM_102_zlossInfo;
    private String V_CAM_102_zpicFormat;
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

    public String getA_CAM_200_biteRate() {
        return A_CAM_200_biteRate;
    }

    public String getA_CAM_200_zlossInfo() {
        return A_CAM_200_zlossInfo;
    }

    public String getDownNetSpeed() {
        return downNetSpeed;
    }

    public String getServer() {
        return server;
    }

    public String getUpNetSpeed() {
        return upNetSpeed;
    }

    public String getUserid() {
        return userid;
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

    public String getV_DOC_351_zpicFormat() {
        return V_DOC_351_zpicFormat;
    }
}
