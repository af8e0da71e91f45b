package unnamed;

import com.hihonor.ddmp.file.entity.ErrorCode;

/**
 * Thrown by FileOceanClient when a request cannot reach the file service or the service refuses
 * it; carries the service's ErrorCode.
 */
public class FileOceanException extends Exception {
    private final ErrorCode errorCode;

    /** A request rejected before it reached the service (an empty or malformed argument). */
    public FileOceanException(String message) {
        super(message);
        this.errorCode = ErrorCode.INVALID_PARAMS;
    }

    public FileOceanException(ErrorCode errorCode) {
        super(errorCode.getErrorMsg());
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }
}
