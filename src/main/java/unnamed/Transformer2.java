package unnamed;

public interface Transformer2 {
    /**
     * The result is an untyped Object, so callers cast it themselves.
     */
    Object transform(DeserializationContext2 deserializationContext);
}
