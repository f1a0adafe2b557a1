/*
 * Declares every backend and WeChat endpoint as a Retrofit method returning an RxJava Observable,
 * with paths relative to the base URL of whichever Retrofit instance built the proxy.
 * ServerManager creates two proxies of this one interface and routes each call, so the WeChat
 * methods reach WeChat only through the WeChat proxy. @Query values go in the URL, while @Field
 * values go in a form-encoded body. Every password travels as a @Field, which is where
 * ServerManager's log masking finds it. Retrofit rejects a @FormUrlEncoded method with no @Field
 * parameter, so each such method keeps at least one.
 */
package com.galvovel.server;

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

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceApi {
    /** 获取 注册验证码 */
    @POST("wx/api/regCaptcha")
    Observable<Resp> getRegCaptcha(@Query("mobile") String mobile);


    /** 通过手机号码 注册 */
    @FormUrlEncoded
    @POST("wx/api/register")
    Observable<Resp> register(@Query("mobile") String mobile,@Query("username") String username,@Field("password") String password,@Query("code") String code);


    /** 通过手机号码 快捷登录*/
    @POST("wx/api/login_by_phone")
    Observable<Resp<UserInfoBean>> loginByCode(@Query("mobile") String mobile,@Query("code") String code,@Query("imei") String imei,@Query("oaid") String oaid,@Query("channelCode") String channelCode);


    /** 获取 当前用户信息 */
    @GET("wx/api/info")
    Observable<CurUserInfo> getUserInfo();


    /** 修改密码 */
    @FormUrlEncoded
    @POST("wx/api/modify_password")
    Observable<Resp> modifyUserPassWord(@Field("oldpassword") String oldPassword,@Field("newpassword") String newPassword);


    /** 不校验旧密码 修改密码 */
    @FormUrlEncoded
    @POST("wx/api/modify_password_withoutpwd")
    Observable<Resp> modifyUserPassWordNoOldPass(@Field("newpassword") String newPassword);


    /** 手机号码 密码登录 */
    @FormUrlEncoded
    @POST("wx/api/login")
    Observable<Resp<UserInfoBean>> loginByPassWord(@Query("mobile") String mobile, @Field("password") String password,@Query("channelCode") String channelCode);


    /*验证码  重置密码*/
    @FormUrlEncoded
    @POST("wx/api/reset_password")
    Observable<Resp> resetPassword(@Query("mobile") String mobile, @Query("code") String code,@Field("newpassword") String newPassword);

    /** 获取会员列表 */
    @GET("member/config")
    Observable<Resp<VipSettingConfigBean>> getVipSettingConfig();

    /** 获取 微信 access_token */
    @POST("sns/oauth2/access_token")
    Observable<WXTokenBean> getWXToken(@Query("appid")String appid, @Query("secret")String secret, @Query("code")String code, @Query("grant_type")String grantType);

    /** 获取微信个人信息 */
    @POST("sns/userinfo")
    Observable<Resp> getWXUserInfo(@Query("access_token") String access_token,@Query("openid") String openId);

    /** 获取 支付宝的订单信息 */
    @POST("pay/appAlipay")
    Observable<Resp<OrderInfo>> getZFBOrderInfo(@Query("memberId") String memberId, @Query("payType") String payType,@Query("type") String type,@Query("userId") String userId,@Query("source") String source);


    /* 获取 功能模块 列表数据*/
    @GET("module/module_gjx_config")
    Observable<Resp<List<AppModuleListBean>>> getModelConfig();

    /* 获取 指定类型的 功能模块 数据*/
    @GET("module/module_type_config")
    Observable<Resp<List<AppModuleListItemBean>>> getMainModelConfig(@Query("type") String type);

    /* 获取 会员可用功能 数据*/
    @GET("module/module_vip_config")
    Observable<Resp<List<AppModuleListItemBean>>> getMainVipPowerConfig();

    /*获取 常用问题 数据*/
    @GET("comQuestion/list")
    Observable<Resp<List<BannerConfigBean>>> getBannerConfig();


    /*抽取免费会员*/
    @POST("member/buy_free_service")
    Observable<Resp> buyFreeService(@Query("memberId") String memberId);


    /*  获取 邀请有礼分享数据*/
    @GET("invite/config")
    Observable<Resp<ShareInfoConfigBean>> getInviteConfig();

    /*绑定 邀请码*/
    @POST("invite/fillInTheInviteCode")
    Observable<Resp> fillInTheInviteCode(@Query("inviteCode") String inviteCode);

    /*查看 我的邀请码*/
    @GET("invite/getInviteCode")
    Observable<Resp<String>> getInviteCode();

    /*查看 滚动消息*/
    @GET("invite/getInviteRotationVo")
    Observable<Resp<List<LunBoInfoBean>>> getInviteRotationVo();

    /*查看 朋友列表*/
    @GET("invite/getShareFriendsVo")
    Observable<Resp<ShareFriendsBean>> getShareFriendsVo();

    /*是否绑定 邀请码*/
    @GET("invite/isBind")
    Observable<Resp<Boolean>> getIsBindInvitor();

    /*退出登录*/
    @GET("wx/api/quit")
    Observable<Resp<Boolean>> appQuit();

    /** 获取 微信的订单信息 */
    @POST("pay/appWxpay")
    Observable<Resp<WXPayOrderInfoBean>> getWXOrderInfo(@Query("memberId") String memberId,@Query("payType") String payType,@Query("type") String type, @Query("userId") String userId, @Query("source") String source);


    /** 获取 应用评论 数据*/
    @GET("dict/config")
    Observable<Resp<CommenConfigBean>> getAndroidCommentConfig();

    /*发送用户行为*/
    @POST("userAction/add")
    Observable<Resp> sendUserAction(@Query("useCode") String useCode,@Query("subModule") String subModule);

    /*上传手机信息*/
    @POST("deviceRecord/add")
    Observable<Resp> sendDeviceRecordAction(@Query("imei") String imei,@Query("oaid") String oaid);
}
