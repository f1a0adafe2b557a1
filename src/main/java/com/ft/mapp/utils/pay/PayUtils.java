/*
 * Starts a payment by type. WeChat orders are copied into a PayReq and sent through VApp.mWXapi.
 * Alipay runs PayTask on a new thread and hands resultStatus back on the main thread to
 * onAliPayResult. getInstance only stores the context the Alipay path needs, so call it before pay
 * with type 2.
 */
package com.ft.mapp.utils.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.fenranix.scorpion.wxapi.WXPayEntryActivity;
import com.ft.mapp.VApp;
import com.ft.mapp.utils.AppUtils;
import com.ft.mapp.utils.RxBus;
import com.galvovel.bean.WXPayOrderInfoBean;
import com.galvovel.event.PayResultEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * Hands an order to a pay channel: type 1 WeChat (the answer comes back to WXPayEntryActivity),
 * type 2 Alipay (the answer comes back here).
 */
public class PayUtils {
    /**
     * Static: the last context given to getInstance serves every later Alipay payment.
     */
    private static Context mContext;

    public static void getInstance(Context context) {
        mContext = context;
    }

    public static void pay(int type, String orderInfo, WXPayOrderInfoBean wxOrder) {
        // Types other than 1 and 2 fall through and do nothing.
        if (type == 1) {
            PayReq req = new PayReq();
            req.appId = wxOrder.getAppid();
            req.partnerId = wxOrder.getPartnerid();
            req.prepayId = wxOrder.getPrepayid();
            req.packageValue = wxOrder.getPackageValue();
            req.nonceStr = wxOrder.getNoncestr();
            req.timeStamp = wxOrder.getTimestamp();
            req.sign = wxOrder.getSign();
            req.options = new PayReq.Options();
            req.options.callbackClassName = WXPayEntryActivity.class.getName();
            // VApp.onCreate must have run, since it creates mWXapi.
            VApp.mWXapi.sendReq(req);
        } else if (type == 2) {
            Activity activity = AppUtils.getActivity(mContext);
            Handler handler = new Handler(Looper.getMainLooper());
            // The pay call blocks until the user leaves the pay page, so it runs off the main thread.
            new Thread(() -> {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // The handler posts to the main looper, so onAliPayResult and its RxBus events run
                // on the main thread.
                handler.post(() -> onAliPayResult(result.get("resultStatus")));
            }).start();
        }
    }

    private static void onAliPayResult(String resultStatus) {
        PayListenerUtils listener = PayListenerUtils.getInstance(mContext);
        // resultStatus 9000 takes the success branch, 6001 the cancel branch, and anything else,
        // including a missing status, the error branch.
        if ("9000".equals(resultStatus)) {
            listener.addSuccess();
            RxBus.getDefault().post(new PayResultEvent("支付成功", "ALI"));
        } else if ("6001".equals(resultStatus)) {
            listener.addCancel();
        } else {
            listener.addError();
        }
    }
}
