/*
 * BaseLayout whose isEnabled always returns true; constructor arguments go straight to BaseLayout.
 */
package unnamed;

public final class EnabledLayout extends BaseLayout {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    public EnabledLayout(LiveDataSource enquiryInfoProvider, LiveDataResultCallback responseListener) {
        super(enquiryInfoProvider, responseListener);
    }
}
