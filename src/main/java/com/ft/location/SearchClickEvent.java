/*
 * Carries the tapped PoiItem to subscribers of
 * RxBus.getDefault().toObservable(SearchClickEvent.class).
 */
package com.ft.location;

import com.amap.api.services.core.PoiItem;

/**
 * Posted on the RxBus when a search result is tapped.
 */
public class SearchClickEvent {
    private PoiItem poiItem;

    public SearchClickEvent(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }
}
