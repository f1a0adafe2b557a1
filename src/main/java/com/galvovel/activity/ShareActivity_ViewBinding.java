/*
 * Binds ShareActivity's annotated view fields to views found in a source hierarchy and routes
 * clicks from three views to target.onClick. A required view that is absent or of the wrong type
 * makes construction throw. unbind reverses the work: it clears the target reference, nulls every
 * bound field and detaches the three listeners.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;
import com.google.android.material.tabs.TabLayout;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private ShareActivity target;

  /**
   * Holds the three clickable views so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View tvRefreshView;

  private View ivBackView;

  private View tvShareView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitleName'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabMenu'", TabLayout.class);
    target.tvShareCode = Utils.findRequiredViewAsType(source, R.id.tv_share_code, "field 'tvShareCode'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvVipNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'tvVipNum'", TextView.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    // One view fills tvRefresh and also carries the click listener. tvRefreshView keeps it so
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.textView_del, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.textView_del, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
    target.tvLunbo = Utils.findRequiredViewAsType(source, R.id.tv_lunbo, "field 'tvLunbo'", TextView.class);
    target.layoutShareNum = Utils.findRequiredViewAsType(source, R.id.layout_share_num, "field 'layoutShareNum'", LinearLayout.class);
    target.layoutRewardNum = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layoutRewardNum'", LinearLayout.class);
    // The back button has no field; only its listener is set, and its id comes from a different R
    // class than the others.
    view = Utils.findRequiredView(source, com.rongcyl.ysgj.R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second call fails here instead of throwing a NullPointerException on the nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.vpContent = null;
    target.tabMenu = null;
    target.tvShareCode = null;
    target.tvInviteNum = null;
    target.tvVipNum = null;
    target.tvRewardNum = null;
    target.tvRefresh = null;
    target.loadingView = null;
    target.tvLunbo = null;
    target.layoutShareNum = null;
    target.layoutRewardNum = null;

    // Detaching the listeners drops the anonymous classes that hold the final target captured in
    // the constructor.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
