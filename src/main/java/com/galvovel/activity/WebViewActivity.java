/*
 * Opens a web page by passing a url and title to a WebViewFragment. The fixed-page starters append
 * the current time in milliseconds as a v query parameter, which makes each visit's url different.
 * Every starter puts the url and title into Intent extras. init reads them back and places the
 * fragment in the container. Back presses go to the fragment first, and the activity closes only
 * when the fragment does not consume them.
 */
package com.galvovel.activity;

import android.content.Context;
import android.content.Intent;

import com.ft.mapp.R;
import com.galvovel.base.BaseActivity;
import com.galvovel.fragment.WebViewFragment;

import java.util.Date;

public class WebViewActivity extends BaseActivity {
    /**
     * Set in init and asked first on every back press.
     */
    WebViewFragment mFragment;

    //隐私政策
    public static void startYSZCActivity(Context context) {
        startActivity(context, String.format("https://docs.example/icon/ysdw/html/ysxy.html?v=%s", new Date().getTime()), "隐私政策");
    }

    //用户协议
    public static void startYHXYActivity(Context context) {
        startActivity(context, String.format("https://docs.example/icon/ysdw/html/yhxy.html?v=%s", new Date().getTime()), "用户协议");
    }

    //版权声明
    public static void startBQSMActivity(Context context) {
        startActivity(context, String.format("https://docs.example/icon/ysdw/html/bqsm.html?v=%s", new Date().getTime()), "版权声明");
    }

    //意见反馈
    public static void startYJFKActivity(Context context) {
        startActivity(context, String.format("https://docs.example/icon/ysdw/html/feedback.html?v=%s", new Date().getTime()), "意见反馈");
    }

    //常见问题
    public static void startCJWTActivity(Context context) {
        startActivity(context, String.format("https://docs.example/icon/ysdw/html/qa/qa.html?v=%s", new Date().getTime()), "常见问题");
    }

    //新手教程
    public static void startXSJCActivity(Context context) {
        startActivity(context, String.format("https://docs.example/icon/ysdw/html/qa/newHand.html?v=%s", new Date().getTime()), "新手教程");
    }

    //购买协议
    public static void startBuyPolicyActivity(Context context) {
        startActivity(context, String.format("https://docs.example/icon/ysdw/html/vip.html?v=%s", new Date().getTime()), "购买协议");
    }

    /**
     * Passes the caller's url through unchanged, with no timestamp added.
     */
    public static void startBannerActivity(Context context, String url, String titleName) {
        startActivity(context, url, titleName);
    }

    /**
     * Every starter ends here; the "url" and "title" extras are the ones init reads back.
     */
    public static void startActivity(Context context, String url, String titleName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", titleName);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    protected void init() {
        // Both extras are required; launching with no extras makes getExtras() return null and
        // init fails.
        mFragment = WebViewFragment.newInstance(getIntent().getExtras().getString("url"), getIntent().getExtras().getString("title"), true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mFragment)
                .commitAllowingStateLoss();// 此处用transaction.commitAllowingStateLoss(); 而不用实现commit();
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment instanceof WebViewFragment) {
            // A true result means the fragment handled back itself, so the activity stays open.
            if (mFragment.onBackPressed()) {
                // 拦截 back 键，执行 webview 后退，此处忽略掉 activity 的返回事件
            } else {
                // 不拦截，执行 activity 的返回
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
