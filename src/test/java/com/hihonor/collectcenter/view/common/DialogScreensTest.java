package com.hihonor.collectcenter.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.gesturecollect.view.NotSupportPromptActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.main.AppStoreTransitionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils2;
import unnamed.StringResources2;
import unnamed.ViewIds;

/**
 * Job 18: transition and prompt screens that show their text or hand on, then close; the one-time
 * screenshot tip records that it was seen; the edit dialog host hands back only text that passes its check.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void appStoreTransitionOpensTheMemoryListAndCloses() {
        AppStoreTransitionActivity activity = Robolectric.buildActivity(AppStoreTransitionActivity.class).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenWindowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notSupportPromptToastsItsTextOnlyWhenGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotSupportPromptActivity.class)
                .putExtra("toastContent", "Not supported here");
        NotSupportPromptActivity activity = Robolectric.buildActivity(NotSupportPromptActivity.class, intent).setup().get();
        assertEquals("Not supported here", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        ShadowToast.reset();
        assertTrue(Robolectric.buildActivity(NotSupportPromptActivity.class).setup().get().isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void screenshotTipShowsItsTextAndConfirmingRecordsItWasSeen() {
        ScreenShotDialogActivity activity = Robolectric.buildActivity(ScreenShotDialogActivity.class).setup().get();
        AlertDialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.hihonor.collectcenter.R.string.kind_tips),
                ((TextView) dialog.findViewById(com.hihonor.collectcenter.R.id.guide_dialog_title)).getText().toString());
        // No screen recorder app is installed, so the tip leaves out recordings.
        assertEquals(activity.getString(com.hihonor.collectcenter.R.string.screen_shot_dialog_no_video),
                ((TextView) dialog.findViewById(com.hihonor.collectcenter.R.id.guide_dialog_content)).getText().toString());
        assertTrue(AppUtils2.getPrefBooleanOr(activity, "collectcenter", "first_screen_shot", true));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtils2.getPrefBooleanOr(activity, "collectcenter", "first_screen_shot", true));
        assertTrue(activity.isFinishing());
    }

    /** The typed text is checked by the card title in the app's language (zh-CN). */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void plateEditDialogRefusesAMalformedPlateAndReturnsAValidOne() {
        String title = RuntimeEnvironment.getApplication().getString(StringResources2.personal_info_license_plate_number);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivityUtils.class)
                .putExtra("requestCode", 7).putExtra("edit_content_title", title);
        DialogActivityUtils activity = Robolectric.buildActivity(DialogActivityUtils.class, intent).setup().get();
        // The buttons and the input check are wired when the dialog has shown.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        EditText edit = dialog.findViewById(ViewIds.rename_dialog_edit);
        edit.setText("AB-123");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        edit.setText(" \u4eacA12345 ");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(107, shadowOf(activity).getResultCode());
        assertEquals("\u4eacA12345", shadowOf(activity).getResultIntent().getStringExtra("edit_content_result"));
        assertTrue(activity.isFinishing());
    }
}
