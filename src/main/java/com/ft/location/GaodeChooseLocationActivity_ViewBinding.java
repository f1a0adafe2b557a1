/*
 * Binds the location-picking activity's views. Each required view is looked up by resource id
 * under a root view, cast to its declared type and assigned to the activity's field. Clickable
 * views get a debouncing listener that forwards every click to the activity's single onClick,
 * where the view argument tells the buttons apart. The views that carry listeners are also kept
 * here so that unbind can detach them; unbind nulls the activity's fields first and then these
 * references, and it works only once.
 */
package com.ft.location;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ft.mapp.R;

/**
 * The target is held until unbind. Its non-null value is what marks the bindings as still live.
 */
public class GaodeChooseLocationActivity_ViewBinding implements Unbinder {
  private GaodeChooseLocationActivity target;

  /**
   * References to each view that received a listener, including the two with no field on the
   * activity. unbind uses them to remove the listeners.
   */
  private View ibStartClick;
  private View ibStopClick;
  private View tvSearchClick;
  private View ivSearchClick;
  private View tvMockLocationStartClick;
  private View tvMockLocationCancelClick;
  private View ivBackClick;
  private View imgStopMockClick;

  public GaodeChooseLocationActivity_ViewBinding(GaodeChooseLocationActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GaodeChooseLocationActivity_ViewBinding(final GaodeChooseLocationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // The lookup and the cast are separate steps because the same view is needed untyped to keep
    // for unbind and to attach the listener.
    view = Utils.findRequiredView(source, R.id.ib_start, "field 'ibStart' and method 'onClick'");
    target.ibStart = Utils.castView(view, R.id.ib_start, "field 'ibStart'", ImageButton.class);
    ibStartClick = view;
    // The debouncing listener collapses rapid repeated clicks before calling doClick, so onClick
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_stop, "field 'ibStop' and method 'onClick'");
    target.ibStop = Utils.castView(view, R.id.ib_stop, "field 'ibStop'", ImageButton.class);
    ibStopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views looked up with findRequiredViewAsType are only assigned to fields and never get a
    // listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_cur_location_address, "field 'tvCurLocationAddress'", TextView.class);
    target.tvCurLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_cur_location_detail, "field 'tvCurLocationDetail'", TextView.class);
    target.imgStop = Utils.findRequiredViewAsType(source, R.id.img_stop, "field 'imgStop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mock_location_start, "field 'tvMockLocationStart' and method 'onClick'");
    target.tvMockLocationStart = Utils.castView(view, R.id.tv_mock_location_start, "field 'tvMockLocationStart'", TextView.class);
    tvMockLocationStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mock_location_cancel, "field 'tvMockLocationCancel' and method 'onClick'");
    target.tvMockLocationCancel = Utils.castView(view, R.id.tv_mock_location_cancel, "field 'tvMockLocationCancel'", TextView.class);
    tvMockLocationCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the com.rongcyl.ysgj R class rather than com.ft.mapp.R. Like
    // img_stop_mock below, it gets only a listener and no activity field.
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stop_mock, "method 'onClick'");
    imgStopMockClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GaodeChooseLocationActivity target = this.target;
    // A second unbind fails here because target was already cleared, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes the method fail fast on reuse even if a later
    // step throws.
    this.target = null;

    target.mapView = null;
    target.ivLocation = null;
    target.ibStart = null;
    target.ibStop = null;
    target.tvSearch = null;
    target.tvTitleName = null;
    target.tvRemark = null;
    target.ivSearch = null;
    target.tvCurLocationAddress = null;
    target.tvCurLocationDetail = null;
    target.imgStop = null;
    target.tvMockLocationStart = null;
    target.tvMockLocationCancel = null;

    // Removing the listeners matters because each anonymous listener captures target. The views
    // would otherwise keep the activity reachable.
    ibStartClick.setOnClickListener(null);
    ibStartClick = null;
    ibStopClick.setOnClickListener(null);
    ibStopClick = null;
    tvSearchClick.setOnClickListener(null);
    tvSearchClick = null;
    ivSearchClick.setOnClickListener(null);
    ivSearchClick = null;
    tvMockLocationStartClick.setOnClickListener(null);
    tvMockLocationStartClick = null;
    tvMockLocationCancelClick.setOnClickListener(null);
    tvMockLocationCancelClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    imgStopMockClick.setOnClickListener(null);
    imgStopMockClick = null;
  }
}
