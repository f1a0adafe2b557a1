/*
 * Robolectric tests of the picture safebox. They cover importing gallery pictures into a hidden
 * folder, deleting into a trash, recovering, deleting for good and exporting back. Each test
 * unlocks the safebox menu with NumPanelActivityTest.setPassword and opens ImageActivity from it.
 * Imports go through a registered content provider that answers each picked URI with the path of a
 * file written under the public DCIM folder. Results are checked on disk by listing the safebox's
 * hide and trash folders, and on screen through toasts and grid adapters.
 */
package com.galvovel.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.utils.HideFile;
import com.ft.mapp.utils.RxBus;
import com.galvovel.event.RefreshEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.galvovel.activity.NumPanelActivityTest.setPassword;
import static com.galvovel.activity.NumPanelActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    private File hide;
    private File trash;

    @Before
    public void setUp() {
        // The map is static, so it outlives a test. media() also numbers URIs from its size, so
        // the count must start again at zero.
        MediaProvider.paths.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The expected layout puts imported pictures in filesDir/safebox/hide and deleted ones in
        // filesDir/safebox/trash.
        File safebox = new File(RuntimeEnvironment.getApplication().getFilesDir(), "safebox");
        hide = new File(safebox, "hide");
        trash = new File(safebox, "trash");
    }

    @Test
    public void importsTwoPicturesFromTheGalleryAndShowsThem() throws Exception {
        ImageActivity album = openAlbum();
        File a = shot("a.jpg");
        File b = shot("b.png");
        importPictures(album, a, b);

        assertEquals("导入图片成功", ShadowToast.getTextOfLatestToast());
        // Import moves the files rather than copying them, so the gallery originals are gone.
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertArrayEquals(new String[]{"a.jpg", "b.png"}, names(hide));
        assertEquals(2, grid(album, R.id.recycler_image).getAdapter().getItemCount());

        // Tapping row 1 opens the viewer with both pictures paged and row 1 current.
        tap(item(album, R.id.recycler_image, 1));
        Intent view = shadowOf(album).getNextStartedActivity();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, view).setup().get();
        assertEquals(2, viewer.vpContent.getAdapter().getCount());
        assertEquals(1, viewer.vpContent.getCurrentItem());
    }

    @Test
    public void deletedPictureGoesToTrashAndIsRecoveredFromIt() throws Exception {
        ImageActivity album = openAlbum();
        importPictures(album, shot("a.jpg"), shot("b.png"));
        // A long click selects the row, which delete and export need.
        item(album, R.id.recycler_image, 0).performLongClick();
        tap(album.tvDel);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Delete moves the file from hide into trash and keeps its name.
        assertArrayEquals(new String[]{"b.png"}, names(hide));
        assertArrayEquals(new String[]{"a.jpg"}, names(trash));

        ImageTrashActivity bin = openTrash(album);
        tap(item(bin, R.id.recycler_trash_image, 0));
        tap(bin.findViewById(R.id.tv_recover));
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"a.jpg", "b.png"}, names(hide));
        assertEquals(0, names(trash).length);

        tap(bin.findViewById(com.rongcyl.ysgj.R.id.iv_back));
        assertTrue(bin.isFinishing());
        // The trash screen's result code is delivered to the album as the answer to the intent
        // that opened it, and the grid then counts both pictures again.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), shadowOf(bin).getResultCode(), null);
        assertEquals(2, grid(album, R.id.recycler_image).getAdapter().getItemCount());
    }

    @Test
    public void pictureDeletedInTrashIsGoneForGood() throws Exception {
        ImageActivity album = openAlbum();
        importPictures(album, shot("a.jpg"));
        item(album, R.id.recycler_image, 0).performLongClick();
        tap(album.tvDel);

        ImageTrashActivity bin = openTrash(album);
        tap(item(bin, R.id.recycler_trash_image, 0));
        tap(bin.tvDel);
        // Deleting from the trash asks first, and tv_argee confirms.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_argee));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, names(trash).length);
        // Nothing went back to hide, so the picture is gone from both folders.
        assertEquals(0, names(hide).length);
        assertEquals(0, grid(bin, R.id.recycler_trash_image).getAdapter().getItemCount());
    }

    @Test
    public void restoredPictureGoesBackToItsFirstPlace() throws Exception {
        ImageActivity album = openAlbum();
        File a = shot("a.jpg");
        File b = shot("b.png");
        importPictures(album, a, b);
        item(album, R.id.recycler_image, 1).performLongClick();
        // Export writes the selected picture back to its gallery path, while a.jpg stays hidden.
        tap(album.tvExport);

        assertTrue(b.exists());
        // shot writes each file's own name as its content, so this proves the restored bytes are
        // the original ones.
        assertEquals("b.png", new String(Files.readAllBytes(b.toPath()), "UTF-8"));
        assertFalse(a.exists());
        assertArrayEquals(new String[]{"a.jpg"}, names(hide));
        assertEquals(1, grid(album, R.id.recycler_image).getAdapter().getItemCount());
    }

    @Test
    public void commandsWithNothingSelectedOnlyToast() throws Exception {
        ImageActivity album = openAlbum();
        importPictures(album, shot("a.jpg"));
        // With nothing selected, delete and export only toast, each with its own message.
        tap(album.tvDel);
        assertEquals("请长按至少选择一张图片删除", ShadowToast.getTextOfLatestToast());
        tap(album.tvExport);
        assertEquals("请长按选择至少一张图片还原", ShadowToast.getTextOfLatestToast());
        item(album, R.id.recycler_image, 0).performLongClick();
        tap(album.tvDel);

        ImageTrashActivity bin = openTrash(album);
        // Each of the three trash commands, tapped with nothing selected, adds exactly one toast.
        // The file stays in the trash.
        int shown = ShadowToast.shownToastCount();
        tap(bin.tvDel);
        tap(bin.findViewById(R.id.tv_recover));
        tap(bin.findViewById(R.id.tv_delete));
        assertEquals(shown + 3, ShadowToast.shownToastCount());
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"a.jpg"}, names(trash));
    }

    @Test
    public void aClosedAlbumIgnoresALaterRefresh() {
        ActivityController<ImageActivity> album = Robolectric.buildActivity(ImageActivity.class).setup();
        RecyclerView.Adapter<?> shown = grid(album.get(), R.id.recycler_image).getAdapter();
        // After destroy, a posted RefreshEvent must leave the same adapter in place.
        album.pause().stop().destroy();
        RxBus.getDefault().post(new RefreshEvent());
        assertSame(shown, grid(album.get(), R.id.recycler_image).getAdapter());
    }

    /** From the lock screen through the album menu to the pictures. */
    private ImageActivity openAlbum() {
        // setPassword("2468") from NumPanelActivityTest supplies the intent the menu is started
        // with.
        SafeBoxSelectMenuActivity menu = Robolectric.buildActivity(SafeBoxSelectMenuActivity.class,
                setPassword("2468")).setup().get();
        tap(menu.findViewById(R.id.layout_photos));
        return Robolectric.buildActivity(ImageActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private ImageTrashActivity openTrash(ImageActivity album) {
        tap(album.tvTrash);
        // Peeking rather than getting leaves the intent queued. A test can then take it with
        // getNextStartedActivity to deliver a result, as the recovery test does.
        return Robolectric.buildActivity(ImageTrashActivity.class, shadowOf(album).peekNextStartedActivity()).setup().get();
    }

    /** Several pictures picked at once in the gallery: they come back as ClipData. */
    private static void importPictures(ImageActivity album, File... files) {
        tap(album.tvImport);
        Intent pick = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        ClipData clip = null;
        for (File f : files) {
            // The first file creates the ClipData with an empty label and the rest are added as
            // items, so all URIs arrive in order. With no files the clip stays null.
            if (clip == null) {
                clip = ClipData.newRawUri("", media(f));
            } else {
                clip.addItem(new ClipData.Item(media(f)));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, data);
        // The looper is idled until the import has run, so callers can check files and toasts
        // straight away.
        NumPanelActivityTest.idle();
    }

    /** A file in shared storage, as the gallery knows it. */
    static File shot(String name) throws IOException {
        // mkdirs matters because the DCIM folder may not exist yet. Writing the name as content
        // lets export be checked by reading it back.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes("UTF-8"));
        }
        return f;
    }

    static Uri media(File f) {
        // URIs are numbered from the map size, so two files give .../1 and .../2, and setUp's
        // clear starts the numbering again.
        Uri uri = Uri.parse("content://media/external/file/" + (MediaProvider.paths.size() + 1));
        MediaProvider.paths.put(uri, f.getAbsolutePath());
        return uri;
    }

    static String[] names(File dir) {
        String[] names = dir.list();
        // The order of dir.list() is unspecified, so the names are sorted before comparing. A
        // missing folder gives null, and sorting it throws.
        Arrays.sort(names);
        return names;
    }

    static RecyclerView grid(Activity screen, int id) {
        RecyclerView grid = screen.findViewById(id);
        // The looper is idled before returning so that the adapter and its rows reflect pending
        // updates.
        NumPanelActivityTest.idle();
        return grid;
    }

    static View item(Activity screen, int gridId, int position) {
        // The row must already be laid out. Otherwise the holder is null and reading itemView
        // throws.
        return grid(screen, gridId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The media store, answering the _data column with the picked file's path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The map is static so that the tests and the provider instance Robolectric creates share
         * it.
         */
        static final Map<Uri, String> paths = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The single row holds one value named by whatever column the caller asked for, so the
            // projection must name exactly one column. An unregistered URI answers with a null
            // path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{paths.get(uri)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is answered. The other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
