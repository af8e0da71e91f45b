package unnamed;

/**
 * A single accessor for the TypeRef a value comes from.
 */
public interface ValueSource {
    TypeRef getSource();
}
