/*
 * Checks that the member tab's rows open the web page activity with the right title and page
 * address, and that each page closes again. openRow clicks a row, idles the main looper so the
 * posted click work runs, and checks the started intent's target class. It then builds
 * WebViewActivity from that intent. Addresses are compared by prefix because they end in a "v="
 * parameter whose value the test leaves open.
 */
package com.galvovel.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ft.mapp.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void memberTabPrivacyRowOpensThePolicyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 of the pager is the member tab, which holds these rows.
        main.viewPager.setCurrentItem(2);
        WebViewActivity web = openRow(main, R.id.layout_policy_secret);

        assertEquals("隐私政策", ((TextView) web.findViewById(butterknife.R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.header_container).getVisibility());
        WebView page = web.findViewById(R.id.webview);
        // The URL doubles as the failure message, so a mismatch shows the real address.
        assertTrue(page.getUrl(), page.getUrl().startsWith("https://docs.example/icon/ysdw/html/ysxy.html?v="));
        web.findViewById(R.id.ic_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void memberTabRowsOpenTheirAddressesAndTheVersionRowChecksForUpgrades() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(2);
        Object[][] rows = {
                {R.id.layout_policy_user, "用户协议", "yhxy.html"},
                {R.id.layout_common_problem, "常见问题", "qa/qa.html"},
                {R.id.layout_jiaochen, "新手教程", "qa/newHand.html"},
                {R.id.layout_report_problem, "意见反馈", "feedback.html"}};
        // getNextStartedActivity empties the queue on each pass, so every row reads only its own
        // intent.
        for (Object[] row : rows) {
            WebViewActivity web = openRow(main, (Integer) row[0]);
            assertEquals(row[1], ((TextView) web.findViewById(butterknife.R.id.title)).getText().toString());
            String url = ((WebView) web.findViewById(R.id.webview)).getUrl();
            assertTrue(url, url.startsWith("https://docs.example/icon/ysdw/html/" + row[2] + "?v="));
            // Here the page is left through onBackPressed, and in the first test through the
            // header's back icon; both ways must finish it.
            web.onBackPressed();
            assertTrue(web.isFinishing());
        }

        main.findViewById(R.id.layout_version).performClick();
        // The version row only checks for upgrades: after idling, no activity may have started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static WebViewActivity openRow(MainActivity main, int row) {
        main.findViewById(row).performClick();
        // Click handling is posted to the main looper, and idle runs it before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
    }
}
