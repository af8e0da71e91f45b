package unnamed;

import java.util.Map;

/**
 * Answer of a request sent to the brain agent: the result map, or a timeout when none came in time.
 */
public abstract class SearchResultView {
    public abstract void onResult(Map map);

    public void onTimeout() {
    }
}
