/*
 * A timeout whose deadline and timeout methods return itself without storing anything, and whose
 * checkDeadline never throws; timeout still rejects a null unit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends BaseTimeout {
    @Override
    public final BaseTimeout deadline(long timeoutMs) {
        return this;
    }

    @Override
    public final void checkDeadline() {
    }

    @Override
    public final BaseTimeout timeout(long timeout, TimeUnit unit) {
        CommonUtils3.requireNonNullParameter(unit, "unit");
        return this;
    }
}
