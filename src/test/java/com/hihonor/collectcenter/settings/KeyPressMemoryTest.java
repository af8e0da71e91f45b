/*
 * Covers two paths of the AI key. In the first, the key-press collect activity starts with the
 * collect switch on and the sync permission granted. The test then waits on three named handler
 * threads and on the thread pool, and finds one saved picture item (type 9) that records that
 * activity as its source. In the second, a test provider answers under the key app's authority,
 * and a chooser activity is registered with a magickey VIEW filter. The settings screen is then
 * built, and the test checks its rows and the press method in the intent each tapped row starts.
 * The static reply field decides what the provider answers.
 */
package com.hihonor.collectcenter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ItemHolderInfo;
import unnamed.ThreadPoolManager;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Key press memory: a press of the AI key opens MagicKeyCollectActivity, which saves the
 * screen as a picture item. Its settings screen: AIkeyFlashingActivity asks the AI key's provider
 * which press of which feature is on, lists a row per feature that has one, and a tapped row opens
 * the key's service chooser for the press the feature is on.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyPressMemoryTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Application context = RuntimeEnvironment.getApplication();

    /** The AI key app's feature states, as its provider answers "queryFeatureState". */
    public static class FeatureStates extends ContentProvider {
        /**
         * Static, so the provider instance created under the authority reads whatever each test
         * stores here before it builds the screen. It keeps the last value across tests.
         */
        static Bundle reply;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Any other method gets null. If a test never sets reply, queryFeatureState also gets
            // null.
            return "queryFeatureState".equals(method) ? reply : null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void theKeyAppIsInstalled() {
        // Registers the test provider under the key app's authority, so the screen's calls to that
        // authority reach FeatureStates.
        Robolectric.buildContentProvider(FeatureStates.class)
                .create("com.hihonor.magickey.provider.AiKeyFeatureStateProvider");
        ComponentName chooser = new ComponentName("com.hihonor.magickey", "com.hihonor.magickey.ServiceChooseActivity");
        // Adds the chooser together with a VIEW filter for the magickey scheme, so intents with a
        // magickey uri resolve to it. The last test removes it again to make resolution fail.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("magickey");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(chooser, filter);
    }

    /**
     * Reads the adapter's rows directly and keeps each title as a string, in adapter order.
     */
    private static ArrayList<String> rowTitles(AIkeyFlashingActivity activity) {
        ArrayList<String> titles = new ArrayList<>();
        for (Object item : activity.adapter.items) {
            titles.add(String.valueOf(((ItemHolderInfo) item).title));
        }
        return titles;
    }

    /**
     * Taps the row at position with a null view, checks the started intent's scheme and its
     * jumpSource, and returns its pressMethod parameter. If the tap starts nothing, started is
     * null and the next line throws a NullPointerException.
     */
    private String pressMethodOfTappedRow(AIkeyFlashingActivity activity, int position) {
        activity.onItemClick(null, position);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals("magickey", started.getData().getScheme());
        assertEquals("yoyo_memories", started.getData().getQueryParameter("jumpSource"));
        return started.getData().getQueryParameter("pressMethod");
    }

    @Test
    public void aKeyPressSavesTheScreen() throws InterruptedException {
        Settings.System.putInt(context.getContentResolver(), "collect_center_switch", 1);
        shadowOf(context).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC");
        Intent press = new Intent(context, MagicKeyCollectActivity.class)
                .setData(Uri.parse("yoyo://magickey?ai_key_event_type=0")).putExtra("channel", "MagicKey");
        Robolectric.buildActivity(MagicKeyCollectActivity.class, press).setup();
        // The collect starts on the screen's own looper after 50 ms, is requested on content
        // extraction's looper and collected by the gesture worker; the picture is saved on the
        // app's thread pool.
        BackgroundWork.settle(4, Duration.ofMillis(100), BackgroundWork.handlerThreads(
                "MagicKeyCollectController", "ContentRequestManager", "GestureRequestWorker"));
        // The picture is written on ThreadPoolManager's executor, so that pool must go idle before
        // the database is read.
        StartTasks.awaitIdle((ThreadPoolExecutor) ThreadPoolManager.getInstance().executor);
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao();
        // Exactly one picture item (type 9) means the single press saved the screen once.
        ArrayList<WorkSpaceItemEntity> saved = dao.getItemsByType(9);
        assertEquals(1, saved.size());
        assertEquals(MagicKeyCollectActivity.class.getName(), saved.get(0).from_activity);
    }

    @Test
    public void rowsFollowTheKeysFeaturesAndOpenTheChooserForTheirPress() {
        Bundle states = new Bundle();
        // Code 200 marks the reply as a success. The other keys have the form feature:press, with
        // 1 for on and 0 for off.
        states.putInt("code", 200);
        states.putInt("ai_shorthand_voice_record:long_press", 1);
        states.putInt("ai_shorthand_photo_record:double_press", 0);
        states.putInt("ai_shorthand_photo_record:single_press", 1);
        FeatureStates.reply = states;
        AIkeyFlashingActivity activity = Robolectric.buildActivity(AIkeyFlashingActivity.class).setup().get();

        // Screen recognition has no press on, so it gets no row.
        assertEquals(Arrays.asList("随口记", "拍照记"), rowTitles(activity));
        // The voice feature's only press that is on is long, so tapping its row asks the chooser
        // for long_press.
        assertEquals("long_press", pressMethodOfTappedRow(activity, 0));
        // The photo row takes the first press that is on, in the order double, single, long.
        assertEquals("single_press", pressMethodOfTappedRow(activity, 1));
    }

    @Test
    public void aReplyWithoutSuccessKeepsTheLastStates() {
        Bundle states = new Bundle();
        states.putInt("code", 200);
        // A first, successful reply with only double press on for this feature. Building a screen
        // with it gives the screen these states to keep.
        states.putInt("ai_shorthand:double_press", 1);
        FeatureStates.reply = states;
        Robolectric.buildActivity(AIkeyFlashingActivity.class).setup().get();

        Bundle failed = new Bundle();
        failed.putInt("code", 500);
        // Code 500 is not a success. The second screen therefore keeps the states from the first
        // reply: one row, which opens double_press.
        FeatureStates.reply = failed;
        AIkeyFlashingActivity activity = Robolectric.buildActivity(AIkeyFlashingActivity.class).setup().get();
        assertEquals(Arrays.asList("识屏记"), rowTitles(activity));
        assertEquals("double_press", pressMethodOfTappedRow(activity, 0));

        // Without the chooser installed, a tap opens nothing.
        shadowOf(context.getPackageManager()).removeActivity(
                new ComponentName("com.hihonor.magickey", "com.hihonor.magickey.ServiceChooseActivity"));
        // With the chooser removed, nothing resolves for the magickey intent, so the same tap
        // starts no activity.
        activity.onItemClick(null, 0);
        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
