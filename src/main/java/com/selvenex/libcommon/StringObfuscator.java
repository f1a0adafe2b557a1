/*
 * Wraps one shared StringFogImpl so decrypt, encrypt and isOverflow all pass the same fixed key;
 * RUtils calls decrypt to turn encoded literals into plain strings at run time.
 */
package com.selvenex.libcommon;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringObfuscator {
    private static final StringFogImpl stringFog = new StringFogImpl();

    public static String decrypt(String data) {
        return stringFog.decrypt(data, "YOUR_STRINGFOG_KEY");
    }

    public static String encrypt(String data) {
        return stringFog.encrypt(data, "YOUR_STRINGFOG_KEY");
    }

    public static boolean isOverflow(String data) {
        return stringFog.overflow(data, "YOUR_STRINGFOG_KEY");
    }
}
