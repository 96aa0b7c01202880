/*
 * Holds the state of one pan-tilt camera for the SDK: its name, id, media type, move speed,
 * status, remote user and its saved presets. Callers fill the public fields directly, and toString
 * renders the whole record, including each preset, for logging.
 */
package cn.obvolor.butelopensdk.constconfig;

import java.util.ArrayList;
import java.util.List;

public class PtzInfo {
    /**
     * Inner class, not static, so each preset must be created through an enclosing PtzInfo
     * instance, as in ptz.new PresetName().
     */
    public class PresetName {
        public String name;
        public int index;
        public int state;

        @Override
        public String toString() {
            return "PresetName{" +
                    "name='" + name + '\'' +
                    ", index=" + index +
                    ", state=" + state +
                    '}';
        }
    }

    public String cameraName;
    public int id;
    public int mediaType;
    public int moveSpeed;
    public int status = 0;
    public String remoteUser = "";

    /**
     * Starts empty rather than null, so code can add presets at once. toString prints each entry
     * through PresetName.toString.
     */
    public List<PresetName> presetNameList = new ArrayList<>();

    @Override
    public String toString() {
        return "PtzInfo{" +
                "cameraName='" + cameraName + '\'' +
                ", id=" + id +
                ", mediaType=" + mediaType +
                ", moveSpeed=" + moveSpeed +
                ", status=" + status +
                ", remoteUser='" + remoteUser + '\'' +
                ", presetNameList=" + presetNameList +
                '}';
    }
}
