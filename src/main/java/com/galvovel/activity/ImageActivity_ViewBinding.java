/*
 * Binds ImageActivity's views from a root view into its fields and routes clicks on the delete and
 * back views to target.onClick through DebouncingOnClickListener. unbind clears those fields and
 * listeners and may run only once.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View ivBackView;

  private View tvDelView;

  /**
   * Without an explicit root, the window's decor view is searched.
   */
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails immediately when the id is missing or the view has a different
    // type, naming the field in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.textView_del, "field 'tvDel'", TextView.class);
    // The view is kept so that unbind can detach its listener later.
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ImageActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvDel = null;
    target.ivBack = null;
    target.tvImport = null;
    target.tvExport = null;
    target.tvTrash = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
