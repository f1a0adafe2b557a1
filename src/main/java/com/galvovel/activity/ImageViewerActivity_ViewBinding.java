/*
 * Binds ImageViewerActivity's title and pager into its fields and routes clicks on the back view
 * to target.onClick through DebouncingOnClickListener. unbind nulls those fields and removes the
 * listener, and a second call throws IllegalStateException.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'titleName'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // The back view is looked up only to attach the click; no field holds it in the activity.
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
    ImageViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.vpContent = null;

    // Clearing the listener drops the reference from the view back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
