/*
 * Tracks one acceleration step's name, progress, description and two state flags, so a list can
 * show which steps are waiting, running or done.
 */
package com.galvovel.bean;

public class MobileAccelerationBean {
    //对应的加速项
    private String accelerationItemName;
    //当前加速项的进度
    private int itemProgress;
    //当前加速项是否加速完毕
    private boolean cleanComplete;
    //当前加速项描述
    private String accelerationText;
    //当前项是否等待加速
    private boolean waitClean=true;


    /**
     * Sets four of the five fields; waitClean keeps its initial value.
     */
    public MobileAccelerationBean(String accelerationItemName, int itemProgress, boolean cleanComplete, String accelerationText) {
        this.accelerationItemName = accelerationItemName;
        this.itemProgress = itemProgress;
        this.cleanComplete = cleanComplete;
        this.accelerationText = accelerationText;
    }

    public String getAccelerationItemName() {
        return accelerationItemName;
    }

    public void setAccelerationItemName(String accelerationItemName) {
        this.accelerationItemName = accelerationItemName;
    }

    public int getItemProgress() {
        return itemProgress;
    }

    public void setItemProgress(int itemProgress) {
        this.itemProgress = itemProgress;
    }

    public boolean isCleanComplete() {
        return cleanComplete;
    }

    public void setCleanComplete(boolean cleanComplete) {
        this.cleanComplete = cleanComplete;
    }

    public String getAccelerationText() {
        return accelerationText;
    }

    public void setAccelerationText(String accelerationText) {
        this.accelerationText = accelerationText;
    }

    public boolean isWaitClean() {
        return waitClean;
    }

    public void setWaitClean(boolean waitClean) {
        this.waitClean = waitClean;
    }
}
