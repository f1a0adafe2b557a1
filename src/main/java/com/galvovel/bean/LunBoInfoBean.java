/*
 * Maps one JSON entry holding an inviter name and reward days.
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LunBoInfoBean {

    @JsonProperty("inviteer")
    private String inviteer;
    /**
     * Reward days arrive as a String here, while ShareFriendsBean maps the same key to an Integer.
     */
    @JsonProperty("rewardDays")
    private String rewardDays;

    public String getInviteer() {
        return inviteer;
    }

    public void setInviteer(String inviteer) {
        this.inviteer = inviteer;
    }

    public String getRewardDays() {
        return rewardDays;
    }

    public void setRewardDays(String rewardDays) {
        this.rewardDays = rewardDays;
    }

}
