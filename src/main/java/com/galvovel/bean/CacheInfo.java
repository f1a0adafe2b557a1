/*
 * Holds one app's package name, cache size, icon and label.
 */
package com.galvovel.bean;

import android.graphics.drawable.Drawable;

public class CacheInfo {
    public String packagename;
    public long cacheSize; //缓存大小
    public Drawable appIcon;
    public String appName;
}
