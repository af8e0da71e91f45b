/*
 * Lists the token kinds a JSON reader reports. Each kind carries its fixed text, or null where the
 * text varies (field names, strings, numbers, embedded objects, not-available). A few predicates
 * group the kinds for callers.
 */
package unnamed;

/**
 * The kinds of token a JSON reader reports, with the text that stands for the fixed ones.
 */
public enum JsonToken {
    NOT_AVAILABLE(null),
    START_OBJECT("{"),
    END_OBJECT("}"),
    START_ARRAY("["),
    END_ARRAY("]"),
    FIELD_NAME(null),
    VALUE_EMBEDDED_OBJECT(null),
    VALUE_STRING(null),
    VALUE_NUMBER_INT(null),
    VALUE_NUMBER_FLOAT(null),
    VALUE_TRUE("true"),
    VALUE_FALSE("false"),
    VALUE_NULL("null");

    public final String text;

    JsonToken(String text) {
        this.text = text;
    }

    public String asString() {
        return text;
    }

    public boolean isNumeric() {
        return this == VALUE_NUMBER_INT || this == VALUE_NUMBER_FLOAT;
    }

    public boolean isStructStart() {
        return this == START_OBJECT || this == START_ARRAY;
    }

    public boolean isStructEnd() {
        return this == END_OBJECT || this == END_ARRAY;
    }

    public boolean isBoolean() {
        return this == VALUE_TRUE || this == VALUE_FALSE;
    }

    /**
     * Depends on declaration order: every constant from VALUE_EMBEDDED_OBJECT on counts as scalar.
     * So VALUE_NULL and the booleans count, and FIELD_NAME does not. Any constant added after
     * VALUE_NULL would count as scalar too.
     */
    public boolean isScalarValue() {
        return ordinal() >= VALUE_EMBEDDED_OBJECT.ordinal();
    }
}
