/*
 * Covers the invite share screen. One user's invite code is bound on another user's member plans
 * screen and then counted for the inviter. The tests also check the refresh of the counts, how the
 * share chooser is built, and the share button while the server is unreachable. setUp turns on the
 * isShowShare preference before every test. Users are switched by logging in through AccountSteps,
 * the inviter's code is read straight from ServerManager, and addShareTarget registers fake text
 * handlers so the chooser has apps to pick from.
 */
package com.galvovel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.server.ServerManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // Stored before any activity is built, so every screen that reads isShowShare finds it
        // set.
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "isShowShare", true);
    }

    @Test
    public void boundInviteCodeShowsInTheInvitersCounts() {
        AccountSteps.logIn(backend.server, "13900000001", null);
        // Blocks on the first value of the invite code call for the user now logged in.
        String code = ServerManager.INSTANCE.getInviteCode().blockingFirst().data;

        // a friend binds the code on the member plans screen
        AccountSteps.logIn(backend.server, "13900000002", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 holds the buy-member button.
        main.viewPager.setCurrentItem(2);
        main.findViewById(R.id.btn_buy_vip).performClick();
        ActiveVIPActivity vip = Robolectric.buildActivity(ActiveVIPActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The activate label marks the plans screen as loaded.
        TestBackend.waitFor(() -> "立即开通".equals(vip.tvActiveVip.getText().toString()));
        vip.layoutInputShareCodeView.performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.et_share_code)).setText(code);
        input.findViewById(R.id.tv_argee).performClick();
        // The bind result opens a new alert dialog, so the wait is for the latest one to stop
        // being the input dialog.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != input);
        AlertDialog bound = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("绑定邀请成功", ((TextView) bound.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(!input.isShowing());
        bound.findViewById(R.id.tv_argee).performClick();
        // Once a code is bound, the input row hides.
        TestBackend.waitFor(() -> vip.layoutInputShareCodeView.getVisibility() == View.GONE);

        // the inviter opens the share screen from the member tab
        AccountSteps.logIn(backend.server, "13900000001", null);
        main.findViewById(R.id.layout_share).performClick();
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] opened = new Intent[1];
        TestBackend.waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, opened[0]).setup().get();
        // Waits until the counts, the ticker and the code have all arrived; more than 4 characters
        // means a code follows the four-character prefix.
        TestBackend.waitFor(() -> "1人".equals(share.tvInviteNum.getText().toString())
                && share.tvLunbo.getVisibility() == View.VISIBLE && share.tvShareCode.getText().length() > 4);
        assertEquals("邀请码：" + code, share.tvShareCode.getText().toString());
        // The friend bought no membership, so the member count stays at zero while the reward
        // count shows three days.
        assertEquals("0人", share.tvVipNum.getText().toString());
        assertEquals("3天", share.tvRewardNum.getText().toString());
        assertEquals("用户*******0001获得了3天的奖励     ", share.tvLunbo.getText().toString());
        assertEquals(2, share.tabMenu.getTabCount());
        assertEquals("活动规则", share.tabMenu.getTabAt(0).getText().toString());
        assertEquals("常见问题", share.tabMenu.getTabAt(1).getText().toString());
    }

    @Test
    public void refreshAndShareChooser() {
        AccountSteps.logIn(backend.server, "13900000003", null);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        TestBackend.waitFor(() -> share.tvShareCode.getText().length() > 4);
        // substring(4) drops the four-character prefix, leaving the bare code.
        String code = share.tvShareCode.getText().toString().substring(4);

        // refresh: the counts hide behind the spinner and come back one second later
        share.tvRefresh.performClick();
        assertEquals(View.VISIBLE, share.loadingView.getVisibility());
        assertEquals(View.INVISIBLE, share.layoutShareNum.getVisibility());
        // One second of looper time passes the refresh delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.waitFor(() -> share.layoutShareNum.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, share.loadingView.getVisibility());

        // the chooser offers only WeChat and QQ, with the code and the download address
        addShareTarget("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "发送给朋友");
        addShareTarget("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "发送给好友");
        addShareTarget("com.tencent.mobileqq", "com.tencent.mobileqq.activity.qfav.QfavJumpActivity", "QQ收藏");
        addShareTarget("com.example.mail", "com.example.mail.Compose", "Mail");
        // Share is tapped only once dayLimit is stored, which the test takes as the sign that the
        // share values have loaded.
        TestBackend.waitFor(() -> PreferenceUtils.getPrefInt(share, "dayLimit", -1) != -1);
        share.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The main intent goes to the friend-send activity; the favourites activity of the same
        // package is not offered.
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", target.getComponent().getClassName());
        // (?s) lets .* run across the newlines; the code is followed by a newline, a bracketed
        // line ending in the download label, and an https address.
        assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*" + code + "\n【.*】下载地址：\nhttps://.*"));
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // The mail handler is left out, leaving a single extra intent.
        assertEquals(1, others.length);
        assertEquals("com.tencent.mm", ((Intent) others[0]).getComponent().getPackageName());
    }

    @Test
    public void withTheServerDownShareWaitsForItsValuesAndRefreshShowsTheCountsAgain() {
        AccountSteps.logIn(backend.server, "13900000004", null);
        // Stopped after login, so the screen's requests fail.
        backend.server.stop();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        addShareTarget("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "发送给朋友");
        AccountSteps.click(share.findViewById(R.id.tv_share));
        // With no values loaded, share starts nothing and asks the user to try again later.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("邀请信息获取中，请稍后再试", ShadowToast.getTextOfLatestToast());

        AccountSteps.click(share.tvRefresh);
        // Refresh still hides the counts even though the server is down.
        assertEquals(View.INVISIBLE, share.layoutShareNum.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.waitFor(() -> share.layoutShareNum.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, share.loadingView.getVisibility());
    }

    /**
     * Registers the resolve info under an ACTION_SEND text/plain intent, so queries for that
     * intent list the handler.
     */
    private static void addShareTarget(String packageName, String activity, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activity;
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }
}
