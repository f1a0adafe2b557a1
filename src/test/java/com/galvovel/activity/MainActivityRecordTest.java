/*
 * Checks what MainActivity reports to the test backend on its first and later starts, and how the
 * backend's display settings shape the next start. Each test builds two activities in turn and
 * shares app-wide preferences and the backend rule between them. The first activity's network work
 * sets preferences, and the second reads them, so the order of the two builds matters. Backend
 * replies arrive asynchronously, so each check polls with TestBackend.waitFor before it asserts.
 */
package com.galvovel.activity;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.SystemInfoUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;


import static com.galvovel.activity.AccountSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityRecordTest {

    /**
     * Provides the backend server that records device reports and user actions for the tests to
     * inspect.
     */
    @Rule
    public final TestBackend backend = new TestBackend();
    private ActivityController<MainActivity> first;
    private ActivityController<MainActivity> second;

    @After
    public void tearDown() {
        // Tears down in reverse order of creation, so the later activity is destroyed before the
        // first.
        second.pause().stop().destroy();
        first.pause().stop().destroy();
    }

    @Test
    public void firstStartRecordsTheDeviceOnceAndModuleTapsRecordUserActions() {
        Application app = RuntimeEnvironment.getApplication();
        first = Robolectric.buildActivity(MainActivity.class).setup();
        // The report is sent asynchronously after setup, so this waits until exactly one record
        // has arrived before reading it.
        TestBackend.waitFor(() -> backend.server.getDeviceRecords().size() == 1);
        Map<String, Object> device = backend.server.getDeviceRecords().get(0);
        assertEquals(SystemInfoUtils.getIMEI(app), device.get("imei"));
        assertEquals("", device.get("oaid"));
        // The first start clears this flag, which is why the second start below adds no new device
        // record.
        assertFalse(PreferenceUtils.getPrefBoolean(app, "isFirstInApp", true));

        second = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView grid = second.get().findViewById(R.id.rv_main_model);
        // The module grid fills only after its data loads, so the tap waits until at least one
        // child view exists.
        TestBackend.waitFor(() -> grid.getChildCount() > 0);
        // Logged out, the first home module (app clone, members only) opens its intro page; the tap
        // is recorded all the same.
        click(grid.getChildAt(0));
        assertEquals(IntroducePageActivity.class.getName(),
                shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
        TestBackend.waitFor(() -> backend.server.getUserActions().size() == 1);
        // The recorded action carries the tapped module's code as it stands and no sub-module.
        assertEquals("yyfs", backend.server.getUserActions().get(0).get("useCode"));
        assertEquals("", backend.server.getUserActions().get(0).get("subModule"));
        // Still one device record after the second start, because the first-start flag is already
        // cleared.
        assertEquals(1, backend.server.getDeviceRecords().size());
    }

    @Test
    public void startFetchesTheDisplayConfigAndTheNextMemberTabOpensTheInviteScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Logs in first so the start below fetches the display config for a logged-in user.
        AccountSteps.logIn(backend.server, "13800000061", null);
        first = Robolectric.buildActivity(MainActivity.class).setup();
        // The config is fetched after setup and stored in preferences; this waits for the share
        // flag to be written, and the ad flag is expected to be off.
        TestBackend.waitFor(() -> PreferenceUtils.getPrefBoolean(app, "isShowShare", false));
        assertFalse(PreferenceUtils.getPrefBoolean(app, "isShowAd", true));

        second = Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh activity reads the stored flags at creation, so the share entry is shown on the
        // second start.
        View share = second.get().findViewById(R.id.layout_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        click(share);
        // The share screen may be opened only after further work. Peeking waits without consuming
        // the intent, and the get below consumes it.
        TestBackend.waitFor(() -> shadowOf(second.get()).peekNextStartedActivity() != null);
        assertEquals(ShareActivity.class.getName(),
                shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
