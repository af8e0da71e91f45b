/*
 * Adds nothing to ChunkWriter; it only passes the source to the parent constructor.
 */
package unnamed;

public class EncodedParamsWrapper extends ChunkWriter {
    public EncodedParamsWrapper(ChunkSource source) {
        super(source);
    }
}
