/*
 * Jackson maps the JSON keys errno, errmsg and data onto the private fields. data is left null
 * when the answer carries no such key.
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The wx/api/info answer, read without Resp: errno 0 carries the current user, 401 a lost login.
 */
public class CurUserInfo {
    @JsonProperty("errno")
    private int errno;
    @JsonProperty("errmsg")
    private String errmsg;
    @JsonProperty("data")
    private UserInfoBean.UserInfo data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public UserInfoBean.UserInfo getData() {
        return data;
    }
}
