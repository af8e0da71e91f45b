package unnamed;

/**
 * Abstract callback with two operations: setting a timeout and checking access from two strings
 * and an int array.
 */
public abstract class TransferCallback {
    public abstract void setTimeout(long timeout);

    public abstract boolean verifyAccess(String first, String second, int[] codes);
}
