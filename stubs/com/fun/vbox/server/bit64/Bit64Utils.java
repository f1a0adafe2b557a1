// Stand-in for the virtual app engine's 64-bit check (com.fun.vbox.server.bit64.Bit64Utils): an
// app needs the 64-bit engine when its apk carries native code for 64-bit ABIs only. Written from
// how InstallHelper calls it.
package com.fun.vbox.server.bit64;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Bit64Utils {

    /** False when the apk can't be read or has no native code (it then runs in the host's process). */
    public static boolean isRunOn64BitProcess(String packageName, String apkPath) {
        boolean has64 = false;
        boolean has32 = false;
        try (ZipFile apk = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/arm64-v8a/") || name.startsWith("lib/x86_64/")) {
                    has64 = true;
                } else if (name.startsWith("lib/armeabi") || name.startsWith("lib/x86/")) {
                    has32 = true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return has64 && !has32;
    }
}
