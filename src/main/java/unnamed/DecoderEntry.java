/*
 * Holder tying a ResourceDecoder to a data class and a resource class; the constructor takes the
 * data class first and the resource class second.
 */
package unnamed;

public final class DecoderEntry {
    public final ResourceDecoder decoder;
    public final Class resourceClass;
    public final Class dataClass;

    public DecoderEntry(Class dataClass, Class resourceClass, ResourceDecoder resourceDecoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = resourceDecoder;
    }
}
