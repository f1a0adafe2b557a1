/*
 * Runs a timed progress screen over a four-item list. init sets up the progress wheel, fills the
 * list shown through the adapter and starts loading a full-screen ad. The action button toggles a
 * run by posting cleanRunable on a Handler; each tick advances the current item by a random amount
 * and reposts itself every 500 ms until every item is complete. Completion switches to the done
 * layout, shows the video ad and sets step to 2, after which the same button closes the activity.
 * Cancelling mid-run stops the ticks and rebuilds the list from scratch.
 */
package com.galvovel.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.galvovel.ad.AdManager;
import com.galvovel.adapter.MobileAccelerationAdapter;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.MobileAccelerationBean;
import com.galvovel.view.ProgressWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MoblieAccelerationActivity extends BaseActivity {

    @BindView(R.id.textView_title_name)
    TextView tvTitleName;

    @BindView(R.id.progress_view)
    ProgressWheel progressView;
    @BindView(R.id.rv_dataList)
    RecyclerView rvDataList;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.layout_complete)
    LinearLayout layoutComplete;
    @BindView(R.id.layout_clean)
    LinearLayout layoutClean;

    /**
     * True only while ticks should keep running; cleanRunable checks it on every tick, so clearing
     * it also stops a tick that is already queued.
     */
    private boolean isScaning = false;
    private Handler cleanHandler = new Handler();
    /**
     * Index of the item being advanced; it equals the list size once all items are done.
     */
    private int accelerationPosition = 0;
    /**
     * 1 before completion and 2 after; at 2 the action button finishes the activity instead of
     * toggling.
     */
    private int step = 1;

    private MobileAccelerationAdapter maAdapter;
    private List<MobileAccelerationBean> dataList = new ArrayList<>();
    private AdManager adManager;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_moblie_acceleration;
    }

    @Override
    protected void init() {
        tvTitleName.setText("手机加速");

        progressView.setRimColor(getResources().getColor(R.color.blue2));
        progressView.setBarColor(getResources().getColor(R.color.blue1));
        progressView.setSpinSpeed(5);
        progressView.setBarLength(30);

        // Fills dataList before the adapter is built from it.
        initData();

        rvDataList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        maAdapter = new MobileAccelerationAdapter(this, R.layout.item_mobile_acceleration, dataList);
        rvDataList.setAdapter(maAdapter);
        // Ad loading starts here so the completion tick can call showFullScreenVideoAd on the same
        // manager.
        adManager = new AdManager(this);
        adManager.loadFullScreenAd(this);
    }

    @OnClick({com.rongcyl.ysgj.R.id.iv_back, R.id.tv_action})
    public void onClick(View view){
        switch (view.getId()){
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;

            case R.id.tv_action:
                // Checked first so that a tap after completion closes the screen instead of
                // starting a new run.
                if (step==2){
                    finish();
                    break;
                }
                if (isScaning){
                    isScaning = false;
                    // Removing the pending tick, rebuilding the data and resetting the position to
                    // 0 means the next start runs all four items from the beginning.
                    cleanHandler.removeCallbacks(cleanRunable);
                    maAdapter.setCleaning(false);
                    progressView.stopSpinning();
                    initData();
                    accelerationPosition = 0;
                    maAdapter.notifyDataSetChanged();
                    tvAction.setText("优化加速");
                }else {
                    isScaning=true;
                    maAdapter.setCleaning(true);
                    progressView.spin();
                    // post runs the first tick on the next pass of the message loop rather than
                    // after 500 ms.
                    cleanHandler.post(cleanRunable);
                    tvAction.setText("优化中...");
                }
                break;
        }
    }

    private Runnable cleanRunable = new Runnable() {
        @Override
        public void run() {
            if (isScaning){
                // Reached once the last item has hit 100. This branch posts no further tick, which
                // ends the run.
                if (accelerationPosition>=maAdapter.getDatas().size()){
                    cleanHandler.removeCallbacks(cleanRunable);
                    isScaning = false;
                    progressView.stopSpinning();
                    tvAction.setText("优化完成");
                    step = 2;
                    layoutClean.setVisibility(View.GONE);
                    layoutComplete.setVisibility(View.VISIBLE);
                    adManager.showFullScreenVideoAd(MoblieAccelerationActivity.this);
                }else {

                    maAdapter.getDatas().get(accelerationPosition).setWaitClean(false);
                    // nextInt(25)+1 yields 1 to 25, so an item needs at least 4 ticks (2 s) and at
                    // most 100. For example, 0→20→45→70→95→117 completes on the fifth tick, and
                    // 117 is stored uncapped.
                    int progress = maAdapter.getDatas().get(accelerationPosition).getItemProgress() + (new Random().nextInt(25)+1);
                    maAdapter.getDatas().get(accelerationPosition).setItemProgress(progress);
                    if (progress>=100){
                        maAdapter.getDatas().get(accelerationPosition).setCleanComplete(true);
                        maAdapter.getDatas().get(accelerationPosition).setWaitClean(false);
                        accelerationPosition++;
                    }
                    maAdapter.notifyDataSetChanged();
                    // Reposts on every tick, including the one that completes an item, so the next
                    // item starts 500 ms later.
                    cleanHandler.postDelayed(this, 500);
                }
            }
        }
    };

    private void initData() {
        // Clearing first keeps repeat calls from cancelling from piling up duplicate entries.
        if (dataList.size()>0)dataList.clear();
        MobileAccelerationBean bean1 = new MobileAccelerationBean("内存加速",0, false, "提速60%");
        MobileAccelerationBean bean2 = new MobileAccelerationBean("广告清理加速",0, false, "提速6%");
        MobileAccelerationBean bean3 = new MobileAccelerationBean("顽固内存铲除",0, false, "提速80%");
        MobileAccelerationBean bean4 = new MobileAccelerationBean("App卡慢加速",0, false, "提速20%");
        dataList.add(bean1);
        dataList.add(bean2);
        dataList.add(bean3);
        dataList.add(bean4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps cleanRunable from touching views after the activity is
        // destroyed.
        if (cleanHandler!=null){
            if (cleanRunable!=null){
                cleanHandler.removeCallbacks(cleanRunable);
            }
            cleanHandler = null;
        }
    }
}
