/*
 * Reports whether this app may provide mock locations. On Android 5.1 and earlier it reads the
 * mock_location secure setting; on later versions it probes by registering a test GPS provider
 * with LocationManager, driving it briefly and removing it, and treats a SecurityException as not
 * allowed. Both public methods run the same probe: the first catches the failure of each step and
 * returns false, the second catches only SecurityException, so other exceptions reach its caller.
 */
package com.ft.mapp.utils;

import android.app.Activity;
import android.location.Criteria;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class MockUtils {

    /**
     * Same value as LocationManager.GPS_PROVIDER, so the test provider replaces the real GPS
     * provider during the probe.
     */
    private static final String GPS = "gps";

    /**
     * return true代表开启模拟位置  false反之
     */
    public static boolean isAllowMockLocation(Activity context) {

        // Stays false unless the probe completes the add step and reaches the assignment below.
        boolean canMock=false;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The setting defaults to 0 when absent, so a missing entry counts as not allowed.
            canMock= Settings.Secure.getInt(context.getContentResolver(), "mock_location", 0) != 0 ;
        }else{
            try {
                LocationManager locationManager;
                locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
                // Read before any test provider is added, so an existing provider's real
                // capabilities can be copied below.
                LocationProvider locationProvider = locationManager.getProvider(GPS);
                try {
                    // Clears any test provider left under the GPS name before adding a new one;
                    // failure here, such as none being registered, is logged and ignored.
                    locationManager.removeTestProvider(GPS);
                    Log.d("PERMISSION","try to move test provider");
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("PERMISSION","try to move test provider");
                }

                boolean result = false;

                // No GPS provider exists: registers one with fixed capabilities (network and
                // satellite required, altitude, speed and bearing supported, high power, fine
                // accuracy).
                if (locationProvider == null) {
                    try {
                        locationManager.addTestProvider(GPS, true, true, false, false, true, true, true,
                                Criteria.POWER_HIGH, Criteria.ACCURACY_FINE);
                        result = true;
                    } catch (Exception e) {
                        Log.e("FUCK", "add gps test provider error");
                        e.printStackTrace();
                    }
                } else {
                    // Copies every capability of the existing provider so the test provider
                    // matches it.
                    try {
                        String name = locationProvider.getName();
                        boolean requiresNetwork = locationProvider.requiresNetwork();
                        boolean requiresSatellite = locationProvider.requiresSatellite();
                        boolean requiresCell = locationProvider.requiresCell();
                        boolean hasMonetaryCost = locationProvider.hasMonetaryCost();
                        boolean supportsAltitude = locationProvider.supportsAltitude();
                        boolean supportsSpeed = locationProvider.supportsSpeed();
                        boolean supportsBearing = locationProvider.supportsBearing();
                        int powerRequirement = locationProvider.getPowerRequirement();
                        int accuracy = locationProvider.getAccuracy();

                        locationManager.addTestProvider(name, requiresNetwork, requiresSatellite,
                                requiresCell, hasMonetaryCost, supportsAltitude,
                                supportsSpeed, supportsBearing, powerRequirement, accuracy);

                        result = true;
                    } catch (Exception e) {
                        Log.e("FUCK", "add origin gps test provider error");
                        e.printStackTrace();
                    }
                }

                // Enable, report available, disable, then remove, so the probe leaves no test
                // provider behind; a SecurityException in these calls skips the assignment and
                // canMock stays false.
                if (result) {
                    locationManager.setTestProviderEnabled(GPS, true);

                    locationManager.setTestProviderStatus(GPS, LocationProvider.AVAILABLE, null, System.currentTimeMillis());
                    locationManager.setTestProviderEnabled(GPS, false);
                    locationManager.removeTestProvider(GPS);

                }
                canMock=result;
            }catch (SecurityException e) {
                e.printStackTrace();

            }
        }
        return canMock;
    }
    /**
     * Same probe with no removal of a leftover test provider first and no per-step catches, so a
     * failing add that is not a SecurityException propagates instead of returning false.
     */
    public static boolean isAllowMockLocation1(Activity context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
          return  Settings.Secure.getInt(context.getContentResolver(), "mock_location", 0) != 0 ;
        }else{
            try {
                LocationManager locationManager;
                locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
                LocationProvider locationProvider = locationManager.getProvider(GPS);
                if (locationProvider != null) {
                    locationManager.addTestProvider(
                            locationProvider.getName()
                            , locationProvider.requiresNetwork()
                            , locationProvider.requiresSatellite()
                            , locationProvider.requiresCell()
                            , locationProvider.hasMonetaryCost()
                            , locationProvider.supportsAltitude()
                            , locationProvider.supportsSpeed()
                            , locationProvider.supportsBearing()
                            , locationProvider.getPowerRequirement()
                            , locationProvider.getAccuracy());
                } else {
                    locationManager.addTestProvider(
                            GPS
                            , true
                            , true
                            , false
                            , false
                            , true
                            , true
                            , true
                            , Criteria.POWER_HIGH
                            , Criteria.ACCURACY_FINE);
                }
                // Reaching this point means the add succeeded; the same enable, status, disable,
                // remove sequence cleans up before returning true.
                locationManager.setTestProviderEnabled(GPS, true);
                locationManager.setTestProviderStatus(GPS, LocationProvider.AVAILABLE, null, System.currentTimeMillis());
                locationManager.setTestProviderEnabled(GPS, false);
                locationManager.removeTestProvider(GPS);
                return true;
            }catch (SecurityException e) {
                // Any SecurityException from the add or cleanup calls means mocking is not
                // allowed.
                return false;
            }
        }
    }
}
