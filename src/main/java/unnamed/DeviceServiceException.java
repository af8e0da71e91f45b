package unnamed;

import com.hihonor.devicemanager.ErrorCode;

/**
 * A device-manager call that failed, with the error code that says why.
 */
public class DeviceServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final ErrorCode errorCode;

    public DeviceServiceException(ErrorCode errorCode) {
        this(errorCode, errorCode == null ? null : errorCode.getErrorMsg());
    }

    public DeviceServiceException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
