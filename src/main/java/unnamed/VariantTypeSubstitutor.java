/*
 * Resolves a lookup key to a result: a key that isn't a FlowSource gives null, an enabled flow
 * gives its options type wrapped with out variance, and a disabled flow is returned itself.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class VariantTypeSubstitutor extends ProviderAdapter {
    @Override
    public final ChainableResult resolve(SearchSource key) {
        FlowSource flowTypeKey;
        // A null key fails here, before the type check.
        CommonUtils3.requireNonNullParameter(key, "key");
        if (key instanceof FlowSource) {
            flowTypeKey = (FlowSource)key;
        } else {
            flowTypeKey = null;
        }
        if (flowTypeKey == null) {
            return null;
        }
        if (flowTypeKey.getFlow().isEnabled()) {
            Variance variance = Variance.OUT_VARIANCE;
            KotlinType typeRef = flowTypeKey.getFlow().getOptions();
            return new TypeProjectionImpl(typeRef, variance);
        }
        // The disabled flow is returned as it is, without wrapping.
        return flowTypeKey.getFlow();
    }
}
