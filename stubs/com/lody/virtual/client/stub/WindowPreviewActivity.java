// Stand-in for the virtual app engine's start preview (com.lody.virtual.client.stub.WindowPreviewActivity):
// a window showing the starting app's icon until that app's activity covers it. Written from how
// LoadingActivity calls it. Needs an <activity> entry in the manifest.
package com.lody.virtual.client.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import com.fun.vbox.client.core.VCore;

public class WindowPreviewActivity extends Activity {
    private static final String EXTRA_ACTIVITY_INFO = "preview.activity_info";

    public static void previewActivity(int userId, ActivityInfo info) {
        Context context = VCore.get().getContext();
        Intent intent = new Intent(context, WindowPreviewActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_INFO, info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInfo info = getIntent().getParcelableExtra(EXTRA_ACTIVITY_INFO);
        if (info == null) {
            finish();
            return;
        }
        ImageView icon = new ImageView(this);
        icon.setImageDrawable(info.loadIcon(getPackageManager()));
        setContentView(icon);
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
