package unnamed;

/**
 * Defines two constants, OnErrorDiscard and OnErrorRecover, with an empty constructor.
 */
public enum OnErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover;

    OnErrorPolicy() {
    }
}
