/*
 * Exception carrying a start index, an end index and a new TaskSession built from the given range;
 * the message goes to the superclass together with false.
 */
package unnamed;

public final class RangeTrackingException extends NamedKeyParameter {
    public final int startIndex;
    public final int endIndex;
    public final TaskSession rangeCopy;

    public RangeTrackingException(int startIndex, int endIndex, TaskSession range, String message) {
        super(message, false);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.rangeCopy = new TaskSession(range);
    }
}
