// Stand-in for the AMap location SDK's AMapLocation: a fix in GCJ-02 with its address parts, or
// an error code (0 is success) and its text.
package com.amap.api.location;

import android.location.Location;

/**
 * Holds either a fix copied from a Location or an error code with its text, plus address parts
 * that stay empty until setAddress fills them; only code in this package can build or fill one.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String address = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(String country, String province, String city, String district,
                    String street, String streetNum, String address) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNum = streetNum;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAddress() {
        return address;
    }
}
