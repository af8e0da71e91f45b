package unnamed;

/**
 * The last error of a session bus call, kept per thread: a failed call stores its code here and
 * the caller reads it back on the same thread (NearbyInterface.openSession clears it first).
 */
public final class ErrorCodes {
    public static final ThreadLocal<Integer> errCodeHolder = new ThreadLocal<>();

    private ErrorCodes() {
    }

    public static void setErrCode(int errCode) {
        errCodeHolder.set(Integer.valueOf(errCode));
    }
}
