// Stand-in for the virtual app engine's logger (com.lody.virtual.helper.utils.VLog): writes to
// Android's log. Written from how cookie.HttpHelper and CryptoUtils call it.
package com.lody.virtual.helper.utils;

import android.util.Log;

public class VLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
