package unnamed;

/**
 * Builds a ViewModelWrapper from a LifecycleProvider, which must also be a ComponentActivityHost,
 * or the cast fails.
 */
public abstract class ViewModelFactoryHelper {
    public static ViewModelWrapper createViewModel(LifecycleProvider lifecycleProvider) {
        return new ViewModelWrapper(lifecycleProvider, ((ComponentActivityHost) lifecycleProvider).getViewModelStore());
    }
}
