/*
 * Pairs an OEM list entry with a selection flag. Both fields are public and mutable, and the list
 * adapter reads them directly.
 */
package cn.galnefen.redmeeting.profiles.bean;

import cn.obvolor.datacenter.vmscenter.data.VmsOemListItemInfo;

/**
 * OEM 列表的一项：OEM 信息和是否为当前选中的 OEM
 */
public class OemItemBean {
    public VmsOemListItemInfo info;
    public boolean isSelect;

    public OemItemBean(VmsOemListItemInfo info, boolean isSelect) {
        this.info = info;
        this.isSelect = isSelect;
    }
}
