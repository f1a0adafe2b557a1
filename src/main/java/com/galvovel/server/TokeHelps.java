/*
 * Asks the server for the user's info on an IO thread and reports on the main thread whether the
 * stored token is still accepted. A caller that hears it is refused can pass its context to
 * tokenUnUseful, which wipes the stored login and prompts for a new one. Nothing here calls
 * tokenUnUseful itself, so that step belongs to the listener.
 */
package com.galvovel.server;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.dialog.CustomDialog;
import com.galvovel.event.TokenLoseEffectiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks the stored token with the server, and handles a token the server no longer accepts.
 */
public class TokeHelps {

    public static void getTokenUseful(Context context, TokenUsefulListener listener) {
        ServerManager.INSTANCE.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // Error number 0 means the token was accepted and 401 means it was refused.
                    // Any other number, or a failed request, only shows a toast and calls neither
                    // listener method, so the caller may hear nothing back.
                    if (info.getErrno() == 0) {
                        listener.tokenUseful();
                    } else if (info.getErrno() == 401) {
                        listener.tokenUnUseful();
                    } else {
                        ToastUtils.show(context, info.getErrmsg());
                    }
                }, throwable -> ToastUtils.show(context, throwable.getMessage()));
    }

    /**
     * Clears the stored login, tells the screens, and asks the user to log in again.
     */
    public static void tokenUnUseful(Context context) {
        PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(context));
        RxBus.getDefault().post(new TokenLoseEffectiveEvent());
        new CustomDialog(context, () -> {
        }, "登录信息已失效，请重新登录").showDialog();
    }
}
