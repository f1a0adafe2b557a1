// Stand-in for the okhttp-utils library's cookie jar (com.zhy.http.okhttp.cookie.CookieJarImpl):
// okhttp3 keeps the cookies of every response in the given store and sends them back with later
// requests to the same host. Written from how com.selvenex.network.core.HttpHelper calls it.
package com.zhy.http.okhttp.cookie;

import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {
    private final PersistentCookieStore store;

    public CookieJarImpl(PersistentCookieStore store) {
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.get(url);
    }
}
