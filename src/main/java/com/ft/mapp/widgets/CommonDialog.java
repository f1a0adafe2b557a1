/*
 * Wraps an AlertDialog.Builder so that title, message and positive button are set by resource id
 * in a chain.
 */
package com.ft.mapp.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain alert dialog, set up in a chain and shown with show().
 */
public class CommonDialog {
    private final AlertDialog.Builder builder;

    public CommonDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public CommonDialog setTitleId(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public CommonDialog setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public CommonDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public AlertDialog show() {
        // Builds and shows a new dialog from the same builder each time it is called.
        return builder.show();
    }
}
