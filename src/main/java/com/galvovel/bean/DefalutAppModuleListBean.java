/*
 * Wraps a list of module groups.
 */
package com.galvovel.bean;

import java.util.List;

public class DefalutAppModuleListBean {
    /**
     * Elements are AppModuleListBean groups, each holding its own item list.
     */
    private List<AppModuleListBean> list;

    public List<AppModuleListBean> getList() {
        return list;
    }

    public void setList(List<AppModuleListBean> list) {
        this.list = list;
    }
}
