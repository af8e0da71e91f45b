/*
 * Exposes one LazyHolder2, created when the class loads and shared through a static field.
 */
package unnamed;

public abstract class SharedHolder {
  public static final LazyHolder2 sharedInstance = new LazyHolder2();
}
