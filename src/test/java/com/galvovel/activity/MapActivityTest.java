/*
 * Drives MapActivity through its whole flow in Robolectric: the first fix and its address, the
 * keyword search dialog, saving a location, and stopping the mock. Each test starts from a
 * simulated GPS fix set in setUp. start() opens the screen by its action and advances the main
 * looper past the camera move so the address is filled in. While MockGpsService runs it keeps
 * rewriting the GPS provider's last location, so the tests change the real fix and check that it
 * is overwritten. The main-looper clock only moves when idle() is called, so every asynchronous
 * step is followed by an explicit idle with enough milliseconds for delayed posts.
 */
package com.galvovel.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.ft.location.SearchClickEvent;
import com.ft.location.SearchPoiFragment;
import com.ft.mapp.R;
import com.ft.mapp.TestProviderShadow;
import com.ft.mapp.utils.RxBus;
import com.galvovel.service.MockGpsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * System location (module code xtdw): the screen starts on the action, behind the member gate.
 * The device's GPS fix is WGS-84 near the Canton Tower; the map shows GCJ-02.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestProviderShadow.class)
public class MapActivityTest {
    /**
     * The simulated device fix, in WGS-84. The mock service later reports these same coordinates
     * back.
     */
    private static final double FIX_LAT = 23.1087;
    private static final double FIX_LON = 113.3192;

