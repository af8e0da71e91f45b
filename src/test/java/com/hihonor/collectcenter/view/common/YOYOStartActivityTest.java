/*
 * Checks that the start screen turns a start_type into the next screen it starts, and that it then
 * finishes. Each test builds the activity through Robolectric with the StartTasks rule in place.
 * It then reads the application's queue of started intents to see where control went. The cases
 * are: the fresh-install type 3; a Uri query that overrides the extra; a type that is not a number
 * or names no screen; the coupon type 4; and the settings entry, whose target follows the
 * collect_center_switch system setting.
 */
package com.hihonor.collectcenter.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.main.YoyoStartSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The entry job: the assistant starts YOYOStartActivity with a start_type (as an extra, or as a
 * query parameter of the data Uri), and the activity routes on to the screen that type names and
 * finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class YOYOStartActivityTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /**
     * Sets the intent's component to the given class, so a bare Intent that carries only extras
     * can be passed in. setup() runs create, start and resume, so any routing done in those steps
     * has happened by the time the activity is returned.
     */
    private static Activity start(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Takes the oldest started intent that no earlier call has consumed, or null when the queue is
     * empty. The unknown-type case depends on that null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void freshInstallIsLedToTheCollectionPermitFirst() {
        Activity activity = start(YOYOStartActivity.class, new Intent().putExtra("start_type", 3));

        Intent next = nextStarted();
        // The defaults passed to getBooleanExtra are the opposite of the expected values, so a
        // missing flag fails the check instead of passing by default.
        assertEquals(CollectionPermitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_start_from_yoyo", false));
        assertFalse(next.getBooleanExtra("extra_start_from_float", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uriQueryParameterOverridesTheExtraAndCarriesTheMemory() {
        // The Uri's start_type=2 wins over the extra's 3, so the full-screen window opens instead
        // of the permit screen. The dataId and title query values end up as a JSON string under
        // MemoryDataKey on the activity's own intent. Its category is an empty string when the Uri
        // gives none.
        Uri uri = Uri.parse("yoyo://memory?start_type=2&dataId=a1&title=Trip");
        Activity activity = start(YOYOStartActivity.class, new Intent().putExtra("start_type", 3).setData(uri));

        assertEquals(FullScreenWindowActivity.class.getName(), nextStarted().getComponent().getClassName());
        String memory = activity.getIntent().getStringExtra("MemoryDataKey");
        assertTrue(memory, memory.contains("\"dataId\":\"a1\""));
        assertTrue(memory, memory.contains("\"category\":\"\""));
    }

    @Test
    public void badOrUnknownStartTypesStartNothingElse() {
        // A start_type that is no number keeps the extra's type, and no memory is written.
        Activity kept = start(YOYOStartActivity.class,
                new Intent().putExtra("start_type", 3).setData(Uri.parse("yoyo://memory?start_type=x")));
        assertEquals(CollectionPermitActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(kept.getIntent().getStringExtra("MemoryDataKey"));

        Activity unknown = start(YOYOStartActivity.class, new Intent().putExtra("start_type", 9));
        assertNull(nextStarted());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void couponTypeOpensTheCouponCollectionWithTheCallersExtrasOnTop() {
        start(YOYOStartActivity.class, new Intent().putExtra("start_type", 4).putExtra("collection_name", "Tickets"));

        Intent next = nextStarted();
        assertEquals(CollectionDetailActivity.class.getName(), next.getComponent().getClassName());
        // For type 4 the collection_uuid is a fixed value, while the caller's collection_name
        // reaches the started intent unchanged.
        assertEquals("food_940b285a-2b0e-4be1-af73-9a245db7e34a", next.getStringExtra("collection_uuid"));
        assertEquals("Tickets", next.getStringExtra("collection_name"));
    }

    @Test
    public void settingEntryAsksForThePermitUntilCollectingIsAllowed() {
        // With collect_center_switch never written, the settings entry sends the user to the
        // permit screen and marks the start as coming from settings.
        start(YoyoStartSettingActivity.class, new Intent());
        Intent permit = nextStarted();
        assertEquals(CollectionPermitActivity.class.getName(), permit.getComponent().getClassName());
        assertTrue(permit.getBooleanExtra("extra_start_from_setting", false));

        // Once the switch is 1 in Settings.System, the same entry opens the settings screen
        // instead, with is_app_setting set.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "collect_center_switch", 1);
        start(YoyoStartSettingActivity.class, new Intent());
        Intent settings = nextStarted();
        assertEquals(CollectCenterSettingForSettings.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("is_app_setting", false));
    }
}
