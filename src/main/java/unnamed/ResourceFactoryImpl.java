/*
 * A Glide ModelLoaderFactory whose kind picks both the config object built once in the constructor
 * and the loader that build returns. Kind 0 pairs a BufferConfig of 14 with a BufferedProcessor,
 * and kind 1 pairs an IdHolder of 500 with a TimedProcessor.
 */
package unnamed;


import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
public final class ResourceFactoryImpl implements ModelLoaderFactory {
    public final int kind;
    /**
     * Created once here, so every loader that build returns from this factory shares the same
     * config instance.
     */
    public final Object config;

    public ResourceFactoryImpl(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                config = new IdHolder(500L);
                break;
            default:
                config = new BufferConfig(14);
                break;
        }
    }

    private final void onBufferedTeardown() {}

    private final void onTimedTeardown() {}

    @Override
    public final ModelLoader build(MultiModelLoaderFactory context) {
        switch (kind) {
            case 0:
                return new BufferedProcessor((BufferConfig) config, 0);
            default:
                return new TimedProcessor((IdHolder) config);
        }
    }

	/**
	 * Both branches are empty, so teardown releases nothing for either kind.
	 */
	@Override
	public final void teardown() {
		switch (kind) {
        	case 0:
	        	break;
    	    default:
        	    break;
    	}
	}
}
