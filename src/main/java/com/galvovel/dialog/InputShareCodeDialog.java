/*
 * Asks the user for a share code, sends it to the server on the agree button and reports the
 * outcome inside the same dialog. The agree handler reads the text field and hands it, with the
 * error hint view, to bindShareCode. That method subscribes to the server request and then does
 * one of three things: hides the hint and tells the listener, shows the server or stream error in
 * the hint, or on code 401 opens a re-login dialog.
 */
package com.galvovel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.galvovel.event.RefreshUserStatusEvent;
import com.galvovel.server.ServerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InputShareCodeDialog {
    private AlertDialog inputShareCodeDialog;
    private ShareOnClickListener mListener;
    /**
     * Kept for the 401 path, which runs later inside the subscription and needs a context for the
     * re-login dialog and the default preferences.
     */
    Context context;

    public interface ShareOnClickListener {
        void onBindSuccess();
    }

    public InputShareCodeDialog(Context context, ShareOnClickListener mListener) {
        this.mListener = mListener;
        this.context = context;
        createDialog(context);
    }

    private void createDialog(Context context) {
        inputShareCodeDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_input_share_code, null);
        inputShareCodeDialog.setView(view);
        TextView tvArgee = view.findViewById(R.id.tv_argee);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvErrorHint = view.findViewById(R.id.tv_error_text);
        EditText etShareCode = view.findViewById(R.id.et_share_code);
        tvArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed, with no empty check. This click never dismisses the
                // dialog, so it stays open for a retry after an error until dissmissDialog or
                // cancel closes it.
                bindShareCode(etShareCode.getText().toString(), tvErrorHint);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputShareCodeDialog != null) {
                    inputShareCodeDialog.dismiss();
                }
            }
        });
    }

    public void showDialog() {
        if (inputShareCodeDialog != null) {
            inputShareCodeDialog.show();
        }
    }

    /**
     * Lets the caller close the dialog from outside, since no path in this class dismisses it
     * after a successful bind.
     */
    public void dissmissDialog() {
        if (inputShareCodeDialog != null) {
            inputShareCodeDialog.dismiss();
        }
    }

    /**
     * The request runs on the IO scheduler and results are handled on the main thread because they
     * touch views. errorNo 0 hides the error hint and reports success. Any other code except 401
     * shows the server message in the hint. Stream errors are printed and their message shown in
     * the hint.
     */
    private void bindShareCode(String inviteCode, TextView tvErrorHint) {
        ServerManager.INSTANCE.fillInTheInviteCode(inviteCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resp -> {
                            if (resp.errorNo == 0) {
                                tvErrorHint.setVisibility(View.INVISIBLE);
                                mListener.onBindSuccess();
                            } else if (resp.errorNo == 401) {
                                // Session expired: clear stored login data and ask for a new login
                                new CustomDialog(context, new CustomDialog.onClickListener() {
                                    @Override
                                    public void onClickArgee() {
                                        // Clearing and the event post happen only when the user
                                        // presses agree in the re-login dialog; the share code
                                        // dialog and its hint are left as they are.
                                        PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(context));
                                        RxBus.getDefault().post(new RefreshUserStatusEvent());
                                    }
                                }, "登录信息已失效，请重新登录").showDialog();
                            } else {
                                tvErrorHint.setVisibility(View.VISIBLE);
                                tvErrorHint.setText(resp.errMsg);
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            tvErrorHint.setVisibility(View.VISIBLE);
                            tvErrorHint.setText(throwable.getMessage());
                        }
                );
    }

}
