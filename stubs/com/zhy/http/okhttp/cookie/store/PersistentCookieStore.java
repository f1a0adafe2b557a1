// Stand-in for the okhttp-utils library's persistent cookie store
// (com.zhy.http.okhttp.cookie.store.PersistentCookieStore): cookies per host, kept in
// SharedPreferences in their Set-Cookie form so they outlive the process; expired ones are
// dropped. Written from how com.selvenex.network.core.HttpHelper and CookieJarImpl use it.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {
    private static final String PREFS = "okhttp_cookies";
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Adds the cookies to their host's, replacing any with the same name, domain and path. */
    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = load(url);
        for (Cookie cookie : cookies) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                Cookie old = kept.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    kept.remove(i);
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                kept.add(cookie);
            }
        }
        Set<String> values = new HashSet<>();
        for (Cookie cookie : kept) {
            values.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), values).apply();
    }

    /** The unexpired cookies kept for the url's host that match the url. */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = load(url);
        for (int i = cookies.size() - 1; i >= 0; i--) {
            if (!cookies.get(i).matches(url)) {
                cookies.remove(i);
            }
        }
        return cookies;
    }

    private List<Cookie> load(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String value : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null && cookie.expiresAt() > now) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
