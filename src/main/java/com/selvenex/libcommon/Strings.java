/*
 * A pass-through decode: callers get their argument back as it was, even null.
 */
package com.selvenex.libcommon;

/**
 * Takes the library's hidden strings. Nothing is decoded here: the argument is handed back unchanged.
 */
public final class Strings {

    public static String decode(String data) {
        return data;
    }
}
