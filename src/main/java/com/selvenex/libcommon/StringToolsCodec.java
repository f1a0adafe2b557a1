/*
 * Passes StringTools strings through untouched: decode returns its argument, so callers see the
 * string they wrote.
 */
package com.selvenex.libcommon;

/**
 * Takes StringTools' hidden strings. Nothing is decoded here: the argument is handed back unchanged.
 */
public final class StringToolsCodec {

    public static String decode(String data) {
        return data;
    }
}
