// Stand-in for the AMap search SDK's RegeocodeAddress: the address parts of the place that
// reverse geocoding found.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceList;

public class RegeocodeAddress {
    private final PlaceList.Place place;

    RegeocodeAddress(PlaceList.Place place) {
        this.place = place;
    }

    public String getFormatAddress() {
        return place.formatAddress();
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }
}
