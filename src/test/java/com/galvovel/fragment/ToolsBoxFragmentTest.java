/*
 * With no server answering, the toolbox tab falls back to its default groups. The test picks rows
 * by their visible text, then checks that one module only toasts while another starts an activity
 * by action. find and clickItem are public and static so other tests can reuse them.
 */
package com.galvovel.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.galvovel.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsBoxFragmentTest {

    @Test
    public void toolboxTabShowsDefaultGroupsWhenServerIsDownAndOpensModulesByCode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ((ViewGroup) root.findViewById(R.id.tab_mainmenu)).getChildAt(0).performClick();
        assertEquals(0, ((ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
        // The groups load asynchronously, so the wait ends once one known label appears.
        TestBackend.waitFor(() -> find(root, "手机降温") != null);

        clickItem(find(root, "应用锁"));
        assertEquals("功能尚未开放", ShadowToast.getTextOfLatestToast());

        clickItem(find(root, "手机加速"));
        assertEquals("MobileAcceleration",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text matches
     * exactly, or null if there is none.
     */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that holds the view. */
    public static void clickItem(View view) {
        // Climbs until the parent is the RecyclerView, so the click lands on the row itself and
        // not on the label inside it.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
