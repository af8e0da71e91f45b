/*
 * Serializable holder pairing a class reference with a name string.
 */
package unnamed;

import java.io.Serializable;

public final class NamedClassRef implements Serializable {
    private static final long serialVersionUID = 1L;
    protected Class<?> clazz;
    protected String name;

}
