/*
 * Shows a splash screen for an app hosted in the VirtualCore environment, then decides whether and
 * how to start it. launch() packs the package name, user index and launch intent into extras.
 * onCreate loads the icon and label and registers a callback that closes the splash once the
 * hosted app's Application has been created. It then either hands off to a companion package
 * through startActivityForResult, offers a bundled install in a two-button dialog, or runs
 * checkAndStart. checkAndStart checks permissions and a metadata key, reads settings in the
 * background, checks a stored status and a launch counter, and finally calls showMainFlow to
 * resolve and start the target activity. Several stopping paths share one tips dialog and its
 * listener.
 */
package com.selvenex.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lody.virtual.client.core.AppCallback;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.env.VirtualRuntime;
import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.client.ipc.VPackageManager;
import com.lody.virtual.client.stub.WindowPreviewActivity;
import com.lody.virtual.helper.utils.FileUtils;
import com.lody.virtual.remote.InstalledAppInfo;
import com.lody.virtual.server.interfaces.IAppManager;
import com.selvenex.libcommon.Constants;
import com.selvenex.libcommon.R;
import com.selvenex.network.core.MessageEntity;
import com.selvenex.utils.HVLog;
import com.selvenex.utils.IniFile;
import com.selvenex.utils.InstallTools;
import com.selvenex.utils.ResponseProgram;
import com.selvenex.utils.SPTools;
import com.selvenex.utils.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoadingActivity extends Activity {

    String TAG = LoadingActivity.class.getSimpleName();

    protected final int queryFlags = 2;

    protected final int fallbackQueryFlags = 1;

    /**
     * Created only on the first showTipsDialog call.
     */
    AlertDialog.Builder tipsDialogBuilder;

    DialogButtonListener dialogButtonListener = new DialogButtonListener();

    /**
     * Null until the first showTipsDialog call; later calls reshow this same instance.
     */
    Dialog tipsDialog;

    /**
     * Its animation runs between onResume and onPause.
     */
    private EatBeansView loadingView;

    /**
     * Reads a string from this package's manifest meta-data. If the package lookup throws
     * NameNotFoundException, the initial value is returned, and checkAndStart tests the result
     * with TextUtils.isEmpty.
     */
    private String getMetaData(Context mCtx, String key) {
        String msg = "";
        try {
            ApplicationInfo appInfo;
            appInfo = mCtx.getPackageManager().getApplicationInfo(mCtx.getPackageName(), PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * The return value of device.getValue is discarded; onVersionChecked reads settings later
     * through device.getIni().
     */
    private static void readSetting(DeviceUtils.Device device, Context mCtx, String key) {
        device.getValue(mCtx, key);
    }

    /**
     * Proceeds only when checkPermissions finds nothing missing; otherwise a request is issued and
     * onRequestPermissionsResult calls back in here after a grant. An empty meta-data key stops
     * the flow with a single-button dialog whose button finishes the activity. Otherwise the
     * settings read is deferred: done continues to onVersionChecked, while fail only logs and
     * leaves the splash showing.
     */
    private void checkAndStart(Context mCtx, final int userId, final String packageName) {
        if (checkPermissions()) {
            final String key = getMetaData(mCtx, Constants.value(""));
            if (TextUtils.isEmpty(key)) {
                showTipsDialog(Constants.value(""), dialogButtonListener);
                return;
            }
            final DeviceUtils.Device device = DeviceUtils.Device.getInstance();
            ResponseProgram.defer().when(() -> {
                readSetting(device, mCtx, key);
            }).done(given -> {
                onVersionChecked(packageName, device, mCtx, userId, (Void) given);
            }).fail(given -> {
                logError((Throwable) given);
            });
        }
    }

    /**
     * Applies two gates before launching. First, a stored string is decoded and parsed as a
     * MessageEntity; any code other than 200 shows its message and stops, and a blank stored
     * string skips this gate. Second, a counter is read from the device ini: an Integer is used as
     * is, a String is parsed, null keeps the default of 1, and any other type returns with no
     * dialog.
     */
    private void onVersionChecked(String packageName, DeviceUtils.Device device, Context mCtx, int userId, Void given) {
        String initString = SPTools.getString(this, Constants.value(""));
        HVLog.d(Constants.value("") + initString);
        if (!TextUtils.isEmpty(initString)) {
            initString = StringDecoder.decode(initString);
            HVLog.d(Constants.value("") + initString);
            Gson gson = new Gson();
            MessageEntity mBean = gson.fromJson(initString, MessageEntity.class);
            if (mBean.getCode() != 200) {
                showTipsDialog(mBean.getMsg(), dialogButtonListener);
                return;
            }
        }
        HVLog.d(Constants.value("") + packageName);
        IniFile ini = device.getIni();
        Object result = ini.getValue(Constants.value(""), Constants.value(""));
        int time = 1;
        if (result instanceof Integer) {
            time = (Integer) result;
        } else if (result instanceof String) {
            time = Integer.valueOf((String) result);
        } else if (result != null) {
            return;
        }
        // Example: the ini holds "3" and the local value is 7, so time becomes 7; that passes the
        // 50 limit, is stored as 8 in both places, and the app starts. At 51 or more the exception
        // tips dialog appears instead.
        if (time <= 5) {
            //获取本地
            time = SPTools.getInt(mCtx, Constants.value(""));
        }
        HVLog.d(Constants.value("") + time);
        if (time <= 50) {
            // The pre-increment makes the stored value include this launch, and the ini and the
            // preferences receive the same number.
            ini.set(Constants.value(""), Constants.value(""), ++time);
            SPTools.putInt(this, Constants.value(""), time);
            showMainFlow(userId, packageName, true);
        } else {
            showTipsDialog(getResources().getString(R.string.exception_tips), dialogButtonListener);
        }
    }

    private static void logError(Throwable throwable) {
        HVLog.d(throwable.toString());
    }

    /**
     * Returns true when no entry is PERMISSION_DENIED, so an empty array counts as all granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks three permissions and requests only the missing ones under request code 1024, which
     * onRequestPermissionsResult matches. A false return means the caller must wait for that
     * callback.
     */
    private boolean checkPermissions() {
        List<String> permissions = new ArrayList<>();
        if (checkSelfPermission(Constants.value("")) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Constants.value(""));
        }
        if (checkSelfPermission(Constants.value("")) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Constants.value(""));
        }
        if (checkSelfPermission(Constants.value("")) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Constants.value(""));
        }
        if (permissions.size() == 0) {
            HVLog.d(Constants.value(""));
            return true;
        }
        String[] permrssionString = new String[permissions.size()];
        permissions.toArray(permrssionString);
        requestPermissions(permrssionString, 1024);
        return false;
    }

    /**
     * These extra keys are written by launch and onCreate and read back in onCreate,
     * onActivityResult and onRequestPermissionsResult, so every sender and reader must use the
     * same constants.
     */
    private static final String EXTRA_PACKAGE_NAME = Constants.value("");
    private static final String EXTRA_LAUNCH_INTENT = Constants.value("");
    private static final String EXTRA_INDEX = Constants.value("");

    /**
     * Does nothing when VirtualCore returns no launch intent for the package and user.
     * FLAG_ACTIVITY_NEW_TASK is required because mCtx need not be an Activity.
     */
    public static void launch(Context mCtx, String packageName, int userId) {
        final Intent launchIntent = VirtualCore.get().getLaunchIntent(packageName, userId);
        if (launchIntent != null) {
            Intent intent = new Intent(mCtx, LoadingActivity.class);
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_LAUNCH_INTENT, launchIntent);
            intent.putExtra(EXTRA_INDEX, userId);
            HVLog.d(Constants.value("") + packageName);
            mCtx.startActivity(intent);
        }
    }

    /**
     * Starts the external check screen with request code 1107 and no extras.
     */
    public void startCheckFlow() {
        startLoadingForResult(null, 1107);
    }

    /**
     * Reuses a caller's intent so its extras survive, overwriting its action and pinning the
     * target package. onCreate passes request code 1 with the package and index extras, and
     * onActivityResult continues only for request 1 with result code 1107.
     */
    public void startLoadingForResult(Intent intent, int requestcode) {

        if (intent == null) {
            intent = new Intent(Constants.value(""));
        } else {
            intent.setAction(Constants.value(""));
        }
        intent.setPackage(Constants.value(""));
        startActivityForResult(intent, requestcode);
    }

    /**
     * Builds the dialog once and makes it non-cancelable by back press or outside touch, so only a
     * button closes it. Two listeners reveal the double-button row, one reveals the single button,
     * and any other count shows no buttons. Later calls only reshow the existing dialog, so new
     * text or buttons passed then are not applied.
     */
    public void showTipsDialog(String tips, final View.OnClickListener... btns) {
        if (tipsDialog == null) {
            tipsDialogBuilder = new AlertDialog.Builder(this, R.style.VACustomTheme);
            View tipsLayout = getLayoutInflater().inflate(R.layout.dialog_tips, null);
            tipsDialogBuilder.setView(tipsLayout);
            tipsDialog = tipsDialogBuilder.show();
            tipsDialog.setCanceledOnTouchOutside(false);
            TextView tipsTv = tipsLayout.findViewById(R.id.tips_content);
            tipsTv.setText(tips);
            tipsDialog.setCancelable(false);
            // DialogButtonListener tells the buttons apart by view id, so one instance can serve
            // several buttons.
            if (btns != null && btns.length == 2) {
                tipsLayout.findViewById(R.id.double_btn_layout).setVisibility(View.VISIBLE);
                tipsLayout.findViewById(R.id.btn_cancel).setOnClickListener(btns[0]);
                tipsLayout.findViewById(R.id.btn_ok).setOnClickListener(btns[0]);
            } else if (btns != null && btns.length == 1) {
                tipsLayout.findViewById(R.id.single_btn_layout).setVisibility(View.VISIBLE);
                tipsLayout.findViewById(R.id.single_btn).setOnClickListener(btns[0]);
            }
        } else {
            tipsDialog.show();
        }
    }

    /**
     * Resolves a launchable activity of packageName through the virtual package manager for
     * userId. If the first category finds nothing, it retries with a second one, and the first
     * match wins. Returns false when neither query resolves anything; onVersionChecked does not
     * use the result.
     */
    private boolean showMainFlow(int userId, String packageName, boolean replace) {
        Context mCtx = VirtualCore.get().getContext();
        VPackageManager mPm = VPackageManager.get();
        Intent launchIntent = new Intent(Constants.value(""));
        launchIntent.addCategory(Constants.value(""));
        launchIntent.setPackage(packageName);
        List<ResolveInfo> resolves = mPm.queryIntentActivities(launchIntent, launchIntent.resolveType(mCtx), 0, userId);
        if (resolves == null || resolves.size() <= 0) {
            // reuse the intent instance
            launchIntent.removeCategory(Constants.value(""));
            launchIntent.addCategory(Constants.value(""));
            launchIntent.setPackage(packageName);
            resolves = mPm.queryIntentActivities(launchIntent, launchIntent.resolveType(mCtx), 0, userId);
        }
        if (resolves != null && resolves.size() > 0) {
            ActivityInfo ai = resolves.get(0).activityInfo;
            // The copy keeps the action and category of the query that succeeded. setFlags
            // replaces all flags with NEW_TASK alone, and setClassName makes the intent explicit.
            final Intent targetIntent = new Intent(launchIntent);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetIntent.setClassName(ai.packageName, ai.name);
            // 闭屏预览处理
            if (replace && !VActivityManager.get().isAppRunning(ai.packageName, userId, true)) {
                targetIntent.putExtra(Constants.value(""), true);
                WindowPreviewActivity.previewActivity(userId, ai);
                VirtualRuntime.getUIHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VActivityManager.get().startActivity(targetIntent, userId);
                    }
                }, 400);
            } else {
                VActivityManager.get().startActivity(targetIntent, userId);
            }
            return true;
        } else
            return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HVLog.d(TAG, Constants.value("") + requestCode + Constants.value("") + resultCode);
        // Only the companion hand-off made in onCreate continues here. Package and index come from
        // the returned data, with -1 as the index default, and then the normal checks run.
        if (resultCode == 1107 && requestCode == 1) {
            String packageName = data.getStringExtra(EXTRA_PACKAGE_NAME);
            int userId = data.getIntExtra(EXTRA_INDEX, -1);
            HVLog.d(TAG, Constants.value("") + packageName + Constants.value("") + userId);
            checkAndStart(this, userId, packageName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_start);
        loadingView = findViewById(R.id.loading_anim);
        Intent intent = getIntent();
        int index = intent.getIntExtra(EXTRA_INDEX, -1);
        String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        ImageView iconView = findViewById(R.id.app_icon);
        // Install info is looked up for user 0, and the ApplicationInfo of its first installed
        // user supplies the label and icon through the host PackageManager.
        InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(packageName, 0);
        ApplicationInfo info = installedAppInfo.getApplicationInfo(installedAppInfo.getInstalledUsers()[0]);
        PackageManager pm = getPackageManager();
        CharSequence appTitle = info.loadLabel(pm);
        String name = null;
        if (appTitle != null) {
            name = appTitle.toString();
        }
        iconView.setImageDrawable(info.loadIcon(pm));
        TextView nameView = findViewById(R.id.app_name);
        nameView.setText(String.format(Locale.ENGLISH, Constants.value(""), name));
        // Keeps the splash open until the hosted app's Application has been created in its
        // process, then finishes it from afterApplicationCreate.
        VirtualCore.get().setAppCallback(new AppCallback() {
            @Override
            public void beforeStartApplication(String packageName, String processName, Context context) {
            }

            @Override
            public void beforeApplicationCreate(String packageName, String processName, Application application) {
            }

            @Override
            public void afterApplicationCreate(String packageName, String processName, Application application) {
                LoadingActivity.this.finish();
            }
        });
        // Two conditions divert from the normal flow: the package needs a 64-bit process, or a
        // companion package is installed. The companion takes priority and receives the hand-off
        // through request code 1. Otherwise a two-button dialog offers the bundled install. A
        // RemoteException is logged and the normal flow continues.
        IAppManager remote = VirtualCore.get().getIAppMangerService();
        try {
            boolean notSupport = remote.isRun64BitProcess(packageName);
            boolean hasInstall = InstallTools.isInstallAppByPackageName(this, Constants.value(""));
            if (notSupport || hasInstall) {
                HVLog.e(Constants.value("") + hasInstall + Constants.value("") + notSupport);
                if (hasInstall) {
                    Intent install = new Intent();
                    install.putExtra(EXTRA_PACKAGE_NAME, packageName);
                    install.putExtra(EXTRA_INDEX, index);
                    startLoadingForResult(install, 1);
                } else
                    showTipsDialog(Constants.value(""), dialogButtonListener, dialogButtonListener);
                return;
            }
        } catch (RemoteException e) {
            HVLog.printException(e);
        }
        checkAndStart(this, index, packageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startAnim in onResume, so the animation runs only while this screen is in
        // the foreground.
        loadingView.stopAnim();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1024 pairs with checkPermissions. On any denial it shows a toast, opens an intent
        // whose data is built from this package name, and finishes. When everything is granted, it
        // reruns checkAndStart with the original launch extras.
        switch (requestCode) {
            case 1024: {
                if (!allGranted(grantResults)) {
                    Toast.makeText(this, Constants.value(""), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Constants.value(""));
                    intent.setData(Uri.parse(Constants.value("") + getPackageName()));
                    startActivity(intent);
                    finish();
                } else {
                    checkAndStart(this, getIntent().getIntExtra(EXTRA_INDEX, -1), getIntent().getStringExtra(EXTRA_PACKAGE_NAME));
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Single button: dismisses the dialog and finishes. Cancel: only dismisses, leaving the splash
     * open. OK: dismisses the dialog, then copies a bundled asset into the cache directory and
     * passes the file to InstallTools.install. Exceptions from the copy or install are caught with
     * no further action, and the activity stays open.
     */
    class DialogButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.single_btn) {
                LoadingActivity.this.tipsDialog.dismiss();
                LoadingActivity.this.finish();
            } else if (view.getId() == R.id.btn_cancel) {
                LoadingActivity.this.tipsDialog.dismiss();
            } else if (view.getId() == R.id.btn_ok) {
                LoadingActivity.this.tipsDialog.dismiss();
                try {
                    final String assetName = Constants.value("");
                    final File cacheDir = getCacheDir();
                    InputStream is;
                    try {
                        // copy the bundled apk out of the assets, then install it
                        is = getAssets().open(assetName);
                        final File apkFile = new File(cacheDir, Constants.value(""));
                        FileUtils.writeToFile(is, apkFile);
                        InstallTools.install(LoadingActivity.this, apkFile);
                    } catch (final IOException e) {
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadingView.startAnim();
    }
}
