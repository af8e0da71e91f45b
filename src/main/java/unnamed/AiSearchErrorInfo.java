/*
 * Immutable value pairing a numeric error code with a required message; equality, hashing and the
 * text form are all built from both fields.
 */
package unnamed;

public final class AiSearchErrorInfo {
    public final int code;
    public final String message;

    public AiSearchErrorInfo(int code, String message) {
        // A null message is rejected here, so hashCode can call message.hashCode() without a null
        // check.
        CommonUtils3.requireNonNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiSearchErrorInfo)) {
            return false;
        }
        AiSearchErrorInfo errorInfo2 = (AiSearchErrorInfo) obj;
        if (this.code != errorInfo2.code) {
            return false;
        }
        String thisMessage = this.message;
        String otherMessage = errorInfo2.message;
        return CommonUtils3.equalsNullSafe(thisMessage, otherMessage);
    }

    public final int hashCode() {
        // Code 2 with a message hashing to h gives h + 62; equal objects share code and message,
        // so they share this value.
        return this.message.hashCode() + (Integer.hashCode(this.code) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ErrorInfo(code=").append(this.code).append(", message=");
        return MessageFormats.appendPair(this.message, ")", builder);
    }
}
