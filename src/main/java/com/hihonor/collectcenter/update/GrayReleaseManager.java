/*
 * Schedules a periodic background check through WorkManager and runs it in a Worker.
 * scheduleUpgrade returns early when either gate check fails, makes sure WorkManager is
 * initialized, cancels the app's existing work and enqueues GrayReleaseWorker to run every 12
 * hours while the device is charging and online. On each run the worker rechecks permission, then
 * passes GrayReleaseTest an ExtendConfig holding a ten-minute custom interval and the device udid.
 */
package com.hihonor.collectcenter.update;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.hihonor.grayrelease.bean.ExtendConfig;
import com.hihonor.grayrelease.util.GrayReleaseTest;

import java.util.concurrent.TimeUnit;

import unnamed.CollectCenterUtils;
import unnamed.DeviceIdUtil;
import unnamed.EnvironmentChecker;
import unnamed.Logger4;

public final class GrayReleaseManager {
    public static volatile GrayReleaseManager instance;

    public void scheduleUpgrade(Context context) {
        if (EnvironmentChecker.isBlocked(context)) {
            return;
        }
        if (!CollectCenterUtils.canScheduleUpgrade()) {
            return;
        }
        Logger4.info("GrayRelease", "scheduleUpgrade enqueue grayRelease work");
        // 检查 WorkManager 是否已有实例
        // Initialization with a default configuration happens only when WorkManager has none, so an
        // existing setup is not replaced.
        if (!WorkManager.isInitialized()) {
            Logger4.info("GrayRelease", "WorkManager is not initialized, need to initialize");
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        WorkManager workManager = WorkManager.getInstance(context);
        // cancelAllWork removes every unfinished request the app has in WorkManager, not only
        // earlier copies of this one. Because plain enqueue is not unique, skipping this step
        // would add another 12-hour periodic request on each call.
        workManager.cancelAllWork();

        // 要求充电时执行
        // The work needs a connected network and a charging device; no content URI triggers it.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(true)
                .build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(GrayReleaseWorker.class, 12L, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build();
        // Enqueue failures are only logged and not rethrown. Since the old work was already
        // cancelled above, a failed enqueue leaves nothing from this call queued.
        try {
            WorkManager.getInstance(context).enqueue(request);
        } catch (RuntimeException e) {
            Logger4.error("GrayRelease", "scheduleUpgrade enqueue failed: RuntimeException occurred.");
        } catch (Exception e) {
            Logger4.error("GrayRelease", "scheduleUpgrade enqueue failed: Exception occurred.");
        }
    }

    public static class GrayReleaseWorker extends Worker {
        public final Context context;

        /**
         * WorkManager's default worker factory builds workers by reflection through this (Context,
         * WorkerParameters) constructor, so the signature has to stay as it is.
         */
        public GrayReleaseWorker(Context appContext, WorkerParameters workerParams) {
            super(appContext, workerParams);
            this.context = appContext;
        }

        @Override
        public Result doWork() {
            // When the collect service is not allowed, the worker returns without calling
            // grayReleaseTest.
            if (!CollectCenterUtils.hasCollectCenterPermission(context)) {
                Logger4.warn("GrayRelease", "CollectCenterServicePermission not allow.");
                return Result.failure();
            }
            Logger4.info("GrayRelease", "grayRelease work start");
            // 设置灰度升级扩展配置
            ExtendConfig config = new ExtendConfig();
            // 1000 × 60 × 10 = 600,000 ms, ten minutes.
            int durationMin = 1000 * 60 * 10;
            config.setCustomInterval(durationMin);
            config.setUuid(DeviceIdUtil.getUdid());
            GrayReleaseTest.grayReleaseTest(context, null, config);
            return Result.success();
        }
    }
}
