/*
 * Moves files between shared storage and two private folders and remembers where each came from.
 * hideFile brings a file in under a name unused in both folders and stores its origin under that
 * name. hideFileToTrash and trashFileToHide move it between the folders without renaming it.
 * reMoveHideFile moves it back to the stored path and drops the key. Every move goes through
 * moveFile, and the listings read a folder sorted by path.
 */
package com.ft.mapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ft.mapp.VApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

/**
 * The private album's store. Hidden files are moved into the app's private folder
 * (files/safebox/hide), deleted ones into files/safebox/trash. The path each file came from is
 * kept in a preferences file under the file's name, so reMoveHideFile can put it back.
 * A file keeps its name while it moves between hide and trash.
 */
public class HideFile {
    /**
     * Preferences file mapping a stored file's name to the absolute path it was imported from.
     */
    private static final String PREFS_ORIGIN = "safebox_origin_paths";
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "3g2", "mkv", "avi", "mov", "webm", "flv", "wmv", "m4v", "mpg", "mpeg", "ts"};

    private static File getDir(String name) {
        // Creates the folder on first use, so callers can list or write into it straight away.
        File dir = new File(new File(VApp.getApp().getFilesDir(), "safebox"), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getHideDir() {
        return getDir("hide");
    }

    private static File getTrashDir() {
        return getDir("trash");
    }

    private static SharedPreferences getOrigins() {
        return VApp.getApp().getSharedPreferences(PREFS_ORIGIN, Context.MODE_PRIVATE);
    }

    /**
     * Moves a picked file into the album and remembers where it came from.
     */
    public static boolean hideFile(File file) {
        File target = new File(getHideDir(), freeName(file.getName()));
        if (!moveFile(file, target)) {
            return false;
        }
        // The key is the possibly renamed target name, unique across hide and trash; the origin is
        // written only after the move succeeded.
        getOrigins().edit().putString(target.getName(), file.getAbsolutePath()).apply();
        return true;
    }

    /**
     * The hidden images, in a fixed order, so two calls give the same positions.
     */
    public static ArrayList<File> getAllImageFile() {
        ArrayList<File> images = new ArrayList<>();
        for (File f : listSorted(getHideDir())) {
            if (isImage(f)) {
                images.add(f);
            }
        }
        return images;
    }

    public static ArrayList<File> getAllVideoHiddenFiles() {
        ArrayList<File> videos = new ArrayList<>();
        for (File f : listSorted(getHideDir())) {
            if (isVideo(f)) {
                videos.add(f);
            }
        }
        return videos;
    }

    /**
     * Moves a hidden file into the trash; its original path stays remembered.
     */
    public static boolean hideFileToTrash(File file) {
        // No freeName here: names are already unique across both folders.
        return moveFile(file, new File(getTrashDir(), file.getName()));
    }

    public static Iterator<File> getAllTrash() {
        return listSorted(getTrashDir()).iterator();
    }

    /**
     * Moves a file from the trash back into the album.
     */
    public static boolean trashFileToHide(File file) {
        return moveFile(file, new File(getHideDir(), file.getName()));
    }

    /**
     * Puts a hidden file back at the path it was imported from.
     */
    public static boolean reMoveHideFile(File file) {
        // Works for any file whose name has a stored origin, including one in the trash.
        String originPath = getOrigins().getString(file.getName(), null);
        if (originPath == null) {
            return false;
        }
        File origin = new File(originPath);
        File parent = origin.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!moveFile(file, origin)) {
            return false;
        }
        // The key is dropped only after a successful move, so a failed restore can be retried.
        getOrigins().edit().remove(file.getName()).apply();
        return true;
    }

    public static boolean isImage(File file) {
        return hasExtension(file, IMAGE_EXTENSIONS);
    }

    public static boolean isVideo(File file) {
        return hasExtension(file, VIDEO_EXTENSIONS);
    }

    private static boolean hasExtension(File file, String[] extensions) {
        String name = file.getName();
        // Text after the last dot, case-insensitive: "IMG.JPG" is an image, "clip.tar.mp4" a
        // video, and a name without a dot neither.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    private static ArrayList<File> listSorted(File dir) {
        File[] files = dir.listFiles();
        ArrayList<File> list = new ArrayList<>();
        // listFiles gives null when the folder can't be read; that yields an empty list.
        if (files == null) {
            return list;
        }
        // Sorted by path name, so repeated listings line up position by position; directories are
        // skipped.
        Arrays.sort(files);
        for (File f : files) {
            if (f.isFile()) {
                list.add(f);
            }
        }
        return list;
    }

    /**
     * A name not used in the album nor in the trash: two pictures named alike from different
     * folders get "1_", "2_" ... in front.
     */
    private static String freeName(String name) {
        String candidate = name;
        int i = 1;
        // Each candidate prefixes the original name, not the last candidate: with a.jpg and
        // 1_a.jpg taken, the next try is 2_a.jpg.
        while (new File(getHideDir(), candidate).exists() || new File(getTrashDir(), candidate).exists()) {
            candidate = i + "_" + name;
            i++;
        }
        return candidate;
    }

    /**
     * Renames when source and target share a file system; otherwise (shared storage to the
     * app's folder) copies and deletes the source.
     */
    private static boolean moveFile(File source, File target) {
        if (!source.isFile()) {
            return false;
        }
        if (source.renameTo(target)) {
            return true;
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
            return false;
        }
        // The copy keeps the source's modification time.
        target.setLastModified(source.lastModified());
        if (!source.delete()) {
            // The source could not be removed: keep a single copy at the old place.
            target.delete();
            return false;
        }
        return true;
    }
}
