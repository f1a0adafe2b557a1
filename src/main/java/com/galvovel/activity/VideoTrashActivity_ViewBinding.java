/*
 * Binds VideoTrashActivity's title and delete views. Clicks on the delete text and the back icon
 * go to its onClick through debouncing listeners. unbind clears both fields and both listeners,
 * and throws if it is called a second time.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class VideoTrashActivity_ViewBinding implements Unbinder {
  private VideoTrashActivity target;

  /**
   * Held so unbind can remove the delete listener.
   */
  private View tvDelView;

  private View ivBackView;

  public VideoTrashActivity_ViewBinding(VideoTrashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoTrashActivity_ViewBinding(final VideoTrashActivity target, View source) {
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
    // The activity has no field for the back icon, so the icon is looked up only to attach the
    // click handler.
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
    VideoTrashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw instead of touching released views.
    this.target = null;

    target.titleName = null;
    target.tvDel = null;

    tvDelView.setOnClickListener(null);
    tvDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
