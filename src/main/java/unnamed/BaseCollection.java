/*
 * Wraps an element store so that emptiness checks and iteration both delegate to it; the store
 * must be set before either is used.
 */
package unnamed;

import java.util.Iterator;

public abstract class BaseCollection implements Iterable, Container {
  public ElementStore items;

  public final boolean isEmpty() {
    return items.size() == 0;
  }

  @Override
  public final Iterator iterator() {
    return this.items.iterator();
  }
}
