/*
 * Runs the staged-release worker and its scheduler under Robolectric against a local UpdateServer.
 * Before each test, the three grayrelease URL properties (jwt, participate and log) are pointed at
 * that server, and the active network is made to report Wi-Fi. After each test, the same
 * properties are cleared and the server is closed, so the next test starts with the properties
 * unset. The first two tests call the worker's doWork directly through runWorker instead of
 * through WorkManager, then wait for the module's request helper before they read the logs the
 * server recorded. The third test only checks that scheduling leaves one enqueued work item,
 * tagged with the worker's class name.
 */
package com.hihonor.collectcenter.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.grayrelease.util.RequestHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import unnamed.UpdateServer;

/**
 * In the China area the staged-release check is scheduled as periodic work. The worker, run on
 * Wi-Fi with the collect service allowed, asks the device's updater whether it can install; the
 * updater stand-in cannot, so the check ends there and its record (state 200100) is reported to
 * the update server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StagedReleaseTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private UpdateServer server;

    @Before
    public void pointTheModuleAtTheUpdateServer() throws Exception {
        server = new UpdateServer();
        // Each key becomes a property named collectcenter.grayrelease.<key>_url, so the key jwt
        // gets the value <baseUrl>/jwt.
        for (String key : new String[] {"jwt", "participate", "log"}) {
            System.setProperty("collectcenter.grayrelease." + key + "_url", server.getBaseUrl() + "/" + key);
        }
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A capabilities object whose only transport is Wi-Fi is attached to the active network,
        // so a Wi-Fi check on the current network passes.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    @After
    public void stopTheUpdateServer() throws Exception {
        // Clears exactly the keys set before the test, so a later test does not inherit this
        // server's address.
        for (String key : new String[] {"jwt", "participate", "log"}) {
            System.clearProperty("collectcenter.grayrelease." + key + "_url");
        }
        server.close();
    }

    private static ListenableWorker.Result runWorker(Context app) {
        // The parameters are built by hand: a fresh id, no input data, no tags, run attempt 0,
        // generation 0 and an executor that runs tasks on the calling thread; the remaining
        // services are null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // doWork runs synchronously on the test thread, so its Result comes back without any
        // WorkManager scheduling.
        return new GrayReleaseManager.GrayReleaseWorker(app, parameters).doWork();
    }

    @Test
    public void theWorkerReportsToTheUpdateServerThatTheUpdaterCannotInstall() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A switch value of 1 lets the worker go on; the next test sets 0 and expects failure.
        Settings.System.putInt(app.getContentResolver(), "collect_center_switch", 1);
        assertEquals(ListenableWorker.Result.success(), runWorker(app));
        // The check runs on the module's request thread; the record is reported last.
        for (int i = 0; i < 2000 && server.getLogs().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Blocks until a no-op task on the request helper completes, so the report queued ahead of
        // it has had its turn before the logs are read.
        RequestHelper.submit(() -> null).get();
        List<JSONObject> logs = server.getLogs();
        assertEquals(1, logs.size());
        // Exactly one record is expected, and it carries state 200100, the app's own package and a
        // non-empty trace id.
        assertEquals(200100, logs.get(0).getInt("state"));
        assertEquals("com.hihonor.collectcenter", logs.get(0).getString("appPackage"));
        assertFalse(logs.get(0).getString("traceId").isEmpty());
    }

    @Test
    public void withoutTheCollectServiceAllowedTheWorkerFailsAndAsksNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "collect_center_switch", 0);
        assertEquals(ListenableWorker.Result.failure(), runWorker(app));
        // Drains the request helper the same way; with the switch at 0, no report may have reached
        // the server.
        RequestHelper.submit(() -> null).get();
        assertTrue(server.getLogs().isEmpty());
    }

    @Test
    public void inTheChinaAreaTheGrayReleaseWorkerIsEnqueued() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The area check reads this property; with it overridden, scheduleUpgrade takes the branch
        // that enqueues the worker.
        ShadowSystemProperties.override("msc.config.optb", "156");
        new GrayReleaseManager().scheduleUpgrade(app);
        List<WorkInfo> infos = WorkManager.getInstance(app)
                .getWorkInfosByTag(GrayReleaseManager.GrayReleaseWorker.class.getName()).get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    }
}
