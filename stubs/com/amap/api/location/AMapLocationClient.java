// Stand-in for the AMap location SDK's AMapLocationClient (a device location service): reports,
// on the main looper, the last known location that Android's LocationManager holds for the GPS
// provider, else the network provider, turned from WGS-84 into GCJ-02 as AMap reports it, with
// the address of the nearest place of the stand-in place list. It reports once, or again every
// interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;
import com.selvenex.location.CoordinateBean;
import com.selvenex.location.PositionConvertUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AMapLocationClient {
    private static final int ERROR_NO_LOCATION = 4;
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_MOCK_LOCATION = 15;
    private static final Pattern STREET_NUMBER = Pattern.compile("^(.*?)(\\d+号)$");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (started && !option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            } else {
                started = false;
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Reads only the fix Android already holds and never asks for a new one, unlike the AMap SDK,
     * which locates the device itself; so a stale fix is reported as it is, and none at all gives
     * the error result.
     */
    private AMapLocation locate() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix;
        try {
            fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION, "no location permission");
        }
        if (fix == null) {
            return new AMapLocation(ERROR_NO_LOCATION, "no location from the GPS or network provider");
        }
        if (fix.isFromMockProvider() && !option.isMockEnable()) {
            return new AMapLocation(ERROR_MOCK_LOCATION, "mock location not allowed");
        }
        AMapLocation location = new AMapLocation(fix);
        double[] gcj = wgs84ToGcj02(fix.getLatitude(), fix.getLongitude());
        location.setLatitude(gcj[0]);
        location.setLongitude(gcj[1]);
        if (option.isNeedAddress()) {
            PlaceList.Place place = PlaceList.nearest(gcj[0], gcj[1]);
            String street = place.address;
            String streetNum = "";
            Matcher matcher = STREET_NUMBER.matcher(place.address);
            if (matcher.matches()) {
                street = matcher.group(1);
                streetNum = matcher.group(2);
            }
            // The country is always 中国 here, and the address is that of the nearest listed place
            // however far away it lies, where the AMap SDK looks up the address of the point
            // itself.
            location.setAddress("中国", place.province, place.city, place.district, street, streetNum,
                    place.formatAddress());
        }
        return location;
    }

    /**
     * WGS-84 to GCJ-02: the point plus the offset at it, the offset that the app's
     * PositionConvertUtil.gcj02ToWgs84 takes away (none outside China).
     */
    private static double[] wgs84ToGcj02(double lat, double lon) {
        CoordinateBean back = PositionConvertUtil.gcj02ToWgs84(lat, lon);
        return new double[]{2 * lat - back.getLatitude(), 2 * lon - back.getLongitude()};
    }
}
