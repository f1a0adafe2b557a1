/*
 * Holds one latitude/longitude pair in degrees, the result type of PositionConvertUtil; the fields
 * have no setters, so only the constructor sets them.
 */
package com.selvenex.location;

/**
 * A point as latitude and longitude in degrees.
 */
public class CoordinateBean {
    private double latitude;
    private double longitude;

    public CoordinateBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
