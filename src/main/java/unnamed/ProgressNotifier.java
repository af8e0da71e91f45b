/*
 * Dependency node whose type is 2 when the widget run is an SI and 3 otherwise.
 */
package unnamed;

public class ProgressNotifier extends DependencyNode {
    public int idx;

    public ProgressNotifier(WidgetRun widgetRun) {
        super(widgetRun);
        if (widgetRun instanceof SI) {
            type = 2;
        } else {
            type = 3;
        }
    }

    /**
     * Only the first call records the value and updates each tracker; later calls return at once
     * while notified stays true.
     */
    @Override
    public final void notifyProgress(int idx) {
        if (notified) {
            return;
        }
        notified = true;
        this.value = idx;
        for (ProgressTracker updatable : progressTrackerList) {
            updatable.update(updatable);
        }
    }
}
