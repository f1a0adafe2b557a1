/*
 * Exercises the lock-password keypad across its set, unlock, change and reset flows, and the
 * fingerprint helper built on the same screen. Most tests open NumPanelActivity straight from its
 * "safeLocker" action. Only the first test goes through login, membership and the home grid with a
 * live backend. The helpers type each digit by finding the key with that text and clicking it,
 * then idle the main looper so the panel's posted reactions run before the next assertion. The
 * stored "lockPwd" preference and the queue of started-activity intents carry state from one step
 * to the next, so helpers consume intents in a fixed order.
 */
package com.galvovel.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.utils.FingerPrintUtils;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.galvovel.event.SafeBoxPassModifyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NumPanelActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the first test starts a backend, so the teardown below stops it only when it was set.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void memberTapsAlbumOnHomeGridAndSetsPassword() throws Exception {
        server = TestBackend.start();
        String phone = "13800000005";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etUserPhone.setText(phone);
        tap(login.findViewById(R.id.btn_sendcode));
        // The code is sent asynchronously, so the test polls the server until it has issued one
        // for this number.
        TestBackend.waitFor(() -> server.getCaptcha(phone) != null);
        login.etCheckCode.setText(server.getCaptcha(phone));
        tap(login.findViewById(R.id.ib_policy_check));
        tap(login.findViewById(R.id.btn_login));
        // The token appears in preferences only after the login reply arrives.
        TestBackend.waitFor(() -> PreferenceUtils.getPrefString(app, "userToken", null) != null);
        // Raising the level on the server after login makes the next home-screen start fetch
        // member status.
        server.setUserLevel(phone, 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for both the stored level and the album module's grid item, because the
        // grid may render before membership is known.
        TestBackend.waitFor(() -> PreferenceUtils.getPrefLong(app, "userLevelLong", -1) == 1
                && moduleView(main.findViewById(R.id.rv_main_model), "隐私相册") != null);
        // moduleView only sees attached rows, so it is called again here after the wait has found
        // the item.
        tap(moduleView(main.findViewById(R.id.rv_main_model), "隐私相册"));
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        // The album opens through an action that the manifest resolves to the keypad screen.
        assertEquals("safeLocker", open.getAction());
        assertEquals(NumPanelActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        NumPanelActivity panel = Robolectric.buildActivity(NumPanelActivity.class, open).setup().get();
        // With no stored password the panel starts in set mode; four digits complete one entry and
        // move on to the repeat prompt.
        assertEquals("请设置密码", panel.tvHint.getText().toString());
        type(panel, "1357");
        assertEquals("请再次输入密码", panel.tvHint.getText().toString());
        type(panel, "1357");
        tap(panel.tvComfirMenuCommit);

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The password is kept in preferences under "lockPwd" as typed.
        assertEquals("1357", PreferenceUtils.getPrefString(app, "lockPwd", null));
        assertEquals(SafeBoxSelectMenuActivity.class.getName(),
                shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        // Success opens the album menu and closes the keypad.
        assertTrue(panel.isFinishing());
    }

    @Test
    public void setPasswordOpensAlbumOnlyWithTheRightOne() {
        NumPanelActivity panel = openLocker();
        type(panel, "1111");
        type(panel, "2222");
        // a different repeat starts over
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置密码", panel.tvHint.getText().toString());
        // After a mismatch the confirm bar is hidden again until a matching pair is typed.
        assertEquals(View.GONE, panel.layoutComfirMenu.getVisibility());
        type(panel, "2468");
        type(panel, "2468");
        tap(panel.tvComfirMenuCommit);
        // Consumes this panel's started intent so that the null check below sees only what the
        // second panel starts.
        shadowOf(panel).getNextStartedActivity();

        panel = openLocker();
        // A stored password switches the panel to unlock mode.
        assertEquals("请输入密码", panel.tvHint.getText().toString());
        type(panel, "1111");
        assertEquals("密码不正确！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(panel).getNextStartedActivity());
        // the keypad clears, so the right password typed straight after opens the album
        type(panel, "2468");
        assertEquals(SafeBoxSelectMenuActivity.class.getName(),
                shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void changePasswordFromMenuRefusesTheOldOne() {
        // The menu is built from the intent that setPassword captured after setting the first
        // password.
        SafeBoxSelectMenuActivity menu = Robolectric.buildActivity(SafeBoxSelectMenuActivity.class,
                setPassword("2468")).setup().get();

        tap(menu.findViewById(R.id.layout_setting_safebox_pass));
        NumPanelActivity modify = Robolectric.buildActivity(NumPanelActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // Opened from the menu, the panel runs in modify mode: old password first, then the new
        // one twice.
        assertEquals("修改密码", modify.titleName.getText().toString());
        type(modify, "1111");
        assertEquals("原密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(modify, "2468");
        assertEquals("请输入新密码", modify.tvHint.getText().toString());
        type(modify, "2468");
        type(modify, "2468");
        // A new password equal to the old one is refused, and the panel stays at the new-password
        // prompt.
        assertEquals("新密码与原密码不能一致，请重新设置", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入新密码", modify.tvHint.getText().toString());
        type(modify, "8642");
        type(modify, "8642");
        tap(modify.tvComfirMenuCommit);
        // Committing shows a confirmation dialog, and the password changes only once it is
        // accepted.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_argee));

        assertEquals("8642", PreferenceUtils.getPrefString(app, "lockPwd", null));
        // The menu that started the change finishes too, while a new menu is started from the
        // keypad.
        assertTrue(menu.isFinishing());
        assertTrue(modify.isFinishing());
        assertEquals(SafeBoxSelectMenuActivity.class.getName(),
                shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetLogsOutAndAsksForTheLoginBeforeANewPassword() {
        setPassword("2468");
        // Any non-null token will do; the check is only that reset removes it.
        PreferenceUtils.setPrefString(app, "userToken", "t");
        NumPanelActivity panel = openLocker();
        tap(panel.tvReset);
        // Reset drops both the lock password and the login token, so a new password can be set
        // only after logging in again.
        assertNull(PreferenceUtils.getPrefString(app, "lockPwd", null));
        assertNull(PreferenceUtils.getPrefString(app, "userToken", null));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void resetOnTheModifyScreenEndsItToo() {
        SafeBoxSelectMenuActivity menu = Robolectric.buildActivity(SafeBoxSelectMenuActivity.class,
                setPassword("2468")).setup().get();
        tap(menu.findViewById(R.id.layout_setting_safebox_pass));
        NumPanelActivity modify = Robolectric.buildActivity(NumPanelActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        tap(modify.tvReset);
        assertTrue(modify.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerprintWithoutTheFeatureReportsNoHardware() {
        // Robolectric reports no fingerprint feature by default, so the helper refuses and shows
        // its no-hardware toast.
        FingerPrintUtils finger = new FingerPrintUtils(openLocker(), null);
        assertFalse(finger.isFinger());
        assertEquals("没有指纹识别模块", ShadowToast.getTextOfLatestToast());
        finger.startListening();
        // Without the feature, starting to listen leaves the helper idle.
        assertFalse(finger.isListening());
    }

    @Test
    public void fingerprintStoppedAgainAfterRestartListensNoMore() {
        // Declaring the feature lets the helper reach FingerprintManager's authentication.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerPrintUtils finger = new FingerPrintUtils(openLocker(), null);
        finger.startListening();
        finger.stopListening();
        finger.startListening();
        finger.stopListening();
        // the second authentication is cancelled too: no callback waits for a finger
        assertThrows(IllegalStateException.class,
                () -> ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class)))
                        .authenticationSucceeds());
    }

    @Test
    public void aClosedAlbumMenuIgnoresALaterPasswordChange() {
        ActivityController<SafeBoxSelectMenuActivity> menu = Robolectric.buildActivity(
                SafeBoxSelectMenuActivity.class, setPassword("2468")).setup();
        // The menu is fully destroyed before the password-change event is posted.
        menu.pause().stop().destroy();
        RxBus.getDefault().post(new SafeBoxPassModifyEvent());
        // A live menu would finish on this event; the destroyed one must have unsubscribed.
        assertFalse(menu.get().isFinishing());
    }

    /** The module's action started behind the membership gate. */
    static NumPanelActivity openLocker() {
        // Building straight from the action skips the login and membership steps used in the first
        // test.
        return Robolectric.buildActivity(NumPanelActivity.class, new Intent("safeLocker")).setup().get();
    }

    /** Sets the lock password through the panel; answers the menu screen's intent it starts. */
    static Intent setPassword(String pass) {
        NumPanelActivity panel = openLocker();
        type(panel, pass);
        type(panel, pass);
        tap(panel.tvComfirMenuCommit);
        // Taking the intent also removes it from the started-activity queue, so callers start from
        // an empty queue.
        return shadowOf(panel).getNextStartedActivity();
    }

    static void type(NumPanelActivity panel, String digits) {
        // Each digit is a separate click followed by an idle, matching one key press at a time.
        for (char c : digits.toCharArray()) {
            tap(key(panel, String.valueOf(c)));
        }
    }

    private static View key(NumPanelActivity panel, String text) {
        // The keypad is read as rows of key views, and the first key whose text equals the digit
        // is returned.
        ViewGroup keypad = panel.numLockPanel;
        for (int r = 0; r < keypad.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) keypad.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                TextView key = (TextView) row.getChildAt(k);
                if (text.equals(key.getText().toString())) {
                    return key;
                }
            }
        }
        // Fails the test at once if the keypad has no such key, rather than tapping nothing.
        throw new AssertionError("no key " + text);
    }

    /**
     * Only attached children are searched, so a module scrolled off screen or not yet bound gives
     * null and callers must wait for it.
     */
    private static View moduleView(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            TextView label = item.findViewById(R.id.tv_item_moudle_name);
            if (name.equals(label.getText().toString())) {
                return item;
            }
        }
        return null;
    }

    static void tap(View view) {
        // A missing view fails here with a clear assertion instead of a NullPointerException on
        // the click.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs only tasks already due; unlike MapActivityTest's idle, the clock does not advance,
        // so delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
