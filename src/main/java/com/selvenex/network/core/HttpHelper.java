/*
 * Sends signed, encrypted POST requests through one shared OkHttp client and hands the decrypted
 * replies to typed callbacks. getClient(Context) must run first. It builds the client with cookies
 * kept across runs, a retry interceptor and direct-only connections, and it stores the application
 * context that getAppClient needs. A request starts as a map from buildParams and goes through
 * post, which defers doPost. doPost turns the map into a query string, signs it, posts it to a
 * base URL plus the path taken from the map, then decrypts the body and passes it to the callback
 * as a String or a MessageEntity.
 */
package com.selvenex.network.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.selvenex.libcommon.Strings;
import com.selvenex.utils.Crypto;
import com.selvenex.utils.HVLog;
import com.selvenex.utils.ResponseProgram;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {
    /**
     * Created eagerly and returned by every getClient call. The class keeps all its state in
     * static fields, so this instance carries none of its own.
     */
    @SuppressWarnings("All")
    static HttpHelper instance = new HttpHelper();
    private static OkHttpClient client;
    private static Context appContext = null;

    public static HttpHelper getClient(Context context) {
        // Only the first call builds the client and keeps the context. Later calls ignore their
        // argument and reuse both.
        if (client == null) {
            appContext = context.getApplicationContext();
            PersistentCookieStore store = new PersistentCookieStore(context);
            CookieJarImpl impl = new CookieJarImpl(store);
            client = new OkHttpClient.Builder()
                    .addInterceptor(new RetryInterceptor(3, 1000L, 0L))
                    .cookieJar(impl)
                    .proxySelector(new ProxySelector() {
                        @Override
                        public List<Proxy> select(URI uri) {
                            // always connect directly, ignoring any system proxy
                            return Collections.singletonList(Proxy.NO_PROXY);
                        }

                        @Override
                        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                        }
                    })
                    .build();
            // Registers the same client with OkHttpUtils so that library's requests share its
            // cookies, retry interceptor and proxy choice.
            OkHttpUtils.initClient(client);
        }
        return instance;
    }

    private String toQueryString(HashMap<String, String> args) {
        StringBuilder sb = new StringBuilder();
        for (String key : args.keySet()) {
            String value = args.get(key);
            // Entries are joined in the map's iteration order as key, decoded separator, value.
            // Another decoded separator goes before each later pair once the builder holds more
            // than one character. Order matters because this string is what gets signed.
            if (sb.length() > 1) {
                sb.append(Strings.decode(""));
            }
            sb.append(key);
            sb.append(Strings.decode(""));
            sb.append(value);
        }
        return sb.toString();
    }

    public static HttpHelper getAppClient() {
        // Throws until getClient(Context) has run at least once, since only that call sets
        // appContext.
        if (appContext == null) {
            throw new NullPointerException(Strings.decode(""));
        }
        return getClient(appContext);
    }

    public static String getTimestamp() {
        // A new formatter is made on each call, using the default locale and time zone, so no
        // SimpleDateFormat instance is shared between callers.
        DateFormat dateFormat = new SimpleDateFormat(Strings.decode(""));
        Date toDate = new Date();
        String sDateTime = dateFormat.format(toDate);

        return sDateTime;

    }

    static String separator = Strings.decode("");

    /**
     * Returns the last segment after splitting the trimmed, lower-cased url by a decoded pattern;
     * for example, segments a, b, c give c. Returns null when the url is at most one character or
     * splits into fewer than two segments.
     */
    private static String lastPart(String url) {
        url = url.trim().toLowerCase();
        String[] segment = url.split(Strings.decode(""));
        String result = null;
        if (url.length() > 1) {
            if (segment.length > 1) {
                for (int i = 1; i < segment.length; i++) {
                    result = segment[i];
                }
            }
        }
        return result;
    }

    private void doPost(HashMap params, final ResultCallback callback) {
        // The path is pulled out first, so it becomes part of the URL and is not signed. The
        // remaining entries form the signed string, and the caller's map is then emptied.
        String lastPart = (String) params.remove(ApiConstants.Params.PATH);
        String paramString = toQueryString(params);
        HVLog.d(paramString);
        params.clear();
        String signRetString = Crypto.sign(paramString);
        HVLog.d(Strings.decode("") + signRetString);

        Exception exception = null;

        try {
            MediaType mediaType = MediaType.parse(Strings.decode(""));
            RequestBody body = RequestBody.create(mediaType, signRetString);
            Request request = new Request.Builder()
                    .addHeader(Strings.decode(""), Strings.decode(""))
                    .addHeader(Strings.decode(""), String.valueOf(body.contentLength()))
                    .addHeader(Strings.decode(""), Strings.decode(""))
                    .addHeader(Strings.decode(""), signRetString)
                    .url(Strings.decode("") + lastPart)
                    .post(body)
                    .build();

            // Blocks on the network call; post runs this method through ResponseProgram rather
            // than calling it directly.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String sourceData = response.body().string();
                sourceData = sourceData.replace(Strings.decode(""), "");
                String decrypted = Crypto.decrypt(sourceData);
                Object retData = decrypted;
                // Callbacks declared with String get the decrypted text. Any other type argument
                // gets a MessageEntity parsed from that text, which also carries the undecrypted
                // body.
                if (callback.type != String.class) {
                    retData = new Gson().fromJson(decrypted, MessageEntity.class);
                    ((MessageEntity) retData).setSourceData(sourceData);
                }
                callback.onSuccess(retData);
            } else {
                response.close();
                exception = new IOException(response.toString());
                callback.onError(exception);
            }
        } catch (Exception e) {
            // Catches failures from signing, the call, decryption and parsing, and also from
            // onSuccess itself, so a callback can receive onError after its onSuccess has started.
            e.printStackTrace();
            HVLog.printException(e);
            callback.onError(e);
        }
    }

    public static String getDate() {
        DateFormat dateFormat = new SimpleDateFormat(Strings.decode(""));
        Date toDate = new Date();
        String sDateTime = dateFormat.format(toDate);
        return sDateTime;
    }

    public static Map<String, String> parseQuery(String query) {
        String arg = lastPart(query);
        Map<String, String> map = new HashMap<String, String>();

        if (arg == null) {
            return map;
        }

        // Splits the segment into pairs, then each pair into key and value. A pair with more than
        // two parts keeps only the first two, a lone non-empty key maps to an empty string, and a
        // repeated key keeps its last value. Results are lower-cased because lastPart lowercases.
        String[] parts = arg.split(Strings.decode(""));
        for (String pair : parts) {
            String[] values = pair.split(Strings.decode(""));
            if (values.length > 1) {
                map.put(values[0], values[1]);
            } else {
                if (!values[0].isEmpty()) {
                    map.put(values[0], "");
                }
            }
        }

        return map;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Subclasses must give a concrete type argument, for example new ResultCallback<String>() {}.
     * The constructor reads that argument so doPost can choose which form of reply to pass.
     */
    public static abstract class ResultCallback<T> {
        Type type;

        public ResultCallback() {
            type = getSuperclassTypeParameter(getClass());
        }

        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();

            // A subclass that extends the raw type has a plain Class as its superclass, so there
            // is no type argument to read.
            if (superclass instanceof Class) {
                throw new RuntimeException(Strings.decode(""));
            }

            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        public abstract void onSuccess(T response);

        public abstract void onError(Exception e);

    }

    public void post(final HashMap args, final ResultCallback callback) {
        // Because doPost clears the map, args should not be reused after this call.
        ResponseProgram.defer().when(() -> doPost(args, callback));
    }

    public HashMap<String, String> buildParams(String path) {
        // Insertion order is kept. After doPost removes the path, the timestamp leads the signed
        // query string, followed by any entries the caller adds.
        HashMap<String, String> params = new LinkedHashMap<>(16);
        params.put(ApiConstants.Params.PATH, path);
        params.put(ApiConstants.Params.TIMESTAMP, getDate());
        return params;
    }
}
