/*
 * Mutable holder of a start time, an end time and an item list; only the two times have setters.
 */
package unnamed;

import java.util.ArrayList;

public final class SelectionState {
    public long endTime;
    public ArrayList items;
    public long startTime;

    public final void setEndTime(long j) {
        this.endTime = j;
    }

    public final void setStartTime(long j) {
        this.startTime = j;
    }
}
