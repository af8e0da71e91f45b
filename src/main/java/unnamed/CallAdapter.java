/*
 * Abstract contract of three hooks, each given Jackson configuration and a JavaType, returning
 * either a BaseSerializer or a TypeSerializerBase.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.cfg.MapperConfig;

public abstract class CallAdapter
{
    public abstract BaseSerializer decorate(MapperConfig config, JavaType type, BaseSerializer deser);

    public abstract TypeSerializerBase openSession(MapperConfig config, JavaType baseType);

    public abstract BaseSerializer resolveResponse(SerializerProvider config, JavaType baseType);
}
