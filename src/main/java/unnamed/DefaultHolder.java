package unnamed;

public interface DefaultHolder {
    /**
     * Initialized once, when the interface is first initialized.
     */
    KtHelper DEFAULT = createDefault();

    static KtHelper createDefault() {
        // Touches the provider so its class is loaded first
        HelperProvider.Companion.getClass();

        return DefaultInstances.HELPER;
    }
}
