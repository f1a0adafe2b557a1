/*
 * Defines the login contract. The presenter takes a login request or a request for a code sent to
 * a phone number. The view receives success or failure callbacks for each, plus a separate notice
 * that the login type changed.
 */
package com.galvovel.contract;

import com.galvovel.bean.UserInfoBean;

public interface LoginContract {

    /**
     * login takes both credential pairs in one call, with loginType passed alongside them.
     */
    interface Presenter {
        /**
         * 登陆
         */
        void login(int loginType, String userName, String pwd, String phone, String code);

        /**
         * 获取验证码
         */
        void sendCode(String phoneNumber);

    }

    interface View {

        /**
         * 登陆成功
         *
         * @param userInfo
         */
        void loginSuccess(UserInfoBean.UserInfo userInfo);


        /**
         * 登陆失败
         */
        void loginFaliure(String errorMessage);


        /**
         * 验证码获取成功
         */
        void onSendCodeSuccess();

        /**
         * 验证码失败
         *
         * @param errMsg
         */
        void getCodeFailure(String errMsg);

        /**
         * 改变登陆方式
         */
        void getChangeLoginType(int loginType);
    }
}
