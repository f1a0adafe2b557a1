// Stand-in for the AMap SDK's MapView (a map renderer): a plain view that draws no map and holds
// the AMap controller of its camera and listeners.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap();
        }
        return map;
    }

    /**
     * These are empty here; the AMap SDK's MapView needs these lifecycle calls to create, resume
     * and pause its map rendering.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops a camera move still under way, so its listeners are not called after the screen is gone. */
    public void onDestroy() {
        if (map != null) {
            map.cancelCameraMove();
        }
    }
}
