package unnamed;

import java.io.Serializable;

/**
 * Empty base class. Subclasses become Serializable by extending it.
 */
public abstract class SerializableModel implements Serializable {
}
