/*
 * Mapping exception that also records the JavaType being targeted. The parser, message and cause
 * go to MappingException.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JavaType;

public final class TypeMismatchException extends MappingException {

    protected final JavaType _type;

    public TypeMismatchException(JsonParser p, String msg, JavaType targetType, Throwable t)
    {
        super(p, msg, t);
        _type = targetType;
    }
}
