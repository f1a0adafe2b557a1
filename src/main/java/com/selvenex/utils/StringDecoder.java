/*
 * decode gives back its argument, so callers see their strings exactly as written.
 */
package com.selvenex.utils;

/**
 * Takes the launcher's hidden strings. Nothing is decoded here: the argument is handed back unchanged.
 */
public final class StringDecoder {

    public static String decode(String data) {
        return data;
    }
}
