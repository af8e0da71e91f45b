/*
 * Drives the settings screens under Robolectric. Scene switches are turned through listener
 * callbacks or by clicking a laid-out row's switch, then read back from Settings.System and from a
 * newly built screen. Several screens load rows on background pools, so tests wait for the pool
 * (StartTasks.awaitIdle, or the local poll of ThreadPoolManager's executor) and then idle the main
 * looper before reading adapter items. Tests that need collecting allowed first agree on the
 * permit and drain what it started, so that getNextStartedActivity afterwards returns only what
 * the screen under test starts. The rest check where jumps and rows lead, the settings search
 * provider's answers, and the screens and dialogs around the intelligence agreement.
 */
package com.hihonor.collectcenter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.collect.filecollect.FilePathObserverService;
import com.hihonor.collectcenter.settings.enhance.IntellInfoManagementActivity;
import com.hihonor.collectcenter.settings.enhance.AuthorizedApplicationActivity;
import com.hihonor.collectcenter.settings.enhance.DialogHostActivity;
import com.hihonor.collectcenter.settings.enhance.ExpandServiceActivity;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.userGuidance.TipDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.AppUtils2;
import unnamed.AuthorizedAppViewHolder;
import unnamed.EventBus;
import unnamed.InfoSourceViewHolder;
import unnamed.ItemHolderInfo;
import unnamed.SwitchItemHolder;
import unnamed.SwitchViewHolder;
import unnamed.StringResources2;
import unnamed.ThreadPoolManager;

