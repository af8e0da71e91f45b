package unnamed;


import com.bumptech.glide.load.Options;
/**
 * Resolves a decode option to an int result, on top of FileCallback.
 */
public interface ResultResolver extends FileCallback {
    int resolve(Options option);
}
