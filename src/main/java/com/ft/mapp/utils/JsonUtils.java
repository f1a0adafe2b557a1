/*
 * Parses json into an instance of clazz, using a new Gson for each call.
 */
package com.ft.mapp.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T parseJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
