// Stand-in for the virtual app engine's file helper (com.lody.virtual.helper.utils.FileUtils).
// Written from how LoadingActivity and VCore call it.
package com.lody.virtual.helper.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** Copies the stream into file (creating its folders, replacing its content); the stream stays open. */
    public static void writeToFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
