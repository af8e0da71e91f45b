/*
 * Abstract subclass that only passes its list to the BaseAnimation constructor.
 */
package unnamed;

import java.util.List;

public abstract class ListBackedBase extends BaseAnimation {
    public ListBackedBase(List list) {
        super(list);
    }
}
