/*
 * Reads Settings.Secure.ANDROID_ID and turns a null into an empty string, so callers never get
 * null.
 */
package com.ft.mapp.utils;

import android.content.Context;
import android.provider.Settings;

public class SystemInfoUtils {

    /**
     * The device id sent to the server; apps may no longer read the IMEI, so the Android id stands in.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
