package com.ft.mapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.rongcyl.ysgj";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yyb";
    public static final int VERSION_CODE = 10011;
    public static final String VERSION_NAME = "1.0.42";
    public static final String SERVER_API = "https://api.example/ysdwapi/";
    public static final String ChannelCode = "yyb";
    public static final String PACKAGE_NAME_ARM64 = "com.rongcyl.ysgj64";
}
