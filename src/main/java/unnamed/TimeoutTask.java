package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A timeout that fires once. Built with a TimeoutResponseCallback it reports that request's
 * time-out (TimeoutResponseCallback.handleTimeout). Kind 2 is the notepad export of web pages
 * (TaskRunner kind 2): when no save callback has cancelled the manager's timer in time, the
 * export's state is dropped and its callback told that every page failed.
 */
public final class TimeoutTask extends TimerTask {
    public final int kind;
    public final Object owner;
    public final Object state;

    public TimeoutTask(TimeoutResponseCallback callback) {
        this(0, callback, null);
    }

    public TimeoutTask(int kind, Object owner, Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        if (kind != 2) {
            TimeoutResponseCallback.handleTimeout((TimeoutResponseCallback) owner);
            return;
        }
        ReaderState readerState = (ReaderState) state;
        WebCollectionTaskManager manager = WebCollectionTaskManager.getInstance();
        Logger4.warn("WebCollectionTaskManager", "export task timeout, taskBeanId = " + readerState.title);
        manager.attachmentMap.remove(readerState.title);
        Timer timer = manager.timer;
        if (timer != null) {
            timer.cancel();
            manager.timer = null;
        }
        if (readerState.loader != null) {
            readerState.loader.getHtmlFailed(readerState.tags);
        }
    }
}
