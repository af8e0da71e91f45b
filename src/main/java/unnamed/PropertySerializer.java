/*
 * Final subclass of sz5 whose constructors only forward their arguments to the parent.
 */
package unnamed;

public final class PropertySerializer extends sz5
{
    private static final long serialVersionUID = 1L;

    /*
    /**********************************************************
    /* Constructors
    /**********************************************************
     */

    public PropertySerializer(qz5 def,
            kq7 ts, mn3 ser) {
        super(def, ts, ser);
    }

    public PropertySerializer(PropertySerializer src, sv property,
            kq7 typeSer,
            mn3 ser, dq4 unwrapper,
            Object filterId, boolean mapInfo) {
        super(src, property, typeSer, ser, unwrapper, filterId, mapInfo);
    }

    @Override
	public final PropertySerializer x(Object filterId, boolean mapInfo) {
		// Builds a new instance that copies this one's property, value type serializer, value
		// serializer and unwrapper, with the given filter id and flag.
		return new PropertySerializer(this, _property, _valueTypeSerializer, _valueSerializer, _unwrapper, filterId, mapInfo);
	}
}
