/*
 * Single shared gateway to the app's backend and the WeChat API. The enum constructor builds one
 * OkHttpClient and one Jackson mapper, then creates two Retrofit proxies of the same ServiceApi
 * interface: one on the app host and one on the WeChat host. Every ServiceApi method forwards to
 * one of the two proxies, so callers use INSTANCE and never pick a host themselves; only
 * getWXToken and getWXUserInfo go to the WeChat proxy. Requests to the app host get signature,
 * token, channel and version headers from a client interceptor that reads the stored user token on
 * each call.
 */
package com.galvovel.server;

import android.util.Base64;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.ft.mapp.BuildConfig;
import com.ft.mapp.VApp;
import com.ft.mapp.utils.AppUtils;
import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.bean.AppModuleListBean;
import com.galvovel.bean.AppModuleListItemBean;
import com.galvovel.bean.BannerConfigBean;
import com.galvovel.bean.CommenConfigBean;
import com.galvovel.bean.CurUserInfo;
import com.galvovel.bean.LunBoInfoBean;
import com.galvovel.bean.OrderInfo;
import com.galvovel.bean.ShareFriendsBean;
import com.galvovel.bean.ShareInfoConfigBean;
import com.galvovel.bean.UserInfoBean;
import com.galvovel.bean.VipSettingConfigBean;
import com.galvovel.bean.WXPayOrderInfoBean;
import com.galvovel.bean.WXTokenBean;

import io.reactivex.Observable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Enum singleton: the constructor runs once, on first access to INSTANCE, so client setup happens
 * lazily and exactly once.
 */
public enum ServerManager implements ServiceApi {
    INSTANCE;

    /**
     * Default backend base URL. The trailing slash matters because Retrofit resolves the relative
     * paths in ServiceApi against it.
     */
    public static final String HOST="https://app-server.example/ysdwapi/";

    /**
     * Also used as a URL prefix in the interceptor to leave WeChat requests unsigned.
     */
    public static final String WXHOST="https://api.weixin.qq.com/";

