/*
 * Connects ActiveVIPActivity to its layout. It puts seventeen views into the activity's fields:
 * the item list, the title and info areas, the two pay-type rows with their selection icons, the
 * share-code rows, the spinner and more. Seven clickable views get listeners that forward to the
 * activity's onClick: the activate button, both pay-type rows, the policy text, both share-code
 * rows and the back button. Each of those seven views is also kept in a field here, so unbind can
 * clear the activity's fields and then detach every listener.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * 开通vip界面
 */

public class ActiveVIPActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which is how a repeated unbind is detected.
   */
  private ActiveVIPActivity target;

  private View tvActiveVipView;

  private View layoutPayTypeAliView;

  private View layoutPayTypeWxView;

  private View tvReadPolicyView;

  /**
   * This field has the same name as a field of the activity. Inside this class the bare name means
   * this field, while target.layoutInputShareCodeView means the activity's field.
   */
  private View layoutInputShareCodeView;

  /**
   * Has the same name overlap with the activity's layoutShareCodeView as the field above.
   */
  private View layoutShareCodeView;

  private View ivBackView;

  @UiThread
  public ActiveVIPActivity_ViewBinding(ActiveVIPActivity target) {
    // Searches from the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveVIPActivity_ViewBinding(final ActiveVIPActivity target, View source) {
    this.target = target;

    // The RecyclerView is only stored here; this class sets no adapter or listener on it.
    target.rvVipItemList = Utils.findRequiredViewAsType(source, R.id.rv_vip_item_list, "field 'rvVipItemList'", RecyclerView.class);
    View view;
    // Looked up once and used three ways: castView checks that it is a TextView, it is stored as
    // the activity's field, and it is kept here to carry the click listener.
    view = Utils.findRequiredView(source, R.id.tv_active_vip, "field 'tvActiveVip' and method 'onClick'");
    target.tvActiveVip = Utils.castView(view, R.id.tv_active_vip, "field 'tvActiveVip'", TextView.class);
    tvActiveVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.layoutVipInfo = Utils.findRequiredViewAsType(source, R.id.layout_vip_info, "field 'layoutVipInfo'", RelativeLayout.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    // Both pay-type rows are fields as well as click targets, so the activity can change them and
    // receive their clicks through the same view.
    view = Utils.findRequiredView(source, R.id.layout_pay_type_ali, "field 'layoutPayTypeAli' and method 'onClick'");
    target.layoutPayTypeAli = Utils.castView(view, R.id.layout_pay_type_ali, "field 'layoutPayTypeAli'", RelativeLayout.class);
    layoutPayTypeAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_type_wx, "field 'layoutPayTypeWx' and method 'onClick'");
    target.layoutPayTypeWx = Utils.castView(view, R.id.layout_pay_type_wx, "field 'layoutPayTypeWx'", RelativeLayout.class);
    layoutPayTypeWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two selection icons are plain fields with no listener; clicks land on their rows
    // instead.
    target.ivSelectPayTypeAli = Utils.findRequiredViewAsType(source, R.id.iv_select_pay_type_ali, "field 'ivSelectPayTypeAli'", ImageView.class);
    target.ivSelectPayTypeWx = Utils.findRequiredViewAsType(source, R.id.iv_select_pay_type_wx, "field 'ivSelectPayTypeWx'", ImageView.class);
    // The field is named tvReadPolicy but bound to tv_policy_buy_service. The quoted description
    // uses the field name, so a lookup failure reports tvReadPolicy.
    view = Utils.findRequiredView(source, R.id.tv_policy_buy_service, "field 'tvReadPolicy' and method 'onClick'");
    target.tvReadPolicy = Utils.castView(view, R.id.tv_policy_buy_service, "field 'tvReadPolicy'", TextView.class);
    tvReadPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same view ends up in two places: target.layoutInputShareCodeView, typed RelativeLayout,
    // and this class's layoutInputShareCodeView, typed View.
    view = Utils.findRequiredView(source, R.id.layout_input_share_code, "field 'layoutInputShareCodeView' and method 'onClick'");
    target.layoutInputShareCodeView = Utils.castView(view, R.id.layout_input_share_code, "field 'layoutInputShareCodeView'", RelativeLayout.class);
    layoutInputShareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_code, "field 'layoutShareCodeView' and method 'onClick'");
    target.layoutShareCodeView = Utils.castView(view, R.id.layout_share_code, "field 'layoutShareCodeView'", RelativeLayout.class);
    layoutShareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutViewShare = Utils.findRequiredViewAsType(source, R.id.layout_view_share, "field 'layoutViewShare'", LinearLayout.class);
    target.ivBar1 = Utils.findRequiredViewAsType(source, R.id.iv_bar1, "field 'ivBar1'", ImageView.class);
    target.layoutXianshi = Utils.findRequiredViewAsType(source, R.id.layout_xianshi, "field 'layoutXianshi'", RelativeLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'mainView'", LinearLayout.class);
    // The spinner is only stored; nothing here shows or hides it.
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKitView'", SpinKitView.class);
    // Only this id comes from com.rongcyl.ysgj.R; every other id here uses com.ft.mapp.R.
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
    ActiveVIPActivity target = this.target;
    // Throws if bindings were already cleared, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the seventeen fields that the constructor set, so the activity keeps no view
    // from the old layout.
    target.rvVipItemList = null;
    target.tvActiveVip = null;
    target.layoutTitle = null;
    target.layoutVipInfo = null;
    target.tvTimeLimit = null;
    target.layoutPayTypeAli = null;
    target.layoutPayTypeWx = null;
    target.ivSelectPayTypeAli = null;
    target.ivSelectPayTypeWx = null;
    target.tvReadPolicy = null;
    target.layoutInputShareCodeView = null;
    target.layoutShareCodeView = null;
    target.layoutViewShare = null;
    target.ivBar1 = null;
    target.layoutXianshi = null;
    target.mainView = null;
    target.spinKitView = null;

    // Each listener is removed through the view kept in this class, because the activity's
    // matching fields were already set to null above.
    tvActiveVipView.setOnClickListener(null);
    tvActiveVipView = null;
    layoutPayTypeAliView.setOnClickListener(null);
    layoutPayTypeAliView = null;
    layoutPayTypeWxView.setOnClickListener(null);
    layoutPayTypeWxView = null;
    tvReadPolicyView.setOnClickListener(null);
    tvReadPolicyView = null;
    // The bare name here is this class's own field, not the activity's one of the same name, which
    // is already null.
    layoutInputShareCodeView.setOnClickListener(null);
    layoutInputShareCodeView = null;
    layoutShareCodeView.setOnClickListener(null);
    layoutShareCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
