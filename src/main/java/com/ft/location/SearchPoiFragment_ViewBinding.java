/*
 * Assigns each bound field of the search dialog by a required lookup of its id under the given
 * root view. unbind nulls the fields and throws if called a second time.
 */
package com.ft.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class SearchPoiFragment_ViewBinding implements Unbinder {
  private SearchPoiFragment target;

  /**
   * Only assigns fields here. The fragment attaches its own click and editor listeners after
   * binding.
   */
  public SearchPoiFragment_ViewBinding(SearchPoiFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.dialog_search_et, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.dialog_serach_btn_search, "field 'btnSearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_search_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layoutSearchHistory'", LinearLayout.class);
    target.flSearchHistory = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'flSearchHistory'", FlowLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_search_history, "field 'ivClear'", ImageView.class);
    // The back button id comes from the com.rongcyl.ysgj R class rather than com.ft.mapp.R.
    target.ivBack = Utils.findRequiredViewAsType(source, com.rongcyl.ysgj.R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchPoiFragment target = this.target;
    // target is cleared first, so any later unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.recyclerView = null;
    target.tvNodata = null;
    target.layoutSearchHistory = null;
    target.flSearchHistory = null;
    target.ivClear = null;
    target.ivBack = null;
  }
}
