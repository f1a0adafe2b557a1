/*
 * Robolectric tests of the login screen, run against the server of the TestBackend rule. They
 * cover code login, password login, wrong input, an unreachable server, the policy checkbox and
 * empty fields. openLogin starts MainActivity and opens LoginActivity from its member tab, keeping
 * both controllers in fields so that tearDown can destroy them after each test. Users needed
 * beforehand are made with AccountSteps.addUser, which leaves the app logged out. Taps go through
 * AccountSteps.click so that the main looper runs after each one.
 */
package com.galvovel.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;


import static com.galvovel.activity.AccountSteps.addUser;
import static com.galvovel.activity.AccountSteps.click;
import static com.galvovel.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final TestBackend backend = new TestBackend();
    private ActivityController<MainActivity> main;
    private ActivityController<LoginActivity> login;

    @After
    public void tearDown() {
        // The login screen is destroyed first, then main, the reverse of the order they were
        // opened in. Either is null when a test never opened it.
        if (login != null) {
            login.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void logInByCodeStoresTheUserAndTheMemberTabShowsTheMobile() {
        LoginActivity activity = openLogin();
        type(activity, R.id.et_user_phone, "13800000001");
        click(activity.findViewById(R.id.btn_sendcode));
        // The first wait is for the backend to issue a code, and the second is for the button to
        // be disabled for its countdown.
        TestBackend.waitFor(() -> backend.server.getCaptcha("13800000001") != null);
        TestBackend.waitFor(() -> !activity.btnSendCode.isEnabled());
        assertEquals("短信已发送至13800000001", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.btnSendCode.getText().toString().endsWith("s后重新获取"));

        // The code typed is the one the backend actually issued, read back from it.
        type(activity, R.id.et_chekc_code, backend.server.getCaptcha("13800000001"));
        // The policy box must be ticked, or the login tap only shows the policy hint.
        click(activity.findViewById(R.id.ib_policy_check));
        click(activity.findViewById(R.id.btn_login));
        // The login has succeeded once the screen finishes, and its result code is checked next.
        TestBackend.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(PreferenceUtils.getPrefString(app, "userToken", null));
        // The test expects id 1, since this is the only user made in the test.
        assertEquals(1, PreferenceUtils.getPrefLong(app, "userId", 0));
        assertEquals(0, PreferenceUtils.getPrefInt(app, "userLevel", -1));
        // A code login stores userFlag "1", the same value AccountSteps.logIn writes for a user
        // with no password.
        assertEquals("1", PreferenceUtils.getPrefString(app, "userFlag", null));
        TextView status = main.get().findViewById(R.id.tv_vip_status);
        // MainActivity updates after the login, so the test waits for the not-yet-member status
        // before reading the nickname, which shows the mobile.
        TestBackend.waitFor(() -> "您还不是会员".contentEquals(status.getText()));
        assertEquals("13800000001", ((TextView) main.get().findViewById(R.id.tv_nickName)).getText().toString());
    }

    @Test
    public void logInByPasswordStoresTheUserWithItsPasswordFlag() {
        // This leaves a server user with a password while the app is logged out.
        addUser(backend.server, "13800000002", "secret1");
        LoginActivity activity = openLogin();
        click(activity.findViewById(R.id.tv_login_type_pass));
        assertEquals("账号密码登录", activity.tvLoginTitle.getText().toString());
        type(activity, R.id.et_user_name, "13800000002");
        type(activity, R.id.et_user_password, "secret1");
        click(activity.findViewById(R.id.ib_policy_check));
        click(activity.findViewById(R.id.btn_login));
        TestBackend.waitFor(activity::isFinishing);

        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(PreferenceUtils.getPrefString(app, "userToken", null));
        // A password login stores userFlag "0".
        assertEquals("0", PreferenceUtils.getPrefString(app, "userFlag", null));
        TextView name = main.get().findViewById(R.id.tv_nickName);
        TestBackend.waitFor(() -> "13800000002".contentEquals(name.getText()));
        assertEquals("您还不是会员", ((TextView) main.get().findViewById(R.id.tv_vip_status)).getText().toString());
        // the password goes in the request body, not in the URL that access logs record
        assertTrue(backend.server.getRequestUris().stream().noneMatch(uri -> uri.contains("secret1")));
    }

    @Test
    public void aReleaseBuildLogsNoRequest() {
        // A CopyOnWriteArrayList is used because records may be published from OkHttp's threads
        // while the test thread reads the list.
        List<String> logged = new CopyOnWriteArrayList<>();
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The handler collects anything logged under this java.util.logging logger during the
        // login calls.
        okhttp.addHandler(handler);
        try {
            AccountSteps.logIn(backend.server, "13800000006", "secret1");
        } finally {
            // The handler is removed in finally, even if logIn fails, because the logger is global
            // and would otherwise collect records in later tests.
            okhttp.removeHandler(handler);
        }
        assertEquals(Collections.emptyList(), logged);
    }

    @Test
    public void wrongCodeOrPasswordShowsTheServersMessageAndStaysLoggedOut() {
        addUser(backend.server, "13800000003", "secret1");
        LoginActivity activity = openLogin();
        click(activity.findViewById(R.id.ib_policy_check));

        type(activity, R.id.et_user_phone, "13800000003");
        // This code was never issued, and the toast expected is the server's message.
        type(activity, R.id.et_chekc_code, "123456");
        click(activity.findViewById(R.id.btn_login));
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        click(activity.findViewById(R.id.tv_login_type_pass));
        type(activity, R.id.et_user_name, "13800000003");
        type(activity, R.id.et_user_password, "wrong");
        click(activity.findViewById(R.id.btn_login));
        TestBackend.waitFor(() -> "账号或密码不正确".equals(ShadowToast.getTextOfLatestToast()));

        // Neither failed attempt finishes the screen or stores a token.
        assertFalse(activity.isFinishing());
        assertNull(PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "userToken", null));
    }

    @Test
    public void aLoginThatCannotReachTheServerSaysSo() {
        LoginActivity activity = openLogin();
        // The server is stopped after the screen opens, so only the login calls fail.
        backend.server.stop();
        click(activity.findViewById(R.id.ib_policy_check));
        type(activity, R.id.et_user_phone, "13800000007");
        type(activity, R.id.et_chekc_code, "123456");
        click(activity.findViewById(R.id.btn_login));
        // String.valueOf turns a missing toast into "null" so that the check never throws while
        // waiting.
        TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to connect"));

        // The toasts are reset so the second wait cannot pass on the first toast.
        ShadowToast.reset();
        click(activity.findViewById(R.id.tv_login_type_pass));
        type(activity, R.id.et_user_name, "13800000007");
        type(activity, R.id.et_user_password, "secret1");
        click(activity.findViewById(R.id.btn_login));
        TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to connect"));
    }

    @Test
    public void policyNotTickedShowsTheHintWhoseConfirmTicksIt() {
        LoginActivity activity = openLogin();
        type(activity, R.id.et_user_phone, "13800000004");
        type(activity, R.id.et_chekc_code, "123456");
        click(activity.findViewById(R.id.btn_login));

        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals("请先阅读并同意《用户协议》及《用户隐私协议》",
                ((TextView) hint.findViewById(R.id.tv_message)).getText().toString());
        // The box stays unticked while the hint shows. Only confirming the hint ticks it.
        assertFalse(activity.policyCheck);
        click(hint.findViewById(R.id.tv_argee));
        assertFalse(hint.isShowing());
        assertTrue(activity.policyCheck);
    }

    @Test
    public void emptyFieldsAreToastedBeforeAnyRequest() {
        LoginActivity activity = openLogin();
        click(activity.findViewById(R.id.btn_sendcode));
        assertEquals("请先填写手机号码", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_user_phone, "13800000005");
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请填写手机验证码", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tv_login_type_pass));
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请填写账号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_user_name, "13800000005");
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        // No code was issued for the typed number, so the empty-field checks stopped before any
        // send-code request.
        assertNull(backend.server.getCaptcha("13800000005"));
    }

    /** Starts the app, taps the member tab's login row and opens the screen it starts. */
    private LoginActivity openLogin() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // While logged out, the login row on the member tab starts LoginActivity.
        click(main.get().findViewById(R.id.layout_login));
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The controller is kept in a field so that tearDown destroys it.
        login = Robolectric.buildActivity(LoginActivity.class, started).setup();
        return login.get();
    }
}
