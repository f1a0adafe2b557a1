/*
 * Looks up rv_list in the fragment's view as a RecyclerView and stores it in rvList, throwing with
 * the field's name if it is absent. unbind nulls the field, and a second unbind throws.
 */
package com.galvovel.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class ToolsBoxFragment_ViewBinding implements Unbinder {
  private ToolsBoxFragment target;

  public ToolsBoxFragment_ViewBinding(ToolsBoxFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolsBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
