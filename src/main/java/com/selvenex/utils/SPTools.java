/*
 * Reads and writes one private SharedPreferences file. getString and getInt return defaults for
 * absent keys. putInt saves with apply, which changes the in-memory value at once and writes to
 * disk in the background.
 */
package com.selvenex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher library's settings, kept in one SharedPreferences file. Missing values read as ""
 * and 0.
 */
public class SPTools {
    private static final String PREFS = "selvenex_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        // Throws ClassCastException when the key holds a value that is not an int.
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
