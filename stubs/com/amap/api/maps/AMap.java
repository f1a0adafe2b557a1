// Stand-in for the AMap SDK's AMap (the map controller): keeps the camera and the listeners.
// A camera move is a jump: onCameraChange at once, onCameraChangeFinish and the callback's
// onFinish on the main looper once the move's duration has passed. Enabling the location layer
// activates the location source.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;
    private OnCameraChangeListener onCameraChangeListener;
    /** Kept for the taps of a drawn map; the stand-in draws none, so no tap reaches it. */
    private OnMapClickListener onMapClickListener;
    private LocationSource locationSource;
    private Runnable cameraMove;
    private CancelableCallback cameraMoveCallback;

    /** The location layer: the stand-in draws no location dot, so a reported place is not shown. */
    private final LocationSource.OnLocationChangedListener locationLayer =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            };

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    /**
     * With no location source set, enabling does nothing here, where the AMap SDK then locates the
     * device with its own built-in source.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(locationLayer);
        } else {
            locationSource.deactivate();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /**
     * onCameraChange fires once, with the target, rather than along the way as the AMap SDK
     * reports an animated move.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        cancelCameraMove();
        final CameraPosition target = update.getCameraPosition();
        cameraPosition = target;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(target);
        }
        cameraMoveCallback = callback;
        cameraMove = new Runnable() {
            @Override
            public void run() {
                cameraMove = null;
                cameraMoveCallback = null;
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChangeFinish(target);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(cameraMove, durationMs);
    }

    /** Stops a move still under way; its callback hears onCancel. */
    void cancelCameraMove() {
        if (cameraMove == null) {
            return;
        }
        handler.removeCallbacks(cameraMove);
        cameraMove = null;
        CancelableCallback callback = cameraMoveCallback;
        cameraMoveCallback = null;
        if (callback != null) {
            callback.onCancel();
        }
    }
}
