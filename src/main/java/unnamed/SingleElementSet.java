/*
 * Holds exactly one non-null element as an immutable set. The element is checked at construction,
 * size is 1, and contains compares with element.equals. Iteration, toString, array copy and asList
 * all expose that same element. The hash code is taken from the element lazily and cached in
 * cachedHashCode.
 */
package unnamed;

import java.util.Iterator;

public final class SingleElementSet extends ImmutableSetBase {
   public final transient Object element;
   public transient int cachedHashCode;

   public SingleElementSet(Object element) {
      int state = Checks.state;
      element.getClass(); // rejects null
      this.element = element;
   }

   @Override
   public final int size() {
      return 1;
   }

   @Override
   public final Iterator iterator() {
      return new SingleElementIterator(this.element);
   }

   @Override
   public final boolean contains(Object target) {
      return this.element.equals(target);
   }

   @Override
   public final int hashCode() {
      int code = this.cachedHashCode;
      // Zero marks the cache as empty, so an element whose hashCode is 0 is rehashed on each call,
      // and isHashCodeFast stays false for it.
      if (code == 0) {
         code = this.cachedHashCode = this.element.hashCode();
      }

      return code;
   }

   @Override
   public final boolean isHashCodeFast() {
      return this.cachedHashCode != 0;
   }

   @Override
   public final String toString() {
      String elementToString = this.element.toString();
      // The capacity adds 2 for the brackets: an element printing as "ab" gives "[ab]" in a
      // builder of capacity 4.
      return (new StringBuilder(String.valueOf(elementToString).length() + 2)).append('[').append(elementToString).append(']').toString();
   }

   @Override
   public final int copyIntoArray(Object[] dst) {
      // dst must hold at least one slot; the return value is the number of elements written.
      dst[0] = this.element;
      return 1;
   }

   @Override
   public final ImmutableListBase asList() {
      return new SingleElementList(this.element);
   }
}
