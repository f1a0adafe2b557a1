/*
 * Drives the cloning home screen through its yyfs intent, with fake packages installed in
 * ShadowPackageManager. Each package is offered in the add-app dialog and added to the space list.
 * One test adds two launchable apps and follows a row click into LoadingActivity. The other feeds
 * in an apk holding only an arm64 library and checks the 64-bit plug-in prompt and its store link.
 */
package com.ft.mapp.home;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ft.mapp.R;
import com.ft.mapp.utils.AppDataUtils;
import com.selvenex.splash.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/**
 * App cloning (module code yyfs): the screen starts on the action, behind the member gate.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void addsTwoAppsToSpaceAndOpensOneThroughLoadingActivity() {
        // Sync gets no launcher activity and so must not be offered.
        installApp("com.example.notes", "Notes", "/data/app/notes/base.apk", true);
        installApp("com.example.maps", "Maps", "/data/app/maps/base.apk", true);
        installApp("com.example.sync", "Sync", "/data/app/sync/base.apk", false);
        // A custom name for user 0 should replace the package's label in the space list.
        AppDataUtils.setAppName("com.example.maps", 0, "My Maps");
        HomeActivity home = start();

        // offered opens the add dialog; here it only checks the dialog's content.
        assertFalse(offered(home).contains("Sync"));
        add(home, "Notes");
        add(home, "Maps");
        ListView list = home.findViewById(R.id.lv_space_apps);
        assertEquals(2, list.getCount());
        // The list order is not fixed, so the names are sorted before comparing.
        String[] names = {(String) list.getItemAtPosition(0), (String) list.getItemAtPosition(1)};
        Arrays.sort(names);
        assertEquals(Arrays.asList("My Maps", "Notes"), Arrays.asList(names));

        // Finds the row holding Notes whichever order the adapter used.
        int notes = "Notes".equals(list.getItemAtPosition(0)) ? 0 : 1;
        // A null view still reaches the list's item-click listener.
        list.performItemClick(null, notes, notes);
        Intent loading = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        // its three extra keys are the same hidden string (""): the user index overwrites the package
        // name, so LoadingActivity finds no app in the space and stops in onCreate, before the
        // permission, key and launch-count checks
        assertEquals(1, loading.getExtras().size());
        assertEquals(0, loading.getIntExtra("", -1));
        // setup runs onCreate, where the stop shows as a NullPointerException.
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(LoadingActivity.class, loading).setup());
    }

    @Test
    public void appNeeding64BitEngineIsNotAddedAndOkOpensEngineStorePage() throws Exception {
        // A minimal zip whose one entry is an arm64-v8a library path with no bytes, so only that
        // path can set off the prompt.
        File apk = new File(app.getCacheDir(), "arm64.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/arm64-v8a/libgame.so"));
        }
        // The package's sourceDir is the zip just written.
        installApp("com.example.game", "Game", apk.getPath(), true);
        HomeActivity home = start();

        add(home, "Game");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该应用需要安装64位支持插件后才能使用",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The app is not added while the prompt is showing.
        assertEquals(0, ((ListView) home.findViewById(R.id.lv_space_apps)).getCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.scorpion.bit64",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    private HomeActivity start() {
        // The action alone selects the screen; resolveActivity proves that the manifest maps yyfs
        // to HomeActivity.
        Intent intent = new Intent("yyfs");
        assertEquals(HomeActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private java.util.List<String> offered(HomeActivity home) {
        // Each call opens a new add dialog, and the latest dialog is the one read.
        home.findViewById(R.id.tv_add_app).performClick();
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            names.add(items.getItemAtPosition(i).toString());
        }
        return names;
    }

    private void add(HomeActivity home, String name) {
        int index = offered(home).indexOf(name);
        // clickOnItem picks by position, so the index comes from the same dialog's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        // Idling lets work posted to the main thread finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installApp(String packageName, String label, String apkPath, boolean launchable) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apkPath;
        pm.installPackage(info);
        if (launchable) {
            // A MAIN/LAUNCHER filter on one activity is what makes a package launchable; without
            // it the add dialog leaves the package out, as Sync shows.
            ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }
}
