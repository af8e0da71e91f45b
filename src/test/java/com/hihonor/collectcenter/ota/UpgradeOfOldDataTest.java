/*
 * Follows the upgrade notice's flag through the provider's call interface and the notice activity.
 * The provider answers is_update as 1 before the screen has been shown and 0 once it has. The
 * activity is set up, the main looper is idled so posted work runs, and then the confirm button is
 * clicked. A method the provider does not know gets a null bundle.
 */
package com.hihonor.collectcenter.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ViewIds;

/**
 * The upgrade guide asks the provider whether the notice is still to be shown; the notice
 * screen marks itself shown, and its button closes it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeOfOldDataTest {
    private static final Uri AUTHORITY = Uri.parse("content://com.hihonor.collectcenter.ota.YoYoMemoryUpgradeProvider");

    @Rule
    public final StartTasks startTasks = new StartTasks();

    /**
     * Calls the provider by its URI with no arg and no extras. The result is the provider's answer
     * bundle, or null for a method it does not handle.
     */
    private Bundle ask(String method) {
        return RuntimeEnvironment.getApplication().getContentResolver().call(AUTHORITY, method, null, null);
    }

    @Test
    public void noticeIsDueUntilTheScreenHasShownAndItsButtonClosesIt() {
        assertEquals(1, ask("yoyomemory_is_update").getInt("is_update"));

        ActivityController<YoYoMemoryUpgradeActivity> controller =
                Robolectric.buildActivity(YoYoMemoryUpgradeActivity.class).setup();
        YoYoMemoryUpgradeActivity activity = controller.get();
        // Runs the work posted during setup, so the text view is filled and the flag has changed
        // before either is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) activity.findViewById(ViewIds.hwTextView2)).getText().length() > 0);
        // The same query now answers 0, before any button press. Opening the screen alone cleared
        // the flag.
        assertEquals(0, ask("yoyomemory_is_update").getInt("is_update"));

        activity.findViewById(ViewIds.upgrade_confirm_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void otherCallsGetNothing() {
        assertNull(ask("other_method"));
    }
}
