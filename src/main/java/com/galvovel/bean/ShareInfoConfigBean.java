/*
 * Maps share configuration JSON: a download string, an effective-days value, total and daily
 * limits, and the days granted on register and on recharge. Every number is a boxed Integer, so
 * any key the JSON omits reads back as null and must be checked before unboxing.
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ShareInfoConfigBean {

    @JsonProperty("download")
    private String download;

    @JsonProperty("effectiveDays")
    private Integer effectiveDays;

    @JsonProperty("totalLimit")
    private Integer totalLimit;

    @JsonProperty("dayLimit")
    private Integer dayLimit;

    /**
     * Register and recharge grants are separate keys and are read on their own.
     */
    @JsonProperty("sendDaysByRegister")
    private Integer sendDaysByRegister;

    @JsonProperty("sendDaysByRecharge")
    private Integer sendDaysByRecharge;

    /**
     * Accessors follow a different order than the fields, so match them by name.
     */
    public Integer getSendDaysByRegister() {
        return sendDaysByRegister;
    }

    public void setSendDaysByRegister(Integer sendDaysByRegister) {
        this.sendDaysByRegister = sendDaysByRegister;
    }

    public Integer getSendDaysByRecharge() {
        return sendDaysByRecharge;
    }

    public void setSendDaysByRecharge(Integer sendDaysByRecharge) {
        this.sendDaysByRecharge = sendDaysByRecharge;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public Integer getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(Integer effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public Integer getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(Integer totalLimit) {
        this.totalLimit = totalLimit;
    }

    public Integer getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(Integer dayLimit) {
        this.dayLimit = dayLimit;
    }
}
