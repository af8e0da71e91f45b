package com.hihonor.collectcenter.gesturecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.collector.CollectHandler;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.collectcenter.view.floatball.FloatBallService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ThreadPoolManager;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Gesture collect: a collector hands the collected page a Messenger on a CollectHandler;
 * the page answers with the collected content, which is saved as an item of the memory list. A
 * screen recording started at CollectCommonService goes on to the collect card.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureCollectTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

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

    /** The page's answer through the collect messenger, as IntrusiveCollector hands it out. */
    private static void answer(Intent intent) {
        new CollectHandler(Looper.getMainLooper()).sendMessage(Message.obtain(null, 0, intent));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<Integer, WorkSpaceItemEntity> savedItemsByType() throws InterruptedException {
        StartTasks.awaitIdle();
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao();
        Map<Integer, WorkSpaceItemEntity> byType = new HashMap<>();
        for (Object uuid : dao.getAllUuids()) {
            WorkSpaceItemEntity item = dao.findByUuid((String) uuid);
            byType.put(item.item_type, item);
        }
        return byType;
    }

    @Test
    public void textPictureAndWebPageAnswersAreSavedAsItems() throws IOException, InterruptedException {
        answer(new Intent(CollectionReceiver.ACTION_GESTURE_COLLECTION)
                .putExtra("packagename", "com.example.reader")
                .putExtra(Intent.EXTRA_TEXT, "Lunch at noon\nsecond line"));

        File picture = new File(context.getCacheDir(), "collected.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        answer(new Intent(CollectionReceiver.ACTION_GESTURE_COLLECTION)
                .putExtra("type", "picture")
                .putExtra("packagename", "com.example.gallery")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture)));

        answer(new Intent(CollectionReceiver.ACTION_GESTURE_URL_COLLECT)
                .putExtra("type", "url")
                .putExtra("packagename", "com.example.browser")
                .putExtra("url", "https://example.org/news")
                .putExtra("url_title", "News"));

        Map<Integer, WorkSpaceItemEntity> items = savedItemsByType();
        assertEquals("Lunch at noon", items.get(6).item_name);
        assertEquals("com.example.reader", items.get(6).from_pkg);
        assertEquals("https://example.org/news", items.get(5).text);
        assertEquals("News", items.get(5).item_name);
        assertEquals(3, items.size());
        items.remove(5);
        items.remove(6);
        WorkSpaceItemEntity pictureItem = items.values().iterator().next();
        assertEquals("com.example.gallery", pictureItem.from_pkg);
        assertNotNull(pictureItem.path);
    }

    private boolean collectionReceiverRegistered() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof CollectionReceiver) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void collectRequestListensForTheResultUntilItArrives() throws InterruptedException {
        ShadowSettings.setCanDrawOverlays(true);
        Bundle args = new Bundle();
        args.putString("packagename", "com.example.reader");
        args.putString("activityname", "com.example.reader.ArticleActivity");
        // The system hands the float ball's gesture binder the screen and the page; a page with no
        // collect config gets a screenshot collect.
        Robolectric.buildService(FloatBallService.class).create().get().gestureBinder
                .onCollectionInvoked(Bitmap.createBitmap(36, 78, Bitmap.Config.ARGB_8888), args, null);
        // The request runs on the loopers of content extraction and of the gesture worker, with
        // steps on the app's pool and the main looper between them.
        BackgroundWork.settle(4, Duration.ZERO,
                BackgroundWork.handlerThreads("ContentRequestManager", "GestureRequestWorker"));
        // The screen, captured as the collect starts, is saved as a screenshot item (type 9).
        StartTasks.awaitIdle((ThreadPoolExecutor) ThreadPoolManager.getInstance().executor);
        assertEquals("com.example.reader", savedItemsByType().get(9).from_pkg);
        assertTrue(collectionReceiverRegistered());

        context.sendBroadcast(new Intent(CollectionReceiver.ACTION_GESTURE_COLLECTION)
                .putExtra("type", "picture")
                .putExtra("packagename", "com.example.reader"));
        shadowOf(Looper.getMainLooper()).idle();
        // The result goes on to the collect card, and the receiver is let go.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CapsuleProcessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("picture", started.getStringExtra("type"));
        assertFalse(collectionReceiverRegistered());
    }

    @Test
    public void screenRecordingIsHandedToTheCollectCard() {
        Uri recording = Uri.parse("content://media/external/video/media/7");
        Intent intent = new Intent(context, CollectCommonService.class)
                .putExtra("imgUri", recording)
                .putExtra("packagename", "com.example.player");
        Robolectric.buildService(CollectCommonService.class, intent).create().startCommand(0, 1);
        // The start goes on to the collect card with the recording as its stream and all extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CapsuleProcessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(recording, started.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals("screenrecord", started.getStringExtra("type"));
        assertEquals("com.example.player", started.getStringExtra("packagename"));
    }
}
