package com.hihonor.collectcenter.xframe.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.AiSearchFragment;
import unnamed.CollectManager2;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The AI search sheet as the search list's AI row opens it: it lists the items whose uuids the
 * AI search answered with.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSearchSheetActivityTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context context = RuntimeEnvironment.getApplication();

    private WorkSpaceItemEntity insert(String name) {
        // The database that the sheet reads (the app opens it once and keeps it).
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) CollectManager2.instance.database.workSpaceItemDao();
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.item_name = name;
        item.text = name;
        item.item_type = 3;
        dao.insertItem(item);
        return item;
    }

    @Test
    public void sheetListsTheItemsOfTheAnswer() throws InterruptedException {
        WorkSpaceItemEntity answered = insert("quince jam recipe");
        insert("bus timetable");
        ArrayList<String> uuids = new ArrayList<>();
        uuids.add(answered.item_uuid);
        Intent intent = new Intent(context, AiSearchSheetActivity.class).putStringArrayListExtra("ai_search_result_uuids", uuids);

        AiSearchSheetActivity activity = Robolectric.buildActivity(AiSearchSheetActivity.class, intent).setup().get();
        AiSearchFragment sheet = (AiSearchFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AiSearchFragment.class.getName());
        // The rows are read on the Rx computation scheduler (not the app's pool) and handed to
        // the main thread in one list; a slow machine gets up to 30 s.
        for (int i = 0; i < 3000 && sheet.adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, sheet.adapter.getItemCount());
        assertEquals(answered.item_uuid, ((WorkSpaceItemEntity) sheet.adapter.entityList.get(0)).item_uuid);
    }
}
