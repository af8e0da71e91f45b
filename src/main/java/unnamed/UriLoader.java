/*
 * Loads an Options value for a given Uri through a single method.
 */
package unnamed;

import android.net.Uri;

public interface UriLoader {
    Options load(Uri uri);
}
