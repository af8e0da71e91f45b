package unnamed;

public final class EnabledLayout extends BaseLayout {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    public EnabledLayout(LiveDataSource enquiryInfoProvider, ResultCallback2 responseListener) {
        super(enquiryInfoProvider, responseListener);
    }
}
