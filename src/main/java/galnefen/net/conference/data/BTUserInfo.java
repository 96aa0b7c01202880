/*
 * Holds one conference participant's state as public fields: identity, roles, mic, camera and
 * sharing flags, remote camera and simulation control, hand-raise ordering data, and the stream
 * list. Equality and hashing use only accountId. Two objects for the same account therefore match
 * in lists and sets even when their other fields differ. isSupportPTZ combines the three PTZ
 * capability flags into one answer, and toString prints every field for logging.
 */
package galnefen.net.conference.data;

import cn.obvolor.butelopensdk.constconfig.StreamInfo;

import java.util.List;

public class BTUserInfo {
    /**
     * 用户账户id
     */
    public String accountId;

    /**
     * 用户账户姓名
     */
    public String accountName;

    /**
     * 用户发言类型
     */
    public int speakerType;

    /**
     * 是否是URI（会议创建者）
     */
    public boolean isCreator;

    /**
     * 是否是管理员
     */
    public boolean isMaster;

    /**
     * 是否是主讲人
     */
    public boolean isPresenter;

    /**
     * 是否正在共享
     */
    public boolean isSharing;

    /**
     * 当前麦开关状态
     */
    public boolean isMicOpening;

    /**
     * 当前摄像头开关状态
     */
    public boolean isCameraOpening;

    /**
     * 摄像头是否锁定
     */
    public boolean isLocalLocking;

    /**
     * 是否是联席主持人
     */
    public boolean isCoHost;

    /**
     * 是否被设为联席主持人
     */
    public boolean isSupportCoHost;

    /**
     * 摄像头是否支持PTZ
     */
    public boolean isSupportCameraPTZ;

    /**
     * 主共享是否支持PTZ
     */
    public boolean isSupportMainSharePTZ;

    /**
     * 辅共享是否支持PTZ
     */
    public boolean isSupportViceSharePTZ;

    /**
     * 是否支持仿真
     */
    public boolean isSupportSimulation;

    /**
     * 是否由远程控制他人的摄像头或仿真模式（0:不被控 1：被控中）
     * 取值为0时，以下两个字段无效
     * 取值为1时，cameraControlAccount，cameraControlMediaType才有效
     */
    public int cameraControlStatus = 0;
    /**
     * Defaults of empty string and 0 match the uncontrolled status 0 above, so a fresh object
     * reads as not being controlled.
     */
    public String cameraControlAccount = "";
    public int cameraControlMediaType = 0;

    /**
     * Separate status, account and media-type triple for simulation control, with the same 0 and
     * empty-string defaults as the camera triple; toString prints both triples.
     */
    public int simulationControlStatus = 0;
    public String simulationControlAccount = "";
    public int simulationControlMediaType = 0;

    /**
     * 是否举手
     */
    public boolean isHandup;
    /**
     * 举手时间戳
     */
    public long handupTime;
    /**
     * 入会排队序号（便于举手列表排序）
     */
    public long joinSeq;
    /**
     * 获取发言权序号
     */
    public long speakSeq;

    /**
     * 主辅流属性列表，主流在前，辅流在后
     */
    public List<StreamInfo> streamInfoList;

    /**
     * Two BTUserInfo objects are equal when their accountId strings are equal, whatever their
     * other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BTUserInfo) {
            BTUserInfo userInfo = (BTUserInfo) obj;
            // this.accountId must be non-null here, because equals is called on it; the other
            // object's accountId may be null and then the result is false.
            return this.accountId.equals(userInfo.accountId);
        }
        // obj is not a BTUserInfo here, so Object.equals compares identity and the result is
        // false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null accountId hashes to 0; otherwise the string hash is used, which agrees with
        // equals comparing accountId alone.
        return accountId == null ? 0 : accountId.hashCode();
    }

    public boolean isSupportPTZ() {
        // True when any one of camera, main-share or vice-share PTZ is supported; for example,
        // only isSupportMainSharePTZ set still gives true.
        return isSupportCameraPTZ
                || isSupportMainSharePTZ
                || isSupportViceSharePTZ;
    }

    @Override
    public String toString() {
        // streamInfoList is printed through the list's own toString, or as "null" when it was
        // never assigned.
        return "BTUserInfo{" +
                "accountId='" + accountId + '\'' +
                ", accountName='" + accountName + '\'' +
                ", speakerType=" + speakerType +
                ", isCreator=" + isCreator +
                ", isMaster=" + isMaster +
                ", isPresenter=" + isPresenter +
                ", isSharing=" + isSharing +
                ", isMicOpening=" + isMicOpening +
                ", isCameraOpening=" + isCameraOpening +
                ", isLocalLocking=" + isLocalLocking +
                ", isCoHost=" + isCoHost +
                ", isSupportCoHost=" + isSupportCoHost +
                ", isSupportCameraPTZ=" + isSupportCameraPTZ +
                ", isSupportMainSharePTZ=" + isSupportMainSharePTZ +
                ", isSupportViceSharePTZ=" + isSupportViceSharePTZ +
                ", isSupportSimulation=" + isSupportSimulation +
                ", cameraControlStatus=" + cameraControlStatus +
                ", cameraControlAccount='" + cameraControlAccount + '\'' +
                ", cameraControlMediaType=" + cameraControlMediaType +
                ", simulationControlStatus=" + simulationControlStatus +
                ", simulationControlAccount='" + simulationControlAccount + '\'' +
                ", simulationControlMediaType=" + simulationControlMediaType +
                ", isHandup=" + isHandup +
                ", handupTime=" + handupTime +
                ", joinSeq=" + joinSeq +
                ", speakSeq=" + speakSeq +
                ", streamInfoList=" + streamInfoList +
                '}';
    }
}
