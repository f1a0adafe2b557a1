/*
 * Wraps the platform fingerprint manager for one Activity and forwards each platform callback to a
 * caller-supplied MyFingerPrintInterface. It checks for hardware, a secure lock screen and
 * enrolled fingerprints, and it starts and cancels authentication. The constructor sets up the
 * managers and a first CancellationSignal. startListening authenticates with that signal,
 * stopListening cancels it, and the next startListening creates a fresh one. Below API 23, or
 * without the fingerprint feature, the manager stays null and startListening does nothing.
 */
package com.ft.mapp.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;
import android.widget.Toast;

public class FingerPrintUtils {
    final private String TAG = "FingerPrintUtils";
    Activity context;
    private FingerprintManager mFingerprintManager;
    private KeyguardManager mKeyManager;
    private MyFingerPrintInterface myFingerPrintInterface;
    /**
     * Set by startListening and cleared only by stopListening, never by the callbacks.
     */
    private boolean isListening = false;
    public boolean isListening(){return isListening;}

    /**
     * Passes the signal created in the constructor. doCancellationSignal sets it to null, so a new
     * one is made here for the next authentication. Does nothing without the fingerprint feature.
     */
    public void startListening(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mFingerprintManager != null) {
            if (cancellationSignal == null) cancellationSignal = new CancellationSignal();
            mFingerprintManager.authenticate(null
                    ,cancellationSignal //取消类
                    ,0 // flag
                    ,callback //提供所有回调方法的实例
                    ,null //用于处理消息入队的处理程序,如果为null就使用当前线程 looper
            );
            isListening = true;
        }
    }

    public void stopListening(){
        isListening = false;
        doCancellationSignal();
    }

    /**
     * Below API 23 no manager, keyguard manager or signal is created, so isFinger reports a
     * missing module.
     */
    public FingerPrintUtils(Activity context,MyFingerPrintInterface myFingerPrintInterface) {
        this.context = context;
        this.myFingerPrintInterface = myFingerPrintInterface;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintManager = getFingerprintManagerOrNull();
            mKeyManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
            cancellationSignal = new CancellationSignal();
        }
    }





    /**
     * Checks the feature and fetches the service through the Application rather than the Activity.
     */
    public FingerprintManager getFingerprintManagerOrNull() {
        if (context.getApplication().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return context.getApplication().getSystemService(FingerprintManager.class);
        } else {
            return null;
        }
    }

    /**
     * Runs three checks in order and stops at the first failure with a toast: hardware, then a
     * secure lock screen, then enrolled fingerprints. The null check on the fingerprint manager
     * comes first, so the keyguard manager, also null below API 23, is never touched then.
     */
    public boolean isFinger() {

        //检测是否有指纹识别模块
        if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()) {
            Toast.makeText(context, "没有指纹识别模块", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Log.e(TAG, "有指纹模块");

        }


        //检测是否有开启锁屏密码
        if (!mKeyManager.isKeyguardSecure()) {
            Toast.makeText(context, "没有开启锁屏密码", Toast.LENGTH_SHORT).show();

            return false;
        } else {
            Log.e(TAG, "已开启锁屏密码");
        }

        //检测是否有指纹录入
        if (!mFingerprintManager.hasEnrolledFingerprints()) {
            Toast.makeText(context, "没有录入指纹", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Log.e(TAG, "已录入指纹");

        }
        return true;
    }

    /**
     * Field initializers run before the constructor body, so callback exists before startListening
     * passes it. Each method hands only the platform text to the listener, which must be non-null.
     */
    private FingerprintManager.AuthenticationCallback callback = new FingerprintManager.AuthenticationCallback() {

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

            myFingerPrintInterface.onAuthenticationSucceeded();
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            myFingerPrintInterface.onAuthenticationError(errString);

        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            myFingerPrintInterface.onAuthenticationHelp(helpString);
        }

        @Override
        public void onAuthenticationFailed() {
            myFingerPrintInterface.onAuthenticationFailed();
        }




    };


    private CancellationSignal cancellationSignal;




    /**
     * A CancellationSignal can't be reused after cancel, so it is dropped. Later calls do nothing
     * until startListening makes a new one.
     */
    public void doCancellationSignal(){
        if (cancellationSignal!=null){
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Receives results with the platform's numeric codes dropped; error and help calls carry only
     * the message text.
     */
    public interface MyFingerPrintInterface{
        public void  onAuthenticationSucceeded();
        public void onAuthenticationError(CharSequence errString);
        public void onAuthenticationHelp(CharSequence helpString);
        public void onAuthenticationFailed();
    }
}
