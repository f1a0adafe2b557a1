/*
 * Each test plants a token the backend never issued, builds MainActivity against the TestBackend
 * rule, and waits for the lost-login dialog, found by its message view. The first test walks the
 * member tab path and then a tap on a home tab module, checking at which moment each clears the
 * token. The second removes and remakes the member tab's view and counts its dialogs after one
 * refresh. The activity is kept in a field so tearDown can destroy it and end its subscriptions
 * between tests.
 */
package com.galvovel.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.galvovel.activity.AccountSteps;
import com.galvovel.activity.MainActivity;
import com.galvovel.event.RefreshUserStatusEvent;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.LongSupplier;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The 401 branches of the member tab (at start) and of a member-only module tap on the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LostLoginTest {

    /**
     * Never issued by the backend, so every call carrying it is refused.
     */
    private static final String LOST = "a-token-the-server-does-not-know";

    @Rule
    public final TestBackend backend = new TestBackend();
    /**
     * Each test must set this before tearDown runs.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    @Test
    public void memberTabAtStartAndVipModuleTapAskToLogInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before setup so the member tab's start-up request already carries it.
        PreferenceUtils.setPrefString(app, "userToken", LOST);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Member tab: the preferences are cleared at once; confirming posts LoginOutEvent.
        Dialog first = lostLoginDialog(null);
        assertNull(PreferenceUtils.getPrefString(app, "userToken", null));
        AccountSteps.click(first.findViewById(R.id.tv_argee));
        // After confirming, the member tab shows the logged-out name.
        assertEquals("请登录", ((TextView) main.get().findViewById(R.id.tv_nickName)).getText().toString());

        // Home tab, member-only module (app clone): cleared and refreshed only on confirming.
        PreferenceUtils.setPrefString(app, "userToken", LOST);
        RecyclerView grid = main.get().findViewById(R.id.rv_main_model);
        // The module grid fills asynchronously, so the test waits for at least one child before
        // tapping.
        TestBackend.waitFor(() -> grid.getChildCount() > 0);
        AccountSteps.click(grid.getChildAt(0));
        // Passing the first dialog makes the wait skip it while it is still recorded as the
        // latest.
        Dialog second = lostLoginDialog(first);
        // Unlike the member tab, this path keeps the token until the user confirms.
        assertNotNull(PreferenceUtils.getPrefString(app, "userToken", null));
        AtomicInteger refreshes = new AtomicInteger();
        // Subscribed just before confirming and disposed just after, so only the refresh caused by
        // the confirm is counted and nothing leaks into later tests.
        Disposable watch = RxBus.getDefault().toObservable(RefreshUserStatusEvent.class)
                .subscribe(event -> refreshes.incrementAndGet());
        AccountSteps.click(second.findViewById(R.id.tv_argee));
        watch.dispose();
        assertEquals(1, refreshes.get());
        assertNull(PreferenceUtils.getPrefString(app, "userToken", null));
    }

    @Test
    public void memberTabWithItsViewMadeAgainAnswersARefreshOnce() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Finds the member fragment among the activity's fragments by type; get throws if there is
        // none.
        VIPFragment vip = (VIPFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VIPFragment).findFirst().get();
        // its view made again: a refresh with a lost login still asks once
        vip.getParentFragmentManager().beginTransaction().detach(vip).commitNow();
        vip.getParentFragmentManager().beginTransaction().attach(vip).commitNow();
        // Counts only shown dialogs whose context wraps this activity, so dialogs from other
        // screens are ignored.
        LongSupplier shown = () -> ShadowDialog.getShownDialogs().stream().filter(d -> d.getContext() instanceof ContextWrapper
                && ((ContextWrapper) d.getContext()).getBaseContext() == main.get()).count();
        long before = shown.getAsLong();
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "userToken", LOST);
        RxBus.getDefault().post(new RefreshUserStatusEvent());
        TestBackend.waitFor(() -> shown.getAsLong() > before);
        // The sleep and one more wait give a second dialog time to appear, so a duplicate answer
        // from the remade view would be counted.
        Thread.sleep(500);
        TestBackend.waitFor(() -> true);
        assertEquals(1, shown.getAsLong() - before);
    }

    private static Dialog lostLoginDialog(Dialog previous) {
        // The dialog must be new, showing and holding the message view, which skips unrelated
        // dialogs.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录信息已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        return dialog;
    }
}
