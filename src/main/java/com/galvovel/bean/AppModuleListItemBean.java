/*
 * Maps one module item from JSON, with ids, code, name, icon address and integer type fields, plus
 * a local VIP flag.
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AppModuleListItemBean {

    @JsonProperty("id")
    private long id;

    @JsonProperty("parentId")
    private long parentId;

    @JsonProperty("code")
    private String code;

    @JsonProperty("name")
    private String name;

    @JsonProperty("iconUrl")
    private String iconUrl;

    @JsonProperty("vipType")
    private int vipType;

    @JsonProperty("type")
    private int type;

    /**
     * The key is spelled "deteled" and must stay so to match incoming JSON.
     */
    @JsonProperty("deteled")
    private int deteled;

    /**
     * Unlike the other fields, this one has no JsonProperty annotation and is read and written
     * through isVipModule and setVipModule.
     */
    private boolean isVipModule;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDeteled() {
        return deteled;
    }

    public void setDeteled(int deteled) {
        this.deteled = deteled;
    }

    /**
     * Exposes the "name" key under a module-named accessor pair.
     */
    public String getModuleName() {
        return name;
    }

    public void setModuleName(String name) {
        this.name = name;
    }

    public boolean isVipModule() {
        return isVipModule;
    }

    public void setVipModule(boolean vipModule) {
        isVipModule = vipModule;
    }
}
