/*
 * value returns its argument as is, null included, with no lookup or change.
 */
package com.selvenex.libcommon;

/**
 * Takes the launcher's hidden strings. Nothing is decoded here: the argument is handed back unchanged.
 */
public final class Constants {

    public static String value(String data) {
        return data;
    }
}
