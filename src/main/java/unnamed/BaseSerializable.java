/*
 * Empty abstract base that makes each subclass Java-serializable through Serializable.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseSerializable implements Serializable {
}
