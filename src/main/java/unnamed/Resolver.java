/*
 * Resolves a value for a Kotlin target type from a query context and filter; resolveAsync takes
 * the same arguments.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface Resolver extends DataQuery {
    Object resolve(QueryContext requestContext, Filter filter, KotlinType targetType);
    Object resolveAsync(QueryContext requestContext, Filter filter, KotlinType targetType);
}
