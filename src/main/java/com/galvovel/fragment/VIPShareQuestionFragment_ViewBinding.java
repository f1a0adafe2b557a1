/*
 * Binds the single question TextView of a VIPShareQuestionFragment by id and throws at bind time
 * if the layout lacks it. unbind nulls that field and throws if called a second time.
 */
package com.galvovel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class VIPShareQuestionFragment_ViewBinding implements Unbinder {
  private VIPShareQuestionFragment target;

  public VIPShareQuestionFragment_ViewBinding(VIPShareQuestionFragment target, View source) {
    this.target = target;

    target.tvQues1 = Utils.findRequiredViewAsType(source, R.id.tv_ques1, "field 'tvQues1'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPShareQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQues1 = null;
  }
}
