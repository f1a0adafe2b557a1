/*
 * Drives the scan for AnitVirusContract.View. init builds a ScanAdapter over an empty list, gives
 * it to the view and starts ScanTask. The task lists the packages on a background thread and
 * publishes one VirusInfoBean per package. On the main thread each bean is appended to the
 * adapter's list, and the view's package name, count, percentage and scroll position are updated.
 * When the loop ends, the task counts the risk rows and reports that number once. onDestroy
 * cancels the task.
 */
package com.galvovel.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ft.mapp.R;
import com.ft.mapp.utils.AppUtils;
import com.galvovel.adapter.ScanAdapter;
import com.galvovel.bean.VirusInfoBean;
import com.galvovel.contract.AnitVirusContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the installed packages one by one in the background and adds each to the scan list. No
 * virus signatures ship with the app, so every package is added as not a risk.
 */
public class AntiVirusPresenter implements AnitVirusContract.Presenter {
    private Context mContext;
    private AnitVirusContract.View mView;
    private ScanAdapter scanAdapter;
    private ScanTask scanTask;

    public AntiVirusPresenter(Context context, AnitVirusContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void init() {
        // The adapter's own list is the only store of results; onProgressUpdate and onPostExecute
        // both reach it through getDatas.
        scanAdapter = new ScanAdapter(mContext, R.layout.item_scan_app, new ArrayList<VirusInfoBean>());
        mView.initVisible(scanAdapter);
        scanTask = new ScanTask();
        scanTask.execute();
    }

    @Override
    public void onDestroy() {
        if (scanTask != null) {
            // Ends the loop and drops progress already queued for the UI.
            scanTask.cancel(true);
        }
    }

    @Override
    public Bitmap getLeftBitmap(Bitmap res) {
        // Left half, rounded down: a width of 101 gives columns 0 to 49, 50 pixels wide.
        return Bitmap.createBitmap(res, 0, 0, res.getWidth() / 2, res.getHeight());
    }

    @Override
    public Bitmap getRightBitmap(Bitmap res) {
        int half = res.getWidth() / 2;
        // Takes the rest of the width, so an odd width puts the extra column on this side: 101
        // gives columns 50 to 100, 51 pixels wide.
        return Bitmap.createBitmap(res, half, 0, res.getWidth() - half, res.getHeight());
    }

    private class ScanTask extends AsyncTask<Void, VirusInfoBean, Void> {
        /**
         * Number of packages to scan; set before the first progress is published.
         */
        private int total;

        @Override
        protected Void doInBackground(Void... voids) {
            PackageManager pm = mContext.getPackageManager();
            List<PackageInfo> packageInfos = new AppUtils().getPackageInfo(mContext);
            // Assigned before the first publishProgress, so it is already set when the main thread
            // divides by it; with no packages nothing is published and the division never runs
            // with 0.
            total = packageInfos.size();
            // isCancelled is checked on every pass, so a cancel from onDestroy stops the loop
            // between packages.
            for (int i = 0; i < packageInfos.size() && !isCancelled(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                VirusInfoBean virusInfo = new VirusInfoBean(packageInfo.packageName,
                        packageInfo.applicationInfo.loadLabel(pm).toString(), packageInfo.applicationInfo.loadIcon(pm), false);
                publishProgress(virusInfo);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(VirusInfoBean... values) {
            // Keeps a cancelled task from touching the view after the screen is gone.
            if (isCancelled()) {
                return;
            }
            // After the add, the list's size is the scanned count: the 12th of 48 packages gives
            // 12 and 12*100/48 = 25; the integer division rounds down, so 100 appears only for the
            // last package.
            List<VirusInfoBean> datas = scanAdapter.getDatas();
            datas.add(values[0]);
            // Only the new last row is inserted, e.g. the 12th package goes in at index 11.
            scanAdapter.notifyItemInserted(datas.size() - 1);
            mView.setPackageName(values[0].packagename);
            // scannedCount is the number of packages scanned so far, progress the percentage of all.
            mView.setProgress(datas.size(), datas.size() * 100 / total);
            mView.scrollToPosition(datas.size() - 1);
        }

        @Override
        protected void onPostExecute(Void result) {
            // AsyncTask calls onCancelled instead of this after cancel, so a closed screen never
            // gets the result.
            int virusCount = 0;
            for (VirusInfoBean virusInfo : scanAdapter.getDatas()) {
                if (virusInfo.isVirus) virusCount++;
            }
            // The scan's one result: the number of packages marked as a risk.
            mView.setPostExecteOne(virusCount);
        }
    }
}
