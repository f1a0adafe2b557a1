/*
 * Checks that the launcher intent opens MainActivity on a three-page pager with the middle, home
 * tab selected and its label shown. It also checks that on a fresh install the policy dialog is
 * already showing after setup.
 */
package com.galvovel.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeTabOfThreeWithPolicyDialogAtFirstStart() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher entry from the manifest, proving that MainActivity is the declared
        // entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals(3, activity.viewPager.getAdapter().getCount());
        // Index 1 of the three pages is the home page, so the activity opens on the middle tab.
        assertEquals(1, activity.viewPager.getCurrentItem());
        View homeTab = activity.tabMainMenu.getChildAt(1);
        assertTrue(homeTab.isSelected());
        assertEquals("首页", ((TextView) homeTab.findViewById(android.R.id.text1)).getText().toString());
        // With no stored preferences, setup leaves the first-start policy dialog open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
