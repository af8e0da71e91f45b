package unnamed;

import java.io.Serializable;

/**
 * Value class for injectable values: an id used to find the injector and an
 * optional flag whether a value from input is used.
 */
public final class InjectableValue implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Value with neither id nor useInput set.
     */
    public final static InjectableValue DEFAULT = new InjectableValue(null, null);

    protected final Object _id;

    protected final Boolean _useInput;

    public InjectableValue(Object id, Boolean useInput)
    {
        _id = id;
        _useInput = useInput;
    }

    /**
     * Accessor for id to use for finding injector
     */
    public Object getId() { return _id; }

    /**
     * The text names JacksonInject.Value, not this class.
     */
    @Override public String toString() {
        return String.format("JacksonInject.Value(id=%s,useInput=%s)",
                _id, _useInput);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        if (o.getClass() != InjectableValue.class) return false;
        InjectableValue other = (InjectableValue) o;
        // A null useInput equals only another null useInput. Likewise, a null id matches only a
        // null id.
        if (_useInput == null) {
            if (other._useInput != null) return false;
        } else if (!_useInput.equals(other._useInput)) {
            return false;
        }
        if (_id == null) {
            return (other._id == null);
        }
        return _id.equals(other._id);
    }

    @Override
    public int hashCode() {
        // The hash is the sum of the part hashes on a base of 1, so DEFAULT hashes to 1. Parts
        // whose hashes swap between instances collide.
        int hash = 1;
        if (_id != null) {
            hash += _id.hashCode();
        }
        if (_useInput != null) {
            hash += _useInput.hashCode();
        }
        return hash;
    }
}
