/*
 * Runs a two-stage battery "analyse then cool down" screen with an animated progress bar, a grid
 * of the user's non-system apps and a live battery gauge. The start button advances a step field
 * from 1 (analyse) to 2 (cool down) to 3 (done), and each press posts scanRunable, which counts to
 * 100 at random intervals. The clean button starts completeRunable, which fills the horizontal
 * battery and then shows a full-screen ad. A battery broadcast receiver keeps the main gauge
 * current, and an app list loaded on a background thread feeds the grid.
 */
package com.galvovel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.AnimUtils;
import com.ft.mapp.utils.AppEngine;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.ad.AdManager;
import com.galvovel.adapter.UserAppAdapter;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.AppInfoBean;
import com.galvovel.view.BatteryView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PowerSaveActivity extends BaseActivity {


    @BindView(R.id.textView_title_name)
    TextView tvTitle;
    @BindView(R.id.tv_persent)
    TextView tvPersent;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.layout_scan)
    LinearLayout layoutScan;
    @BindView(R.id.layout_scan_complete)
    LinearLayout layoutScanComplete;
    @BindView(R.id.tv_start_scan)
    TextView tvStartScan;
    @BindView(R.id.tv_scan_info)
    TextView tvScanInfo;
    @BindView(R.id.imageview)
    ImageView ivIcon;
    @BindView(R.id.scan_view)
    LinearLayout scanView;
    @BindView(R.id.clean_view)
    LinearLayout cleanView;
    @BindView(R.id.batteryView)
    BatteryView batteryView;
    @BindView(R.id.rv_dataList)
    RecyclerView rvDataList;
    @BindView(R.id.tv_userapp_hint)
    TextView tvUserAppHint;
    @BindView(R.id.complete_view)
    LinearLayout completeView;
    @BindView(R.id.horizontalBattery)
    BatteryView horizontalBattery;
    @BindView(R.id.tv_power_save_complete)
    TextView tvCompleteText;

    /**
     * Built on the background thread in fillData and read on the UI thread only after that thread
     * posts back through runOnUiThread.
     */
    private UserAppAdapter userAppAdapter;
    private List<AppInfoBean> userAppInfos, list;
    private Animation animation;
    private Handler scanHandler, completeHandler;

    private BatteryReceiver receiver;
    /**
     * Battery-changed is a sticky broadcast, so registering with this filter delivers the current
     * level straight away instead of waiting for the next change.
     */
    private IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    /**
     * count is shared by both runnables and reset before each run; step is 1 before analysis, 2
     * after it and 3 after cooling; curBatteryPower holds the last real percentage from the
     * receiver.
     */
    private int count, step, curBatteryPower;
    private AdManager adManager;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_power_save;
    }

    @Override
    protected void init() {
        // Lays out the app grid three icons per row.
        rvDataList.setLayoutManager(new GridLayoutManager(this, 3));
        scanHandler = new Handler();
        completeHandler = new Handler();
        step = 1;

        // Loads the tips animation that spins the icon while a scan runs; the linear interpolator
        // keeps its speed even.
        animation = AnimationUtils.loadAnimation(this, com.ft.mapp.R.anim.tips);
        LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速
        animation.setInterpolator(interpolator);

        fillData();
        receiver = new BatteryReceiver();
        // Registered here and unregistered in onDestroy, so the gauge updates only while the
        // activity exists.
        registerReceiver(receiver, intentFilter);

        adManager = new AdManager(this);
        // Loads the ad up front so completeRunable can show it the moment cooling reaches 100.
        adManager.loadFullScreenAd(this);
    }

    /**
     * Converts each battery broadcast into a percentage for the main gauge and remembers it for
     * completeRunable.
     */
    class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionName = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(actionName)) {
                int currentLevel = intent.getIntExtra("level", 0);
                int total = intent.getIntExtra("scale", 100);
                // Scales the level to 0 to 100, for example level 45 of scale 50 gives 45 * 100 /
                // 50 = 90; with the extras missing, level 0 and scale 100 give 0.
                int percent = currentLevel * 100 / total;
                curBatteryPower = percent;
                batteryView.setPower(percent);
            }
        }
    }

    @OnClick({com.rongcyl.ysgj.R.id.iv_back, R.id.tv_start_scan, R.id.tv_start_clean})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_scan:
                // Steps 1 and 2 both restart the same scan loop; scanRunable reads step to choose
                // its texts and the next step, so one runnable serves both stages. Step 3 only
                // shows a toast saying the battery is fine and needs no cooling.
                if (step == 1) {
                    resetView();
                    // Removing pending callbacks before posting means a second tap restarts the
                    // loop instead of running two loops that both increment count.
                    scanHandler.removeCallbacks(scanRunable);
                    scanHandler.post(scanRunable);
                    ivIcon.startAnimation(animation);
                } else if (step == 2) {
                    resetView();
                    scanHandler.removeCallbacks(scanRunable);
                    scanHandler.post(scanRunable);
                    ivIcon.startAnimation(animation);
                } else {
                    ToastUtils.show(this, "当前电池情况不错，不需要降温哦");
                }
                break;
            case R.id.tv_start_clean:
                // count must start at zero because scanRunable used it last and left it at 100 or
                // more.
                count = 0;
                AnimUtils.hide(cleanView);
                completeView.setVisibility(View.VISIBLE);
                completeHandler.post(completeRunable);
                break;
        }
    }

    /**
     * Puts the progress widgets back to 0 and shows the scanning layout before a new pass begins.
     */
    private void resetView() {
        count = 0;
        progressBar.setProgress(count);
        tvPersent.setText("0");

        layoutScan.setVisibility(View.VISIBLE);
        layoutScanComplete.setVisibility(View.GONE);
    }

    /**
     * Each tick adds a random 1 to 5 to count, draws it on the horizontal battery and schedules
     * itself again after 1 to 500 ms, so a run takes about 34 ticks on average.
     */
    private Runnable completeRunable = new Runnable() {
        @Override
        public void run() {
            // 进度条每次增加的值
            Random random = new Random();
            int increment = random.nextInt(5) + 1;
            count += increment;
            horizontalBattery.setPower(count);
            // count can overshoot, for example 98 + 4 = 102, so the test is >= rather than == 100.
            if (count >= 100) {
                tvCompleteText.setText("省电完成");
                // Swaps the animated value for the real battery percentage from the receiver once
                // the run ends.
                horizontalBattery.setPower(curBatteryPower);
                adManager.showFullScreenVideoAd(PowerSaveActivity.this);
                return;
            }
            // 每过random毫秒更新一次
            completeHandler.postDelayed(this, (long) (Math.floor(Math.random() * 500) + 1));
        }
    };

    /**
     * Adds 1 per tick and reschedules itself after 1 to 300 ms until count reaches 100; the info
     * text depends on step and on count.
     */
    private Runnable scanRunable = new Runnable() {
        @Override
        public void run() {
            // 进度条每次增加的值
            count++;

            if (step == 1) {
                tvStartScan.setText("分析中...");
                // During analysis the text changes at count 41 (apps' power use) and again at 70
                // (analysing power data); counts 1 to 40 keep the existing text.
                if (count > 40 && count < 70)
                    tvScanInfo.setText("正在获取应用耗电情况...");
                else if (count >= 70) {
                    tvScanInfo.setText("正在分析耗电信息...");
                }
            } else {
                tvStartScan.setText("手机降温中...");
                tvScanInfo.setText("正在处理耗电应用...");
            }
            tvPersent.setText(String.format("%s%s", count, ""));
            progressBar.setProgress(count);

            // Stops the loop by returning without reposting, then swaps the scan panel for the
            // clean panel.
            if (count >= 100) {
                AnimUtils.show(cleanView);
                AnimUtils.hide(scanView);

                // Step 1 moves to 2 and restyles the button for cooling; step 2 moves to 3 and
                // shows the scan-complete layout, after which the button only toasts.
                if (step == 1) {
                    step = 2;
                    tvStartScan.setText("一键降温");
                    tvScanInfo.setText("分析完成");
                    ivIcon.clearAnimation();
                    tvStartScan.setBackground(getResources().getDrawable(R.drawable.bg_blue));
                    tvStartScan.setTextColor(getResources().getColor(R.color.white));

                } else if (step == 2) {
                    step = 3;
                    tvStartScan.setText("开始扫描");
                    layoutScan.setVisibility(View.GONE);
                    layoutScanComplete.setVisibility(View.VISIBLE);
                    ivIcon.clearAnimation();
                }
                return;
            }
            // 每过random毫秒更新一次
            scanHandler.postDelayed(this, (long) (Math.floor(Math.random() * 300) + 1));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanHandler != null) {
            scanHandler.removeCallbacks(scanRunable);
            scanHandler = null;
        }
        if (completeHandler != null) {
            completeHandler.removeCallbacks(completeRunable);
        }
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Queries installed apps off the UI thread, keeps only those whose isSystem() is false, then
     * binds them on the UI thread.
     */
    private void fillData() {
        userAppInfos = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                list = AppEngine.getApplicationsInfo(PowerSaveActivity.this);
                for (AppInfoBean bean : list) {
                    if (!bean.isSystem()) userAppInfos.add(bean);
                }
                super.run();
                PowerSaveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips binding when the activity is already finishing, because the query
                        // can outlast the screen.
                        if (!PowerSaveActivity.this.isFinishing()) {
                            userAppAdapter = new UserAppAdapter(PowerSaveActivity.this, R.layout.item_userapp_info, userAppInfos);
                            rvDataList.setAdapter(userAppAdapter);
                            tvUserAppHint.setText(userAppInfos.size() + "个必要的程序");
                        }
                    }
                });
            }
        }.start();

    }
}
