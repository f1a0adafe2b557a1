/*
 * Logs in through the backend, turns the share rows on, and taps the member tab's share row twice.
 * The first time the token check passes and the share activity starts. Then the backend is
 * replaced by a fresh server that knows no login. The same tap now shows the lost-login dialog,
 * clears the token and resets the member tab's labels, and nothing starts.
 */
package com.galvovel.server;

import android.app.Dialog;
import android.widget.TextView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.activity.AccountSteps;
import com.galvovel.activity.MainActivity;
import com.galvovel.activity.ShareActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TokeHelpsTest {

    @Rule
    public final TestBackend backend = new TestBackend();
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    @Test
    public void theMemberTabsShareRowChecksTheTokenAndALostOneLogsOut() throws Exception {
        AccountSteps.logIn(backend.server, "13800000041", null);
        // The share rows show only when "isShowShare" is stored.
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "isShowShare", true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView name = main.get().findViewById(R.id.tv_nickName);
        // Waits until the member tab shows the logged-in name, so the profile load has finished
        // before the tap.
        TestBackend.waitFor(() -> "13800000041".contentEquals(name.getText()));

        AccountSteps.click(main.get().findViewById(R.id.layout_share));
        // The share activity starts only after the token check answers, hence the wait.
        TestBackend.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(ShareActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        // The server restarts and forgets every login: the stored token is no longer accepted.
        backend.server.stop();
        // Stored back into the rule's field so the rule holds the running server.
        backend.server = TestBackend.start();
        AccountSteps.click(main.get().findViewById(R.id.layout_share));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录信息已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The stored token is already removed while the dialog is still showing.
        assertNull(PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "userToken", null));
        assertEquals("请登录", name.getText().toString());
        assertEquals("当前未登录", ((TextView) main.get().findViewById(R.id.tv_vip_status)).getText().toString());
        // The queue was emptied when the share activity was read, so any intent here would come
        // from the refused tap.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
