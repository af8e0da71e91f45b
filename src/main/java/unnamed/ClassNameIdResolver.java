/*
 * Maps between type ids and Jackson JavaTypes. An id resolves to a type through a prebuilt map,
 * and values and classes become ids through idFromClass. idFromClass first checks a shared name
 * cache while holding a lock on it. If that misses, it uses a name from the annotation lookup when
 * the config enables annotations, and otherwise the class name without its package. Each new id is
 * put in the cache, so later calls for the same class name skip this work.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.MapperFeature;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.TreeSet;

public final class ClassNameIdResolver extends TypeIdResolverBase
{
    public final HashMap _idToType;
    public final SerializationConfig _config;
    public final AbstractMap<String, String> _classNameCache;

    public ClassNameIdResolver(SerializationConfig config, JavaType baseType, AbstractMap<String, String> classNameCache, HashMap idToType) {
        super(baseType, config.A());
        _config = config;
        _classNameCache = classNameCache;
        _idToType = idToType;
    }

    @Override
    public final JavaType typeFromId(ReadContext context, final String id) {
        // An id missing from the map gives null; the context is not used.
        return (JavaType)_idToType.get(id);
    }

    @Override
    public final String idFromValue(final Object value) {
        return idFromClass(value.getClass());
    }

    @Override
    public final String idFromValueAndType(final Object value, final Class type) {
        // A null value falls back to the declared class, so a null value with a null class gives
        // null.
        return (value == null) ? idFromClass(type) : idFromClass(value.getClass());
    }

    @Override
    public final String getDescForKnownTypeIds() {
        // Copying the keys into a TreeSet lists the known ids in sorted order.
        return new TreeSet<>(_idToType.keySet()).toString();
    }

    @Override
    public final String toString() {
        return String.format("[%s; id-to-type=%s]", new Object[] { ClassNameIdResolver.class.getName(), this._idToType });
    }

    public final String idFromClass(final Class clazz)
    {
        if(clazz == null) return null;
        // The class passes through a.t(...).y() first, and the resulting class's name is the cache
        // key.
        final Class<?> safeClass = a.t(clazz).y();
        final String clazzName = safeClass.getName();
        String id;
        // Holding the lock across the check, the lookup and the put means every thread sharing
        // this cache gets one id per class name.
        synchronized (_classNameCache) {
            id = _classNameCache.get(clazzName);
            if (id == null) {
                if (_config.D(MapperFeature.USE_ANNOTATIONS)) {
                    final BeanDescription beanDesc = this._config.C(safeClass);
                    // A non-null id from this lookup takes the place of the package-stripped name.
                    id = _config.f().d0(beanDesc.e);
                }
                if (id == null) {
                    // fall back to the class name without its package
                    String typeName = safeClass.getName();
                    // For example a.b.Outer$Inner becomes Outer$Inner, and a name with no dot is
                    // kept whole.
                    final int pkgNameIdx = typeName.lastIndexOf('.');
                    if (pkgNameIdx >= 0) {
                        typeName = typeName.substring(pkgNameIdx + 1);
                    }
                    id = typeName;
                }
                _classNameCache.put(clazzName, id);
            }
        }
        return id;
    }
}
