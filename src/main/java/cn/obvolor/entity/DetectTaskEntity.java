package cn.obvolor.entity;

import java.util.List;

/**
 * One network-detection item, parsed (Gson) from the engine's task list; checkResult is
 * "-1" waiting (until a result comes), "1" running, "2" failed, "0" ok. Failed items may carry
 * child lines.
 */
public class DetectTaskEntity {
    public int detectSubTaskId;
    public String serverName;
    public String serverType;
    public String checkResult = "-1";
    public boolean isChild;
    public boolean isExpanded;
    public List<DetectTaskEntity> childDetectTasks;

    @Override
    public String toString() {
        return "DetectTaskEntity{detectSubTaskId=" + detectSubTaskId + ", serverName='" + serverName
                + "', serverType='" + serverType + "', checkResult='" + checkResult + "'}";
    }
}
