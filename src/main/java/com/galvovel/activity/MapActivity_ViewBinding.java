/*
 * Connects MapActivity to its layout. The constructor looks up each view by id under the given
 * root, stores it in the activity's fields, and attaches click listeners that all forward to the
 * activity's single onClick(View), which must branch on the clicked view's id. Views that carry a
 * listener are also kept in this object's own fields so unbind can detach them later. unbind
 * reverses the constructor and may run only once: it clears target first, so a second call throws.
 */
package com.galvovel.activity;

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

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as already cleared.
   */
  private MapActivity target;

  /**
   * The View fields below are held only so unbind can remove the listeners set in the constructor.
   * The activity has no field for iv_back or img_stop_mock, so this object is the only place those
   * two are kept.
   */
  private View ibStartView;

  private View ibStopView;

  private View tvSearchView;

  private View ivSearchView;

  private View ivQuestionView;

  private View tvMockLocationStartView;

  private View tvMockLocationCancelView;

  private View ivBackView;

  private View imgStopMockView;

  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    // The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type; the
    // quoted text only names the field in that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.ib_start, "field 'ibStart' and method 'onClick'");
    target.ibStart = Utils.castView(view, R.id.ib_start, "field 'ibStart'", ImageButton.class);
    ibStartView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick sees a quick double tap only
    // once. Every listener passes the clicked view through, so onClick can tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_stop, "field 'ibStop' and method 'onClick'");
    target.ibStop = Utils.castView(view, R.id.ib_stop, "field 'ibStop'", ImageButton.class);
    ibStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and iv_back come from a second R class, unlike the rest; the id only has to match
    // the view in the inflated layout.
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_question, "field 'ivQuestion' and method 'onClick'");
    target.ivQuestion = Utils.castView(view, com.rongcyl.ysgj.R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    ivQuestionView = view;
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
    tvMockLocationStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mock_location_cancel, "field 'tvMockLocationCancel' and method 'onClick'");
    target.tvMockLocationCancel = Utils.castView(view, R.id.tv_mock_location_cancel, "field 'tvMockLocationCancel'", TextView.class);
    tvMockLocationCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stop_mock, "method 'onClick'");
    imgStopMockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Guard makes unbind single-use; target is cleared before any other work, so a repeat call
    // fails at once instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.mapView = null;
    target.ivLocation = null;
    target.ibStart = null;
    target.ibStop = null;
    target.tvSearch = null;
    target.tvTitleName = null;
    target.ivSearch = null;
    target.ivQuestion = null;
    target.tvCurLocationAddress = null;
    target.tvCurLocationDetail = null;
    target.imgStop = null;
    target.tvMockLocationStart = null;
    target.tvMockLocationCancel = null;

    // Listeners are removed from the stored views because each one captures target and would keep
    // the activity reachable.
    ibStartView.setOnClickListener(null);
    ibStartView = null;
    ibStopView.setOnClickListener(null);
    ibStopView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    tvMockLocationStartView.setOnClickListener(null);
    tvMockLocationStartView = null;
    tvMockLocationCancelView.setOnClickListener(null);
    tvMockLocationCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgStopMockView.setOnClickListener(null);
    imgStopMockView = null;
  }
}
