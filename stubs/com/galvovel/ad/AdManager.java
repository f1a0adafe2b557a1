// Stand-in for the app's ad manager (com.galvovel.ad.AdManager), whose ad SDK is not named: no ad
// is loaded or shown, so a reward ad is never watched to the end and the
// RewardAdWatchCompleteListener is never called. Written from how ActiveVIPActivity,
// ClearFragmentActivity, JiangwenActivity, MoblieAccelerationActivity and PowerSaveActivity call it.
package com.galvovel.ad;

import android.app.Activity;
import android.util.Log;

public class AdManager {
    private static final String TAG = "AdManager";

    /**
     * Called when a reward ad has been watched to the end.
     */
    public interface RewardAdWatchCompleteListener {
        void onRewardAdWatchComplete();
    }

    public AdManager(Activity activity) {
        this(activity, null);
    }

    public AdManager(Activity activity, RewardAdWatchCompleteListener listener) {
    }

    public void loadRewardAd(Activity activity) {
        Log.i(TAG, "loadRewardAd: no ad SDK, nothing loaded");
    }

    public void showRewardVideoAd(Activity activity) {
        Log.i(TAG, "showRewardVideoAd: no ad SDK, no ad shown");
    }

    public void loadFullScreenAd(Activity activity) {
        Log.i(TAG, "loadFullScreenAd: no ad SDK, nothing loaded");
    }

    public void showFullScreenVideoAd(Activity activity) {
        Log.i(TAG, "showFullScreenVideoAd: no ad SDK, no ad shown");
    }
}
