// Stand-in for the AMap SDK's MarkerOptions: the settings of a map marker (image, point, title,
// snippet, frame period), each setter returning the options.
package com.amap.api.maps.model;

public class MarkerOptions {
    private BitmapDescriptor icon;
    private LatLng position;
    private String title;
    private String snippet;
    private int period;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }
}
