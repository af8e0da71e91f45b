package unnamed;

/**
 * Thrown out of the audio decode loop when a stop was requested while a buffer was being
 * converted; the caller ends the conversion and reports it as cancelled.
 */
public final class DecodeInterruptedException extends RuntimeException {
    public DecodeInterruptedException() {
        super("decode interrupted");
    }
}
