/*
 * Live set view of a MutableMap's keys. Size, lookup, iteration, clear and removal all go straight
 * to the backing map, so changes made through the view show up in the map, and changes to the map
 * show up in the view. Adding through the view is rejected.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Key set view of a MutableMap; adding elements is not supported.
 */
public final class NetworkKeySetView extends AbstractSizedSet implements Set {

  public final MutableMap backing;

  public NetworkKeySetView(MutableMap backing) {
    super();
    CommonUtils3.requireNonNullParameter(backing, "backing");
    this.backing = backing;
  }

  @Override
  public final boolean add(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection collection) {
    // A null argument fails the null check before the UnsupportedOperationException can be thrown.
    CommonUtils3.requireNonNullParameter(collection, "elements");
    throw new UnsupportedOperationException();
  }

  @Override
  public final int computeSize() {
    return backing.size();
  }

  @Override
  public final void clear() {
    // Clearing the view empties the whole backing map, values included.
    backing.clear();
  }

  @Override
  public final boolean contains(Object obj) {
    return backing.containsKey(obj);
  }

  @Override
  public final boolean isEmpty() {
    return backing.isEmpty();
  }

  @Override
  public final Iterator iterator() {
    return new MapKeyIterator(backing);
  }

  @Override
  public final boolean remove(Object obj) {
    // The mutability check runs before the lookup. Whatever it enforces applies even when the key
    // is absent.
    backing.checkMutable();
    int index = backing.indexOfKey(obj);
    // A negative index means the key is not present, and the map is left unchanged.
    if (index < 0) {
      return false;
    }
    backing.removeAt(index);
    return true;
  }

  @Override
  public final boolean removeAll(Collection collection) {
    CommonUtils3.requireNonNullParameter(collection, "elements");
    backing.checkMutable();
    return super.removeAll(collection);
  }

  @Override
  public final boolean retainAll(Collection collection) {
    CommonUtils3.requireNonNullParameter(collection, "elements");
    backing.checkMutable();
    return super.retainAll(collection);
  }
}
