/*
 * Abstract Serializable base that pins its serialVersionUID to 1.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {
    private static final long serialVersionUID = 1;
}
