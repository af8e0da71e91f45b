/*
 * Immutable request holding a width, a height and a session, built with the base class flag set to
 * false.
 */
package unnamed;

public final class CopyRequest extends AbstractKeyParameters {
    public final int height;
    public final TaskSession params;
    public final int width;

    public CopyRequest(int i, int i2, TaskSession session) {
        super(false);
        this.width = i;
        this.height = i2;
        // A new TaskSession is built from the argument, so the caller's instance itself is not
        // kept.
        this.params = new TaskSession(session);
    }
}
