/*
 * Plain mutable holder that pairs a string key with a raw HashMap of values.
 */
package unnamed;

import java.util.HashMap;

public final class StringMapHolder {
    public String key;
    public HashMap values;
}
