/*
 * Mutable pair of a name and an InputStream, both null until set.
 */
package unnamed;

import java.io.InputStream;

public final class PendingStream {
  public String name;
  public InputStream stream;
}
