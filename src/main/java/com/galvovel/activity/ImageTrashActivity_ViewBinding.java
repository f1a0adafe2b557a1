/*
 * Binds ImageTrashActivity's title and delete views into its fields and sends clicks on delete and
 * on the back view to target.onClick through a debouncing listener. unbind nulls the fields and
 * detaches both listeners, and a second call throws.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class ImageTrashActivity_ViewBinding implements Unbinder {
  private ImageTrashActivity target;

  private View tvDelView;

  private View ivBackView;

  /**
   * With no root given, lookups run against the window's decor view.
   */
  public ImageTrashActivity_ViewBinding(ImageTrashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageTrashActivity_ViewBinding(final ImageTrashActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.textView_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets no field; it is bound only for its click, and a missing view fails
    // immediately.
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
    ImageTrashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvDel = null;

    // Detaching the listeners drops their references to the activity.
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
