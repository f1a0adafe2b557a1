/*
 * Finds which installed apps hold cache and frees it. init builds the adapter over cacheInfos and
 * starts scan, which reads each package's cache size on a worker thread. scan posts the apps with
 * a nonzero size, and their total, back to the UI thread. The step field decides what a tap on
 * tv_action does. clean frees the cache, empties the list and reports the total that scan
 * measured.
 */
package com.galvovel.activity;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.utils.AppUtils;
import com.ft.mapp.utils.ClearMemoryHelperUtils;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.CacheInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存清理: lists the installed apps that hold cache, with its size, and frees all apps' cache
 * through ClearMemoryHelperUtils.freeAllAppsCache. tv_action waits while scanning (step 1), cleans
 * (step 2), then closes the screen (step 3).
 */
public class CacheCleanActivity extends BaseActivity {
    private TextView tvTitleName;
    private TextView tvScanInfo;
    private RecyclerView rvList;
    private TextView tvAction;

    private CommonAdapter<CacheInfo> cacheAdapter;
    private List<CacheInfo> cacheInfos = new ArrayList<>();
    /**
     * Sum of the listed apps' cacheSize, stored with the scan results; clean shows it again as the
     * amount freed.
     */
    private long totalCacheSize;
    /**
     * Read and written only on the UI thread: by the click listener, scan's posted runnable and
     * clean.
     */
    private int step = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cache_clean;
    }

    @Override
    protected void init() {
        tvTitleName = findViewById(R.id.textView_title_name);
        tvScanInfo = findViewById(R.id.tv_scan_info);
        rvList = findViewById(R.id.rv_list);
        tvAction = findViewById(R.id.tv_action);

        tvTitleName.setText("缓存清理");
        findViewById(com.rongcyl.ysgj.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While step is still 1 a tap does nothing, so clean can't run before scan has
                // posted its results.
                if (step == 2) {
                    clean();
                } else if (step == 3) {
                    finish();
                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        cacheAdapter = new CommonAdapter<CacheInfo>(this, R.layout.item_cache_info, cacheInfos) {
            @Override
            protected void convert(ViewHolder holder, CacheInfo cacheInfo, int position) {
                holder.setImageDrawable(R.id.iv_app_icon, cacheInfo.appIcon);
                holder.setText(R.id.tv_app_name, cacheInfo.appName);
                // cacheSize is in bytes and is shown as a readable size through the platform
                // formatter.
                holder.setText(R.id.tv_cache_size, Formatter.formatFileSize(mContext, cacheInfo.cacheSize));
            }
        };
        rvList.setAdapter(cacheAdapter);

        tvScanInfo.setText("正在扫描缓存...");
        tvAction.setText("扫描中...");
        scan();
    }

    /**
     * Reads each installed app's cache size off the UI thread and keeps the apps that have some.
     */
    private void scan() {
        new Thread() {
            @Override
            public void run() {
                // Results collect in this local list and reach cacheInfos only on the UI thread,
                // so the worker thread never touches the adapter's list.
                final List<CacheInfo> found = new ArrayList<>();
                long total = 0;
                PackageManager pm = getPackageManager();
                for (PackageInfo packageInfo : new AppUtils().getPackageInfo(CacheCleanActivity.this)) {
                    // An app with a size of 0 is left out; this covers every app when the size
                    // can't be read, so the list can end up empty with a total of 0.
                    long cacheSize = getCacheSize(packageInfo.packageName);
                    if (cacheSize > 0) {
                        CacheInfo cacheInfo = new CacheInfo();
                        cacheInfo.packagename = packageInfo.packageName;
                        cacheInfo.cacheSize = cacheSize;
                        // Icon and label load only for apps that make the list, which saves that
                        // work for apps with no cache.
                        cacheInfo.appIcon = packageInfo.applicationInfo.loadIcon(pm);
                        cacheInfo.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                        found.add(cacheInfo);
                        total += cacheSize;
                    }
                }
                // Copied into a final local so the runnable can capture it, since total itself is
                // reassigned inside the loop.
                final long totalSize = total;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update when the screen is closing, leaving a finishing
                        // activity's views alone.
                        if (isFinishing()) {
                            return;
                        }
                        cacheInfos.addAll(found);
                        totalCacheSize = totalSize;
                        cacheAdapter.notifyDataSetChanged();
                        // e.g. three apps found gives "发现3个应用共" followed by their summed size and
                        // "缓存"; step then moves to 2 and tv_action offers cleaning.
                        tvScanInfo.setText("发现" + found.size() + "个应用共" + Formatter.formatFileSize(mContext, totalSize) + "缓存");
                        tvAction.setText("一键清理");
                        step = 2;
                    }
                });
            }
        }.start();
    }

    /**
     * The package's cache in bytes, or 0 when it can't be read (before Android 8, or when the
     * system refuses the query).
     */
    private long getCacheSize(String packageName) {
        // StorageStatsManager only exists from API 26, so on older versions every app reports 0
        // and scan lists nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return 0;
        }
        try {
            StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
            // Queries the default internal volume for the calling user, and the cache byte count
            // of the result is the size.
            return storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle()).getCacheBytes();
        } catch (Exception e) {
            Log.i("CacheClean", "no cache size for " + packageName + ": " + e.getMessage());
            return 0;
        }
    }

    private void clean() {
        // Its result isn't read here, so the message below uses the total that scan measured
        // rather than an amount actually freed.
        ClearMemoryHelperUtils.freeAllAppsCache(null, this);
        cacheInfos.clear();
        cacheAdapter.notifyDataSetChanged();
        tvScanInfo.setText("已清理" + Formatter.formatFileSize(mContext, totalCacheSize) + "缓存");
        tvAction.setText("完成");
        step = 3;
    }
}
