/*
 * Drives each small dialog or transition activity of the common view package through Robolectric.
 * Results are read back from the shadows: started intents, toasts, the latest dialog, result
 * codes, shared preferences and the clipboard. Most tests build the activity with setup(), press a
 * dialog button and idle the main looper, so that click handlers and finish() calls posted there
 * have run before the assertions. Some tests set and then read process-wide state, such as
 * LoadingManager's tasks, FaceVerificationUtils' static fields and preferences, so the order of
 * steps within a test matters.
 */
package com.hihonor.collectcenter.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.gesturecollect.view.NotSupportPromptActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.main.AppLockTransitionActivity;
import com.hihonor.collectcenter.view.main.AppStoreTransitionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils2;
import unnamed.FaceVerificationUtils;
import unnamed.StringResources2;
import unnamed.UiUtils;
import unnamed.ViewIds;

/**
 * Transition and prompt screens that show their text or hand on, then close; the one-time
 * screenshot tip records that it was seen; the edit dialog host hands back only text that passes its check;
 * the private document prompt names the document and its app and copies the name; the full-screen
 * loading shows its title until its task stops or the user cancels it; the app lock transition hands
 * the unlock check on and records its outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void appStoreTransitionOpensTheMemoryListAndCloses() {
        AppStoreTransitionActivity activity = Robolectric.buildActivity(AppStoreTransitionActivity.class).setup().get();
        // setup() has already run onCreate and onResume, so the forwarded launch is the next one
        // the application recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenWindowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notSupportPromptToastsItsTextOnlyWhenGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotSupportPromptActivity.class)
                .putExtra("toastContent", "Not supported here");
        NotSupportPromptActivity activity = Robolectric.buildActivity(NotSupportPromptActivity.class, intent).setup().get();
        // With the toastContent extra, the activity shows that exact text as a toast and then
        // finishes.
        assertEquals("Not supported here", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Clearing the recorded toasts means the null check below sees only what the bare launch
        // did.
        ShadowToast.reset();
        // Launched without the extra, the activity still finishes but shows no toast.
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
        // The flag is read with true as its fallback, and it is still true before the tip is
        // confirmed.
        assertTrue(AppUtils2.getPrefBooleanOr(activity, "collectcenter", "first_screen_shot", true));

        // Confirming writes first_screen_shot as false and finishes; idling runs whatever the
        // click posted.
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
        // The same resolved title goes in as edit_content_title and is later compared with the
        // dialog's title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivityUtils.class)
                .putExtra("requestCode", 7).putExtra("edit_content_title", title);
        DialogActivityUtils activity = Robolectric.buildActivity(DialogActivityUtils.class, intent).setup().get();
        // The buttons and the input check are wired when the dialog has shown.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        EditText edit = dialog.findViewById(ViewIds.rename_dialog_edit);
        // AB-123 fails the check, so OK stays disabled; the second value passes even though it is
        // padded with spaces.
        edit.setText("AB-123");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        edit.setText(" \u4eacA12345 ");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Request code 7 comes back as result code 107 here, and the returned text has its
        // surrounding spaces trimmed.
        assertEquals(107, shadowOf(activity).getResultCode());
        assertEquals("\u4eacA12345", shadowOf(activity).getResultIntent().getStringExtra("edit_content_result"));
        assertTrue(activity.isFinishing());
    }

    /** A private document saved without a file: its preview opens the prompt, whose copy button copies the name. */
    @Test
    public void privateDocPromptNamesTheDocAndItsAppAndCopiesTheName() {
        Context app = RuntimeEnvironment.getApplication();
        WorkSpaceItemEntity doc = new WorkSpaceItemEntity();
        doc.item_type = 12;
        doc.uri = "";
        doc.from_type = 7;
        doc.item_name = "Plan.docx";
        doc.from_pkg = app.getPackageName();
        // Given item_type 12, an empty uri and from_type 7, makePreviewIntent routes to the
        // private document prompt, as the next assertion checks.
        Intent intent = UiUtils.makePreviewIntent(doc, null);
        assertEquals(PrivateDocPreviewDialogActivity.class.getName(), intent.getComponent().getClassName());
        PrivateDocPreviewDialogActivity activity =
                Robolectric.buildActivity(PrivateDocPreviewDialogActivity.class, intent).setup().get();
        AlertDialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        assertEquals("Plan.docx", ((TextView) dialog.findViewById(ViewIds.doc_name)).getText().toString());
        String appName = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        // The guide text embeds the app label loaded from the package manager, so the expected
        // string is formatted the same way.
        assertEquals(app.getString(StringResources2.unsave_doc_preview_guide, appName),
                ((TextView) dialog.findViewById(ViewIds.dialog_content)).getText().toString());

        // OK copies the shown name to the clipboard and closes the prompt.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Plan.docx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.isFinishing());

        // Cancel only closes the prompt.
        PrivateDocPreviewDialogActivity again = Robolectric.buildActivity(PrivateDocPreviewDialogActivity.class,
                new Intent(intent).putExtra("doc_name", "Other.docx")).setup().get();
        again.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        // The clipboard still holds Plan.docx, so Other.docx from the cancelled prompt was not
        // copied.
        assertEquals("Plan.docx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The default loading opens the full-screen page with its title; cancelling it marks the task
     * cancelled for the worker; stopping the task closes the page. With no loading going on it closes at once.
     */
    @Test
    public void fullScreenLoadingShowsItsTitleUntilCancelledOrStopped() {
        Context app = RuntimeEnvironment.getApplication();
        LoadingManager loading = LoadingManager.getInstance();
        // Starting a default loading registers task-1 and launches FullScreenLoadingActivity,
        // whose progress dialog shows the given title.
        loading.startDefaultLoading(app, "Opening shared file", "task-1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenLoadingActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenLoadingActivity activity = Robolectric.buildActivity(FullScreenLoadingActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        assertEquals("Opening shared file", shadowOf((ProgressDialog) dialog).getMessage().toString());
        // The task counts as not cancelled until its dialog is cancelled; after that, anything
        // checking task-1 sees it as cancelled.
        assertTrue(loading.isNotCanceled("task-1"));
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isNotCanceled("task-1"));
        assertTrue(activity.isFinishing());

        loading.startDefaultLoading(app, "Opening shared file", "task-2");
        FullScreenLoadingActivity second = Robolectric.buildActivity(FullScreenLoadingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Dialog secondDialog = ShadowDialog.getLatestDialog();
        // Stopping task-2 from outside dismisses its dialog, finishes its page and removes the
        // task id.
        loading.stopDefaultLoading("task-2");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(secondDialog.isShowing());
        assertTrue(second.isFinishing());
        assertFalse(loading.containsTask("task-2"));

        // Launching again with task-1's old intent finishes at once, because no loading is running
        // by now.
        assertTrue(Robolectric.buildActivity(FullScreenLoadingActivity.class, intent).setup().get().isFinishing());
    }

    /** The unlock check runs through the system's authentication, whose stand-in never passes it. */
    @Test
    public void appLockTransitionAsksForTheUnlockAndRecordsTheLockAsNotPassed() throws InterruptedException {
        // Both static fields are reset here, so the lock starts enabled and the check is not
        // dropped for coming too soon after an earlier one.
        FaceVerificationUtils.appLockEnabled = true;
        // Checks less than 200 ms apart are dropped.
        FaceVerificationUtils.lastAuthTime = 0;
        AppLockTransitionActivity activity = Robolectric.buildActivity(AppLockTransitionActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        // Waits for the start-up work, then for the main looper, before the recorded outcome is
        // read.
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
        // A lastAuthTime above 0 shows the check ran, and appLockEnabled turning false records
        // that it did not pass.
        assertTrue(FaceVerificationUtils.lastAuthTime > 0);
        assertFalse(FaceVerificationUtils.appLockEnabled);
    }
}
