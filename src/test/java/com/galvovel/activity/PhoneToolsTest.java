/*
 * Drives each phone tool screen end to end under Robolectric. Every test seeds the shadow package
 * manager, and some also seed battery or storage stats. It then opens the screen through open(),
 * which starts MainActivity, taps the named module on the toolbox tab and builds the activity from
 * the intent that tap fired, and clicks through the screen's stages. Background work and timed
 * animations are moved on by runUntil, which steps the main looper's clock in 100 ms slices until
 * a view state holds or 20 seconds of real time pass. The later tests pin down the power-saving
 * scan's second pass, a restart mid-pass, cleaning rows below the screen and leaving the cooling
 * screen early.
 */
package com.galvovel.activity;

import android.app.Activity;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.galvovel.fragment.ToolsBoxFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone tools, each opened from the toolbox tab of the started app (the server is down, so
 * the toolbox shows its default groups) and run on the packages Robolectric's package manager holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneToolsTest {
    /**
     * Robolectric's application: install writes into its package manager, the checks read
     * installed packages from it, and open reads the next activity it started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void debrisCleaningScansInstalledAppsThenCleansEveryFragment() throws Exception {
        // A non-system app, flags 0, so the scanned package list holds more than what the package
        // manager starts with.
        install("com.example.notes", "Notes", 0);
        ClearFragmentActivity screen = open("碎片清理", ClearFragmentActivity.class);
        // The action button takes its clean label only when the scan ends, so waiting on that
        // label waits for the end of the scan.
        runUntil(() -> text(screen.tvAction).equals("一键清理"));
        assertEquals("扫描完成", text(screen.tvScanInfo));
        // The found total is read from the screen rather than computed here; the completion text
        // must repeat it exactly.
        String total = text(screen.tvTotalFragmentNum);

        // The same button now starts the clean, and runUntil waits for the completion layout,
        // which replaces the scan layout.
        screen.tvAction.performClick();
        runUntil(() -> screen.layoutComplete.getVisibility() == View.VISIBLE);
        assertEquals("本次为您清理" + total + "个碎片", text(screen.tvCompleteContent));
        assertEquals(View.GONE, screen.layoutScan.getVisibility());
    }

    @Test
    public void accelerationRunsEveryRowToTheEnd() throws Exception {
        MoblieAccelerationActivity screen = open("手机加速", MoblieAccelerationActivity.class);
        // No package is installed in this test, yet the list already holds four rows before the
        // run starts.
        assertEquals(4, screen.rvDataList.getAdapter().getItemCount());

        screen.tvAction.performClick();
        // The busy label is set right in the click, before the looper moves, so it can be checked
        // with no idling.
        assertEquals("优化中...", text(screen.tvAction));
        runUntil(() -> screen.layoutComplete.getVisibility() == View.VISIBLE);
        assertEquals("优化完成", text(screen.tvAction));
        // After completion the same button closes the screen.
        screen.tvAction.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void powerSavingAnalysesThenSavesAndShowsTheBatteryLevel() throws Exception {
        // Sticky battery broadcast with level 37 of scale 50. It is sent before open so it is
        // already there when the screen starts, and the gauge drawn at the end reflects it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50));
        install("com.example.notes", "Notes", 0);
        // One user app and one system app; with both installed the hint reports two programs.
        install("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        PowerSaveActivity screen = open("超强省电", PowerSaveActivity.class);
        // The hint is read only after the list has its adapter, which is the sign that the app
        // listing has arrived.
        runUntil(() -> screen.rvDataList.getAdapter() != null);
        assertEquals("2个必要的程序", text(screen.tvUserAppHint));

        // The first tap runs the analysis; the scan view hides when it ends and the clean view
        // shows instead.
        screen.tvStartScan.performClick();
        runUntil(() -> screen.scanView.getVisibility() == View.GONE);
        assertEquals("分析完成", text(screen.tvScanInfo));
        assertEquals(View.VISIBLE, screen.cleanView.getVisibility());

        // The clean button is found by id because the screen exposes no field for it.
        screen.findViewById(R.id.tv_start_clean).performClick();
        runUntil(() -> text(screen.tvCompleteText).equals("省电完成"));
        assertEquals(View.GONE, screen.cleanView.getVisibility());
        assertEquals(View.VISIBLE, screen.completeView.getVisibility());
        // A 1×1 bitmap is enough because the shadow canvas records draw calls, so the rects keep
        // the view's own coordinates whatever the bitmap size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        screen.horizontalBattery.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // 37 of 50 is 74 %: the fill (the last rect) ends about three quarters along to the cap (the first)
        assertEquals(0.73, drawn.getLastDrawnRect().right / drawn.getDrawnRect(0).left, 0.02);
    }

    @Test
    public void coolingClearsTheSystemAppsAndCoolsDown() throws Exception {
        // Two system apps, which the cooling list counts, giving 2 in the count text.
        install("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.phone", "Phone", ApplicationInfo.FLAG_SYSTEM);
        JiangwenActivity screen = open("手机降温", JiangwenActivity.class);
        // Waits for both the temperature view to show and the list to get its adapter before the
        // count is read.
        runUntil(() -> screen.layoutTemView.getVisibility() == View.VISIBLE
                && screen.lv_appmanager_applications.getAdapter() != null);
        assertEquals("可清理运行程序(2)个", text(screen.tv_appmanager_count));

        // Clean all empties the list's adapter, and the button takes the done label once the
        // cooling stage ends.
        screen.tvAllClean.performClick();
        runUntil(() -> text(screen.tvCompleteText).equals("降温完成"));
        assertEquals("清理完成", text(screen.tvAllClean));
        assertEquals(0, screen.lv_appmanager_applications.getAdapter().getCount());
    }

    @Test
    public void virusScanChecksEveryInstalledApp() throws Exception {
        install("com.example.notes", "Notes", 0);
        AntiVirusActivity screen = open("病毒查杀", AntiVirusActivity.class);
        TextView action = screen.findViewById(R.id.tv_action);
        runUntil(() -> text(action).equals("完成"));
        // The expected count is taken after install, so it covers every package the package
        // manager reports, Notes included.
        int apps = app.getPackageManager().getInstalledPackages(0).size();
        assertEquals("扫描完成，未发现风险应用", text(screen.findViewById(R.id.tv_scan_info)));
        assertEquals("已扫描" + apps + "个应用", text(screen.findViewById(R.id.tv_scan_count)));
        assertEquals("100%", text(screen.findViewById(R.id.tv_persent)));
        // One list row per installed package.
        assertEquals(apps, ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        action.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cacheCleanListsOnlyAppsWithCacheAndCleansThem() throws Exception {
        install("com.example.notes", "Notes", 0);
        install("com.example.maps", "Maps", 0);
        // Only maps gets stats, 5,000,000 cache bytes on the default volume for the current user;
        // notes has none, so one app is listed.
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 5_000_000;
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, "com.example.maps", Process.myUserHandle(), stats);
        CacheCleanActivity screen = open("缓存清理", CacheCleanActivity.class);
        TextView action = screen.findViewById(R.id.tv_action);
        TextView info = screen.findViewById(R.id.tv_scan_info);
        runUntil(() -> text(action).equals("一键清理"));
        // The expected size text is formatted with the screen as context, so it uses the same
        // locale and units as the screen's own text.
        String size = Formatter.formatFileSize(screen, 5_000_000);
        assertEquals("发现1个应用共" + size + "缓存", text(info));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // The first tap cleans at once: the info text and the emptied list are checked with no
        // looper step in between.
        action.performClick();
        assertEquals("已清理" + size + "缓存", text(info));
        assertEquals(0, list.getAdapter().getItemCount());
        // The second tap, after cleaning, closes the screen.
        action.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appManageClearsTheDataOfTheTappedAppAfterAsking() throws Exception {
        install("com.example.notes", "Notes", 0);
        AppManageActivity screen = open("应用管理", AppManageActivity.class);
        TextView count = screen.findViewById(R.id.tv_appmanager_count);
        // The count text starts with its prefix only once the app listing has filled it in.
        runUntil(() -> text(count).startsWith("共"));
        assertEquals("共" + app.getPackageManager().getInstalledPackages(0).size() + "个应用", text(count));

        // Tapping the Notes row opens a confirm dialog, and its agree button asks for the clear.
        ToolsBoxFragmentTest.clickItem(ToolsBoxFragmentTest.find(screen.findViewById(R.id.rv_list), "Notes"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_argee).performClick();
        assertEquals("已请求清除Notes的数据", ShadowToast.getTextOfLatestToast());
        // The shadow package manager records which packages had their user data clear requested;
        // Notes must be among them.
        ShadowApplicationPackageManager packages = Shadow.extract(app.getPackageManager());
        assertTrue(packages.getClearedApplicationUserDataPackages().contains("com.example.notes"));
    }

    // ---- rules the jobs rest on

    @Test
    public void powerSavingSecondPassEndsTheScanAndLaterTapsOnlySayTheBatteryIsFine() throws Exception {
        // No package is installed and no battery broadcast is sent; this test checks only the
        // order of the scan stages.
        PowerSaveActivity screen = open("超强省电", PowerSaveActivity.class);
        screen.tvStartScan.performClick();
        // The first pass ends with the start button showing the cool label.
        runUntil(() -> text(screen.tvStartScan).equals("一键降温"));

        // A second tap starts another pass, and the percent text resets to 0 at once.
        screen.tvStartScan.performClick();
        assertEquals("0", text(screen.tvPersent));
        // That second pass ends the scan: the complete layout replaces the scan layout and the
        // button is labelled to start a scan again.
        runUntil(() -> screen.layoutScanComplete.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.layoutScan.getVisibility());
        assertEquals("开始扫描", text(screen.tvStartScan));

        // From then on a tap only shows the toast saying the battery is fine.
        screen.tvStartScan.performClick();
        assertEquals("当前电池情况不错，不需要降温哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coolingCleanAllDismissesEveryRowAlsoBelowTheScreenInOneGo() throws Exception {
        // Twelve system apps, more rows than the Robolectric screen lays out, so some rows have no
        // child view.
        for (int i = 0; i < 12; i++) {
            install("com.example.sys" + i, "System " + i, ApplicationInfo.FLAG_SYSTEM);
        }
        JiangwenActivity screen = open("手机降温", JiangwenActivity.class);
        runUntil(() -> screen.layoutTemView.getVisibility() == View.VISIBLE
                && screen.lv_appmanager_applications.getChildCount() > 0);
        assertTrue(screen.lv_appmanager_applications.getChildCount() < 12);
        // Temperature before cleaning, parsed from its text as an integer.
        int tem = Integer.parseInt(text(screen.tvTem));

        screen.tvAllClean.performClick();
        // the rows on screen slide out first; the list drops every row together once they are gone
        assertEquals(12, screen.lv_appmanager_applications.getAdapter().getCount());
        runUntil(() -> screen.flCompleteView.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.lv_appmanager_applications.getAdapter().getCount());
        int cooled = Integer.parseInt(text(screen.tvTem));
        // Cooling lowers the shown temperature by 0 to 4; for example, a start of 40 allows any
        // end value from 36 to 40.
        assertTrue(cooled <= tem && cooled >= tem - 4);
    }

    @Test
    public void powerSavingScanTappedAgainMidPassRestartsItOnce() throws Exception {
        PowerSaveActivity screen = open("超强省电", PowerSaveActivity.class);
        screen.tvStartScan.performClick();
        // The first pass is two seconds in when the button is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.tvStartScan.performClick();
        // The pass has ended, and one more second later the button still shows the cool label and
        // the complete layout stays hidden. A second pass left running would end the scan and
        // change both.
        runUntil(() -> screen.scanView.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("一键降温", text(screen.tvStartScan));
        assertEquals(View.GONE, screen.layoutScanComplete.getVisibility());
    }

    @Test
    public void coolingLeftWhileCoolingDownShowsNothingLater() throws Exception {
        // frames follow the clock, so the screen can be left within the five seconds
        ShadowChoreographer.setPaused(true);
        install("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        // Built directly with the mobileCool action instead of through open, so the test keeps the
        // controller and can drive the lifecycle.
        ActivityController<JiangwenActivity> cooling = Robolectric.buildActivity(JiangwenActivity.class, new Intent("mobileCool")).setup();
        JiangwenActivity screen = cooling.get();
        runUntil(() -> screen.layoutTemView.getVisibility() == View.VISIBLE && screen.lv_appmanager_applications.getChildCount() > 0);
        screen.tvAllClean.performClick();
        runUntil(() -> screen.flCompleteView.getVisibility() == View.VISIBLE);
        // Destroyed during the cooling stage. Six seconds later the complete text still shows the
        // in-progress label, so the end of cooling never updates the destroyed screen.
        cooling.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("一键降温中...", text(screen.tvCompleteText));
    }

    // ---- helpers

    /** Starts the app, taps the module on the toolbox tab and opens the screen its code starts. */
    private <T extends Activity> T open(String module, Class<T> screen) {
        // A fresh MainActivity on each call; tab 0 is the toolbox.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabMainMenu.getTabAt(0).select();
        View toolbox = main.toolsBoxFragment.getView();
        // Waits until the module's item appears, because the toolbox fills in its groups after
        // start.
        TestBackend.waitFor(() -> ToolsBoxFragmentTest.find(toolbox, module) != null);
        ToolsBoxFragmentTest.clickItem(ToolsBoxFragmentTest.find(toolbox, module));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent is resolved through the package manager to prove it reaches the expected
        // class before that class is built from it.
        assertEquals(screen.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Registers a fake package under the given label and flags. sourceDir gives it an APK path of
     * the usual /data/app form.
     */
    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Moves the main looper's clock on while background threads work, until the condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Real time, not looper time, bounds the wait: 20 seconds on the wall clock.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before any step, so a state that already holds returns at once.
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met within 20 s", System.currentTimeMillis() < end);
            // Each round moves the looper 100 ms of fake time, then sleeps 2 ms of real time so
            // background threads can run and post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
        }
    }

    private static String text(View view) {
        // Casts to TextView; a view of any other kind throws ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
