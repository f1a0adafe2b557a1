/*
 * Read-only holder of a pay order. Jackson fills it from camel-cased JSON keys such as appId and
 * prepayId, while the Java fields and getters use all-lowercase spellings, so the annotations
 * decide the mapping rather than the field names.
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A WeChat pay order as the server signs it, in the names of WeChat's PayReq fields.
 */
public class WXPayOrderInfoBean {
    @JsonProperty("appId")
    private String appid;
    @JsonProperty("partnerId")
    private String partnerid;
    @JsonProperty("prepayId")
    private String prepayid;
    @JsonProperty("packageValue")
    private String packageValue;
    @JsonProperty("nonceStr")
    private String noncestr;
    /**
     * Kept as a String exactly as the JSON gives it, with no number conversion.
     */
    @JsonProperty("timeStamp")
    private String timestamp;
    @JsonProperty("sign")
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
