package unnamed;

/**
 * Static state of the device manager binder calls. TaggedDispatcher's device query reads code
 * when transact reports that the call was not handled; nothing sets it, so it reads 0.
 */
public final class Transactions {
    public static int code;

    private Transactions() {
    }
}
