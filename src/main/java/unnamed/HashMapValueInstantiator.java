/*
 * Builds each map being deserialized by Jackson as a new empty HashMap through the default-creator
 * hook; HASH_MAP is a shared ready-made instance.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;
import java.util.HashMap;

public final class HashMapValueInstantiator extends ValueTypeDescriptor {
    private static final long serialVersionUID = 2;

    public static final HashMapValueInstantiator HASH_MAP = new HashMapValueInstantiator(HashMap.class);

    public HashMapValueInstantiator(Class<?> wrappedAllocatorClass) {
        super(wrappedAllocatorClass);
    }

    @Override
    public boolean canInstantiate() {
        // Always able to instantiate, since no arguments are needed.
        return true;
    }

    @Override
    public boolean isCachable() {
        return true;
    }

    @Override
    public Object createUsingDefault(DeserializationContext ctxt) {
        return new HashMap<Object, Object>();
    }
}
