/*
 * Connects MainFragment to its inflated layout. The constructor looks up each required view by id
 * and casts it into the fragment's field; a missing id or wrong type fails through ButterKnife's
 * Utils with the quoted field description. Eight of the views also get a debouncing click listener
 * that forwards to MainFragment.onClick, and this class keeps those views so unbind can detach the
 * listeners later. unbind nulls every view field and listener reference. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.galvovel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deanguo.ratingview.RatingView;
import com.ft.mapp.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.galvovel.view.ScanView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null is what marks the bindings as already cleared.
   */
  private MainFragment target;

  /**
   * Kept only so unbind can remove each view's click listener.
   */
  private View tvScanClickView;
  private View tvPingfenClickView;
  private View tvRetryClickView;
  private View ivVipClickView;
  private View tvInqqClickView;
  private View tvInwxClickView;
  private View ivShareClickView;
  private View ivShare2ClickView;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    View view;
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scanview, "field 'scanView'", ScanView.class);
    // For views that are both a field and a click source, the view is found once and then cast.
    // The description string names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanClickView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSpeedText = Utils.findRequiredViewAsType(source, R.id.speedText, "field 'tvSpeedText'", TextView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
    target.rvMainModelList = Utils.findRequiredViewAsType(source, R.id.rv_main_model, "field 'rvMainModelList'", RecyclerView.class);
    target.layoutSpeedView = Utils.findRequiredViewAsType(source, R.id.layout_speedview, "field 'layoutSpeedView'", RelativeLayout.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.rating_view, "field 'ratingView'", RatingView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pingfen, "field 'tvPingfen' and method 'onClick'");
    target.tvPingfen = Utils.castView(view, R.id.tv_pingfen, "field 'tvPingfen'", TextView.class);
    tvPingfenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pointView = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'pointView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip2, "field 'ivVip' and method 'onClick'");
    target.ivVip = Utils.castView(view, R.id.iv_vip2, "field 'ivVip'", ImageView.class);
    ivVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inqq, "field 'tvInqq' and method 'onClick'");
    target.tvInqq = Utils.castView(view, R.id.tv_inqq, "field 'tvInqq'", TextView.class);
    tvInqqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inwx, "field 'tvInwx' and method 'onClick'");
    target.tvInwx = Utils.castView(view, R.id.tv_inwx, "field 'tvInwx'", TextView.class);
    tvInwxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share2, "field 'ivShare2' and method 'onClick'");
    target.ivShare2 = Utils.castView(view, R.id.iv_share2, "field 'ivShare2'", ImageView.class);
    ivShare2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Guards against a second unbind, which would otherwise run on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops the fragment from holding views past their
    // lifetime.
    target.scanView = null;
    target.tvScan = null;
    target.tvSpeedText = null;
    target.ivRotate = null;
    target.rvMainModelList = null;
    target.layoutSpeedView = null;
    target.tvSymbol = null;
    target.layoutTitle = null;
    target.ratingView = null;
    target.tvScore = null;
    target.tvPingfen = null;
    target.pointView = null;
    target.tvRetry = null;
    target.ivVip = null;
    target.tvInqq = null;
    target.tvInwx = null;
    target.ivShare = null;
    target.ivShare2 = null;
    target.skvLoading = null;

    // Each listener holds a reference to target, so removing it breaks that link.
    tvScanClickView.setOnClickListener(null);
    tvScanClickView = null;
    tvPingfenClickView.setOnClickListener(null);
    tvPingfenClickView = null;
    tvRetryClickView.setOnClickListener(null);
    tvRetryClickView = null;
    ivVipClickView.setOnClickListener(null);
    ivVipClickView = null;
    tvInqqClickView.setOnClickListener(null);
    tvInqqClickView = null;
    tvInwxClickView.setOnClickListener(null);
    tvInwxClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    ivShare2ClickView.setOnClickListener(null);
    ivShare2ClickView = null;
  }
}
