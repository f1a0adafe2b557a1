/*
 * Wraps an AlertDialog built from the dialog_hint layout. Its agree button dismisses the dialog
 * and then notifies the listener; its cancel button only dismisses. Unlike CustomDialog, it sets
 * no message text and leaves cancel button visibility and cancelability at their defaults.
 */
package com.galvovel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ft.mapp.R;

public class HintDialog {
    private AlertDialog hintDialog;
    private onClickListener mListener;

    public interface onClickListener {
        void onClickArgee();
    }

    public HintDialog(Context context, onClickListener mListener) {
        this.mListener = mListener;
        createDialog(context);
    }

    private void createDialog(Context context) {
        hintDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_hint, null);
        hintDialog.setView(view);

        TextView tvArgee = view.findViewById(R.id.tv_argee);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hintDialog != null) {
                    hintDialog.dismiss();
                }
                // Closing the dialog any other way never reaches this callback; only the agree
                // button does.
                mListener.onClickArgee();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hintDialog != null) {
                    hintDialog.dismiss();
                }
            }
        });
    }

    public void showDialog() {
        if (hintDialog != null) {
            hintDialog.show();
        }
    }
}
