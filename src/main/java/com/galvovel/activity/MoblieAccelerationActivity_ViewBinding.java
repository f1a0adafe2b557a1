/*
 * Binds MoblieAccelerationActivity's fields to its layout views and wires the action and back
 * buttons to its onClick(View), which tells them apart by id. Both clickable views are kept here
 * so unbind can detach their listeners. unbind clears the activity's fields and can run only once,
 * since a second call throws.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;
import com.galvovel.view.ProgressWheel;

public class MoblieAccelerationActivity_ViewBinding implements Unbinder {
  private MoblieAccelerationActivity target;

  private View tvActionView;

  private View ivBackView;

  /**
   * Uses the decor view as the root, so the content view must already be set or the required
   * lookups throw.
   */
  public MoblieAccelerationActivity_ViewBinding(MoblieAccelerationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoblieAccelerationActivity_ViewBinding(final MoblieAccelerationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitleName'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressWheel.class);
    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_dataList, "field 'rvDataList'", RecyclerView.class);
    // tv_action is found once and serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    // Debouncing swallows rapid repeat taps, so a double tap cannot start and then cancel a run in
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutComplete = Utils.findRequiredViewAsType(source, R.id.layout_complete, "field 'layoutComplete'", LinearLayout.class);
    target.layoutClean = Utils.findRequiredViewAsType(source, R.id.layout_clean, "field 'layoutClean'", LinearLayout.class);
    // Back has no field on the activity, only a listener, so this object alone holds the view for
    // unbind.
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoblieAccelerationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.progressView = null;
    target.rvDataList = null;
    target.tvAction = null;
    target.layoutComplete = null;
    target.layoutClean = null;

    // Detaching the listeners drops the activity reference that each one captures.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
