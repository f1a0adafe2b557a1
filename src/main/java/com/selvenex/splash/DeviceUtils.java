/*
 * Gives lazy singleton access to values in device.ini. Each getValue builds a new IniFile from
 * disk and keeps it in ini, so a value changed in the file since the last call is seen. getIni
 * hands out that last parsed copy without reading again.
 */
package com.selvenex.splash;

import android.content.Context;

import com.selvenex.utils.IniFile;

import java.io.File;

public class DeviceUtils {

    /**
     * The device's settings file (device.ini in the app's files folder), read again on every
     * getValue. A missing file is created empty.
     */
    public static class Device {
        private static final String FILE_NAME = "device.ini";
        private static final String SECTION = "device";
        private static Device sInstance;
        private IniFile ini;

        /**
         * Synchronized so two threads calling first cannot create two instances.
         */
        public static synchronized Device getInstance() {
            if (sInstance == null) {
                sInstance = new Device();
            }
            return sInstance;
        }

        /** Reads the settings file and answers the value under key, null when it has none. */
        public Object getValue(Context context, String key) {
            // Parsing here, on every call, is what keeps getValue current, and it also replaces
            // what getIni returns.
            ini = new IniFile(new File(context.getFilesDir(), FILE_NAME));
            return ini.getValue(SECTION, key);
        }

        /** The settings as last read by getValue (null before the first read). */
        public IniFile getIni() {
            return ini;
        }
    }
}
