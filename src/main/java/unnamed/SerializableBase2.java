/*
 * Abstract subclass whose only content is a serialization version UID of 1.
 */
package unnamed;

public abstract class SerializableBase2 extends SerializableBase
{
    private static final long serialVersionUID = 1L;
}
