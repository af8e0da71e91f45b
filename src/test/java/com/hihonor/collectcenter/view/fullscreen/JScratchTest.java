package com.hihonor.collectcenter.view.fullscreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.hihonor.collectcenter.StartTasks;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import unnamed.ShowMainListFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class JScratchTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Test
    public void rows() throws Exception {
        StartTasks.awaitIdle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        MemoryListTest.settle(10);
        MemoryListTest.insert("Trip notes", 0, "Train at 9", 1765000000000L);
        FullScreenWindowActivity activity = Robolectric.buildActivity(FullScreenWindowActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MemoryListTest.settle(30);
        ShowMainListFragment list = activity.mainPageFragment;
        System.out.println("JROWS count=" + list.adapter.getItemCount() + " items=" + list.viewModel.itemMap.keySet());
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            System.out.println("JROW " + MemoryListTest.texts(list.recyclerView.getChildAt(i), new ArrayList<>()));
        }
    }
}
