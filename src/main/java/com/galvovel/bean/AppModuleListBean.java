/*
 * Maps one JSON module group: a title under "moduleName" and its items under "list".
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AppModuleListBean {

    /**
     * Both keys are bound on the fields, so the accessor names do not have to match them.
     */
    @JsonProperty("moduleName")
    private String moduleName;

    @JsonProperty("list")
    private List<AppModuleListItemBean> list;

    public String getModuleTitle() {
        return moduleName;
    }

    public void setModuleTitle(String moduleName) {
        this.moduleName = moduleName;
    }

    public List<AppModuleListItemBean> getModuleList() {
        return list;
    }

    public void setModuleList(List<AppModuleListItemBean> list) {
        this.list = list;
    }
}
