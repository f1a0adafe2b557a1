/*
 * Thin wrappers over android.util.Log. The one-argument forms log under the fixed tag, and
 * printException writes a whole stack trace as one error entry.
 */
package com.selvenex.utils;

import android.util.Log;

/**
 * The launcher library's log, written to Android's log under one tag.
 */
public class HVLog {
    private static final String TAG = "HVLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void printException(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
