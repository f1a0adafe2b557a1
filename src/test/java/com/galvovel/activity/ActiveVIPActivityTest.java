/*
 * Robolectric tests of the VIP purchase screen, run against the server of the TestBackend rule.
 * Each test reaches ActiveVIPActivity either from an entry in MainActivity, checking the intent's
 * source extra, or by building it directly. It then waits for the plan list adapter before tapping
 * plans, pay types and the buy button. Dialogs and toasts are read through Robolectric's shadows,
 * and the main looper is idled after taps so that posted work lands before the asserts. The
 * private helpers lay out the list so that plan rows exist, parse a one-plan config and read the
 * adapter's plan items.
 */
package com.galvovel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.utils.JsonUtils;
import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.bean.VipSettingConfigBean;
import com.galvovel.server.DefalutConfig;
import com.galvovel.server.ServerManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActiveVIPActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void homeVipEntryOrdersYearPlanByAlipayAndEndsUnpaid() {
        // The login is code-only (null password), so the home entry goes straight to the plan
        // screen rather than to the login screen.
        AccountSteps.logIn(backend.server, "13800000001", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_share2).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveVIPActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("homePage", opened.getStringExtra("source"));

        ActiveVIPActivity vip = Robolectric.buildActivity(ActiveVIPActivity.class, opened).setup().get();
        // The adapter appears only once a plan list has been shown, so polling for it shows that
        // the rows are ready.
        TestBackend.waitFor(() -> vip.rvVipItemList.getAdapter() != null);
        List<VipSettingConfigBean.ListDTO> plans = plans(vip);
        assertEquals(3, plans.size());
        // Index 1 is the yearly plan and starts selected, so the buy tap below orders it without a
        // plan being chosen.
        assertTrue(plans.get(1).getName().contains("包年") && plans.get(1).isSelected());

        vip.tvActiveVip.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认购买此商品", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Payment is answered asynchronously. A different latest dialog means the confirm step has
        // been replaced by the outcome dialog.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付失败", shadowOf(result).getMessage().toString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click handler finish the screen before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void memberTabAsksForLoginFirstThenResumesThePurchase() {
        // There is no logIn call here, so the member tab is used while logged out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test expects the pager page at index 2 to hold btn_buy_vip.
        main.viewPager.setCurrentItem(2);
        main.findViewById(R.id.btn_buy_vip).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("settingPage", opened.getStringExtra("source"));
        ActiveVIPActivity vip = Robolectric.buildActivity(ActiveVIPActivity.class, opened).setup().get();
        TestBackend.waitFor(() -> vip.rvVipItemList.getAdapter() != null);
        assertEquals("登录并开通", vip.tvActiveVip.getText().toString());

        vip.tvActiveVip.performClick();
        Intent login = shadowOf(vip).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen is not driven here. logIn writes the login directly, and receiveResult
        // then plays the part of LoginActivity returning RESULT_OK.
        AccountSteps.logIn(backend.server, "13800000002", null);
        shadowOf(vip).receiveResult(login, android.app.Activity.RESULT_OK, null);
        // The result brings back the confirm dialog at once, but the button text changes only
        // later, hence the wait.
        assertEquals("确认购买此商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestBackend.waitFor(() -> "立即开通".equals(vip.tvActiveVip.getText().toString()));
    }

    @Test
    public void freePlanWithRewardAdShowsNoAdAndGrantsNothing() {
        AccountSteps.logIn(backend.server, "13800000003", null);
        // isShowAd set to true sends the free plan down the reward-ad path.
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "isShowAd", true);
        ActiveVIPActivity vip = Robolectric.buildActivity(ActiveVIPActivity.class).setup().get();
        TestBackend.waitFor(() -> vip.rvVipItemList.getAdapter() != null);
        // The stand-in lists no free plan; the list as the server sends it to a user who has not
        // taken the free plan yet.
        vip.showVIPList(freePlanConfig());
        // After the list is replaced no plan is selected, so this first buy tap only toasts the
        // request to choose a product.
        tap(vip.tvActiveVip);
        assertEquals("请选择购买一种商品", ShadowToast.getTextOfLatestToast());
        clickPlan(vip, 0);
        vip.tvActiveVip.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No ad is shown. Instead, a custom hint dialog says the ad must be watched first.
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("免费试用需看完广告后才可以体验哦", text(hint, R.id.tv_message));
        hint.findViewById(R.id.tv_argee).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the hint opens no new dialog. The user level read back from the server is
        // still 0, so nothing was granted.
        assertEquals(hint, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ServerManager.INSTANCE.getUserInfo().blockingFirst().getData().getUserLevel());
    }

    @Test
    public void rulesBeforeAnOrder_planListPayTypeAndWeChat() {
        // With the server stopped every call fails, member/config included, which leaves the
        // screen to its fallback plan list.
        backend.server.stop();
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "userToken", "token-of-an-offline-user");
        ActiveVIPActivity vip = Robolectric.buildActivity(ActiveVIPActivity.class).setup().get();
        vip.tvActiveVip.performClick();
        // The buy tap comes before any plan list exists, so it only toasts.
        assertEquals("套餐信息", ShadowToast.getTextOfLatestToast());

        // member/config fails: after 3 s the default plans show, 包年 chosen first
        for (int i = 0; i < 100 && vip.rvVipItemList.getAdapter() == null; i++) {
            // Each round advances looper time by 200 ms to move the 3 s fallback along, and sleeps
            // 20 ms of real time for work off the main thread. There are up to 100 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            sleep();
        }
        List<VipSettingConfigBean.ListDTO> plans = plans(vip);
        // The fallback rows are DefalutConfig's price config, so its size is the expected count.
        assertEquals(DefalutConfig.getVIPPriceConfig().getList().size(), plans.size());
        assertTrue(plans.get(1).getName().contains("包年") && plans.get(1).isSelected());
        // layoutXianshi is shown while the yearly plan is chosen and hidden once plan 2 is chosen.
        assertEquals(View.VISIBLE, vip.layoutXianshi.getVisibility());
        clickPlan(vip, 2);
        assertTrue(plans.get(2).isSelected() && !plans.get(1).isSelected());
        assertEquals(View.GONE, vip.layoutXianshi.getVisibility());

        // Alipay is chosen first; tapping the chosen type again leaves none
        tap(vip.layoutPayTypeAli);
        // With no pay type selected, the buy tap only toasts the request to choose a payment
        // method.
        tap(vip.tvActiveVip);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tap(vip.layoutPayTypeWx);
        // The first tap selects WeChat and the second deselects it, leaving no pay type once more.
        tap(vip.layoutPayTypeWx);
        tap(vip.tvActiveVip);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // WeChat chosen: without the WeChat app no order is asked for
        tap(vip.layoutPayTypeWx);
        tap(vip.tvActiveVip);
        // This accepts the confirm-purchase dialog. The WeChat check happens after that, so the
        // toast follows the confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装微信客户端，无法使用微信支付！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freePlanWithoutAdAfterTheLoginEndedAsksToLogInAgain() {
        // User 5 is logged in only to fetch its invite code. Logging in as user 4 then replaces
        // the stored login, and user 4 binds that code.
        AccountSteps.logIn(backend.server, "13800000005", null);
        String inviteCode = ServerManager.INSTANCE.getInviteCode().blockingFirst().data;
        AccountSteps.logIn(backend.server, "13800000004", null);
        ServerManager.INSTANCE.fillInTheInviteCode(inviteCode).blockingFirst();
        ActiveVIPActivity vip = Robolectric.buildActivity(ActiveVIPActivity.class).setup().get();
        // the screen's plan list and both user calls answered (a bound invite hides the code entry)
        TestBackend.waitFor(() -> "立即开通".equals(vip.tvActiveVip.getText().toString())
                && vip.layoutInputShareCodeView.getVisibility() == View.GONE && vip.rvVipItemList.getAdapter() != null);
        vip.showVIPList(freePlanConfig());
        clickPlan(vip, 0);
        // The session is ended on the server while the app still holds the token, so the free-plan
        // call that follows meets a login that has ended.
        ServerManager.INSTANCE.appQuit().blockingFirst();

        tap(vip.tvActiveVip);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends once the latest dialog is the custom one with tv_message, which appears
        // only after the server has answered.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_message) != null);
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录信息已失效，请重新登录", text(expired, R.id.tv_message));
        expired.findViewById(R.id.tv_argee).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the expired-login dialog removes the stored token, and the button goes back
        // to its logged-out text.
        assertNull(PreferenceUtils.getPrefString(vip, "userToken", null));
        assertEquals("登录并开通", vip.tvActiveVip.getText().toString());
    }

    private static VipSettingConfigBean freePlanConfig() {
        // This is a one-plan config with a zero-amount plan of id 4. It is parsed with the app's
        // JsonUtils, so the bean is built the way the app builds it.
        return JsonUtils.parseJson("{\"isBuyFree\":\"0\",\"list\":[{\"id\":4,\"name\":\"免费试用\",\"amount\":0,"
                + "\"discount\":0,\"consumeDesc\":\"\",\"unit\":\"3天\"}]}", VipSettingConfigBean.class);
    }

    private static void clickPlan(ActiveVIPActivity vip, int position) {
        RecyclerView list = vip.rvVipItemList;
        // The list is measured 1080 px wide with unbounded height and then laid out, so that it
        // binds a holder for every row. Without this, findViewHolderForAdapterPosition returns
        // null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void tap(View view) {
        view.performClick();
        // The looper is idled after the click so that the toasts, dialogs and selection changes it
        // posts are done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void sleep() {
        try {
            // This is a real sleep, not looper time, so threads outside the paused main looper can
            // make progress.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than lost, and the polling loop simply goes
            // on.
            Thread.currentThread().interrupt();
        }
    }

    private static List<VipSettingConfigBean.ListDTO> plans(ActiveVIPActivity vip) {
        // The returned items are the adapter's own objects, so later selection changes show up in
        // them. rulesBeforeAnOrder relies on this after clickPlan.
        return ((com.galvovel.adapter.VIPItemListAdapter) vip.rvVipItemList.getAdapter()).getDatas();
    }
}
