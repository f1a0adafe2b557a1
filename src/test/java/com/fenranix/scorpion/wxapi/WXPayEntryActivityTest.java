/*
 * Tests the WeChat pay callback activity under Robolectric. First it checks that the manifest
 * exports the activity. Then it checks that opening the activity with a plain intent posts no
 * PayResultEvent and does not finish it. Last, it checks that a failed pay answer posts exactly
 * one failure event and finishes the activity.
 */
package com.fenranix.scorpion.wxapi;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.ft.mapp.utils.RxBus;
import com.galvovel.event.PayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void weChatsPayAnswerEndsAsAFailureEventAndIntentsNotFromWeChatAreRefused() throws Exception {
        Intent callback = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        // The activity must be exported, since the answer reaches it from another app.
        ActivityInfo declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(callback.getComponent(), PackageManager.GET_META_DATA);
        assertTrue(declared.exported);

        List<String> results = new ArrayList<>();
        // Subscribing before the activity exists means an event posted from onCreate would be
        // caught too.
        Disposable events = RxBus.getDefault().toObservable(PayResultEvent.class)
                .subscribe(event -> results.add(event.getPayRsult()));
        // The intent carries no pay payload, so nothing should be posted and the activity stays
        // open.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get();
        assertFalse(entry.isFinishing());
        assertTrue(results.isEmpty());

        PayResp resp = new PayResp();
        // ERR_COMM is the SDK's general error code.
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        entry.onResp(resp);
        // Disposed before the asserts, so later posts on the shared RxBus cannot add to the list.
        events.dispose();
        assertEquals(Arrays.asList("支付失败"), results);
        assertTrue(entry.isFinishing());
    }
}
