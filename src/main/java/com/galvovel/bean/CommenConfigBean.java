/*
 * Maps common configuration JSON: integer flags for sharing, index introduction and advertising,
 * plus three string settings, each with a "_home" variant. Each field is bound by its exact key; a
 * key absent from the JSON leaves its int at 0 or its String at null. The getters follow a
 * different order than the fields, so match by name when adding a key.
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CommenConfigBean {
    /**
     * Flags are plain ints here, not booleans, so callers compare them to numbers.
     */
    @JsonProperty("isShowShare")
    private int isShowShare;
    @JsonProperty("isShowIndexIntroduce")
    private int isShowIndexIntroduce;
    @JsonProperty("fsdw")
    private String fsdw;
    @JsonProperty("ysxc")
    private String ysxc;
    @JsonProperty("xtdw")
    private String xtdw;
    /**
     * The "_home" keys are separate fields from their plain counterparts and are read
     * independently.
     */
    @JsonProperty("fsdw_home")
    private String fsdw_home;
    @JsonProperty("ysxc_home")
    private String ysxc_home;
    @JsonProperty("xtdw_home")
    private String xtdw_home;
    @JsonProperty("isShowAdvertisement")
    private int isShowAdvertisement;

    public int getIsShowShare() {
        return isShowShare;
    }

    public void setIsShowShare(int isShowShare) {
        this.isShowShare = isShowShare;
    }

    public int getIsShowIndexIntroduce() {
        return isShowIndexIntroduce;
    }

    public void setIsShowIndexIntroduce(int isShowIndexIntroduce) {
        this.isShowIndexIntroduce = isShowIndexIntroduce;
    }

    public String getFsdw() {
        return fsdw;
    }

    public void setFsdw(String fsdw) {
        this.fsdw = fsdw;
    }

    public String getYsxc() {
        return ysxc;
    }

    public void setYsxc(String ysxc) {
        this.ysxc = ysxc;
    }

    public String getFsdw_home() {
        return fsdw_home;
    }

    public void setFsdw_home(String fsdw_home) {
        this.fsdw_home = fsdw_home;
    }

    public String getXtdw_home() {
        return xtdw_home;
    }

    public void setXtdw_home(String xtdw_home) {
        this.xtdw_home = xtdw_home;
    }

    public String getYsxc_home() {
        return ysxc_home;
    }

    public void setYsxc_home(String ysxc_home) {
        this.ysxc_home = ysxc_home;
    }

    public String getXtdw() {
        return xtdw;
    }

    public void setXtdw(String xtdw) {
        this.xtdw = xtdw;
    }

    public int getIsShowAdvertisement() {
        return isShowAdvertisement;
    }

    public void setIsShowAdvertisement(int isShowAdvertisement) {
        this.isShowAdvertisement = isShowAdvertisement;
    }
}
