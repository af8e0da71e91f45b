/*
 * Exercises the first-use guide, the collection permit and the usage guide through their real
 * activities. It reads outcomes from the "collectcenter" shared preferences, from the system
 * setting "collect_center_switch", and from the activities the shadow application records as
 * started. The first test confirms the guide twice, before and after collecting is enabled. The
 * second agrees to the permit, then grants the requested permission and pumps the main looper and
 * start tasks until the permit finishes. The third opens the usage guide once as a full-screen
 * preview and once normally.
 */
package com.hihonor.collectcenter.view.userGuidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-use guide and the usage guide: confirming the guide leads to the collection permit
 * until collecting is allowed, and the usage guide hands over to the memory list.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstUseGuideTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void confirmingTheGuideLeadsToThePermitUntilCollectingIsAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        FirstUseDialogActivity guide = Robolectric.buildActivity(FirstUseDialogActivity.class).setup().get();
        // The positive button must show the confirm string, so the click below is the confirm
        // action.
        assertEquals(app.getString(R.string.dialog_guide_confirm), guide.mPositiveButton.getText().toString());

        guide.mPositiveButton.performClick();
        // Confirming stores first_show_guide as true. The false default makes a missing key fail
        // the check.
        assertTrue(app.getSharedPreferences("collectcenter", Context.MODE_PRIVATE).getBoolean("first_show_guide", false));
        Intent permit = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectionPermitActivity.class.getName(), permit.getComponent().getClassName());
        // The permit is opened with extra_start_from_float set to true, and the guide finishes
        // itself.
        assertTrue(permit.getBooleanExtra("extra_start_from_float", false));
        assertTrue(guide.isFinishing());

        // With the switch at 1 and the data-sync permission granted, a second confirm starts
        // nothing. The permit intent was already taken from the queue, so getNextStartedActivity
        // returns null.
        Settings.System.putInt(app.getContentResolver(), "collect_center_switch", 1);
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC");
        FirstUseDialogActivity again = Robolectric.buildActivity(FirstUseDialogActivity.class).setup().get();
        again.mPositiveButton.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void agreeingToThePermitTurnsCollectingOnAndAskingLeadsToTheMemoryList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CollectionPermitActivity permit = Robolectric.buildActivity(CollectionPermitActivity.class,
                new Intent(app, CollectionPermitActivity.class).putExtra("extra_start_from_float", false)).setup().get();
        // Agreeing turns the switch on and asks for the data-sync permission. Waiting for the
        // start tasks and idling the main looper lets both happen before the checks.
        permit.findViewById(unnamed.ViewIds.agree_button).performClick();
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "collect_center_switch", 0));
        List<String> started = new ArrayList<>();
        // Every started intent is drained and named by its component class or, for an implicit
        // intent, by its action, so a failing assertion lists what was started.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(FullScreenWindowActivity.class.getName()));
        ShadowActivity.PermissionsRequest request = shadowOf(permit).getLastRequestedPermission();
        assertEquals("com.hihonor.permission.DISTRIBUTED_DATASYNC", request.requestedPermissions[0]);
        // Until the permission result arrives, the permit stays open.
        assertFalse(permit.isFinishing());

        // The permission is granted before onRequestPermissionsResult is called. The zero-filled
        // int array reads as PERMISSION_GRANTED for each entry, because that constant is 0.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        permit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // The grant posts the hand-over to the main thread; what it starts runs on the pool.
        for (int i = 0; i < 3; i++) {
            // Three rounds of idling the main looper and then the pool cover the posted hand-over
            // and the work it starts.
            shadowOf(Looper.getMainLooper()).idle();
            StartTasks.awaitIdle();
        }
        assertTrue(permit.isFinishing());
    }

    @Test
    public void usageGuideHandsOverToTheMemoryListOnce() {
        Application app = RuntimeEnvironment.getApplication();
        GuidePageActivity preview = Robolectric.buildActivity(GuidePageActivity.class,
                new Intent(app, GuidePageActivity.class).putExtra("isFullScreenPreview", true)).setup().get();
        preview.findViewById(unnamed.ViewIds.jumpToHomePage).performClick();
        // As a full-screen preview, jumping to the home page starts nothing and guide_page_key
        // stays true. With the true default this check would also pass if the key were never
        // written.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(app.getSharedPreferences("collectcenter", Context.MODE_PRIVATE).getBoolean("guide_page_key", true));

        // Opened without the preview extra, the guide's first title is the first page's title.
        // Jumping then starts the memory list, stores guide_page_key as false and finishes the
        // guide.
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        assertEquals(app.getString(R.string.use_guide_first_page_title), guide.titles.get(0));
        guide.findViewById(unnamed.ViewIds.jumpToHomePage).performClick();
        assertEquals(FullScreenWindowActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app.getSharedPreferences("collectcenter", Context.MODE_PRIVATE).getBoolean("guide_page_key", true));
        assertTrue(guide.isFinishing());
    }
}
