/*
 * Carries a message and cause, both handed directly to BaseException.
 */
package unnamed;

/**
 * 异常包装类
 */
public final class WrappedException extends BaseException {
    public WrappedException(String str, Exception ex) {
        super(str, ex);
    }
}
