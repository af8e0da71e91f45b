/*
 * Runs one stat-storage job chosen by kind, with target cast to match. The jobs are flushing a
 * StatFlusher, performing an ActionTarget, inserting a list of process stats, or draining a
 * StatBuffer in a batch. Both insert paths fetch StatStorage from StreamReader and pass the work
 * to SafeCaller.callOrDefault with Boolean.FALSE.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedList;

public final class StatInsertTask implements StatTask {
    public final int kind;
    public final Object target;

    public StatInsertTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((StatFlusher) this.target).flush();
                return;
            case 1:
                ((ActionTarget) this.target).perform();
                return;
            case 2: {
                StatStorage storage = (StatStorage) StreamReader.getInstance().getStatStorage();
                LinkedList processStats = (LinkedList) this.target;
                // An empty list is logged with its size, and nothing is inserted.
                int size = processStats.size();
                if (size <= 0) {
                    StatLogger.log("StatSqliteHandler", "insertProcessStatList illegal statSize=" + size);
                } else {
                    SafeCaller.callOrDefault(Boolean.FALSE, new DbInsertTask(storage, 4, processStats, size));
                }
                return;
            }
            default: {
                StatBuffer buffer = (StatBuffer) this.target;
                // Waits until enough items are pending or the interval has passed, then stores them grouped by type.
                do {
                    // The wait polls every 50 ms and ends at 10 pending items or once 500 ms have
                    // passed since lastFlushTime. Because lastFlushTime is reset to 0, the second
                    // test later measures time since boot, so a later pass does not wait on the
                    // interval.
                    if (buffer.pending.size() < 10 && SystemClock.elapsedRealtime() - buffer.lastFlushTime < 500L) {
                        SleepUtil.pause(50L);
                    } else {
                        ArrayList<StatItem> drained;
                        // LOCK is held only for the drain and the reset; the storage lookup and
                        // the insert run after it is released.
                        synchronized (StatBuffer.LOCK) {
                            drained = new ArrayList<>();
                            StatBuffer.drainInto(buffer.pending, drained);
                            buffer.lastFlushTime = 0L;
                        }
                        StatStorage storage = (StatStorage) StreamReader.getInstance().getStatStorage();
                        int size = drained.size();
                        if (size <= 0) {
                            StatLogger.log("StatSqliteHandler", "insertStatInfoList illegal statSize=" + size);
                        } else {
                            LinkedList primaryStats = new LinkedList();
                            LinkedList secondaryStats = new LinkedList();
                            LinkedList tertiaryStats = new LinkedList();
                            // Items of none of the three types are left out of the lists but still
                            // counted in size. For example, 12 drained items split into 5, 4 and
                            // 2, plus 1 other, give sizes 5, 4, 2 and 12.
                            for (StatItem item : drained) {
                                if (item instanceof PrimaryStatInfo) {
                                    primaryStats.add((BaseStatData) item);
                                    continue;
                                }
                                if (item instanceof SecondaryStatInfo) {
                                    secondaryStats.add((BaseStatData) item);
                                    continue;
                                }
                                if (item instanceof TertiaryStatInfo) {
                                    tertiaryStats.add((BaseStatData) item);
                                }
                            }
                            int primarySize = primaryStats.size();
                            int secondarySize = secondaryStats.size();
                            int tertiarySize = tertiaryStats.size();
                            SafeCaller.callOrDefault(Boolean.FALSE,
                                    new StatEventsInsertTask(storage, 5, primaryStats, secondaryStats, tertiaryStats,
                                            primarySize, secondarySize, tertiarySize, size));
                        }
                        // Clearing flushing ends the loop after this drain unless flushing is set
                        // true again before the condition is read. If the loop is entered with
                        // flushing false, it runs one pass, which may only sleep 50 ms.
                        buffer.flushing = false;
                    }
                } while (buffer.flushing);
                return;
            }
        }
    }
}
