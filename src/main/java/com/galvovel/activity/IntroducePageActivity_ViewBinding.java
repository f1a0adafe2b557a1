/*
 * Binds the views and click handlers of IntroducePageActivity in ButterKnife's generated style,
 * and undoes that in unbind. The constructor resolves each required view from the source view and
 * stores the ones the activity declares as fields. It also routes seven clickable views to the
 * single onClick method. Those clickable views are kept here as well, so unbind can detach their
 * listeners.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.mapp.R;

public class IntroducePageActivity_ViewBinding implements Unbinder {
  private IntroducePageActivity target;

  private View rvJumpView;

  private View rlOpenView;

  private View rlOpen1View;

  private View rlOpen2View;

  private View tvWatchYyfsView;

  private View tvWatchYsxcView;

  private View tvWatchXtdwView;

  /**
   * With no source given, the activity's window decor view is searched, so this must run after the
   * content view is set.
   */
  public IntroducePageActivity_ViewBinding(IntroducePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroducePageActivity_ViewBinding(final IntroducePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.layoutToolbox = Utils.findRequiredViewAsType(source, R.id.layout_toolbox, "field 'layoutToolbox'", LinearLayout.class);
    target.layoutSysLocation = Utils.findRequiredViewAsType(source, R.id.layout_sys_location, "field 'layoutSysLocation'", LinearLayout.class);
    target.layoutPrivateBlumn = Utils.findRequiredViewAsType(source, R.id.layout_private_blumn, "field 'layoutPrivateBlumn'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'rootView'", LinearLayout.class);
    // tv_jump serves twice: it is cast into the RelativeLayout field and also wired to onClick,
    // which is why the description names both.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'rvJump' and method 'onClick'");
    target.rvJump = Utils.castView(view, R.id.tv_jump, "field 'rvJump'", RelativeLayout.class);
    rvJumpView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has handled, so a
    // double tap reaches onClick once. Every listener forwards the clicked view, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six views have no field on the activity and are looked up only to attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_open, "method 'onClick'");
    rlOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open1, "method 'onClick'");
    rlOpen1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open2, "method 'onClick'");
    rlOpen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_yyfs, "method 'onClick'");
    tvWatchYyfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_ysxc, "method 'onClick'");
    tvWatchYsxcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_xtdw, "method 'onClick'");
    tvWatchXtdwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntroducePageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolbox = null;
    target.layoutSysLocation = null;
    target.layoutPrivateBlumn = null;
    target.rootView = null;
    target.rvJump = null;

    // Listeners are removed as well as the references dropped, so a click arriving after unbind
    // can no longer reach the activity.
    rvJumpView.setOnClickListener(null);
    rvJumpView = null;
    rlOpenView.setOnClickListener(null);
    rlOpenView = null;
    rlOpen1View.setOnClickListener(null);
    rlOpen1View = null;
    rlOpen2View.setOnClickListener(null);
    rlOpen2View = null;
    tvWatchYyfsView.setOnClickListener(null);
    tvWatchYyfsView = null;
    tvWatchYsxcView.setOnClickListener(null);
    tvWatchYsxcView = null;
    tvWatchXtdwView.setOnClickListener(null);
    tvWatchXtdwView = null;
  }
}
