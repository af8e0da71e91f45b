/*
 * Static helpers that copy, join and pick from lists, sets and iterables for Java callers. The
 * copying helpers build a new collection, so later changes to the source do not reach the result.
 * asSequence and zipToPairs hand the work to Kotlin's CollectionsKt.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * List and set helpers with the rules of Kotlin's collection functions: the -OrNull forms give
 * null where the others throw.
 */
public final class CollectionUtils3 {
    private CollectionUtils3() {
    }

    /**
     * Returns an Iterable over the value: an Iterable itself, or the elements of an array.
     */
    public static Iterable<?> asIterable(Object value) {
        // A String[] becomes a fixed-size list view of the array, and null passes through as null.
        // Any other value is cast, so a value that is not an Iterable throws ClassCastException.
        return value instanceof Object[] ? Arrays.asList((Object[]) value) : (Iterable<?>) value;
    }

    public static <T> Sequence<T> asSequence(Iterable<? extends T> iterable) {
        return CollectionsKt.asSequence(iterable);
    }

    public static <T> List<T> copyToList(Collection<? extends T> values) {
        return new ArrayList<>(values);
    }

    /**
     * Same copy as copyToList, but typed as ArrayList for callers that need that type.
     */
    public static <T> ArrayList<T> toMutableList(Collection<? extends T> values) {
        return new ArrayList<>(values);
    }

    public static <T> List<T> toList(Iterable<? extends T> values) {
        List<T> list = new ArrayList<>();
        for (T value : values) {
            list.add(value);
        }
        return list;
    }

    public static <T> List<T> toImmutableList(List<? extends T> values) {
        // The copy is made before wrapping, so later changes to values do not show, and the result
        // throws on add or set.
        return Collections.unmodifiableList(new ArrayList<>(values));
    }

    public static <T> Set<T> toSet(Iterable<? extends T> values) {
        // LinkedHashSet drops duplicates but keeps the order in which elements were first seen:
        // [b, a, b] gives {b, a}.
        Set<T> set = new LinkedHashSet<>();
        for (T value : values) {
            set.add(value);
        }
        return set;
    }

    public static <T> ArrayList<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        // The result holds first's elements followed by second's, duplicates included.
        ArrayList<T> list = new ArrayList<>(first);
        for (T value : second) {
            list.add(value);
        }
        return list;
    }

    public static <T> ArrayList<T> plusElement(Collection<? extends T> values, T element) {
        ArrayList<T> list = new ArrayList<>(values);
        list.add(element);
        return list;
    }

    public static <T> T firstElement(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> T firstOrNull(Iterable<? extends T> values) {
        Iterator<? extends T> iterator = values.iterator();
        // An empty iterable gives null, and so does one whose first element is null; callers
        // cannot tell these two cases apart.
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static <T> T last(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static <T> T getOrNull(int index, List<? extends T> list) {
        // An index of -1, or one equal to size, gives null rather than throwing
        // IndexOutOfBoundsException.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Returns the only element; throws when there is none or more than one.
     */
    public static <T> T getSingle(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        if (list.size() > 1) {
            throw new IllegalArgumentException("List has more than one element.");
        }
        return list.get(0);
    }

    public static <T> T singleOrNull(Collection<? extends T> values) {
        // Unlike getSingle, an empty collection or one of size 2 or more gives null instead of
        // throwing.
        return values.size() == 1 ? values.iterator().next() : null;
    }

    /**
     * Pairs the elements of both lists by index, as long as the shorter one.
     */
    public static <A, B> List<kotlin.Pair<A, B>> zipToPairs(Iterable<? extends A> first, Iterable<? extends B> second) {
        // For example, [1, 2, 3] zipped with [a, b] gives [(1, a), (2, b)]; the 3 is dropped.
        return CollectionsKt.zip(first, second);
    }
}
