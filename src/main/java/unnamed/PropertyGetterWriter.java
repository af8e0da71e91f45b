/*
 * Generates object ids by reading a bean property from each object: through its getter when one is
 * set, and through its field otherwise. Compatibility and new scoped copies depend on the scope
 * class and on the exact property instance.
 */
package unnamed;

import java.lang.reflect.Method;

public final class PropertyGetterWriter extends ScopedIdGenerator {
    private static final long serialVersionUID = 1;
    protected final BeanPropertyInfo _property;

    public PropertyGetterWriter(BeanPropertyInfo beanPropertyInfo, Class<?> cls) {
        super(cls);
        this._property = beanPropertyInfo;
    }

    @Override // unnamed.IdGenerator
    public final boolean isCompatibleWith(IdGenerator idGenerator) {
        if (idGenerator.getClass() == PropertyGetterWriter.class) {
            PropertyGetterWriter other = (PropertyGetterWriter) idGenerator;
            // Properties are compared by reference. Two generators holding equal but distinct
            // property objects are therefore not compatible.
            if (other._scope == this._scope && other._property == this._property) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.IdGenerator
    public final IdGenerator withScope(Class<?> cls) {
        // Returns this when the scope is unchanged instead of building a new instance.
        if (cls == this._scope) {
            return this;
        }
        return new PropertyGetterWriter(this._property, cls);
    }

    @Override // unnamed.IdGenerator
    public final Object generateId(Object obj) {
        try {
            BeanPropertyInfo beanPropertyInfo = this._property;
            Method method = beanPropertyInfo.getter;
            if (method == null) {
                return beanPropertyInfo.field.get(obj);
            }
            return method.invoke(obj, null);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e2) {
            throw new IllegalStateException("Problem accessing property '" + this._property.getName() + "': " + e2.getMessage(), e2);
        }
    }

    @Override // unnamed.IdGenerator
    public final IdKey createKey(Object obj) {
        // A null id yields no key.
        if (obj == null) {
            return null;
        }
        // The key records this class and the scope but not the property. Ids from different
        // properties in the same scope therefore share one key space.
        return new IdKey(PropertyGetterWriter.class, this._scope, obj);
    }

    @Override // unnamed.IdGenerator
    public final IdGenerator forSerialization() {
        return this;
    }
}