/**
 * The settings screens behind the collection agreement, a collect scene's switch saved and
 * read back, and the settings search provider.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /**
     * Waits, as StartTasks.awaitIdle does for the app's pool, until ThreadPoolManager's own pool has
     * had no running or unfinished task for 100 ms (up to 30 s).
     */
    private static void awaitThreadPoolManager() throws InterruptedException {
        // With a null executor the loop never runs. Otherwise it samples every 10 ms and stops
        // after ten idle samples in a row, or after 3000 samples without failing. Example: if the
        // pool stays busy for 40 ms, the wait ends about 140 ms in.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolManager.getInstance().executor;
        for (int i = 0, idle = 0; pool != null && i < 3000 && idle < 10; i++) {
            // Counts as busy when a task is running, or when more tasks were scheduled than
            // completed, which covers tasks still queued.
            boolean busy = pool.getActiveCount() > 0 || pool.getTaskCount() != pool.getCompletedTaskCount();
            // Any busy sample resets the streak to 0, so the ten idle samples must come in a row.
            idle = busy ? 0 : idle + 1;
            Thread.sleep(10);
        }
    }

    /** The user agrees on the collection permit, as on first use. */
    private static void agreeToCollecting(Application app) throws Exception {
        CollectionPermitActivity permit = Robolectric.buildActivity(CollectionPermitActivity.class,
                new Intent(app, CollectionPermitActivity.class).putExtra("extra_start_from_float", false)).setup().get();
        // After the click, the app pool is awaited and the main looper idled, so everything that
        // agreeing saves and starts is done before the drain loop.
        permit.findViewById(unnamed.ViewIds.agree_button).performClick();
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes each intent it returns, so the empty loop pops them until
        // none are left.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the permit started
        }
    }

    /**
     * A linear search of the scene fragment's rows by name. It returns null when no row matches,
     * which lets a test check that a row exists with a null comparison.
     */
    private static ItemHolderInfo row(CollectScenesSettings scene, String name) {
        for (Object o : scene.collectFragment.adapter.items) {
            if (name.equals(((ItemHolderInfo) o).name)) {
                return (ItemHolderInfo) o;
            }
        }
        return null;
    }

    @Test
    public void jumpOpensTheClipboardSceneWhoseSwitchIsSavedAndReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built before the user has agreed, the jump activity finishes at once and opens the app's
        // settings screen instead of a scene.
        CollectScenesSettingsJump refused = Robolectric.buildActivity(CollectScenesSettingsJump.class).setup().get();
        assertTrue(refused.isFinishing());
        Intent appSettings = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectCenterSettingForSettings.class.getName(), appSettings.getComponent().getClassName());

        agreeToCollecting(app);
        // An unrecognised setting key still opens the scene screen, with type 15, the same type
        // the clipboard row opens below.
        Intent jump = new Intent(app, CollectScenesSettingsJump.class).putExtra("extra_setting_key", "unknown_key");
        assertTrue(Robolectric.buildActivity(CollectScenesSettingsJump.class, jump).setup().get().isFinishing());
        Intent scene = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectScenesSettings.class.getName(), scene.getComponent().getClassName());
        assertEquals(15, scene.getIntExtra("collect_tutorial_type", 0));

        CollectScenesSettings clipboard = Robolectric.buildActivity(CollectScenesSettings.class, scene).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Type 15 shows the clipboard scene: its action bar title is the clipboard string, and its
        // switch starts on.
        assertEquals(app.getString(StringResources2.clipboard), clipboard.getActionBar().getTitle().toString());
        ItemHolderInfo sw = row(clipboard, "collect_key_clip_board_collect_switch");
        assertTrue(sw.selected);
        assertTrue(row(clipboard, "collect_key_clip_board_collect_count") != null);

        // Turns the switch off by calling the fragment's listener with the row's index and a null
        // view. The idle lets any posted save run before the setting is read.
        clipboard.collectFragment.onCheckedChanged(null, clipboard.collectFragment.adapter.items.indexOf(sw), false);
        shadowOf(Looper.getMainLooper()).idle();
        // The read defaults to 1, so a value that was never written fails the check and only a
        // written 0 passes.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "collect_center_clip_board_switch", 1));

        // A second screen built from the same intent reads the saved value, so its switch row now
        // starts off.
        CollectScenesSettings again = Robolectric.buildActivity(CollectScenesSettings.class, scene).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(again, "collect_key_clip_board_collect_switch").selected);
    }

    /** Turning the file scene's switch off stops the file manager's recent files from being collected. */
    @Test
    public void fileSceneSwitchStopsFileCollecting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        agreeToCollecting(app);
        // Type 11 opens the file scene directly, the same type the jump gives
        // collect_key_file_collect.
        Intent scene = new Intent(app, CollectScenesSettings.class).putExtra("collect_tutorial_type", 11);
        CollectScenesSettings files = Robolectric.buildActivity(CollectScenesSettings.class, scene).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ItemHolderInfo sw = row(files, "collect_key_file_collect");
        int position = files.collectFragment.adapter.items.indexOf(sw);
        // This one intent both creates the observer service and is sent with each start command.
        Intent recent = new Intent(app, FilePathObserverService.class);

        // With the file switch off, a start command neither opens a tip nor raises SAVE_COUNT in
        // the collectcenter preferences.
        files.collectFragment.onCheckedChanged(null, position, false);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "collect_center_file_auto_collect", 1));
        FilePathObserverService service = Robolectric.buildService(FilePathObserverService.class, recent).create().get();
        service.onStartCommand(recent, 0, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, AppUtils2.getPrefInt(app, "collectcenter", "SAVE_COUNT"));

        // With the switch back on, the next start command opens the tip dialog with type 5.
        files.collectFragment.onCheckedChanged(null, position, true);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "collect_center_file_auto_collect", 0));
        service.onStartCommand(recent, 0, 2);
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(TipDialogActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(5, tip.getIntExtra("type", 0));
    }

    /** Rows are told apart by name: ItemHolderInfo.equals compares keys, which these rows leave empty. */
    private static int memoryRow(SetGlobalMemorySwitchActivity screen, String name) {
        for (int i = 0; i < screen.adapter.items.size(); i++) {
            if (name.equals(((ItemHolderInfo) screen.adapter.items.get(i)).name)) {
                return i;
            }
        }
        // Returns -1 when no row has the name.
        return -1;
    }

    @Test
    public void globalMemorySwitchIsSavedAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        SetGlobalMemorySwitchActivity screen = Robolectric.buildActivity(SetGlobalMemorySwitchActivity.class).setup().get();
        int position = memoryRow(screen, "collect_key_auto_memory");
        ItemHolderInfo autoMemory = (ItemHolderInfo) screen.adapter.items.get(position);
        // Auto memory starts on, with no setting written yet.
        assertTrue(autoMemory.selected);
        // The screen's listener saves 0 and also clears selected on the same ItemHolderInfo object
        // this test holds.
        screen.onCheckedChanged(null, position, false);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "collect_center_auto_memory", 1));
        assertFalse(autoMemory.selected);

        // A screen built from scratch reads the saved 0, so the row starts unselected.
        SetGlobalMemorySwitchActivity again = Robolectric.buildActivity(SetGlobalMemorySwitchActivity.class).setup().get();
        assertFalse(((ItemHolderInfo) again.adapter.items.get(memoryRow(again, "collect_key_auto_memory"))).selected);
    }

    /** The expanded-services screen's automatic-memory switch, tapped off, is saved as off. */
    @Test
    public void expandedServicesAutoMemorySwitchIsSavedOff() {
        Application app = RuntimeEnvironment.getApplication();
        ExpandServiceActivity screen = Robolectric.buildActivity(ExpandServiceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last row with that name; position stays -1 if there is none.
        int position = -1;
        for (int i = 0; i < screen.adapter.mItems.size(); i++) {
            if ("collect_key_auto_memory".equals(screen.adapter.mItems.get(i).name)) {
                position = i;
            }
        }
        // findViewHolderForAdapterPosition returns a holder only for a bound row. Scrolling to the
        // row and measuring and laying out the list at 1080x1920 makes the list bind it.
        screen.recyclerView.scrollToPosition(position);
        screen.recyclerView.measure(1080, 1920);
        screen.recyclerView.layout(0, 0, 1080, 1920);
        SwitchViewHolder row = (SwitchViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(position);
        assertTrue(row.switchView.isChecked());
        // A real click goes through the bound holder's switch listener, unlike the direct
        // onCheckedChanged calls above, and still saves 0.
        row.switchView.performClick();
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "collect_center_auto_memory", 1));
    }

    /** An installed source gets its row in the list, with its name. */
    @Test
    public void globalMemorySwitchListsItsSources() {
        Application app = RuntimeEnvironment.getApplication();
        SetGlobalMemorySwitchActivity screen = Robolectric.buildActivity(SetGlobalMemorySwitchActivity.class).setup().get();
        // collect_key_app is the row whose title must equal this app's own label.
        int position = memoryRow(screen, "collect_key_app");
        screen.recyclerView.scrollToPosition(position);
        screen.recyclerView.measure(1080, 1920);
        screen.recyclerView.layout(0, 0, 1080, 1920);
        InfoSourceViewHolder source = (InfoSourceViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(position);
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(),
                source.titleView.getText().toString());
    }

    @Test
    public void globalMemoryRowsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        SetGlobalMemorySwitchActivity screen = Robolectric.buildActivity(SetGlobalMemorySwitchActivity.class).setup().get();
        // Clicks take a null view and the row's index. The clipboard row opens its scene with type
        // 15.
        screen.onItemClick(null, memoryRow(screen, "collect_key_clip_board_collect_switch"));
        Intent clipboard = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectScenesSettings.class.getName(), clipboard.getComponent().getClassName());
        assertEquals(15, clipboard.getIntExtra("collect_tutorial_type", 0));
        // A row without a scene opens nothing.
        screen.onItemClick(null, memoryRow(screen, "collect_key_auto_memory"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The pickup row responds to onIndexChanged, not to a click, and opens the meal pickup
        // instructions screen.
        screen.onIndexChanged(memoryRow(screen, "collect_key_pickup_auto_recognize"));
        assertEquals(MealPickupCodeInstructionsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sources not yet on are listed; a source turned on is saved and handed to the asker on back. */
    @Test
    public void intelligenceInfoListSavesTheChosenSourceAndHandsItOnOnBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // bizType schedule is also the EventBus channel on which the screen posts the chosen
        // packages when the user goes back.
        PrivacyDialogUtil.DialogContent content = new PrivacyDialogUtil.DialogContent();
        content.bizType = "schedule";
        IntellInfoManagementActivity screen = Robolectric.buildActivity(IntellInfoManagementActivity.class,
                new Intent(app, IntellInfoManagementActivity.class).putExtra("package_name", "com.hihonor.collectcenter")
                        .putExtra("extra_info_dialog_content", content)).setup().get();
        // The sources are read on ThreadPoolManager's own pool (not the app's) and handed to the
        // main thread in one list; a slow machine gets up to 30 s.
        for (int i = 0; i < 3000 && screen.adapter.items.isEmpty(); i++) {
            Thread.sleep(10);
            // Each round idles the main looper, so the list handed over from the pool reaches the
            // adapter. The loop stops as soon as any row appears.
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<ItemHolderInfo> rows = screen.adapter.items;
        // Three rows in order: one whose index is 3, then the com.all.support.app source, then
        // this app's own source, not yet selected.
        assertEquals(3, rows.size());
        assertEquals(3, rows.get(0).index);
        assertEquals("com.all.support.app", rows.get(1).key);
        ItemHolderInfo own = rows.get(2);
        assertEquals("com.hihonor.collectcenter", own.key);
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(), own.title.toString());
        assertFalse(own.selected);
        assertEquals(android.view.View.GONE, screen.loadingView.getVisibility());

        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(unnamed.ViewIds.hwRecyclerview);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Position 2 is this app's row. The bound holder shows the same title as the row data.
        SwitchItemHolder holder = (SwitchItemHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals(own.title.toString(), holder.titleView.getText().toString());
        holder.switchView.performClick();
        // The switch's work goes through the app pool. Once the pool settles and the looper idles,
        // the row is selected and the per-package Settings key holds 1.
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(own.selected);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(),
                "com_hihonor_aipluginengine_info_management_collect_center", -1));

        List<Object> handedOn = new ArrayList<>();
        // Subscribes to the schedule channel, so the test can capture what the back callback
        // posts.
        EventBus.of("schedule").observeForever(handedOn::add);
        // Invokes the registered back callback directly. It posts, once, a list holding this app's
        // package, and finishes the screen.
        screen.backCallback.onBackInvoked();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handedOn.size());
        assertEquals(java.util.Collections.singletonList("com.hihonor.collectcenter"), handedOn.get(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void jumpMapsEachSettingKeyToItsScene() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        agreeToCollecting(app);
        // keys and types are parallel arrays: each key at index i must open its scene with
        // types[i]; for example, collect_key_global_write opens type 12.
        String[] keys = {"collect_key_drag_start_collect", "collect_key_file_collect", "collect_key_global_write",
                "collect_key_save_to_collect_switch", "collect_key_sync_data_collect"};
        int[] types = {13, 11, 12, 16, 14};
        for (int i = 0; i < keys.length; i++) {
            Robolectric.buildActivity(CollectScenesSettingsJump.class,
                    new Intent(app, CollectScenesSettingsJump.class).putExtra("extra_setting_key", keys[i])).setup();
            Intent scene = shadowOf(app).getNextStartedActivity();
            // The key is passed as the assertion message, so a mismatch names the key that failed.
            assertEquals(keys[i], types[i], scene.getIntExtra("collect_tutorial_type", 0));
            // Every jump also records the jump activity's class name under WHERE_FROM.
            assertEquals(CollectScenesSettingsJump.class.getName(), scene.getStringExtra("WHERE_FROM"));
        }
    }

    @Test
    public void settingsSearchProviderAnswersThroughItsAuthority() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://com.hihonor.collectcenter.settings.search");
        // The string passed as arg is the setting name being asked about; the answer is IS_SUPPORT
        // in the returned bundle.
        Bundle clipboard = app.getContentResolver().call(uri, "checkResIsSupportToSearch",
                app.getString(StringResources2.clipboard), null);
        assertTrue(clipboard.getBoolean("IS_SUPPORT"));
        // Devices sharing needs the device capability, which this device lacks.
        Bundle sharing = app.getContentResolver().call(uri, "checkResIsSupportToSearch",
                app.getString(StringResources2.settings_title_devices_sharing), null);
        // The read defaults to true, so only an explicit false passes.
        assertFalse(sharing.getBoolean("IS_SUPPORT", true));
        assertNull(app.getContentResolver().call(uri, "other", "x", null));
    }

    @Test
    public void enhancedSettingsStayBehindTheIntelligenceAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.HIDE_OVERLAY_WINDOWS");
        AuthorizedApplicationActivity apps = Robolectric.buildActivity(AuthorizedApplicationActivity.class).setup().get();
        // Its resume still loads the app list on ThreadPoolManager's pool: wait for the load to
        // end so that nothing of it reaches the next test.
        awaitThreadPoolManager();
        shadowOf(Looper.getMainLooper()).idle();
        // With intelliability_enabled not set, the authorized apps screen finishes and opens the
        // engine's agreement preview instead.
        assertTrue(apps.isFinishing());
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals("com.hihonor.aipluginengine.statement.AgreementPreviewActivity",
                preview.getComponent().getClassName());
        // The engine's screen is declared, so the phone finds it.
        assertNotNull(app.getPackageManager().resolveActivity(preview, 0));
    }

    /** With the intelligence ability on, an installed authorized app is listed with its switch. */
    @Test
    public void authorizedAppsListAnInstalledOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.HIDE_OVERLAY_WINDOWS");
        // With intelliability_enabled set to 1, the screen stays open and lists apps, unlike the
        // test above.
        Settings.System.putInt(app.getContentResolver(), "intelliability_enabled", 1);
        PackageInfo assistant = new PackageInfo();
        assistant.packageName = "com.hihonor.assistant";
        assistant.applicationInfo = new ApplicationInfo();
        assistant.applicationInfo.packageName = assistant.packageName;
        // nonLocalizedLabel gives the package a label without any resources, and that label is
        // what the row must show.
        assistant.applicationInfo.nonLocalizedLabel = "Assistant";
        shadowOf(app.getPackageManager()).installPackage(assistant);
        AuthorizedApplicationActivity apps = Robolectric.buildActivity(AuthorizedApplicationActivity.class).setup().get();
        awaitThreadPoolManager();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = apps.findViewById(unnamed.ViewIds.hwRecyclerview);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        AuthorizedAppViewHolder row = (AuthorizedAppViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Assistant", row.titleView.getText().toString());
        // The installed app's switch shows as on, with no per-app setting written.
        assertTrue(row.switchView.isChecked());
    }

    @Test
    public void dialogHostShowsTheAuthorizationAndClosesOnCancel() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyDialogUtil.DialogContent content = new PrivacyDialogUtil.DialogContent();
        content.title = "Schedule memory";
        content.firstPrompt = "Reads your schedules";
        DialogHostActivity host = Robolectric.buildActivity(DialogHostActivity.class,
                new Intent(app, DialogHostActivity.class).putExtra("package_name", "com.hihonor.calendar")
                        .putExtra("extra_info_dialog_content", content)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the dialog shown most recently, here the authorization dialog
        // the host opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // firstPrompt from the dialog content is the text shown in the first schedule prompt view.
        assertEquals("Reads your schedules", ((android.widget.TextView) dialog.findViewById(unnamed.ViewIds.schedulePrompt1)).getText().toString());
        // Cancel dismisses the dialog and also finishes the host activity.
        dialog.findViewById(unnamed.ViewIds.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(host.isFinishing());
    }
}
