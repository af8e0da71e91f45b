package unnamed;

/**
 * A result whose options can be replaced through withOptions.
 */
public interface ChainableResult {
    Variance getResult();

    TypeRef getOptions();

    ChainableResult withOptions(RequestInfo requestInfo);

    boolean isEnabled();
}
