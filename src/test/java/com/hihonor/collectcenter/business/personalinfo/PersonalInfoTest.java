package com.hihonor.collectcenter.business.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 17: the personal info screen stays behind the collection permit until the user agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void personalInfoAsksForThePermitFirstAndReturnsAfterIt() {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).create().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CollectionPermitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_jump_to_personal_info", false));
        assertTrue(activity.isFinishing());
    }
}
