/*
 * Lets an implementer hand out a HashMap through a single getter.
 */
package unnamed;

import java.util.HashMap;

public interface MapProvider {
    HashMap getMap();
}
