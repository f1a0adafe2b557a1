/*
 * Lets the user pick a point on an AMap map and passes that point to MockGpsService. The map's
 * center is the chosen point: every finished camera move, whether from a drag, a search result or
 * the first location fix, stores its target in mockLocation and reverse-geocodes it to show an
 * address. Start and stop clicks launch or stop the service and toggle the button state through
 * upDateMock. A broadcast receiver tracks whether the service reports itself running. The last
 * started coordinates are kept in preferences, so a reopened screen can move the camera back to
 * them.
 */
package com.galvovel.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ft.location.SearchClickEvent;
import com.ft.location.SearchPoiFragment;
import com.ft.mapp.R;
import com.ft.mapp.utils.MockUtils;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ServiceRunStateUtils;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.base.BaseActivity;
import com.galvovel.dialog.SetDialog;
import com.galvovel.dialog.VideoPlayDialogFragment;
import com.galvovel.service.MockGpsService;
import com.selvenex.location.CoordinateBean;
import com.selvenex.location.PositionConvertUtil;

import io.reactivex.disposables.Disposable;

public class MapActivity extends BaseActivity implements
        AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {
    /**
     * These are the status codes carried in the statusCode extra; MockServiceReceiver sets
     * isServiceRun from them.
     */
    public static final int RunCode = 1;
    public static final int StopCode = 2;
    @BindView(R.id.textView_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_cur_location_detail)
    TextView tvCurLocationDetail;
    @BindView(R.id.tv_cur_location_address)
    TextView tvCurLocationAddress;
    @BindView(R.id.tv_mock_location_start)
    TextView tvMockLocationStart;
    @BindView(R.id.tv_mock_location_cancel)
    TextView tvMockLocationCancel;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(com.rongcyl.ysgj.R.id.iv_question)
    ImageView ivQuestion;
    AMap aMap;
    /**
     * This is the point handed to the service on start. It is set by the first successful location
     * fix and by every finished camera move, and stays null until one of those happens.
     */
    LatLng mockLocation;
    private GeocodeSearch geocoderSearch;
    private AnimatorSet animatorSet;
    @BindView(R.id.ib_start)
    ImageButton ibStart;
    @BindView(R.id.ib_stop)
    ImageButton ibStop;
    @BindView(R.id.img_stop)
    FrameLayout imgStop;

    /**
     * isServiceRun follows the service's broadcasts, while isMockServStart follows this screen's
     * start and stop clicks; a start is refused if either is true.
     */
    private boolean isServiceRun = false;
    private boolean isMockServStart = false;
    private MockServiceReceiver mockServiceReceiver = null;
    private boolean isMockLocOpen = false;
    private SetDialog setDialog;
    private Disposable searchEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView needs each activity lifecycle call forwarded to it; this call and the
        // onResume, onPause and onDestroy overrides below do that.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {

        tvTitleName.setText("系统定位");
        ivSearch.setVisibility(View.VISIBLE);
        ivQuestion.setVisibility(View.VISIBLE);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            aMap.setLocationSource(this);// 设置定位监听
            uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        }

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Runs when a pan or zoom ends, including the animated moves made by setMapCenter
                // and by search results. The map center therefore always becomes the new mock
                // point, and its address is looked up.
                animTranslate();
                getGeocodeSearch(cameraPosition.target);
                mockLocation = cameraPosition.target;
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Log.i("onMapCilck", "onMapClick: " + latLng.latitude + "\n" + latLng.longitude);
            }
        });
        try {
            mockServiceReceiver = new MockServiceReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.example.service.MockGpsService");
            // Receives broadcasts carrying this action and hands their status codes to
            // MockServiceReceiver; a registration failure is only logged.
            registerReceiver(mockServiceReceiver, intentFilter);
        } catch (Exception e) {
            Log.e("UNKNOWN", "registerReceiver error");
            e.printStackTrace();
        }

        isMockLocOpen = MockUtils.isAllowMockLocation(this);

        // When mock locations are not allowed, SetDialog is shown at once; the same check is
        // repeated on every start click.
        if (!isMockLocOpen) {
            setDialog = new SetDialog(this);
            setDialog.showDialog();

        }
        // Subscribes to search results before any camera move, so a POI picked in the search
        // dialog recenters the map.
        getEventData();
        // If the service is already running, the screen restores its running state. When a stored
        // point exists, it moves the camera there instead of locating the device; otherwise a
        // fresh location fix centers the map.
        if (ServiceRunStateUtils.isServiceWork(MapActivity.this, MockGpsService.class.getName())) {
            upDateMock(true);
            isServiceRun = true;
            isMockServStart = true;
            String lat = PreferenceUtils.getPrefString(MapActivity.this, "cur_mock_lat", null);
            String lon = PreferenceUtils.getPrefString(MapActivity.this, "cur_mock_lon", null);
            if (!TextUtils.isEmpty(lat) || !TextUtils.isEmpty(lon)) {
                // The camera arguments are zoom 15, tilt 0 and bearing 0, animated over 300 ms;
                // setMapCenter and the search handler use the same values.
                aMap.animateCamera(
                        com.amap.api.maps.CameraUpdateFactory.newCameraPosition(
                                new CameraPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), 15, 0, 0)), 300, null);
            }
        } else {
            // 初始化定位
            initLoc();
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_gaode_map;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first callback is used: the client is stopped and destroyed after it whether or
        // not the fix succeeded. A failed fix leaves mockLocation unchanged and shows a toast with
        // the error info.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                setMapCenter(aMapLocation);
                mockLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                String errText = "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo();
                Log.e("AmapError", errText);
                Toast.makeText(getApplicationContext(), "定位失败! 错误描述：" + aMapLocation.getErrorInfo(), Toast.LENGTH_LONG).show();
            }
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        // The listener AMap passes in is only stored here and cleared in deactivate; the map is
        // recentered through setMapCenter instead.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;

    }

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener = null;

    private void initLoc() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // Uses high accuracy with a 2000 ms interval and address data. setMockEnable(true) lets
        // the client return mocked positions instead of rejecting them.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private MarkerOptions getMarkerOptions(AMapLocation amapLocation) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_hei));
        markerOptions.position(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
        StringBuffer buffer = new StringBuffer();
        buffer.append(amapLocation.getCountry() + ""
                + amapLocation.getProvince() + ""
                + amapLocation.getCity() + ""
                + amapLocation.getDistrict() + ""
                + amapLocation.getStreet() + ""
                + amapLocation.getStreetNum());

        markerOptions.title(buffer.toString());
        markerOptions.snippet(amapLocation.getAddress());
        markerOptions.period(60);
        return markerOptions;
    }

    /**
     * Centers the map on a fix; the camera-finish callback that follows then stores the same point
     * and looks up its address.
     */
    private void setMapCenter(AMapLocation location) {

        aMap.animateCamera(
                com.amap.api.maps.CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 15, 0, 0)), 300, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map, unregisters the receiver created in init and disposes the search
        // subscription, so no event reaches this activity after it is gone.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mockServiceReceiver != null) {
            unregisterReceiver(mockServiceReceiver);
        }
        searchEvents.dispose();
    }

    /**
     * 定位图标缩放动画
     */
    public void animTranslate() {
        // The animator is built once on first use and restarted on each call. Both axes shrink to
        // half size and back over 300 ms, so the center pin pulses after each move.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivLocation, "scaleX", 1f, 0.5f, 1f).setDuration(300);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivLocation, "scaleY", 1f, 0.5f, 1f).setDuration(300);
            animatorSet.playTogether(scaleX, scaleY);
        }
        animatorSet.start();
    }

    private void getGeocodeSearch(LatLng latLng) {
        // The search object is created lazily and reused. Each call sends one asynchronous query,
        // and the answer arrives in onRegeocodeSearched.
        if (geocoderSearch == null) {
            //传入geocodersearch实例
            //传入this对象，指定回调监听对象
            geocoderSearch = new GeocodeSearch(this);
        }
        geocoderSearch.setOnGeocodeSearchListener(this);
        //初始化坐标点经纬度
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        //逆地理坐标查询
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 1000, GeocodeSearch.AMAP);
        //参数为点坐标对象和以米为单位的逆地理编码请求范围
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // Any code other than success is dropped, so the two address labels keep their previous
        // text.
        switch (resultCode) {
            case AMapException.CODE_AMAP_SUCCESS:
                //请求正确
                Log.i("move", "onRegeocodeSearched: " + regeocodeResult.getRegeocodeAddress().getFormatAddress());
                // The city is omitted when it equals the province. For example, province P, city
                // P, district D shows PD, while province P, city C, district D shows PCD.
                tvCurLocationAddress.setText(regeocodeResult.getRegeocodeAddress().getProvince() + (TextUtils.equals(regeocodeResult.getRegeocodeAddress().getCity(), regeocodeResult.getRegeocodeAddress().getProvince()) ? "" : regeocodeResult.getRegeocodeAddress().getCity()) + regeocodeResult.getRegeocodeAddress().getDistrict());
                tvCurLocationDetail.setText("当前位置:" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
                break;
            default:
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

    }

    @Override
    @OnClick({R.id.ib_start, R.id.ib_stop, com.rongcyl.ysgj.R.id.iv_back, com.rongcyl.ysgj.R.id.iv_question, R.id.iv_search, R.id.tv_search, R.id.tv_mock_location_start, R.id.tv_mock_location_cancel, R.id.img_stop_mock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_start:
            case R.id.tv_mock_location_start:
                // Rechecked on every start because the setting may have changed since the dialog;
                // without permission the service is never started.
                isMockLocOpen = MockUtils.isAllowMockLocation(this);
                if (!isMockLocOpen) {
                    setDialog = new SetDialog(this);
                    setDialog.showDialog();

                } else {
                    // 启动前先判断service是否已在启动
                    if (isMockServStart || isServiceRun) {
                        isMockServStart = true;
                        ToastUtils.show(this, "模拟服务已在运行");
                        return;
                    }
                    // No point yet: the location failed and the map has not been moved.
                    if (mockLocation == null) {
                        ToastUtils.show(this, "定位失败!");
                        return;
                    }
                    Log.d("DEBUG", "current pt is " + mockLocation.longitude + "  " + mockLocation.latitude);

                    // 启动模拟位置服务
                    Intent intent = new Intent(this, MockGpsService.class);
                    // The map point goes through PositionConvertUtil.gcj02ToWgs84 first. The extra
                    // holds longitude then latitude joined by &, so lon 116.4 and lat 39.9 become
                    // 116.4&39.9.
                    CoordinateBean coordinateBean = PositionConvertUtil.gcj02ToWgs84(mockLocation.latitude, mockLocation.longitude);
                    intent.putExtra("key", coordinateBean.getLongitude() + "&" + coordinateBean.getLatitude());
                    // The converted values are saved so that a later init, finding the service
                    // running, can move the camera back to them.
                    PreferenceUtils.setPrefString(MapActivity.this, "cur_mock_lat", coordinateBean.getLatitude() + "");
                    PreferenceUtils.setPrefString(MapActivity.this, "cur_mock_lon", coordinateBean.getLongitude() + "");
                    // 兼容8.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                        Log.d("DEBUG", "startForegroundService: MOCK_GPS");
                    } else {
                        startService(intent);
                        Log.d("DEBUG", "startService: MOCK_GPS");
                    }
                    ToastUtils.show(this, "位置模拟成功", 2000);
                    // Marked as started right away, without waiting for the service's RunCode
                    // broadcast.
                    isMockServStart = true;
                    upDateMock(true);
                }
                break;
            // Falls through to the stop handling, so the stop overlay acts like the stop buttons.
            case R.id.img_stop_mock:

            case R.id.ib_stop:
            case R.id.tv_mock_location_cancel:
                // 停止模拟位置服务
                if (isMockServStart) {
                    stopService(new Intent(this, MockGpsService.class));
                    ToastUtils.show(this, "位置模拟服务终止");
                    isMockServStart = false;
                    PreferenceUtils.removePreference(MapActivity.this, "cur_mock_lat");
                    PreferenceUtils.removePreference(MapActivity.this, "cur_mock_lon");
                }
                upDateMock(false);
                break;
            case com.rongcyl.ysgj.R.id.iv_back:
                this.finish();
                break;
            case com.rongcyl.ysgj.R.id.iv_question:
                // Opens the help dialog with playType 2 in its arguments.
                VideoPlayDialogFragment newFragment = new VideoPlayDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("playType", 2);
                newFragment.setArguments(bundle);
                newFragment.show(getFragmentManager(), "play2");
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                // Opens the POI search; a chosen result reaches this screen only through the
                // SearchClickEvent subscription made in getEventData.
                SearchPoiFragment searchDialog = new SearchPoiFragment();
                searchDialog.show(getFragmentManager(), "dialog_fragment");
                break;
        }
    }

    private void getEventData() {
        // The subscription is kept in searchEvents so onDestroy can dispose it. Moving the camera
        // to the POI fires onCameraChangeFinish, which makes the POI the new mock point and shows
        // its address.
        searchEvents = RxBus.getDefault().toObservable(SearchClickEvent.class).subscribe(searchClickEvent -> {
            PoiItem poiItem = searchClickEvent.getPoiItem();
            try {
                tvSearch.setText(poiItem.getTitle());
                aMap.animateCamera(
                        com.amap.api.maps.CameraUpdateFactory.newCameraPosition(
                                new CameraPosition(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), 15, 0, 0)), 300, null);
                Log.i("getEvent", "getEventData: " + poiItem.getLatLonPoint().getLatitude() + "\n" + poiItem.getLatLonPoint().getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * @param isRunning 模拟位置服务是否在运行
     */
    private void upDateMock(boolean isRunning) {
        // When running, the stop overlay is shown, the start label and search icon become
        // unclickable, and the blue style moves from start to cancel; stopped reverses each of
        // these.
        if (isRunning) {
            imgStop.setVisibility(View.VISIBLE);
            tvMockLocationStart.setClickable(false);
            tvMockLocationStart.setText("模拟完成");
            imgStop.setOnClickListener(v -> {

            });
            ivSearch.setClickable(false);
            tvMockLocationStart.setTextColor(getResources().getColor(R.color.black2));
            tvMockLocationCancel.setTextColor(getResources().getColor(R.color.white));
            tvMockLocationStart.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_white));
            tvMockLocationCancel.setBackground(getResources().getDrawable(R.drawable.bg_blue));
        } else {
            imgStop.setVisibility(View.GONE);
            tvMockLocationStart.setClickable(true);
            tvMockLocationStart.setText("保存定位");
            ivSearch.setClickable(true);
            tvMockLocationStart.setTextColor(getResources().getColor(R.color.white));
            tvMockLocationCancel.setTextColor(getResources().getColor(R.color.black2));
            tvMockLocationStart.setBackground(getResources().getDrawable(R.drawable.bg_blue));
            tvMockLocationCancel.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_white));
        }

    }

    /**
     * 模拟gps广播
     */
    public class MockServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing statusCode reads as 0, which matches neither code and leaves isServiceRun
            // unchanged.
            int statusCode = intent.getExtras().getInt("statusCode");
            Log.d("DEBUG", "BroadcastReceiver statusCode: " + statusCode);

            if (statusCode == RunCode) {
                isServiceRun = true;
            } else if (statusCode == StopCode) {
                isServiceRun = false;
            }
        }
    }

}
