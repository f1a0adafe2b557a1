/*
 * Tests the account screens against the TestBackend server. The first test checks that account
 * screens already destroyed ignore a LoginOutEvent posted on the shared RxBus. The second logs in,
 * opens account management from the main screen's login area and logs out. It then checks that the
 * stored login values are gone and that the main screen's texts have reset. Login and click steps
 * come from AccountSteps.
 */
package com.galvovel.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.galvovel.event.LoginOutEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static com.galvovel.activity.AccountSteps.click;
import static com.galvovel.activity.AccountSteps.logIn;
import static com.galvovel.activity.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {

    /**
     * A fresh backend for each test, on the port the app is built to call.
     */
    @Rule
    public final TestBackend backend = new TestBackend();
    private ActivityController<MainActivity> main;
    private ActivityController<AccountManageActivity> account;

    /**
     * Only the second test sets main, and it also sets account, so both are closed together.
     */
    @After
    public void tearDown() {
        if (main != null) {
            account.pause().stop().destroy();
            main.pause().stop().destroy();
        }
    }

    @Test
    public void closedAccountScreensIgnoreALaterLogout() {
        account = Robolectric.buildActivity(AccountManageActivity.class).setup();
        ActivityController<AccountSafeActivity> safe = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        // Both screens are destroyed before the post, so a subscription left alive after destroy
        // would make them finish.
        safe.pause().stop().destroy();
        account.pause().stop().destroy();
        RxBus.getDefault().post(new LoginOutEvent());
        assertFalse(account.get().isFinishing());
        assertFalse(safe.get().isFinishing());
    }

    @Test
    public void logoutClearsTheLoginAndTheMemberTabAsksToLogIn() {
        // Logs in against the backend with this phone number before MainActivity starts.
        logIn(backend.server, "13800000021", null);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView name = main.get().findViewById(R.id.tv_nickName);
        // The nickname arrives from the backend asynchronously, so the test waits until it shows
        // the number.
        TestBackend.waitFor(() -> "13800000021".contentEquals(name.getText()));

        click(main.get().findViewById(R.id.layout_login));
        // Tapping the login area while logged in opens account management; its intent is reused to
        // build that screen.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AccountManageActivity.class.getName(), started.getComponent().getClassName());
        account = Robolectric.buildActivity(AccountManageActivity.class, started).setup();
        assertEquals("账号与安全", text(account.get(), R.id.textView_title_name));
        click(account.get().findViewById(R.id.layout_login_out));

        // Logging out finishes the account screen at once.
        assertTrue(account.get().isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        // The null default shows that both login values are removed, not just blanked.
        assertNull(PreferenceUtils.getPrefString(app, "userToken", null));
        assertNull(PreferenceUtils.getPrefString(app, "userFlag", null));
        // The main screen is still alive and has reset its name and member status in reaction to
        // the logout.
        assertEquals("请登录", name.getText().toString());
        assertEquals("当前未登录", text(main.get(), R.id.tv_vip_status));
    }
}
