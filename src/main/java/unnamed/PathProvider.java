package unnamed;

import android.graphics.Path;

/**
 * A path content.
 */
public interface PathProvider extends AnimationContent {

    /**
     * Gets the current path.
     *
     * @return The path.
     */
    Path getPath();
}
