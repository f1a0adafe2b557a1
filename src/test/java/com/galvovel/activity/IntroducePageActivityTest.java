/*
 * Robolectric tests of the module intro page. MainActivity opens it for a module, and the jumpCode
 * extra selects the module. Back is held until the effect video has been watched: the first back
 * shows a prompt whose confirm plays the video in a dialog fragment and records it in preferences,
 * after which back closes the page. The second test walks all three jumpCodes. It checks which
 * section is visible, that declining the prompt closes the page, and what tv_jump hands to
 * ActiveVIPActivity.
 */
package com.galvovel.activity;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.home.HomeActivity;
import com.ft.mapp.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroducePageActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void memberModuleWithoutLoginOpensIntroPageThatAsksToWatchTheVideoOnBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView modules = main.findViewById(R.id.rv_main_model);
        TestBackend.waitFor(() -> modules.getAdapter() != null);
        // The module list is laid out so that row 0, expected to carry jumpCode yyfs, has a view
        // holder to click.
        modules.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        modules.layout(0, 0, 1080, modules.getMeasuredHeight());
        modules.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroducePageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("yyfs", opened.getStringExtra("jumpCode"));

        IntroducePageActivity intro = Robolectric.buildActivity(IntroducePageActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, intro.layoutToolbox.getVisibility());
        intro.onBackPressed();
        // The first back does not finish the page but shows the watch prompt.
        assertFalse(intro.isFinishing());
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        hint.findViewById(R.id.tv_argee).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The video plays in a DialogFragment tagged "play", whose dialog holds the title and the
        // video view.
        DialogFragment video = (DialogFragment) intro.getFragmentManager().findFragmentByTag("play");
        assertEquals("效果展示", ((TextView) video.getDialog().findViewById(R.id.textView_title_name)).getText().toString());
        VideoView player = video.getDialog().findViewById(R.id.IjkVideoView);
        assertEquals("http://media.example/ysdw/ysdw_home.mp4", shadowOf(player).getVideoURIString());
        // Playing sets isWatchYyfs. After that, the back press at the end of the test finishes the
        // page.
        assertTrue(PreferenceUtils.getPrefBoolean(intro, "isWatchYyfs", false));
        video.getDialog().findViewById(com.rongcyl.ysgj.R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        intro.onBackPressed();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void eachModuleHasItsSectionVideoAndPlanSource() {
        // Each row gives a jumpCode and the source the plan screen should receive for it.
        String[][] variants = {
                {"yyfs", "AppSeparationPage"},
                {"xtdw", "systemLocationPage"},
                {"safeLocker", "saveLockerPage"}};
        for (String[] variant : variants) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroducePageActivity.class)
                    .putExtra("jumpCode", variant[0]);
            IntroducePageActivity intro = Robolectric.buildActivity(IntroducePageActivity.class, intent).setup().get();
            // Exactly one of the three sections is visible for each jumpCode.
            assertEquals(variant[0].equals("yyfs"), intro.layoutToolbox.getVisibility() == View.VISIBLE);
            assertEquals(variant[0].equals("xtdw"), intro.layoutSysLocation.getVisibility() == View.VISIBLE);
            assertEquals(variant[0].equals("safeLocker"), intro.layoutPrivateBlumn.getVisibility() == View.VISIBLE);

            // back without the video: the prompt, and declining it leaves the page
            intro.onBackPressed();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_cancel).performClick();
            assertTrue(intro.isFinishing());

            // A fresh page is built because the previous one is already finishing.
            intro = Robolectric.buildActivity(IntroducePageActivity.class, intent).setup().get();
            intro.findViewById(R.id.tv_jump).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent plans = shadowOf(intro).getNextStartedActivity();
            assertEquals(ActiveVIPActivity.class.getName(), plans.getComponent().getClassName());
            assertEquals(variant[1], plans.getStringExtra("source"));
            // Only yyfs passes a target activity, HomeActivity. The other codes pass none.
            assertEquals(variant[0].equals("yyfs") ? HomeActivity.class : null, plans.getSerializableExtra("targetAct"));
            assertTrue(intro.isFinishing());
        }
        // the watch buttons play their own effect videos
        IntroducePageActivity intro = Robolectric.buildActivity(IntroducePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntroducePageActivity.class).putExtra("jumpCode", "xtdw")).setup().get();
        // The xtdw watch button plays under tag play2, with that module's own video.
        intro.findViewById(R.id.tv_watch_xtdw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment video = (DialogFragment) intro.getFragmentManager().findFragmentByTag("play2");
        VideoView player = video.getDialog().findViewById(R.id.IjkVideoView);
        assertEquals("http://media.example/ysdw/xtdw_home.mp4", shadowOf(player).getVideoURIString());
    }
}
