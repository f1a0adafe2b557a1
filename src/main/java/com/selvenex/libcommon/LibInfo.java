/*
 * Holds fixed build constants for the library. As static final primitives and strings, they are
 * compile-time constants, so the compiler copies their values into any class that reads them.
 */
package com.selvenex.libcommon;

public final class LibInfo {

    public static final String VERSION = "V1.0.20";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "";
    public static final String PACKAGE_NAME = "com.example.scorpion.bit64";
    public static final int VERSION_CODE = -1;
    public static final String EXTRA = "";

    public static final String LIB_PACKAGE = "com.selvenex.libcommon";
    @Deprecated
    public static final String LIB_PACKAGE_DEPRECATED = "com.selvenex.libcommon";
}
