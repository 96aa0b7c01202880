/*
 * Plain holder for one remote command: its id, heartbeat, task fields, plugin download fields and
 * the execution result fields reported later. Strings start as "" and ints as 0, so an unset field
 * is never null unless a setter is given null. cmdId, subtype, pluginUrl, pluginMD5 and
 * pluginParam have setters but no getters here, so callers outside can write them but not read
 * them back.
 */
package cn.galnefen.redmeeting.control;

/**
 * 服务器下发的远程控制命令（任务），以及待上报的执行结果
 */
public class CmdData {

	private int cmdId;
	/**
	 * Any int is stored; no unit or range is enforced.
	 */
	private int heartBeat;
	private String subtype = "";
	private String taskId = "";
	private String taskName = "";
	private String httpUrl = "";
	private String pluginId = "";
	private String pluginName = "";
	private String pluginUrl = "";
	private String pluginVersion = "";
	private String pluginMD5 = "";
	private String pluginParam = "";
	private String pluginExecResult = "";
	/**
	 * Together with the result and description fields, this carries the outcome to report. It
	 * stays 0, and the texts stay empty, until set.
	 */
	private int pluginExecStatus;
	private String pluginExecDesc = "";

	public void setCmdId(int cmdId) {
		this.cmdId = cmdId;
	}

	public int getHeartBeat() {
		return heartBeat;
	}

	public void setHeartBeat(int heartBeat) {
		this.heartBeat = heartBeat;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public String getPluginId() {
		return pluginId;
	}

	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	public String getPluginName() {
		return pluginName;
	}

	public void setPluginName(String pluginName) {
		this.pluginName = pluginName;
	}

	public void setPluginUrl(String pluginUrl) {
		this.pluginUrl = pluginUrl;
	}

	public String getPluginVersion() {
		return pluginVersion;
	}

	public void setPluginVersion(String pluginVersion) {
		this.pluginVersion = pluginVersion;
	}

	public void setPluginMD5(String pluginMD5) {
		this.pluginMD5 = pluginMD5;
	}

	public void setPluginParam(String pluginParam) {
		this.pluginParam = pluginParam;
	}

	public String getPluginExecResult() {
		return pluginExecResult;
	}

	public void setPluginExecResult(String pluginExecResult) {
		this.pluginExecResult = pluginExecResult;
	}

	public int getPluginExecStatus() {
		return pluginExecStatus;
	}

	public void setPluginExecStatus(int pluginExecStatus) {
		this.pluginExecStatus = pluginExecStatus;
	}

	public String getPluginExecDesc() {
		return pluginExecDesc;
	}

	public void setPluginExecDesc(String pluginExecDesc) {
		this.pluginExecDesc = pluginExecDesc;
	}
}
