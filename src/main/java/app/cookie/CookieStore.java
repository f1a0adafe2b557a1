package cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * HttpHelper's cookie jar: each host's cookies kept in SharedPreferences in their Set-Cookie form,
 * a new cookie replacing the one with the same name, domain and path; expired ones are dropped.
 */
public class CookieStore implements CookieJar {
    private final SharedPreferences prefs;

    public CookieStore(Context context) {
        prefs = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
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

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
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
