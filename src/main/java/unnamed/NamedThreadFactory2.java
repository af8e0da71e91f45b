package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2  implements ThreadFactory {
  public final String name;
  public final boolean daemon;

  public NamedThreadFactory2(String name, boolean daemon) {
    this.name = name;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    String name = this.name;
    CommonUtils3.requireNonNullParameter(name, "$name");
    Thread thread = new Thread(runnable, name);
    thread.setDaemon(this.daemon);
    return thread;
  }
}
