/*
 * Lookup that returns a count and an ArrayList, each chosen by an integer.
 */
package unnamed;

import java.util.ArrayList;

public interface ListLookup {
    int getCount(int pos);

    ArrayList getList(int i);
}
