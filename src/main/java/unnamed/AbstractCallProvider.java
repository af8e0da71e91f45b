/*
 * Declares a provider base whose two abstract builders turn request information, optionally with a
 * resource adapter, into call handlers, and whose duplicate() simply returns getOriginal().
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public abstract class AbstractCallProvider implements ClassDescriptor {
    public static final NullCallProvider EMPTY_INSTANCE = new NullCallProvider(null);

    public abstract CallHandler buildSingle(RequestInfo requestInfo);

    public abstract CallHandler buildWorker(ResourceAdapter resourceAdapter, RequestInfo requestInfo);

    @Override
    public NamedResolver duplicate() {
        return getOriginal();
    }
}
