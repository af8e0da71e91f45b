package unnamed;

/**
 * A listener that SmallWindowManager keeps while the side window changes state; the manager acts
 * on the tips behind each one (TipsStateListener) when the state changes.
 */
public interface StateChangeListener {
}
