/*
 * Reads, edits and saves IniFile data through temp files written as UTF-8, checking which lines
 * survive parsing and the exact text of a save. write makes a new file for every call, so each
 * load sees only its own text.
 */
package com.selvenex.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/**
 * IniFile's header pattern, brackets and separator are hidden strings, handed back as they are
 * written: a header is the line "LTkpWE8yAlc=" (section "TkpWE8yAlc"), a pair is key + "Tg==" + value,
 * and a section is written back as "KA==" + name + "Lg==".
 */
@RunWith(RobolectricTestRunner.class)
public class IniFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsGivenFileAndWritesItBackWithNewValue() throws Exception {
        File file = write("LTkpWE8yAlc=\nlaunchTg==7\n");
        IniFile ini = new IniFile(file);
        // The value is read back as text even though it looks like a number.
        assertEquals("7", ini.getValue("TkpWE8yAlc", "launch"));

        // set also takes an int, which is saved as its text "8".
        ini.set("TkpWE8yAlc", "launch", 8);
        // A section that did not exist is created and saved after the existing one.
        ini.set("user", "id", "42");
        ini.save();
        assertEquals("KA==TkpWE8yAlcLg==\nlaunchTg==8\nKA==userLg==\nidTg==42\n", read(file));
    }

    @Test
    public void dropsPairsOutsideSectionsOrWithSeparatorInValueAndRepeatedHeaderEmptiesSection() throws Exception {
        // Going by the asserts, only "b" is kept: "a" comes before any header, "c" has the
        // separator in its value, and "d" has an empty value.
        IniFile ini = new IniFile(write("aTg==1\nLTkpWE8yAlc=\nbTg==2\ncTg==3Tg==4\ndTg==\n"));
        assertEquals("2", ini.getValue("TkpWE8yAlc", "b"));
        assertNull(ini.getValue("TkpWE8yAlc", "c"));
        assertNull(ini.getValue("TkpWE8yAlc", "d"));
        // The three-argument getValue returns the given default for a missing key.
        assertEquals("none", ini.getValue("TkpWE8yAlc", "a", "none"));

        // Loading the same header again starts that section afresh, so "b" from the earlier load
        // is gone.
        ini.load(write("LTkpWE8yAlc=\n"));
        assertNull(ini.getValue("TkpWE8yAlc", "b"));
    }

    @Test
    public void saveOnAFullDiskReportsTheFailure() throws Exception {
        IniFile ini = new IniFile(write("LTkpWE8yAlc=\nlaunchTg==7\n"));
        ini.setCharset("UTF-8");
        // Writes to /dev/full fail with no space left, and save must pass that failure on as an
        // IOException.
        assertThrows(IOException.class, () -> ini.save(new FileOutputStream("/dev/full")));
    }

    private File write(String text) throws Exception {
        // newFile gives a fresh empty file inside the rule's folder, which is removed after the
        // test.
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
