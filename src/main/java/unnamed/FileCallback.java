/*
 * Single-method hook that handles a file given a context and Glide options, returning a boolean.
 */
package unnamed;

import java.io.File;

import com.bumptech.glide.load.Options;
public interface FileCallback {
    boolean handleFile(Object ctx, File file, Options options);
}
