/*
 * Binds five views of a WebViewFragment by id from the root view. Two are taken as plain Views,
 * and three are checked against TextView, WebView and FrameLayout. A missing id or a wrong type
 * makes the constructor fail. unbind nulls all five fields and drops the fragment reference, so a
 * second unbind throws IllegalStateException.
 */
package com.galvovel.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ft.mapp.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.mHeaderContainer = Utils.findRequiredView(source, R.id.header_container, "field 'mHeaderContainer'");
    target.mBack = Utils.findRequiredView(source, R.id.ic_back, "field 'mBack'");
    // The title id comes from butterknife's R class rather than the app's, which matches the
    // @BindView annotation on mTitle.
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderContainer = null;
    target.mBack = null;
    target.mTitle = null;
    target.mWebView = null;
    target.mBannerContainer = null;
  }
}
