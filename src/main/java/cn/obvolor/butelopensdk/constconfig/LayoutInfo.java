/*
 * Holds one split-screen layout: the owner account, the template number, the full-screen view id,
 * and an ordered list of views filled through addView.
 */
package cn.obvolor.butelopensdk.constconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 分屏布局信息：主持人的布局模板、全屏视图及各视图（ViewInfo）
 */
public class LayoutInfo {
    /**
     * 用户ID
     */
    public String accountId;
    /**
     * 布局模板
     */
    public int layoutType;
    /**
     * 全屏对应的viewId
     */
    public int fullScreenViewId;

    /**
     * getViews returns this same list, not a copy, so callers see and can change it; insertion
     * order is kept.
     */
    private final List<ViewInfo> views = new ArrayList<ViewInfo>();

    public void addView(ViewInfo viewInfo) {
        views.add(viewInfo);
    }

    public List<ViewInfo> getViews() {
        return views;
    }
}
