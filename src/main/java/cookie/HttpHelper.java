/*
 * Sends blocking HTTP GET, form POST and multipart upload requests through OkHttp, and includes
 * small JSON, regex and logging helpers. Every request method reconfigures one static
 * OkHttpClient.Builder with its own timeouts, redirect policy and cookie jar, then builds a new
 * client from it. Settings left by one call stay on the shared builder until the next call
 * overwrites them. The cookie jar is a single CookieStore created from the first Context passed
 * in.
 */
package cookie;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lody.virtual.helper.utils.VLog;
import com.selvenex.libcommon.Strings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jdeferred.Promise;

public abstract class HttpHelper {
    static String logTag = Strings.decode("");
    /**
     * Shared by every request method and mutated on each call, so concurrent requests can see each
     * other's timeouts or redirect settings.
     */
    static OkHttpClient.Builder clientBuilder;
    /**
     * Built once from whichever Context arrives first; later contexts are ignored.
     */
    static CookieStore cookieStore;

    /**
     * Reads only the fields declared on the object's own class, not inherited ones, including
     * private fields made accessible. A field is added only when its type string matches one of
     * four decoded names; other fields are skipped. Any exception stops the loop, and the partly
     * filled object is returned.
     */
    public static JsonObject toJson(Object t) {
        JsonObject jsonObject = new JsonObject();
        Field[] fields = t.getClass().getDeclaredFields();
        try {
            for (Field f : fields) {
                Class clazz = f.getType();
                f.setAccessible(true);
                // The checks run in order and the first match wins, so each field is added at most
                // once.
                if (clazz.toString().equals(Strings.decode(""))) {
                    jsonObject.addProperty(f.getName(), (Long) f.get(t));
                } else if (clazz.toString().equals(Strings.decode(""))) {
                    jsonObject.addProperty(f.getName(), (String) f.get(t));
                } else if (clazz.toString().equals(Strings.decode(""))) {
                    jsonObject.addProperty(f.getName(), (Integer) f.get(t));
                } else if (clazz.toString().equals(Strings.decode(""))) {
                    jsonObject.addProperty(f.getName(), (Boolean) f.get(t));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Throws ClassCastException when the top-level JSON value is not an object, such as an array.
     */
    static public JsonObject parseJson(String s) {
        return (JsonObject) new JsonParser().parse(s);
    }

    static public CookieJar cookieJar(Context context) {
        if (cookieStore == null) {
            cookieStore = new CookieStore(context);
        }
        return cookieStore;
    }

    static public OkHttpClient.Builder clientBuilder() {
        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder();
        }
        return clientBuilder;
    }

    /**
     * Only a String or a Map becomes a body. Any other type is logged and sent with no body, and a
     * request with no body goes out as a GET, which is OkHttp's default method.
     */
    static private Response postRequest(Context context, String url, Map<String, String> headers, Object params, boolean follow) throws IOException {
        boolean isString = params instanceof String;
        if (!isString && !(params instanceof Map)) {
            VLog.d(logTag, Strings.decode(""));
        }
        if (clientBuilder == null) {
            clientBuilder = clientBuilder();
        }
        // Fixed 10-second limits that replace whatever an earlier call set on the shared builder.
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        clientBuilder.followRedirects(follow);
        clientBuilder.followSslRedirects(follow);
        // With a null context, the builder keeps the cookie jar set by any earlier call.
        if (context != null) clientBuilder.cookieJar(cookieJar(context));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (headers != null) {
            for (String key : headers.keySet()) {
                // addHeader appends, so repeated names produce repeated headers.
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
        if (params != null) {
            // This media type applies only to String bodies, because FormBody sets its own content
            // type.
            MediaType mediaType = MediaType.parse(Strings.decode(""));
            RequestBody body = null;
            if (isString) {
                body = RequestBody.create(mediaType, (String) params);
            } else if (params instanceof Map<?, ?>) {
                Map map = (Map) params;
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry param : (Set<Map.Entry>) map.entrySet()) {
                    // String.valueOf turns a null value into the text "null", so {a=1, b=null} is
                    // sent as a=1&b=null.
                    builder.add((String) param.getKey(), String.valueOf(param.getValue()));
                }
                body = builder.build();
            }
            if (body != null) {
                requestBuilder.post(body);
            } else {
                VLog.d(logTag, Strings.decode(""));
            }
        }
        Request request = requestBuilder.build();
        // A new client is built for every request, and execute blocks until the response headers
        // arrive. The caller must close the returned Response.
        return clientBuilder.build().newCall(request).execute();
    }

    private Response uploadRequest(Context context, String url, Map<String, String> headers, Map<String, String> params, File file, boolean follow) throws IOException {
        if (clientBuilder == null) {
            clientBuilder = clientBuilder();
        }
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        clientBuilder.followRedirects(follow);
        clientBuilder.followSslRedirects(follow);
        clientBuilder.cookieJar(cookieJar(context));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (headers != null) {
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
        // The multipart body, including the file part, is built only when params is non-null. With
        // null params the file is not sent and the request is a GET.
        if (params != null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (file != null) {
                RequestBody fileBody = RequestBody.create(MediaType.parse(Strings.decode("")), file);
                file.getName();
                multipartBuilder.addFormDataPart(Strings.decode(""), file.getName(), fileBody);
            }
            if (params instanceof Map<?, ?>) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String k = entry.getKey();
                    String v = entry.getValue();
                    if (!TextUtils.isEmpty(k)) {
                        TextUtils.isEmpty(v);
                    }
                    multipartBuilder.addFormDataPart(k, v);
                }
            }
            if (multipartBuilder != null) {
                requestBuilder.post(multipartBuilder.build());
            } else {
                VLog.d(logTag, Strings.decode(""));
            }
        }
        Request request = requestBuilder.build();
        return clientBuilder.build().newCall(request).execute();
    }

    /**
     * Passing a null context leaves the builder's current cookie jar unchanged.
     */
    static private Response postRequest(String url, Map<String, String> headers, Object params, boolean follow) throws IOException {
        return postRequest(null, url, headers, params, follow);
    }

    /**
     * Logs the message and the URL as two separate lines, then returns null.
     */
    public static Promise<String, Throwable, Void> logFailure(String message, String url) {
        VLog.d(logTag, Strings.decode("") + message);
        VLog.d(logTag, Strings.decode("") + url);
        return null;
    }

    /**
     * The pattern is compiled on every call. A non-null result is already positioned on the first
     * match, so group() can be read directly.
     */
    protected Matcher matchRegex(String regex, String findIn) {
        Pattern pattern = Pattern.compile(regex);
        // Create an instance of matcher
        Matcher m = pattern.matcher(findIn);
        // Check if pattern is found
        if (m.find())
            return m;
        else
            return null;
    }

    /**
     * Uses a short 3-second connect limit and a long 40-second read limit. HttpUrl.get throws
     * IllegalArgumentException for a malformed URL.
     */
    public Response getRequest(Context context, String url, Map<String, String> headers, Map<String, String> params, boolean follow) throws IOException {
        if (clientBuilder == null) {
            clientBuilder = clientBuilder();
        }
        clientBuilder.connectTimeout(3, TimeUnit.SECONDS);
        clientBuilder.readTimeout(40, TimeUnit.SECONDS);
        clientBuilder.followRedirects(follow);
        clientBuilder.followSslRedirects(follow);
        clientBuilder.cookieJar(cookieJar(context));
        Request.Builder requestBuilder = new Request.Builder();
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        requestBuilder.url(urlBuilder.build());
        if (headers != null) {
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
        Request request = requestBuilder.build();
        return clientBuilder.build().newCall(request).execute();
    }

    /**
     * Writes the exception's toString, then one log line per stack frame, in order from the
     * innermost frame outward.
     */
    protected void logException(Exception ex) {
        StackTraceElement[] stackTraceElements = ex.getStackTrace();
        VLog.d(logTag, Strings.decode("") + ex.toString());
        for (int i = 0; i < stackTraceElements.length; i++) {
            VLog.d(logTag, Strings.decode("") + stackTraceElements[i].toString());
        }
    }
}
