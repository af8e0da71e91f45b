/*
 * Base for value deserializers. It records the Java class they produce, taken either directly or
 * as the raw class of a JavaType, and reports it through getValueClass.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import java.io.Serializable;

public class ValueTypeDescriptor
    extends BaseValueDeserializer
    implements Serializable {
    private static final long serialVersionUID = 1;
    protected final Class<?> _valueType;

    @Override
    public final Class getValueClass() {
        return _valueType;
    }

    public ValueTypeDescriptor(JavaType javaType) {
        // Only the raw class is kept, so the generic parameters of javaType are dropped.
        _valueType = javaType.getRawClass();
    }

    public ValueTypeDescriptor(Class cls) {
        _valueType = cls;
    }

}
