package unnamed;

import java.util.HashMap;

/**
 * Answer of a task sent to the brain (memory engine) service: its result map, or a timeout.
 */
public interface BrainCallback {
    void onResult(HashMap result);

    void onTimeout();
}
