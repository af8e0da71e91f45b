/*
 * Abstract JsonAdapter subclass exposing a shared default Sentinel built with 4.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;

public abstract class BasePool extends JsonAdapter {
    public static final Sentinel DEFAULT_POOL = new Sentinel(4);
}
