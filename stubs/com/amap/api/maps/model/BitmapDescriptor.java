// Stand-in for the AMap SDK's BitmapDescriptor: the image of a marker, as a resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
