/*
 * Binds VideoViewerActivity's title and pager fields. Clicks on the back icon go to its onClick
 * through a debouncing listener. unbind clears both fields and the listener, and throws if the
 * bindings were already cleared.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class VideoViewerActivity_ViewBinding implements Unbinder {
  private VideoViewerActivity target;

  private View ivBackView;

  public VideoViewerActivity_ViewBinding(VideoViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoViewerActivity_ViewBinding(final VideoViewerActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'titleName'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // Only a listener is attached to the back icon; the activity keeps no field for it.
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
    VideoViewerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the fields are cleared, so a second unbind call fails fast.
    this.target = null;

    target.titleName = null;
    target.vpContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
