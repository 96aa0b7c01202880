// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): called when a pull-down
// starts a refresh. A Java interface, so Kotlin callers can pass a lambda.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
