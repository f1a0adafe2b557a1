/*
 * Tests SearchHelper's saved search history against Robolectric's application context: starting
 * empty, newest-first order, skipped entries, and clearing.
 */
package com.ft.location;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchHelperTest {

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndClears() {
        Context context = RuntimeEnvironment.getApplication();
        SearchHelper helper = new SearchHelper();
        assertTrue(helper.getSearchHistory(context).isEmpty());

        helper.save(context, "大学");
        helper.save(context, "广州塔");
        helper.save(context, "广州");   // already held in "广州塔"
        // An empty query should not be stored.
        helper.save(context, "");
        helper.save(context, "外滩");
        // Newest first; neither the term contained in a kept entry nor the empty term was added.
        assertEquals(Arrays.asList("外滩", "广州塔", "大学"), helper.getSearchHistory(context));

        // After clearing, a fresh read must come back empty.
        helper.cleanHistory(context);
        assertTrue(helper.getSearchHistory(context).isEmpty());
    }
}
