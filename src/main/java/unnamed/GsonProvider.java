/*
 * Shares one Gson instance that skips transient (128) and static (8) fields.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonProvider {
    public static final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(128, 8).create();
}
