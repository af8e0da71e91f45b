package unnamed;

/**
 * Holds one ViewSource reference, set once at construction.
 */
public class ValueHolder {
    public final ViewSource value;

    public ValueHolder(ViewSource viewSource) {
        this.value = viewSource;
    }
}