    /**
     * Proxy bound to the app backend; serves every call except the two WeChat ones.
     */
    ServiceApi mServiceApi;
    ServiceApi mWXServiceApi;
    ServerManager() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Every log line passes through maskPasswords before the default logger writes it,
                // so form bodies containing password fields are masked.
                HttpLoggingInterceptor.Logger.DEFAULT.log(maskPasswords(message));
            }
        });
        //只在调试包里打印请求与响应（含 token、验证码等）
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        //微信接口不带本应用的签名、token 与渠道信息
                        if (request.url().toString().startsWith(WXHOST)) {
                            return chain.proceed(request);
                        }
                        // Seconds since the epoch, with integer division dropping the
                        // milliseconds. The same string is sent as sign-date so the receiver can
                        // pair it with sign.
                        String signDate=String.valueOf(System.currentTimeMillis() / 1000);
                        //签名：Base64(盐 + 秒级时间戳)
                        String sign=Base64.encodeToString(("SIGN_SALT_PLACEHOLDER"+signDate).getBytes(), Base64.NO_WRAP);
                        //添加 请求参数
                        Request.Builder newRequest = request.newBuilder()
                                .addHeader("sign",sign)
                                .addHeader("sign-date",signDate)
                                .addHeader("Connection","close");

                        // Read on every request rather than cached, so a token saved after login
                        // is used at once. A null token (logged out) simply omits the header.
                        String token = PreferenceUtils.getPrefString(VApp.getApp(), "userToken", null);
                        if(token != null) {
                            // Logs only that a token exists, never its value.
                            Log.i("X-Litemall-Token","getToken: token present");
                            newRequest.addHeader("X-Litemall-Token",token);
                        }
                        // Every app-host request carries the fixed channel value yyb here, even
                        // though some login calls also pass a channelCode query parameter.
                        newRequest.addHeader("channelCode","yyb");
                        newRequest.addHeader("versionCode",AppUtils.getVersionName(VApp.getApp()));
                        return chain.proceed(newRequest.build());
                    }
                })
                .addNetworkInterceptor(new NetIntercepter())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        OkHttpClient client = builder.build();

        // Unknown JSON properties are ignored, so extra server fields do not break parsing.
        // Snake_case naming applies to fields without an explicit name, while Resp fixes its keys
        // with @JsonProperty.
        ObjectMapper mapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
                .setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
                .setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);


        // The base URL can be overridden through the ysgj.host system property, falling back to
        // HOST. RxJava2CallAdapterFactory.create() runs each call synchronously on the thread that
        // subscribes.
        mServiceApi = new Retrofit.Builder()
                .client(client)
                          .baseUrl(System.getProperty("ysgj.host", HOST))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build()
                .create(ServiceApi.class);
        // Uses the same client and mapper, so WeChat calls share the timeout and logging; the
        // header interceptor skips them by URL prefix.
        mWXServiceApi = new Retrofit.Builder()
                .client(client)
                .baseUrl(WXHOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build()
                .create(ServiceApi.class);


    }


    /**
     * Case-insensitive rewrite of password, oldpassword and newpassword values up to the next & or
     * whitespace. For example, "mobile=1&oldpassword=abc&newpassword=xyz" becomes
     * "mobile=1&oldpassword=***&newpassword=***". The matched key is kept through $1, and null
     * input returns null.
     */
    private static String maskPasswords(String message) {
        if (message == null) {
            return null;
        }
        return message.replaceAll("(?i)((?:old|new)?password)=[^&\\s]*", "$1=***");
    }

    @Override
    public Observable<Resp> getRegCaptcha(String mobile) {
        return mServiceApi.getRegCaptcha(mobile);
    }

    @Override
    public Observable<Resp> register(String mobile, String username, String password, String code) {
        return mServiceApi.register(mobile, username, password, code);
    }

    @Override
    public Observable<Resp<UserInfoBean>> loginByCode(String mobile, String code, String imei,String oaid,String channelCode) {
        return mServiceApi.loginByCode(mobile, code, imei,oaid,channelCode);
    }

    @Override
    public Observable<CurUserInfo> getUserInfo() {
        return mServiceApi.getUserInfo();
    }

    @Override
    public Observable<Resp<UserInfoBean>> loginByPassWord(String mobile, String password,String channelCode) {
        return mServiceApi.loginByPassWord(mobile,password,channelCode);
    }

    @Override
    public Observable<Resp> modifyUserPassWord(String oldPassword, String newPassword) {
        return mServiceApi.modifyUserPassWord(oldPassword,newPassword);
    }

    @Override
    public Observable<Resp> modifyUserPassWordNoOldPass(String newPassword) {
        return mServiceApi.modifyUserPassWordNoOldPass(newPassword);
    }

    @Override
    public Observable<Resp> resetPassword(String mobile, String code, String newPassword) {
        return mServiceApi.resetPassword(mobile,code,newPassword);
    }

    @Override
    public Observable<Resp<VipSettingConfigBean>> getVipSettingConfig() {
        return mServiceApi.getVipSettingConfig();
    }

    @Override
    public Observable<WXTokenBean> getWXToken(String appId, String secret, String code, String grantType) {
        // The grantType argument is ignored; the grant type sent is always authorization_code.
        return mWXServiceApi.getWXToken(appId,secret,code,"authorization_code");
    }

    @Override
    public Observable<Resp> getWXUserInfo(String accessToken,String openId) {
        return mWXServiceApi.getWXUserInfo(accessToken,openId);
    }

    @Override
    public Observable<Resp<OrderInfo>> getZFBOrderInfo(String memberId,String payType,String type,String userId,String source) {
        return mServiceApi.getZFBOrderInfo(memberId,payType,type,userId,source);
    }

    @Override
    public Observable<Resp<List<AppModuleListBean>>> getModelConfig() {
        return mServiceApi.getModelConfig();
    }

    @Override
    public Observable<Resp<List<AppModuleListItemBean>>> getMainModelConfig(String type) {
        return mServiceApi.getMainModelConfig(type);
    }

    @Override
    public Observable<Resp<List<AppModuleListItemBean>>> getMainVipPowerConfig() {
        return mServiceApi.getMainVipPowerConfig();
    }

    @Override
    public Observable<Resp<List<BannerConfigBean>>> getBannerConfig() {
        return mServiceApi.getBannerConfig();
    }

    @Override
    public Observable<Resp> buyFreeService(String memberId) {
        return mServiceApi.buyFreeService(memberId);
    }

    @Override
    public Observable<Resp<ShareInfoConfigBean>> getInviteConfig() {
        return mServiceApi.getInviteConfig();
    }

    @Override
    public Observable<Resp> fillInTheInviteCode(String inviteCode) {
        return mServiceApi.fillInTheInviteCode(inviteCode);
    }

    @Override
    public Observable<Resp<String>> getInviteCode() {
        return mServiceApi.getInviteCode();
    }

    @Override
    public Observable<Resp<List<LunBoInfoBean>>> getInviteRotationVo() {
        return mServiceApi.getInviteRotationVo();
    }

    @Override
    public Observable<Resp<ShareFriendsBean>> getShareFriendsVo() {
        return mServiceApi.getShareFriendsVo();
    }

    @Override
    public Observable<Resp<Boolean>> getIsBindInvitor() {
        return mServiceApi.getIsBindInvitor();
    }

    @Override
    public Observable<Resp<Boolean>> appQuit() {
        return mServiceApi.appQuit();
    }

    @Override
    public Observable<Resp<WXPayOrderInfoBean>> getWXOrderInfo(String memberId,String payType,String type,String userId,String source) {

        return mServiceApi.getWXOrderInfo(memberId,payType,type,userId,source);
    }

    @Override
    public Observable<Resp<CommenConfigBean>> getAndroidCommentConfig() {
        return mServiceApi.getAndroidCommentConfig();
    }

    @Override
    public Observable<Resp> sendUserAction(String useCode,String subModule) {
        return mServiceApi.sendUserAction(useCode,subModule);
    }

    @Override
    public Observable<Resp> sendDeviceRecordAction(String imei, String oaid) {
        return mServiceApi.sendDeviceRecordAction(imei,oaid);
    }

    /**
     * Added as a network interceptor in the constructor. It appends Connection: close to every
     * request, including the WeChat ones that the application interceptor passes through
     * untouched.
     */
    public class NetIntercepter implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            //添加 请求参数
            Request.Builder newRequest = request.newBuilder()
                    .addHeader("Connection","close");
            return chain.proceed(newRequest.build());
        }

    }
}
