package com.hihonor.collectcenter.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.MemoryListTest;
import com.hihonor.collectcenter.xframe.ui.activity.ClipBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapCache;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Clipboard collect: the clipboard binds CollectClipBoardService with the clip and its
 * source; the clip's text is saved as a text item in the clipboard folder (uuid "2"), which
 * ClipBoardActivity lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardCollectTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Rule
    public final BackgroundWork backgroundWork = new BackgroundWork();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void waitForStartTasks() throws InterruptedException {
        StartTasks.awaitIdle();
        closeDatabase();
    }

    @After
    public void closeDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        context.deleteDatabase("collection.db");
    }

    private List<WorkSpaceItemEntity> bindWithClip(ClipData clip, String source) throws InterruptedException {
        Intent intent = new Intent(context, CollectClipBoardService.class);
        if (clip != null) {
            intent.putExtra("clip_data", clip);
        }
        if (source != null) {
            intent.putExtra("source", source);
        }
        assertNotNull(Robolectric.buildService(CollectClipBoardService.class, intent).create().get().onBind(intent));
        // The clip is handled on the main thread, which hands the save to the app's pool; its end
        // may post to the main thread again.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            StartTasks.awaitIdle();
        }
        return ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao()).getChildItems("2");
    }

    @Test
    public void clipTextIsSavedInTheClipboardFolder() throws InterruptedException {
        List<WorkSpaceItemEntity> items = bindWithClip(ClipData.newPlainText("label", "meeting at 10"),
                "com.example.notes");
        assertEquals(1, items.size());
        WorkSpaceItemEntity item = items.get(0);
        assertEquals("meeting at 10", item.text);
        assertEquals(6, item.item_type);
        assertEquals("com.example.notes", item.from_pkg);
        WorkSpaceItemEntity folder = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao())
                .findByUuid("2");
        assertEquals(7, folder.item_type);
    }

    @Test
    public void blankClipsMissingSourceAndSuperClipboardAreNotSaved() throws InterruptedException {
        assertTrue(bindWithClip(ClipData.newPlainText("label", "   "), "com.example.notes").isEmpty());
        assertTrue(bindWithClip(ClipData.newPlainText("label", "text"), null).isEmpty());
        assertTrue(bindWithClip(null, "com.example.notes").isEmpty());
        assertTrue(bindWithClip(ClipData.newPlainText("label", "text"), "com.hihonor.handoff").isEmpty());
    }

    /** Native graphics, as the start command draws: a decode of a bare name would create that file. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theClipboardScreenListsTheSavedClips() throws InterruptedException {
        bindWithClip(ClipData.newPlainText("label", "meeting at 10"), "com.example.reader");
        List<WorkSpaceItemEntity> clips = bindWithClip(ClipData.newPlainText("label", "call the bank"), "com.example.reader");
        // One clip keeps its source app's icon, as the save of an installed app's item does.
        WorkSpaceItemEntity withIcon = clips.get(0);
        withIcon.setSourceThumbnail(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao()).update(withIcon);
        ClipBoardActivity screen = Robolectric.buildActivity(ClipBoardActivity.class).setup().get();
        // The rows are read on the Rx io scheduler: wait (400 rounds) until both clips show.
        List<String> rows = rows(screen);
        for (int i = 0; i < 400 && !(rows.contains("meeting at 10") && rows.contains("call the bank")); i++) {
            BackgroundWork.settle(1, Duration.ofMillis(100));
            rows = rows(screen);
        }
        assertTrue("both clips: " + rows, rows.contains("meeting at 10") && rows.contains("call the bank"));
        // The rows' source icons are read by the clip's uuid, which names no file, and are kept
        // by the source's package (waited for as the rows are).
        for (int i = 0; i < 100 && BitmapCache.INSTANCE.getBitmap("com.example.reader") == null; i++) {
            BackgroundWork.settle(1, Duration.ofMillis(100));
        }
        assertNotNull(BitmapCache.INSTANCE.getBitmap("com.example.reader"));
        for (WorkSpaceItemEntity clip : clips) {
            assertFalse(clip.item_uuid, new File(clip.item_uuid).exists());
        }
    }

    private static List<String> rows(ClipBoardActivity screen) {
        Fragment list = screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container_show_list);
        return list == null || list.getView() == null ? new ArrayList<>() : MemoryListTest.texts(list.getView(), new ArrayList<>());
    }
}
