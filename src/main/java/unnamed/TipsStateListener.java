package unnamed;

/**
 * The state listener of the collect tips: when the side window leaves side-bar state,
 * SmallWindowManager dismisses this manager's tip bubbles.
 */
public final class TipsStateListener implements StateChangeListener {
    public final CollectTipsManager manager;

    public TipsStateListener(CollectTipsManager manager) {
        this.manager = manager;
    }
}
