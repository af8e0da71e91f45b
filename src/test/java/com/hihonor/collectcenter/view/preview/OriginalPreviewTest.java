/*
 * Tests the screens that show an item's original. Each test inserts a row through
 * PreviewTest.insert and opens it with PreviewTest.openPreview. It then follows the intents the
 * preview starts, building each target activity from the captured intent. Glide is re-initialised
 * so its jobs run on the thread that submits them, which lets PreviewTest.settle cover the image
 * decode. Glide is torn down after each test, so the next one starts from a fresh instance.
 * Further cases check that original screens opened without a stored item finish. Another checks
 * that CommPreviewActivity forwards a wrapped intent and closes once it is restarted.
 */
package com.hihonor.collectcenter.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.CommPreviewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.ViewIds;


/**
 * The original screens of the preview: an image item's card opens PreviewOriginImageActivity
 * with the stored image; a note's card and its menu's original entry open TextOriginalPreviewActivity
 * with its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class OriginalPreviewTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();
    @Rule
    public final BackgroundWork backgroundWork = new BackgroundWork();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only a resumed OriginalPreviewFragment counts, so an instance that exists but is not resumed
     * is skipped. When none is found, the test fails with the whole fragment list in the message.
     */
    private static OriginalPreviewFragment originalPage(PreviewActivity preview) {
        for (Fragment fragment : preview.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OriginalPreviewFragment && fragment.isResumed()) {
                return (OriginalPreviewFragment) fragment;
            }
        }
        throw new AssertionError("no original page in " + preview.getSupportFragmentManager().getFragments());
    }

    /**
     * Glide decodes on the calling thread, as Glide's own tests do, so the load ends inside settle(). A job
     * that throws stays in Glide, as on its own worker threads (their default strategy logs it): the screen
     * may start a load in onResume before its item is read (a null uri), and loads again once it is.
     */
    private void glideOnCallingThread() throws Exception {
        // Runs every job at once on the submitting thread. Because nothing is ever queued, the
        // lifecycle methods do nothing: shutdownNow returns an empty list and awaitTermination
        // reports true at once.
        ExecutorService direct = new AbstractExecutorService() {
            @Override public void execute(Runnable command) {
                try {
                    command.run();
                } catch (RuntimeException e) {
                    android.util.Log.e("OriginalPreviewTest", "Glide job failed", e);
                }
            }
            @Override public void shutdown() { }
            @Override public List<Runnable> shutdownNow() { return new ArrayList<>(); }
            @Override public boolean isShutdown() { return false; }
            @Override public boolean isTerminated() { return false; }
            @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        };
        // The GlideExecutor constructor that wraps an ExecutorService is opened with setAccessible
        // so the test can call it.
        Constructor<GlideExecutor> wrap = GlideExecutor.class.getDeclaredConstructor(ExecutorService.class);
        wrap.setAccessible(true);
        // Clears any instance already built, so the instance configured on the next line is the
        // one used from now on.
        Glide.tearDown();
        // Source, disk-cache and animation loads each get their own wrapper around the same direct
        // executor. Reading from disk, decoding and animated frames therefore all run inside
        // settle().
        Glide.init(app, new GlideBuilder().setSourceExecutor(wrap.newInstance(direct))
                .setDiskCacheExecutor(wrap.newInstance(direct)).setAnimationExecutor(wrap.newInstance(direct)));
    }

    @After
    public void releaseGlide() {
        // Drops the direct-executor instance so it does not carry into the next test's Glide.
        Glide.tearDown();
    }

    @Test
    public void tappingAnImageItemsCardShowsItsOriginalImage() throws Exception {
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
        StartTasks.awaitIdle();
        // Glide is rerouted after start-up work is idle and before the preview opens, so the
        // preview's own loads already use the direct executor.
        glideOnCallingThread();
        File png = new File(app.getFilesDir(), "harbour.png");
        // ImageIO.write returns false when it has no PNG writer, which is why its result is
        // asserted.
        assertTrue(ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png));
        // The png path goes in as both uri and path; the content is null.
        WorkSpaceItemEntity image = PreviewTest.insert("harbour.png", 2, null, png.getAbsolutePath());
        PreviewActivity preview = PreviewTest.openPreview(image);
        // The preview's page shows the picture that it loaded.
        OriginalPreviewFragment page = originalPage(preview);
        assertTrue(page.contentImage.isShown());
        // Width 40 matches the BufferedImage written above, so the drawable was decoded from that
        // file.
        assertEquals(40, ((BitmapDrawable) page.contentImage.getDrawable()).getBitmap().getWidth());

        // Robolectric records the started intent instead of launching it. The test therefore
        // builds the original screen itself from the captured intent.
        page.cardView.performClick();
        Intent originIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(PreviewOriginImageActivity.class.getName(), originIntent.getComponent().getClassName());
        PreviewOriginImageActivity origin = Robolectric.buildActivity(PreviewOriginImageActivity.class, originIntent).setup().get();
        // Settles the screen's read of its item and the decode that follows.
        PreviewTest.settle();
        assertFalse(origin.isFinishing());
        // The screen keeps the absolute path stored as the item's uri.
        assertEquals(png.getAbsolutePath(), origin.mCurrentImageUri);
        assertTrue(origin.mContentImageView.isShown());
        Bitmap shown = ((BitmapDrawable) origin.mContentImageView.getDrawable()).getBitmap();
        // Both sides, 40 by 30, match the source image.
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void previewMenusOriginalTextEntryShowsTheNotesText() throws Exception {
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
        StartTasks.awaitIdle();
        WorkSpaceItemEntity note = PreviewTest.insert("Packing list", 6, "Boots, map, tea", null);
        PreviewActivity preview = PreviewTest.openPreview(note);
        // Its card opens the same text original (a text item has no image original).
        originalPage(preview).cardView.performClick();
        assertEquals(TextOriginalPreviewActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        // The preview's menu listener, entry 1: the item's original (ActionRouter -> openEntityPreview).
        preview.mMoreView.performClick();
        // Calls the popup's listener directly with index 1, bypassing the row views.
        preview.mPopMenu.listener.onIndex(1);
        PreviewTest.settle();
        // getNextStartedActivity removes what it returns, and the card click's intent was already
        // taken above. This intent therefore comes from the menu entry.
        Intent textIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(TextOriginalPreviewActivity.class.getName(), textIntent.getComponent().getClassName());
        TextOriginalPreviewActivity text = Robolectric.buildActivity(TextOriginalPreviewActivity.class, textIntent).setup().get();
        PreviewTest.settle();
        assertFalse(text.isFinishing());
        assertEquals("Boots, map, tea", text.contentTextView.getText().toString());
        // "Boots, map, tea" counts 5 + 1 + 1 + 3 + 1 + 1 + 3 = 15 characters, commas and spaces
        // included.
        assertEquals("15 characters", text.textLengthView.getText().toString());

        // Its menu offers Copy, which puts the text on the clipboard.
        Menu menu = new PopupMenu(text, text.contentTextView).getMenu();
        // A PopupMenu supplies an empty Menu that the activity's onCreateOptionsMenu fills, so the
        // test can look up the copy entry by id.
        text.onCreateOptionsMenu(menu);
        MenuItem copy = menu.findItem(ViewIds.collect_preview_copy);
        assertTrue(copy != null && copy.isVisible());
        assertEquals("Copy", copy.getTitle().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        text.onOptionsItemSelected(copy);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The first item of the primary clip holds the copied text.
        assertEquals("Boots, map, tea", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void originalScreensWithoutAStoredItemShowNothing() throws Exception {
        StartTasks.awaitIdle();
        // A uuid that matches no row.
        Intent unknownImage = new Intent(app, PreviewOriginImageActivity.class).putExtra("uuid", "no-such-item");
        PreviewOriginImageActivity origin = Robolectric.buildActivity(PreviewOriginImageActivity.class, unknownImage).setup().get();
        PreviewTest.settle();
        assertTrue(origin.isFinishing());
        // Here the intent carries no extras at all, and the screen still finishes.
        assertTrue(Robolectric.buildActivity(TextOriginalPreviewActivity.class,
                new Intent(app, TextOriginalPreviewActivity.class)).setup().get().isFinishing());
    }

    @Test
    public void previewTrampolineForwardsItsIntentThenClosesOnReturn() throws Exception {
        StartTasks.awaitIdle();
        Intent wrapped = new Intent(app, PreviewOriginImageActivity.class).putExtra("uuid", "some-item");
        // The wrapped intent travels under "intent", next to the flag and a task id of 7.
        Intent intent = new Intent(app, CommPreviewActivity.class)
                .putExtra("flag", true).putExtra("intent", wrapped).putExtra("taskID", 7);
        ActivityController<CommPreviewActivity> controller = Robolectric.buildActivity(CommPreviewActivity.class, intent).setup();
        CommPreviewActivity trampoline = controller.get();
        Intent forwarded = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(PreviewOriginImageActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("some-item", forwarded.getStringExtra("uuid"));
        // After forwarding, the trampoline stays open until it is returned to.
        assertFalse(trampoline.isFinishing());
        // The taskID extra ends up in lastTaskId as an Integer.
        assertEquals(Integer.valueOf(7), trampoline.lastTaskId);

        // Back from the forwarded screen: the trampoline starts again and closes.
        controller.pause().stop().restart().start();
        assertTrue(trampoline.isFinishing());
        // Coming back starts nothing new, so the wrapped intent is forwarded only once.
        assertNull(shadowOf(trampoline).getNextStartedActivity());
    }
}
