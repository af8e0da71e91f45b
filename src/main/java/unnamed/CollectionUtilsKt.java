/*
 * Helpers that append elements to a mutable collection or list, checking both arguments for null
 * before touching either.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class CollectionUtilsKt extends ListSortUtils {
    public static void addAllIterable(Collection collection, Iterable elements) {
        CommonUtils3.requireNonNullParameter(collection, "<this>");
        CommonUtils3.requireNonNullParameter(elements, "elements");
        // A Collection source is added with one bulk addAll; any other Iterable is walked and
        // added element by element.
        if (elements instanceof Collection) {
            collection.addAll((Collection) elements);
            return;
        }
        for (Object element : elements) {
            collection.add(element);
        }
    }

    public static void addAllArray(List list, Object[] elements) {
        CommonUtils3.requireNonNullParameter(list, "<this>");
        CommonUtils3.requireNonNullParameter(elements, "elements");
        // The array is turned into a list by ArgsUtil.asList and appended with a single addAll
        // call.
        list.addAll((Collection) ArgsUtil.asList(elements));
    }
}
