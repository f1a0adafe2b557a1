/*
 * Turns pay outcomes into a log line or RxBus events, through one shared instance created lazily.
 */
package com.ft.mapp.utils.pay;

import android.content.Context;
import android.util.Log;

import com.ft.mapp.utils.RxBus;
import com.galvovel.event.PayResultEvent;

/**
 * Where pay outcomes end: a cancelled or failed payment reaches the member screen as a
 * PayResultEvent (a success is posted by the pay channel itself).
 */
public class PayListenerUtils {
    private static PayListenerUtils instance;

    /**
     * synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addSuccess() {
        Log.i("PayListenerUtils", "pay success");
    }

    public void addCancel() {
        // Both failure posts carry an empty second argument, where the Alipay success in PayUtils
        // passes "ALI".
        RxBus.getDefault().post(new PayResultEvent("支付已取消", ""));
    }

    public void addError() {
        RxBus.getDefault().post(new PayResultEvent("支付失败", ""));
    }
}
