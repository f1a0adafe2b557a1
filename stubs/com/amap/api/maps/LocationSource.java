// Stand-in for the AMap SDK's LocationSource: what feeds the map's location layer; AMap activates
// it when the layer is enabled.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
