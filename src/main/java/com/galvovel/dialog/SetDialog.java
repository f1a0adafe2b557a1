/*
 * Builds a titled AlertDialog that tells the user how to choose a mock location app and can open
 * the developer options screen. Both buttons dismiss the dialog once their action is done.
 */
package com.galvovel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ft.mapp.utils.ToastUtils;

public class SetDialog {
    private AlertDialog setDialog;

    public SetDialog(Context context) {
        createDialog(context);
    }

    private void createDialog(final Context context) {
        setDialog = new AlertDialog.Builder(context).setTitle("启用位置模拟")//设置对话框标题

                .setMessage("    请在\"开发者选项→选择模拟位置信息应用\"中进行设置。\n" +
                        "    如果找不到\"开发者选项\"，则在\n\"设置→关于手机→连续点击版本号5次\"，即可打开开发者选项\n" +
                        "    若单独修改某软件位置，推荐使用\"应用分身\"修改分身位置")//设置显示的内容

                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Launches the developer settings by action string. If starting it
                            // throws, the exception is caught, a toast says developer mode must be
                            // enabled, and the dialog still closes.
                            Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.show(context, "无法跳转到开发者选项,请先确保您的设备已处于开发者模式");
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
    }

    public void showDialog() {
        if (setDialog != null) {
            setDialog.show();
        }
    }
}
