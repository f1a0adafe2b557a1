/*
 * Connects VideoActivity's annotated fields and click handler to views in its layout, and undoes
 * this in unbind. The constructor looks up six views by id and fails if any is missing. Clicks on
 * the delete text and the back icon go to target.onClick through debouncing listeners. unbind
 * nulls the fields and listeners, and a second call throws IllegalStateException.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Kept only so unbind can detach the listener from the delete view.
   */
  private View tvDelView;

  private View ivBackView;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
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
    // The back icon's id comes from a different R class than the other views, so both R classes
    // must define matching ids.
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.rongcyl.ysgj.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvImport = Utils.findRequiredViewAsType(source, R.id.tv_daoru, "field 'tvImport'", TextView.class);
    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tv_daochu, "field 'tvExport'", TextView.class);
    target.tvTrash = Utils.findRequiredViewAsType(source, R.id.tv_trash, "field 'tvTrash'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a repeated unbind fails fast instead of touching released views.
    this.target = null;

    target.titleName = null;
    target.tvDel = null;
    target.ivBack = null;
    target.tvImport = null;
    target.tvExport = null;
    target.tvTrash = null;

    tvDelView.setOnClickListener(null);
    tvDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
