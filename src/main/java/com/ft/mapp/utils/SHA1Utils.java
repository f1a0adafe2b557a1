/*
 * Computes the SHA-1 fingerprint of the first signing certificate in this app's package info.
 */
package com.ft.mapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class SHA1Utils {

    /**
     * SHA-1 of the app's signing certificate as colon-separated hex, or null when it can't be read.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A colon goes before every byte but the first: a digest starting 0x0A, 0xFF gives
                // "0A:FF:..."; the 20-byte digest gives 59 characters.
                if (hex.length() > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
