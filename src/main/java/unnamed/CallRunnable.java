/*
 * Runnable adapter that, when run, calls refreshSuggestions on the delegate it holds.
 */
package unnamed;

public class CallRunnable implements Runnable {
    public final AddScheduleDelegate target;

    public CallRunnable(AddScheduleDelegate target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.refreshSuggestions();
    }
}
