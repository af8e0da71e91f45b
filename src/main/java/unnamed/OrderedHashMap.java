/*
 * A LinkedHashMap with no added behaviour, so entries keep insertion order by default.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedHashMap extends LinkedHashMap {}
