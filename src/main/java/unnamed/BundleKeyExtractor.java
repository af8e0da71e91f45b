/*
 * Adapts a Bundle lookup to a Function: apply casts its argument to Bundle and returns
 * BrainAgentClient.getBundleValue for the fixed key.
 */
package unnamed;

import android.os.Bundle;

import java.util.function.Function;

public final class BundleKeyExtractor implements Function {

    public final BrainAgentClient helper;

    public final String key;

    public BundleKeyExtractor(BrainAgentClient helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public final Object apply(Object o) {
        return BrainAgentClient.getBundleValue((Bundle) o, key);
    }
}
