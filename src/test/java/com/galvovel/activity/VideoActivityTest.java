/*
 * Drives the video safe box end to end under Robolectric. Each test unlocks through the number
 * panel, opens the video list from the album menu, and imports clips by answering the gallery pick
 * intent. It then checks toasts and which file names sit under the app's safebox/hide and
 * safebox/trash folders. Helpers from ImageActivityTest and NumPanelActivityTest supply the fake
 * media provider, the source files, item lookup and taps. No started activity runs by itself: each
 * test takes the started intent off the shadow, builds the target activity from it, and feeds
 * results back by hand with receiveResult.
 */
package com.galvovel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.utils.RxBus;
import com.galvovel.activity.ImageActivityTest.MediaProvider;
import com.galvovel.adapter.MyVpAdapter;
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
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.galvovel.activity.ImageActivityTest.grid;
import static com.galvovel.activity.ImageActivityTest.item;
import static com.galvovel.activity.ImageActivityTest.media;
import static com.galvovel.activity.ImageActivityTest.names;
import static com.galvovel.activity.ImageActivityTest.shot;
import static com.galvovel.activity.NumPanelActivityTest.setPassword;
import static com.galvovel.activity.NumPanelActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * The folder an imported video moves into; tests list its names to tell whether a clip is
     * hidden.
     */
    private File hide;
    /**
     * Deleted videos wait here until they are recovered or deleted for good.
     */
    private File trash;

    @Before
    public void setUp() {
        // The paths list is static, so entries left by an earlier test would leak into this one
        // unless cleared first.
        MediaProvider.paths.clear();
        // Registers the fake provider under the "media" authority so the content URIs made by
        // media(file) resolve during an import.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Both folders are only derived here; the tests read them but never create them.
        File safebox = new File(RuntimeEnvironment.getApplication().getFilesDir(), "safebox");
        hide = new File(safebox, "hide");
        trash = new File(safebox, "trash");
    }

    @Test
    public void importsAVideoFromTheGalleryAndPlaysIt() throws Exception {
        VideoActivity album = openVideos();
        // shot makes the source file in the gallery; it must be gone after the import, which shows
        // the clip was moved and not copied.
        File clip = shot("clip.mp4");
        importVideo(album, clip);

        assertEquals("导入视频成功", ShadowToast.getTextOfLatestToast());
        assertFalse(clip.exists());
        assertArrayEquals(new String[]{"clip.mp4"}, names(hide));

        // Tapping the first grid item starts the viewer, and getNextStartedActivity takes that
        // intent off the queue.
        tap(item(album, R.id.recycler_video, 0));
        VideoViewerActivity viewer = Robolectric.buildActivity(VideoViewerActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        // Page 0 of the viewer's pager is the tapped video, and setup alone must already have
        // started it.
        VideoView page = (VideoView) viewer.vpContent.getChildAt(0);
        assertEquals(ShadowVideoView.START, shadowOf(page).getCurrentVideoState());
        // Playback reads the hidden copy, not the old gallery path.
        assertTrue(shadowOf(page).getVideoURIString().endsWith("/safebox/hide/clip.mp4"));
    }

    @Test
    public void swipingToTheNextVideoPausesThePreviousOne() throws Exception {
        VideoActivity album = openVideos();
        importVideo(album, shot("a.mp4"));
        importVideo(album, shot("b.mp4"));
        tap(item(album, R.id.recycler_video, 0));
        VideoViewerActivity viewer = Robolectric.buildActivity(VideoViewerActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        // The adapter's views list keeps every page, so page 0 can still be checked after the
        // pager has moved away from it.
        List<View> pages = ((MyVpAdapter) viewer.vpContent.getAdapter()).views;
        // Moving to page 1 must pause page 0 and start page 1.
        viewer.vpContent.setCurrentItem(1);
        assertEquals(ShadowVideoView.PAUSE, shadowOf((VideoView) pages.get(0)).getCurrentVideoState());
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) pages.get(1)).getCurrentVideoState());
    }

    @Test
    public void deletedVideoIsRecoveredFromTrashThenPutBack() throws Exception {
        VideoActivity album = openVideos();
        File clip = shot("clip.mp4");
        importVideo(album, clip);
        // The long click selects the item, and delete acts only on the selection.
        item(album, R.id.recycler_video, 0).performLongClick();
        tap(album.tvDel);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"clip.mp4"}, names(trash));
        assertEquals(0, names(hide).length);

        VideoTrashActivity bin = openTrash(album);
        tap(item(bin, R.id.recycler_trash_video, 0));
        tap(bin.findViewById(R.id.tv_recover));
        assertEquals("还原成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"clip.mp4"}, names(hide));
        // Leaving the trash sets its result code; the next line hands that result to the album by
        // hand, pairing it with the trash intent that openTrash left queued.
        tap(bin.findViewById(com.rongcyl.ysgj.R.id.iv_back));
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), shadowOf(bin).getResultCode(), null);
        // On that result the list reloads and shows the recovered clip again.
        assertEquals(1, grid(album, R.id.recycler_video).getAdapter().getItemCount());

        item(album, R.id.recycler_video, 0).performLongClick();
        // Export writes the clip back to its gallery path and removes it from the hidden folder.
        tap(album.tvExport);
        assertEquals("还原视频成功", ShadowToast.getTextOfLatestToast());
        // The restored file holds the text shot gave it, its own name, so the content survived
        // both moves.
        assertEquals("clip.mp4", new String(Files.readAllBytes(clip.toPath()), "UTF-8"));
        assertEquals(0, names(hide).length);
    }

    @Test
    public void videoDeletedInTrashIsGoneForGood() throws Exception {
        VideoActivity album = openVideos();
        importVideo(album, shot("clip.mp4"));
        item(album, R.id.recycler_video, 0).performLongClick();
        tap(album.tvDel);

        VideoTrashActivity bin = openTrash(album);
        tap(item(bin, R.id.recycler_trash_video, 0));
        // In the trash, delete first asks in a dialog; tv_argee confirms it.
        tap(bin.tvDel);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_argee));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After confirming, the clip is in neither folder.
        assertEquals(0, names(trash).length);
        assertEquals(0, names(hide).length);
    }

    @Test
    public void commandsWithNothingSelectedOnlyToast() throws Exception {
        VideoActivity album = openVideos();
        importVideo(album, shot("clip.mp4"));
        // Nothing is selected yet, so delete and export only toast and the file stays where it is.
        tap(album.tvDel);
        assertEquals("请长按至少选择一个视频删除", ShadowToast.getTextOfLatestToast());
        tap(album.tvExport);
        assertEquals("请长按至少选择一个视频还原", ShadowToast.getTextOfLatestToast());
        item(album, R.id.recycler_video, 0).performLongClick();
        // Moves the clip to trash so the trash holds one entry with nothing selected.
        tap(album.tvDel);

        VideoTrashActivity bin = openTrash(album);
        // The count is taken before, so each of the three taps below must add exactly one toast.
        int shown = ShadowToast.shownToastCount();
        tap(bin.tvDel);
        tap(bin.findViewById(R.id.tv_recover));
        tap(bin.findViewById(R.id.tv_delete));
        assertEquals(shown + 3, ShadowToast.shownToastCount());
        assertEquals("请至少选择一个视频", ShadowToast.getTextOfLatestToast());
        // The clip is still in the trash, so none of the three commands acted on it.
        assertArrayEquals(new String[]{"clip.mp4"}, names(trash));
    }

    @Test
    public void aClosedVideoListIgnoresALaterRefresh() {
        // Built straight, without the lock screen; setup is enough to show the list.
        ActivityController<VideoActivity> album = Robolectric.buildActivity(VideoActivity.class).setup();
        RecyclerView.Adapter<?> shown = grid(album.get(), R.id.recycler_video).getAdapter();
        // After destroy the list must no longer react to RxBus, so a RefreshEvent posted now must
        // leave the very same adapter instance in place.
        album.pause().stop().destroy();
        RxBus.getDefault().post(new RefreshEvent());
        assertSame(shown, grid(album.get(), R.id.recycler_video).getAdapter());
    }

    /** From the lock screen through the album menu to the videos. */
    private VideoActivity openVideos() {
        // The menu is built with the intent that setPassword returns.
        SafeBoxSelectMenuActivity menu = Robolectric.buildActivity(SafeBoxSelectMenuActivity.class,
                setPassword("2468")).setup().get();
        tap(menu.findViewById(R.id.layout_video));
        return Robolectric.buildActivity(VideoActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private VideoTrashActivity openTrash(VideoActivity album) {
        tap(album.tvTrash);
        // Peeks instead of taking, which leaves the intent queued so the caller can later pair it
        // with the trash's result in receiveResult.
        return Robolectric.buildActivity(VideoTrashActivity.class, shadowOf(album).peekNextStartedActivity()).setup().get();
    }

    /** One video picked in the gallery: it comes back as the result's data. */
    private static void importVideo(VideoActivity album, File file) {
        tap(album.tvImport);
        // The import button must start a pick for the video MIME type.
        Intent pick = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        // Answers the pick with the content URI of the file as the result's data.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(media(file)));
        // The import work is queued after the result, and idle runs it so callers see the moved
        // file and the toast.
        NumPanelActivityTest.idle();
    }
}
