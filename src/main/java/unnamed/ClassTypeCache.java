package unnamed;

import java.io.Serializable;

/**
 * The cache is transient, so it is not serialized.
 */
public final class ClassTypeCache
    implements Serializable
{
    private static final long serialVersionUID = 1;

    // Cache of resolved names, keyed by class
    public final transient BoundedCache cache
            = new BoundedCache(20, 200);

    public ClassTypeCache() { }

    /**
     * Factory method that constructs a type name from given class, resolves it and caches it as necessary.
     */
    public final ResponseInfo resolveTypeName(TypeConfig config, Class<?> cls)
    {
        ClassCacheKey key = new ClassCacheKey(cls);
        ResponseInfo name = (ResponseInfo) cache.map.get(key);
        if (name != null) {
            return name;
        }

        ClassDescription bean = config.introspectClass(cls);
        name = config.getIntrospector().findName(bean.classInfo);
        // A missing or empty name falls back to the simple class name, and the fallback is cached
        // as well.
        if (name == null || !name.hasName()) {
            name = ResponseInfo.create(cls.getSimpleName());
        }
        cache.put(key, name);
        return name;
    }

    // Also: since structures are only transient, need to re-create

    public Object readResolve() {
        // Deserialization skips the transient field's initializer, so a fresh instance is returned
        // to get a working cache.
        return new ClassTypeCache();
    }
}
