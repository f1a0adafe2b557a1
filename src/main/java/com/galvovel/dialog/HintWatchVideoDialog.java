/*
 * Shows the dialog_watch_jiaochen_video layout in an AlertDialog whose two buttons each dismiss it
 * and then report the choice, agree or cancel, to the listener. The dialog is created in the
 * constructor and displayed only when showDialog is called.
 */
package com.galvovel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ft.mapp.R;

public class HintWatchVideoDialog {
    private AlertDialog hintDialog;
    private MyWatchVideoClickListener mListener;

    public interface MyWatchVideoClickListener {
        void onClickArgee();
        void onClickCancel();
    }

    public HintWatchVideoDialog(Context context, MyWatchVideoClickListener mListener) {
        this.mListener = mListener;
        createDialog(context);
    }

    private void createDialog(Context context) {
        hintDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_watch_jiaochen_video, null);
        hintDialog.setView(view);

        TextView tvArgee = view.findViewById(R.id.tv_argee);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hintDialog != null) {
                    hintDialog.dismiss();
                }
                mListener.onClickArgee();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hintDialog != null) {
                    hintDialog.dismiss();
                }
                // No cancel listener is set on the dialog, so if it is closed in any way other
                // than these buttons, neither callback fires.
                mListener.onClickCancel();
            }
        });
    }

    public void showDialog() {
        if (hintDialog != null) {
            hintDialog.show();
        }
    }
}
