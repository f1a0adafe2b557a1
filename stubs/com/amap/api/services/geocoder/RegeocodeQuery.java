// Stand-in for the AMap search SDK's RegeocodeQuery: the point to name. The radius and the
// coordinate type are taken and not used: the place list is sparse and all in GCJ-02.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    LatLonPoint getPoint() {
        return point;
    }
}
