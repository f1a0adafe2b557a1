/*
 * Connects PowerSaveActivity to its layout by looking up each annotated view by id, storing it in
 * the matching field and routing clicks on the back, start-scan and start-clean views to the
 * activity's onClick. The listeners are debouncing ones, so rapid repeat taps on these views are
 * dropped. unbind reverses all of this: it clears the fields and detaches the three listeners.
 * After unbind, the binding is spent, and a second call throws.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;
import com.galvovel.view.BatteryView;

public class PowerSaveActivity_ViewBinding implements Unbinder {
  private PowerSaveActivity target;

  /**
   * Kept only so unbind can detach the listeners installed on these views.
   */
  private View startScanView;
  private View backView;
  private View startCleanView;

  public PowerSaveActivity_ViewBinding(PowerSaveActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public PowerSaveActivity_ViewBinding(final PowerSaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitle'", TextView.class);
    target.tvPersent = Utils.findRequiredViewAsType(source, R.id.tv_persent, "field 'tvPersent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    target.layoutScan = Utils.findRequiredViewAsType(source, R.id.layout_scan, "field 'layoutScan'", LinearLayout.class);
    target.layoutScanComplete = Utils.findRequiredViewAsType(source, R.id.layout_scan_complete, "field 'layoutScanComplete'", LinearLayout.class);
    // The start-scan view is both a bound field and a click source, so it is looked up once, cast,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_start_scan, "field 'tvStartScan' and method 'onClick'");
    target.tvStartScan = Utils.castView(view, R.id.tv_start_scan, "field 'tvStartScan'", TextView.class);
    startScanView = view;
    // Forwards the tap to the activity's onClick, which tells the source apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvScanInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_info, "field 'tvScanInfo'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'ivIcon'", ImageView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", LinearLayout.class);
    target.cleanView = Utils.findRequiredViewAsType(source, R.id.clean_view, "field 'cleanView'", LinearLayout.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryView, "field 'batteryView'", BatteryView.class);
    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_dataList, "field 'rvDataList'", RecyclerView.class);
    target.tvUserAppHint = Utils.findRequiredViewAsType(source, R.id.tv_userapp_hint, "field 'tvUserAppHint'", TextView.class);
    target.completeView = Utils.findRequiredViewAsType(source, R.id.complete_view, "field 'completeView'", LinearLayout.class);
    target.horizontalBattery = Utils.findRequiredViewAsType(source, R.id.horizontalBattery, "field 'horizontalBattery'", BatteryView.class);
    target.tvCompleteText = Utils.findRequiredViewAsType(source, R.id.tv_power_save_complete, "field 'tvCompleteText'", TextView.class);
    // The back button comes from another package's resources and is bound only for clicks, with no
    // field.
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_clean, "method 'onClick'");
    startCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerSaveActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a repeated unbind fail instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPersent = null;
    target.progressBar = null;
    target.layoutScan = null;
    target.layoutScanComplete = null;
    target.tvStartScan = null;
    target.tvScanInfo = null;
    target.ivIcon = null;
    target.scanView = null;
    target.cleanView = null;
    target.batteryView = null;
    target.rvDataList = null;
    target.tvUserAppHint = null;
    target.completeView = null;
    target.horizontalBattery = null;
    target.tvCompleteText = null;

    // Detaching listeners lets the views drop their reference to the activity through the
    // anonymous listener classes.
    startScanView.setOnClickListener(null);
    startScanView = null;
    backView.setOnClickListener(null);
    backView = null;
    startCleanView.setOnClickListener(null);
    startCleanView = null;
  }
}
