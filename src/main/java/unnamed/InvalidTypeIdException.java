/*
 * Mismatch exception that carries a base JavaType and a type id string. The superclass receives
 * the parser and message with a null type, and both values are kept in fields of this class.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JavaType;

public final class InvalidTypeIdException extends JsonMismatchException {
    private static final long serialVersionUID = 1;
    protected final JavaType _baseType;
    protected final String _typeId;

    public InvalidTypeIdException(JsonParser jsonParserReader, String str, JavaType javaType, String str2) {
        super(jsonParserReader, str, (JavaType) null);
        this._baseType = javaType;
        this._typeId = str2;
    }
}
