/*
 * Sorts a non-null list in place with the given comparator, skipping the sort for empty or
 * one-element lists.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表元素多于一个时才用给定的比较器排序。<br>
 *
 */
public abstract class ListSortUtils extends CollectionBase {
    public static void sortList(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
