/*
 * Lookup contract for factories, bindings, a reporter, scheduler info, a cache and a loader;
 * initialising the interface runs initialize(), which loads Factory first.
 */
package unnamed;

public interface ServiceLocator extends Named
{

	Binding DEFAULT_LOADER = new Binding();

	public static final boolean initialized = initialize();

	static boolean initialize() {
		// reading the field forces Factory to be initialised
		Factory f = Factory.INSTANCE;
		return true;
	}

	public Factory getFactory(FactoryToken token, Class<?> msgType);

	Binding getBinding(BindingConfig config, Class<?> msgType);

	public Reporter getReporter();

	public ResponseInfo getSchedulerProvider();

	public Cache getCache();

	public Loader getLoader();
}
