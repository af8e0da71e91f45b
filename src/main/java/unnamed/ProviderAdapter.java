/*
 * Adapts a KotlinType by handing its type constructor to the subclass's resolve. EMPTY is one
 * shared EmptyKey built with null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public abstract class ProviderAdapter extends ResourceAdapter {
    public static final EmptyKey EMPTY = new EmptyKey(null);

    public abstract ChainableResult resolve(SearchSource key);

    @Override
    public final ChainableResult adapt(KotlinType typeRef) {
        return resolve(typeRef.getConstructor());
    }
}
