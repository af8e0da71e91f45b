/*
 * Builds non-daemon threads named from a service name, a category and a suffix that
 * MessageFormats.appendNextId derives from threadCount. Each thread is placed in the security
 * manager's thread group when one is installed, otherwise in the group of the thread that built
 * the factory.
 */
package com.hihonor.mcs.intelligence.vision.threadmanager;

import com.hihonor.aipluginengine.pdk.utils.log.RunLog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.MessageFormats;

public class CategorizedThreadFactory implements ThreadFactory {
    private static final String TAG = "CategorizedThreadFactory";

    private final String category;

    private final String name;

    private AtomicInteger threadCount = new AtomicInteger(0);

    private final ThreadGroup group;

    public CategorizedThreadFactory(String serviceName, String category) {
        this.category = category;
        this.name = serviceName;
        // The group is chosen once, at construction, so every thread this factory makes lands in
        // the same group no matter which thread later calls newThread.
        SecurityManager securityManager = System.getSecurityManager();
        group = securityManager != null
            ? securityManager.getThreadGroup()
            : Thread.currentThread().getThreadGroup();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(name).append("-")
            .append(category).append("-");
        String threadName = MessageFormats.appendNextId(threadCount, stringBuilder);

        // A stack size of 0 means no stack size is requested, so the platform default is used.
        Thread newThread = new Thread(group, runnable, threadName, 0);
        // A new Thread copies the daemon flag of the thread calling newThread, so the flag is
        // cleared here to keep every pool thread non-daemon regardless of the caller.
        if (newThread.isDaemon()) {
            RunLog.d(TAG, "newThread: thread is daemon.");
            newThread.setDaemon(false);
        }
        RunLog.d(TAG, "newThread: new thread, " + threadName);
        return newThread;
    }
}
