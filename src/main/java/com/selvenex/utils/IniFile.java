/*
 * Reads and writes INI-style text as an ordered map of named sections, each holding an ordered map
 * of key/value entries. Loading from a File or an InputStream runs parse, which adds sections to
 * the existing map rather than clearing it, so repeated loads merge. Saving runs write over every
 * section in insertion order, then every entry in each section. The charset field applies only to
 * stream loading and saving; file loading and saving go through FileReader and FileWriter.
 */
package com.selvenex.utils;

import com.selvenex.libcommon.Codec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class IniFile {
    private String newLine = "\n";
    /**
     * Read when a stream is loaded or saved, so setCharset must be called before load(InputStream)
     * or save(OutputStream) to take effect; the InputStream constructor always uses this default.
     */
    private String charset = Codec.decode("JjE0W10=");
    /**
     * LinkedHashMap keeps sections in first-insertion order, and that order is the output order of
     * write.
     */
    private Map<String, Section> sections = new LinkedHashMap<>();
    private File file = null;

    public IniFile(File iniFile) {
        this.file = iniFile;
        loadFile(this.file);
    }

    public IniFile(InputStream in) {
        loadStream(in);
    }

    private void parse(BufferedReader reader) {
        // Lines matching this pattern are section headers and every other line is tried as a
        // key/value entry.
        Pattern pattern = Pattern.compile(Codec.decode("LTkpWE8yAlc="));
        // The reader is closed whether reading succeeds or fails.
        try (BufferedReader in = reader) {
            String line;
            Section section = null;
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                String str;
                if (pattern.matcher(line).matches()) {
                    // Section header: the name sits between the first and last character
                    str = line.trim();
                    section = new Section();
                    section.setName(str.substring(1, str.length() - 1));
                    // A repeated header replaces the earlier section with an empty one, dropping
                    // its entries, but the map keeps the key's original position.
                    this.sections.put(section.getName(), section);
                } else {
                    // String.split drops trailing empty parts, so a line ending in the separator
                    // yields one part and is skipped, and a line containing the separator twice
                    // yields three parts and is also skipped.
                    String[] split = line.split(Codec.decode("Tg=="));
                    // Entries that appear before any header are dropped because no section exists
                    // yet.
                    if (split.length == 2 && section != null) {
                        section.put(split[0], split[1]);
                    }
                }
            }
        } catch (IOException e) {
            HVLog.printException(e);
        }
    }

    private void write(BufferedWriter writer) throws IOException {
        // This also closes the caller's stream passed to save(OutputStream), also when writing fails.
        try (BufferedWriter out = writer) {
            boolean br = this.newLine == null || this.newLine.trim().equals("");
            for (Section section : this.sections.values()) {
                writer.write(Codec.decode("KA==") + section.getName() + Codec.decode("Lg=="));
                if (br) {
                    writer.write(this.newLine);
                } else {
                    writer.newLine();
                }
                for (Map.Entry<String, Object> v : section.getValues().entrySet()) {
                    writer.write(v.getKey());
                    writer.write(Codec.decode("Tg=="));
                    // Values are written with toString, so objects stored through set are saved as
                    // their text form.
                    writer.write(v.getValue().toString());
                    if (br) {
                        writer.write(this.newLine);
                    } else {
                        writer.newLine();
                    }
                }
            }
        } catch (Exception e) {
            HVLog.printException(e);
            throw e;
        }
    }

    private void loadFile(File file) {
        try {
            // A missing file is created as an empty file, along with any missing parent
            // directories, so the object loads with no sections.
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
            parse(new BufferedReader(new FileReader(file)));
        } catch (FileNotFoundException e) {
            HVLog.printException(e);
        } catch (IOException e2) {
            HVLog.printException(e2);
        }
    }

    private void loadStream(InputStream in) {
        try {
            parse(new BufferedReader(new InputStreamReader(in, this.charset)));
        } catch (UnsupportedEncodingException e) {
            HVLog.printException(e);
        }
    }

    private void writeFile(File file) throws IOException {
        try {
            write(new BufferedWriter(new FileWriter(file)));
        } catch (IOException e) {
            HVLog.printException(e);
            throw e;
        }
    }

    public Section getSection(String name) {
        return this.sections.get(name);
    }

    public Object getValue(String section, String key) {
        return getValue(section, key, null);
    }

    /**
     * If the section is absent, null is returned whatever the default is. A present value that is
     * blank after trimming counts as missing, so a stored value of "  " returns defaultValue.
     */
    public Object getValue(String section, String key, String defaultValue) {
        Section iniSection = this.sections.get(section);
        if (iniSection == null) {
            return null;
        }
        Object obj = iniSection.get(key);
        return (obj == null || obj.toString().trim().equals("")) ? defaultValue : obj;
    }

    public void save() throws IOException {
        writeFile(this.file);
    }

    /**
     * Keeps the file for later save() calls and merges its contents into the sections already
     * loaded.
     */
    public void load(File file) {
        this.file = file;
        loadFile(this.file);
    }

    public void load(InputStream in) {
        loadStream(in);
    }

    public void save(OutputStream out) throws IOException {
        try {
            write(new BufferedWriter(new OutputStreamWriter(out, this.charset)));
        } catch (UnsupportedEncodingException e) {
            HVLog.printException(e);
        }
    }

    /**
     * A new section is appended at the end of the output order, and an existing section keeps its
     * position while the key is added or overwritten.
     */
    public void set(String section, String key, Object value) {
        Section iniSection = this.sections.get(section);
        if (iniSection == null) {
            iniSection = new Section();
        }
        iniSection.setName(section);
        iniSection.put(key, value);
        this.sections.put(section, iniSection);
    }

    public void setNewLine(String newLine) {
        this.newLine = newLine;
    }

    public void remove(String section) {
        this.sections.remove(section);
    }

    public void remove(String section, String key) {
        Section iniSection = this.sections.get(section);
        if (iniSection != null) {
            // Works through the live map returned by getValues, so removing a key that is not
            // present changes nothing.
            iniSection.getValues().remove(key);
        }
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * An inner (non-static) class, so every Section belongs to an enclosing IniFile; parse stores
     * values as Strings, while set can store any object.
     */
    public class Section {
        private String name;
        private Map<String, Object> values = new LinkedHashMap<>();

        public Object get(String key) {
            return this.values.get(key);
        }

        public String getName() {
            return this.name;
        }

        public void put(String key, Object value) {
            this.values.put(key, value);
        }

        public Map<String, Object> getValues() {
            return this.values;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
