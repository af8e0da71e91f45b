/*
 * Orders objects first by the fully qualified name of their runtime class, and only among
 * instances of one class by the subclass's compareSameClass. compareTo casts its argument, so a
 * non-ClassOrderedComparable throws ClassCastException and null throws NullPointerException.
 */
package unnamed;

public abstract class ClassOrderedComparable implements LabeledItem, Comparable {
    public abstract int compareSameClass(ClassOrderedComparable o);
    public abstract String getLabel();

    public final int compareByClass(ClassOrderedComparable other) {
        Class<? extends ClassOrderedComparable> thisClazz = getClass();
        Class<? extends ClassOrderedComparable> otherClazz = other.getClass();

        if (thisClazz != otherClazz) {
            return thisClazz.getName().compareTo(otherClazz.getName());
        } else {

            return compareSameClass(other);
        }
    }

    @Override
    public final int compareTo(Object other) {
        return compareByClass((ClassOrderedComparable) other);
    }
}
