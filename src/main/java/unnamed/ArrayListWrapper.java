/*
 * Element container that keeps its items in a public raw ArrayList and passes the annotator and
 * element class to its superclass.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListWrapper extends ElementContainer {
    public final ArrayList items = new ArrayList();

    public ArrayListWrapper(PrecompEntry entries, UnresolvedReferenceException annotator, Class elementClass) {
        super(annotator, elementClass);
    }
}
