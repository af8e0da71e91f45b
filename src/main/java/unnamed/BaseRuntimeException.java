/*
 * Abstract unchecked exception base whose two constructors pass a message, and optionally a cause,
 * straight to RuntimeException.
 */
package unnamed;

/**
 * 实现RuntimeException的父类
 *
 *
 */
public abstract class BaseRuntimeException extends RuntimeException {
    /**
     * 序列化版本标识符
     */
    private static final long serialVersionUID = 6788678896908035811L;

    public BaseRuntimeException(String detailMessage) {
        super(detailMessage);
    }

    public BaseRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
