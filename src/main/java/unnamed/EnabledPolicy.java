package unnamed;

/**
 * Policy whose enabled state is fixed at construction and never changes.
 */
public final class EnabledPolicy extends BasePolicy {
    public final boolean enabled;

    public EnabledPolicy(IndexFinder indexFinder, boolean z) {
        super(indexFinder);
        this.enabled = z;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
