/*
 * Maps sharing statistics and the user's invite code from JSON.
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ShareFriendsBean {

    /**
     * Boxed Integers stay null when a key is missing, and unboxing such a value into an int throws
     * NullPointerException.
     */
    @JsonProperty("rewardDays")
    private Integer rewardDays;

    @JsonProperty("shareNumber")
    private Integer shareNumber;

    @JsonProperty("rechargeNumber")
    private Integer rechargeNumber;

    @JsonProperty("inviteCode")
    private String inviteCode;

    /**
     * Getters for the Integer counts return null rather than 0 for absent keys.
     */
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public Integer getRewardDays() {
        return rewardDays;
    }

    public void setRewardDays(Integer rewardDays) {
        this.rewardDays = rewardDays;
    }

    public Integer getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(Integer shareNumber) {
        this.shareNumber = shareNumber;
    }

    public Integer getRechargeNumber() {
        return rechargeNumber;
    }

    public void setRechargeNumber(Integer rechargeNumber) {
        this.rechargeNumber = rechargeNumber;
    }
}
