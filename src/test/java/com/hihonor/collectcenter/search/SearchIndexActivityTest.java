/*
 * Checks how the search index activity handles a view intent built from an item's uuid. Items are
 * written straight into the app database through the DAO, and some are then deleted into the
 * recycle bin. The intent is first resolved through the package manager, which proves the manifest
 * routes that url to this activity. After setup and a main-looper idle, the activity has always
 * finished. The test then reads either the next started activity, a preview, or the latest toast.
 */
package com.hihonor.collectcenter.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import unnamed.CollectCenterUtils;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The global search opens an indexed item through the url that the index gives it
 * (CollectCenterUtils.buildCollectUri): the item is previewed, or a toast tells that it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchIndexActivityTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Closing and clearing the shared instance makes the next getInstance open a new database.
        // Deleting collection.db removes the rows, so each test starts empty.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        context.deleteDatabase("collection.db");
    }

    /**
     * isDelete 1 inserts the item and then deletes it by uuid, which the second test expects to
     * leave it in the recycle bin; any other value leaves it live.
     */
    private WorkSpaceItemEntity insert(int isDelete) {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao();
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.item_name = "plumber's number";
        item.text = "call the plumber";
        // A text note (type 4) is previewed by the app's own preview screen.
        item.item_type = 4;
        // item_uuid is never set here; the url is built from whatever value the entity carries
        // after insertItem.
        dao.insertItem(item);
        if (isDelete == 1) {
            dao.deleteByUuid2(item.item_uuid);
        }
        return item;
    }

    /** Opens the url as the global search does, the way Android resolves it. */
    private SearchIndexActivity open(String uuid) {
        Intent intent = new Intent(Intent.ACTION_VIEW, CollectCenterUtils.buildCollectUri(uuid));
        // Limits resolution to this app's own activities, so a handler in another installed
        // package cannot be the match.
        intent.setPackage(context.getPackageName());
        assertEquals(SearchIndexActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        SearchIndexActivity activity = Robolectric.buildActivity(SearchIndexActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Either path ends the activity: after handing the item to the preview, or after showing
        // its toast.
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void indexedItemOpensItsPreview() {
        WorkSpaceItemEntity item = insert(0);

        SearchIndexActivity activity = open(item.item_uuid);

        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // A null toast shows that a live item opens its preview without any message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemInTheRecycleBinOrGoneOpensNothingAndSaysWhy() {
        WorkSpaceItemEntity item = insert(1);

        SearchIndexActivity activity = open(item.item_uuid);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("This item is in the recycle bin.", ShadowToast.getTextOfLatestToast());

        // An unknown uuid gets a different message from a recycled item, so the toast alone tells
        // the two cases apart.
        activity = open("no-such-item");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("This item has been permanently deleted.", ShadowToast.getTextOfLatestToast());
    }
}
