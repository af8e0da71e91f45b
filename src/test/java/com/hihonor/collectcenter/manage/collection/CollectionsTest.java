package com.hihonor.collectcenter.manage.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CompoundButton;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppUtils2;
import unnamed.ViewIds;

/**
 * Job 14, collections: the list of sets opens as Android starts it, and the "check later" setting
 * screen stores its switch for CollectionDetailListener.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void collectionListOpens() {
        ActivityController<CollectionListActivity> controller =
                Robolectric.buildActivity(CollectionListActivity.class).setup();
        CollectionListActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    public void checkLaterSwitchStoresTheSetting() {
        CheckPlaySettingLaterActivity activity =
                Robolectric.buildActivity(CheckPlaySettingLaterActivity.class).setup().get();
        CompoundButton sw = activity.findViewById(ViewIds.switch_intell);
        assertFalse(sw.isChecked());
        sw.setChecked(true);
        assertTrue(AppUtils2.getPrefBooleanOr(context, "collectcenter", "is_delete_fix_collection", false));
        sw.setChecked(false);
        assertEquals(false, AppUtils2.getPrefBooleanOr(context, "collectcenter", "is_delete_fix_collection", true));
    }
}
