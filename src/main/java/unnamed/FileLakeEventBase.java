/*
 * A final subclass of FileLakeEvent that adds no members of its own.
 */
package unnamed;

public final class FileLakeEventBase extends FileLakeEvent {
}
