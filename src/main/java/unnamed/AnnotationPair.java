/*
 * Holds two annotation instances keyed by their annotation classes and answers lookups by
 * comparing against the two stored classes.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;

/**
 * Container class for storing two annotation instances.
 *
 */
public final class AnnotationPair implements AnnotationMap, Serializable
{
    private static final long serialVersionUID = 1L;

    private final Class<?> _type1, _type2;

    private final Annotation _value1, _value2;

    public AnnotationPair(Class type1, Annotation value1, Class type2, Annotation value2)
    {
        _type1 = type1;
        _value1 = value1;
        _type2 = type2;
        _value2 = value2;
    }

    @Override
    public final Annotation get(Class resultClass)
    {
        // Classes are compared with ==, so only the exact class matches. If both stored types are
        // equal, the first value wins, and any other class yields null.
        if (_type1 == resultClass) {
            return _value1;
        }
        if (_type2 == resultClass) {
            return _value2;
        }
        return null;
    }

    /**
     * The size is reported as 2 even when either stored annotation is null.
     */
    @Override
    public final int size() { return 2; }
}
