package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
  public final String name;
  public final boolean daemon;
  /** Set by the second constructor, with kind choosing the thread it makes. */
  public final Object payload;
  public final int kind;

  public NamedThreadFactory2(String name, boolean daemon) {
    this.name = name;
    this.daemon = daemon;
    this.payload = null;
    this.kind = -1;
  }

  public NamedThreadFactory2(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
    this.name = null;
    this.daemon = false;
  }

  /**
   * Built with a name: a thread of that name, daemon as given. Otherwise kind 0 makes a daemon
   * timer thread whose uncaught exceptions go to the AudioRecordService handler, and other kinds
   * use payload as the name and priority 10, Thread.MAX_PRIORITY.
   */
  @Override
  public final Thread newThread(Runnable runnable) {
    if (this.kind == -1) {
      String name = this.name;
      CommonUtils3.requireNonNullParameter(name, "$name");
      Thread thread = new Thread(runnable, name);
      thread.setDaemon(this.daemon);
      return thread;
    }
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
