/*
 * Exercises the invite code dialog against a local test backend. A user is logged in through
 * AccountSteps, the dialog is shown over a bare activity, and a code is typed and confirmed. A
 * refused code shows the server's message inside the dialog, which stays open. A login the server
 * has dropped replaces it with an ask to log in again, and confirming that clears the stored
 * token. Answers arrive off the main thread, so every check waits through TestBackend.waitFor.
 */
package com.galvovel.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ft.mapp.R;
import com.ft.mapp.TestBackend;
import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.activity.AccountSteps;
import com.galvovel.server.ServerManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputShareCodeDialogTest {
    /**
     * The rule supplies backend.server, which AccountSteps.logIn needs.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void refusedCodesShowTheServersMessageAndTheDialogStays() {
        String ownCode = logInAndGetInviteCode("13700000001");
        AlertDialog dialog = openDialog();

        // A code the server does not know, shown as the server's refusal message in the error
        // view.
        confirm(dialog, "ZZZZZZ");
        TextView error = dialog.findViewById(R.id.tv_error_text);
        TestBackend.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("邀请码不存在", error.getText().toString());

        // The user's own code is refused as well, with a different message in the same view, and
        // the dialog keeps showing.
        confirm(dialog, ownCode);
        TestBackend.waitFor(() -> "不能填写自己的邀请码".equals(error.getText().toString()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void endedLoginAsksToLogInAgainAndClearsIt() {
        logInAndGetInviteCode("13700000002");
        AlertDialog dialog = openDialog();
        // Logs out on the server side while the token stays stored, so the next confirm is refused
        // as a lost login.
        ServerManager.INSTANCE.appQuit().blockingFirst();

        confirm(dialog, "ABCDEF");
        // Waits until a new alert dialog has replaced the code dialog as the latest one.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录信息已失效，请重新登录", ((TextView) expired.findViewById(R.id.tv_message)).getText().toString());
        expired.findViewById(R.id.tv_argee).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the ask must remove userToken from preferences.
        assertNull(PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "userToken", null));
    }

    private String logInAndGetInviteCode(String mobile) {
        AccountSteps.logIn(backend.server, mobile, null);
        // blockingFirst waits for the first answer; its data is the logged-in user's own invite
        // code.
        return ServerManager.INSTANCE.getInviteCode().blockingFirst().data;
    }

    private static AlertDialog openDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback runs on a successful bind, which neither test expects, so reaching it fails
        // the test.
        new InputShareCodeDialog(host, () -> {
            throw new AssertionError("bound");
        }).showDialog();
        // showDialog shows an AlertDialog, which ShadowAlertDialog records as the latest.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(AlertDialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.et_share_code)).setText(code);
        dialog.findViewById(R.id.tv_argee).performClick();
    }
}
