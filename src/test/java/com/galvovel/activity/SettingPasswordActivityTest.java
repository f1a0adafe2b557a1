/*
 * Exercises the password screen in its set, change and reset forms against the server from the
 * TestBackend rule. Every activity is built through open(), which records its controller so
 * tearDown can destroy them newest first; mainActivity counts on the first one being MainActivity.
 * Tests reach the screen the way a user does, or build it directly with settingType 1. Then they
 * fill the fields, commit and agree to the result dialog. They prove the outcome by logging in
 * with passwordLogin: 0 for the new password and non-zero for the old one.
 */
package com.galvovel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static com.galvovel.activity.AccountSteps.addUser;
import static com.galvovel.activity.AccountSteps.click;
import static com.galvovel.activity.AccountSteps.logIn;
import static com.galvovel.activity.AccountSteps.passwordLogin;
import static com.galvovel.activity.AccountSteps.text;
import static com.galvovel.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingPasswordActivityTest {

    /**
     * Supplies the server that logIn, addUser and the password checks use.
     */
    @Rule
    public final TestBackend backend = new TestBackend();
    /**
     * Controllers in creation order; index 0 is read as MainActivity.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Newest first, so screens are torn down before the ones that opened them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void setPasswordWithoutAnOldOneWhenNoneIsSet() {
        // Logged in with no password, so the safety screen offers to set one rather than to change
        // it.
        logIn(backend.server, "13800000031", null);
        SettingPasswordActivity activity = openFromAccountSafe("13800000031", "立即设置");
        assertEquals("设置密码", text(activity, R.id.textView_title_name));
        // With no password set, the old-password field is hidden.
        assertEquals(View.GONE, activity.layoutOldPassword.getVisibility());

        type(activity, R.id.et_user_password, "newpass1");
        type(activity, R.id.et_user_password_comfir, "newpass1");
        click(activity.findViewById(R.id.tv_commit));
        confirmDialog("修改成功,请重新登录");

        assertTrue(activity.isFinishing());
        // Success logs the user out: the stored token is gone and the main screen shows the login
        // prompt.
        assertNull(PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "userToken", null));
        assertEquals("请登录", text(mainActivity(), R.id.tv_nickName));
        assertEquals(0, passwordLogin("13800000031", "newpass1"));
    }

    @Test
    public void setPasswordWithNoStoredFlagSendsTheNewOne() {
        logIn(backend.server, "13800000035", null);
        // With userFlag removed, the screen must still send the new password.
        PreferenceUtils.removePreference(RuntimeEnvironment.getApplication(), "userFlag");
        // Built directly with settingType 1, the value the safety screen passes.
        SettingPasswordActivity activity = open(Robolectric.buildActivity(SettingPasswordActivity.class,
                new Intent().putExtra("settingType", 1))).get();
        type(activity, R.id.et_user_password, "newpass5");
        type(activity, R.id.et_user_password_comfir, "newpass5");
        click(activity.findViewById(R.id.tv_commit));
        confirmDialog("修改成功,请重新登录");
        assertEquals(0, passwordLogin("13800000035", "newpass5"));
    }

    @Test
    public void changePasswordWithTheOldOne() {
        // Logged in with a password, so the row is labelled for changing it and the old field
        // shows.
        logIn(backend.server, "13800000032", "oldpass1");
        SettingPasswordActivity activity = openFromAccountSafe("13800000032", "修改密码");
        assertEquals(View.VISIBLE, activity.layoutOldPassword.getVisibility());

        type(activity, R.id.et_user_old_password, "oldpass1");
        type(activity, R.id.et_user_password, "newpass2");
        type(activity, R.id.et_user_password_comfir, "newpass2");
        click(activity.findViewById(R.id.tv_commit));
        confirmDialog("修改成功,请重新登录");

        assertTrue(activity.isFinishing());
        assertNull(PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "userToken", null));
        assertEquals(0, passwordLogin("13800000032", "newpass2"));
        // The old password must no longer log in.
        assertNotEquals(0, passwordLogin("13800000032", "oldpass1"));
    }

    @Test
    public void resetPasswordFromLoginsForgotPasswordWithAnSmsCode() {
        // addUser only creates the account, so the member tab's login row opens LoginActivity
        // rather than account management.
        addUser(backend.server, "13800000033", "oldpass1");
        ActivityController<MainActivity> main = open(Robolectric.buildActivity(MainActivity.class));
        click(main.get().findViewById(R.id.layout_login));
        LoginActivity login = open(Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main.get()).getNextStartedActivity())).get();
        click(login.findViewById(R.id.tv_forget_password));
        SettingPasswordActivity activity = open(Robolectric.buildActivity(SettingPasswordActivity.class,
                shadowOf(login).getNextStartedActivity())).get();
        assertEquals("重置密码", text(activity, R.id.textView_title_name));
        assertEquals(View.VISIBLE, activity.layoutSettingCode.getVisibility());

        type(activity, R.id.et_user_phone, "13800000033");
        click(activity.findViewById(R.id.tv_sendcode));
        // The send button is disabled once the code request is accepted; waiting on that makes the
        // toast check reliable.
        TestBackend.waitFor(() -> !activity.tvSendcode.isEnabled());
        assertEquals("短信已发送至13800000033", ShadowToast.getTextOfLatestToast());
        // The code is taken from the test server, standing for what the SMS would carry.
        type(activity, R.id.et_check_code, backend.server.getCaptcha("13800000033"));
        type(activity, R.id.et_user_password, "newpass3");
        type(activity, R.id.et_user_password_comfir, "newpass3");
        click(activity.findViewById(R.id.tv_commit));
        confirmDialog("密码重置成功！");

        assertTrue(activity.isFinishing());
        assertEquals(0, passwordLogin("13800000033", "newpass3"));
        assertNotEquals(0, passwordLogin("13800000033", "oldpass1"));
    }

    @Test
    public void changeChecksTheFieldsThenShowsTheServersMessage() {
        logIn(backend.server, "13800000034", "oldpass1");
        SettingPasswordActivity activity = openFromAccountSafe("13800000034", "修改密码");
        // Each commit stops at the first empty or mismatched field and toasts it, in order: old,
        // new, confirm, then the mismatch.
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_user_old_password, "wrong");
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_user_password, "newpass4");
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_user_password_comfir, "newpass5");
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("两次新密码输入不一致，请确认修改", ShadowToast.getTextOfLatestToast());

        // With matching fields the request is sent, and the wrong old password brings back the
        // server's message as a toast.
        type(activity, R.id.et_user_password_comfir, "newpass4");
        click(activity.findViewById(R.id.tv_commit));
        TestBackend.waitFor(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The failed change leaves the old password valid.
        assertEquals(0, passwordLogin("13800000034", "oldpass1"));
    }

    /**
     * From the app's start as a logged-in user: member tab login row, account management, account and
     * safety (showing the mobile and the password row's label), then its password row.
     */
    private SettingPasswordActivity openFromAccountSafe(String mobile, String passwordLabel) {
        ActivityController<MainActivity> main = open(Robolectric.buildActivity(MainActivity.class));
        TextView name = main.get().findViewById(R.id.tv_nickName);
        // The nickname shows the mobile once the login state has loaded; clicking before that
        // would lead to the login screen.
        TestBackend.waitFor(() -> mobile.contentEquals(name.getText()));
        click(main.get().findViewById(R.id.layout_login));
        AccountManageActivity account = open(Robolectric.buildActivity(AccountManageActivity.class,
                shadowOf(main.get()).getNextStartedActivity())).get();
        click(account.findViewById(R.id.layout_account_manage));
        AccountSafeActivity safe = open(Robolectric.buildActivity(AccountSafeActivity.class,
                shadowOf(account).getNextStartedActivity())).get();
        assertEquals(mobile, text(safe, R.id.tv_phone));
        assertEquals(passwordLabel, text(safe, R.id.tv_set_password));
        click(safe.findViewById(R.id.tv_set_password));
        Intent started = shadowOf(safe).getNextStartedActivity();
        // Both the set and change paths pass settingType 1, so the screen itself decides whether
        // to show the old field.
        assertEquals(1, started.getIntExtra("settingType", 0));
        return open(Robolectric.buildActivity(SettingPasswordActivity.class, started)).get();
    }

    private <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> controller) {
        // setup runs create, start and resume, and the controller is recorded for tearDown.
        opened.add(controller.setup());
        return controller;
    }

    private MainActivity mainActivity() {
        return (MainActivity) opened.get(0).get();
    }

    private static void confirmDialog(String message) {
        // Waits until the latest dialog is showing, has a message view and holds the expected
        // text, so no earlier or still-empty dialog gets clicked.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && message.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_argee));
    }
}
