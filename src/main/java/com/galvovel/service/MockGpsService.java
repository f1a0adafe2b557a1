/*
 * Runs as a foreground service that keeps one point on the GPS test provider. onCreate posts the
 * notification, and onStartCommand parses the point and starts a self-reposting runnable on the
 * main looper. setMockLocation writes the point and adds the test provider whenever setting it
 * fails. onDestroy stops the loop, removes the provider and broadcasts the stop code. longitude
 * and latitude are shared between the start command and the repeating update, and a new start just
 * replaces them.
 */
package com.galvovel.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.galvovel.activity.MapActivity;

/**
 * Mocks the GPS position. Started with the extra "key" = "longitude&latitude" (WGS-84), it keeps
 * LocationManager's GPS test provider at that point, setting it again every second, until it is
 * stopped. It broadcasts "com.example.service.MockGpsService" with statusCode MapActivity.RunCode
 * when started and MapActivity.StopCode when stopped.
 */
public class MockGpsService extends Service {
    private static final String ACTION = "com.example.service.MockGpsService";
    private static final String GPS = LocationManager.GPS_PROVIDER;
    private static final long UPDATE_INTERVAL = 1000;
    private static final String CHANNEL_ID = "mock_gps";
    private static final int NOTIFICATION_ID = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    private double longitude;
    private double latitude;

    /**
     * Reposts itself after each write, so one run() starts an endless one-second loop on the main
     * thread that only removeCallbacks ends.
     */
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            setMockLocation();
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Started with startForegroundService on Android 8 and later, so it must run in the
        // foreground.
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "位置模拟", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("位置模拟")
                .setContentText("正在模拟位置")
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extra is read as "longitude&latitude", e.g. "116.4&39.9" gives longitude 116.4 and
        // latitude 39.9. A missing extra, a missing '&' or a non-number throws here.
        String[] point = intent.getStringExtra("key").split("&");
        longitude = Double.parseDouble(point[0]);
        latitude = Double.parseDouble(point[1]);
        Log.d("DEBUG", "mock gps at " + longitude + "  " + latitude);

        // Dropping any pending update before the immediate run keeps a single loop alive when the
        // service is started again with a new point.
        handler.removeCallbacks(update);
        update.run();
        sendStatus(MapActivity.RunCode);
        // Restarted with the same point if the process is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(update);
        try {
            // The provider may not exist, for instance when no start command ever ran.
            // IllegalArgumentException from either call is only logged, so the stop broadcast
            // still goes out.
            locationManager.setTestProviderEnabled(GPS, false);
            locationManager.removeTestProvider(GPS);
        } catch (IllegalArgumentException e) {
            Log.e("DEBUG", "remove gps test provider error", e);
        }
        sendStatus(MapActivity.StopCode);
        super.onDestroy();
    }

    private void addGpsTestProvider() {
        // Flags in order: no network, needs satellites, no cell, no cost, supports altitude, speed
        // and bearing. The provider is then enabled so it serves the locations set on it.
        locationManager.addTestProvider(GPS, false, true, false, false, true, true, true,
                Criteria.POWER_HIGH, Criteria.ACCURACY_FINE);
        locationManager.setTestProviderEnabled(GPS, true);
    }

    private void setMockLocation() {
        Location location = new Location(GPS);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // setTestProviderLocation rejects a location as incomplete when accuracy, wall time or
        // elapsed-realtime nanos is missing, so all three are filled on every update.
        location.setAccuracy(1.0f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        try {
            locationManager.setTestProviderLocation(GPS, location);
        } catch (IllegalArgumentException e) {
            // No GPS test provider yet (the first update), or MockUtils' probe, which MapActivity
            // runs on start and on "save location", removed it: add it and set the point again.
            addGpsTestProvider();
            locationManager.setTestProviderLocation(GPS, location);
        }
    }

    /**
     * Receivers filter on ACTION and read the int extra "statusCode"; the codes themselves come
     * from MapActivity.
     */
    private void sendStatus(int statusCode) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("statusCode", statusCode);
        sendBroadcast(intent);
    }
}
