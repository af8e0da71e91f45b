package unnamed;

/**
 * Adds no behavior; all writing is done by ChunkWriter on the given sink.
 */
public class SinkChunkWriter extends ChunkWriter {

    /**
     * Constructs a new writer on top of {@code sink}.
     */
    public SinkChunkWriter(WriteTarget sink) {
        super(sink);
    }
}
