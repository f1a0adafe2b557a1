/*
 * Shows a non-cancelable consent dialog whose text has two clickable markers that open agreement
 * and privacy pages in WebViewActivity. Agreeing starts a runtime request for a fixed set of
 * permissions and closes the dialog. Rejecting removes the isReadPolicy preference and ends the
 * process. The span setup needs the content string resource to contain both markers.
 */
package com.galvovel.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ft.mapp.R;
import com.ft.mapp.utils.PermissionUtil;
import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.activity.WebViewActivity;

import java.util.List;

public class ReadPolicyDialog {
    private AlertDialog readPolicyDialog;
    public ReadPolicyDialog(Activity context) {
        createDialog(context);
    }

    private void createDialog(final Activity context) {
        readPolicyDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_read_policy, null);
        readPolicyDialog.setView(view);
        readPolicyDialog.setCanceledOnTouchOutside(false);
        // With both flags off, back presses and outside touches do nothing, so the user must
        // choose one of the two buttons.
        readPolicyDialog.setCancelable(false);
        TextView tvPrivacy = view.findViewById(R.id.tv_privacy);
        TextView btnAgree = view.findViewById(R.id.btn_agree);
        TextView btnReject = view.findViewById(R.id.btn_reject);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (readPolicyDialog != null) {
                    // The request is started before dismissal, using the Activity this dialog was
                    // built with.
                    requestPermissions(context);
                    readPolicyDialog.dismiss();
                }
            }
        });
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceUtils.removePreference(context, "isReadPolicy");
                // The preference is removed first so the removal is made before System.exit(0)
                // ends the whole process.
                System.exit(0);
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content = context.getString(R.string.personal_permission_guide_content);
        builder.append(content);
        // indexOf finds the first occurrence of the marker. The span length of 6 is the marker's
        // length including its two brackets, so a marker found at index 10 gets spans over 10 to
        // 16, end exclusive.
        int startPosition = content.indexOf("《用户协议》");
        int endPosition = startPosition + 6;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startYHXYActivity(context);
            }
        }, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(builder);
        // The color span covers the same range as the click span, so the marker shows in the link
        // color.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0D82EB"));
        builder.setSpan(colorSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startPosition2 = content.indexOf("《隐私政策》");
        int endPosition2 = startPosition2 + 6;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startYSZCActivity(context);
            }
        }, startPosition2, endPosition2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(builder);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#0D82EB"));
        builder.setSpan(colorSpan2, startPosition2, endPosition2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the final setText hands
        // the view the builder with all four spans in place.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(builder);
    }

    public void showDialog() {
        if (readPolicyDialog != null) {
            readPolicyDialog.show();
        }
    }

    /**
     * Asks for camera, location, storage, fingerprint, cache clearing and phone state permissions
     * through PermissionUtil, with the given Activity.
     */
    private void requestPermissions(Activity context) {
        PermissionUtil permissionUtil = new PermissionUtil(context);
        permissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
            }

        },
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.USE_FINGERPRINT,
                Manifest.permission.CLEAR_APP_CACHE,
                Manifest.permission.READ_PHONE_STATE
        );
    }
}
