/*
 * Declares a result that exposes its value and options, reports whether it is enabled, and yields
 * a new result for given request info.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface ChainableResult {
    Variance getResult();

    KotlinType getOptions();

    ChainableResult withOptions(RequestInfo requestInfo);

    boolean isEnabled();
}
