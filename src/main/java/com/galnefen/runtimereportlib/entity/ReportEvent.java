package com.galnefen.runtimereportlib.entity;

/**
 * Des: 汇报事件，对应事件库表中的一行（默认表、操作表、结果表的列相同）
 */
public class ReportEvent {

    public String cmdId = "";  //任务命令id
    public String cmd = "";  //任务命令字
    public String params = "";  //任务参数
    public String createTime = "";  //入库时间戳，单位毫秒
    public String action = "";  //事件操作类型
    public String actionType = "";  //事件类型：info，warning，error
    public String description = "";  //事件描述

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "ReportEvent{" +
                "cmdId='" + cmdId + '\'' +
                ", cmd='" + cmd + '\'' +
                ", params='" + params + '\'' +
                ", createTime='" + createTime + '\'' +
                ", action='" + action + '\'' +
                ", actionType='" + actionType + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
