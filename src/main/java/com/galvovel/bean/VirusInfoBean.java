/*
 * AntiVirusPresenter's scan builds one for each package, and ScanAdapter reads the fields
 * directly. The constructor sets all four fields.
 */
package com.galvovel.bean;

import android.graphics.drawable.Drawable;

/**
 * One scanned package. Public fields with no accessors, like CacheInfo; isVirus is true when the
 * scan marks the package as a risk.
 */
public class VirusInfoBean {
    public String packagename;
    public String appName;
    public Drawable icon;
    public boolean isVirus;

    public VirusInfoBean(String packagename, String appName, Drawable icon, boolean isVirus) {
        this.packagename = packagename;
        this.appName = appName;
        this.icon = icon;
        this.isVirus = isVirus;
    }
}
