/*
 * Binds the three rule TextViews of a VIPShareRuleFragment from a root view and later clears them.
 * The constructor looks up each view by id and fails if one is missing or is not a TextView.
 * unbind nulls the fields and may run only once.
 */
package com.galvovel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class VIPShareRuleFragment_ViewBinding implements Unbinder {
  private VIPShareRuleFragment target;

  public VIPShareRuleFragment_ViewBinding(VIPShareRuleFragment target, View source) {
    this.target = target;

    target.tvRule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule1, "field 'tvRule1'", TextView.class);
    target.tvRule2 = Utils.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tvRule2'", TextView.class);
    target.tvRule3 = Utils.findRequiredViewAsType(source, R.id.tv_rule3, "field 'tvRule3'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPShareRuleFragment target = this.target;
    // A second call lands here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule1 = null;
    target.tvRule2 = null;
    target.tvRule3 = null;
  }
}
