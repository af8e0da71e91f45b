/*
 * A shared KeySetProvider whose excluded, included and allowed key sets all return the same
 * EmptySet.INSTANCE.
 */
package unnamed;

import java.util.Set;

public final class EmptySetProvider extends KeySetProvider {
    /**
     * Single shared instance; the class holds no state of its own.
     */
    public static final EmptySetProvider INSTANCE = new EmptySetProvider();

    @Override
    public final Set getExcludedKeys() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getIncludedKeys() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getAllowedKeys() {
        return EmptySet.INSTANCE;
    }
}
