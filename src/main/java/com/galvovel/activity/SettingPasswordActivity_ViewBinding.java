/*
 * Connects SettingPasswordActivity's annotated fields and its click handler to the layout views.
 * The constructor looks up each required view by id and stores it in the activity. For the six
 * clickable views it installs a debouncing listener that forwards to the activity's single
 * onClick, which switches on the view id. Those clickable views are also kept here so that unbind
 * can remove their listeners; unbind then clears every reference and can run only once.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SettingPasswordActivity target;

  /**
   * Kept only so unbind can detach the listener; viewBack is the one clickable view with no
   * matching activity field.
   */
  private View viewCommit;

  private View viewSendcode;

  private View viewOldPasswordIsHide;

  private View viewNewPasswordIsHide;

  private View viewComfirPasswordIsHide;

  private View viewBack;

  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitle'", TextView.class);
    target.layoutSettingCode = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSettingCode'", LinearLayout.class);
    target.layoutReset = Utils.findRequiredViewAsType(source, R.id.layout_reset, "field 'layoutReset'", LinearLayout.class);
    target.layoutOldPassword = Utils.findRequiredViewAsType(source, R.id.layout_old_password, "field 'layoutOldPassword'", LinearLayout.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    target.etUserOldPassword = Utils.findRequiredViewAsType(source, R.id.et_user_old_password, "field 'etUserOldPassword'", EditText.class);
    target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'etUserPassword'", EditText.class);
    target.etUserPasswordComfir = Utils.findRequiredViewAsType(source, R.id.et_user_password_comfir, "field 'etUserPasswordComfir'", EditText.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the first, so a quick double tap on commit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendcode' and method 'onClick'");
    target.tvSendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tvSendcode'", TextView.class);
    viewSendcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_password_isHide, "field 'ivOldPasswordIsHide' and method 'onClick'");
    target.ivOldPasswordIsHide = Utils.castView(view, R.id.iv_old_password_isHide, "field 'ivOldPasswordIsHide'", ImageView.class);
    viewOldPasswordIsHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_password_isHide, "field 'ivNewPasswordIsHide' and method 'onClick'");
    target.ivNewPasswordIsHide = Utils.castView(view, R.id.iv_new_password_isHide, "field 'ivNewPasswordIsHide'", ImageView.class);
    viewNewPasswordIsHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comfir_password_isHide, "field 'ivComfirPasswordIsHide' and method 'onClick'");
    target.ivComfirPasswordIsHide = Utils.castView(view, R.id.iv_comfir_password_isHide, "field 'ivComfirPasswordIsHide'", ImageView.class);
    viewComfirPasswordIsHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button is looked up through a different R class and bound only for its click, so no
    // activity field receives it.
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // A second unbind throws instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from a layout that is going
    // away.
    target.tvTitle = null;
    target.layoutSettingCode = null;
    target.layoutReset = null;
    target.layoutOldPassword = null;
    target.etUserPhone = null;
    target.etCheckCode = null;
    target.etUserOldPassword = null;
    target.etUserPassword = null;
    target.etUserPasswordComfir = null;
    target.tvCommit = null;
    target.tvSendcode = null;
    target.ivOldPasswordIsHide = null;
    target.ivNewPasswordIsHide = null;
    target.ivComfirPasswordIsHide = null;

    // Listeners are removed before the views are released, since each anonymous listener holds the
    // target activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewSendcode.setOnClickListener(null);
    viewSendcode = null;
    viewOldPasswordIsHide.setOnClickListener(null);
    viewOldPasswordIsHide = null;
    viewNewPasswordIsHide.setOnClickListener(null);
    viewNewPasswordIsHide = null;
    viewComfirPasswordIsHide.setOnClickListener(null);
    viewComfirPasswordIsHide = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
