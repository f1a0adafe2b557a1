/*
 * Connects NumPanelActivity's annotated fields to views found by id inside a source view. It also
 * routes clicks on the commit, back and cancel views to the activity's onClick, and unbind undoes
 * all of it. Each lookup uses Butterknife's required-view helpers, so a missing id or a wrong view
 * type fails during construction instead of leaving a null field. The three click targets are also
 * kept here so unbind can detach their listeners.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;
import com.galvovel.view.NumLockPanel;

public class NumPanelActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private NumPanelActivity target;

  /**
   * Kept only so unbind can remove the listener. The commit view is also stored in the activity's
   * tvComfirMenuCommit field.
   */
  private View viewCommit;
  /**
   * The back view has no field in the activity. It is bound only for its click.
   */
  private View viewBack;
  private View viewCancel;

  /**
   * Looks up views in the activity window's decor view, so the layout must already be set on the
   * window when this runs.
   */
  public NumPanelActivity_ViewBinding(NumPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NumPanelActivity_ViewBinding(final NumPanelActivity target, View source) {
    this.target = target;

    View view;
    target.numLockPanel = Utils.findRequiredViewAsType(source, R.id.numpanel, "field 'numLockPanel'", NumLockPanel.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'titleName'", TextView.class);
    target.layoutBoxPass1 = Utils.findRequiredViewAsType(source, R.id.layout_box_pass_1, "field 'layoutBoxPass1'", RelativeLayout.class);
    target.layoutBoxPass2 = Utils.findRequiredViewAsType(source, R.id.layout_box_pass_2, "field 'layoutBoxPass2'", RelativeLayout.class);
    target.layoutBoxPass3 = Utils.findRequiredViewAsType(source, R.id.layout_box_pass_3, "field 'layoutBoxPass3'", RelativeLayout.class);
    target.layoutBoxPass4 = Utils.findRequiredViewAsType(source, R.id.layout_box_pass_4, "field 'layoutBoxPass4'", RelativeLayout.class);
    target.ivBoxPass1 = Utils.findRequiredViewAsType(source, R.id.iv_box_pass_1, "field 'ivBoxPass1'", ImageView.class);
    target.ivBoxPass2 = Utils.findRequiredViewAsType(source, R.id.iv_box_pass_2, "field 'ivBoxPass2'", ImageView.class);
    target.ivBoxPass3 = Utils.findRequiredViewAsType(source, R.id.iv_box_pass_3, "field 'ivBoxPass3'", ImageView.class);
    target.ivBoxPass4 = Utils.findRequiredViewAsType(source, R.id.iv_box_pass_4, "field 'ivBoxPass4'", ImageView.class);
    target.ivFingerPrint = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint, "field 'ivFingerPrint'", ImageView.class);
    target.layoutComfirMenu = Utils.findRequiredViewAsType(source, R.id.layout_comfir_menu, "field 'layoutComfirMenu'", LinearLayout.class);
    // The commit view is both a field and a click target. It is found once and then cast, so the
    // same view gets the listener and the field.
    view = Utils.findRequiredView(source, R.id.tv_confir_menu_commit, "field 'tvComfirMenuCommit' and method 'onClick'");
    target.tvComfirMenuCommit = Utils.castView(view, R.id.tv_confir_menu_commit, "field 'tvComfirMenuCommit'", TextView.class);
    viewCommit = view;
    // Butterknife's debouncing listener, so a quick repeated tap on commit does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    // Back only needs its click handled, so it is found as a plain View and never cast.
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel, like back, is bound only for its click. Its handler resets the step according to
    // isModify.
    view = Utils.findRequiredView(source, R.id.tv_confir_menu_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NumPanelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding stops holding the
    // activity even though the field resets follow.
    this.target = null;

    target.numLockPanel = null;
    target.tvHint = null;
    target.tvReset = null;
    target.titleName = null;
    target.layoutBoxPass1 = null;
    target.layoutBoxPass2 = null;
    target.layoutBoxPass3 = null;
    target.layoutBoxPass4 = null;
    target.ivBoxPass1 = null;
    target.ivBoxPass2 = null;
    target.ivBoxPass3 = null;
    target.ivBoxPass4 = null;
    target.ivFingerPrint = null;
    target.layoutComfirMenu = null;
    target.tvComfirMenuCommit = null;
    target.tvHint1 = null;

    // Each listener is removed before its view reference is dropped, so later clicks on those
    // views no longer call into the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
