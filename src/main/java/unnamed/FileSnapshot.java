package unnamed;

/**
 * What a file looked like when a preview handed it to an editor: whether it existed, its size and
 * its last change time. FileUtils3.hasChanged compares two of them when the editor returns.
 */
public final class FileSnapshot {
    public final boolean exists;
    public final long length;
    public final long lastModified;

    public FileSnapshot(boolean exists, long length, long lastModified) {
        this.exists = exists;
        this.length = length;
        this.lastModified = lastModified;
    }
}
