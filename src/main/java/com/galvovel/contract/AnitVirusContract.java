/*
 * Pairs a scan screen view, which is handed an adapter, a scroll position, the current package
 * name, a scanned count with progress and a virus count, with a presenter offering init, teardown
 * and left and right bitmaps.
 */
package com.galvovel.contract;

import android.graphics.Bitmap;

import com.galvovel.adapter.ScanAdapter;
import com.galvovel.base.AbsView;

public interface AnitVirusContract {


    interface View extends AbsView {
        void initVisible(ScanAdapter scanAdapter);

        void scrollToPosition(int position);

        void setPackageName(String packageName);

        void setProgress(int scannedCount, int progress);

        void setPostExecteOne(int virusCount);
    }

    interface Presenter {
        void init();
        void onDestroy();

        Bitmap getLeftBitmap(Bitmap res);

        Bitmap getRightBitmap(Bitmap res);
    }
}
