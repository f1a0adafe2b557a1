/*
 * Opens contact channels in external messaging apps by starting intents, and reports a missing app
 * through a return value or a toast. One method opens a group-join URI and another opens a chat
 * with a given account number. A third copies an id to the clipboard and then launches a fixed
 * app's launcher activity.
 */
package com.ft.mapp.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class CustomerServiceUtils {

    /**
     * Returns false instead of throwing when no installed app handles the URI.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" +
                "YOUR_QQ_GROUP_KEY"));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    public static void joinQQWithUin(Context context, String uin) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;
            // uin is appended to the URI as given; any failure to start shows a toast instead of
            // propagating.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context, "请检查是否安装QQ");
        }
    }



    public static void OpenWeiXin(Context context ,String key) {
        try {
            //获取系统剪贴板
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            //复制到剪贴板
            clipboard.setText(key);

            //跳转微信界面
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The text is copied before the launch, so it is already on the clipboard when the app
            // opens. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the explicit
            // component.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            Toast.makeText(context, "微信号已复制到粘贴板，请使用", Toast.LENGTH_LONG).show();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "您还没有安装微信，请安装后使用", Toast.LENGTH_LONG).show();
        }
    }


    private static final String myKey = "YOUR_KEY";

}
