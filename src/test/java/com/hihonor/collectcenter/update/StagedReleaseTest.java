package com.hihonor.collectcenter.update;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;

/**
 * In the China area the staged-release check is scheduled as periodic work.
 */
@RunWith(RobolectricTestRunner.class)
public class StagedReleaseTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void inTheChinaAreaTheGrayReleaseWorkerIsEnqueued() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSystemProperties.override("msc.config.optb", "156");
        new GrayReleaseManager().scheduleUpgrade(app);
        List<WorkInfo> infos = WorkManager.getInstance(app)
                .getWorkInfosByTag(GrayReleaseManager.GrayReleaseWorker.class.getName()).get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    }
}
