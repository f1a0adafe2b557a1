/*
 * Helpers for the account tests. They create users through the app's own ServerManager against the
 * test backend, then write the same preference keys that a login writes. They also provide small
 * helpers for typing into views, reading them and tapping them. logIn is the base step: addUser
 * runs it and then clears the default shared preferences, so the user exists on the server while
 * the app is logged out. Every server call blocks on blockingFirst, so each helper returns only
 * after the backend has answered.
 */
package com.galvovel.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.bean.UserInfoBean;
import com.galvovel.server.Resp;
import com.galvovel.server.ServerManager;

import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the account tests share: a user made through the app's own server calls, and taps.
 */
public final class AccountSteps {

    /**
     * Makes a user by code login (and sets a password when one is given) through ServerManager,
     * then leaves the app logged in as that user, stored as LoginPresenter stores a login.
     */
    public static void logIn(BackendServer server, String mobile, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // The code request must come first, because server.getCaptcha on the next call reads the
        // code the backend issued for this number.
        ServerManager.INSTANCE.getRegCaptcha(mobile).blockingFirst();
        Resp<UserInfoBean> resp = ServerManager.INSTANCE
                .loginByCode(mobile, server.getCaptcha(mobile), "", "", "yyb").blockingFirst();
        // The token is written before the password change below, because
        // modifyUserPassWordNoOldPass takes no user argument.
        PreferenceUtils.setPrefString(app, "userToken", resp.data.getToken());
        if (password != null) {
            // A nonzero errorNo fails the test here, so no test goes on with a user that lacks the
            // password it asked for.
            assertEquals(0, ServerManager.INSTANCE.modifyUserPassWordNoOldPass(password).blockingFirst().errorNo);
        }
        PreferenceUtils.setPrefInt(app, "userLevel", resp.data.getUserInfo().getUserLevel());
        // The flag is "1" for a user with no password and "0" once a password is set.
        // LoginActivityTest expects the same values after each kind of login.
        PreferenceUtils.setPrefString(app, "userFlag", password == null ? "1" : "0");
        PreferenceUtils.setSettingLong(app, "userId", resp.data.getUserInfo().getId());
        PreferenceUtils.setSettingLong(app, "userLevelLong", resp.data.getUserInfo().getUserLevel());
    }

    /** Like logIn, but the app is left logged out. */
    public static void addUser(BackendServer server, String mobile, String password) {
        logIn(server, mobile, password);
        // The account and its password stay on the server. Only the app's stored login keys go,
        // because the default shared preferences are cleared.
        PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    /** errno of a password login to the server. */
    public static int passwordLogin(String mobile, String password) {
        // The errno of a password login is returned so that callers can compare it with 0, the
        // success value that logIn checks for the password change.
        return ServerManager.INSTANCE.loginByPassWord(mobile, password, "yyb").blockingFirst().errorNo;
    }

    /**
     * The cast to TextView means this also fills EditText fields. An id that is not on screen
     * gives a null view, and setText then throws a NullPointerException.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the main looper run, as ButterKnife's tap guard re-arms there. */
    public static void click(View view) {
        // performClick returns false when the view has no click listener, so tapping a view with
        // no listener fails the assertion.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
