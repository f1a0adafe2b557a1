// Stand-in for the AMap search SDK's PoiSearch (the POI search server): a keyword search over the
// stand-in place list (places whose name or address holds the keyword, in the query's city when
// one is given), one page of it, answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A keyword, a category (not used: the place list has none) and a city, paged from page 0. */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> found = new ArrayList<>();
                for (PlaceList.Place place : PlaceList.all()) {
                    boolean inCity = query.city == null || query.city.isEmpty() || place.city.contains(query.city);
                    // Matches by plain substring on the name and address and keeps the order of
                    // the list, where the AMap server ranks its results.
                    if (inCity && (place.name.contains(query.keyword) || place.address.contains(query.keyword))) {
                        found.add(new PoiItem(place.name, place.address,
                                new LatLonPoint(place.latitude, place.longitude)));
                    }
                }
                int from = Math.min(found.size(), query.pageNum * query.pageSize);
                int to = Math.min(found.size(), from + query.pageSize);
                if (target != null) {
                    target.onPoiSearched(new PoiResult(new ArrayList<>(found.subList(from, to))),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
