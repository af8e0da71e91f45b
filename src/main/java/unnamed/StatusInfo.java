/*
 * Immutable pair of an integer status code and its message.
 */
package unnamed;

public final class StatusInfo {
    public final int code;
    public final String message;

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
