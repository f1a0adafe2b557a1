/*
 * Runs MapActivity's location chooser under this class's name, adding the remark line and binding
 * views for both classes before the parent's setup runs.
 */
package com.ft.location;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.galvovel.activity.MapActivity;
import com.galvovel.activity.MapActivity_ViewBinding;

/**
 * The location chooser: MapActivity's screen under the name its binding
 * (GaodeChooseLocationActivity_ViewBinding) was written for, with the remark line of
 * activity_gaode_map. ButterKnife binds this class's fields below through that binding;
 * MapActivity's own fields (package-private in com.galvovel.activity) are bound by
 * MapActivity_ViewBinding before MapActivity's init runs, so every job of MapActivity works here.
 */
public class GaodeChooseLocationActivity extends MapActivity {
    /**
     * MapActivity's methods read its own package-private fields, never these, so any view
     * MapActivity uses must be bound by MapActivity_ViewBinding.
     */
    MapView mapView;
    ImageView ivLocation;
    ImageButton ibStart;
    ImageButton ibStop;
    TextView tvSearch;
    TextView tvTitleName;
    TextView tvRemark;
    ImageView ivSearch;
    TextView tvCurLocationAddress;
    TextView tvCurLocationDetail;
    FrameLayout imgStop;
    TextView tvMockLocationStart;
    TextView tvMockLocationCancel;

    @Override
    protected void init() {
        new MapActivity_ViewBinding(this);
        super.init();
    }
}
