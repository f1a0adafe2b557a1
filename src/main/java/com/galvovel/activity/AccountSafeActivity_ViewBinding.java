/*
 * Connects AccountSafeActivity to its layout. It puts the title, set-password and phone text views
 * into the activity's fields. It also sets click listeners on the set-password text, the phone row
 * and the back button, each of which calls the activity's onClick. The three clickable views are
 * also kept in this class's own fields, so unbind can detach each listener after clearing the
 * activity's fields.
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

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View tvSetPasswordView;

  private View layoutAccountPhoneView;

  private View ivBackView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The decor view is the search root here, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a TextView and throws with the quoted description if it is not.
    view = Utils.findRequiredView(source, R.id.tv_set_password, "field 'tvSetPassword' and method 'onClick'");
    target.tvSetPassword = Utils.castView(view, R.id.tv_set_password, "field 'tvSetPassword'", TextView.class);
    tvSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPhone is bound as a field only and gets no listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The phone row is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.layout_account_phone, "method 'onClick'");
    layoutAccountPhoneView = view;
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
    AccountSafeActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then the listeners are detached, so no view is left
    // holding a reference back to the activity.
    target.tvTitle = null;
    target.tvSetPassword = null;
    target.tvPhone = null;

    tvSetPasswordView.setOnClickListener(null);
    tvSetPasswordView = null;
    layoutAccountPhoneView.setOnClickListener(null);
    layoutAccountPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
