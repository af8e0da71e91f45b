package com.hihonor.collectcenter.update;

import a2.d_2;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.c_2;

import com.hihonor.grayrelease.bean.ExtendConfig;
import com.hihonor.grayrelease.util.GrayReleaseTest;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import q1.j_2;
import q1.m_2;

import r1.e0;

import ri.l_2;

import s8.b0_2;
import s8.o0_2;
import s8.u_2;

public final class GrayReleaseManager {
    public static volatile GrayReleaseManager instance;

    public void scheduleUpgrade(Context context) {
        if (b0_2.e(context)) {
            return;
        }
        if (!o0_2.M()) {
            return;
        }
        u_2.d("GrayRelease", "scheduleUpgrade enqueue grayRelease work");
        // 检查 WorkManager 是否已有实例
        e0 existingManager;
        // Reads e0.l first and falls back to e0.m, both under the e0.n lock. Initialization with a
        // default configuration happens only when both are null, so an existing setup is not
        // replaced.
        synchronized (e0.n) {
            existingManager = e0.l;
            if (existingManager == null) {
                existingManager = e0.m;
            }
        }
        if (existingManager == null) {
            u_2.d("GrayRelease", "WorkManager is not initialized, need to initialize");
            androidx.work.a_2.a_3 configBuilder = new androidx.work.a_2.a_3();
            e0.B2(context, new androidx.work.a_2(configBuilder));
        }
        e0 workManager = e0.A2(context);
        d_2 callback = new d_2(workManager);
        workManager.e.a(callback);

        Set contentUriTriggers = l_2.F0(new LinkedHashSet<>());
        // 要求充电时执行
        boolean requiresCharging = true;
        // Of the boolean flags passed here, only requiresCharging is true; the content URI trigger
        // set is empty.
        q1.b_2 constraints =
                new q1.b_2(2, requiresCharging, false, false, false, -1L, -1L, contentUriTriggers);
        m_2.a_2 requestBuilder = new j_2.a_2(TimeUnit.HOURS);
        requestBuilder.b.j_4 = constraints;
        j_2 request = (j_2) requestBuilder.a();
        // Enqueue failures are only logged; the method returns normally either way.
        try {
            e0 manager = e0.A2(context);
            manager.z2(Collections.singletonList(request));
        } catch (RuntimeException e) {
            u_2.c("GrayRelease", "scheduleUpgrade enqueue failed: RuntimeException occurred.");
        } catch (Exception e) {
            u_2.c("GrayRelease", "scheduleUpgrade enqueue failed: Exception occurred.");
        }
    }

    public static class GrayReleaseWorker extends Worker {
        public final Context context;

        public GrayReleaseWorker(Context appContext, WorkerParameters workerParams) {
            super(appContext, workerParams);
            this.context = appContext;
        }

        @Override
        public final c_2.a_2 d() {
            // When o0_2.p(context) is false, the worker returns without calling grayReleaseTest.
            if (!o0_2.p(context)) {
                u_2.e("GrayRelease", "CollectCenterServicePermission not allow.");
                return new c_2.a_2.a_3();
            }
            u_2.d("GrayRelease", "grayRelease work start");
            // 设置灰度升级扩展配置
            ExtendConfig config = new ExtendConfig();
            // 1000 × 60 × 10 = 600,000; the unit is whatever setCustomInterval expects.
            int durationMin = 1000 * 60 * 10;
            config.setCustomInterval(durationMin);
            config.setUuid(jc.a_2.J());
            GrayReleaseTest.grayReleaseTest(context, null, config);
            return new c_2.a_2.c_3();
        }
    }
}
