package unnamed;


import com.bumptech.glide.load.Options;
/**
 * Maps one resource handle to another under the given decode options.
 */
public interface ResourceTranscoder {

    /**
     * Returns the transformed handle.
     *
     * @param path The handle to transform.
     * @param options The options to apply.
     * @return The transformed handle.
     */
    ResourceHandle transform(ResourceHandle path, Options options);
}
