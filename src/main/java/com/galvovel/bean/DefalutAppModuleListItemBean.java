/*
 * Wraps a flat list of module items.
 */
package com.galvovel.bean;

import java.util.List;

public class DefalutAppModuleListItemBean {
    /**
     * Elements are single AppModuleListItemBean entries, with no grouping.
     */
    private List<AppModuleListItemBean> list;

    public List<AppModuleListItemBean> getList() {
        return list;
    }

    public void setList(List<AppModuleListItemBean> list) {
        this.list = list;
    }
}
