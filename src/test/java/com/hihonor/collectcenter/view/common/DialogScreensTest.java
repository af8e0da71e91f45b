package com.hihonor.collectcenter.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Job 18: transition and prompt screens that show their text or hand on, then close.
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
}
