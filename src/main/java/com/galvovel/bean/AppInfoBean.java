/*
 * Describes one installed app for the app-manager list. The constructor sets every field except
 * the permissions, which only setRequirePremissions sets. Fields are read back only through the
 * getters, and no setter is offered for the fields the constructor fills, so they keep their
 * construction values.
 */
package com.galvovel.bean;

import android.graphics.drawable.Drawable;

/**
 * One installed package as AppEngine.getApplicationsInfo builds it: memorySize is the length of
 * the base APK in bytes, isSD the external-storage flag, isSystem the system flag.
 */
public class AppInfoBean {
    private Drawable icon;
    private boolean isSD;
    private boolean isSystem;
    /**
     * Shown through Formatter.formatFileSize in the app-manager rows, so it is in bytes.
     */
    private long memorySize;
    private String name;
    private String packageName;
    private int uid;
    /**
     * Stays null until setRequirePremissions is called, since the constructor leaves it out.
     */
    private String[] requirePremissions;

    public AppInfoBean(Drawable icon, boolean isSD, boolean isSystem, long memorySize, String name, String packageName, int uid) {
        this.icon = icon;
        this.isSD = isSD;
        this.isSystem = isSystem;
        this.memorySize = memorySize;
        this.name = name;
        this.packageName = packageName;
        this.uid = uid;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSD() {
        return isSD;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setRequirePremissions(String[] requirePremissions) {
        this.requirePremissions = requirePremissions;
    }
}
