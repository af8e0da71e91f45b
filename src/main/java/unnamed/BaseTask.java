package unnamed;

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
    public boolean isEmpty(SerializationContext provider, Object value) {
        // Only kind 2 treats a value whose string form is empty as empty; kind 1 defers to the
        // parent check.
        switch (kind) {
            case 2:
                // A null result from valueToString makes this throw.
                return valueToString(value).isEmpty();
            default:
                return super.isEmpty(provider, value);
        }
    }

    @Override
    public void serialize(Object value, DataHolder jgen,
                                        SerializationContext provider) {
        jgen.writeString(valueToString(value));
    }

    @Override
    public void serializeWithType(Object value, DataHolder jgen, SerializationContext provider,
            TypeIdWriter typeSer) {
        // Both kinds wrap serialize in a string-valued type id. The default branch is unreachable
        // because kind is only ever 1 or 2.
        switch (kind) {
            case 1:
            case 2: {
                TypeIdInfo typeIdDef = typeSer.writePrefix(jgen,
                        typeSer.typeId(TokenKind.VALUE_STRING, value));
                serialize(value, jgen, provider);
                typeSer.writeSuffix(jgen, typeIdDef);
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
