/*
 * Shows the apps installed in the virtual space and lets the user add one. refresh fills spaceApps
 * and the adapter side by side, so a list position indexes both. Tapping a row opens that app;
 * picking one in the add dialog installs it and reloads the list.
 */
package com.ft.mapp.home;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ft.mapp.R;
import com.ft.mapp.utils.AppDataUtils;
import com.ft.mapp.utils.AppEngine;
import com.ft.mapp.utils.InstallHelper;
import com.fun.vbox.client.core.VCore;
import com.galvovel.base.BaseActivity;
import com.lody.virtual.remote.InstalledAppInfo;
import com.selvenex.splash.LoadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-cloning home (module code yyfs): the apps in the virtual space, adding one of the
 * launchable installed apps, and opening one through LoadingActivity.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Parallel to spaceAdapter: entry i is the app whose label is row i.
     */
    private final List<InstalledAppInfo> spaceApps = new ArrayList<>();
    private ArrayAdapter<String> spaceAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_clone_home;
    }

    @Override
    protected void init() {
        findViewById(com.rongcyl.ysgj.R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add_app).setOnClickListener(v -> showAddDialog());
        ListView list = findViewById(R.id.lv_space_apps);
        spaceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(spaceAdapter);
        // an app is opened as its first user in the space
        list.setOnItemClickListener((parent, view, position, id) -> LoadingActivity.launch(this,
                spaceApps.get(position).packageName, spaceApps.get(position).getInstalledUsers()[0]));
        refresh();
    }

    private void refresh() {
        PackageManager pm = getPackageManager();
        // Both are cleared and refilled together, which keeps them in step for the click handler.
        spaceApps.clear();
        spaceAdapter.clear();
        for (InstalledAppInfo info : VCore.get().getInstalledApps(0)) {
            // The label is read through the app's first installed user, the same user the click
            // handler launches.
            int userId = info.getInstalledUsers()[0];
            spaceApps.add(info);
            spaceAdapter.add(AppDataUtils.getAppName(info.getApplicationInfo(userId), userId, pm));
        }
    }

    private void showAddDialog() {
        final List<ApplicationInfo> apps = AppEngine.queryFilterAppInfo(this);
        // names[i] is the label of apps.get(i), so the dialog's which index picks the matching
        // app.
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).loadLabel(getPackageManager()).toString();
        }
        new AlertDialog.Builder(this).setTitle("添加应用").setItems(names, (dialog, which) -> {
            try {
                // The list reloads only when installPackage returns true; a NameNotFoundException
                // is printed and the list stays as it was.
                if (InstallHelper.installPackage(this, apps.get(which).packageName)) {
                    refresh();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }).show();
    }
}
