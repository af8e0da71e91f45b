package unnamed;

/**
 * Factory that builds loaders backed by a {@link RunnerConfig}.
 */
public final class RunnerFactory implements ModelLoaderFactory2 {
	public final RunnerConfig factory;

	/**
	 * Constructs a {@link RunnerFactory} from a {@link RunnerConfig}.
	 *
	 * @param config {@link RunnerConfig} handed to every loader created by
	 *               {@link RunnerFactory#build(BuildContext)}.
	 */
	public RunnerFactory(RunnerConfig config) {
		// The same config instance is shared by every loader built.
		factory = config;
	}

	@Override
	public void teardown() {
		// nothing to teardown
	}

	@Override
	public ModelLoader2 build(BuildContext multiFactory) {
		return new BufferedProcessor(factory, 1);
	}
}
