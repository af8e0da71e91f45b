package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final Object payload;
    public final int kind;

    public NamedThreadFactory2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 0 makes a daemon timer thread whose uncaught exceptions go to the AudioRecordService
     * handler. Other kinds use payload as the name and priority 10, Thread.MAX_PRIORITY.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        Object payload2 = payload;
        switch (kind) {
            case 0:
                int i = AudioRecordService.STATE_IDLE;
                Thread timerThread = new Thread(runnable, "AudioRecord-Timer");
                timerThread.setDaemon(true);
                timerThread.setUncaughtExceptionHandler(new TimerExceptionHandler((AudioRecordService) payload2));
                return timerThread;
            default:
                Thread priorityThread = new Thread(runnable, (String) payload2);
                priorityThread.setPriority(10);
                return priorityThread;
        }
    }
}
