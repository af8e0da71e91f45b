package unnamed;


import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
/**
 * Factory that builds loaders backed by a {@link RunnerConfig}.
 */
public final class RunnerFactory implements ModelLoaderFactory {
	public final RunnerConfig factory;

	/**
	 * Constructs a {@link RunnerFactory} from a {@link RunnerConfig}.
	 *
	 * @param config {@link RunnerConfig} handed to every loader created by
	 *               {@link RunnerFactory#build(MultiModelLoaderFactory)}.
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
	public ModelLoader build(MultiModelLoaderFactory multiFactory) {
		return new BufferedProcessor(factory, 1);
	}
}
