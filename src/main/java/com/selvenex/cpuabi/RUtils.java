package com.selvenex.cpuabi;

import com.selvenex.libcommon.StringObfuscator;

import java.lang.reflect.Method;

public class RUtils {
    /**
     * Returns null if the class fails to load or declares no such method. A null classPath
     * throws, since replace runs outside the try.
     */
    public static Object getMethod(String classPath, String methodName) {
        classPath = classPath.replace(StringObfuscator.decrypt("XA=="), StringObfuscator.decrypt("XQ=="));
        try {
            Class<?> clazz;
            clazz = Class.forName(classPath);
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getName().equals(methodName)) {
                    // With overloads, whichever getDeclaredMethods lists first wins, and that
                    // order is not fixed.
                    return method;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
