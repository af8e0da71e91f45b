package unnamed;

/**
 * Holds one ViewSource, fixed at construction.
 */
public class SourceHolder2 {
    public final ViewSource source;

    public SourceHolder2(ViewSource viewSource) {
        this.source = viewSource;
    }
}
