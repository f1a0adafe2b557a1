/*
 * Connects AccountManageActivity to its layout. It looks up the title text view into the
 * activity's tvTitle field and sets click listeners on the account row, the logout row and the
 * back button, each forwarding to the activity's onClick. The clickable views are also kept in
 * fields here, so unbind can later detach their listeners and drop every reference.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  private View layoutAccountManageView;

  private View layoutLoginOutView;

  private View ivBackView;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing under source, and the quoted text names the
    // field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_account_manage, "method 'onClick'");
    layoutAccountManageView = view;
    // DebouncingOnClickListener drops a click that comes too close after the previous one, so a
    // quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_out, "method 'onClick'");
    layoutLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // The listeners are removed and not just dereferenced, because each anonymous listener still
    // holds the activity as its target.
    layoutAccountManageView.setOnClickListener(null);
    layoutAccountManageView = null;
    layoutLoginOutView.setOnClickListener(null);
    layoutLoginOutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
