/*
 * Receives the WeChat payment result. The launch intent, or a later one delivered to this
 * activity, is passed to VApp.mWXapi, which calls back onResp. onResp reports the result code to
 * PayListenerUtils and, on success, also posts a PayResultEvent on RxBus, then closes the
 * activity.
 */
package com.fenranix.scorpion.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ft.mapp.R;
import com.ft.mapp.VApp;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.pay.PayListenerUtils;
import com.galvovel.event.PayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivityLog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_entry);
        // handleIntent parses the intent delivered by WeChat and dispatches it to onResp or onReq
        // on this handler.
        VApp.mWXapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one the
        // activity was first created with.
        setIntent(intent);
        VApp.mWXapi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // 支付回调结果
        Log.d(TAG, "WX code: " + resp.errStr);
        Log.d(TAG, "WX code: 错误码" + resp.errCode);
        // Only success, user cancel and general error are recorded and close the screen. Any other
        // code matches no case, so nothing is recorded and the activity stays open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 支付成功
                PayListenerUtils.getInstance(this).addSuccess();
                RxBus.getDefault().post(new PayResultEvent("支付成功", "WX"));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                PayListenerUtils.getInstance(this).addCancel();
                // 取消支付
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                PayListenerUtils.getInstance(this).addError();
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }
}
