/*
 * Jackson serializer base that writes every value as one JSON string made by the subclass's
 * valueToString. The constructor used sets kind, which changes only how emptiness is judged: kind
 * 2 calls a value empty when its string is empty, kind 1 asks the superclass. With type info, both
 * kinds wrap the string in a type prefix and suffix given as VALUE_STRING.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;
import java.io.IOException;

public abstract class BaseTask extends BaseSerializer2
{
    // 1 or 2, depending on the constructor used
    public final int kind;

    public BaseTask(Class t) {
        super(t);
        kind = 1;
    }

    public BaseTask(Class t, int stringLenEstimate) {
        super(t, stringLenEstimate);
        kind = 2;
    }

    @Override
    public boolean isEmpty(SerializerProvider provider, Object value) {
        switch (kind) {
            case 2:
                // Example: a value whose valueToString returns "" counts as empty here, so
                // Jackson's non-empty inclusion skips it.
                return valueToString(value).isEmpty();
            default:
                return super.isEmpty(provider, value);
        }
    }

    @Override
    public void serialize(Object value, JsonGenerator jgen,
                                        SerializerProvider provider) throws IOException {
        jgen.writeString(valueToString(value));
    }

    @Override
    public void serializeWithType(Object value, JsonGenerator jgen, SerializerProvider provider,
            TypeSerializer typeSer) throws IOException {
        switch (kind) {
            case 1:
            case 2: {
                // The prefix must go before the string and the suffix after it, since the suffix
                // closes whatever wrapper the prefix opened.
                WritableTypeId typeIdDef = typeSer.writeTypePrefix(jgen,
                        typeSer.typeId(value, JsonToken.VALUE_STRING));
                serialize(value, jgen, provider);
                typeSer.writeTypeSuffix(jgen, typeIdDef);
                return;
            }
            default:
                super.serializeWithType(value, jgen, provider, typeSer);
                return;
        }
    }

    /*
    /**********************************************************************
    /* Abstract methods for sub-classes
    /**********************************************************************
     */

    public abstract String valueToString(Object value);


}
