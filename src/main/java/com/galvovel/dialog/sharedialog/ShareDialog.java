/*
 * Builds its layout in the constructor and shows only the buttons for ways listed in the
 * ShareBean. A tap sends the bean's title and text as plain text to that one app's package, then
 * closes the dialog.
 */
package com.galvovel.dialog.sharedialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ft.mapp.R;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.bean.ShareBean;

import java.util.Arrays;
import java.util.List;

/**
 * Offers the bean's share ways; a tap hands the text to that app through ACTION_SEND.
 */
public class ShareDialog extends Dialog {
    private final ShareBean shareBean;

    public ShareDialog(Context context, ShareBean shareBean) {
        super(context);
        this.shareBean = shareBean;
        setContentView(R.layout.dialog_share);
        // Arrays.asList throws on a null array, so the bean's share ways must be set before the
        // dialog is built.
        List<String> ways = Arrays.asList(shareBean.getShareWay());
        bindWay(R.id.tv_share_wx, ways.contains("WeChatFriends"), "com.tencent.mm", "微信");
        bindWay(R.id.tv_share_qq, ways.contains("QQ"), "com.tencent.mobileqq", "QQ");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void bindWay(int viewId, boolean offered, String packageName, String appName) {
        View view = findViewById(viewId);
        // GONE takes the button out of the layout entirely, so the way that is left shows with no
        // gap.
        view.setVisibility(offered ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareBean.getShareTitle());
            intent.putExtra(Intent.EXTRA_TEXT, shareBean.getShareContent());
            // Setting the package skips the chooser and goes straight to that app; if it isn't
            // installed, startActivity throws ActivityNotFoundException, which is caught below.
            intent.setPackage(packageName);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.show(getContext(), "未安装" + appName + "客户端");
            }
            // Dismisses whether the app opened or the not-installed toast was shown.
            dismiss();
        });
    }
}
