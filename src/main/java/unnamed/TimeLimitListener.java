/*
 * Declares one callback, onTimeLimitExceeded, which takes a ListItem.
 */
package unnamed;

public interface TimeLimitListener {
    void onTimeLimitExceeded(ListItem listItem);
}
