/*
 * Builds a non-cancelable message dialog from the dialog_hint layout that shows the given text and
 * calls back only when the agree button is pressed. Both constructors store the listener and
 * message before building. The four-argument one also stores the cancel flag, which the build step
 * reads to reveal the cancel button and its divider. The dialog is built once in the constructor
 * and shown later through showDialog.
 */
package com.galvovel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ft.mapp.R;

public class CustomDialog {
    private AlertDialog hintDialog;
    private onClickListener mListener;
    private String message;
    private boolean isShowCancelButton;

    public interface onClickListener {
        void onClickArgee();
    }

    /**
     * Leaves isShowCancelButton false, so the cancel button and divider keep the visibility set in
     * the layout.
     */
    public CustomDialog(Context context, onClickListener mListener, String message) {
        this.mListener = mListener;
        this.message = message;
        createDialog(context);
    }

    public CustomDialog(Context context, onClickListener mListener,String message, boolean isShowCancelButton) {
        this.mListener = mListener;
        this.message = message;
        // Must be assigned before createDialog runs, because the visibility check there reads this
        // field.
        this.isShowCancelButton = isShowCancelButton;
        createDialog(context);

    }

    private void createDialog(Context context) {
        hintDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_hint, null);
        hintDialog.setView(view);
        hintDialog.setCancelable(false);
        hintDialog.setCanceledOnTouchOutside(false);
        TextView tvArgee = view.findViewById(R.id.tv_argee);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        View line = view.findViewById(R.id.line);

        if (isShowCancelButton) {
            tvCancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        tvMessage.setText(message);
        tvArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hintDialog != null) {
                    hintDialog.dismiss();
                }
                // Dismissal comes first; the cancel button below closes the dialog without
                // notifying the listener.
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
