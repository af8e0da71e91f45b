/*
 * Wraps one ViewSource that is fixed once in the constructor.
 */
package unnamed;

public class PresetSourceHolder {
    public final ViewSource source;

    public PresetSourceHolder(ViewSource viewSource) {
        this.source = viewSource;
    }
}
