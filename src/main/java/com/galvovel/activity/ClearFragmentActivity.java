/*
 * Runs a package scan on a background task and, for each package it yields, adds or grows a
 * randomly chosen entry in a list of "fragment" counts whose numbers come from Random, not from
 * the package. The step field splits the screen into two phases: step 1 scans until the list of
 * packages ends or the user taps stop, and stopScan moves to step 2. In step 2 a tap starts
 * clearRunnable, which every 200 ms subtracts random amounts from each entry and drops entries
 * that fall below zero. When the list is empty, clearOverAction swaps in the completion layout and
 * shows a full-screen ad.
 */
package com.galvovel.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.AppUtils;
import com.galvovel.ad.AdManager;
import com.galvovel.adapter.ClearFragmentAdapter;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.ClearFragmentBean;
import com.galvovel.bean.VirusInfoBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 系统碎片加速
 */
public class ClearFragmentActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView fragmentList;
    @BindView(R.id.tv_num_fragment)
    TextView tvTotalFragmentNum;//碎片数量
    @BindView(R.id.tv_scan_info)
    TextView tvScanInfo;//扫描状态文字
    @BindView(R.id.tv_scaning_info)
    TextView tvScaningInfo;//扫描中的应用包名
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;//全选
    @BindView(R.id.textView_title_name)
    TextView tvTitleName;//标题
    @BindView(R.id.tv_action)
    TextView tvAction;//按钮
    @BindView(R.id.layout_scan)
    LinearLayout layoutScan;
    @BindView(R.id.layout_complete)
    LinearLayout layoutComplete;//清理完成的界面
    @BindView(R.id.tv_complete_content)
    TextView tvCompleteContent;//清理完成的显示内容
    /**
     * 1 while scanning or before the scan ends, 2 once stopScan has run; onClick uses it to decide
     * whether a tap stops the scan or starts clearing.
     */
    private int step = 1;
    /**
     * Eighteen entries, nine names listed twice, so the same name can appear as two separate list
     * entries.
     */
    private String[] fragmentNames = new String[]{"应用碎片", "系统碎片", "内存碎片", "广告碎片", "支付碎片", "微信碎片", "磁盘补丁碎片", "启动项碎片", "网络文件碎片",
            "应用碎片", "系统碎片", "内存碎片", "广告碎片", "支付碎片", "微信碎片", "磁盘补丁碎片", "启动项碎片", "网络文件碎片",};//假数据的碎片名称
    /**
     * Parallel to fragmentNames. true means that index has already added its entry to the adapter
     * list.
     */
    private Boolean[] fragmentAdded = new Boolean[]{false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false};
    /**
     * Parallel to fragmentNames: the adapter list index at which that index's entry was added.
     */
    private int[] fragmentIndexes = new int[18];
    /**
     * Its getDatas list is changed in place throughout this class, and each change is followed by
     * notifyDataSetChanged.
     */
    private ClearFragmentAdapter clearFragmentAdapter;
    private Handler clearHandler = new Handler();
    /**
     * Sum of all entry counts, recomputed by getTotalNum after each change; clearRunnable keeps
     * reposting while it is above zero.
     */
    private int totalFragNum = 0;
    private AppUtils appUtils;
    private ScanAsyncTask scanTask;
    /**
     * Set to true by a stop tap or by onDestroy; the background loop and both UI callbacks of
     * ScanAsyncTask check it.
     */
    private boolean isStop = false;
    private boolean isScaning = false;
    AdManager adManager;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_clear_fragment;
    }

    @Override
    protected void init() {
        tvTitleName.setText("系统碎片加速");//碎片加速界面
        appUtils = new AppUtils();
        fragmentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        clearFragmentAdapter = new ClearFragmentAdapter(this, R.layout.item_clear_fragment, new ArrayList<ClearFragmentBean>());
        fragmentList.setAdapter(clearFragmentAdapter);
        adManager = new AdManager(this);
        // Loaded at start so it can be shown later from clearOverAction.
        adManager.loadFullScreenAd(this);

        clearFragmentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only flips the bean's flag; nothing redraws the row, and the flag has no effect
                // on counting or clearing.
                if (clearFragmentAdapter.getDatas().get(position).isSelect()) {
                    clearFragmentAdapter.getDatas().get(position).setSelect(false);
                } else {
                    clearFragmentAdapter.getDatas().get(position).setSelect(true);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });//点击切换条目的选中状态
        startScan();
    }

    private void startScan() {
        isScaning = true;
        step = 1;
        tvScaningInfo.setVisibility(View.VISIBLE);
        tvScanInfo.setVisibility(View.VISIBLE);
        if (clearFragmentAdapter != null) {
            clearFragmentAdapter.setScaning(true);
        }
        tvAction.setText("扫描中...");
        startAsyncTask();
    }

    /**
     * Reached from a stop tap or from onPostExecute after a full scan; setting step to 2 makes the
     * next tap on tv_action start clearing.
     */
    private void stopScan() {
        isScaning = false;
        step = 2;
        tvScaningInfo.setVisibility(View.GONE);
        tvScanInfo.setText("扫描完成");
        if (clearFragmentAdapter != null) {
            clearFragmentAdapter.setScaning(false);
        }

        tvAction.setText("一键清理");
        tvAction.setTextColor(getResources().getColor(R.color.white));
        tvAction.setBackground(getResources().getDrawable(R.drawable.bg_blue));
    }

    @OnClick({com.rongcyl.ysgj.R.id.iv_back, R.id.iv_all_select, R.id.tv_action, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            case R.id.tv_action:
                if (step == 1) {
                    // isStop is set before stopScan so that progress updates still queued and
                    // onPostExecute return without touching the list again.
                    if (isScaning) {
                        isStop = true;
                        stopScan();
                    } else {
                        startScan();
                    }
                } else if (step == 2) {
                    tvScanInfo.setText("清理中...");
                    // The count shown on the completion screen is taken here, before clearing
                    // lowers totalFragNum.
                    tvCompleteContent.setText("本次为您清理" + totalFragNum + "个碎片");
                    // A scan stopped before any entry leaves nothing to clean, so it completes now.
                    if (clearFragmentAdapter.getDatas().isEmpty()) {
                        clearOverAction();
                        break;
                    }
                    // Only the first tick runs now; clearRunnable reposts itself while the total
                    // stays above zero. A tick still queued from an earlier tap is dropped first.
                    clearHandler.removeCallbacks(clearRunnable);
                    clearHandler.post(clearRunnable);
                }

                break;
            case R.id.tv_complete:
                finish();
                break;
        }
    }

    /**
     * Loads package data off the UI thread and publishes one VirusInfoBean per package;
     * onProgressUpdate turns each into a random change to the list.
     */
    class ScanAsyncTask extends AsyncTask<String, VirusInfoBean, Integer> {  //后台异步任务
        private int maxSize = 0;
        private int currentPosition = 0;

        @Override
        protected void onPreExecute() {  //预执行
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... strings) { //后台读取手机上的app信息和图标，逐个包装成VirusInfoBean发布到ui

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            List<PackageInfo> listPackageinfo = appUtils.getPackageInfo(ClearFragmentActivity.this);//[拿到所有的app信息]

            maxSize = listPackageinfo.size();  //统计app信息个数

            // Checking isStop on every pass ends the loop after the current package once a stop
            // tap or onDestroy sets it.
            for (int i = 0; i < listPackageinfo.size() && !isStop; i++) {  //一个个读取app信息

                try {
                    // Paces the scan: with 50 packages it takes at least 100 + 50 × 80 = 4100 ms.
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PackageManager pm = ClearFragmentActivity.this.getPackageManager();
                PackageInfo packageInfo = listPackageinfo.get(i);//获取app信息1个
                String packagename = packageInfo.packageName;
                Drawable drawable = packageInfo.applicationInfo.loadIcon(pm);//拿到图标图片
                String appName = packageInfo.applicationInfo.loadLabel(pm).toString();//加载app名称

                VirusInfoBean virusinfo = new VirusInfoBean(packagename, appName, drawable, false);//将packageinfo里几个需要的属性作为一个类包装起来

                publishProgress(virusinfo);  //调用onupdate函数更新ui ，一个类包括每一个app对应的数据
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(VirusInfoBean... values) { //显示扫描中的包名，并随机填充碎片数据

            // Updates already queued when the scan was stopped are dropped.
            if (isStop) {
                return;
            }
            currentPosition += 1;
            VirusInfoBean virusInfoBean = values[0];
            String packagename = virusInfoBean.packagename;

            tvScaningInfo.setText(packagename);
            // nextInt(100) + 1 gives 1 to 100, reduced modulo 18: 37 gives index 1, 100 gives
            // index 10, both "系统碎片" but separate entries.
            int randomNum = new Random().nextInt(100) + 1;
            fillData(randomNum % fragmentNames.length);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Integer result) {//该方法运行在UI线程当中 可以对UI空间进行设置
            // A stopped scan has already run stopScan from the tap, so nothing more is done here.
            if (isStop) {
                return;
            }
            super.onPostExecute(result);

            stopScan();

            clearFragmentAdapter.notifyDataSetChanged();

        }


    }

    /**
     * A new task is created on each call because an AsyncTask instance can execute only once; any
     * exception from execute is only logged.
     */
    private void startAsyncTask() {
        try {
            scanTask = new ScanAsyncTask();
            scanTask.execute();
        } catch (Exception e) {
            Log.e("scanTask", "startAsyncTask: " + e.getLocalizedMessage().toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanTask != null) {
            isStop = true;
        }
        if (clearHandler != null) {
            clearHandler.removeCallbacks(clearRunnable);
            clearHandler = null;
            clearRunnable = null;
        }
    }

    //填充新的假碎片数据，或更新已填充条目的数量

    private void fillData(int position) {
        if (clearFragmentAdapter == null) {
            return;
        }
        // Entries are added in random order, so the list index recorded at adding is used, and an
        // update is skipped while the list has fewer entries.
        if (fragmentAdded[position]) { //为false表示该位置的字符串还没被填充
            int index = fragmentIndexes[position];
            // A recorded position past the end of the list means the entry is no longer there, so
            // the update is skipped.
            if (index >= clearFragmentAdapter.getDatas().size()) {
                return;
            }
            //说明已经填充过了，更新数量
            int randomNum = new Random().nextInt(5) + 1;
            int num = clearFragmentAdapter.getDatas().get(index).getGetFragmenNum() + randomNum;
            clearFragmentAdapter.getDatas().get(index).setGetFragmenNum(num);
        } else {//未填充过，添加新的碎片条目
            fragmentAdded[position] = true;
            ClearFragmentBean fragmentBean = new ClearFragmentBean();
            fragmentBean.setFragmentName(fragmentNames[position]);
            // Starting counts are therefore 0 to 17; an entry from index 0 starts at zero.
            fragmentBean.setGetFragmenNum(position);
            fragmentBean.setSelect(false);
            fragmentIndexes[position] = clearFragmentAdapter.getDatas().size();
            clearFragmentAdapter.getDatas().add(fragmentBean);
        }
        clearFragmentAdapter.notifyDataSetChanged();
        getTotalNum();
    }

    /**
     * 获取到碎片当前的碎片总数量
     */
    private void getTotalNum() {
        int totalNum = 0;
        for (int i = 0; i < clearFragmentAdapter.getDatas().size(); i++) {
            totalNum += clearFragmentAdapter.getDatas().get(i).getGetFragmenNum();
        }
        totalFragNum = totalNum;//总数量
        tvTotalFragmentNum.setText("" + totalNum);
    }


    /**
     * 点击清理以后刷新界面
     * //其实就是不断的去除数量，然后为0的去除元素
     */
    private void clearFragmentAction() {
        //每200毫秒刷新一次，并且一次刷新会减去1-20之间的一个随机数，直到减去0，清理过程中把元素减去
        for (int i = clearFragmentAdapter.getDatas().size() - 1; i >= 0; i--) {
            int randomNum = new Random().nextInt(20) + 1;
            int remainingNum = clearFragmentAdapter.getDatas().get(i).getGetFragmenNum() - randomNum;
            clearFragmentAdapter.getDatas().get(i).setGetFragmenNum(remainingNum);
            // Only a negative result removes the entry: a count of 12 minus 15 is removed now,
            // while 12 minus 12 stays at 0 until the next tick subtracts at least 1.
            if (remainingNum < 0) {
                clearFragmentAdapter.getDatas().get(i).setGetFragmenNum(0);
                clearFragmentAdapter.getDatas().remove(i);
            }
            // The list can only become empty when the last remaining entry, at index 0, is
            // removed, so this runs once per emptying tick.
            if (clearFragmentAdapter.getDatas().size() == 0) {
                clearOverAction();
            }
        }
        clearFragmentAdapter.notifyDataSetChanged();
        getTotalNum();
    }

    /**
     * Replaces the scan layout with the completion layout, then shows the ad loaded in init.
     */
    private void clearOverAction() {
        //4.全部清理完成以后显示哪个页面，其实只是变成另一个界面而已，是清理完成
        layoutScan.setVisibility(View.GONE);
        layoutComplete.setVisibility(View.VISIBLE);

        // Called once the last entry has been removed, or at once when nothing was listed.
        adManager.showFullScreenVideoAd(this);



    }


    /**
     * 3.碎片清理界面点击一键清理以后，程序界面点击以后首先刷新的一个handler
     */
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            if (totalFragNum > 0) {
                clearHandler.postDelayed(this, 200);
            }
            clearFragmentAction();
        }
    };


}
