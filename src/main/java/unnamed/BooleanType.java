/*
 * Defines a ReturnTypeMatcher described as "Boolean", with one shared instance built from
 * Observers.BOOLEAN.
 */
package unnamed;

/**
 * Type described as "Boolean".
 */
public final class BooleanType extends ReturnTypeMatcher {
    /** Shared instance. */
    public static final BooleanType BOOLEAN = new BooleanType("Boolean", Observers.BOOLEAN);

    public BooleanType(final String description, final CloseObserver observerEmitter) {
        super(description, observerEmitter);
    }
}
