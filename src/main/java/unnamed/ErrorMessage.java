/*
 * Event carrying a single message string that is fixed at construction.
 */
package unnamed;

public final class ErrorMessage extends BaseEvent {
    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }
}
