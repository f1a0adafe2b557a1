/*
 * Sets up process-wide state when the application is created. It keeps a static handle to itself
 * and a private preferences file, creates the WeChat API client that PayUtils sends requests
 * through, and starts VCore with its delegates.
 */
package com.ft.mapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ft.mapp.delegate.MyComponentDelegate;
import com.ft.mapp.delegate.MyPhoneInfoDelegate;
import com.ft.mapp.delegate.MyTaskDescriptionDelegate;
import com.ft.mapp.delegate.VirtualEngineDelegate;
import com.fun.vbox.client.core.VCore;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class VApp extends Application {
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    private static VApp gApp;
    private static SharedPreferences mPreferences;
    public static IWXAPI mWXapi;

    public static VApp getApp() {
        return gApp;
    }

    public static SharedPreferences getPreferences() {
        return mPreferences;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first; until onCreate has run, getApp and getPreferences return null.
        gApp = this;
        mPreferences = getSharedPreferences("va", Context.MODE_PRIVATE);
        mWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXapi.registerApp(WX_APP_ID);
        // The engine is started before its delegates are installed on the same VCore.get()
        // instance.
        VCore.get().startup(this);
        VCore.get().setComponentDelegate(new MyComponentDelegate());
        VCore.get().setPhoneInfoDelegate(new MyPhoneInfoDelegate());
        VCore.get().setTaskDescriptionDelegate(new MyTaskDescriptionDelegate());
        VCore.get().setVirtualEngineCallback(new VirtualEngineDelegate());
    }
}
