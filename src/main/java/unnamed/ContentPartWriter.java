/*
 * Wraps a ContentPart in a new PartDataSource for the ContentWriter parent and also keeps the part
 * itself.
 */
package unnamed;

public final class ContentPartWriter extends ContentWriter {
    public final ContentPart part;

    public ContentPartWriter(ContentPart part) {
        super(createSource(part));
        this.part = part;
    }

    /**
     * Static so that it can build the source inside the super call, before any field of this
     * object is set.
     */
    private static PartDataSource createSource(ContentPart part) {
        PartDataSource source = new PartDataSource();
        source.part = part;
        return source;
    }
}
