package com.selvenex.cpuabi;

import com.selvenex.libcommon.StringObfuscator;

import java.lang.reflect.Method;

public class RUtils {
    /**
     * Returns null if the class fails to load or declares no such method. A null mClassPath
     * throws, since replace runs outside the try.
     */
    public static Object getMethod(String mClassPath, String mMothodName) {
        mClassPath = mClassPath.replace(StringObfuscator.decrypt("XA=="), StringObfuscator.decrypt("XQ=="));
        try {
            Class<?> mCl;
            mCl = Class.forName(mClassPath);
            for (Method mM : mCl.getDeclaredMethods()) {
                if (mM.getName().equals(mMothodName)) {
                    // With overloads, whichever getDeclaredMethods lists first wins, and that
                    // order is not fixed.
                    return mM;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
