package com.ft.mapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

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
        gApp = this;
        mPreferences = getSharedPreferences("va", Context.MODE_PRIVATE);
        mWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXapi.registerApp(WX_APP_ID);
    }
}
