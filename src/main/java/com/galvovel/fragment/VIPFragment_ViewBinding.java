/*
 * Connects a VIPFragment to its inflated layout. The constructor finds each view by id, stores the
 * ones the fragment declares as fields, and gives fourteen clickable views a listener that
 * forwards to target.onClick. It keeps its own reference to every clickable view so that unbind
 * can detach the listeners. unbind then clears the fragment's fields and its own target. The
 * constructor must run against the fragment's root view before any field is used, and unbind may
 * run only once per binding.
 */
package com.galvovel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class VIPFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private VIPFragment target;

  /**
   * One field per clickable view, kept only so that unbind can remove its listener. Ten of these
   * views have no matching field on the fragment.
   */
  private View btnBuyVipView;
  private View layoutNotVipView;
  private View layoutVipView;
  private View layoutShareView;
  private View layoutLoginView;
  private View tvAddtimeVipView;
  private View layoutAboutUsView;
  private View layoutReportProblemView;
  private View layoutVersionView;
  private View layoutPolicyUserView;
  private View layoutPolicySecretView;
  private View layoutCommonProblemView;
  private View layoutJiaochenView;
  private View layoutCallUsView;

  public VIPFragment_ViewBinding(final VIPFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up once, then cast, stored and wired
    // through it.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and puts
    // the quoted text in the message. A layout change that drops one of these ids therefore fails
    // at bind time rather than later.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    // The view is looked up untyped first, so the same view object can be cast into the fragment
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_buy_vip, "field 'btnBuyVip' and method 'onClick'");
    target.btnBuyVip = Utils.castView(view, R.id.btn_buy_vip, "field 'btnBuyVip'", TextView.class);
    btnBuyVipView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread resets
    // it, so a fast double tap does not open the same screen twice. doClick passes on the tapped
    // view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fhy, "field 'layoutNotVip' and method 'onClick'");
    target.layoutNotVip = Utils.castView(view, R.id.layout_fhy, "field 'layoutNotVip'", LinearLayout.class);
    layoutNotVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hy, "field 'layoutVip' and method 'onClick'");
    target.layoutVip = Utils.castView(view, R.id.layout_hy, "field 'layoutVip'", LinearLayout.class);
    layoutVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layoutUserInfo'", RelativeLayout.class);
    target.tvVipTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_vip_time_limit, "field 'tvVipTimeLimit'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onClick'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click-only. The fragment has no field for them, so only the local
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.layout_login, "method 'onClick'");
    layoutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addtime_vip, "method 'onClick'");
    tvAddtimeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onClick'");
    layoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_report_problem, "method 'onClick'");
    layoutReportProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "method 'onClick'");
    layoutVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_policy_user, "method 'onClick'");
    layoutPolicyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_policy_secret, "method 'onClick'");
    layoutPolicySecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_common_problem, "method 'onClick'");
    layoutCommonProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jiaochen, "method 'onClick'");
    layoutJiaochenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_call_us, "method 'onClick'");
    layoutCallUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPFragment target = this.target;
    // A second unbind throws instead of running again on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released once the view is destroyed;
    // any later use of these fields in the fragment sees null.
    target.tvNickName = null;
    target.tvVipStatus = null;
    target.btnBuyVip = null;
    target.layoutNotVip = null;
    target.layoutVip = null;
    target.layoutUserInfo = null;
    target.tvVipTimeLimit = null;
    target.tvAppVersion = null;
    target.layoutShare = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that points back to the fragment.
    btnBuyVipView.setOnClickListener(null);
    btnBuyVipView = null;
    layoutNotVipView.setOnClickListener(null);
    layoutNotVipView = null;
    layoutVipView.setOnClickListener(null);
    layoutVipView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutLoginView.setOnClickListener(null);
    layoutLoginView = null;
    tvAddtimeVipView.setOnClickListener(null);
    tvAddtimeVipView = null;
    layoutAboutUsView.setOnClickListener(null);
    layoutAboutUsView = null;
    layoutReportProblemView.setOnClickListener(null);
    layoutReportProblemView = null;
    layoutVersionView.setOnClickListener(null);
    layoutVersionView = null;
    layoutPolicyUserView.setOnClickListener(null);
    layoutPolicyUserView = null;
    layoutPolicySecretView.setOnClickListener(null);
    layoutPolicySecretView = null;
    layoutCommonProblemView.setOnClickListener(null);
    layoutCommonProblemView = null;
    layoutJiaochenView.setOnClickListener(null);
    layoutJiaochenView = null;
    layoutCallUsView.setOnClickListener(null);
    layoutCallUsView = null;
  }
}
