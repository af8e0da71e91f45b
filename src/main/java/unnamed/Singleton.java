package unnamed;

import java.io.Serializable;

/**
 * Serializable marker whose deserialization resolves to the shared instance.
 */
public final class Singleton implements Serializable {
  public static final Singleton INSTANCE = new Singleton();

  /**
   * Every deserialized copy resolves to INSTANCE, so identity checks still hold.
   */
  private Object readResolve() {
    return INSTANCE;
  }
}
