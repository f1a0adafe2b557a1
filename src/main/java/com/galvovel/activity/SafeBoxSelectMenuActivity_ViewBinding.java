/*
 * Links SafeBoxSelectMenuActivity to its layout: it stores the title and help-icon views in the
 * activity's fields and attaches debouncing click listeners to five views. These are the help
 * icon, the video and photo entries, the back button and the password setting. Every listener
 * forwards to the activity's onClick. unbind clears both fields, detaches every listener and marks
 * the binding as spent.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class SafeBoxSelectMenuActivity_ViewBinding implements Unbinder {
  private SafeBoxSelectMenuActivity target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners.
   */
  private View searchView;
  private View videoView;
  private View photosView;
  private View backView;
  private View passView;

  public SafeBoxSelectMenuActivity_ViewBinding(SafeBoxSelectMenuActivity target) {
    // Searches from the window's decor view, so all bound ids must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public SafeBoxSelectMenuActivity_ViewBinding(final SafeBoxSelectMenuActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitle'", TextView.class);
    // The help icon is fetched once and used both as the ivquestion field and as a click source; a
    // missing id or wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivquestion' and method 'onClick'");
    target.ivquestion = Utils.castView(view, R.id.iv_search, "field 'ivquestion'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video, photo, back and password views are click-only, so they have no field and are kept
    // only in this binding.
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'onClick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_photos, "method 'onClick'");
    photosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_safebox_pass, "method 'onClick'");
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeBoxSelectMenuActivity target = this.target;
    // A null target means unbind already ran; throwing stops a second pass over released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivquestion = null;

    // Removing each listener drops the views' hold on the activity held through the forwarding
    // listeners.
    searchView.setOnClickListener(null);
    searchView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    photosView.setOnClickListener(null);
    photosView = null;
    backView.setOnClickListener(null);
    backView = null;
    passView.setOnClickListener(null);
    passView = null;
  }
}
