/*
 * Shows a page in an embedded web view with an optional header bar and title, all taken from the
 * arguments Bundle that newInstance builds. init sets up the web view, reads the arguments, wires
 * the back button and then loads the URL only if the overridable doBeforeLoadUrl hook returns
 * true. onBackPressed steps back through the web history first and reports whether it did. The
 * back button therefore finishes the activity only when no earlier page exists.
 */
package com.galvovel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ft.mapp.R;
import com.galvovel.base.BaseFragment;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewFragment extends BaseFragment {
   @BindView(R.id.header_container)
    View mHeaderContainer;


    @BindView(R.id.ic_back)
    View mBack;

    @BindView(butterknife.R.id.title)
    TextView mTitle;


    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
            /**
             * Filled from the "url" argument in init before doBeforeLoadUrl is called, so that
             * hook can read it.
             */
            String url;
    /**
     * The keys "url", "title" and "header" must match the ones init reads. isBar true makes the
     * header container visible, and false leaves the layout's own visibility.
     */
    public static WebViewFragment newInstance(String url, String title, boolean isBar) {
        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("header", isBar);

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void init() {

        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // Without arguments, getArguments() returns null and these reads throw
        // NullPointerException, so create the fragment through newInstance.
        String title = getArguments().getString("title");
        url = getArguments().getString("url");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back one page if the web view has history, and finishes the host activity
                // only on the first page.
                if (!onBackPressed()) {
                    getActivity().finish();
                }
            }
        });
        // A null or empty title keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }


        // Set before loadUrl so that the first load already uses this client.
        mWebView.setWebViewClient(new WebViewClient());
        if(doBeforeLoadUrl()) {
            mWebView.loadUrl(url);
        }
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        if (getArguments().getBoolean("header")) {
            mHeaderContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 子类可以在此 return false，阻断URL加载
     */
    public boolean doBeforeLoadUrl() {
        return true;
    }

    /**
     * Returns true when it handled back by going back in history, and false when there is nothing
     * to go back to, leaving the caller to act.
     */
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
