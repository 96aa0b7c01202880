/*
 * Callback interface: one method receives a list of report tasks, the other signals that the
 * account was disabled.
 */
package com.galnefen.runtimereportlib.callback;

import cn.obvolor.datacenter.vmscenter.data.VmsTaskInfo;

import java.util.List;

public interface VmsReportTaskListener {
    void onReceiveTask(List<VmsTaskInfo> tasks);
    void onAccountDisabled();
}
