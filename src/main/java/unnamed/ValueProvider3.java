package unnamed;

/**
 * Adds a second value accessor to BaseValueProvider.
 */
public interface ValueProvider3 extends BaseValueProvider {
    Object getValue2();
}
