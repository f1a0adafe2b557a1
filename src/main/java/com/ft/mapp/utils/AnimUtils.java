/*
 * Fades views in and out with ViewPropertyAnimator, 500 ms each way.
 */
package com.ft.mapp.utils;

import android.view.View;

/**
 * Fades a view in or out. show makes the view visible at once and fades it in; hide fades it out
 * and sets it GONE when the fade has run to its end (a fade cut short by a later show leaves the
 * view visible).
 */
public class AnimUtils {
    private static final long DURATION = 500;

    public static void show(View view) {
        view.animate().cancel();
        // Alpha goes to 0 before the view becomes visible, so it does not flash at full opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    public static void hide(final View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                // Alpha is restored to 1 so a later plain setVisibility(VISIBLE) shows the view
                // opaque.
                view.setAlpha(1f);
            }
        }).start();
    }
}
