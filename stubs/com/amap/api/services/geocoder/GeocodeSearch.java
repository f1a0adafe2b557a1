// Stand-in for the AMap search SDK's GeocodeSearch (the geocoding server): reverse geocoding
// answers with the nearest place of the stand-in place list, on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

public class GeocodeSearch {
    /** Coordinate type of the points given: GCJ-02, as the map uses. */
    public static final String AMAP = "amap";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers with the address of the place nearest to the query's point. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                LatLonPoint point = query.getPoint();
                PlaceList.Place place = PlaceList.nearest(point.getLatitude(), point.getLongitude());
                if (target != null) {
                    target.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(place)),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
