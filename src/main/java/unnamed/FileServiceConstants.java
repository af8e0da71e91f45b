package unnamed;

/**
 * Static state of the file service binding. TaggedHolder reads value when the FileOcean binder
 * connects, before it picks the local or proxied FileService; nothing sets it, so it reads 0.
 */
public final class FileServiceConstants {
    public static int value;

    private FileServiceConstants() {
    }
}
