package unnamed;

import java.util.HashSet;

/**
 * Tells list listeners which filters are now set: the recent-days window, the item types and the
 * devices.
 */
public final class FilterEvent implements ListenerConsumer {
    public final int filtersTime;
    public final HashSet<Integer> filtersType;
    public final HashSet<String> filtersDevice;
    public final int kind;

    public FilterEvent(int filtersTime, HashSet<Integer> filtersType, HashSet<String> filtersDevice, int kind) {
        this.filtersTime = filtersTime;
        this.filtersType = filtersType;
        this.filtersDevice = filtersDevice;
        this.kind = kind;
    }

    @Override
    public void applyTo(Object listener) {
        ((ListCallback) listener).onFilterChanged(filtersTime, filtersType, filtersDevice);
    }
}
