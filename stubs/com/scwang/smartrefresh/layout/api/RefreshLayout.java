// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served by Maven Central
// in the version the code uses: the refresh layout as the listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