    private final Application app = RuntimeEnvironment.getApplication();
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        // Kept in a field so the tests can both feed fixes and read back what the GPS provider
        // last reported.
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Every test starts with a known fix, so the location client has a place to show.
        setGpsFix(FIX_LAT, FIX_LON);
    }

    @Test
    public void startShowsAddressOfCurrentPlace() {
        MapActivity activity = start();

        assertEquals("系统定位", activity.tvTitleName.getText().toString());
        assertEquals("广东省广州市海珠区", activity.tvCurLocationAddress.getText().toString());
        assertEquals("当前位置:广东省广州市海珠区阅江西路222号广州塔", activity.tvCurLocationDetail.getText().toString());
    }

    @Test
    public void keywordSearchListsPlacesAndTapMovesMapThere() {
        MapActivity activity = start();
        SearchPoiFragment dialog = openSearch(activity);
        TextView keyword = dialog.getDialog().findViewById(R.id.dialog_search_et);
        keyword.setText("大学");
        dialog.getDialog().findViewById(R.id.dialog_serach_btn_search).performClick();
        idle(0);

        RecyclerView list = dialog.getDialog().findViewById(R.id.dialog_search_recyclerview);
        // Four results are expected for this keyword; position 1 is the one tapped below.
        assertEquals(4, list.getAdapter().getItemCount());
        View fudan = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("复旦大学邯郸校区", ((TextView) fudan.findViewById(R.id.tv_search_title)).getText().toString());
        assertEquals("邯郸路220号", ((TextView) fudan.findViewById(R.id.tv_search_detail)).getText().toString());
        fudan.performClick();
        // The tap moves the camera, which is posted with a 300 ms delay, so the clock must advance
        // that far before the address updates.
        idle(300);

        // Picking a result dismisses the search dialog and copies the place name into the search
        // bar.
        assertFalse(dialog.isAdded());
        assertEquals("复旦大学邯郸校区", activity.tvSearch.getText().toString());
        // a city that is its own province is named once
        assertEquals("上海市杨浦区", activity.tvCurLocationAddress.getText().toString());
        assertEquals("当前位置:上海市杨浦区邯郸路220号复旦大学邯郸校区", activity.tvCurLocationDetail.getText().toString());
    }

    @Test
    public void emptySearchShowsToast() {
        SearchPoiFragment dialog = openSearch(start());
        dialog.getDialog().findViewById(R.id.dialog_serach_btn_search).performClick();
        idle(0);

        assertEquals("内容为空!", ShadowToast.getTextOfLatestToast());
        // An empty keyword shows only a toast and leaves the result list with no rows.
        assertEquals(0, ((RecyclerView) dialog.getDialog().findViewById(R.id.dialog_search_recyclerview)).getChildCount());
    }

    @Test
    public void clearedSearchHistoryStaysClearedAfterAnotherSearch() {
        SearchPoiFragment dialog = openSearch(start());
        TextView keyword = dialog.getDialog().findViewById(R.id.dialog_search_et);
        View search = dialog.getDialog().findViewById(R.id.dialog_serach_btn_search);
        keyword.setText("大学");
        search.performClick();
        // The history is cleared between the two searches, and the main looper is only idled at
        // the end.
        dialog.getDialog().findViewById(R.id.iv_clear_search_history).performClick();
        keyword.setText("广州塔");
        search.performClick();
        idle(0);

        android.view.ViewGroup history = dialog.getDialog().findViewById(R.id.fl_search_history);
        // Only the second keyword remains, so clearing also dropped the first search's entry
        // rather than hiding it until the next search.
        assertEquals(1, history.getChildCount());
        assertEquals("广州塔", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void saveLocationMocksGpsUntilCancelled() {
        MapActivity activity = start();
        activity.tvMockLocationStart.performClick();

        // "save location" starts the service with the point in WGS-84: the device's own fix again
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MockGpsService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started service, so the test builds it from that intent and
        // runs onStartCommand itself, with flags 0 and start id 1.
        ServiceController<MockGpsService> service =
                Robolectric.buildService(MockGpsService.class, started).create().startCommand(0, 1);
        idle(0);
        assertEquals("位置模拟成功", ShadowToast.getTextOfLatestToast());
        assertEquals("模拟完成", activity.tvMockLocationStart.getText().toString());
        assertEquals(View.VISIBLE, activity.imgStop.getVisibility());

        // while it runs, GPS reports the saved point and keeps it against another fix
        setGpsFix(39.9, 116.4);
        // One second of clock lets the running service push its point again over the new fix.
        idle(1000);
        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The 3e-5 degree tolerance allows the saved point to drift slightly from the original
        // fix; the check after stopping uses 1e-9 because there the fix is read back exactly as
        // set.
        assertEquals(FIX_LAT, gps.getLatitude(), 3e-5);
        assertEquals(FIX_LON, gps.getLongitude(), 3e-5);
        assertTrue(gps.isMock());

        activity.tvMockLocationCancel.performClick();
        assertEquals(MockGpsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric's stopService only records the request, so destroying the controller is what
        // runs the service's shutdown and its final toast.
        service.destroy();
        idle(0);
        assertEquals("位置模拟服务终止", ShadowToast.getTextOfLatestToast());
        assertEquals("保存定位", activity.tvMockLocationStart.getText().toString());
        assertEquals(View.GONE, activity.imgStop.getVisibility());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent carries MapActivity.StopCode, which the screen uses to restore
        // the idle labels.
        assertEquals(MapActivity.StopCode, broadcasts.get(broadcasts.size() - 1).getIntExtra("statusCode", 0));

        // stopped: a new fix is no longer overwritten
        setGpsFix(39.9, 116.4);
        // Two seconds is longer than the one second used above, so any update still scheduled
        // would have overwritten this fix by now.
        idle(2000);
        assertEquals(39.9, locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude(), 1e-9);
    }

    @Test
    public void reopenedWhileMockRunsShowsItRunningAtSavedPoint() {
        start().tvMockLocationStart.performClick();
        // A fake running-service entry makes ActivityManager report the mock service as running
        // when the screen reopens.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = shadowOf(app).getNextStartedService().getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));

        MapActivity again = start();
        assertEquals("模拟完成", again.tvMockLocationStart.getText().toString());
        assertEquals(View.VISIBLE, again.imgStop.getVisibility());
        // The reopened screen shows the saved point's address and the running state without a new
        // tap.
        assertEquals("当前位置:广东省广州市海珠区阅江西路222号广州塔", again.tvCurLocationDetail.getText().toString());
        again.tvMockLocationCancel.performClick();
        idle(0);
        assertEquals(MockGpsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("保存定位", again.tvMockLocationStart.getText().toString());
    }

    @Test
    public void failedLocationLeavesNoPointToMock() {
        // With no last known fix the location client fails, so there is no point to save.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        start().tvMockLocationStart.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("定位失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedScreenNoLongerFollowsSearchTaps() {
        ActivityController<MapActivity> closed = Robolectric.buildActivity(MapActivity.class, new Intent("xtdw")).setup();
        // The screen is destroyed before the event is posted, so its RxBus subscription must
        // already be gone.
        closed.pause().stop().destroy();
        RxBus.getDefault().post(new SearchClickEvent(new PoiItem("复旦大学邯郸校区", "邯郸路220号", new LatLonPoint(31.3, 121.5))));
        // The search bar keeps its empty text, showing the closed screen did not handle the tap
        // event.
        assertEquals("", closed.get().tvSearch.getText().toString());
    }

    private MapActivity start() {
        Intent intent = new Intent("xtdw");
        // Resolving the action through the package manager checks that the manifest maps it to
        // MapActivity before the test builds the activity directly.
        assertEquals(MapActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // the location client's fix, the camera move to it (300 ms), the reverse geocoding
        idle(300);
        return activity;
    }

    private SearchPoiFragment openSearch(MapActivity activity) {
        activity.tvSearch.performClick();
        idle(0);
        // The search dialog is found by the tag it is shown under, after idling so the fragment
        // transaction has run.
        return (SearchPoiFragment) activity.getFragmentManager().findFragmentByTag("dialog_fragment");
    }

    private void setGpsFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // A current timestamp makes each fix newer than the one before it.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
    }

    private static void idle(long millis) {
        // First runs everything due within the given time, then runs anything those tasks posted
        // for the same moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
