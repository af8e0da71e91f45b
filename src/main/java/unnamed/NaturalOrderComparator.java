/*
 * Compares Comparable values in natural order when direction is 0, and in reverse for any other
 * value, by swapping the operands. The two shared instances return each other from reversed, so
 * reversing never allocates a new comparator.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
  public final int direction;

  public static final NaturalOrderComparator NATURAL_ORDER = new NaturalOrderComparator(0);
  public static final NaturalOrderComparator REVERSE_ORDER = new NaturalOrderComparator(1);

  public NaturalOrderComparator(int i) {
    this.direction = i;
  }

  @Override
  public int compare(Object o1, Object o2) {
    switch (this.direction) {
      case 0:
        Comparable o1a = (Comparable) o1;
        Comparable o2a = (Comparable) o2;
        CommonUtils3.requireNonNullParameter(o1a, "a");
        CommonUtils3.requireNonNullParameter(o2a, "b");
        return o1a.compareTo(o2a);
      default:
        Comparable o1b = (Comparable) o1;
        Comparable o2b = (Comparable) o2;
        CommonUtils3.requireNonNullParameter(o1b, "a");
        CommonUtils3.requireNonNullParameter(o2b, "b");
        // Swapping operands instead of negating the result avoids a wrong sign when compareTo
        // returns Integer.MIN_VALUE.
        return o2b.compareTo(o1b);
    }
  }

  @Override
  public Comparator reversed() {
    switch (direction) {
      case 0:
        return REVERSE_ORDER;
      default:
        return NATURAL_ORDER;
    }
  }
}
