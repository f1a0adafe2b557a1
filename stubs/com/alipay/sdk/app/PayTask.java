// Stand-in for the Alipay SDK's PayTask. Billing is not rebuilt here: no payment can be made, so
// every order answers resultStatus 4000 (the order was not paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored here; the Alipay SDK's payV2 uses them to run its payment flow.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "payment is not available");
        result.put("result", "");
        return result;
    }
}
