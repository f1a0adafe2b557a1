// Stand-in for the okhttp-utils library's entry point (com.zhy.http.okhttp.OkHttpUtils): holds the
// client the app hands it. Written from how com.selvenex.network.core.HttpHelper calls it.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpClient sClient;

    public static void initClient(OkHttpClient client) {
        // Replaces any earlier client; okhttp-utils keeps the first.
        sClient = client;
    }
}
