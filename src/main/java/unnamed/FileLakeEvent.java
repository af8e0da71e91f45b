package unnamed;

/**
 * An event the file service reports about an attached volume through FileLakeCallback.onEvent.
 */
public abstract class FileLakeEvent {
}
