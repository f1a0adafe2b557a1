/*
 * Runs the login and SMS-code requests for a login screen and reports the results to the view
 * passed to the constructor. Each request goes through ServerManager, runs on an io thread and is
 * observed on the Android main thread, so the view callbacks run on the UI thread. After a
 * successful login, the token and user fields are written to preferences, a RefreshUserStatusEvent
 * is posted on RxBus, and only then is the view told of success. A nonzero errorNo or a thrown
 * error goes to loginFaliure instead.
 */
package com.galvovel.presenter;

import android.content.Context;
import android.util.Log;

import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.SystemInfoUtils;
import com.ft.mapp.utils.ToastUtils;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.galvovel.contract.LoginContract;
import com.galvovel.event.RefreshUserStatusEvent;
import com.galvovel.server.ServerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Used for the preference writes, the IMEI lookup and the toasts, and held for as long as the
     * presenter lives.
     */
    private Context mContext;
    private LoginContract.View mView;

    public LoginPresenter(Context context, LoginContract.View view) {
        mContext = context;
        mView = view;
    }

    /**
     * typeId 1 logs in by phone and code, and also sends IMEI and OAID. Any other value uses
     * userName and pwd. The arguments of the other mode are ignored.
     */
    public void login(int typeId, String userName, String pwd, String phone, String code) {
        // Both device IDs are read even for password login, where neither is sent.
        String oaidstr = DeviceID.getOAID();
        String imeistr = SystemInfoUtils.getIMEI(mContext);
        if (typeId == 1) {
            ServerManager.INSTANCE
                    .loginByCode(phone, code, imeistr,oaidstr, "yyb")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        // errorNo 0 marks success, and resp.data is read only in this branch.
                        if (resp.errorNo == 0) {
                            Log.i("loginResult", "login: success");
                            // The user level is stored twice: as an int preference under
                            // "userLevel" and as a long setting under "userLevelLong".
                            PreferenceUtils.setPrefInt(mContext,"userLevel",resp.data.getUserInfo().getUserLevel());
                            PreferenceUtils.setPrefString(mContext,"userToken",resp.data.getToken());
                            PreferenceUtils.setPrefString(mContext,"userFlag",resp.data.getUserInfo().getUserFlag());
                            PreferenceUtils.setSettingLong(mContext,"userId",resp.data.getUserInfo().getId());
                            PreferenceUtils.setSettingLong(mContext,"userLevelLong",resp.data.getUserInfo().getUserLevel());
                            Log.i("tag", "saveData: " + resp.data.getUserInfo().getUserFlag());
                            Log.i("tag", "saveData: " + resp.data.getUserInfo().getId());
                            // Posted after every preference is written, so subscribers that react
                            // by reading those keys see the new values.
                            RxBus.getDefault().post(new RefreshUserStatusEvent());
                            mView.loginSuccess(resp.data.getUserInfo());
                        } else {
                            mView.loginFaliure(resp.errMsg);
                        }
                    }, throwable -> mView.loginFaliure(throwable.getMessage()));
        } else {
            ServerManager.INSTANCE
                    .loginByPassWord(userName, pwd,"yyb")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        // Saves the same fields in the same order as the code-login branch,
                        // without that branch's logging of the flag and the id.
                        if (resp.errorNo == 0) {
                            PreferenceUtils.setPrefInt(mContext,"userLevel",resp.data.getUserInfo().getUserLevel());
                            PreferenceUtils.setPrefString(mContext,"userToken",resp.data.getToken());
                            PreferenceUtils.setPrefString(mContext,"userFlag",resp.data.getUserInfo().getUserFlag());
                            PreferenceUtils.setSettingLong(mContext,"userId",resp.data.getUserInfo().getId());
                            PreferenceUtils.setSettingLong(mContext,"userLevelLong",resp.data.getUserInfo().getUserLevel());
                            Log.i("xss", "login: "+resp.data.getUserInfo().getUserLevel());
                            RxBus.getDefault().post(new RefreshUserStatusEvent());
                            mView.loginSuccess(resp.data.getUserInfo());
                        } else {
                            mView.loginFaliure(resp.errMsg);
                        }
                    }, throwable -> mView.loginFaliure(throwable.getMessage()));
        }

    }

    /**
     * On success, shows a toast with the target number and calls onSendCodeSuccess. When the
     * server returns a nonzero errorNo, only errMsg is toasted and the view gets no callback. A
     * thrown error goes to getCodeFailure.
     */
    public void sendCode(String phone) {
        ServerManager.INSTANCE
                .getRegCaptcha(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.errorNo == 0) {
                        ToastUtils.show(mContext, "短信已发送至" + phone);
                        mView.onSendCodeSuccess();
                    } else {
                        ToastUtils.show(mContext, resp.errMsg);
                    }
                }, throwable -> mView.getCodeFailure(throwable.getMessage()));
    }

}
