package com.hihonor.collectcenter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.settings.enhance.AuthorizedApplicationActivity;
import com.hihonor.collectcenter.settings.enhance.DialogHostActivity;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ItemHolderInfo;
import unnamed.StringResources2;
import unnamed.TaskExecutor;

/**
 * Job 19: the settings screens behind the collection agreement, a collect scene's switch saved and
 * read back, and the settings search provider.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /** The user agrees on the collection permit, as on first use. */
    private static void agreeToCollecting(Application app) throws Exception {
        CollectionPermitActivity permit = Robolectric.buildActivity(CollectionPermitActivity.class,
                new Intent(app, CollectionPermitActivity.class).putExtra("extra_start_from_float", false)).setup().get();
        permit.findViewById(unnamed.ViewIds.agree_button).performClick();
        ThreadPoolExecutor executor = TaskExecutor.getInstance().executor;
        for (int i = 0; i < 500 && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the permit started
        }
    }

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
        CollectScenesSettingsJump refused = Robolectric.buildActivity(CollectScenesSettingsJump.class).setup().get();
        assertTrue(refused.isFinishing());
        Intent appSettings = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectCenterSettingForSettings.class.getName(), appSettings.getComponent().getClassName());

        agreeToCollecting(app);
        Intent jump = new Intent(app, CollectScenesSettingsJump.class).putExtra("extra_setting_key", "unknown_key");
        assertTrue(Robolectric.buildActivity(CollectScenesSettingsJump.class, jump).setup().get().isFinishing());
        Intent scene = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectScenesSettings.class.getName(), scene.getComponent().getClassName());
        assertEquals(15, scene.getIntExtra("collect_tutorial_type", 0));

        CollectScenesSettings clipboard = Robolectric.buildActivity(CollectScenesSettings.class, scene).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(StringResources2.clipboard), clipboard.getActionBar().getTitle().toString());
        ItemHolderInfo sw = row(clipboard, "collect_key_clip_board_collect_switch");
        assertTrue(sw.selected);
        assertTrue(row(clipboard, "collect_key_clip_board_collect_count") != null);

        clipboard.collectFragment.onCheckedChanged(null, clipboard.collectFragment.adapter.items.indexOf(sw), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "collect_center_clip_board_switch", 1));

        CollectScenesSettings again = Robolectric.buildActivity(CollectScenesSettings.class, scene).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(again, "collect_key_clip_board_collect_switch").selected);
    }

    @Test
    public void jumpMapsEachSettingKeyToItsScene() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        agreeToCollecting(app);
        String[] keys = {"collect_key_drag_start_collect", "collect_key_file_collect", "collect_key_global_write",
                "collect_key_save_to_collect_switch", "collect_key_sync_data_collect"};
        int[] types = {13, 11, 12, 16, 14};
        for (int i = 0; i < keys.length; i++) {
            Robolectric.buildActivity(CollectScenesSettingsJump.class,
                    new Intent(app, CollectScenesSettingsJump.class).putExtra("extra_setting_key", keys[i])).setup();
            Intent scene = shadowOf(app).getNextStartedActivity();
            assertEquals(keys[i], types[i], scene.getIntExtra("collect_tutorial_type", 0));
            assertEquals(CollectScenesSettingsJump.class.getName(), scene.getStringExtra("WHERE_FROM"));
        }
    }

    @Test
    public void settingsSearchProviderAnswersThroughItsAuthority() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://com.hihonor.collectcenter.settings.search");
        Bundle clipboard = app.getContentResolver().call(uri, "checkResIsSupportToSearch",
                app.getString(StringResources2.clipboard), null);
        assertTrue(clipboard.getBoolean("IS_SUPPORT"));
        // Devices sharing needs the device capability, which this device lacks.
        Bundle sharing = app.getContentResolver().call(uri, "checkResIsSupportToSearch",
                app.getString(StringResources2.settings_title_devices_sharing), null);
        assertFalse(sharing.getBoolean("IS_SUPPORT", true));
        assertNull(app.getContentResolver().call(uri, "other", "x", null));
    }

    @Test
    public void enhancedSettingsStayBehindTheIntelligenceAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.HIDE_OVERLAY_WINDOWS");
        AuthorizedApplicationActivity apps = Robolectric.buildActivity(AuthorizedApplicationActivity.class).setup().get();
        assertTrue(apps.isFinishing());
        assertEquals("com.hihonor.aipluginengine.statement.AgreementPreviewActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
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
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Reads your schedules", ((android.widget.TextView) dialog.findViewById(unnamed.ViewIds.schedulePrompt1)).getText().toString());
        dialog.findViewById(unnamed.ViewIds.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(host.isFinishing());
    }
}
