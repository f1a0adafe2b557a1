/*
 * Only a constructor: a CookieJarImpl backed by a PersistentCookieStore built from the given
 * Context, so all cookie behaviour is the library's.
 */
package cookie;

import android.content.Context;

import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

/**
 * HttpHelper's cookie jar: each host's cookies kept across runs, as okhttp-utils keeps them.
 */
public class CookieStore extends CookieJarImpl {

    public CookieStore(Context context) {
        super(new PersistentCookieStore(context));
    }
}
