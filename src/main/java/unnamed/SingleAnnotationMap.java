/*
 * An annotation lookup that holds exactly one annotation for one class and always reports size 1.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;

public final class SingleAnnotationMap implements AnnotationLookup, Serializable
{
    private static final long serialVersionUID = 1L;

    private final Class<?> _type;
    private final Annotation _value;
    
    public SingleAnnotationMap(Class rawType, Annotation value) {
        _type = rawType;
        _value = value;
    }

    @Override
    public final int size() { return 1; }
    
    @Override
    public final Annotation get(Class cls)
    {
        // Matches by class identity, so a subclass or any other class gets null.
        if (_type == cls) {
            return _value;
        }
        return null;
    }
}
