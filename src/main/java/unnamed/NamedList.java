/*
 * Mutable pair of a name and an untyped LinkedList of items, with no checks.
 */
package unnamed;

import java.util.LinkedList;

public final class NamedList {
    public String name;
    public LinkedList items;
}
