/*
 * Shows that FileHelper.writeFile throws IOException when a folder already sits where the file
 * should be written.
 */
package com.selvenex.utils;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {

    @Test
    public void writeOverAFolderReportsTheFailure() {
        // the root folder's name is a hidden string, handed back empty: files go straight into external storage
        assertTrue(new File(Environment.getExternalStorageDirectory(), "notes").mkdirs());
        assertThrows(IOException.class, () -> FileHelper.writeFile("notes", "text"));
    }
}
