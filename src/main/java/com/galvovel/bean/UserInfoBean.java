/*
 * Jackson fills token and userInfo from the matching JSON keys. UserInfo is also the type of
 * CurUserInfo's data, so the login answer and the info answer share one user shape.
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The login answer: the session token and the user it belongs to.
 */
public class UserInfoBean {
    @JsonProperty("token")
    private String token;
    @JsonProperty("userInfo")
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * userFlag "1" means no password has been set yet; userLevel 1 is a member.
     */
    public static class UserInfo {
        @JsonProperty("id")
        private long id;
        @JsonProperty("mobile")
        private String mobile;
        @JsonProperty("userLevel")
        private int userLevel;
        @JsonProperty("userFlag")
        private String userFlag;
        /**
         * Kept as the string the server sends, with no date parsing here.
         */
        @JsonProperty("expireTime")
        private String expireTime;

        public long getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getUserFlag() {
            return userFlag;
        }

        public String getExpireTime() {
            return expireTime;
        }
    }
}
