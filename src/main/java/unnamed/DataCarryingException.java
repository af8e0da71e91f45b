package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;

/**
 * Exception that carries a value along with its message.
 * @see LocatedException
 */
public final class DataCarryingException extends LocatedException {
    /**
     * Because this field is transient, a serialized and restored exception carries null data.
     */
    public transient final JsonGenerator data;
    private static final long serialVersionUID = 123L;

    public DataCarryingException(String message, JsonGenerator value) {
        super(message, null, null);
        data = value;
    }

    @Override public Object getSourceValue() {
        return data;
    }
}
