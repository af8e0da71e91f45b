package unnamed;

/**
 * Supplies the DomainParameterSpec an implementing object works with.
 */
public interface ParameterProvider {
    DomainParameterSpec getParameters();
}
